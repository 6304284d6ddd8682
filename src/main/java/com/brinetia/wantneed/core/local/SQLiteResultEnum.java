/*
 * Outcome statuses that the CRUD operations attach to each SQLiteOperationResult.
 */
package com.brinetia.wantneed.core.local;

public enum SQLiteResultEnum {

    SUCCESS,
    FAIL,
    /**
     * Used by list operations when some records, but not all, were changed.
     */
    PARTIAL_SUCCESS
}
