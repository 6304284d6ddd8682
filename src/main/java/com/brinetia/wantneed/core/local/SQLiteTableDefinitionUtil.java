package com.brinetia.wantneed.core.local;

import java.util.Iterator;
import java.util.List;

/**
 *  Utility class to generate create and drop table scripts for SQLiteDatabase
 */

public final class SQLiteTableDefinitionUtil {

    private static final String CREATE_TABLE = "CREATE TABLE";
    private static final String COMMA = ",";
    private static final String PARENTHESIS_OPEN = "(";
    private static final String PARENTHESIS_CLOSE = ")";
    private static final String SPACE = " ";
    private static final String PRIMARY_KEY = "PRIMARY KEY";
    private static final String UNIQUE = "UNIQUE";

    /**
     * Static methods only, so the class is not instantiated.
     */
    private SQLiteTableDefinitionUtil(){ }

    /**
     * Generate the create table script for sqlite using the passed parameters
     *
     * @param tableName name of the table to be generated, will be honored without modications
     * @param sqliteColumnList list of columns comprising of the table
     * @return creation script for SQLiteDatabase
     */
    public static String generateCreateTableScript(String tableName, List<? extends SQLiteColumn> sqliteColumnList){

        // For example, table t with columns id INTEGER PRIMARY KEY and name TEXT gives "CREATE
        // TABLE t ( id INTEGER PRIMARY KEY,  name TEXT  )". The extra spaces do not affect SQLite.
        StringBuilder tableScript = new StringBuilder();
        tableScript.append(CREATE_TABLE);
        tableScript.append(SPACE);
        tableScript.append(tableName);
        tableScript.append(SPACE);
        tableScript.append(PARENTHESIS_OPEN);

        Iterator<? extends SQLiteColumn> sqliteColumnIterator = sqliteColumnList.iterator();
        while(sqliteColumnIterator.hasNext()){
            SQLiteColumn sqliteColumn = sqliteColumnIterator.next();
            String columnDefinition = generateColumnDefinition(sqliteColumn);
            tableScript.append(SPACE);
            tableScript.append(columnDefinition);

            // A comma is written only between definitions, never after the last one.
            if(sqliteColumnIterator.hasNext()){
                tableScript.append(COMMA);
            }
            tableScript.append(SPACE);
        }
        tableScript.append(SPACE);
        tableScript.append(PARENTHESIS_CLOSE);
        return tableScript.toString();
    }

    /**
     * Generate the column schema using the column's name, data type and constraints
     *
     * @param sqliteColumn column to generate the definition for
     * @return column definition for the create table script
     */
    private static String generateColumnDefinition(SQLiteColumn sqliteColumn){
        StringBuilder columnScript = new StringBuilder();
        columnScript.append(sqliteColumn.getColumnName());
        columnScript.append(SPACE);
        columnScript.append(sqliteColumn.getDataType());
        // When a column is both primary key and unique, PRIMARY KEY is written before UNIQUE.
        if(sqliteColumn.isPrimaryKey()){
            columnScript.append(SPACE);
            columnScript.append(PRIMARY_KEY);
        }

        if(sqliteColumn.isUnique()){
            columnScript.append(SPACE);
            columnScript.append(UNIQUE);
        }

        return columnScript.toString();
    }

    /**
     * Generate the drop table script for sqlite using the passed parameter,
     *
     * @param tableName name of the table, the script is generated for
     * @return drop table script
     */
    public static String generateDropTableScript(String tableName){
        // IF EXISTS makes the script a no-op when the table is absent.
        return "DROP TABLE IF EXISTS "+tableName;
    }
}
