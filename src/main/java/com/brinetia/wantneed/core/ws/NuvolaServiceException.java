package com.brinetia.wantneed.core.ws;

import com.brinetia.wantneed.core.exceptions.ExceptionCodeEnum;
import com.brinetia.wantneed.core.exceptions.WantNeedException;

/**
 * Thrown by NuvolaService when a request does not get an answer, for example when the server can't
 * be reached (UNREACHABLE_SERVER).
 */
public class NuvolaServiceException extends WantNeedException {

    private static final long serialVersionUID = 2290417615822958411L;

    public NuvolaServiceException(String message, Throwable throwable, ExceptionCodeEnum exceptionCode) {
        super(message, throwable, exceptionCode);
    }
}
