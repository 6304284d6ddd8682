/*
 * Builds an .xls workbook in memory with Apache POI and reads it back through XLSReader and
 * BasicSheetReader, which give a sheet as rows of cell text. The tests cover each cell kind,
 * finding sheets by name or by index, and loading from a file path. They also check that
 * CategorySheetReader turns the shipped categories.xls asset into Category models, leaving out the
 * header row.
 */
package com.di.excelsior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brinetia.wantneed.core.models.Category;
import com.brinetia.wantneed.home.so.CategorySheetReader;
import com.di.excelsior.reader.XLSReader;
import com.di.excelsior.util.BasicSheetReader;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * com.di.excelsior reading .xls workbooks, and the categories sheet that the app seeds from.
 */
public class SpreadsheetTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A workbook with a "Mixed" sheet of every cell kind, after an empty "Blank" sheet. */
    private static byte[] mixedWorkbook() throws Exception {
        // The empty Blank sheet comes first, so Mixed is at index 1.
        HSSFWorkbook workbook = new HSSFWorkbook();
        workbook.createSheet("Blank");
        Sheet sheet = workbook.createSheet("Mixed");
        Row header = sheet.createRow(0);
        header.createCell(0).setCellValue("number");
        Row row = sheet.createRow(1);
        row.createCell(0).setCellValue(3);
        row.createCell(1).setCellValue("lamp");
        row.createCell(2).setCellValue(true);
        // The formula is never evaluated, and the reader returns its text.
        row.createCell(3).setCellFormula("A2*2");
        Cell date = row.createCell(4);
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time of day, so the cell holds only the set day.
        calendar.clear();
        calendar.set(2014, Calendar.DECEMBER, 31);
        date.setCellValue(calendar.getTime());
        CellStyle dateStyle = workbook.createCellStyle();
        // The date format makes POI treat the numeric cell as a date. That is why the reader gives
        // date text rather than a number.
        dateStyle.setDataFormat(workbook.getCreationHelper().createDataFormat().getFormat("yyyy-mm-dd"));
        date.setCellStyle(dateStyle);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        workbook.write(bytes);
        return bytes.toByteArray();
    }

    @Test
    public void basicSheetReaderTurnsEachCellKindIntoText() throws Exception {
        Workbook workbook = new XLSReader(new ByteArrayInputStream(mixedWorkbook())).getWorkbook();

        List<List<String>> rows = new BasicSheetReader().readSheet(workbook, "Mixed");

        // The header row and the data row are the only rows.
        assertEquals(2, rows.size());
        assertEquals(Arrays.asList("number"), rows.get(0));
        List<String> cells = rows.get(1);
        // Numbers come back as Java double text, so 3 reads "3.0". The boolean reads "true" and
        // the formula reads as its own text.
        assertEquals(Arrays.asList("3.0", "lamp", "true", "A2*2"), cells.subList(0, 4));
        // The date cell reads as a Date's text, which ends with the year.
        assertTrue(cells.get(4), cells.get(4).contains("Dec 31") && cells.get(4).endsWith("2014"));
    }

    @Test
    public void sheetsAreFoundByNameOrIndexAndFilesByName() throws Exception {
        File file = folder.newFile("mixed.xls");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(mixedWorkbook());
        }
        // The workbook stays usable after the reader is closed, as the reads below show.
        XLSReader reader = new XLSReader(file.getPath());
        Workbook workbook = reader.getWorkbook();
        reader.close();

        // Index 0 is the empty sheet and gives no rows.
        assertEquals(0, new BasicSheetReader().readSheet(workbook, 0).size());
        assertEquals("lamp", new BasicSheetReader().readSheet(workbook, 1).get(1).get(1));
        try {
            new BasicSheetReader().readSheet(workbook, "Missing");
            fail("an unknown sheet was read");
        } catch (IllegalArgumentException expected) {
            // An unknown sheet name throws IllegalArgumentException with this exact message.
            assertEquals("No sheet with the name Missing found", expected.getMessage());
        }
    }

    @Test
    public void categorySheetReaderSkipsTheHeaderOfTheShippedSpreadsheet() throws Exception {
        // The path is relative to the working directory, so the test must run from the module
        // root.
        try (FileInputStream in = new FileInputStream("src/main/assets/categories.xls")) {
            Workbook workbook = new XLSReader(in).getWorkbook();

            // The header row is dropped, so the first category is the first data row, with id 1.
            List<Category> categories = new CategorySheetReader().readSheet(workbook, "Categories");

            assertTrue(categories.size() >= 5);
            assertEquals(Long.valueOf(1), categories.get(0).getId());
            assertEquals("Clothing", categories.get(0).getName());
            assertEquals("Clothes, shoes and accessories", categories.get(0).getDescription());
        }
    }
}
