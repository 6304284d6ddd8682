/*
 * Turns a tap on a category view into a background category lookup. The view's tag, if there is
 * one, is read as the chosen Category and passed, with the stored activity reference and both
 * callbacks, to a new ShowCategoriesTask that is started at once. Results come back through those
 * two listeners, not through this class.
 */
package com.brinetia.wantneed.home.activities.listeners;

import android.app.Activity;
import android.view.View;

import com.brinetia.wantneed.core.models.Category;
import com.brinetia.wantneed.home.activities.CategorySelectionFragment;
import com.brinetia.wantneed.home.tasks.ShowCategoriesTask;

import java.lang.ref.WeakReference;

public class CategorySelectionOnClickListener implements View.OnClickListener {

    /**
     * Held as a weak reference and handed on unchanged, so this listener alone does not keep the
     * activity from being garbage collected.
     */
    private final WeakReference<Activity> activityReference;
    private final CategorySelectionFragment.OnCategorySelectedListener onCategorySelectedListener;
    private final ShowCategoriesTask.OnCategoriesRetrievedListener onCategoriesRetrievedListener;

    public CategorySelectionOnClickListener(WeakReference<Activity> activityReference,
                                            CategorySelectionFragment.OnCategorySelectedListener onCategorySelectedListener,
                                            ShowCategoriesTask.OnCategoriesRetrievedListener onCategoriesRetrievedListener) {
        this.activityReference = activityReference;
        this.onCategorySelectedListener = onCategorySelectedListener;
        this.onCategoriesRetrievedListener = onCategoriesRetrievedListener;
    }

    @Override
    public void onClick(View view) {
        // An untagged view leaves this null, and the task receives null as its category; a tag of
        // any type other than Category fails the cast with ClassCastException.
        Category selectedCategory = null;
        if (view.getTag() != null) {
            selectedCategory = (Category) view.getTag();
        }

        ShowCategoriesTask task = new ShowCategoriesTask(activityReference,
                onCategorySelectedListener,
                onCategoriesRetrievedListener,
                selectedCategory);
        task.execute();
    }
}
