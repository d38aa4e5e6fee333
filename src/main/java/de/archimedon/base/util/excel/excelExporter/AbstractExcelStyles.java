/*
 * Holds one HSSF workbook, creating an empty one when null is passed, and builds Arial fonts and
 * cell styles inside it. Subclasses build further styles from the protected font helpers, and
 * getNormalLeftStyle keeps its style so repeated calls share one workbook style.
 */
package de.archimedon.base.util.excel.excelExporter;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

/**
 * Styles und Fonts einer Arbeitsmappe. Ohne Arbeitsmappe wird eine neue angelegt, die der
 * XmlExportToExcelMaker dann beschreibt.
 */
public abstract class AbstractExcelStyles {

	private final HSSFWorkbook workbook;

	private HSSFCellStyle normalLeft;

	protected AbstractExcelStyles(HSSFWorkbook workbook) {
		this.workbook = workbook == null ? new HSSFWorkbook() : workbook;
	}

	public HSSFWorkbook getWorkbook() {
		return workbook;
	}

	protected HSSFCellStyle createCellStyle() {
		return workbook.createCellStyle();
	}

	protected HSSFFont createNormalFont(int groesse) {
		HSSFFont font = workbook.createFont();
		font.setFontName("Arial");
		font.setFontHeightInPoints((short) groesse);
		return font;
	}

	protected HSSFFont createBoldNormalFont(int groesse) {
		HSSFFont font = createNormalFont(groesse);
		font.setBold(true);
		return font;
	}

	protected HSSFFont createNormalFontMitFarbe(int groesse, HSSFColor farbe) {
		HSSFFont font = createNormalFont(groesse);
		// farbe must not be null; the font stores only its palette index.
		font.setColor(farbe.getIndex());
		return font;
	}

	/**
	 * Normale Schrift, links und oben ausgerichtet, ohne Füllung.
	 */
	public HSSFCellStyle getNormalLeftStyle() {
		// The first call adds one style and one font to the workbook; later calls return that same
		// object instead of adding more.
		if (normalLeft == null) {
			normalLeft = createCellStyle();
			normalLeft.setFont(createNormalFont(8));
			normalLeft.setAlignment(HSSFCellStyle.ALIGN_LEFT);
			normalLeft.setVerticalAlignment(HSSFCellStyle.VERTICAL_TOP);
		}
		return normalLeft;
	}
}
