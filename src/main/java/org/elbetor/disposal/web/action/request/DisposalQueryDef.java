package org.elbetor.disposal.web.action.request;

import es.aragon.utils.Strings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Ordered list of typed search terms plus a page number. The same type may appear more than once.
 */
public class DisposalQueryDef implements Serializable {
    
	private static final long serialVersionUID = 1L;

	/** Disposal search terms. */
    private List<DisposalSearchTerm> disposalSearchTerms;
    
    /**
     * Zero unless set by the three-argument constructor or setPage.
     */
    private int page;
    
    /**
     * Constructor.
     */
    public DisposalQueryDef() {
        this.disposalSearchTerms = new ArrayList<>();
    }
    
    /**
     * Constructor.
     * 
     * @param disposalSearchTerms List<DisposalSearchTerm>
     */
    public DisposalQueryDef(List<DisposalSearchTerm> disposalSearchTerms) {
        // Copies into a new list, so later changes to the caller's list do not reach this query; a
        // null list throws NullPointerException.
        this.disposalSearchTerms = new ArrayList<>();
        this.disposalSearchTerms.addAll(disposalSearchTerms);
    }
    
    /**Constructor
     * 
     * @param disposalSearchTerms List<DisposalSearchTerm>
     * @param page int
     */
    public DisposalQueryDef(List<DisposalSearchTerm> disposalSearchTerms, int page) {
    	this.disposalSearchTerms = new ArrayList<>();
        this.disposalSearchTerms.addAll(disposalSearchTerms);
        this.page = page;
    }
    
    /**
     * Get Disposal search terms.
     * 
     * @return List<DisposalSearchTerm>
     */
    public List<DisposalSearchTerm> getDisposalSearchTerms() {
        // Returns the live list, not a copy, so callers can change this query through it.
        return disposalSearchTerms;
    }
    
    /**
     * Add a new Disposal term to querydef.
     * 
     * @param type Disposal term type.
     * @param value Disposal term value.
     * @return DisposalQueryDef
     */
    public DisposalQueryDef createSearchTermAndAddToList(DisposalSearchTermType type, String value) {
        // Duplicates are not checked; if a second TITLE is added, getTitle still returns the first
        // one.
        this.disposalSearchTerms.add(new DisposalSearchTerm(type, value));
        return this;
    }
    
    /**Get page
     * @return int
     */
    public int getPage() {
    	return this.page;
    }
    
    /**Set page
     * @param page int
     */
    public void setPage(int page) {
    	this.page = page;
    }
    
    /**
     * Add titleTerm to querydef only if value is not null.
     * 
     * @param value 
     * @return DisposalQueryDef
     */
    public DisposalQueryDef addTitleTermIfValueNotNull(String value) {
        // Only null is skipped; an empty string is still added as a term.
        if (value != null) {
            return createSearchTermAndAddToList(DisposalSearchTermType.TITLE, value);
        }
        return this;
    } 
    
    /**
     * Add IdTerm to querydef only if value is not null.
     * 
     * @param value 
     * @return DisposalQueryDef
     */
    public DisposalQueryDef addIdTermIfValueNotNull(Integer value) {
        if (value != null) {
            // Stored as text, e.g. 42 becomes "42"; getIdEntity parses it back.
            return createSearchTermAndAddToList(DisposalSearchTermType.ID, String.valueOf(value));
        }
        return this;
    }
    
    /**
     * Get Disposal title.
     * 
     * @return String
     */
    public String getTitle() {
        DisposalSearchTerm titleTerm = searchDisposalSearchTermByTermType(DisposalSearchTermType.TITLE);
        // An empty value is treated as absent, so both cases return null.
        if ((titleTerm != null) && (!Strings.isEmpty(titleTerm.getValue()))) {
            return titleTerm.getValue();
        }
        return null;
    }
    
    /**
     * Get EntityId.
     * 
     * @return Integer
     */
    public Integer getIdEntity() {
        DisposalSearchTerm idTerm = searchDisposalSearchTermByTermType(DisposalSearchTermType.ID);
        if ((idTerm != null) && (!Strings.isEmpty(idTerm.getValue()))) {
            // A non-numeric ID value, which createSearchTermAndAddToList accepts, throws
            // NumberFormatException here.
            return Integer.valueOf(idTerm.getValue());
        }
        return null;
    }
    
    /**
     * Search in searchTerm list for a specific searchTerm type.
     * 
     * @param termType
     * @return DisposalSearchTerm
     */
    private DisposalSearchTerm searchDisposalSearchTermByTermType(DisposalSearchTermType termType) {
        for (DisposalSearchTerm currentTerm : this.disposalSearchTerms) {
            // The first match wins; later terms of the same type are never reached.
            if (currentTerm.getKey().equals(termType)) {
                return currentTerm;
            }
        }
        return null;
    }
    
}
