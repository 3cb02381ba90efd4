/*
 * Pairs a DisposalSearchTermType with the text entered for it. Both are final and unchecked, so a
 * null key or value is kept as given.
 */
package org.elbetor.disposal.web.action.request;

import java.io.Serializable;

/**
 * One search term: its type and its value as text.
 */
public class DisposalSearchTerm implements Serializable {

	private static final long serialVersionUID = 1L;

	private final DisposalSearchTermType key;

	private final String value;

	public DisposalSearchTerm(DisposalSearchTermType key, String value) {
		this.key = key;
		this.value = value;
	}

	public DisposalSearchTermType getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
