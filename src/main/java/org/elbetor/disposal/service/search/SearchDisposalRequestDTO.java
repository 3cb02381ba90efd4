/*
 * Adds sort order and paging to the count criteria, so the same request can be passed both to
 * searchDisposals and to searchDisposalsCount.
 */
package org.elbetor.disposal.service.search;

/**
 * Search criteria plus the order and the page of results; first and count -1 mean all results.
 */
public class SearchDisposalRequestDTO extends SearchDisposalCountRequestDTO {

	/** Property to order by. */
	private String orderBy;

	/**
	 * Defaults to false, so results come in descending order unless this is set.
	 */
	private boolean ascending;

	/** First result to return. */
	private int first;

	/** Number of results to return. */
	private int count;

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public boolean isAscending() {
		return ascending;
	}

	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}

	/**
	 * A zero-based offset: in DisposalServiceTest, first 1 with count 2 skips the first of 15
	 * matches and returns the next two.
	 */
	public int getFirst() {
		return first;
	}

	public void setFirst(int first) {
		this.first = first;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public String toString() {
		// Appends the paging fields to the criteria printed by the parent's toString.
		return super.toString() + "{orderBy='" + orderBy + "',ascending='" + ascending + "',first='" + first
				+ "',count='" + count + "'}";
	}
}
