/*
 * Spring listener that, when a setting enables it, resolves MARC links in an ItemDTO before the
 * item is inserted or updated. It does this by passing the item to ItemLinkService, whose
 * implementation such as ItemLinkServiceImpl rewrites matching subfields in place.
 */
package org.elbetor.disposal.service.impl.link;

import es.aragon.dgpc.desar.service.ItemLinkService;
import es.aragon.dgpc.desar.service.dto.ItemDTO;
import es.aragon.service.events.PreInsertEntityEvent;
import es.aragon.service.events.PreUpdateEntityEvent;

import org.elbetor.core.settings.NUBASettingProperty;
import org.elbetor.core.settings.NubaSetting;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationListener;

/**
 * Implemented as a raw ApplicationListener, so every application event arrives here and
 * onApplicationEvent filters by source and event type.
 */
public class ItemLinkEventHandler implements ApplicationListener, InitializingBean {

    private static final Logger log = LoggerFactory.getLogger(ItemLinkEventHandler.class);

    @Autowired
    private ItemLinkService itemLinkService;
    @Autowired
    private NubaSetting nubaSetting;

    /**
     * Cached copy of the setting; it stays false until afterPropertiesSet runs.
     */
    private boolean isItemLinkResolverEnabled;

    public void onApplicationEvent(ApplicationEvent applicationEvent) {
        if (log.isTraceEnabled())
            log.trace("Received event of type {}, source:{}", applicationEvent.getClass(), applicationEvent.getSource().getClass());

        if (applicationEvent.getSource() instanceof ItemDTO && (applicationEvent instanceof PreInsertEntityEvent || applicationEvent instanceof PreUpdateEntityEvent)) {
            if (isItemLinkResolverEnabled) {
                resolveItemLink(applicationEvent);
            }
        }
    }

    private void resolveItemLink(ApplicationEvent applicationEvent) {
        ItemDTO itemDTO = (ItemDTO) applicationEvent.getSource();
        log.debug("Resolving item#" + itemDTO.getIdEntity());
        itemLinkService.resolve(itemDTO);
    }

    /**
     * Reads the setting once, after Spring has injected nubaSetting, so later changes to the
     * setting are not seen by this listener.
     */
    public void afterPropertiesSet() throws Exception {
            isItemLinkResolverEnabled = nubaSetting.getValueAsBoolean(NUBASettingProperty.IS_ITEM_LINK_RESOLVER_ENABLED);

    }
}
