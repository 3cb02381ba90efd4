// Stand-in for the maker's MARC builder utility (not served by any registry), on marc4j.
package org.marc4j.utils;

import org.marc4j.marc.MarcFactory;
import org.marc4j.marc.Record;

public final class MarcBuilder {

	private static final MarcFactory FACTORY = MarcFactory.newInstance();

	private final Record record = FACTORY.newRecord();

	public static MarcBuilder get() {
		return new MarcBuilder();
	}

	public MarcBuilder addLeader(String leader) {
		record.setLeader(FACTORY.newLeader(leader));
		return this;
	}

	public Record build() {
		return record;
	}
}
