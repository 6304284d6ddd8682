package com.brinetia.wantneed.core.exceptions;

/**
 * This enum represents the types of exception thrown in the application
 */
public enum ExceptionCodeEnum
{
    /**
     * The constants carry no data. Callers tell failures apart by the constant alone.
     */
    UNREACHABLE_SERVER,
    INVALID_AUTHENTICATION,
    INVALID_USER_TOKEN,
    ADDRESS_NOT_FOUND,
    INVALID_JSON_FORMAT
}
