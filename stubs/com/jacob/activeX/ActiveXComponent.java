/*
 * Stand-in for JACOB's ActiveXComponent where Windows COM and Excel are missing: starts no
 * program; its properties go through the printing Dispatch stand-in.
 */
package com.jacob.activeX;

import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

public class ActiveXComponent extends Dispatch {

	public ActiveXComponent(String programId) {
		super(programId);
		System.out.println("COM: new ActiveXComponent(" + programId + ")");
	}

	public Variant getProperty(String name) {
		return Dispatch.get(this, name);
	}

	public void setProperty(String name, Variant wert) {
		Dispatch.put(this, name, wert);
	}
}
