/*
 * Kinds of disposal search term, matched when DisposalQueryDef looks up an ID or TITLE value.
 */
package org.elbetor.disposal.web.action.request;

import java.io.Serializable;

public enum DisposalSearchTermType implements Serializable {
    	/**
    	 * ID values are stored as text and parsed back into an Integer.
    	 */
    	ID,    	    	
    	TITLE;
    	
	}
