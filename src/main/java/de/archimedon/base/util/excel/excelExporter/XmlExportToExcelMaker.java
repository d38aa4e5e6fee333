package de.archimedon.base.util.excel.excelExporter;

import com.jacob.com.ComThread;
import com.jacob.com.Dispatch;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFooter;
import org.apache.poi.hssf.usermodel.HSSFHeader;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Schreibt ein Tabellenblatt Zeile für Zeile mit POI in die Arbeitsmappe der Styles und richtet
 * die gespeicherte Datei danach in Excel über JACOB ein. Spalten und Zeilen zählen ab 0.
 */
public class XmlExportToExcelMaker {

	private static final int XL_CONTINUOUS = 1;

	private final String dateiname;
	private final HSSFWorkbook workbook;
	private final HSSFSheet sheet;
	private HSSFRow row;
	private int spalte;

	/**
	 * Spalten-, Zeilenanzahl und Flag braucht das Schreiben mit POI nicht.
	 */
	public XmlExportToExcelMaker(String dateiname, String sheetName, int spaltenAnzahl, int zeilenAnzahl, AbstractExcelStyles styles, boolean flag) {
		this.dateiname = dateiname;
		this.workbook = styles.getWorkbook();
		this.sheet = workbook.createSheet(sheetName);
	}

	public HSSFHeader getHeader() {
		return sheet.getHeader();
	}

	public void insertRow() {
		row = sheet.createRow(row == null ? 0 : row.getRowNum() + 1);
		spalte = 0;
	}

	public void writeNewCell(String text, HSSFCellStyle style) {
		HSSFCell cell = row.createCell(spalte++);
		cell.setCellValue(text);
		cell.setCellStyle(style);
	}

	/**
	 * Der Text enthält %1s für die Seite und %2s für die Seitenanzahl.
	 */
	public void setStandardFooter(int sheetIndex, String text) {
		workbook.getSheetAt(sheetIndex).getFooter().setCenter(String.format(text, HSSFFooter.page(), HSSFFooter.numPages()));
	}

	public void createFreezePane(int spalten, int zeilen) {
		sheet.createFreezePane(spalten, zeilen);
	}

	public void writeDocument() throws IOException {
		try (OutputStream out = new FileOutputStream(dateiname)) {
			workbook.write(out);
		}
	}

	public String getDateiname() {
		return dateiname;
	}

	private static Dispatch range(Dispatch sheet, int spalteVon, int zeileVon, int spalteBis, int zeileBis) {
		return Dispatch.call(sheet, "Range", new CellRangeAddress(zeileVon, zeileBis, spalteVon, spalteBis).formatAsString()).toDispatch();
	}

	private static Dispatch pageSetup(Dispatch sheet) {
		return Dispatch.get(sheet, "PageSetup").toDispatch();
	}

	/**
	 * Die ersten zeilen Zeilen werden auf jeder Seite wiederholt.
	 */
	public void setPrintTitleRows(Dispatch sheet, int zeilen) {
		Dispatch.put(pageSetup(sheet), "PrintTitleRows", "$1:$" + zeilen);
	}

	public void setAutoFilter(Dispatch sheet, int spalteVon, int spalteBis) {
		Dispatch.call(range(sheet, spalteVon, 0, spalteBis, 0), "AutoFilter");
	}

	public void setAutoSizeForColumn(Dispatch sheet) {
		Dispatch.call(Dispatch.get(sheet, "Columns").toDispatch(), "AutoFit");
	}

	/**
	 * Eine Seite breit; die Spaltenzahl braucht Excel dafür nicht, es misst die benutzten Spalten selbst.
	 */
	public void zoomWidhtToOnePage(Dispatch sheet, int spalten) {
		Dispatch pageSetup = pageSetup(sheet);
		Dispatch.put(pageSetup, "Zoom", false);
		Dispatch.put(pageSetup, "FitToPagesWide", 1);
		Dispatch.put(pageSetup, "FitToPagesTall", false);
	}

	/**
	 * Linien um jede Zelle des Bereichs, in der Excel-Stärke staerke.
	 */
	public void setBorderOnZellen(Dispatch sheet, int spalteVon, int zeileVon, int spalteBis, int zeileBis, int staerke) {
		Dispatch borders = Dispatch.get(range(sheet, spalteVon, zeileVon, spalteBis, zeileBis), "Borders").toDispatch();
		Dispatch.put(borders, "LineStyle", XL_CONTINUOUS);
		Dispatch.put(borders, "Weight", staerke);
	}

	/**
	 * Rahmen nur um den Bereich herum.
	 */
	public void setBorderOnZellenAußen(Dispatch sheet, int spalteVon, int zeileVon, int spalteBis, int zeileBis, int staerke) {
		Dispatch.call(range(sheet, spalteVon, zeileVon, spalteBis, zeileBis), "BorderAround", XL_CONTINUOUS, staerke);
	}

	public void releaseExcel() {
		ComThread.Release();
	}
}
