/*
 * Shows one disposal under the given title, with a read-only panel in VIEW mode and an edit form
 * in every other mode. The search terms go into both panels so that leaving the page can reopen
 * the search it came from.
 */
package org.elbetor.disposal.web;

import es.aragon.web.wicket.template.FormMode;

import org.apache.wicket.markup.html.WebPage;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.Model;
import org.elbetor.disposal.web.action.request.DisposalDetailsPageRequest;
import org.elbetor.disposal.web.action.request.DisposalQueryDef;
import org.elbetor.disposal.web.panel.DisposalEditPanel;
import org.elbetor.disposal.web.panel.DisposalViewPanel;

/**
 * Pagina de detalle de una valoracion (SHOW_DISPOSAL_DETAILS y SHOW_DISPOSAL_EDIT_DETAILS): de solo
 * lectura en modo VIEW, formulario en los demas.
 */
public class DisposalDetailsPage extends WebPage {

	public DisposalDetailsPage(DisposalDetailsPageRequest request) {
		// A plain model holds the search terms. The Back link tested in DisposalWebTest returns to
		// these terms.
		IModel<DisposalQueryDef> terms = new Model<DisposalQueryDef>(request.getTerms());
		add(new Label("title", request.getTitle()));
		// Both panels use the id "details", so one markup slot serves either mode, and tests reach
		// "details:form" the same way in both.
		add(request.getFormMode() == FormMode.VIEW
				? new DisposalViewPanel("details", request.getIdEntity(), request.getFormMode(), terms)
				: new DisposalEditPanel("details", request.getIdEntity(), request.getFormMode(), terms));
	}
}
