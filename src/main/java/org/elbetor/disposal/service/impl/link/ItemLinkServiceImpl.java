/*
 * Applies every registered ItemLinkResolver to every subfield of an item's MARC record. resolve
 * lets each resolver whose needsResolve matches rewrite the subfield in place, and unresolve lets
 * each whose needsUnresolve matches restore it.
 */
package org.elbetor.disposal.service.impl.link;

import es.aragon.dgpc.desar.service.ItemLinkService;
import es.aragon.dgpc.desar.service.dto.ItemDTO;

import java.util.List;

import org.marc4j.marc.DataField;
import org.marc4j.marc.Record;
import org.marc4j.marc.Subfield;
import org.marc4j.utils.MarcVisitor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class ItemLinkServiceImpl implements ItemLinkService {
    private static final Logger log = LoggerFactory.getLogger(ItemLinkServiceImpl.class);

    /**
     * Spring injects all ItemLinkResolver beans. The list order is the order in which resolvers
     * run on each subfield, and a later resolver sees the data an earlier one wrote.
     */
    @Autowired
    private List<ItemLinkResolver> resolvers;

    @Override
    public void resolve(final ItemDTO item) {
        Record record = item.getMarcRecord();

        log.debug("resolve() - Searching in item#{}", item.getIdEntity());

        MarcVisitor.visit(record, new MarcVisitor.ISubfieldVisitor() {
            @Override
            public void onSubfield(DataField datafield, Subfield subfield) {
                for (ItemLinkResolver resolver : resolvers) {
                    if (resolver.needsResolve(subfield)) {
                        resolver.resolve(item, datafield, subfield);
                    }
                }
            }
        });
    }

    public void unresolve(final ItemDTO item) {

        Record record = item.getMarcRecord();

        log.debug("unresolve() - Searching in item#{}", item.getIdEntity());

        MarcVisitor.visit(record, new MarcVisitor.ISubfieldVisitor() {
            @Override
            public void onSubfield(DataField datafield, Subfield subfield) {
                for (ItemLinkResolver resolver : resolvers) {
                    // For ItemLinkRecibeResolverImpl this holds for any subfield that resolve has
                    // given a payload, and the original text comes back from that payload.
                    if (resolver.needsUnresolve(subfield)) {
                        resolver.unresolve(item, datafield, subfield);
                    }
                }
            }
        });
    }

    public void setResolvers(List<ItemLinkResolver> resolvers) {
        this.resolvers = resolvers;
    }
}
