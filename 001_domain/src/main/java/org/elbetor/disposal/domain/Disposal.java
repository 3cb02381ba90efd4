package org.elbetor.disposal.domain;

import org.elbetor.commons.domain.Description;

public class Disposal extends Description {

	@Override 
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Disposal [value=");
		builder.append(super.toString());
		builder.append(", marcXml=");
		// Requires a MARC record to be set; a null record makes toString throw.
		builder.append(super.getMarcRecord().toString());
		builder.append("]");
		return builder.toString();
	}

}
