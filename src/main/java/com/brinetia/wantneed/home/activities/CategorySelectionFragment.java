/*
 * Shows a single-choice dialog of the names of the categories given to newInstance. onCreateDialog
 * finds the row whose category id equals the selected category's id and checks it. A tap passes
 * the category at the tapped position to the listener, then dismisses the dialog. newInstance must
 * be used, because onCreateDialog reads categoryList without a null check.
 */
package com.brinetia.wantneed.home.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.brinetia.wantneed.R;
import com.brinetia.wantneed.core.models.Category;

import java.util.List;

/**
 * A dialog listing the categories, with the current one marked. Picking one tells the
 * OnCategorySelectedListener and closes the dialog.
 */
public class CategorySelectionFragment extends DialogFragment {

    private List<Category> categoryList;
    private Category selectedCategory;
    private OnCategorySelectedListener onCategorySelectedListener;

    /**
     * Told which category the user picked.
     */
    public interface OnCategorySelectedListener {
        void onCategorySelected(Category category);
    }

    /**
     * The categories and the listener are plain fields, so the dialog keeps them only while the
     * instance is retained.
     */
    public static CategorySelectionFragment newInstance(List<Category> categoryList, Category selectedCategory,
                                                        OnCategorySelectedListener onCategorySelectedListener) {
        CategorySelectionFragment fragment = new CategorySelectionFragment();
        fragment.categoryList = categoryList;
        fragment.selectedCategory = selectedCategory;
        fragment.onCategorySelectedListener = onCategorySelectedListener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Retaining the instance keeps categoryList and the listener in their fields when the
        // activity is re-created.
        setRetainInstance(true);

        String[] categoryNames = new String[categoryList.size()];
        // -1 leaves no row checked, as when selectedCategory is null or its id is not listed; with
        // ids 3, 7, 9 and a selected id of 7, checkedIndex ends at 1.
        int checkedIndex = -1;
        for (int index = 0; index < categoryNames.length; index++) {
            Category category = categoryList.get(index);
            categoryNames[index] = category.getName();
            if (selectedCategory != null && category.getId().equals(selectedCategory.getId())) {
                checkedIndex = index;
            }
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.app_dialog_style);
        dialogBuilder.setTitle(R.string.home_category_value_hint_string);
        dialogBuilder.setSingleChoiceItems(categoryNames, checkedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onCategorySelectedListener != null) {
                    // which is the tapped row's position, the same index used to fill
                    // categoryNames, so it picks the matching Category.
                    onCategorySelectedListener.onCategorySelected(categoryList.get(which));
                }
                dialog.dismiss();
            }
        });
        return dialogBuilder.create();
    }
}
