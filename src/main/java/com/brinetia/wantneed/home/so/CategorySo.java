/*
 * Seeds the local category table from the "Categories" sheet of an XLS stream and reads the stored
 * categories back. Seeding writes only into an empty table, so calling it again leaves existing
 * rows as they are.
 */
package com.brinetia.wantneed.home.so;

import android.content.Context;

import com.di.excelsior.reader.WorkbookReader;
import com.di.excelsior.reader.XLSReader;
import com.brinetia.wantneed.core.models.Category;
import com.brinetia.wantneed.home.local.CategorySqliteCrud;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * Category service operator.
 */
public class CategorySo {
	
	/**
	 * Used to open a new category store on each call; nothing else is kept between calls.
	 */
	private final Context context;
	
	public CategorySo(Context context) {
		this.context = context;
	}
	
	/**
	 * Gets all categories currently stored.
	 * @return the List of category objects.
	 */
	public List<Category> getAllCategories() {
		CategorySqliteCrud categorySqliteCrud = new CategorySqliteCrud(this.context);
		List<Category> categoryList = categorySqliteCrud.readAll();
		return categoryList;
	}

	/**
	 * Initialize the category data.
	 * @param initialDataFilestream - the initial data input stream.
	 * @throws FileNotFoundException 
	 */
	public void initializeCategoryData(InputStream initialDataFilestream) throws FileNotFoundException {
		WorkbookReader xlsReader = new XLSReader(initialDataFilestream);
		Workbook workbook = xlsReader.getWorkbook();
		List<Category> categoryList = new CategorySheetReader()
				.readSheet(workbook, "Categories");
		CategorySqliteCrud categorySqliteCrud = new CategorySqliteCrud(this.context);
		// The sheet is parsed before this check, so the stream is read even when the table already
		// has rows and nothing is written.
		long countOfRecords = categorySqliteCrud.countAllRecords();
		boolean isTableEmpty = countOfRecords == 0;
		// A null or empty sheet result writes nothing, even into an empty table.
		if (categoryList != null && !categoryList.isEmpty() && isTableEmpty) {
			categorySqliteCrud.createList(categoryList);
		}
	}
	
}
