package org.elbetor.disposal.service.impl.link;

import es.aragon.dgpc.desar.service.ItemService;
import es.aragon.dgpc.desar.service.dto.ItemDTO;

import java.util.HashSet;
import java.util.Set;

import org.marc4j.marc.DataField;
import org.marc4j.marc.Record;
import org.marc4j.marc.Subfield;
import org.elbetor.disposal.service.IDisposalService;
import org.elbetor.disposal.service.dto.DisposalDTO;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Implementar la sustitucion recursiva de etiqueta.
 */
public class ItemLinkRecibeResolverImpl extends ItemLink implements ItemLinkResolver {

    private static final Logger log = LoggerFactory.getLogger(ItemLinkRecibeResolverImpl.class);

    @Autowired
    private ItemService itemService;
    @Autowired
    private IDisposalService disposalService;

    /**
     * The literal tag, both # signs included, that is replaced in subfield data.
     */
    private static final String RECIBE = "#RECIBE#";

    /**
     * Indica si el subcampo necesita ser procesado por esta implementacion
     * o se lo salta.
     *
     * @param subfield campo marc
     * @return true, si el subfield contiene #RECIBE#
     */
    @Override
    public boolean needsResolve(Subfield subfield) {
        // True when the subfield data contains #RECIBE#.
        return subfield.find(RECIBE);
    }


    /**
     * Encapsula la resolucion de las substituiciones de una etiqueta RECIBE
     *
     * 1.- Guarda el texto original del subcampo en su payload.
     * 2.- Sustituye #RECIBE# por el texto del mismo subcampo en el registro enlazado
     *     desde el subcampo 6, resolviendolo recursivamente si es necesario.
     *
     * @param itemDTO ItemDTO (UDR) analizada
     * @param datafield campo marc
     * @param subfield subcampo marc
     */
    @Override
    public void resolve(ItemDTO itemDTO, DataField datafield, Subfield subfield) {
        log.debug("resolve() - Resolving {} in datafield: {}:{}, subfield: {}:{}", RECIBE, datafield.getTag(), datafield.getId(), subfield.getCode(), subfield.getId());
        // The original text is kept in the payload before it is replaced, so unresolve can restore
        // it. needsUnresolve checks this payload.
        subfield.setPayload(subfield.getData());

        subfield.setData(resolveSubfield(itemDTO, datafield, subfield, new HashSet<String>()));
    }

    private String resolveSubfield(ItemDTO itemDTO, DataField datafield, Subfield subfield, Set<String> followedLinks) {
        // String.replace swaps every occurrence of the tag for the same linked text.
        return subfield.getData().replace(RECIBE, getLinkSubfieldData(itemDTO, datafield, subfield, followedLinks));
    }

    private String getLinkSubfieldData(ItemDTO itemDTO, DataField datafield, Subfield subfield, Set<String> followedLinks) {
        // The link is read from the first subfield 6 of the same data field.
        Subfield subfieldLink = datafield.getSubfield(CODE_LINK);
        if (null == subfieldLink) {
            logBrokenHierarchy("No link hierarchy value in subfield", itemDTO, datafield, subfield);
            return DEFAULT_LINK;
        }

        LinkDataParse linkDataParse = parseSubfieldLink(subfieldLink.getData());
        if (null == linkDataParse) {
            logBrokenHierarchy("No link ", itemDTO, datafield, subfield);
            return DEFAULT_LINK;
        }

        // Only links whose first part is exactly "LINK" are followed. Anything else falls through
        // to the warning below.
        if (linkDataParse.getLink().equals(ItemLink.LINK_DATA) && linkDataParse.getIdLinked()!=null) {
            // A link already followed in this chain would lead round the same records for ever.
            if (!followedLinks.add(linkDataParse.getType() + "#" + linkDataParse.getIdLinked())) {
                logBrokenHierarchy("Link loop", itemDTO, datafield, subfield);
                return DEFAULT_LINK;
            }
            Record linkMarcRecord;
            if (linkDataParse.getType().equals(ItemLinkType.DISPOSAL)) {
                DisposalDTO disposalDTO = disposalService.getEntity(linkDataParse.getIdLinked());
                if (disposalDTO == null) {
                    log.warn("No disposal id recognized {}", linkDataParse.getLink());
                    return DEFAULT_LINK;
                }
                linkMarcRecord = disposalDTO.getMarcRecord();
            }
            else if (linkDataParse.getType().equals(ItemLinkType.ITEM)) {
                ItemDTO linkedItemDTO = itemService.getItem(linkDataParse.getIdLinked());
                if (linkedItemDTO == null) {
                    log.warn("No item id recognized {}", linkDataParse.getLink());
                    return DEFAULT_LINK;
                }
                linkMarcRecord = linkedItemDTO.getMarcRecord();
            }
            else {
                log.warn("link type not recognized {}", linkDataParse.getType());
                return DEFAULT_LINK;
            }

            // The linked value comes from the first field with the same tag, and its first
            // subfield with the same code, in the linked record.
            DataField linkDatafield = (DataField) linkMarcRecord.getVariableField(datafield.getTag());
            if (null == linkDatafield) {
                logBrokenHierarchy("No link datafield", itemDTO, datafield, subfield);
                return DEFAULT_LINK;
            }
            Subfield linkSubfield = linkDatafield.getSubfield(subfield.getCode());
            if (null == linkSubfield) {
                logBrokenHierarchy("No link subfield", itemDTO, datafield, subfield);
                return DEFAULT_LINK;
            }

            // If the linked text holds #RECIBE# itself, it is resolved against that field's own
            // subfield 6, and so on. Only the returned text is used; the linked record's subfield
            // data is not replaced. itemDTO is passed on only for log messages.
            if (needsResolve(linkSubfield)) {
                return resolveSubfield(itemDTO, linkDatafield, linkSubfield, followedLinks);
            }
            else
                return linkSubfield.getData();
        }

        log.warn("No link recognized {}", linkDataParse.getLink());
        return DEFAULT_LINK;
    }

    private void logBrokenHierarchy(String error, ItemDTO itemDTO, DataField datafield, Subfield subfield) {
        log.warn("Broken {} hierarchy: {} for item#{} {}{}", LINK_DATA, error, itemDTO.getIdEntity(), datafield.getTag(), subfield.toString());
    }

    /**
     * Indica si el subcampo guarda en su payload el texto original previo a la resolucion.
     *
     * @param subfield Subfield
     * @return true si el subfield tiene payload
     */
    @Override
    public boolean needsUnresolve(Subfield subfield) {
        // Any subfield with a payload qualifies, whichever resolver set it.
        return null != subfield.getPayload();
    }

    @Override
    public void unresolve(ItemDTO itemDTO, DataField datafield, Subfield subfield) {
        log.debug("unresolve() - Unresolving {} in datafield: {}:{}, subfield: {}:{}", LINK_DATA, datafield.getTag(), datafield.getId(), subfield.getCode(), subfield.getId());
        // Restores the text saved by resolve. The payload itself is not cleared.
        subfield.setData(subfield.getPayload());
    }
}
