/*
 * Edit and view panel for one disposal, built on the generic BaseEntityEditPanel. The base class
 * loads and saves the entity through getEntityService and asks newFieldsPanel for the form fields
 * in the current form mode. When leaving the form, newTablePage sends the user back to the search
 * page with the query terms the panel was opened with.
 */
package org.elbetor.disposal.web.panel;

import es.aragon.service.IEntityService;
import es.aragon.web.wicket.entity.components.edit.BaseEntityEditPanel;
import es.aragon.web.wicket.template.BasePanelForm;
import es.aragon.web.wicket.template.FormMode;

import org.apache.wicket.Page;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.IModel;
import org.apache.wicket.spring.injection.annot.SpringBean;
import org.elbetor.commons.web.wicket.director.impl.Director;
import org.elbetor.disposal.service.IDisposalService;
import org.elbetor.disposal.service.dto.DisposalDTO;
import org.elbetor.disposal.web.action.DisposalAction;
import org.elbetor.disposal.web.action.request.DisposalDetailsPageRequest;
import org.elbetor.disposal.web.action.request.DisposalQueryDef;

public class DisposalViewPanel extends BaseEntityEditPanel<DisposalDTO> {

	private static final long serialVersionUID = 1L;

	@SpringBean(name = "disposalService")
	private IDisposalService disposalService;
	/**
	 * Kept so newTablePage can rebuild the search the user came from.
	 */
	private DisposalQueryDef disposalTerms;

	public DisposalViewPanel(String id, Integer idEntity, FormMode formMode,
			IModel<DisposalQueryDef> model) {
		// The settings come from a static method because no instance members may be used before
		// super returns.
		super(id, idEntity, formMode, buildBaseEntityEditPanelSettings());
		this.disposalTerms = model.getObject();

	}

	@Override
	public Panel newFieldsPanel(String id, IModel<DisposalDTO> model) {
		return new DisposalFieldsPanel(id, model, getFormMode());
	}

	@Override
	public Page newTablePage() {
		DisposalDetailsPageRequest disposalDetailsPageRequest = new DisposalDetailsPageRequest(
				disposalTerms);

		return Director.get().getResponsePage(
				DisposalAction.SEARCH_DISPOSAL, disposalDetailsPageRequest);
	}

	@Override
	public Page newEditHelpPage() {
		// No help page exists; the settings below switch its button off.
		return null;
	}

	@Override
	public IEntityService<DisposalDTO> getEntityService() {
		return disposalService;
	}

	@Override
	public String getHumanEntityName() {
		return getString("disposal.title");
	}

	private static BasePanelForm.Settings buildBaseEntityEditPanelSettings() {
		// Turns off the help page, the OK-and-new button and the head panel of the base form.
		return new BasePanelForm.Settings().hasHelpPage(false).hasOkAnNewButton(false)
				.hasHeadPanel(false);
	}
}
