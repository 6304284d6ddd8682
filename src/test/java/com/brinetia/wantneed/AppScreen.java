package com.brinetia.wantneed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brinetia.wantneed.core.menu.MenuEnum;
import com.brinetia.wantneed.core.menu.NavigationMenu;
import com.brinetia.wantneed.core.models.Category;
import com.brinetia.wantneed.core.models.DateTimeZone;
import com.brinetia.wantneed.core.models.Item;
import com.brinetia.wantneed.core.models.Tag;
import com.brinetia.wantneed.home.local.ItemSqliteCrud;
import com.brinetia.wantneed.home.local.TagSqliteCrud;
import com.brinetia.wantneed.home.activities.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Drives the app as a person would: starts it from its launcher, waits for its tasks, taps menu
 * rows, reads and photographs the screen.
 */
public final class AppScreen {

    private AppScreen() {
    }

    /** Starts the activity that the manifest names as the launcher. */
    public static HomeActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest names no launcher", launchIntent);
        HomeActivity activity = (HomeActivity) Robolectric.buildActivity(
                HomeActivity.class, launchIntent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the background tasks run until the condition holds. */
    public static void waitUntil(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        try {
            idle();
            while (!condition.call()) {
                if (System.currentTimeMillis() > deadline) {
                    fail("timed out waiting");
                }
                idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /**
     * Stores an item and its tags through the app's own cruds, as a post made earlier would have;
     * a larger id is a newer item.
     */
    public static Item store(Context context, long id, String name, long categoryId, int want, int need,
                             String location, String imageLocation, String... tags) {
        Item item = new Item(id, name, new Category(categoryId, null, null), want, need, null,
                new DateTimeZone("20261217", "143000", "+0"), location, imageLocation);
        new ItemSqliteCrud(context).create(item);
        for (int index = 0; index < tags.length; index++) {
            new TagSqliteCrud(context).create(new Tag(id * 10 + index, id, tags[index]));
        }
        return item;
    }

    /** Taps the drawer row of the menu. */
    public static void tapMenu(Activity activity, MenuEnum menuEnum) {
        ListView menuListView = activity.findViewById(R.id.home_navigation_menu_list_view);
        for (int position = 0; position < menuListView.getAdapter().getCount(); position++) {
            View row = menuListView.getAdapter().getView(position, null, menuListView);
            if (((NavigationMenu) row.getTag()).getMenuEnum() == menuEnum) {
                row.performClick();
                settle(activity);
                return;
            }
        }
        fail("no menu row " + menuEnum);
    }

    /**
     * Lets a second pass and draws the window a few frames, as the drawer's animation needs: it
     * moves while drawn and comes to rest a frame after it has arrived.
     */
    public static void settle(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int frame = 0; frame < 3; frame++) {
            draw(activity);
        }
        idle();
    }

    /** The texts that the screen shows, in drawing order. */
    public static List<String> texts(Activity activity) {
        // A drawer moves only while the window is drawn, as on a device.
        draw(activity);
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                collectTexts(group.getChildAt(index), texts);
            }
        }
    }

    /** Draws the window into target/NAME.png; the class under test needs native graphics. */
    public static File writePng(Activity activity, String name) throws IOException {
        Bitmap bitmap = draw(activity);
        File png = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    private static Bitmap draw(Activity activity) {
        idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
