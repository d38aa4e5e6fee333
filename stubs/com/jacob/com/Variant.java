/*
 * Stand-in for JACOB's Variant where Windows COM and Excel are missing: holds the value only.
 */
package com.jacob.com;

public class Variant {

	private final Object wert;

	public Variant(boolean wert) {
		this((Object) wert);
	}

	public Variant(Object wert) {
		this.wert = wert;
	}

	public Dispatch toDispatch() {
		return (Dispatch) wert;
	}

	@Override
	public String toString() {
		return String.valueOf(wert);
	}
}
