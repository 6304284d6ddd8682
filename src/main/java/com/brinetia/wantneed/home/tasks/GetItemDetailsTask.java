/*
 * Fetches one item with its full category and tag values through ItemSo.getItem on a background
 * thread, then passes it to the callback on the UI thread.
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
 * Get the item details.
 */
public class GetItemDetailsTask extends AsyncTask<Long, Void, TaskResult<Item>> {

	private final WeakReference<Activity> activityReference;
	private final GetItemDetailsCallback getItemDetailsCallback;
	
	public GetItemDetailsTask(WeakReference<Activity> activityReference,
			GetItemDetailsCallback getItemDetailsCallback) {
		this.activityReference = activityReference;
		this.getItemDetailsCallback = getItemDetailsCallback;
	}
	
	@Override
	protected TaskResult<Item> doInBackground(Long... parameters) {
		// Only the first id is used; it is unboxed when passed to getItem, so a null id throws
		// there.
		Long itemId = parameters[0];
		// If the activity has been collected this is null, and ItemSo gets no context.
		Activity activity = activityReference.get();
		ItemSo itemSo = new ItemSo(activity);
		
		Item item = itemSo.getItem(itemId);
		TaskResultBuilder<Item> itemTaskResultBuilder = new TaskResultBuilder<Item>(true);
		itemTaskResultBuilder.resultObject(item);

		return itemTaskResultBuilder.build();
	}

	@Override
	protected void onPostExecute(TaskResult<Item> itemTaskResult) {
		super.onPostExecute(itemTaskResult);
		Item item = itemTaskResult.getModelObject();
		// The callback receives the item as returned, without checks; with no callback the result
		// is dropped.
		if (getItemDetailsCallback != null) {
			getItemDetailsCallback.onItemDetailsRetrieved(item);
		}
	}

	public static interface GetItemDetailsCallback extends BaseTaskCallback {
		/**
		 * Callback to get item details.
		 * @param item - the item object with details.
		 */
		void onItemDetailsRetrieved(Item item);
	}
	
}
