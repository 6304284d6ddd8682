/*
 * Exercises the home screen end to end under Robolectric: drawer navigation, the paged item list,
 * an item's detail with share and remove, and the About screen. Most tests launch HomeActivity
 * through AppScreen, store items directly, and then reach the list through the drawer's View Items
 * row, because the list loaded at launch saw no items. Background work is awaited with
 * AppScreen.waitUntil on a visible condition, such as the adapter's count or the remove button
 * being enabled, before anything is asserted. Private fields of the list view and the list
 * fragment are read through ReflectionHelpers to drive scrolling and to tell page loads apart.
 */
package com.brinetia.wantneed.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinetia.wantneed.AppScreen;
import com.brinetia.wantneed.R;
import com.brinetia.wantneed.core.menu.MenuEnum;
import com.brinetia.wantneed.core.models.Category;
import com.brinetia.wantneed.core.models.DateTimeZone;
import com.brinetia.wantneed.core.models.Item;
import com.brinetia.wantneed.core.tasks.IsLongRunningTask;
import com.brinetia.wantneed.home.activities.AboutFragment;
import com.brinetia.wantneed.home.activities.CreateItemFragment;
import com.brinetia.wantneed.home.activities.HomeActivity;
import com.brinetia.wantneed.home.activities.ViewItemDetailFragment;
import com.brinetia.wantneed.home.activities.ViewItemListFragment;
import com.brinetia.wantneed.home.local.ItemSqliteCrud;
import com.brinetia.wantneed.home.so.ItemSo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * The jobs of the drawer, the item list, an item's detail and About, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseItemsTest {

    /**
     * The fragment now in the activity's content container, used to tell which screen is shown.
     */
    private static Fragment shownFragment(HomeActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.homeActivity_fragment_container);
    }

    private static ListView itemListView(HomeActivity activity) {
        return activity.findViewById(R.id.viewItemListFragment_item_listView);
    }

    /**
     * Stores items 1 to count, each in category 2, with want id % 11 and need 10 - id % 11; item
     * 3, for example, gets want 3 and need 7. Only item 1 gets a picture path. Returns once the
     * first page is in the adapter.
     */
    private static HomeActivity launchWithItems(int count) {
        HomeActivity activity = AppScreen.launch();
        for (int id = 1; id <= count; id++) {
            AppScreen.store(activity, id, "Item " + id, 2, id % 11, 10 - id % 11, "Shop " + id, id == 1 ? "/pictures/1.jpg" : null);
        }
        // The list was read at start, when nothing was stored: the View Items row reads it again.
        AppScreen.tapMenu(activity, MenuEnum.ITEM_LIST);
        // The first page holds at most five rows: count 6 gives 5, and count 2 gives 2.
        int firstPage = Math.min(count, 5);
        AppScreen.waitUntil(() -> itemListView(activity).getAdapter().getCount() == firstPage);
        return activity;
    }

    /** A person flinging the list down to its last row. */
    private static void scrollToEnd(ListView listView) {
        // ListView keeps its scroll listener private, so the listener is read by field name and
        // called directly.
        AbsListView.OnScrollListener scrollListener = ReflectionHelpers.getField(listView, "mOnScrollListener");
        scrollListener.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        int count = listView.getAdapter().getCount();
        // Reporting first visible row 0 with as many visible rows as the adapter holds tells the
        // listener the last row is on screen.
        scrollListener.onScroll(listView, 0, count, count);
    }

    private static View rowOf(ListView listView, int position) {
        // A null convertView makes the adapter build a fresh row.
        return listView.getAdapter().getView(position, null, listView);
    }

    @Test
    public void drawerRowsOpenTheirScreensAndCloseTheDrawer() {
        HomeActivity activity = AppScreen.launch();
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        View drawer = activity.findViewById(R.id.homeActivity_navDrawer_container);
        View drawerIcon = activity.findViewById(R.id.actionBarTitle_leftNavigation_imageView);
        TextView title = activity.findViewById(R.id.actionBarTitle_title_textView);

        drawerIcon.performClick();
        // The drawer animates, so the looper runs until it settles before the drawer's state is
        // checked.
        AppScreen.settle(activity);
        assertTrue(drawerLayout.isDrawerOpen(drawer));
        AppScreen.tapMenu(activity, MenuEnum.POST_ITEM);
        assertTrue(shownFragment(activity) instanceof CreateItemFragment);
        assertEquals("Post Item", title.getText().toString());
        // Choosing a row also closes the drawer.
        assertFalse(drawerLayout.isDrawerOpen(drawer));

        AppScreen.tapMenu(activity, MenuEnum.ABOUT);
        assertTrue(shownFragment(activity) instanceof AboutFragment);
        assertEquals("About", title.getText().toString());

        AppScreen.tapMenu(activity, MenuEnum.ITEM_LIST);
        assertTrue(shownFragment(activity) instanceof ViewItemListFragment);
        assertEquals("View Items", title.getText().toString());

        drawerIcon.performClick();
        AppScreen.settle(activity);
        // A second tap on the icon closes the drawer that the first tap opened.
        drawerIcon.performClick();
        AppScreen.settle(activity);
        assertFalse(drawerLayout.isDrawerOpen(drawer));
    }

    @Test
    public void listShowsNewestFirstWithCategoryLevelsAndDate() {
        HomeActivity activity = launchWithItems(2);
        ListView listView = itemListView(activity);

        View row = rowOf(listView, 0);
        assertEquals("Item 2", ((TextView) row.findViewById(R.id.itemListLayout_name_textView)).getText().toString());
        assertEquals("Electronics", ((TextView) row.findViewById(R.id.itemListLayout_category_textView)).getText().toString());
        // The bars show the stored values directly: item 2 has want 2 % 11 = 2 and need 10 - 2 =
        // 8.
        assertEquals(2, ((ProgressBar) row.findViewById(R.id.itemListLayout_want_value_progressBar)).getProgress());
        assertEquals(8, ((ProgressBar) row.findViewById(R.id.itemListLayout_need_value_progressBar)).getProgress());
        assertEquals("2026-12-17 02:30 PM",
                ((TextView) row.findViewById(R.id.itemListLayout_publicationDate_textView)).getText().toString());
        // Item 2 has no picture path, so its row shows the empty placeholder drawable.
        assertEquals(R.drawable.ic_empty, shadowOf(((ImageView)
                row.findViewById(R.id.itemListLayout_item_icon_imageView)).getDrawable()).getCreatedFromResId());
        assertEquals("Item 1", ((Item) rowOf(listView, 1).getTag()).getName());
    }

    @Test
    public void aRecycledRowKeepsNoCategoryFromItsLastItem() {
        HomeActivity activity = AppScreen.launch();
        AppScreen.store(activity, 1, "Lamp", 2, 7, 3, "Shop", null);
        // No stored category has the id 99.
        AppScreen.store(activity, 2, "Kite", 99, 7, 3, "Shop", null);
        AppScreen.tapMenu(activity, MenuEnum.ITEM_LIST);
        ListView listView = itemListView(activity);
        AppScreen.waitUntil(() -> listView.getAdapter().getCount() == 2);

        // The Lamp row, which showed a category, is passed back as convertView for Kite, so
        // leftover text from Lamp would show up here.
        View kiteRow = listView.getAdapter().getView(0, rowOf(listView, 1), listView);
        assertEquals("Kite", ((TextView) kiteRow.findViewById(R.id.itemListLayout_name_textView)).getText().toString());
        // An unknown category id leaves the category text empty.
        assertEquals("", ((TextView) kiteRow.findViewById(R.id.itemListLayout_category_textView)).getText().toString());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilAPageIsEmpty() {
        HomeActivity activity = launchWithItems(6);
        ListView listView = itemListView(activity);
        ViewItemListFragment listFragment = (ViewItemListFragment) shownFragment(activity);

        // The first scroll loads the second page, which adds item 1 as the sixth row.
        scrollToEnd(listView);
        AppScreen.waitUntil(() -> listView.getAdapter().getCount() == 6);
        assertEquals("Item 1", ((Item) rowOf(listView, 5).getTag()).getName());

        // The next page comes back empty, after which scrolling starts no further load.
        Object secondPageTask = ReflectionHelpers.getField(listFragment, "getAllItemsTask");
        scrollToEnd(listView);
        Object emptyPageTask = ReflectionHelpers.getField(listFragment, "getAllItemsTask");
        // Each load puts a new task object in the field, so a different object means a load was
        // started.
        assertNotSame(secondPageTask, emptyPageTask);
        // Waits until the empty page has finished, so the fragment has seen it before the next
        // scroll.
        AppScreen.waitUntil(() -> !((IsLongRunningTask) emptyPageTask).isRunning());
        scrollToEnd(listView);
        // The field still holds the same task object, so the third scroll started no load.
        assertSame(emptyPageTask, ReflectionHelpers.getField(listFragment, "getAllItemsTask"));
        assertEquals(6, listView.getAdapter().getCount());
    }

    /**
     * Launches with count items, opens the first row, and waits until the remove button is
     * enabled, taken here as the detail having loaded.
     */
    private static HomeActivity openDetailOfNewest(int count) {
        HomeActivity activity = launchWithItems(count);
        rowOf(itemListView(activity), 0).performClick();
        AppScreen.idle();
        AppScreen.waitUntil(() -> activity.findViewById(R.id.viewItemDetailsFragment_remove_button).isEnabled());
        return activity;
    }

    @Test
    public void tappingARowShowsTheItemAndBackReturnsToTheList() {
        HomeActivity activity = AppScreen.launch();
        // The two extra strings appear on the detail joined by a comma and a space.
        AppScreen.store(activity, 1, "Lamp", 3, 7, 3, "Flea market", null, "red", "old");
        AppScreen.tapMenu(activity, MenuEnum.ITEM_LIST);
        AppScreen.waitUntil(() -> itemListView(activity).getAdapter().getCount() == 1);
        rowOf(itemListView(activity), 0).performClick();
        AppScreen.waitUntil(() -> activity.findViewById(R.id.viewItemDetailsFragment_remove_button).isEnabled());

        assertTrue(shownFragment(activity) instanceof ViewItemDetailFragment);
        List<String> texts = AppScreen.texts(activity);
        // Category 3 shows as Home, and want 7 and need 3 also appear as text; the failure message
        // lists every text on screen.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Lamp", "7", "3", "Home", "Flea market", "red, old")));
        assertEquals(7, ((ProgressBar) activity.findViewById(R.id.viewItemDetailsFragment_want_value_progressBar)).getProgress());

        // Back: the framework's Activity.onBackPressed pops the fragment back stack first (Robolectric's
        // shadow of it only finishes the activity).
        assertTrue(activity.getFragmentManager().popBackStackImmediate());
        assertTrue(shownFragment(activity) instanceof ViewItemListFragment);
    }

    @Test
    public void shareSendsTheItemTextAndPictureThroughAChooser() {
        HomeActivity activity = openDetailOfNewest(1);

        activity.findViewById(R.id.viewItemDetailsFragment_share_button).performClick();
        // The share button starts a chooser, which the shadow records instead of launching.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // Want 1 and need 9 come from item 1: 1 % 11 = 1 and 10 - 1 = 9.
        assertEquals("Found \"Item 1\" in \"Shop 1\" Want It : 1/10. Need It : 9/10. #WantNeed",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // Item 1's picture path is sent as a file URI in the stream extra, typed as JPEG.
        assertEquals(Uri.fromFile(new File("/pictures/1.jpg")), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * Taps remove and returns the confirmation dialog after checking its message.
     */
    private static AlertDialog askToRemove(HomeActivity activity) {
        activity.findViewById(R.id.viewItemDetailsFragment_remove_button).performClick();
        AppScreen.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to remove this item?", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void yesRemovesTheItemAndItsPictureAndShowsTheListWithoutIt() throws Exception {
        HomeActivity activity = AppScreen.launch();
        // A real file in the app cache, so the test can check that removing the item deletes its
        // picture.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lamp.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        new ItemSo(activity).addItem(new Item(null, "Lamp", new Category(3L, null, null), 7, 3,
                Arrays.asList("red"), DateTimeZone.createDateToday(), "Flea market", picture.getPath()));
        Item stored = new ItemSqliteCrud(activity).readAll().get(0);
        // The location is read back from the stored row rather than taken from picture, and it
        // must exist before the removal.
        assertTrue(new File(stored.getItemImageLocation()).exists());
        AppScreen.tapMenu(activity, MenuEnum.ITEM_LIST);
        AppScreen.waitUntil(() -> itemListView(activity).getAdapter().getCount() == 1);
        rowOf(itemListView(activity), 0).performClick();
        AppScreen.waitUntil(() -> activity.findViewById(R.id.viewItemDetailsFragment_remove_button).isEnabled());

        askToRemove(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After yes, the screen returns to the list.
        AppScreen.waitUntil(() -> shownFragment(activity) instanceof ViewItemListFragment);

        assertEquals("Lamp has been removed.", ShadowToast.getTextOfLatestToast());
        // Both the database row and the file at the stored location are gone.
        assertFalse(new ItemSqliteCrud(activity).find(String.valueOf(stored.getId())));
        assertFalse(new File(stored.getItemImageLocation()).exists());
        // One more idle lets the list reload finish before checking that it is empty.
        AppScreen.idle();
        assertEquals(0, itemListView(activity).getAdapter().getCount());
    }

    @Test
    public void noRemovesNothing() {
        HomeActivity activity = openDetailOfNewest(1);

        AlertDialog dialog = askToRemove(activity);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppScreen.idle();

        // No closes the dialog and leaves both the stored item and the detail screen in place.
        assertFalse(dialog.isShowing());
        assertTrue(new ItemSqliteCrud(activity).find("1"));
        assertTrue(shownFragment(activity) instanceof ViewItemDetailFragment);
    }

    @Test
    public void aboutShowsTheAppAndItsMakersAndTheEmailOpensAnEmailApp() {
        HomeActivity activity = AppScreen.launch();
        AppScreen.tapMenu(activity, MenuEnum.ABOUT);

        List<String> texts = AppScreen.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("WantNeed", "Version 1.0.1",
                "Example Studio", "https://studio.example", "info@studio.example")));

        activity.findViewById(R.id.aboutFragment_email_textView).performClick();
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // The address is passed as the first entry of the EXTRA_EMAIL array.
        assertEquals("info@studio.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void aboutEmailWithNoAppToTakeItSaysSo() {
        HomeActivity activity = AppScreen.launch();
        AppScreen.tapMenu(activity, MenuEnum.ABOUT);
        // With activity checking on, an intent that no registered activity can handle makes the
        // start fail, so the app takes its no-email-app path.
        shadowOf(activity.getApplication()).checkActivities(true);

        activity.findViewById(R.id.aboutFragment_email_textView).performClick();

        assertEquals("Sorry. You have no app to send an email.", ShadowToast.getTextOfLatestToast());
    }
}
