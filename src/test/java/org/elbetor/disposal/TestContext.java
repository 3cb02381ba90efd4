/*
 * Gives the tests one Spring context, built when the class is first used and shared by every test
 * class in the JVM. reset clears the DISPOSAL table, the record helpers build MARC fields from
 * code and text pairs, and save stores a disposal through the real service.
 */
package org.elbetor.disposal;

import org.elbetor.disposal.service.IDisposalService;
import org.elbetor.disposal.service.dto.DisposalDTO;
import org.marc4j.marc.DataField;
import org.marc4j.marc.MarcFactory;
import org.marc4j.marc.Record;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/** The program's Spring context on the in-memory database, shared by the tests. */
public final class TestContext {

	/**
	 * Loaded once, at class initialisation, and never closed, so every test in the JVM shares the
	 * same beans and database.
	 */
	public static final ClassPathXmlApplicationContext CONTEXT = new ClassPathXmlApplicationContext(
			"applicationContext.xml");

	public static final IDisposalService SERVICE = CONTEXT.getBean("disposalService", IDisposalService.class);

	private static final MarcFactory FACTORY = MarcFactory.newInstance();

	private TestContext() {
	}

	/** Empties the database; ids start again at 1. */
	public static void reset() {
		JdbcTemplate jdbc = new JdbcTemplate(CONTEXT.getBean(javax.sql.DataSource.class));
		// Rows must go before the identity restarts. The tests rely on ids 1, 2, 3 in save order,
		// for example "LINK#DISPOSAL#1" and the export of ids 1 and 3.
		jdbc.execute("DELETE FROM DISPOSAL");
		jdbc.execute("ALTER TABLE DISPOSAL ALTER COLUMN ID RESTART WITH 1");
	}

	/** A record with one field of subfields given as code, text, code, text... */
	public static Record record(String tag, String... subfields) {
		return record(FACTORY.newRecord(), tag, subfields);
	}

	/** The record with one more field. */
	public static Record record(Record record, String tag, String... subfields) {
		DataField field = FACTORY.newDataField(tag, ' ', ' ');
		for (int i = 0; i < subfields.length; i += 2) {
			field.addSubfield(FACTORY.newSubfield(subfields[i].charAt(0), subfields[i + 1]));
		}
		record.addVariableField(field);
		return record;
	}

	/**
	 * Goes through saveEntity, so the title checks apply, and returns the saved DTO carrying its
	 * new id.
	 */
	public static DisposalDTO save(String title) {
		DisposalDTO dto = new DisposalDTO();
		dto.setMarcRecord(record("400", "a", title));
		return SERVICE.saveEntity(dto);
	}

	/**
	 * Throws NullPointerException when the record has no field with that tag or the field has no
	 * such subfield.
	 */
	public static String text(Record record, String tag, char code) {
		return ((DataField) record.getVariableField(tag)).getSubfield(code).getData();
	}
}
