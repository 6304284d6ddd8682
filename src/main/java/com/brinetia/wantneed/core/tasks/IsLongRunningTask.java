package com.brinetia.wantneed.core.tasks;

//Methods to determine the status of a background task
public interface IsLongRunningTask {

    public boolean isRunning();

    /**
     * Whether the task has retrieved at least one record.
     */
    public boolean isARecordRetrieved();
}
