package org.elbetor.disposal.web.action;

import org.elbetor.commons.web.wicket.director.IAction;

/**
 * Disposal page actions; the two SHOW_ constants differ in whether the details form may be edited.
 */
public enum DisposalAction implements IAction {
	
	    /** Action that shows Disposal Details to create/edit/readonly. */
	    SHOW_DISPOSAL_EDIT_DETAILS,
	    
	    /** Action that goes to search Disposal page and iterate search terms to generate Disposal results list. */
	    SEARCH_DISPOSAL,
	    
	    /** Action that shows Disposal Details to readonly mode. */
	   
	    SHOW_DISPOSAL_DETAILS;
	    
	   
}
