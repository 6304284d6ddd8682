package com.brinetia.wantneed.core.local;

/**
 * Represents a column in a SQLite table.
 */
public interface SQLiteColumn
{
    /**
     * Columns are the keys of the filter maps in SQLiteCrud.readWithFilter.
     */
    public String getColumnName();
    public String getDataType();
    public boolean isPrimaryKey();
    public boolean isUnique();

    /**
     * @return True if the column contains a reference to the model ID in the general database for
     * the resource that is stored in the local database
     */
    public boolean isModelId();
}
