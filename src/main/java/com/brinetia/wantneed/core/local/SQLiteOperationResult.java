package com.brinetia.wantneed.core.local;

/**
 * Model object used classes implementing {@code SQLiteCrud}
 * to provide additional information about the crud operation performed
 */
public class SQLiteOperationResult {

    /**
     * Immutable. The error flag and the status are set by each operation. For example, a failed
     * single insert gives count 0, hasNoErrors false and status FAIL.
     */
    private final int recordsAffected;
    private final boolean hasNoErrors;
    private final SQLiteResultEnum resultStatus;

    public SQLiteOperationResult(int recordsAffected, boolean hasNoErrors, SQLiteResultEnum resultStatus){
        this.recordsAffected = recordsAffected;
        this.hasNoErrors = hasNoErrors;
        this.resultStatus = resultStatus;
    }

    /**
     * Get the number of rows affected by the crud operation
     *
     * @return {@code int} number of affected rows
     */
    public int getRecordsAffected(){
        return this.recordsAffected;
    }

    /**
     * Check if no sql error has occured
     *
     * @return {@code true} if crud operation was successful
     */
    public boolean hasNoErrors(){
        return this.hasNoErrors;
    }

    /**
     * Get the result of the operation
     *
     * @return {@code SQLiteResultEnum} opearation status, see {@code SQLiteResultEnum} for valid values
     */
    public SQLiteResultEnum getResultStatus(){
        return this.resultStatus;
    }
}
