package com.brinetia.wantneed.core.local;

/**
 * Defines the list of data types sqlite supports
 */
public enum SQLiteDataType {

    /**
     * Each constant's text equals its name, and dataType() returns that text.
     */
    INTEGER("INTEGER"),
    NUMERIC("NUMERIC"),
    TEXT("TEXT"),
    REAL("REAL"),
    BLOB("BLOB");

    private final String dataType;

    SQLiteDataType(String dataType){
        this.dataType = dataType;
    }

    public String dataType(){
        return this.dataType;
    }
}
