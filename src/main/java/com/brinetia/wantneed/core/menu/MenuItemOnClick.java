/*
 * Click handler for drawer menu rows. It reads the NavigationMenu stored as the clicked view's tag
 * and swaps the matching fragment into the home container. When the host is a HomeActivity, it
 * then closes the drawer and reports the chosen MenuEnum.
 */
package com.brinetia.wantneed.core.menu;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

import com.brinetia.wantneed.R;
import com.brinetia.wantneed.home.activities.AboutFragment;
import com.brinetia.wantneed.home.activities.CreateItemFragment;
import com.brinetia.wantneed.home.activities.HomeActivity;
import com.brinetia.wantneed.home.activities.ViewItemListFragment;

public class MenuItemOnClick implements View.OnClickListener {

    private final Activity activityContext;

    public MenuItemOnClick(final Activity activityContext) {
        this.activityContext = activityContext;
    }

    @Override
    public void onClick(final View view) {
        final FragmentManager fragmentManager = activityContext.getFragmentManager();
        // A fresh transaction is opened on each click, but it is committed only when a fragment
        // was chosen below.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // The adapter tags each clickable menu row with its Navigable. This cast requires that
        // object to be a NavigationMenu.
        final NavigationMenu navMenu = (NavigationMenu) view.getTag();
        final MenuEnum menuEnum = navMenu.getMenuEnum();

        Fragment nextFragment = null;
        switch (menuEnum) {
            case POST_ITEM: nextFragment = new CreateItemFragment(); break;
            case ITEM_LIST: nextFragment = new ViewItemListFragment(); break;
            case ABOUT: nextFragment = new AboutFragment(); break;
        }

        // The constant's name, for example "POST_ITEM", becomes the fragment's tag, so the
        // FragmentManager can find the shown fragment by that name.
        if (nextFragment != null) {
            // Replace whatever is in the fragment_container view with this fragment
            fragmentTransaction.replace(R.id.homeActivity_fragment_container, nextFragment, menuEnum.name());

            // Commit the transaction
            fragmentTransaction.commit();
        }
        // Runs whether or not a fragment was swapped. With any other Activity only the transaction
        // happens.
        if (activityContext instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) activityContext;
            homeActivity.closeDrawer();
            homeActivity.onCurrentMenu(menuEnum);
        }
    }
}
