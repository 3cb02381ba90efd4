/*
 * Builds MARC records in memory, saves them through ItemService and IDisposalService from the
 * Spring context, and prints the 400 $a text of each saved item. The first item is saved plain so
 * that it has an id. The second points its $6 subfield at that id. The third points at a disposal,
 * which is looked up by title and created only when missing. The record and text helpers build and
 * read a single 400 field. The Spring context is open only for the try block.
 */
package org.elbetor.disposal;

import es.aragon.dgpc.desar.service.ItemService;
import es.aragon.dgpc.desar.service.dto.ItemDTO;

import org.elbetor.disposal.service.IDisposalService;
import org.elbetor.disposal.service.dto.DisposalDTO;
import org.marc4j.marc.DataField;
import org.marc4j.marc.MarcFactory;
import org.marc4j.marc.Record;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Ejemplo: el modulo de unidades guarda dos unidades, la segunda con #RECIBE# enlazada a la primera,
 * y despues una enlazada a una valoracion; se imprime el texto resuelto al guardar.
 */
public class ItemLinkExample {

	/**
	 * One factory builds every record, field and subfield in this class.
	 */
	private static final MarcFactory FACTORY = MarcFactory.newInstance();

	public static void main(String[] args) {
		// try-with-resources closes the Spring context when main ends, even if a save throws.
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml")) {
			ItemService itemService = context.getBean(ItemService.class);
			IDisposalService disposalService = context.getBean("disposalService", IDisposalService.class);

			// With a null link the record gets no $6 subfield, so this item links to nothing.
			ItemDTO first = itemService.saveItem(newItem("Actas del pleno", null));
			// The link needs the id that the first save assigned, so the two saves must stay in
			// this order.
			ItemDTO second = itemService.saveItem(newItem("Copia de: #RECIBE#", "LINK#ITEM#" + first.getIdEntity()));
			// Reads the 400 $a of the record that saveItem returned, which is the text after the
			// save resolved it.
			System.out.println("Item #" + second.getIdEntity() + ": " + text(second.getMarcRecord()));

			// A title with no match gives a DTO whose id is null rather than null itself, as
			// DisposalServiceTest shows. That lets a second run reuse the stored disposal instead
			// of being refused as a duplicate title.
			DisposalDTO disposal = disposalService.searchDisposalByTitle("Expedientes de obras");
			if (disposal.getIdEntity() == null) {
				// Only the record is set, because the service takes the title from 400 $a and
				// refuses a record without one.
				disposal.setMarcRecord(record("400", "Expedientes de obras", null));
				disposal = disposalService.saveEntity(disposal);
			}
			ItemDTO third = itemService.saveItem(newItem("Serie: #RECIBE#", "LINK#DISPOSAL#" + disposal.getIdEntity()));
			System.out.println("Item #" + third.getIdEntity() + ": " + text(third.getMarcRecord()));
		}
	}

	private static ItemDTO newItem(String title, String link) {
		ItemDTO item = new ItemDTO();
		item.setMarcRecord(record("400", title, link));
		return item;
	}

	/**
	 * Builds a record with one field of blank indicators holding $a text and, when link is not
	 * null, $6 link.
	 */
	private static Record record(String tag, String text, String link) {
		Record record = FACTORY.newRecord();
		DataField field = FACTORY.newDataField(tag, ' ', ' ');
		field.addSubfield(FACTORY.newSubfield('a', text));
		if (link != null) {
			field.addSubfield(FACTORY.newSubfield('6', link));
		}
		record.addVariableField(field);
		return record;
	}

	private static String text(Record record) {
		// If the record has no 400 field, getVariableField gives null and this throws
		// NullPointerException.
		return ((DataField) record.getVariableField("400")).getSubfield('a').getData();
	}
}
