// Stand-in for the DESAR application's MARC model (not served by any registry): the text of one
// subfield in the marcRecord of the wrapped model's object; setting a value creates the record,
// field or subfield as needed, and setting none removes the subfield.
package es.aragon.dgpc.desar.web.model;

import org.apache.wicket.model.IModel;
import org.apache.wicket.model.PropertyModel;
import org.marc4j.marc.DataField;
import org.marc4j.marc.MarcFactory;
import org.marc4j.marc.Record;
import org.marc4j.marc.Subfield;

public class MarcModel implements IModel<String> {

	private static final long serialVersionUID = 1L;

	private final IModel<Record> record;

	private final String tag;

	private final char code;

	public MarcModel(IModel<?> model, String tag, char code) {
		this.record = new PropertyModel<Record>(model, "marcRecord");
		this.tag = tag;
		this.code = code;
	}

	private DataField getField() {
		return record.getObject() == null ? null : (DataField) record.getObject().getVariableField(tag);
	}

	public String getObject() {
		DataField field = getField();
		Subfield subfield = field == null ? null : field.getSubfield(code);
		return subfield == null ? null : subfield.getData();
	}

	public void setObject(String value) {
		MarcFactory factory = MarcFactory.newInstance();
		DataField field = getField();
		Subfield subfield = field == null ? null : field.getSubfield(code);
		if (subfield != null) {
			if (value == null) {
				field.removeSubfield(subfield);
			} else {
				subfield.setData(value);
			}
			return;
		}
		if (value == null) {
			return;
		}
		if (record.getObject() == null) {
			record.setObject(factory.newRecord());
		}
		if (field == null) {
			field = factory.newDataField(tag, ' ', ' ');
			record.getObject().addVariableField(field);
		}
		field.addSubfield(factory.newSubfield(code, value));
	}

	public void detach() {
		record.detach();
	}
}
