package com.brinetia.wantneed.core.local;

import android.database.Cursor;

/**
 * Utility class to aid Sqlite CRUD operation
 */
public class SQLiteCrudUtil {

    /**
     * Extract an integer value from the column if applicable else defaults to 0
     *
     * @param sqliteColumn value of the the column to be extracted
     * @param cursor cursor containing the record of the table
     * @return value of the column if present
     */
    protected int getIntValue(SQLiteColumn sqliteColumn, Cursor cursor){

        // Helpers for cursorToModel implementations. A column absent from the cursor gives a
        // default value instead of an exception.
        String columnName = sqliteColumn.getColumnName();
        int columnIndex = cursor.getColumnIndex(columnName);
        int result = 0;
        // Returns 0 when the column is absent, which cannot be told apart from a stored 0.
        if(columnIndex!=-1){
            result = cursor.getInt(columnIndex);
        }

        return result;
    }

    /**
     * Extract an string value from the column if applicable else defaults to null
     *
     * @param sqliteColumn value of the the column to be extracted
     * @param cursor cursor containing the record of the table
     * @return value of the column if present
     */
    protected String getStringValue(SQLiteColumn sqliteColumn, Cursor cursor){

        String columnName = sqliteColumn.getColumnName();
        int columnIndex = cursor.getColumnIndex(columnName);

        // Returns null when the column is absent from the cursor.
        String result = null;
        if(columnIndex!=-1){
            result = cursor.getString(columnIndex);
        }

        return result;
    }

    /**
     * Extract an long value from the column if applicable else defaults to null
     *
     * @param sqliteColumn value of the the column to be extracted
     * @param cursor cursor containing the record of the table
     * @return value of the column if present
     */
    protected Long getLongValue(SQLiteColumn sqliteColumn, Cursor cursor){

        String columnName = sqliteColumn.getColumnName();
        int columnIndex = cursor.getColumnIndex(columnName);

        // Boxed so that an absent column gives null rather than 0.
        Long result = null;
        if(columnIndex!=-1){
            result = cursor.getLong(columnIndex);
        }

        return result;
    }

    /**
     * Extract an double value from the column if applicable else defaults to null
     *
     * @param sqliteColumn value of the the column to be extracted
     * @param cursor cursor containing the record of the table
     * @return value of the column if present
     */
    protected Double getDoubleValue(SQLiteColumn sqliteColumn, Cursor cursor){

        String columnName = sqliteColumn.getColumnName();
        int columnIndex = cursor.getColumnIndex(columnName);

        // Boxed so that an absent column gives null rather than 0.0.
        Double result = null;
        if(columnIndex!=-1){
            result = cursor.getDouble(columnIndex);
        }

        return result;
    }
}
