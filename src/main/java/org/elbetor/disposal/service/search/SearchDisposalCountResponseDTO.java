package org.elbetor.disposal.service.search;

/**
 * The count is a primitive int that starts at 0. A response that was never filled therefore reads
 * the same as a search that matched nothing.
 */
public class SearchDisposalCountResponseDTO {
	
	/** Total number of disposals by search criteria. */
	private int numberOfFoundDisposals;

	/**
	 * Getter for numberOfFoundDisposals
	 * 
	 * @return the numberOfFoundDisposals
	 */
	public int getNumberOfFoundDisposals() {
		return this.numberOfFoundDisposals;
	}

	/**
	 * Setter for numberOfFoundDisposals
	 * 
	 * @param numberOfFoundDisposals
	 */
	public void setNumberOfFoundDisposals(int numberOfFoundDisposals) {
		this.numberOfFoundDisposals = numberOfFoundDisposals;
	}

	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SearchDisposalCountResponseDTO [numberOfFoundDisposals=");
		builder.append(this.numberOfFoundDisposals);
		builder.append("]");
		return builder.toString();
	}
}
