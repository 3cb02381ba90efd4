package org.elbetor.disposal.service.impl.link;

/**
 * Tipo del elemento enlazado, indicado en el subcampo 6.
 */
public enum ItemLinkType {
    /**
     * Names must match the middle part of the subfield 6 text exactly, because they are parsed
     * with valueOf.
     */
    DISPOSAL,
    ITEM
}
