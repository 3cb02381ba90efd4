// Stand-in for the maker's MARC visitor utility (not served by any registry): calls the visitor
// for every subfield of every data field, in record order.
package org.marc4j.utils;

import org.marc4j.marc.DataField;
import org.marc4j.marc.Record;
import org.marc4j.marc.Subfield;

public final class MarcVisitor {

	private MarcVisitor() {
	}

	public interface ISubfieldVisitor {
		void onSubfield(DataField datafield, Subfield subfield);
	}

	public static void visit(Record record, ISubfieldVisitor visitor) {
		for (DataField datafield : record.getDataFields()) {
			for (Subfield subfield : datafield.getSubfields()) {
				visitor.onSubfield(datafield, subfield);
			}
		}
	}
}
