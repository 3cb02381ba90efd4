/*
 * Edit panel for a disposal record built on the shared entity-edit base class. The base class
 * receives the record id, form mode and a settings object. It calls back into this class for the
 * fields panel, the entity service, the display name and the page to return to. The search terms
 * from the incoming model are captured once at construction and reused to request the search page
 * with the same query.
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

public class DisposalEditPanel extends BaseEntityEditPanel<DisposalDTO> {

    private static final long serialVersionUID = 1L;

    @SpringBean(name = "disposalService")
    private IDisposalService disposalService;

    /**
     * Only the object the model returned at construction is kept, not the model itself.
     */
    private DisposalQueryDef disposalTerms;

    public DisposalEditPanel(final String id, final Integer idEntity,
                             final FormMode formMode,
                             final IModel<DisposalQueryDef> model) {

        // The settings builder is static because it is evaluated as an argument to super, before
        // this instance exists.
        super(id, idEntity, formMode, buildBaseEntityEditPanelSettings());
        this.disposalTerms =  model.getObject();
    }

    public Panel newFieldsPanel(String id, IModel<DisposalDTO> model) {
        // The fields panel gets the same FormMode as this panel, so its inputs are enabled exactly
        // when this form is editable.
        return new DisposalEditFieldsPanel(id, model, this.getFormMode());
    }

    public Page newTablePage() {

        DisposalDetailsPageRequest disposalDetailsPageRequest = new DisposalDetailsPageRequest(disposalTerms);
        return Director.get().getResponsePage(
                DisposalAction.SEARCH_DISPOSAL, disposalDetailsPageRequest);

    }

    public Page newEditHelpPage() {
        // Returns null; the settings below turn the help page off.
        return null;
    }

    public IEntityService<DisposalDTO> getEntityService() {
        return disposalService;
    }

    public String getHumanEntityName() {
        return getString("disposal.title");
    }

    private static BasePanelForm.Settings buildBaseEntityEditPanelSettings() {
        return new BasePanelForm.Settings().hasHelpPage(false)
                .hasOkAnNewButton(false).hasHeadPanel(false);
    }

}
