/*
 * Defines the columns of tags_tbl, each with its SQLite type, column name and primary-key, unique
 * and model-id flags read through SQLiteColumn. ItemSqliteHelper creates the table from all
 * constants inside item.db, and TagSqliteCrud maps rows by these names.
 */
package com.brinetia.wantneed.home.local;

import com.brinetia.wantneed.core.local.SQLiteColumn;
import com.brinetia.wantneed.core.local.SQLiteDataType;

public enum TagContractEnum implements SQLiteColumn {

    /**
     * _id is the primary key; id is unique and holds the tag's own identifier.
     */
    _ID(SQLiteDataType.INTEGER, "_id", true, false, false),
    ID(SQLiteDataType.INTEGER, "id", false, true, true),
    /**
     * item_id holds the id of the owning item and is the column that TagSqliteCrud.readAllByItemId
     * filters on.
     */
    ITEM_ID(SQLiteDataType.INTEGER, "item_id", false, false, false),
    VALUE(SQLiteDataType.TEXT, "value", false, false, false);

    public static final String TABLE_NAME = "tags_tbl";

    private final SQLiteDataType sqliteDataType;
    private final String dataType;
    private final String columnName;
    private final boolean primary;
    private final boolean unique;
    private final boolean isModelId;

    TagContractEnum(final SQLiteDataType sqLiteDataType, final String columnName,
                    final boolean primary, final boolean unique, final boolean isModelId) {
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
