/*
 * Builds the editable form fields for a disposal record as seven area containers, which the
 * constructor adds in order from area1 to area7. Every input is bound through a MarcModel built
 * from the shared DisposalDTO model, one of the tag constants and a subfield character, so all
 * fields go through that one model rather than through separate properties. The FormMode given to
 * the constructor is applied to each input one at a time and decides whether it accepts edits.
 * Component ids used here must match the wicket:id values in the panel's markup, and each field
 * must be nested under its own area container.
 */
package org.elbetor.disposal.web.panel;

import es.aragon.dgpc.desar.web.model.MarcModel;
import es.aragon.web.wicket.template.FormMode;

import java.util.Arrays;
import java.util.List;

import org.apache.wicket.markup.html.form.DropDownChoice;
import org.apache.wicket.markup.html.form.TextArea;
import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.IModel;
import org.elbetor.commons.web.AutoHiddenWebMarkupContainer;
import org.elbetor.disposal.service.dto.DisposalDTO;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Panel de campos para la serie documental.
 *
 */
public class DisposalEditFieldsPanel extends Panel {

    private static final long serialVersionUID = 1L;

    /**
     * Only used for the debug trace of the model in the constructor.
     */
    private static final Logger log = LoggerFactory.getLogger(DisposalEditFieldsPanel.class);

    /**
     * These tag strings are declared again in DisposalFieldsPanel, so changing a tag or subfield
     * pairing here means changing the read-only panel too, or the two panels will show different
     * values for the same field.
     */
    private static final String TAG_110 = "110";
    private static final String TAG_111 = "111";
    private static final String TAG_240 = "240";
    private static final String TAG_400 = "400";
    private static final String TAG_420 = "420";
    private static final String TAG_460 = "460";
    private static final String TAG_490 = "490";
    private static final String TAG_500 = "500";
    private static final String TAG_501 = "501";
    private static final String TAG_567 = "567";
    private static final String TAG_597 = "597";

    public DisposalEditFieldsPanel(String id, IModel<DisposalDTO> model, FormMode formMode) {

        // Handing the model to super makes it this panel's default model, unlike
        // DisposalFieldsPanel, which passes only the id.
        super(id, model);

        // The guard skips the call when debug output is off, so the model is turned into text only
        // when the message is actually written.
        if (log.isDebugEnabled()) {
            log.debug("DisposalDetails {}", model);
        }

        // Components are added during construction, so an overriding addAreaN in a subclass runs
        // before that subclass's own field initializers and constructor body.
        addPanelComponents(model, formMode);

    }

    /**
     * The call order only fixes the order of the children; where each area appears on the page
     * comes from the markup.
     */
    private void addPanelComponents(IModel<DisposalDTO> model, FormMode formMode) {

        addArea1(model, formMode);
        addArea2(model, formMode);
        addArea3(model, formMode);
        addArea4(model, formMode);
        addArea5(model, formMode);
        addArea6(model, formMode);
        addArea7(model, formMode);

    }

    /**
     * Identification group. Tag 400 supplies the name ('a') and the definition ('b'), tag 460
     * subfield 'r' supplies the code, and subfields 'a' to 'f' of tag 110 fill the six producer
     * fields.
     */
    protected void addArea1(IModel<DisposalDTO> model, FormMode formMode) {

        AutoHiddenWebMarkupContainer area1 = new AutoHiddenWebMarkupContainer("area1");
        // The name is the only input in this panel marked required, so a submit with it empty
        // fails validation. Wicket skips disabled components during form processing, so in a
        // non-editable mode the requirement has no effect.
        area1.add(new TextField<String>("denominacion", new MarcModel(model, TAG_400, 'a')).setRequired(true)
                .setEnabled(formMode.isEditable()));
        area1.add(
                new TextField<String>("code", new MarcModel(model, TAG_460, 'r')).setEnabled(formMode.isEditable()));
        area1.add(
                new TextArea<String>("definition", new MarcModel(model, TAG_400, 'b')).setEnabled(formMode.isEditable
                        ()));
        area1.add(new TextField<String>("area", new MarcModel(model, TAG_110, 'f')).setEnabled(formMode.isEditable()));
        area1.add(new TextField<String>("department", new MarcModel(model, TAG_110, 'e'))
                .setEnabled(formMode.isEditable()));
        area1.add(
                new TextField<String>("service", new MarcModel(model, TAG_110, 'd')).setEnabled(formMode.isEditable()));
        area1.add(new TextField<String>("unit", new MarcModel(model, TAG_110, 'a')).setEnabled(formMode.isEditable()));
        area1.add(
                new TextField<String>("section", new MarcModel(model, TAG_110, 'c')).setEnabled(formMode.isEditable()));
        area1.add(new TextField<String>("thecnicUnit", new MarcModel(model, TAG_110, 'b'))
                .setEnabled(formMode.isEditable()));
        add(area1);

    }

    /**
     * Physical and series-description group, drawing on tags 460, 420, 400 and 567. tramite and
     * basicDocuments are multi-line TextAreas and the rest are single-line fields.
     */
    protected void addArea2(IModel<DisposalDTO> model, FormMode formMode) {

        AutoHiddenWebMarkupContainer area2 = new AutoHiddenWebMarkupContainer("area2");
        area2.add(new TextField<String>("physicalCharacteristics", new MarcModel(model, TAG_460, 'm'))
                .setEnabled(formMode.isEditable()));
        area2.add(new TextField<String>("support", new MarcModel(model, TAG_420, 'd'))
                .setEnabled(formMode.isEditable()));
        area2.add(new TextField<String>("inforSupport", new MarcModel(model, TAG_460, 'h'))
                .setEnabled(formMode.isEditable()));
        area2.add(new TextField<String>("annualCe", new MarcModel(model, TAG_420, 'c'))
                .setEnabled(formMode.isEditable()));
        area2.add(new TextField<String>("dates", new MarcModel(model, TAG_400, 'f')).setEnabled(formMode.isEditable
                ()));
        area2.add(new TextField<String>("producerOffice", new MarcModel(model, TAG_400, 'd'))
                .setEnabled(formMode.isEditable()));
        area2.add(new TextField<String>("legislation", new MarcModel(model, TAG_400, 'g'))
                .setEnabled(formMode.isEditable()));
        area2.add(new TextArea<String>("tramite", new MarcModel(model, TAG_567, 'a')).setEnabled(formMode.isEditable
                ()));
        area2.add(new TextArea<String>("basicDocuments", new MarcModel(model, TAG_400, 'i'))
                .setEnabled(formMode.isEditable()));
        area2.add(new TextField<String>("sortOfSerie", new MarcModel(model, TAG_400, 'j'))
                .setEnabled(formMode.isEditable()));
        area2.add(new TextField<String>("numexercicePlace", new MarcModel(model, TAG_420, 'a'))
                .setEnabled(formMode.isEditable()));
        add(area2);

    }

    /**
     * Related-series group, using four subfields of tag 460 ('a', 'c', 't', 'n'). Tag 460 also
     * feeds the code in area1 and two fields in area2, so each subfield letter must stay unique
     * within the tag, or two inputs would be bound to the same value.
     */
    protected void addArea3(IModel<DisposalDTO> model, FormMode formMode) {
        AutoHiddenWebMarkupContainer area3 = new AutoHiddenWebMarkupContainer("area3");
        area3.add(new TextField<String>("precedentSerie", new MarcModel(model, TAG_460, 'a'))
                .setEnabled(formMode.isEditable()));
        area3.add(new TextField<String>("descendentSerie", new MarcModel(model, TAG_460, 'c'))
                .setEnabled(formMode.isEditable()));
        area3.add(new TextField<String>("relationatedSerie", new MarcModel(model, TAG_460, 't'))
                .setEnabled(formMode.isEditable()));
        area3.add(new TextArea<String>("documentsRecopiled", new MarcModel(model, TAG_460, 'n'))
                .setEnabled(formMode.isEditable()));
        add(area3);
    }

    /**
     * Appraisal-values group: five subfields of tag 490, one input per kind of value.
     */
    protected void addArea4(IModel<DisposalDTO> model, FormMode formMode) {

        AutoHiddenWebMarkupContainer area4 = new AutoHiddenWebMarkupContainer("area4");
        area4.add(new TextField<String>("administrativeValue", new MarcModel(model, TAG_490, 'a'))
                .setEnabled(formMode.isEditable()));
        area4.add(
                new TextField<String>("fiscalValue", new MarcModel(model, TAG_490, 'f')).setEnabled(formMode
                        .isEditable()));
        area4.add(new TextField<String>("legaljuriValue", new MarcModel(model, TAG_490, 'l'))
                .setEnabled(formMode.isEditable()));
        area4.add(new TextField<String>("informativoValue", new MarcModel(model, TAG_490, 'i'))
                .setEnabled(formMode.isEditable()));
        area4.add(new TextField<String>("historicalValue", new MarcModel(model, TAG_490, 'h'))
                .setEnabled(formMode.isEditable()));
        add(area4);

    }

    /**
     * Disposition group, all on tag 597: transfer ('i', 'h'), elimination ('d', 'e', 'g'), access
     * regime ('b') and conditions ('o').
     */
    protected void addArea5(IModel<DisposalDTO> model, FormMode formMode) {

        AutoHiddenWebMarkupContainer area5 = new AutoHiddenWebMarkupContainer("area5");
        area5.add(new TextField<String>("transfer", new MarcModel(model, TAG_597, 'i')).
                setEnabled(formMode.isEditable()));
        area5.add(new TextField<String>("plazotransfer", new MarcModel(model, TAG_597, 'h')).
                setEnabled(formMode.isEditable()));
        area5.add(new TextField<String>("expurge", new MarcModel(model, TAG_597, 'd')).
                setEnabled(formMode.isEditable()));
        area5.add(new TextField<String>("plazo", new MarcModel(model, TAG_597, 'e')).
                setEnabled(formMode.isEditable()));
        area5.add(new TextField<String>("muestreo", new MarcModel(model, TAG_597, 'g')).
                setEnabled(formMode.isEditable()));

        // Arrays.asList returns a fixed-size list holding the five accepted access-regime strings.
        // With no renderer, the string the user picks is itself set into the model.
        final List<String> choices = Arrays.asList("Documentación accesible", "Documentación reservada",
                "Informe previo", "Libre", "Restringido");
        // Declared with the raw DropDownChoice type, so no compile-time check ties the model's
        // value type to the String choices.
        DropDownChoice regimenAccess = new DropDownChoice("regimenAccess", new MarcModel(model, TAG_597, 'b'),
                choices);
        area5.add(regimenAccess).setEnabled(formMode.isEditable());

        area5.add(new TextField<String>("conditions", new MarcModel(model, TAG_597, 'o')).
                setEnabled(formMode.isEditable()));

        add(area5);

    }

    /**
     * The approval date is edited here as free text bound to tag 111 'c'. The read-only panel
     * instead reads that value as yyyyMMdd and shows it as dd/MM/yyyy, so text entered in another
     * shape is displayed there unchanged.
     */
    protected void addArea6(IModel<DisposalDTO> model, FormMode formMode) {

        AutoHiddenWebMarkupContainer area6 = new AutoHiddenWebMarkupContainer("area6");

        area6.add(new TextField<String>("completedStudy", new MarcModel(model, TAG_501, 'a')).
                setEnabled(formMode.isEditable()));

        area6.add(new TextArea<String>("observations", new MarcModel(model, TAG_500, 'a')).
                setEnabled(formMode.isEditable()));

        area6.add(new TextField<String>("dateAprobation", new MarcModel(model, TAG_111, 'c')).
                setEnabled(formMode.isEditable()));

        add(area6);

    }

    /**
     * Both inputs share tag 240. The field bound to subfield '6' has no label counterpart in
     * DisposalFieldsPanel, so it is visible only while editing.
     */
    protected void addArea7(IModel<DisposalDTO> model, FormMode formMode) {

        AutoHiddenWebMarkupContainer area7 = new AutoHiddenWebMarkupContainer("area7");

        area7.add(new TextField<String>("isad", new MarcModel(model, TAG_240, 'a')).
                setEnabled(formMode.isEditable()));

        area7.add(new TextField<String>("link", new MarcModel(model, TAG_240, '6')).
                setEnabled(formMode.isEditable()));

        add(area7);

    }
}
