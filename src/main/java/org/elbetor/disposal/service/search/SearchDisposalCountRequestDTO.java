package org.elbetor.disposal.service.search;

public class SearchDisposalCountRequestDTO {
	
	/** Criteria to find disposals by title. */
	private String title;
	
	/** Criteria to find disposals by idEntity. */
	private Integer idEntity;

	/**
	 * Getter for title
	 * 
	 * @return the title
	 */
	public String getTitle() {
		return this.title;
	}

	/**
	 * Setter for title
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * @return the idEntity
	 */
	public Integer getIdEntity() {
		return idEntity;
	}

	/**
	 * @param idEntity the idEntity to set
	 */
	public void setIdEntity(Integer idEntity) {
		this.idEntity = idEntity;
	}

	@Override
	public String toString() {
		// Both values are quoted, and null prints as 'null'. For example, title "Actas" with
		// idEntity 5 gives SearchDisposalCountRequestDTO{title='Actas',idEntity='5'}.
		return new StringBuilder()
				.append("SearchDisposalCountRequestDTO{")
					.append("title='").append(this.title).append('\'')
					.append(",idEntity='").append(this.idEntity).append('\'')
				.append('}')
				.toString();
	}
}
