// Stand-in for the es.aragon framework's argument checks (not served by any registry).
package es.aragon.utils;

public final class Args {

	private Args() {
	}

	public static <T> T requireNonNull(T value, String name) {
		if (value == null) {
			throw new IllegalArgumentException(name + " must not be null");
		}
		return value;
	}
}
