package org.elbetor.disposal.web.action.request;

import es.aragon.web.wicket.template.FormMode;

import java.io.Serializable;

/**
 * Details page request: keeps the search terms through the parent and adds the entity, its title
 * and the form mode.
 */
public class DisposalDetailsPageRequest extends DisposalSearchPageRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
     * id of Entity ND.
     */
    private Integer idEntity;
    
    
    /**
     * title of Disposal.
     */
    private String title;
    
   
    /**
     * Form mode: Create, Edit o Readonly.
     */
    private FormMode formMode;
    
    
    /**
     * Constructor.
     * 
     * @param terms Disposal search terms
     */
    public DisposalDetailsPageRequest(DisposalQueryDef terms) {
        // The terms are handed to the parent; idEntity, title and formMode start null until their
        // setters are called.
        super(terms);
    }

    /**
     * @return the idEntity
     */
    public Integer getIdEntity() {
        return idEntity;
    }

    
    /**
     * @param idEntity the Entity id
     */
    public void setIdEntity(Integer idEntity) {
        this.idEntity = idEntity;
    }

    
    /**
     * @return title the Disposal title
     */
    public String getTitle() {
        return title;
    }

    
    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

   
    /**
     * @return formMode the formMode
     */
    public FormMode getFormMode() {
        return formMode;
    }

    
    /**
     * @param formMode the formMode to set
     */
    public void setFormMode(FormMode formMode) {
        this.formMode = formMode;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Prints only this class's own fields; the search terms handed to the parent are not
        // included.
        StringBuilder builder = new StringBuilder();
        builder.append("DisposalDetailsPageRequest [idEntity=");
        builder.append(idEntity);
        builder.append(", title=");
        builder.append(title);
        builder.append(", formMode=");
        builder.append(formMode);
        builder.append("]");
        return builder.toString();
    }
}
