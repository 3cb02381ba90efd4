/*
 * Wraps the disposal filter form in a collapsible section whose link shows or hides it over AJAX.
 * The link label switches between the "show" and "hide" texts to match the filter panel's
 * visibility after each click.
 */
package org.elbetor.disposal.web.panel.refine;

import es.aragon.web.wicket.components.CollapseLink;

import org.apache.wicket.Component;
import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.ResourceModel;
import org.elbetor.disposal.web.action.request.DisposalQueryDef;

public class RefineDisposalPanel extends Panel {

	public RefineDisposalPanel(String id,
			IModel<DisposalQueryDef> model) {

		super(id);
		// The same query model is passed down, so the filter fields start with the current search
		// terms.
		Panel addSearchTermPanel = new DisposalFilterPanel(
				"addFilterTerms", model);

		add(createCollapsableLink(addSearchTermPanel));
		add(addSearchTermPanel);
	}

	private CollapseLink createCollapsableLink(final Component filterPanel) {

		// Starts with the "show" text.
		final Label label = new Label("refineDisposalLabel",
				new ResourceModel("disposal.filter.show"));
		CollapseLink showRefineDisposalLink = new CollapseLink(
				"refineDisposalLink", filterPanel, false) {

			@Override
			public void onClick(AjaxRequestTarget ajaxRequestTarget) {
				// The parent call toggles the filter panel first, so the visibility read below is
				// already the new state; a now visible panel gets the "hide" text.
				super.onClick(ajaxRequestTarget);
				label.setDefaultModel(filterPanel.isVisible() ? new ResourceModel(
						"disposal.filter.hide")
						: new ResourceModel("disposal.filter.show"));
			}
		};

		showRefineDisposalLink.add(label);
		return showRefineDisposalLink;
	}

}
