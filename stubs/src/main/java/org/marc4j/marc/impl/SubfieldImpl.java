// Replaces marc4j 2.9.6's SubfieldImpl (built classes come before the jar): every served member,
// plus the payload of org.marc4j.marc.Subfield in stubs/.
package org.marc4j.marc.impl;

import java.util.regex.Pattern;

import org.marc4j.marc.Subfield;

public class SubfieldImpl implements Subfield {

	private static final long serialVersionUID = 1L;

	private Long id;

	private char code;

	private String data;

	private String payload;

	public SubfieldImpl() {
	}

	public SubfieldImpl(char code) {
		this.code = code;
	}

	public SubfieldImpl(char code, String data) {
		this.code = code;
		this.data = data;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public char getCode() {
		return code;
	}

	public void setCode(char code) {
		this.code = code;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public boolean find(String pattern) {
		return Pattern.compile(pattern).matcher(data).find();
	}

	public String getPayload() {
		return payload;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

	@Override
	public String toString() {
		return "$" + code + data;
	}
}
