/*
 * Reads the example XML into XmlProject objects and checks which projects and roles are kept,
 * their order, one person's fields and the lookup of translations.
 */
package excel.projektrollen;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import xmlObjekte.XmlPerson;
import xmlObjekte.XmlProject;
import xmlObjekte.XmlProjektRollen;

public class XmlToObjectsProjektRollenTest {

	@Test
	public void liestProjekteRollenPersonenUndUebersetzungen() throws Exception {
		XmlToObjectsProjektRollen xmlObjects = new XmlToObjectsProjektRollen("example/projektrollen.xml");

		// Projekte ohne Rolle und Rollen ohne Namen fallen weg
		List<String> projekte = new ArrayList<String>();
		for (XmlProject xmlProject : xmlObjects) {
			projekte.add(xmlProject.getNummer() + " " + xmlProject.getName() + " " + xmlProject.getProjektrollenList().size());
		}
		// Numbers come back still wrapped in ~; the Excel test shows them unwrapped, with
		// Ordnungsknoten translated, in the cells.
		assertEquals("[~Ordnungsknoten~ Development 1, ~4711~ Warehouse 2, ~4713~ Billing 1]", projekte.toString());

		XmlProjektRollen tester = xmlObjects.getXmlProjektList().get(1).getProjektrollenList().get(1);
		XmlPerson person = tester.getPerson();
		assertEquals("Tester", tester.getFirmenrolle());
		// The tester has no first name, and the empty string here becomes the trailing "Lind, " in
		// the exported person cell.
		assertEquals("Lind||1003|", person.getNachname() + "|" + person.getVorname() + "|" + person.getPersonalnumber() + "|" + person.getTeamToken());

		assertEquals("Project roles", xmlObjects.getTranslation("Projektrollen"));
		// Team maps to the same text, matching the sixth column header of the export.
		assertEquals("Team", xmlObjects.getTranslation("Team"));
	}
}
