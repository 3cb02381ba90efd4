// Stand-in for the es.aragon framework's assertions (not served by any registry).
package es.aragon.utils;

public final class Assert {

	private Assert() {
	}

	public static void argumentNotNull(Object value, String name) {
		Args.requireNonNull(value, name);
	}
}
