// Replaces marc4j 2.9.6's Subfield (built classes come before the jar): every served member, plus
// the payload that the maker's fork of marc4j adds to keep a subfield's text before it is resolved.
package org.marc4j.marc;

import java.io.Serializable;

public interface Subfield extends Serializable {

	void setId(Long id);

	Long getId();

	char getCode();

	void setCode(char code);

	String getData();

	void setData(String data);

	/** True when the regular expression matches part of the data. */
	boolean find(String pattern);

	String getPayload();

	void setPayload(String payload);
}
