package com.brinetia.wantneed.core.exceptions;

/**
 * Exception thrown when the server responds with an error or the data fetched using the API does not
 * meet the expected requirements.
 */
public class PayloadAccessException extends WantNeedException
{
    private static final long serialVersionUID = -593173568171776113L;

    /**
     * Without a message or cause, only the code describes the failure.
     */
    public PayloadAccessException(ExceptionCodeEnum exceptionCode)
    {
        this.exceptionCode = exceptionCode;
    }

    public PayloadAccessException(String message, ExceptionCodeEnum exceptionCode)
    {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public PayloadAccessException(String message, Throwable throwable, ExceptionCodeEnum exceptionCode)
    {
        super(message, throwable);
        this.exceptionCode = exceptionCode;
    }
}
