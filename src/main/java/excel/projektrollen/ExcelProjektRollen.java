/*
 * Exports project roles from an XML template into an Excel sheet, then opens the result in Excel
 * through COM automation. The constructor parses the XML with XmlToObjectsProjektRollen and counts
 * the rows in advance. It builds an XmlExportToExcelMaker sized to that count and writes, in this
 * order, the page header, the column header row, one row per project plus one per role, and the
 * footer. openDocument then writes the file, opens it in an Excel application through JACOB,
 * applies filter, borders and print settings, saves it and shows it. The row count kept in zeile
 * is shared by the maker's size and the border ranges in openDocument.
 */
package excel.projektrollen;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

import de.archimedon.base.util.excel.excelExporter.XmlExportToExcelMaker;

import excel.ExcelExport;
import excel.XmlExportHelper;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFHeader;

import xmlObjekte.XmlPerson;
import xmlObjekte.XmlProject;
import xmlObjekte.XmlProjektRollen;

public class ExcelProjektRollen extends ExcelExport {

	// Namen der Spalten, werden beim Schreiben der Kopfzeile übersetzt
	private final String[] spaltenNamen = new String[] { 
					"Projekt-Nr.",
					"Projektname",
					"Firmenrolle",
					"Person",
					"Personal-Nr.",
					"Team" };
	
	/**
	 * Total rows of the sheet, fixed in the constructor before anything is written. It must equal
	 * the rows fillDocument inserts, since it sizes the maker and bounds the borders. Example: two
	 * projects with 3 and 1 roles give 1 + (1 + 3) + (1 + 1) = 7.
	 */
	private int zeile;
	private final int spaltenAnzahl;
		
	public ExcelProjektRollen(String xmlfilename) throws Exception {
		super(xmlfilename);
		
		XmlToObjectsProjektRollen xmlObjects = new XmlToObjectsProjektRollen(xmlfilename);
		spaltenAnzahl = spaltenNamen.length;
		// Starts at 1 to count the column header row.
		zeile = 1;
		
		// Mirrors fillDocument: one row for the project itself plus one for each of its roles.
		for(XmlProject xmlProject : xmlObjects){
			zeile++;
			zeile+= xmlProject.getProjektrollenList().size();
		}

		XmlExportToExcelMaker excelMaker = new XmlExportToExcelMaker(XmlExportHelper.getInstance().convertXmlFilenameToExcelFilename(xmlfilename), xmlObjects.getTranslation("Projektrollen"), spaltenAnzahl, zeile, StylesProjektrollen.getInstance(), false);
		// The page header and the column header row must come before fillDocument, because rows
		// are appended in call order.
		setHeaderOfSheet(excelMaker, xmlObjects);
		setHeader(excelMaker, xmlObjects);
		fillDocument(excelMaker, xmlObjects);
		excelMaker.setStandardFooter(0, xmlObjects.getTranslation("Seite %1s von %2s"));
		// Runs last because it writes the file that the previous steps filled.
		openDocument(excelMaker, xmlObjects);
	}

	// Start mit dem Pfad der XML-Datei
	public static void main(String[] args) throws Exception {
		// args[0] is the XML path; calling without arguments throws
		// ArrayIndexOutOfBoundsException.
		new ExcelProjektRollen(args[0]);
	}

	
	private void setHeaderOfSheet(XmlExportToExcelMaker exportToExcelMaker, XmlToObjectsProjektRollen xmlObjects) {
		DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
		HSSFHeader header = exportToExcelMaker.getHeader();
		// The translated pattern carries a %1s placeholder that String.format fills with today's
		// date in the default locale's short format; without a translation the key itself serves
		// as the pattern.
		header.setRight(HSSFHeader.font("Arial", "Bold") + HSSFHeader.fontSize((short) 12) + String.format(xmlObjects.getTranslation("Stand: %1s"), df.format(new Date())));
		header.setCenter(HSSFHeader.font("Arial", "Bold") + HSSFHeader.fontSize((short) 12) + xmlObjects.getTranslation("Projektrollen"));
	}	
	
	private void setHeader(XmlExportToExcelMaker excelMaker, XmlToObjectsProjektRollen xmlObjects) {
		// Cells written after insertRow fill the new row from the left, here in spaltenNamen
		// order.
		excelMaker.insertRow();
		for (String spaltenName : spaltenNamen) {
			excelMaker.writeNewCell(xmlObjects.getTranslation(spaltenName), StylesProjektrollen.getInstance().getHeaderBoldNormalCenterTopStyle());
		}
	}
	
	
	private void fillDocument(XmlExportToExcelMaker excelMaker,	XmlToObjectsProjektRollen xmlObjects) {
		HSSFCellStyle cellStyle = StylesProjektrollen.getInstance().getNormalLeftStyle();
		// Flipped after each project, so every second project and all its role rows get the grey
		// fill.
		boolean dunklerHintergrund = false;	// für jedes zweite Projekt
		
		for(XmlProject xmlProject : xmlObjects){
			// es werden alle Zeilen pro Projekt nacheinander in der gleichen Farbe gezeichnet, 
			// deshalb nur EINMAL hier in jedem Durchlauf entscheiden
			if(dunklerHintergrund){
				cellStyle = StylesProjektrollen.getInstance().getNormalLeftDunkelStyle(); 
			}else{
				cellStyle = StylesProjektrollen.getInstance().getNormalLeftStyle();
			}
			
			excelMaker.insertRow();
			// Ordnungsknoten werden anders dargestellt
			String nummer = xmlProject.getNummer().replaceAll("~", ""); // markierte Zeichen entfernen
			// Here the translated label stands in the number column and the style switches to blue
			// font, still following the grey or plain background of this project.
			if(nummer.equals("Ordnungsknoten")){
				if(dunklerHintergrund){
					cellStyle = StylesProjektrollen.getInstance().getNormalLeftDunkelBlueStyle(); 
				}else{
					cellStyle = StylesProjektrollen.getInstance().getNormalBlueLeftStyle();
				}
				excelMaker.writeNewCell(xmlObjects.getTranslation(nummer), cellStyle);
				excelMaker.writeNewCell(xmlProject.getName(), cellStyle); 
				excelMaker.writeNewCell("", cellStyle); //für Firmenrolle 
				excelMaker.writeNewCell("", cellStyle); //für Person
				excelMaker.writeNewCell("", cellStyle); //für Personal-Nr.
				excelMaker.writeNewCell("", cellStyle); //für Team
			}else{
				excelMaker.writeNewCell(nummer, cellStyle);
				excelMaker.writeNewCell(xmlProject.getName(), cellStyle);   
				excelMaker.writeNewCell("", cellStyle); //für Firmenrolle
				excelMaker.writeNewCell("", cellStyle); //für Person
				excelMaker.writeNewCell("", cellStyle); //für Personal-Nr.
				excelMaker.writeNewCell("", cellStyle); //für Team
			}
			
			// Role rows reuse this project's cellStyle, so they share its background and, for
			// Ordnungsknoten, its blue font.
			List<XmlProjektRollen> rollenList = xmlProject.getProjektrollenList();
			// Every row writes exactly six cells, in the order of spaltenNamen. A different count would
			// shift the columns under the header.
			for(XmlProjektRollen xmlProjektRollen : rollenList) {
				excelMaker.insertRow();
				excelMaker.writeNewCell("", cellStyle); //keine Projektnummern
				excelMaker.writeNewCell("", cellStyle); //kein Projektname
				excelMaker.writeNewCell(xmlProjektRollen.getFirmenrolle(), cellStyle); //Firmenrolle
				XmlPerson person = xmlProjektRollen.getPerson();
				excelMaker.writeNewCell(person.getNachname() + ", " + person.getVorname(), cellStyle); //Person
				excelMaker.writeNewCell(person.getPersonalnumber(), cellStyle); 
				excelMaker.writeNewCell(person.getTeamToken(), cellStyle); //für Team
			}
			// Flipped only after the project row and all its role rows are written.
			dunklerHintergrund = !dunklerHintergrund;
		}
	}

	
	@SuppressWarnings("deprecation")
	private void openDocument(XmlExportToExcelMaker exportToExcelMaker, XmlToObjectsProjektRollen xmlObjects) throws Exception {
		// Splitting the pane after the first row keeps the column header visible while scrolling.
		exportToExcelMaker.createFreezePane(0, 1);
		exportToExcelMaker.writeDocument();
		
		ActiveXComponent excel = new ActiveXComponent("Excel.Application");
		Dispatch workbooks = excel.getProperty("Workbooks").toDispatch();
		// Excel gets an absolute path built from the working directory and the maker's file name,
		// so the written file must lie in the working directory.
		Dispatch work = Dispatch.call(workbooks, "Open", System.getProperty("user.dir") + File.separator + exportToExcelMaker.getDateiname()).toDispatch();
		Dispatch sheet = Dispatch.get(work, "ActiveSheet").toDispatch();
		
		exportToExcelMaker.setPrintTitleRows(sheet, 1);
		// Column range 0 to spaltenAnzahl - 1, so 0 to 5 for the six columns.
		exportToExcelMaker.setAutoFilter(sheet, 0, spaltenAnzahl - 1);
		exportToExcelMaker.setAutoSizeForColumn(sheet);
		exportToExcelMaker.zoomWidhtToOnePage(sheet, spaltenAnzahl + 1);
		// Borders span columns 0 to spaltenAnzahl - 1 and rows 0 to zeile - 1, so a wrong zeile
		// leaves rows without borders or adds borders to empty rows.
		exportToExcelMaker.setBorderOnZellen(sheet, 0, 0, spaltenAnzahl - 1, zeile - 1, 2);
		exportToExcelMaker.setBorderOnZellenAußen(sheet, 0, 0, spaltenAnzahl - 1, zeile - 1, 3);
		// Draws the outer border again around the header row alone, which sets it apart from the
		// data.
		exportToExcelMaker.setBorderOnZellenAußen(sheet, 0, 0, spaltenAnzahl - 1, 0, 3);
		
		// Saves the formatting done through COM before Excel is made visible and the COM
		// references are released.
		Dispatch.call(work, "Save");
		excel.setProperty("Visible", new Variant(true));
		exportToExcelMaker.releaseExcel();
	}


}
