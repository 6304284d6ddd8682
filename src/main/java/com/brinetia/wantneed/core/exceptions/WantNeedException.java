/*
 * Checked base exception that can carry an ExceptionCodeEnum value alongside the usual message and
 * cause, so callers can react to the kind of failure through getExceptionCode.
 */
package com.brinetia.wantneed.core.exceptions;

/**
 * Base class for the exceptions used in the application.
 * @see com.brinetia.wantneed.core.exceptions.PayloadAccessException
 */
public class WantNeedException extends Exception
{
    private static final long serialVersionUID = -6721641909645278329L;

    /**
     * Stays null unless a subclass or the three-argument constructor sets it.
     */
    protected ExceptionCodeEnum exceptionCode;

    public WantNeedException() { }

    public WantNeedException(String message)
    {
        super(message);
    }

    public WantNeedException(String message, Throwable throwable)
    {
        super(message, throwable);
    }

    public WantNeedException(String message, Throwable throwable, ExceptionCodeEnum exceptionCode)
    {
        super(message, throwable);
        this.exceptionCode = exceptionCode;
    }

    public ExceptionCodeEnum getExceptionCode()
    {
        return exceptionCode;
    }
}
