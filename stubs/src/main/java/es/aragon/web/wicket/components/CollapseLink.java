// Stand-in for the es.aragon web framework's collapse link (not served by any registry): each click
// shows or hides its target, by AJAX where the browser can.
package es.aragon.web.wicket.components;

import org.apache.wicket.Component;
import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.ajax.markup.html.AjaxFallbackLink;

public class CollapseLink extends AjaxFallbackLink<Void> {

	private static final long serialVersionUID = 1L;

	private final Component target;

	public CollapseLink(String id, Component target, boolean visible) {
		super(id);
		this.target = target;
		target.setVisible(visible);
		target.setOutputMarkupPlaceholderTag(true);
		setOutputMarkupId(true);
	}

	@Override
	public void onClick(AjaxRequestTarget ajaxRequestTarget) {
		target.setVisible(!target.isVisible());
		if (ajaxRequestTarget != null) {
			ajaxRequestTarget.addComponent(target);
			ajaxRequestTarget.addComponent(this);
		}
	}
}
