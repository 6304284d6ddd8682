/*
 * Turns each sheet row into a Category, taking a numeric id, a name and a description from the
 * first three columns, starting at row index 1.
 */
package com.brinetia.wantneed.home.so;

import com.di.excelsior.util.SheetReader;
import com.brinetia.wantneed.core.models.Category;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

public class CategorySheetReader extends SheetReader<Category> {

	@Override
	public int getStartingRow() {
		// POI row indices start at 0, so 1 is the sheet's second row.
		int startingRow = 1;
		return startingRow;
	}

	@Override
	public Category convertRow(Row row) {
		Cell idCell = row.getCell(0);
		double idDouble = idCell.getNumericCellValue();
		// longValue truncates the cell's double, so 3.0 and 3.7 both become id 3.
		Long id = Double.valueOf(idDouble).longValue();
				
		Cell nameCell = row.getCell(1);
		String nameString = nameCell.getStringCellValue();
		
		Cell descriptionCell = row.getCell(2);
		String description = descriptionCell.getStringCellValue();
		
		Category category = new Category(id, nameString, description);
		
		return category;
	}

}
