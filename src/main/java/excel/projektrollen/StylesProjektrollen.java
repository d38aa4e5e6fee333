/*
 * Provides one shared set of cell styles for the project roles export, each created on first use
 * and then reused for every cell. getInstance keeps a single static instance, so the workbook
 * passed on the first call is the one the superclass builds styles for, and later workbook
 * arguments are ignored. The grey and blue variants pair up, so fillDocument can alternate project
 * backgrounds while still marking Ordnungsknoten rows in blue.
 */
package excel.projektrollen;

import de.archimedon.base.util.excel.excelExporter.AbstractExcelStyles;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

public class StylesProjektrollen extends AbstractExcelStyles {

	/**
	 * Kept for the life of the class, so every style stays tied to the workbook of the first call.
	 */
	private static StylesProjektrollen styles = null;

	private HSSFCellStyle normalBlueLeftStyle;

	private HSSFCellStyle headerBoldNormalCenterTop;

	private HSSFCellStyle normalLeftDunkel;

	private HSSFCellStyle normalLeftDunkelBlue;

	private StylesProjektrollen(HSSFWorkbook workbook) {
		super(workbook);
	}

	public static StylesProjektrollen getInstance() {
		return getInstance(null);
	}

	/**
	 * The workbook only matters on the first call. getInstance() passes null, which becomes the
	 * workbook if it is the first call made.
	 */
	public static StylesProjektrollen getInstance(HSSFWorkbook workbook) {

		if (styles == null) {
			styles = new StylesProjektrollen(workbook);
		}

		return styles;
	}
			
	public HSSFCellStyle getHeaderBoldNormalCenterTopStyle(){
		// Built once, and every header cell shares this one object.
		if(headerBoldNormalCenterTop == null){
			headerBoldNormalCenterTop = createCellStyle();
			headerBoldNormalCenterTop.setFont(createBoldNormalFont(10));
			headerBoldNormalCenterTop.setAlignment(HSSFCellStyle.ALIGN_CENTER);
			headerBoldNormalCenterTop.setVerticalAlignment(HSSFCellStyle.VERTICAL_TOP);
		}
		return headerBoldNormalCenterTop;
	}
	
	public HSSFCellStyle getNormalLeftDunkelStyle() {
		if (normalLeftDunkel == null) {
			normalLeftDunkel = super.createCellStyle();
			normalLeftDunkel.setFont(super.createNormalFont(8));
			normalLeftDunkel.setAlignment(HSSFCellStyle.ALIGN_LEFT);
			normalLeftDunkel.setVerticalAlignment(HSSFCellStyle.VERTICAL_TOP);
			// POI draws the foreground colour only with the SOLID_FOREGROUND pattern set on the
			// next line.
			normalLeftDunkel.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
			normalLeftDunkel.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		}
		return normalLeftDunkel;
	}
	
	public HSSFCellStyle getNormalBlueLeftStyle() {
		if (normalBlueLeftStyle == null) {
			normalBlueLeftStyle = createCellStyle();
			// Blue font and no fill, for Ordnungsknoten rows of projects with the plain
			// background.
			normalBlueLeftStyle.setFont(createNormalFontMitFarbe(8, new HSSFColor.BLUE()));
			normalBlueLeftStyle.setAlignment(HSSFCellStyle.ALIGN_LEFT);
			normalBlueLeftStyle.setVerticalAlignment(HSSFCellStyle.VERTICAL_TOP);
		}
		return normalBlueLeftStyle;
	}
	
	public HSSFCellStyle getNormalLeftDunkelBlueStyle(){
		if (normalLeftDunkelBlue == null) {
			normalLeftDunkelBlue = super.createCellStyle();
			// Same font and alignment as normalBlueLeftStyle, plus the grey fill of
			// normalLeftDunkel, for Ordnungsknoten in grey projects.
			normalLeftDunkelBlue.setFont(createNormalFontMitFarbe(8, new HSSFColor.BLUE()));
			normalLeftDunkelBlue.setAlignment(HSSFCellStyle.ALIGN_LEFT);
			normalLeftDunkelBlue.setVerticalAlignment(HSSFCellStyle.VERTICAL_TOP);
			normalLeftDunkelBlue.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
			normalLeftDunkelBlue.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		}
		
		return normalLeftDunkelBlue ;
	}
}
