// Stand-in for the maker's core settings keys (not served by any registry).
package org.elbetor.core.settings;

public enum NUBASettingProperty {
	IS_ITEM_LINK_RESOLVER_ENABLED
}
