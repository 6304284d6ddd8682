/*
 * Runs ItemSo.addItem on a background thread for the first item passed in, then tells the callback
 * on the UI thread.
 */
package com.brinetia.wantneed.home.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.brinetia.wantneed.core.models.Item;
import com.brinetia.wantneed.core.tasks.BaseTaskCallback;
import com.brinetia.wantneed.core.tasks.TaskResult;
import com.brinetia.wantneed.core.tasks.TaskResultBuilder;
import com.brinetia.wantneed.home.so.ItemSo;

import java.lang.ref.WeakReference;

/**
 * Add new item to the item list.
 */
public class AddItemTask extends AsyncTask<Item, Void, TaskResult<Boolean>> {

	private final WeakReference<Activity> activityWeakReference;
	private final AddItemTaskCallback addTaskCallback;
	
	public AddItemTask(WeakReference<Activity> activityWeakReference,
			AddItemTaskCallback addTaskCallback) {
		this.activityWeakReference = activityWeakReference;
		this.addTaskCallback = addTaskCallback;
	}
	
	@Override
	protected TaskResult<Boolean> doInBackground(Item... params) {
		// Only the first argument is used; further items are ignored, and calling with no
		// arguments throws.
		Item item = params[0];
		TaskResultBuilder<Boolean> addItemResult = new TaskResultBuilder<Boolean>(true);
		if (item != null) {
			// The activity serves as the context, so it must still be alive when this runs.
			ItemSo itemSo = new ItemSo(activityWeakReference.get());
			itemSo.addItem(item);			
		}
		return addItemResult.build();
	}

	@Override
	protected void onPostExecute(TaskResult<Boolean> booleanTaskResult) {
		super.onPostExecute(booleanTaskResult);
		// The callback fires after every run, including one whose item was null, because the
		// result is never inspected.
		if (addTaskCallback != null) {
			addTaskCallback.onAddItemSuccessful();
		}
	}

	public static interface AddItemTaskCallback extends BaseTaskCallback {
		/**
		 * Add new item.
		 */
		void onAddItemSuccessful();
	}
}
