/*
 * Maps Tag models to and from rows of tags_tbl for SQLiteCrudBase and adds a lookup of every tag
 * that belongs to one item. readAllByItemId opens the database through getSQLiteOpenHelper, turns
 * each matching row into a Tag with cursorToModel and closes the cursor and the database before it
 * returns.
 */
package com.brinetia.wantneed.home.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brinetia.wantneed.core.local.SQLiteColumn;
import com.brinetia.wantneed.core.local.SQLiteCrudBase;
import com.brinetia.wantneed.core.models.Tag;

import java.util.LinkedList;
import java.util.List;

public class TagSqliteCrud extends SQLiteCrudBase<Tag> {

    private final Context context;

    public TagSqliteCrud(final Context context) {
        this.context = context;
    }

    public List<Tag> readAllByItemId(final String itemId) {
        // A null itemId returns null, while a non-null id with no tags returns an empty list.
        List<Tag> tagList = null;
        if (itemId != null) {
            tagList = new LinkedList<>();

            final String columnName = TagContractEnum.ITEM_ID.getColumnName();

            final SQLiteOpenHelper sqLiteOpenHelper = getSQLiteOpenHelper();
            final SQLiteDatabase sqLiteDatabase = sqLiteOpenHelper.getReadableDatabase();
            // item id is bound as a parameter rather than concatenated into the statement
            final Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + TagContractEnum.TABLE_NAME
                    + " WHERE " + columnName + " = ?", new String[]{itemId}
            );

            // moveToFirst is false for an empty result, so the do-while builds tags only when at
            // least one row matched.
            final boolean hasRecords = cursor.moveToFirst();
            if (hasRecords) {
                do {
                    final Tag tag = cursorToModel(cursor);
                    tagList.add(tag);
                }
                while (cursor.moveToNext());
            }
            // The cursor is closed before the database it was read from.
            cursor.close();
            sqLiteDatabase.close();
        }
        return tagList;
    }

    @Override
    public ContentValues modelToContentValues(final Tag tag) {

        final ContentValues contentValues = new ContentValues();

        final Long tagId = tag.getId();
        contentValues.put(TagContractEnum.ID.getColumnName(), tagId);

        final Long itemId = tag.getItemId();
        contentValues.put(TagContractEnum.ITEM_ID.getColumnName(), itemId);

        final String tagValue = tag.getValue();
        contentValues.put(TagContractEnum.VALUE.getColumnName(), tagValue);

        return contentValues;
    }

    @Override
    public Tag cursorToModel(final Cursor cursor) {
        final Long tagId = this.getLongValue(TagContractEnum.ID, cursor);
        final Long itemId = this.getLongValue(TagContractEnum.ITEM_ID, cursor);
        final String tagValue = this.getStringValue(TagContractEnum.VALUE, cursor);

        final Tag tag = new Tag(tagId, itemId, tagValue);
        return tag;
    }

    @Override
    public SQLiteOpenHelper getSQLiteOpenHelper() {
        final ItemSqliteHelper itemSqliteHelper = new ItemSqliteHelper(context);
        return itemSqliteHelper;
    }

    @Override
    public String getTableName() {
        return TagContractEnum.TABLE_NAME;
    }

    @Override
    public List<? extends SQLiteColumn> getDefaultSelectableColumns() {
        final List<SQLiteColumn> selectableColumns = new LinkedList<>();

        selectableColumns.add(TagContractEnum.ID);
        selectableColumns.add(TagContractEnum.ITEM_ID);
        selectableColumns.add(TagContractEnum.VALUE);

        return selectableColumns;
    }

    @Override
    public String getModelPrimaryKeyValue(final Tag model) {
        final Long tagId = model.getId();
        final String modelPrimaryKey = String.valueOf(tagId);
        return modelPrimaryKey;
    }
}
