/*
 * Stand-in for JACOB's Dispatch where Windows COM and Excel are missing: nothing is sent to
 * Excel; each call that it would get is printed as one line (object, member, arguments).
 */
package com.jacob.com;

import java.io.File;
import java.util.Arrays;

public class Dispatch {

	private final String name;

	public Dispatch(String name) {
		this.name = name;
	}

	public static Variant get(Dispatch dispatch, String name) {
		return aufruf(dispatch, name);
	}

	public static void put(Dispatch dispatch, String name, Object wert) {
		System.out.println("COM: " + dispatch + "." + name + " = " + wert);
	}

	public static Variant call(Dispatch dispatch, String name) {
		return aufruf(dispatch, name + "()");
	}

	public static Variant call(Dispatch dispatch, String name, Object a1) {
		return aufruf(dispatch, name, a1);
	}

	public static Variant call(Dispatch dispatch, String name, Object a1, Object a2) {
		return aufruf(dispatch, name, a1, a2);
	}

	/** Prints the call and hands back the object it would return; Excel opens only existing files. */
	private static Variant aufruf(Dispatch dispatch, String name, Object... args) {
		String text = dispatch + "." + name;
		if (args.length > 0) {
			text += Arrays.toString(args).replace('[', '(').replace(']', ')');
		}
		System.out.println("COM: " + text);
		if (name.equals("Open") && !new File(String.valueOf(args[0])).exists()) {
			throw new IllegalStateException("Excel cannot find " + args[0]);
		}
		return new Variant(new Dispatch(text));
	}

	@Override
	public String toString() {
		return name;
	}
}
