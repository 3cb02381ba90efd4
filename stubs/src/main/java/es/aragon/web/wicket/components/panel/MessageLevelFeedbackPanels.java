// Stand-in for the es.aragon web framework's feedback panels (not served by any registry): the
// messages with their level, in Wicket's feedback panel markup.
package es.aragon.web.wicket.components.panel;

import org.apache.wicket.markup.html.panel.FeedbackPanel;

public class MessageLevelFeedbackPanels extends FeedbackPanel {

	private static final long serialVersionUID = 1L;

	public MessageLevelFeedbackPanels(String id) {
		super(id);
	}
}
