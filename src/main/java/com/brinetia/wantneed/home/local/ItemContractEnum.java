/*
 * Defines the columns of item_tbl: each constant holds its SQLite type, column name and
 * primary-key, unique and model-id flags, exposed through SQLiteColumn. ItemSqliteHelper hands all
 * constants to SQLiteTableDefinitionUtil to create the table, and ItemSqliteCrud maps rows by
 * these names.
 */
package com.brinetia.wantneed.home.local;

import com.brinetia.wantneed.core.local.SQLiteColumn;
import com.brinetia.wantneed.core.local.SQLiteDataType;

public enum ItemContractEnum implements SQLiteColumn {

    /**
     * _id is the only primary-key constant; id is unique and marks the item's own identifier.
     */
    _ID(SQLiteDataType.INTEGER, "_id", true, false, false),
    ID(SQLiteDataType.INTEGER, "id", false, true, true),
    NAME(SQLiteDataType.TEXT, "name", false, false, false),
    /**
     * category_id stores the Category id; ItemSqliteCrud writes it from item.getCategory() and
     * reads it back into a Category that carries only this id.
     */
    CATEGORY_ID(SQLiteDataType.INTEGER, "category_id", false, false, false),
    WANT_LEVEL(SQLiteDataType.INTEGER, "want_level", false, false, false),
    NEED_LEVEL(SQLiteDataType.INTEGER, "need_level", false, false, false),
    /**
     * Date, time and timezone are kept as three text columns and recombined into a single
     * DateTimeZone by ItemSqliteCrud.
     */
    POST_DATE(SQLiteDataType.TEXT, "post_date", false, false, false),
    POST_TIME(SQLiteDataType.TEXT, "post_time", false, false, false),
    POST_TIMEZONE(SQLiteDataType.TEXT, "post_timezone", false, false, false),
    /**
     * The constant POST_LOCATION maps to the column named item_location, so code that builds SQL
     * must use getColumnName rather than the constant's name.
     */
    POST_LOCATION(SQLiteDataType.TEXT, "item_location", false, false, false),
    ITEM_IMAGE_LOCATION_LOCAL(SQLiteDataType.TEXT, "item_image_location_local", false, false, false),
    ITEM_IMAGE_LOCATION_API(SQLiteDataType.TEXT, "item_image_location_api", false, false, false),
    VERSION(SQLiteDataType.INTEGER, "version", false, false, false),
    RECORD_STATUS(SQLiteDataType.INTEGER, "local_record_status", false, false, false);

    public static final String TABLE_NAME = "item_tbl";

    private final SQLiteDataType sqliteDataType;
    private final String dataType;
    private final String columnName;
    private final boolean primary;
    private final boolean unique;
    private final boolean isModelId;

    ItemContractEnum(SQLiteDataType sqLiteDataType, String columnName, boolean primary, boolean unique, boolean isModelId) {
        this.sqliteDataType = sqLiteDataType;
        this.dataType = sqLiteDataType.dataType();
        this.columnName = columnName;
        this.primary = primary;
        this.unique = unique;
        this.isModelId = isModelId;
    }

    public SQLiteDataType getSqliteDataType() {
        return sqliteDataType;
    }

    @Override
    public String getColumnName() {
        return columnName;
    }

    @Override
    public String getDataType() {
        return dataType;
    }

    @Override
    public boolean isPrimaryKey() {
        return primary;
    }

    @Override
    public boolean isUnique() {
        return unique;
    }

    @Override
    public boolean isModelId() {
        return isModelId;
    }
}
