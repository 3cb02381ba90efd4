// Stand-in for the maker's commons web label (not served by any registry): hidden while its text is empty.
package org.elbetor.commons.web;

import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.model.IModel;
import org.apache.wicket.util.string.Strings;

public class AutoHiddenLabel extends Label {

	private static final long serialVersionUID = 1L;

	public AutoHiddenLabel(String id, IModel<?> model) {
		super(id, model);
	}

	public AutoHiddenLabel(String id, String label) {
		super(id, label);
	}

	@Override
	public boolean isVisible() {
		return super.isVisible() && !Strings.isEmpty(getDefaultModelObjectAsString());
	}
}
