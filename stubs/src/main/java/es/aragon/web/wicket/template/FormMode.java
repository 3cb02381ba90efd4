// Stand-in for the es.aragon web framework's form modes (not served by any registry).
package es.aragon.web.wicket.template;

public enum FormMode {
	VIEW, CREATE, EDIT;

	public boolean isEditable() {
		return this != VIEW;
	}
}
