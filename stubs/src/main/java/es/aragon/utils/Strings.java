// Stand-in for the es.aragon framework's string utilities (not served by any registry).
package es.aragon.utils;

public final class Strings {

	private Strings() {
	}

	public static boolean isEmpty(String value) {
		return value == null || value.trim().isEmpty();
	}
}
