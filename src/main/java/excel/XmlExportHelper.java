package excel;

import java.io.File;

public class XmlExportHelper {

	private static final XmlExportHelper instance = new XmlExportHelper();

	public static XmlExportHelper getInstance() {
		return instance;
	}

	/**
	 * Name der XML-Datei mit .xls statt .xml, ohne Ordner: die Excel-Datei liegt im Arbeitsverzeichnis.
	 */
	public String convertXmlFilenameToExcelFilename(String xmlFilename) {
		return new File(xmlFilename).getName().replaceFirst("\\.xml$", "") + ".xls";
	}
}
