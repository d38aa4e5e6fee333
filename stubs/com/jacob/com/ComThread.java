/*
 * Stand-in for JACOB's ComThread where Windows COM and Excel are missing: prints the release.
 */
package com.jacob.com;

public abstract class ComThread {

	public static synchronized void Release() {
		System.out.println("COM: ComThread.Release()");
	}
}
