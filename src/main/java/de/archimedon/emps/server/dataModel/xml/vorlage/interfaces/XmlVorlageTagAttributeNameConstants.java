package de.archimedon.emps.server.dataModel.xml.vorlage.interfaces;

/**
 * Namen der Tags und Attribute der XML-Vorlage; die Leser nutzen bisher keinen davon.
 */
public interface XmlVorlageTagAttributeNameConstants {
}
