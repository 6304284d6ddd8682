/*
 * Immutable outcome of a task, made of a success flag, a message, an error code and a typed model
 * object. All four are fixed at construction and afterwards only read through getters.
 * TaskResultBuilder creates instances, passing its constructor flag in as hasNoErrors. Any field
 * other than the flag may be null.
 */
package com.brinetia.wantneed.core.tasks;

import com.brinetia.wantneed.core.exceptions.ExceptionCodeEnum;

public class TaskResult<Model> {

    private final boolean hasNoErrors;
    private final String message;
    private final ExceptionCodeEnum exceptionCodeEnum;
    private final Model resultObject;

    public TaskResult(boolean hasNoErrors, String message, ExceptionCodeEnum exceptionCodeEnum, Model resultObject) {
        this.hasNoErrors = hasNoErrors;
        this.message = message;
        this.exceptionCodeEnum = exceptionCodeEnum;
        this.resultObject = resultObject;
    }

    public boolean hasNoErrors() {
        return this.hasNoErrors;
    }

    public String getMessage() {
        return this.message;
    }

    public ExceptionCodeEnum getTaskResultCodeEnum() {
        return this.exceptionCodeEnum;
    }

    public Model getModelObject() {
        return this.resultObject;
    }
}
