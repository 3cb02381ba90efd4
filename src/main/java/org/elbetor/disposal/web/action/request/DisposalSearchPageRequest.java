/*
 * Carries the search terms that DisposalSearchPage lists with. The terms are fixed when the
 * request is built and are not checked for null.
 */
package org.elbetor.disposal.web.action.request;

import java.io.Serializable;

/**
 * Search page request: the search terms to list disposals with.
 */
public class DisposalSearchPageRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private final DisposalQueryDef terms;

	public DisposalSearchPageRequest(DisposalQueryDef terms) {
		this.terms = terms;
	}

	public DisposalQueryDef getTerms() {
		return terms;
	}
}
