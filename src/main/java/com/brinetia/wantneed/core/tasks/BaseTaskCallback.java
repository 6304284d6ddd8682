/*
 * Callback contract through which a task reports an error message.
 */
package com.brinetia.wantneed.core.tasks;

public interface BaseTaskCallback {
    void errorHasOccurred(String errorMessage);
}
