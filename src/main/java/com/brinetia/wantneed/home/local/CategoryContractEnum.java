/*
 * Describes the columns of category_tbl: each constant carries its SQLite type, column name and
 * primary-key, unique and model-id flags, read through the SQLiteColumn methods.
 * CategorySqliteHelper passes every constant to SQLiteTableDefinitionUtil to build the create
 * statement, and CategorySqliteCrud reads and writes rows by these column names.
 */
package com.brinetia.wantneed.home.local;

import com.brinetia.wantneed.core.local.SQLiteColumn;
import com.brinetia.wantneed.core.local.SQLiteDataType;

public enum CategoryContractEnum implements SQLiteColumn {

    /**
     * _id is the only constant flagged as primary key, while id is flagged unique and as the model
     * id, so the Category's own identifier is stored in id rather than in _id.
     */
    _ID(SQLiteDataType.INTEGER, "_id", true, false, false),
    ID(SQLiteDataType.INTEGER, "id", false, true, true),
    NAME(SQLiteDataType.TEXT, "name", false, false, false),
    DESCRIPTION(SQLiteDataType.TEXT, "description", false, false, false);

    public static final String TABLE_NAME = "category_tbl";

    private final SQLiteDataType sqliteDataType;
    private final String dataType;
    private final String columnName;
    private final boolean primary;
    private final boolean unique;
    private final boolean isModelId;

    CategoryContractEnum(final SQLiteDataType dataType, final String columnName,
                         final boolean primary, final boolean unique, final boolean isModelId) {
        this.sqliteDataType = dataType;
        // The type's text is taken from the SQLiteDataType once, at construction, so getDataType
        // returns the stored string without calling dataType() again.
        this.dataType = dataType.dataType();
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
