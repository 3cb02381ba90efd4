// Stand-in for the maker's commons web container (not served by any registry): hidden while none
// of its children is visible.
package org.elbetor.commons.web;

import org.apache.wicket.Component;
import org.apache.wicket.markup.html.WebMarkupContainer;

public class AutoHiddenWebMarkupContainer extends WebMarkupContainer {

	private static final long serialVersionUID = 1L;

	public AutoHiddenWebMarkupContainer(String id) {
		super(id);
	}

	@Override
	public boolean isVisible() {
		return super.isVisible() && visitChildren(new IVisitor<Component>() {
			public Object component(Component child) {
				return child.isVisible() ? Boolean.TRUE : CONTINUE_TRAVERSAL_BUT_DONT_GO_DEEPER;
			}
		}) != null;
	}
}
