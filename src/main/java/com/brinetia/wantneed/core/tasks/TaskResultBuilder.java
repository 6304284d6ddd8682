/*
 * Fluent builder for TaskResult. The constructor fixes the success flag, and each chained setter
 * returns this so calls can be strung together. build copies the current fields into a new
 * TaskResult. Fields never set stay null, and build can be called again to make further results
 * from the same builder.
 */
package com.brinetia.wantneed.core.tasks;

import com.brinetia.wantneed.core.exceptions.ExceptionCodeEnum;

public class TaskResultBuilder<Model> {

    private boolean isExpectedResult;
    private String message;
    private ExceptionCodeEnum exceptionCodeEnum;
    private Model resultObject;

    public TaskResultBuilder(boolean isExpectedResult) {
        this.isExpectedResult = isExpectedResult;
    }

    public TaskResultBuilder<Model> message(String val) {
        this.message = val;
        return this;
    }

    public TaskResultBuilder<Model> exceptionCode(ExceptionCodeEnum val) {
        this.exceptionCodeEnum = val;
        return this;
    }

    public TaskResultBuilder<Model> resultObject(Model val) {
        this.resultObject = val;
        return this;
    }

    public TaskResult<Model> build() {
        return new TaskResult<>(this.isExpectedResult, this.message, this.exceptionCodeEnum, this.resultObject);
    }
}
