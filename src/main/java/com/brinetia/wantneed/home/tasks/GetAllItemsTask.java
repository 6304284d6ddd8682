/*
 * Loads one page of items at a given offset on a background thread and hands it to the callback.
 * It keeps two flags that callers read through isRunning and isARecordRetrieved: whether a load is
 * in progress, and whether the last page held any items.
 */
package com.brinetia.wantneed.home.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.brinetia.wantneed.core.models.Item;
import com.brinetia.wantneed.core.tasks.BaseTaskCallback;
import com.brinetia.wantneed.core.tasks.IsLongRunningTask;
import com.brinetia.wantneed.core.tasks.TaskResult;
import com.brinetia.wantneed.core.tasks.TaskResultBuilder;
import com.brinetia.wantneed.home.so.ItemSo;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Gets all the items.
 */
public class GetAllItemsTask extends AsyncTask<Object, Void, TaskResult<List<Item>>> 
	implements IsLongRunningTask {

	private boolean isTaskRunning = false;
	/**
	 * Starts true so that, before any load finishes, callers see more items as possibly available.
	 */
	private boolean isARecordRetrieved = true;
	
	private final WeakReference<Activity> activityReference;
	private final GetAllItemsTaskCallback getAllItemsTaskCallback;
	
	public GetAllItemsTask(WeakReference<Activity> activityReference,
			GetAllItemsTaskCallback getAllItemsTaskCallback) {
		this.activityReference = activityReference;
		this.getAllItemsTaskCallback = getAllItemsTaskCallback;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Set on the UI thread before the background work and cleared in both onPostExecute and
		// onCancelled, so it covers the whole run.
		isTaskRunning = true;
	}
	
	@Override
	protected TaskResult<List<Item>> doInBackground(Object... params) {
		// The first argument must be an Integer offset; for skip 10 the item store is asked for
		// rows after the first 10.
		int skip = (Integer) params[0];
		ItemSo itemSo = new ItemSo(activityReference.get());
		List<Item> itemList = itemSo.getAllItems(skip);
		TaskResultBuilder<List<Item>> taskResultBuilder = new TaskResultBuilder<List<Item>>(true);
		taskResultBuilder.resultObject(itemList);
		return taskResultBuilder.build();
	}

	@Override
	protected void onPostExecute(TaskResult<List<Item>> listTaskResult) {
		super.onPostExecute(listTaskResult);
		if (getAllItemsTaskCallback != null) {
			List<Item> itemList = listTaskResult.getModelObject();
			getAllItemsTaskCallback.onItemsRetrieved(listTaskResult.getModelObject());
			// True only for a non-null, non-empty list; with no callback this step is skipped and
			// the flag keeps its previous value.
			if (itemList != null && !itemList.isEmpty() && itemList.size() > 0) {
				isARecordRetrieved = true;
			} else {
				isARecordRetrieved = false;
			}
		}
		isTaskRunning = false;
	}
	
	@Override
	protected void onCancelled(TaskResult<List<Item>> listTaskResult) {
		super.onCancelled(listTaskResult);
		isTaskRunning = false;
	}

	public static interface GetAllItemsTaskCallback extends BaseTaskCallback {
		/**
		 * Callback to gets items.
		 * @param itemList - the list of items.
		 */
		void onItemsRetrieved(List<Item> itemList);
	}

	@Override
	public boolean isRunning() {
		return isTaskRunning;
	}

	@Override
	public boolean isARecordRetrieved() {
		return isARecordRetrieved;
	}
	
}
