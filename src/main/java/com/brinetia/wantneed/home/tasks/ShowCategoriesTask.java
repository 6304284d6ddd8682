/*
 * Loads all stored categories through CategorySo in the background. Back on the main thread, it
 * first hands the list to the retrieval listener, then opens a CategorySelectionFragment with the
 * list, the category to mark and the selection listener. Because the retrieval call comes first,
 * the listener sees the list even when the list is empty.
 */
package com.brinetia.wantneed.home.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.brinetia.wantneed.core.models.Category;
import com.brinetia.wantneed.home.activities.CategorySelectionFragment;
import com.brinetia.wantneed.home.so.CategorySo;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Reads the stored categories, then lets the user pick one in a CategorySelectionFragment.
 */
public class ShowCategoriesTask extends AsyncTask<Void, Void, List<Category>> {

	private final WeakReference<Activity> activityReference;
	private final CategorySelectionFragment.OnCategorySelectedListener onCategorySelectedListener;
	private final OnCategoriesRetrievedListener onCategoriesRetrievedListener;
	private final Category selectedCategory;

	public ShowCategoriesTask(WeakReference<Activity> activityReference,
			CategorySelectionFragment.OnCategorySelectedListener onCategorySelectedListener,
			OnCategoriesRetrievedListener onCategoriesRetrievedListener,
			Category selectedCategory) {
		this.activityReference = activityReference;
		this.onCategorySelectedListener = onCategorySelectedListener;
		this.onCategoriesRetrievedListener = onCategoriesRetrievedListener;
		this.selectedCategory = selectedCategory;
	}

	@Override
	protected List<Category> doInBackground(Void... parameters) {
		// The activity is read from the weak reference on the background thread; a cleared
		// reference passes null to CategorySo.
		CategorySo categorySo = new CategorySo(activityReference.get());
		return categorySo.getAllCategories();
	}

	@Override
	protected void onPostExecute(List<Category> categoryList) {
		super.onPostExecute(categoryList);
		if (onCategoriesRetrievedListener != null) {
			onCategoriesRetrievedListener.onCategoriesRetrieved(categoryList);
		}
		// The dialog marks the category the lookup started from.
		CategorySelectionFragment categorySelectionFragment = CategorySelectionFragment.newInstance(
				categoryList, selectedCategory, onCategorySelectedListener);
		// Shown through the activity's fragment manager under the tag "category-selection"; this
		// needs the weak reference to still hold the activity when the task finishes.
		categorySelectionFragment.show(activityReference.get().getFragmentManager(), "category-selection");
	}

	public static interface OnCategoriesRetrievedListener {
		/**
		 * Callback before the categories are shown.
		 * @param categoryList - the stored categories.
		 */
		void onCategoriesRetrieved(List<Category> categoryList);
	}
}
