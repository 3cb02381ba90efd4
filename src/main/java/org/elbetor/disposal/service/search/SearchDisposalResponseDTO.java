/*
 * Holds the disposals found by a search, filled in as the output argument of the service's search
 * call. The list reference is stored and returned exactly as given, without copying.
 */
package org.elbetor.disposal.service.search;

import java.util.List;

import org.elbetor.disposal.service.dto.DisposalDTO;

public class SearchDisposalResponseDTO {

	/** Disposals found. */
	private List<DisposalDTO> foundDisposals;

	/**
	 * Getter for foundDisposals
	 * 
	 * @return the foundDisposals
	 */
	public List<DisposalDTO> getFoundDisposals() {
		return foundDisposals;
	}

	/**
	 * Setter for foundDisposals
	 * 
	 * @param foundDisposals
	 */
	public void setFoundDisposals(List<DisposalDTO> foundDisposals) {
		this.foundDisposals = foundDisposals;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SearchDisposalResponseDTO [foundDisposals=");
		// A list that was never set prints as null.
		builder.append(this.foundDisposals);
		builder.append("]");
		return builder.toString();
	}
	
}
