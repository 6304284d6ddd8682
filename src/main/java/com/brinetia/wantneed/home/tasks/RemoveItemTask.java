/*
 * Deletes one item through ItemSo away from the main thread and reports the outcome on the main
 * thread. doInBackground takes the first id given to execute and wraps the boolean outcome in a
 * TaskResult, adding a message when the removal fails. onPostExecute then sends either
 * onItemRemoved or errorHasOccurred to the callback, when one was given.
 */
package com.brinetia.wantneed.home.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.brinetia.wantneed.core.tasks.BaseTaskCallback;
import com.brinetia.wantneed.core.tasks.TaskResult;
import com.brinetia.wantneed.core.tasks.TaskResultBuilder;
import com.brinetia.wantneed.home.so.ItemSo;

import java.lang.ref.WeakReference;

/**
 * Remove an item, its row, its tags and its picture.
 */
public class RemoveItemTask extends AsyncTask<Long, Void, TaskResult<Boolean>> {

	private final WeakReference<Activity> activityReference;
	private final RemoveItemCallback removeItemCallback;

	public RemoveItemTask(WeakReference<Activity> activityReference,
			RemoveItemCallback removeItemCallback) {
		this.activityReference = activityReference;
		this.removeItemCallback = removeItemCallback;
	}

	@Override
	protected TaskResult<Boolean> doInBackground(Long... parameters) {
		Long itemId = parameters[0];
		// The weak reference is read on the background thread; if the activity has been collected,
		// null is passed to ItemSo.
		ItemSo itemSo = new ItemSo(activityReference.get());
		boolean isItemRemoved = itemSo.removeItem(itemId);
		// With itemId 42 and nothing removed, the result carries false and the message "Unable to
		// remove item 42".
		TaskResultBuilder<Boolean> removeItemResult = new TaskResultBuilder<Boolean>(isItemRemoved);
		removeItemResult.resultObject(isItemRemoved);
		if (!isItemRemoved) {
			removeItemResult.message("Unable to remove item " + itemId);
		}
		return removeItemResult.build();
	}

	@Override
	protected void onPostExecute(TaskResult<Boolean> booleanTaskResult) {
		super.onPostExecute(booleanTaskResult);
		if (removeItemCallback != null) {
			// hasNoErrors on the TaskResult, not the Boolean itself, picks which callback method
			// runs.
			if (booleanTaskResult.hasNoErrors()) {
				removeItemCallback.onItemRemoved(booleanTaskResult.getModelObject());
			} else {
				removeItemCallback.errorHasOccurred(booleanTaskResult.getMessage());
			}
		}
	}

	public static interface RemoveItemCallback extends BaseTaskCallback {
		/**
		 * Callback after the item has been removed.
		 * @param isItemRemoved - true when the item's row was deleted.
		 */
		void onItemRemoved(boolean isItemRemoved);
	}
}
