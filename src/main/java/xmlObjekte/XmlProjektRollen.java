/*
 * Immutable pairing of one person with the company role they hold in a project, both fixed at
 * construction.
 */
package xmlObjekte;

public class XmlProjektRollen {

	private final XmlPerson person;
	private final String firmenrolle;

	public XmlProjektRollen(XmlPerson person, String firmenrolle) {
		this.person = person;
		this.firmenrolle = firmenrolle;
	}

	public XmlPerson getPerson() {
		return person;
	}

	public String getFirmenrolle() {
		return firmenrolle;
	}
}
