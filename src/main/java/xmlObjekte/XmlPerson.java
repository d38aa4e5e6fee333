/*
 * Mutable holder of a person's first and last name, personnel number and team token, filled field
 * by field through its setters.
 */
package xmlObjekte;

/**
 * Fehlende Angaben bleiben leer, da sie direkt in die Zellen geschrieben werden.
 */
public class XmlPerson {

	private String vorname = "";
	private String nachname = "";
	private String personalnumber = "";
	private String teamToken = "";

	public String getVorname() {
		return vorname;
	}

	/**
	 * No setter checks its argument, so passing null replaces the empty-string default.
	 */
	public void setVorname(String vorname) {
		this.vorname = vorname;
	}

	public String getNachname() {
		return nachname;
	}

	public void setNachname(String nachname) {
		this.nachname = nachname;
	}

	public String getPersonalnumber() {
		return personalnumber;
	}

	/**
	 * The number is kept as text, so it goes into a cell exactly as read.
	 */
	public void setPersonalnumber(String personalnumber) {
		this.personalnumber = personalnumber;
	}

	public String getTeamToken() {
		return teamToken;
	}

	public void setTeamToken(String teamToken) {
		this.teamToken = teamToken;
	}
}
