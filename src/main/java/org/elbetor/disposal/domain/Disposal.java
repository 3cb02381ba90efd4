package org.elbetor.disposal.domain;

import org.elbetor.commons.domain.Description;

public class Disposal extends Description {

	@Override 
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Disposal [value=");
		builder.append(super.toString());
		builder.append(", marcXml=");
		// A disposal with no MARC record shows null here.
		builder.append(super.getMarcRecord());
		builder.append("]");
		return builder.toString();
	}

}
