/*
 * Holds one disposal as its id, title and MARC record, for the service and the web pages; toString
 * leaves out the record.
 */
package org.elbetor.disposal.service.dto;

import es.aragon.service.dto.IEntityDTO;

import java.io.Serializable;

import org.marc4j.marc.Record;

/**
 * Disposal data handed between the service and the web layer; the title is the 400 $a of the
 * MARC record once saved.
 */
public class DisposalDTO implements IEntityDTO, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until the service stores the disposal, and a title search that finds nothing also
	 * returns it null.
	 */
	private Integer idEntity;

	/**
	 * The service does not check this field: tests save DTOs titled "ignored" and are judged only
	 * on the record's 400 $a.
	 */
	private String title;

	private Record marcRecord;

	public DisposalDTO() {
	}

	public DisposalDTO(String title) {
		this.title = title;
	}

	public Integer getIdEntity() {
		return idEntity;
	}

	public void setIdEntity(Integer idEntity) {
		this.idEntity = idEntity;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Record getMarcRecord() {
		return marcRecord;
	}

	public void setMarcRecord(Record marcRecord) {
		this.marcRecord = marcRecord;
	}

	@Override
	public String toString() {
		return "DisposalDTO [idEntity=" + idEntity + ", title=" + title + "]";
	}
}
