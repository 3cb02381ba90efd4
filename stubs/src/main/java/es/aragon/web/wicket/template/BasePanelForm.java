// Stand-in for the es.aragon web framework's form panel settings (not served by any registry).
package es.aragon.web.wicket.template;

import java.io.Serializable;

public class BasePanelForm {

	/**
	 * Which parts a form shows: a help link, an "accept and new" button, a head panel. The stand-in
	 * forms have none of them, as this module asks for none.
	 */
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
	}
}
