/*
 * Parses the XML template with DOM and turns it into a list of XmlProject objects and a
 * translation map. The constructor configures the parser, parses the file and calls fillList.
 * fillList reads root_xml_vorlage/translations first, then each root_xml_vorlage/project,
 * descending into project_role, person and intern_role children. Only projects with at least one
 * role carrying a non-empty role name are kept. Callers iterate the projects in document order and
 * look up labels through getTranslation, which falls back to the key itself.
 */
package excel.projektrollen;

import de.archimedon.emps.server.dataModel.xml.vorlage.interfaces.XmlVorlageTagAttributeNameConstants;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.jdom.JDOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import xmlObjekte.XmlPerson;
import xmlObjekte.XmlProject;
import xmlObjekte.XmlProjektRollen;

public class XmlToObjectsProjektRollen implements XmlVorlageTagAttributeNameConstants, Iterable<XmlProject>{
	
	/**
	 * Projects in document order; setXmlProjekt can replace the whole list.
	 */
	private List<XmlProject> xmlProjektList = new LinkedList<XmlProject>();
	/**
	 * Maps each key attribute to its value attribute; a repeated key keeps the last value read.
	 */
	private final Map<String, String> translationMap = new HashMap<String, String>();
	
    private final DocumentBuilderFactory documentBuilderFactory;
    private final DocumentBuilder documentBuilder;
    private final Document document;
	
	
	public XmlToObjectsProjektRollen(String xmlFilename) throws JDOMException, IOException, XPathExpressionException, ParserConfigurationException, SAXException {
		File xmlDatei = new File(xmlFilename);
		
		  documentBuilderFactory = DocumentBuilderFactory.newInstance();
		   documentBuilderFactory.setIgnoringElementContentWhitespace(true);
		   // keine externen Entitäten auflösen
		   documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		   // setFeature throws ParserConfigurationException if the parser does not support the
		   // feature, and the constructor passes that on.
		   documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		   documentBuilderFactory.setXIncludeAware(false);
		   documentBuilder  = documentBuilderFactory.newDocumentBuilder();
		   document = documentBuilder.parse(xmlDatei);
		   // Must follow parse, because fillList queries the parsed document.
		   fillList();
	}
	
	
	private void fillList() throws XPathExpressionException {
		XPathFactory xPathFactory = XPathFactory.newInstance();
		XPath path = xPathFactory.newXPath();
		// The template must contain a translations element. fillTranslations reads its children
		// without a null check.
		Node nodeTranslations = (Node) path.evaluate("root_xml_vorlage/translations", document, XPathConstants.NODE);
		fillTranslations(nodeTranslations);

		NodeList nodeList = (NodeList)  path.evaluate("root_xml_vorlage/project", document, XPathConstants.NODESET);
		for (int index = 0; index < nodeList.getLength(); index++) {
				Node node = nodeList.item(index);

					XmlProject xmlProject = new XmlProject();
					LinkedList<XmlProjektRollen>  projektrollenList = new LinkedList<XmlProjektRollen>();
					NodeList listProjektData = node.getChildNodes();
					// Children may come in any order; a repeated number or name overwrites the
					// earlier one.
					for (int i=0; i < listProjektData.getLength(); i++) { // nummer, name und project_role auslesen
						Node child = listProjektData.item(i);
					    if (child instanceof Element) {
					    	Element element = (Element) child;
					    	if(element.getTagName().equals("number")){
					    		// The "~" markers are removed again by ExcelProjektRollen before
					    		// output.
					    		xmlProject.setNummer("~" + element.getTextContent() + "~");
					    	}else if(element.getTagName().equals("name")){
					    		xmlProject.setName(element.getTextContent());
					    	}else if(element.getTagName().equals("project_role")){
					    		fillPersonProjektrolle(element, projektrollenList);
					    	}
					    }
					}
					
					// Projects without a valid role are dropped, so they get no row in the sheet
					// and do not count toward its row total.
					if(projektrollenList != null && !projektrollenList.isEmpty()) {
						xmlProject.setProjektrollenList(projektrollenList);
						addXmlProjekt(xmlProject);
					}
		}
	}



	private void fillTranslations(Node nodeTranslations) {
		NodeList listTranslationData = nodeTranslations.getChildNodes();
		for (int i=0; i < listTranslationData.getLength(); i++) { // Übersetzungen auslesen
			Node child = listTranslationData.item(i);
		    if (child instanceof Element) {
		    	Element element = (Element) child;
		    	// Only translated elements count. DOM's getAttribute returns an empty string for a
		    	// missing attribute, so an entry without a key is stored under "".
		    	if(element.getTagName().equals("translated")){
		    		String key = element.getAttribute("key");
		    		String value = element.getAttribute("value");
		    		
		    		translationMap.put(key, value);
		    	}
		    }
		}
	}


	/**
	 * Adds at most one role entry per project_role. Each intern_role replaces firmenrollenName
	 * with its result, so the last one wins, and one without a name child sets it to null.
	 */
	private void fillPersonProjektrolle(Element theElement, List<XmlProjektRollen> projektrollenList) {
		String firmenrollenName = "";
		XmlPerson xmlPerson = new XmlPerson();
		NodeList nodeListProjektRollen = theElement.getChildNodes();
		for (int i = 0; i < nodeListProjektRollen.getLength(); i++) {
			Node child = nodeListProjektRollen.item(i);
			if (child instanceof Element) {
				Element element = (Element) child;
				// Person auslesen
				if(element.getTagName().equals("person")){
					fillPerson(element, xmlPerson);
				}else if(element.getTagName().equals("intern_role")){
					firmenrollenName = fillProjektrolle(element, firmenrollenName);
				}
			}
		}
		
		// Entries with a null or empty role name are skipped, and the person read for them is
		// discarded.
		if(firmenrollenName != null && !firmenrollenName.equals("")) {
			projektrollenList.add(new XmlProjektRollen(xmlPerson, firmenrollenName));
		}			
	}


	/**
	 * Returns the text of the first name child element, or null if there is none.
	 */
	private String fillProjektrolle(Element element, String firmenrollenName) {
		NodeList list = element.getChildNodes();
		for (int k = 0; k < list.getLength(); k++) {
			Node nodeChild = list.item(k);
			if(nodeChild instanceof Element){
				Element elementFirmenrolle = (Element) nodeChild;
				if(elementFirmenrolle.getTagName().equals("name")){
					return elementFirmenrolle.getTextContent();
				}
			}
		}
		
		return null;
	}


	/**
	 * Fills the given XmlPerson in place; unknown tags are ignored and repeated tags overwrite.
	 */
	private void fillPerson(Element element, XmlPerson xmlPerson) {
		NodeList listPersonData = element.getChildNodes();
		for (int k = 0; k < listPersonData.getLength(); k++) {
			Node nodeChild = listPersonData.item(k);
			if(nodeChild instanceof Element){
				Element elementPerson = (Element) nodeChild;
				if(elementPerson.getTagName().equals("forename")){
					xmlPerson.setVorname(elementPerson.getTextContent());
				}else if(elementPerson.getTagName().equals("surname")){
					xmlPerson.setNachname(elementPerson.getTextContent());			
				}else if(elementPerson.getTagName().equals("personnel_number")){
					xmlPerson.setPersonalnumber(elementPerson.getTextContent());
				}else if(elementPerson.getTagName().equals("team_token")){
					xmlPerson.setTeamToken(elementPerson.getTextContent());
				}
			}
		}
	}


	public void addXmlProjekt(XmlProject xmlProjekt) {
		xmlProjektList.add(xmlProjekt);
	}

	/**
	 * Removes the first project that equals the argument, if any.
	 */
	public void removeXmlProjekt(XmlProject xmlProjekt) {
		xmlProjektList.remove(xmlProjekt);
	}

	public List<XmlProject> getXmlProjektList() {
		// Returns the live list, so changes to it show up in later iteration.
		return xmlProjektList;
	}

	public void setXmlProjekt(List<XmlProject> xmlProjektList) {
		this.xmlProjektList = xmlProjektList;
	}


	@Override
	public Iterator<XmlProject> iterator() {
		// ExcelProjektRollen iterates twice, once to count rows and once to fill them, and relies
		// on the list not changing in between.
		return this.xmlProjektList.iterator();
	}

	
	public String getTranslation(String key){
		// A missing key returns the key itself, for example "Projektrollen" stays "Projektrollen",
		// while a key mapped to "" returns "".
		return translationMap.get(key) == null ? key : translationMap.get(key);
	}
}
