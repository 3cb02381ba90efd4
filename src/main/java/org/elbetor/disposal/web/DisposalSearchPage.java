/*
 * Lists disposals in a DisposalTablePanel built from the search terms of a request, or from empty
 * terms when there is no request.
 */
package org.elbetor.disposal.web;

import org.apache.wicket.PageParameters;
import org.apache.wicket.markup.html.WebPage;
import org.apache.wicket.model.Model;
import org.elbetor.commons.web.wicket.director.impl.Director;
import org.elbetor.disposal.web.action.request.DisposalQueryDef;
import org.elbetor.disposal.web.action.request.DisposalSearchPageRequest;
import org.elbetor.disposal.web.panel.DisposalTablePanel;

/**
 * Pagina de busqueda de valoraciones (SEARCH_DISPOSAL); sin terminos lista todas.
 */
public class DisposalSearchPage extends WebPage {

	/**
	 * Director turns the page parameters into a request. The cast expects a
	 * DisposalSearchPageRequest or null.
	 */
	public DisposalSearchPage(PageParameters parameters) {
		this((DisposalSearchPageRequest) Director.get().getRequest(parameters));
	}

	public DisposalSearchPage(DisposalSearchPageRequest request) {
		// With a null request the terms are empty, so the table lists every disposal, as tests
		// that start the page by class show.
		DisposalQueryDef terms = request == null ? new DisposalQueryDef() : request.getTerms();
		add(new DisposalTablePanel("disposals", new Model<DisposalQueryDef>(terms)));
	}
}
