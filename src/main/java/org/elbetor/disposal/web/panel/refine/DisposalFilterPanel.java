/*
 * Filter form for the disposal search, with a title field and an id field prefilled from the
 * current query definition. The search button builds a fresh DisposalQueryDef from the submitted
 * values and redirects through Director to the SEARCH_DISPOSAL page. The clear button resets the
 * form without validation. On a failed submit over AJAX, only the feedback panel is re-rendered.
 */
package org.elbetor.disposal.web.panel.refine;

import es.aragon.web.wicket.components.panel.MessageLevelFeedbackPanels;

import java.io.Serializable;

import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.ajax.markup.html.form.AjaxFallbackButton;
import org.apache.wicket.markup.html.WebMarkupContainer;
import org.apache.wicket.markup.html.form.Button;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.form.SimpleFormComponentLabel;
import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.CompoundPropertyModel;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.ResourceModel;
import org.elbetor.commons.web.wicket.director.ResponsePageRef;
import org.elbetor.commons.web.wicket.director.impl.Director;
import org.elbetor.disposal.web.action.DisposalAction;
import org.elbetor.disposal.web.action.request.DisposalQueryDef;
import org.elbetor.disposal.web.action.request.DisposalSearchPageRequest;

public class DisposalFilterPanel extends Panel {

	public DisposalFilterPanel(String id, IModel<DisposalQueryDef> model) {
		super(id);

		DisposalQueryDef disposalQueryDef = model.getObject();

		// A separate form bean means typing in the fields leaves the query definition untouched
		// until a search is submitted.
		DisposalFilterPanelForm filterModel = new DisposalFilterPanelForm();
		filterModel.setDisposalSearchTitle(disposalQueryDef.getTitle());
		filterModel.setDisposalSearchId(disposalQueryDef
				.getIdEntity());

		// CompoundPropertyModel binds each child component by its id, so "disposalSearchTitle" and
		// "disposalSearchId" map to the bean properties of the same names.
		IModel<DisposalFilterPanelForm> formModel = new CompoundPropertyModel(
				filterModel);
		Form<DisposalFilterPanelForm> form = new Form<DisposalFilterPanelForm>(
				"addFilterTermsForm", formModel);

		// FEEDBACK PANEL
		final MessageLevelFeedbackPanels filterFeedbackPanel = new MessageLevelFeedbackPanels(
				"filterFeedBack");
		// Markup id and placeholder tag let an AJAX response re-render the feedback panel even
		// when it was first rendered hidden.
		filterFeedbackPanel.setOutputMarkupId(true);
		filterFeedbackPanel.setOutputMarkupPlaceholderTag(true);
		add(filterFeedbackPanel);

		// SEARCH NAME
		WebMarkupContainer searchContainer = new WebMarkupContainer(
				"searchContainer");
		TextField searchNameField = new TextField<String>(
				"disposalSearchTitle");
		searchNameField.setLabel(new ResourceModel(
				"disposals.refine.title.label"));
		searchContainer.add(searchNameField);

		searchContainer.add(new SimpleFormComponentLabel(
				"disposalSearchLabel", searchNameField));
		form.add(searchContainer);
		
		// SEARCH ID
		WebMarkupContainer searchContainerId = new WebMarkupContainer(
				"searchContainerId");
		// The bound property is an Integer, so the typed text must convert to that type before the
		// model is updated.
		TextField searchIdField = new TextField<String>("disposalSearchId");
		searchIdField.setLabel(new ResourceModel("disposals.refine.id.label"));
		searchContainerId.add(searchIdField);

		searchContainerId.add(new SimpleFormComponentLabel(
				"disposalIdSearchLabel", searchIdField));
		form.add(searchContainerId);

		// SEARCH BUTTON
		Button searchButton = new AjaxFallbackButton("searchButton", form) {

			private static final long serialVersionUID = 1L;

			@Override
			protected void onSubmit(AjaxRequestTarget target, Form<?> form) {
				// By the time onSubmit runs, the model object holds the validated, converted field
				// values.
				DisposalFilterPanelForm filterForm = (DisposalFilterPanelForm) form
						.getModelObject();

				// Built from scratch, so only the two form values carry over; a field left empty
				// adds no term.
				DisposalQueryDef qd = new DisposalQueryDef();
				qd.addTitleTermIfValueNotNull(filterForm
						.getDisposalSearchTitle());
				qd.addIdTermIfValueNotNull(filterForm
						.getDisposalSearchId());
				DisposalSearchPageRequest searchRequest = new DisposalSearchPageRequest(
						qd);
				// Director supplies a page class and parameters rather than an instance, so the
				// browser is redirected to a URL that encodes the new search.
				ResponsePageRef pageRef = Director.get()
						.getResponsePageClassAndSettings(
								DisposalAction.SEARCH_DISPOSAL,
								searchRequest);

				setResponsePage(pageRef.getResponsePageClass(),
						pageRef.getResponseParameters());
			}

			@Override
			protected void onError(AjaxRequestTarget target, Form<?> form) {
				// target is null when the request is not an AJAX one
				if (target != null) {
					// Only the feedback panel is refreshed, showing the validation messages
					// without redrawing the form.
					target.addComponent(filterFeedbackPanel);
				}
			}

		};
		searchButton.setVisible(true);
		// The placeholder tag keeps the button addressable by AJAX if it is hidden later.
		searchButton.setOutputMarkupPlaceholderTag(true);
		form.add(searchButton);

		// CLEAR BUTTON
		createCleanButtonAndAddToFilterForm(form);

		add(form);
	}

	private void createCleanButtonAndAddToFilterForm(
			final Form<DisposalFilterPanelForm> filterFormToAddCleanButton) {
		Button cleanButton = new AjaxFallbackButton("cleanButton",
				filterFormToAddCleanButton) {
			private static final long serialVersionUID = 1L;

			@Override
			protected void onSubmit(AjaxRequestTarget target, Form<?> form) {
				setFilterFormModelObjectToDefaultValues(filterFormToAddCleanButton);
				if (target != null) {
					target.addComponent(form);
				}
			}
		};
		cleanButton.setVisible(true);
		cleanButton.setOutputMarkupPlaceholderTag(true);
		// Skips validation and model update, so clearing works even when a field holds input that
		// would not convert.
		cleanButton.setDefaultFormProcessing(false);
		filterFormToAddCleanButton.add(cleanButton);
	}

	/**
	 * Restablece el modelo del formulario a sus valores por defecto y limpia
	 * la entrada de sus campos.
	 * 
	 * @param filterForm
	 */
	private void setFilterFormModelObjectToDefaultValues(
			Form<DisposalFilterPanelForm> filterForm) {
		// Replacing the model object with a new bean sets both fields to null.
		filterForm.setModelObject(new DisposalFilterPanelForm());
		// Drops the raw input kept from the last request; without it the fields would still show
		// the old text after clearing.
		filterForm.clearInput();
	}

	/**
	 * Property names must match the component ids used in the form, or CompoundPropertyModel
	 * cannot bind them.
	 */
	private static class DisposalFilterPanelForm implements Serializable {

		private static final long serialVersionUID = -2807233415916595798L;

		private String disposalSearchTitle;

		private Integer disposalSearchId;
		
		public DisposalFilterPanelForm() {
			super();
		}

		public String getDisposalSearchTitle() {
			return disposalSearchTitle;
		}

		public void setDisposalSearchTitle(String disposalSearchTitle) {
			this.disposalSearchTitle = disposalSearchTitle;
		}
		
		public Integer getDisposalSearchId() {
			return disposalSearchId;
		}

		public void setDisposalSearchId(Integer disposalSearchId) {
			this.disposalSearchId = disposalSearchId;
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("DisposalFilterPanelForm [disposalSearchTitle=");
			builder.append(this.disposalSearchTitle);
			builder.append(", ");
			builder.append("[disposalSearchId=");
			builder.append(this.disposalSearchId);
			builder.append("]");
			return builder.toString();
		}

	}

}
