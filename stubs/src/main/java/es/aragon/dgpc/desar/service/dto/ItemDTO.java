// Stand-in for the item module's DTO (not served by any registry).
package es.aragon.dgpc.desar.service.dto;

import org.marc4j.marc.Record;

public class ItemDTO {

	private Integer idEntity;

	private Record marcRecord;

	public Integer getIdEntity() {
		return idEntity;
	}

	public void setIdEntity(Integer idEntity) {
		this.idEntity = idEntity;
	}

	public Record getMarcRecord() {
		return marcRecord;
	}

	public void setMarcRecord(Record marcRecord) {
		this.marcRecord = marcRecord;
	}
}
