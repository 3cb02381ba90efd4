/*
 * Read-only display of a disposal record. Before any component is built, the constructor passes
 * the record through ItemLinkService.resolve and stores the result back on the DTO. It then adds
 * seven area containers of labels, several of which hold nested sub-groups. Labels use the same
 * tag and subfield pairs as DisposalEditFieldsPanel, with two exceptions: the approval date
 * becomes a fixed, reformatted string, and the tag 240 subfield '6' value is not shown.
 */
package org.elbetor.disposal.web.panel;

import es.aragon.dgpc.desar.service.ItemLinkService;
import es.aragon.dgpc.desar.service.dto.ItemDTO;
import es.aragon.dgpc.desar.web.model.MarcModel;
import es.aragon.web.wicket.template.FormMode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.IModel;
import org.apache.wicket.spring.injection.annot.SpringBean;
import org.elbetor.commons.web.AutoHiddenLabel;
import org.elbetor.commons.web.AutoHiddenWebMarkupContainer;
import org.elbetor.disposal.service.dto.DisposalDTO;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Panel de campos para la serie documental.
 *
 */
public class DisposalFieldsPanel extends Panel {

    private static final Logger log = LoggerFactory.getLogger(DisposalFieldsPanel.class);

    /**
     * These tag strings repeat those in DisposalEditFieldsPanel, and the two sets must stay in
     * step for the view and edit screens to show the same data.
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

    /**
     * Filled in by Wicket's Spring injection when the component is instantiated, which is why the
     * constructor can already call it.
     */
    @SpringBean
    private ItemLinkService itemLinkService;

    public DisposalFieldsPanel(String id, IModel<DisposalDTO> model, FormMode formMode) {

        // Only the id goes to super. The model is passed to each area method instead of becoming
        // the panel's default model.
        super(id);

        if (log.isDebugEnabled()) {
            log.debug("DisposalDetails {}", model);
        }

        // resolver el enlace a la descripcion
        ItemDTO itemDTO = new ItemDTO();
        // The record is wrapped in a new ItemDTO because the service works on that type. The DTO's
        // record is then replaced with whatever the item holds after resolving, so the model
        // object is changed in place and every MarcModel below sees the resolved record. A null
        // model object fails here with a NullPointerException.
        itemDTO.setMarcRecord(model.getObject().getMarcRecord());
        itemLinkService.resolve(itemDTO);
        model.getObject().setMarcRecord(itemDTO.getMarcRecord());

        // This must come after the resolve step, because addArea6 reads the date from the model
        // immediately during construction.
        addPanelComponents(model, formMode);

    }

    private void addPanelComponents(IModel<DisposalDTO> model, FormMode formMode) {

        addArea1(model, formMode);
        addArea2(model, formMode);
        addArea3(model, formMode);
        addArea4(model, formMode);
        addArea5(model, formMode);
        addArea6(model, formMode);
        addArea7(model, formMode);

    }

    protected void addArea1(IModel<DisposalDTO> model, FormMode formMode) {

        // The producer labels sit in a nested container, so in the markup their ids must sit
        // inside productor, which sits inside area1.
        AutoHiddenWebMarkupContainer area1 = new AutoHiddenWebMarkupContainer("area1");
        area1.add(new AutoHiddenLabel("denominacion", new MarcModel(model, TAG_400, 'a')));
        area1.add(new AutoHiddenLabel("code", new MarcModel(model, TAG_460, 'r')));
        area1.add(new AutoHiddenLabel("definition", new MarcModel(model, TAG_400, 'b')));

        // Productor
        AutoHiddenWebMarkupContainer productor = new AutoHiddenWebMarkupContainer("productor");
        productor.add(new AutoHiddenLabel("area", new MarcModel(model, TAG_110, 'f')));
        productor.add(new AutoHiddenLabel("department", new MarcModel(model, TAG_110, 'e')));
        productor.add(new AutoHiddenLabel("service", new MarcModel(model, TAG_110, 'd')));
        productor.add(new AutoHiddenLabel("unit", new MarcModel(model, TAG_110, 'a')));
        productor.add(new AutoHiddenLabel("section", new MarcModel(model, TAG_110, 'c')));
        productor.add(new AutoHiddenLabel("thecnicUnit", new MarcModel(model, TAG_110, 'b')));

        area1.add(productor);
        add(area1);

    }

    protected void addArea2(IModel<DisposalDTO> model, FormMode formMode) {

        // The ids here nest two levels deep: area2, then physical or serie, then the label.
        AutoHiddenWebMarkupContainer area2 = new AutoHiddenWebMarkupContainer("area2");

        //Physical
        AutoHiddenWebMarkupContainer physical = new AutoHiddenWebMarkupContainer("physical");
        physical.add(new AutoHiddenLabel("physicalCharacteristics", new MarcModel(model, TAG_460, 'm')));
        physical.add(new AutoHiddenLabel("support", new MarcModel(model, TAG_420, 'd')));
        physical.add(new AutoHiddenLabel("inforSupport", new MarcModel(model, TAG_460, 'h')));
        physical.add(new AutoHiddenLabel("annualCe", new MarcModel(model, TAG_420, 'c')));

        // Serie
        AutoHiddenWebMarkupContainer serie = new AutoHiddenWebMarkupContainer("serie");
        serie.add(new AutoHiddenLabel("dates", new MarcModel(model, TAG_400, 'f')));
        serie.add(new AutoHiddenLabel("producerOffice", new MarcModel(model, TAG_400, 'd')));
        serie.add(new AutoHiddenLabel("legislation", new MarcModel(model, TAG_400, 'g')));
        serie.add(new AutoHiddenLabel("tramite", new MarcModel(model, TAG_567, 'a')));
        serie.add(new AutoHiddenLabel("basicDocuments", new MarcModel(model, TAG_400, 'i')));
        serie.add(new AutoHiddenLabel("sortOfSerie", new MarcModel(model, TAG_400, 'j')));
        serie.add(new AutoHiddenLabel("numexercicePlace", new MarcModel(model, TAG_420, 'a')));

        area2.add(physical);
        area2.add(serie);
        add(area2);

    }

    /**
     * Related-series labels, using the same four tag 460 subfields as the edit panel.
     */
    protected void addArea3(IModel<DisposalDTO> model, FormMode formMode) {
        AutoHiddenWebMarkupContainer area3 = new AutoHiddenWebMarkupContainer("area3");
        area3.add(new AutoHiddenLabel("precedentSerie", new MarcModel(model, TAG_460, 'a')));
        area3.add(new AutoHiddenLabel("descendentSerie", new MarcModel(model, TAG_460, 'c')));
        area3.add(new AutoHiddenLabel("relationatedSerie", new MarcModel(model, TAG_460, 't')));
        area3.add(new AutoHiddenLabel("documentsRecopiled", new MarcModel(model, TAG_460, 'n')));
        add(area3);
    }

    protected void addArea4(IModel<DisposalDTO> model, FormMode formMode) {

        AutoHiddenWebMarkupContainer area4 = new AutoHiddenWebMarkupContainer("area4");
        area4.add(new AutoHiddenLabel("administrativeValue", new MarcModel(model, TAG_490, 'a')));
        area4.add(new AutoHiddenLabel("fiscalValue", new MarcModel(model, TAG_490, 'f')));
        area4.add(new AutoHiddenLabel("legaljuriValue", new MarcModel(model, TAG_490, 'l')));
        area4.add(new AutoHiddenLabel("informativoValue", new MarcModel(model, TAG_490, 'i')));
        area4.add(new AutoHiddenLabel("historicalValue", new MarcModel(model, TAG_490, 'h')));
        add(area4);

    }

    /**
     * Tag 597 is split into three nested sub-groups: transfer, elimination and access. The access
     * regime is shown as plain text, not as the edit panel's dropdown.
     */
    protected void addArea5(IModel<DisposalDTO> model, FormMode formMode) {

        AutoHiddenWebMarkupContainer area5 = new AutoHiddenWebMarkupContainer("area5");

        // Transferencia
        AutoHiddenWebMarkupContainer transferAction = new AutoHiddenWebMarkupContainer("transferAction");
        transferAction.add(new AutoHiddenLabel("transfer", new MarcModel(model, TAG_597, 'i')));
        transferAction.add(new AutoHiddenLabel("plazotransfer", new MarcModel(model, TAG_597, 'h')));

        // Eliminación
        AutoHiddenWebMarkupContainer selection = new AutoHiddenWebMarkupContainer("selection");
        selection.add(new AutoHiddenLabel("expurge", new MarcModel(model, TAG_597, 'd')));
        selection.add(new AutoHiddenLabel("plazo", new MarcModel(model, TAG_597, 'e')));
        selection.add(new AutoHiddenLabel("muestreo", new MarcModel(model, TAG_597, 'g')));

        // Acceso
        AutoHiddenWebMarkupContainer access = new AutoHiddenWebMarkupContainer("access");
        access.add(new AutoHiddenLabel("regimenAccess", new MarcModel(model, TAG_597, 'b')));
        access.add(new AutoHiddenLabel("conditions", new MarcModel(model, TAG_597, 'o')));

        area5.add(transferAction);
        area5.add(selection);
        area5.add(access);
        add(area5);

    }

    protected void addArea6(IModel<DisposalDTO> model, FormMode formMode) {

        AutoHiddenWebMarkupContainer area6 = new AutoHiddenWebMarkupContainer("area6");

        area6.add(new AutoHiddenLabel("completedStudy", new MarcModel(model, TAG_501, 'a')));
        area6.add(new AutoHiddenLabel("observations", new MarcModel(model, TAG_500, 'a')));

        // The value is read immediately, so the label text is fixed when the panel is built and
        // does not follow later model changes. For example, "20150312" becomes "Fecha de comisión:
        // 12/03/2015", and a null value yields an empty string.
        MarcModel marcModel = new MarcModel(model, TAG_111, 'c');
        // Se concatena la etiqueta con el valor
        final String resultDate = (marcModel.getObject() != null ? ("Fecha de comisi\u00f3n: " + format(marcModel.getObject())) : "");
        // This label takes a precomputed String rather than a model, which is why the text above
        // is assembled in advance.
        area6.add(new AutoHiddenLabel("dateAprobation", resultDate));

        add(area6);

    }

    protected void addArea7(IModel<DisposalDTO> model, FormMode formMode) {

        AutoHiddenWebMarkupContainer area7 = new AutoHiddenWebMarkupContainer("area7");

        // Only subfield 'a' is shown; the edit panel's subfield '6' field has no label here.
        area7.add(new AutoHiddenLabel("isad", new MarcModel(model, TAG_240, 'a')));

        add(area7);

    }

    /**
     * Reformats a yyyyMMdd string to dd/MM/yyyy. A new SimpleDateFormat is created on every call
     * and switched to the output pattern with applyPattern after parsing, so one instance serves
     * both directions and no formatter state is shared between calls. Text that fails to parse is
     * logged at debug level and returned unchanged, so "pending" comes back as "pending". Null
     * comes back as null.
     */
    private String format(final String data) {
        if (data != null) {
            final String OLD_FORMAT = "yyyyMMdd";
            final String NEW_FORMAT = "dd/MM/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(OLD_FORMAT);
            try {
                final Date d = sdf.parse(data);
                sdf.applyPattern(NEW_FORMAT);
                return sdf.format(d);
            } catch (ParseException e) {
                DisposalFieldsPanel.log.debug("No se puede parsear la fecha: " + data);
                return data;
            }
        } else {
            return data;
        }
    }

}
