/*
 * Sets up the host activity's action bar with a custom title layout, showing the given title and
 * optional left and right icons with click handlers. The activity is held through a weak reference
 * and the title is fixed at construction. createCustomActionBarView reuses a custom view already
 * installed on the action bar and inflates the layout only when none is present.
 */
package com.brinetia.wantneed.core.utils;

import android.app.ActionBar;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinetia.wantneed.R;

import java.lang.ref.WeakReference;

public class ActionBarUtility {

    private final WeakReference<Activity> activityReference;
    private final String title;

    public ActionBarUtility(WeakReference<Activity> activityReference, String title) {
        this.activityReference = activityReference;
        this.title = title;
    }

    public void createCustomActionBarView(
            Integer leftNavigationResource,
            View.OnClickListener leftNavigationClickListener,
            Integer rightNavigationResource,
            View.OnClickListener rightNavigationClickListener) {
        //Get action bar from activity
        Activity activity = activityReference.get();
        ActionBar actionBar = activity.getActionBar();
        //Get custom view from action bar if available
        View actionBarCustomView = actionBar.getCustomView();
        // Reusing the installed view stops repeated calls from inflating and replacing the layout;
        // only the first call creates it, at full width and wrapped height.
        if (actionBarCustomView == null) {
            actionBarCustomView =
                    activity.getLayoutInflater().inflate(R.layout.action_bar_title_layout, null);
            actionBar.setCustomView(actionBarCustomView, new ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        //Set the title of action bar
        TextView actionBarTitleMessageTextView =
                (TextView) actionBarCustomView.findViewById(R.id.actionBarTitle_title_textView);
        actionBarTitleMessageTextView.setText(title);
        // Passing a single flag to setDisplayOptions clears the others, such as
        // DISPLAY_SHOW_TITLE, so only the custom layout's title appears.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        //Display navigation icon if available
        if (leftNavigationResource != null) {
            // A null resource skips this block entirely, so an icon made visible by an earlier
            // call on the same reused view stays shown; nothing here hides it.
            ImageView leftNavImageView =
                    (ImageView) actionBarCustomView.findViewById(R.id.actionBarTitle_leftNavigation_imageView);
            leftNavImageView.setImageResource(leftNavigationResource);
            leftNavImageView.setVisibility(View.VISIBLE);
            //Attach listener to navigation button if available
            if (leftNavigationClickListener != null) {
                leftNavImageView.setOnClickListener(leftNavigationClickListener);
            }
        }

        //Display right navigation icon if available
        if (rightNavigationResource != null) {
            // Handled like the left icon: a null listener leaves any listener attached by an
            // earlier call in place.
            ImageView rightNavImageView =
                    (ImageView) actionBarCustomView.findViewById(R.id.actionBarTitle_rightNavigation_imageView);
            rightNavImageView.setImageResource(rightNavigationResource);
            rightNavImageView.setVisibility(View.VISIBLE);
            //Attach listener to navigation button if available
            if (rightNavigationClickListener != null) {
                rightNavImageView.setOnClickListener(rightNavigationClickListener);
            }
        }
    }
}
