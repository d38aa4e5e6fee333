package excel;

/**
 * Basis der Excel-Exporte, die aus einer XML-Datei erzeugt werden.
 */
public abstract class ExcelExport {

	protected ExcelExport(String xmlfilename) {
	}
}
