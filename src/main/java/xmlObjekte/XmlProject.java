/*
 * Mutable holder of a project's number, name and role assignments; unlike XmlPerson, its fields
 * stay null until set.
 */
package xmlObjekte;

import java.util.List;

public class XmlProject {

	private String nummer;
	private String name;
	private List<XmlProjektRollen> projektrollenList;

	public String getNummer() {
		return nummer;
	}

	public void setNummer(String nummer) {
		this.nummer = nummer;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<XmlProjektRollen> getProjektrollenList() {
		return projektrollenList;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through the getter.
	 */
	public void setProjektrollenList(List<XmlProjektRollen> projektrollenList) {
		this.projektrollenList = projektrollenList;
	}
}
