/*
 * Maps Item models to and from rows of item_tbl for SQLiteCrudBase, which works through the
 * helper, table name, default columns and key value supplied here. modelToContentValues flattens
 * the item's category and DateTimeZone into separate columns, and cursorToModel rebuilds both
 * objects from them. Rows live in item.db, reached through a new ItemSqliteHelper on each call.
 */
package com.brinetia.wantneed.home.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.brinetia.wantneed.core.local.SQLiteColumn;
import com.brinetia.wantneed.core.local.SQLiteCrudBase;
import com.brinetia.wantneed.core.models.Category;
import com.brinetia.wantneed.core.models.DateTimeZone;
import com.brinetia.wantneed.core.models.Item;

import java.util.LinkedList;
import java.util.List;

public class ItemSqliteCrud extends SQLiteCrudBase<Item> {

    private final Context context;

    public ItemSqliteCrud(final Context context) {
        this.context = context;
    }

    @Override
    public ContentValues modelToContentValues(final Item item) {

        final ContentValues contentValues = new ContentValues();

        final Long id = item.getId();
        contentValues.put(ItemContractEnum.ID.getColumnName(), id);

        final String name = item.getName();
        contentValues.put(ItemContractEnum.NAME.getColumnName(), name);

        // The item's category must be non-null, since its id is read without a check; only that id
        // is stored, not the category's name or description.
        final Category category = item.getCategory();
        final Long categoryId = category.getId();
        contentValues.put(ItemContractEnum.CATEGORY_ID.getColumnName(), categoryId);

        final Integer wantLevel = item.getWant();
        contentValues.put(ItemContractEnum.WANT_LEVEL.getColumnName(), wantLevel);

        final Integer needLevel = item.getNeed();
        contentValues.put(ItemContractEnum.NEED_LEVEL.getColumnName(), needLevel);

        // The DateTimeZone must also be non-null; its date, time and timezone go into three
        // separate columns.
        final DateTimeZone postDate = item.getPostDateTimeZone();
        final String date = postDate.getDate();
        contentValues.put(ItemContractEnum.POST_DATE.getColumnName(), date);

        final String time = postDate.getTime();
        contentValues.put(ItemContractEnum.POST_TIME.getColumnName(), time);

        final String timezone = postDate.getTimezone();
        contentValues.put(ItemContractEnum.POST_TIMEZONE.getColumnName(), timezone);

        final String location = item.getLocation();
        contentValues.put(ItemContractEnum.POST_LOCATION.getColumnName(), location);

        // Ten columns are written in all, and of the two image location columns only
        // item_image_location_local receives a value.
        final String itemImageLocation = item.getItemImageLocation();
        contentValues.put(ItemContractEnum.ITEM_IMAGE_LOCATION_LOCAL.getColumnName(), itemImageLocation);

        return contentValues;
    }

    @Override
    public Item cursorToModel(final Cursor cursor) {
        final Long id = this.getLongValue(ItemContractEnum.ID, cursor);
        final String name = this.getStringValue(ItemContractEnum.NAME, cursor);
        final Long categoryId = this.getLongValue(ItemContractEnum.CATEGORY_ID, cursor);
        final Integer wantLevel = this.getIntValue(ItemContractEnum.WANT_LEVEL, cursor);
        final Integer needLevel = this.getIntValue(ItemContractEnum.NEED_LEVEL, cursor);

        // The three text parts are joined back into one DateTimeZone, reversing the split in
        // modelToContentValues.
        final String postDate = this.getStringValue(ItemContractEnum.POST_DATE, cursor);
        final String postTime = this.getStringValue(ItemContractEnum.POST_TIME, cursor);
        final String postTimezone = this.getStringValue(ItemContractEnum.POST_TIMEZONE, cursor);
        final DateTimeZone postDateTimeZone = new DateTimeZone(postDate, postTime, postTimezone);

        final String location = this.getStringValue(ItemContractEnum.POST_LOCATION, cursor);
        final String imageLocation = this.getStringValue(ItemContractEnum.ITEM_IMAGE_LOCATION_LOCAL, cursor);

        // The category gets null name and description because only its id is stored here; the full
        // category sits in category.db and can be fetched with
        // CategorySqliteCrud.readAllByCategoryId.
        final Category category = new Category(categoryId, null, null);
        // The sixth constructor argument is null; no column of the row is read for it.
        final Item item = new Item(id, name, category, wantLevel, needLevel, null,
                postDateTimeZone, location, imageLocation);
        return item;
    }

    @Override
    public SQLiteOpenHelper getSQLiteOpenHelper() {
        final ItemSqliteHelper itemSqliteHelper = new ItemSqliteHelper(context);
        return itemSqliteHelper;
    }

    @Override
    public String getTableName() {
        return ItemContractEnum.TABLE_NAME;
    }

    @Override
    public List<? extends SQLiteColumn> getDefaultSelectableColumns() {
        final List<SQLiteColumn> selectableColumns = new LinkedList<>();
        selectableColumns.add(ItemContractEnum.ID);
        selectableColumns.add(ItemContractEnum.NAME);
        selectableColumns.add(ItemContractEnum.CATEGORY_ID);
        selectableColumns.add(ItemContractEnum.WANT_LEVEL);
        selectableColumns.add(ItemContractEnum.NEED_LEVEL);
        selectableColumns.add(ItemContractEnum.POST_DATE);
        selectableColumns.add(ItemContractEnum.POST_TIME);
        selectableColumns.add(ItemContractEnum.POST_TIMEZONE);
        selectableColumns.add(ItemContractEnum.POST_LOCATION);
        selectableColumns.add(ItemContractEnum.ITEM_IMAGE_LOCATION_LOCAL);
        return selectableColumns;
    }

    @Override
    public String getModelPrimaryKeyValue(final Item model) {
        final Long itemId = model.getId();
        final String modelPrimaryKey = String.valueOf(itemId);
        return modelPrimaryKey;
    }
}
