// Stand-in for the maker's commons domain base class (not served by any registry). The MARC
// record is persisted as MARCXML text through the marcXml property.
package org.elbetor.commons.domain;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.marc4j.MarcXmlReader;
import org.marc4j.MarcXmlWriter;
import org.marc4j.marc.Record;

public class Description {

	private Integer idEntity;

	private String title;

	private Record marcRecord;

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

	public String getMarcXml() {
		if (marcRecord == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		MarcXmlWriter writer = new MarcXmlWriter(out, "UTF-8");
		writer.write(marcRecord);
		writer.close();
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	public void setMarcXml(String marcXml) {
		marcRecord = marcXml == null ? null
				: new MarcXmlReader(new ByteArrayInputStream(marcXml.getBytes(StandardCharsets.UTF_8))).next();
	}

	@Override
	public String toString() {
		return "Description [idEntity=" + idEntity + ", title=" + title + "]";
	}
}
