package org.elbetor.disposal.service.impl.link;

import es.aragon.dgpc.desar.service.dto.ItemDTO;

import org.marc4j.marc.DataField;
import org.marc4j.marc.Subfield;

/**
 * Interfaz de resolvers.
 *
 * Debe implementarse needsResolve, needsUnresolve, resolve o unresolve
 * dependiendo de la funcionalidad.
 *
 */
interface ItemLinkResolver {

    /**
     * Indica si el subfield necesita ser resuelto.
     * @param subfield se pide el subfield a comprobar
     * @return true si es necesario resolución
     */
    boolean needsResolve(Subfield subfield);

    /**
     * Resuelve el subfield. Opcionalmente puede guardar los datos originales en el payload del subfield marc
     * @param item item que es procesado
     * @param datafield  datafield.
     * @param subfield subfield marc a procesar.
     */
    void resolve(ItemDTO item, DataField datafield, Subfield subfield);

    /**
     * Indica si el subfield necesita revertir la resolucion.
     * @param subfield se pide el subfield a comprobar
     * @return true si es necesaria una revertido de la modificación o transformación
     */
    boolean needsUnresolve(Subfield subfield);

    /**
     * Revierte los cambios producidos por el resolve.
     * @param item item que es procesado
     * @param datafield datafield.
     * @param subfield subfield marc a procesar.
     */
    void unresolve(ItemDTO item, DataField datafield, Subfield subfield);
}
