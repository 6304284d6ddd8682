/*
 * Launches HomeActivity, opens the drawer, and checks the first screen: three menu rows, the
 * title, and one of the empty-list messages. The screen's texts and the path of the PNG written
 * through AppScreen are printed, with native graphics mode so the picture is actually drawn. A
 * second launch then checks that the category table keeps its record count, so starting again adds
 * no categories.
 */
package com.brinetia.wantneed.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.brinetia.wantneed.AppScreen;
import com.brinetia.wantneed.R;
import com.brinetia.wantneed.home.activities.HomeActivity;
import com.brinetia.wantneed.home.local.CategorySqliteCrud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The start: README's start command runs this test, which prints the screen's texts and writes
 * target/home-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityStartTest {

    @Test
    public void launcherShowsMenuAndEmptyListAndSeedsCategoriesOnce() throws Exception {
        HomeActivity activity = AppScreen.launch();
        ListView menuListView = activity.findViewById(R.id.home_navigation_menu_list_view);
        // The drawer's list holds three rows.
        assertEquals(3, menuListView.getAdapter().getCount());
        // The icon left of the title opens the drawer.
        activity.findViewById(R.id.actionBarTitle_leftNavigation_imageView).performClick();
        // A second of idle time lets the drawer finish opening before the texts and picture are
        // captured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        List<String> texts = AppScreen.texts(activity);
        File png = AppScreen.writePng(activity, "home-start");
        System.out.println("Screen texts: " + texts);
        System.out.println("Screen picture: " + png.getAbsolutePath());

        // "View Items" is both the title and a menu row.
        assertEquals(2, Collections.frequency(texts, "View Items"));
        assertTrue(texts.containsAll(Arrays.asList("Post Item", "About")));
        List<String> emptyMessages = Arrays.asList(
                activity.getResources().getStringArray(R.array.emptyItemList_message_stringArray));
        // The empty-list message is picked from a string array, so any one of its entries is
        // accepted.
        assertTrue(texts.stream().anyMatch(emptyMessages::contains));

        CategorySqliteCrud categorySqliteCrud = new CategorySqliteCrud(activity);
        int seeded = categorySqliteCrud.countAllRecords();
        assertTrue(seeded > 0);
        // The second launch runs the start code again against the same database, and the count
        // must not grow.
        AppScreen.launch();
        assertEquals(seeded, categorySqliteCrud.countAllRecords());
    }
}
