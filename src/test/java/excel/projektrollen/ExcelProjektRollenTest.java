/*
 * Runs ExcelProjektRollen.main once for the class on the example XML, keeps what it prints, loads
 * the .xls it leaves in the working directory and deletes the file. One test checks the sheet's
 * header, footer, frozen title row, cell texts and fills; the other checks the printed COM calls
 * and their order.
 */
package excel.projektrollen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.text.DateFormat;
import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Exportiert das Beispiel einmal je JVM, wie main es tut, und prüft die Datei und die Aufrufe an Excel.
 */
public class ExcelProjektRollenTest {

	private static HSSFWorkbook workbook;
	private static String excelAufrufe;

	/**
	 * System.out is swapped for a UTF-8 buffer and restored in finally, so a failing export still
	 * leaves standard output intact; the Dispatch calls printed during main end up in
	 * excelAufrufe.
	 */
	@BeforeClass
	public static void exportieren() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream puffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(puffer, true, "UTF-8"));
		try {
			ExcelProjektRollen.main(new String[] { "example" + File.separator + "projektrollen.xml" });
		} finally {
			System.setOut(out);
		}
		excelAufrufe = puffer.toString("UTF-8");
		File datei = new File("projektrollen.xls");
		try (FileInputStream in = new FileInputStream(datei)) {
			workbook = new HSSFWorkbook(in);
		}
		datei.delete();
	}

	/**
	 * Joins the texts of columns 0 to 5 with a '|' after each, so empty cells show as adjacent
	 * bars: row 3 gives 4711|Warehouse|||||.
	 */
	private static String zeile(HSSFSheet sheet, int index) {
		HSSFRow row = sheet.getRow(index);
		StringBuilder text = new StringBuilder();
		for (int spalte = 0; spalte < 6; spalte++) {
			text.append(row.getCell(spalte).getStringCellValue()).append('|');
		}
		return text.toString();
	}

	@Test
	public void exportSchreibtBlattImArbeitsverzeichnis() {
		HSSFSheet sheet = workbook.getSheet("Project roles");
		assertTrue(sheet.getHeader().getCenter().endsWith("Project roles"));
		assertTrue(sheet.getHeader().getRight().endsWith("As of: " + DateFormat.getDateInstance(DateFormat.SHORT).format(new Date())));
		assertEquals("Page &P of &N", sheet.getFooter().getCenter());
		// A split at row 1 means only the title row stays frozen while scrolling.
		assertEquals(1, sheet.getPaneInformation().getHorizontalSplitTopRow());

		assertEquals("Project no.|Project name|Company role|Person|Personnel no.|Team|", zeile(sheet, 0));
		assertEquals("Grouping node|Development|||||", zeile(sheet, 1));
		assertEquals("||Head|Berg, Anna|1001|DEV|", zeile(sheet, 2));
		assertEquals("4711|Warehouse|||||", zeile(sheet, 3));
		assertEquals("||Project lead|Kurz, Jan|1002|LOG|", zeile(sheet, 4));
		assertEquals("||Tester|Lind, |1003||", zeile(sheet, 5));
		assertEquals("4713|Billing|||||", zeile(sheet, 6));
		assertEquals(7, sheet.getLastRowNum());

		// Ordnungsknoten blau, jedes zweite Projekt grau
		assertEquals(HSSFColor.BLUE.index, sheet.getRow(1).getCell(0).getCellStyle().getFont(workbook).getColor());
		for (int zeile = 1; zeile <= 7; zeile++) {
			// Fill alternates per project, starting unfilled: the grouping node in rows 1-2 has
			// none, project 4711 in rows 3-5 is grey, and project 4713 in rows 6-7 has none again.
			boolean grau = zeile >= 3 && zeile <= 5;
			HSSFCellStyle style = sheet.getRow(zeile).getCell(5).getCellStyle();
			assertEquals(grau ? HSSFCellStyle.SOLID_FOREGROUND : HSSFCellStyle.NO_FILL, style.getFillPattern());
		}
	}

	@Test
	public void excelRichtetDieGeschriebeneDateiEin() {
		// A1:F8 covers the six columns and the eight written rows 0 to 7; A1:F1 is the title row
		// alone.
		String[] erwartet = {
				".Workbooks.Open(" + System.getProperty("user.dir") + File.separator + "projektrollen.xls)",
				".PageSetup.PrintTitleRows = $1:$1",
				".Range(A1:F1).AutoFilter()",
				".Columns.AutoFit()",
				".PageSetup.FitToPagesWide = 1",
				".Range(A1:F8).Borders.Weight = 2",
				".Range(A1:F8).BorderAround(1, 3)",
				".Range(A1:F1).BorderAround(1, 3)",
				".Save()",
				".Visible = true",
				"ComThread.Release()" };
		int ab = 0;
		for (String aufruf : erwartet) {
			// Each search starts at the previous match, so the calls must appear in this order,
			// with other output allowed between them.
			ab = excelAufrufe.indexOf(aufruf, ab);
			assertTrue(aufruf, ab >= 0);
		}
	}
}
