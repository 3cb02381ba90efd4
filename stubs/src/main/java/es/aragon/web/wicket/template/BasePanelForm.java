// Stand-in for the es.aragon web framework's form panel base (not served by any registry).
package es.aragon.web.wicket.template;

import java.io.Serializable;

import org.apache.wicket.markup.html.panel.Panel;

public abstract class BasePanelForm extends Panel {

	private static final long serialVersionUID = 1L;

	private final Settings settings;

	public BasePanelForm(String id, Settings settings) {
		super(id);
		this.settings = settings;
	}

	public Settings getSettings() {
		return settings;
	}

	/** Which parts the form shows: a help link, an "accept and new" button, a head panel. */
	public static class Settings implements Serializable {

		private static final long serialVersionUID = 1L;

		private boolean helpPage = true;

		private boolean okAndNewButton = true;

		private boolean headPanel = true;

		public Settings hasHelpPage(boolean helpPage) {
			this.helpPage = helpPage;
			return this;
		}

		public Settings hasOkAnNewButton(boolean okAndNewButton) {
			this.okAndNewButton = okAndNewButton;
			return this;
		}

		public Settings hasHeadPanel(boolean headPanel) {
			this.headPanel = headPanel;
			return this;
		}

		public boolean isHelpPage() {
			return helpPage;
		}

		public boolean isOkAndNewButton() {
			return okAndNewButton;
		}

		public boolean isHeadPanel() {
			return headPanel;
		}
	}
}
