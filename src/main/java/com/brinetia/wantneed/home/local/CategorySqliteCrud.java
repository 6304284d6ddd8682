/*
 * Maps Category models to and from rows of category_tbl for the generic SQLiteCrudBase, supplying
 * the helper, table name, default columns and key value that the base class works with.
 * modelToContentValues and cursorToModel convert in both directions by the column names of
 * CategoryContractEnum. readAllByCategoryId adds a lookup by a set of ids and builds each result
 * row through cursorToModel.
 */
package com.brinetia.wantneed.home.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brinetia.wantneed.core.local.InParameterUtility;
import com.brinetia.wantneed.core.local.SQLiteColumn;
import com.brinetia.wantneed.core.local.SQLiteCrudBase;
import com.brinetia.wantneed.core.models.Category;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public final class CategorySqliteCrud extends SQLiteCrudBase<Category> {

    private final Context context;

    public CategorySqliteCrud(final Context context) {
        this.context = context;
    }

    @Override
    public ContentValues modelToContentValues(final Category category) {

        final ContentValues contentValues = new ContentValues();

        // The model id goes into the id column; _id is never put here.
        final Long categoryId = category.getId();
        contentValues.put(CategoryContractEnum.ID.getColumnName(), categoryId);

        final String categoryName = category.getName();
        contentValues.put(CategoryContractEnum.NAME.getColumnName(), categoryName);

        final String categoryDescription = category.getDescription();
        contentValues.put(CategoryContractEnum.DESCRIPTION.getColumnName(), categoryDescription);

        return contentValues;
    }

    @Override
    public Category cursorToModel(final Cursor cursor) {
        final Long categoryId = this.getLongValue(CategoryContractEnum.ID, cursor);
        final String categoryName = this.getStringValue(CategoryContractEnum.NAME, cursor);
        final String categoryDescription = this.getStringValue(CategoryContractEnum.DESCRIPTION, cursor);

        final Category category = new Category(categoryId, categoryName, categoryDescription);
        return category;
    }

    @Override
    public SQLiteOpenHelper getSQLiteOpenHelper() {
        // A new helper is built on each call, and callers such as readAllByCategoryId open and
        // close the database through it.
        final CategorySqliteHelper categorySqliteHelper = new CategorySqliteHelper(context);
        return categorySqliteHelper;
    }

    @Override
    public String getTableName() {
        return CategoryContractEnum.TABLE_NAME;
    }

    @Override
    public List<? extends SQLiteColumn> getDefaultSelectableColumns() {
        final List<SQLiteColumn> selectableColumns = new LinkedList<>();

        selectableColumns.add(CategoryContractEnum.ID);
        selectableColumns.add(CategoryContractEnum.NAME);
        selectableColumns.add(CategoryContractEnum.DESCRIPTION);

        return selectableColumns;
    }

    @Override
    public String getModelPrimaryKeyValue(final Category model) {
        final Long categoryId = model.getId();
        final String modelPrimaryKey = String.valueOf(categoryId);
        return modelPrimaryKey;
    }

    public List<Category> readAllByCategoryId(final Collection<Long> categoryIdList) {
        // A null or empty collection returns null rather than an empty list, while a non-empty
        // collection that matches no rows returns an empty list.
        List<Category> categoryList = null;
        if (categoryIdList != null && !categoryIdList.isEmpty()) {
            categoryList = new LinkedList<>();

            // The IN list text comes from InParameterUtility and is placed directly after IN, so
            // rawQuery gets null as its selection arguments.
            final String inParameter = InParameterUtility.createForLongList(categoryIdList);
            final String columnName = CategoryContractEnum.ID.getColumnName();

            final SQLiteOpenHelper sqLiteOpenHelper = getSQLiteOpenHelper();
            final SQLiteDatabase sqLiteDatabase = sqLiteOpenHelper.getReadableDatabase();
            final Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + CategoryContractEnum.TABLE_NAME
                    + " WHERE " + columnName + " IN " + inParameter, null
            );

            // moveToFirst is false for an empty result, so the do-while builds models only when at
            // least one row matched, adding them in cursor order.
            final boolean hasRecords = cursor.moveToFirst();
            if (hasRecords) {
                do {
                    final Category category = cursorToModel(cursor);
                    categoryList.add(category);
                }
                while (cursor.moveToNext());
            }
            // The cursor is closed before the database it was read from.
            cursor.close();
            sqLiteDatabase.close();
        }
        return categoryList;
    }
}
