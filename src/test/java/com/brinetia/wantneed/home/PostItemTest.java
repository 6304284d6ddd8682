/*
 * Drives the Post Item screen through Robolectric, starting from a freshly launched HomeActivity.
 * Each test fills in the form, picks a category from its dialog, adds tags and a picture, and
 * saves. It then checks both the item list on screen and the rows in the local SQLite stores. The
 * helpers open the form through the menu, open the category dialog, add a tag and write a picture
 * file. Picture intents are answered by hand through the shadow activity. Background work is
 * awaited with AppScreen.waitUntil or AppScreen.idle before each assertion.
 */
package com.brinetia.wantneed.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brinetia.wantneed.AppScreen;
import com.brinetia.wantneed.R;
import com.brinetia.wantneed.core.menu.MenuEnum;
import com.brinetia.wantneed.core.models.Category;
import com.brinetia.wantneed.core.models.Item;
import com.brinetia.wantneed.core.models.Tag;
import com.brinetia.wantneed.home.activities.HomeActivity;
import com.brinetia.wantneed.home.local.ItemSqliteCrud;
import com.brinetia.wantneed.home.local.TagSqliteCrud;
import com.brinetia.wantneed.home.tasks.LoadImageFromCameraTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Post Item, from the app's start: the form, its category dialog, tags and picture, and saving.
 */
@RunWith(RobolectricTestRunner.class)
public class PostItemTest {

    /**
     * Launches the app and taps the Post Item menu entry, so later view lookups in each test find
     * the form's views.
     */
    private static HomeActivity openForm() {
        HomeActivity activity = AppScreen.launch();
        AppScreen.tapMenu(activity, MenuEnum.POST_ITEM);
        return activity;
    }

    /** Taps the category value and waits for the dialog that lists the categories. */
    private static AlertDialog openCategories(Activity activity) {
        // Clearing the shadow's latest dialog first means the wait below can only end on a dialog
        // opened by this click. Without it, a dialog left from an earlier call would end the wait
        // at once, as when the category test opens the dialog a second time.
        ShadowDialog.reset();
        activity.findViewById(R.id.createItemFragement_categoryValue_textView).performClick();
        AppScreen.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void addTag(Activity activity, String tag) {
        ((EditText) activity.findViewById(R.id.createItemFragment_tag_value_editText)).setText(tag);
        // The text is set before the click because the add button takes the tag from the field. A
        // blank value such as two spaces adds no row, as the tag test checks.
        activity.findViewById(R.id.createItemFragment_addTags_imageButton).performClick();
    }

    /** A picture file as a camera would write it. */
    private static void writePicture(File file) throws Exception {
        // Creates the folder the camera output points into, since it may not exist yet.
        file.getParentFile().mkdirs();
        // The launcher icon from the module's resources supplies real image bytes.
        // REPLACE_EXISTING lets a rerun overwrite a file from an earlier run. The path is relative
        // to the working directory, so the test must run from the module root.
        Files.copy(new File("src/main/res/drawable/ic_launcher.png").toPath(), file.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
    }

    @Test
    public void postWithPictureTagsAndCategoryShowsTheItemFirstInTheList() throws Exception {
        HomeActivity activity = openForm();
        ((EditText) activity.findViewById(R.id.createItemFragment_name_value_editText)).setText("Lamp");
        ((EditText) activity.findViewById(R.id.createItemFragment_location_value_editText)).setText("Flea market");
        ((SeekBar) activity.findViewById(R.id.createItemFragment_want_value_seekBar)).setProgress(7);
        ((SeekBar) activity.findViewById(R.id.createItemFragment_need_value_seekBar)).setProgress(3);
        // The want and need counters show the seek bar progress as plain text, so progress 7 reads
        // "7".
        assertEquals("7", ((TextView) activity.findViewById(R.id.createItemFragment_wantCountValue_textView)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.createItemFragment_needCountValue_textView)).getText().toString());

        // Row position 2 gives the stored category id 3 and the name "Home" in the list. The
        // category test likewise maps position 4 to id 5.
        shadowOf(openCategories(activity).getListView()).performItemClick(2);
        addTag(activity, "red");
        addTag(activity, "old");

        // The camera writes where it is told, then answers RESULT_OK.
        activity.findViewById(R.id.createItemFragement_cameraIcon).performClick();
        // The camera click must start an image-capture activity for result with request code 100.
        // The shadow records it instead of launching anything.
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(100, capture.requestCode);
        // The app picks the output file and passes it as EXTRA_OUTPUT. The test writes the picture
        // there, as a camera app would, and then returns RESULT_OK with no data.
        File picture = new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        writePicture(picture);
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        ImageView preview = activity.findViewById(R.id.createItemFragement_previewImage_imageView);
        // The preview's tag becomes the picture path once the image has been loaded, so this wait
        // ends only after loading is done.
        AppScreen.waitUntil(() -> picture.getPath().equals(preview.getTag()));

        activity.findViewById(R.id.createItemFragment_save_button).performClick();
        // Saving shows the item list. The null checks cover the moment before the list and its
        // adapter are in place, and the wait ends when exactly one item is shown.
        AppScreen.waitUntil(() -> {
            ListView listView = activity.findViewById(R.id.viewItemListFragment_item_listView);
            return listView != null && listView.getAdapter() != null && listView.getAdapter().getCount() == 1;
        });

        List<String> texts = AppScreen.texts(activity);
        // The list shows the post date in year-month-day form. Formatting today's date the same
        // way lets the test run on any day.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(texts.toString(), texts.contains("Lamp") && texts.contains("Home")
                && texts.stream().anyMatch(text -> text.startsWith(today)));

        // With a single saved item, the first row of readAll is that item.
        Item stored = new ItemSqliteCrud(activity).readAll().get(0);
        assertEquals("Lamp", stored.getName());
        assertEquals(Long.valueOf(3), stored.getCategory().getId());
        assertEquals(7, (int) stored.getWant());
        assertEquals(3, (int) stored.getNeed());
        assertEquals("Flea market", stored.getLocation());
        // The stored picture is named after the new item's id. An item with id 1, for example,
        // points at a path ending in /1.jpg, and that file must exist.
        assertTrue(stored.getItemImageLocation().endsWith(File.separator + stored.getId() + ".jpg"));
        assertTrue(new File(stored.getItemImageLocation()).exists());
        // Tags are looked up by the item id as a string, and they come back in the order they were
        // added.
        List<Tag> tags = new TagSqliteCrud(activity).readAllByItemId(String.valueOf(stored.getId()));
        assertEquals(2, tags.size());
        assertEquals("red", tags.get(0).getValue());
        assertEquals("old", tags.get(1).getValue());
    }

    @Test
    public void categoryDialogListsTheSeededCategoriesAndMarksThePickedOne() {
        HomeActivity activity = openForm();
        TextView categoryValue = activity.findViewById(R.id.createItemFragement_categoryValue_textView);

        AlertDialog dialog = openCategories(activity);
        // The dialog lists seven categories, and none is checked before one is picked.
        assertEquals(7, dialog.getListView().getAdapter().getCount());
        assertEquals(ListView.INVALID_POSITION, dialog.getListView().getCheckedItemPosition());
        // Picking position 4 sets the value text to the category name and keeps the Category
        // itself as the view's tag, with id 5.
        shadowOf(dialog.getListView()).performItemClick(4);
        AppScreen.idle();
        assertEquals("Sports", categoryValue.getText().toString());
        assertEquals(Long.valueOf(5), ((Category) categoryValue.getTag()).getId());

        // Reopening the dialog checks the row of the current pick.
        assertEquals(4, openCategories(activity).getListView().getCheckedItemPosition());
    }

    @Test
    public void tagsAreAddedAsRowsAndDeletedByTheirButton() {
        HomeActivity activity = openForm();
        LinearLayout tagsContainer = activity.findViewById(R.id.createItemFragment_tagsContainer_linearLayout);

        addTag(activity, "red");
        // A blank tag is ignored, so only the "red" row exists.
        addTag(activity, "  ");
        assertEquals(1, tagsContainer.getChildCount());
        assertEquals("red", ((TextView) tagsContainer.getChildAt(0)
                .findViewById(R.id.tagItemLayout_tagValue_textView)).getText().toString());

        // Each row has its own delete button, which removes just that row.
        tagsContainer.getChildAt(0).findViewById(R.id.tagItemLayout_delete_button).performClick();
        assertEquals(0, tagsContainer.getChildCount());
    }

    @Test
    public void aPictureCanBePickedInsteadOfTaken() throws Exception {
        HomeActivity activity = openForm();
        ImageView preview = activity.findViewById(R.id.createItemFragement_previewImage_imageView);

        preview.performClick();
        ShadowActivity.IntentForResult choose = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, choose.requestCode);
        Intent getContent = choose.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", getContent.getType());

        File picture = new File(activity.getCacheDir(), "picked.png");
        writePicture(picture);
        // Unlike the camera path, the picked file comes back as the result's data URI, here a file
        // in the cache directory.
        shadowOf(activity).receiveResult(choose.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppScreen.waitUntil(() -> picture.getPath().equals(preview.getTag()));
    }

    @Test
    public void aPictureArrivingAfterTheFormIsGoneIsDropped() {
        HomeActivity activity = openForm();
        // A cleared weak reference gives the task a preview view that no longer exists.
        WeakReference<ImageView> collectedPreview = new WeakReference<>(new ImageView(activity));
        collectedPreview.clear();

        LoadImageFromCameraTask task = new LoadImageFromCameraTask(collectedPreview);
        task.execute("/pictures/late.jpg");
        // The task must still reach FINISHED when it has no view to update. The path given to it
        // does not exist.
        AppScreen.waitUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED);
    }

    @Test
    public void saveWithoutNameCategoryOrPictureStoresNothingAndSaysWhatIsMissing() {
        HomeActivity activity = openForm();
        ((EditText) activity.findViewById(R.id.createItemFragment_name_value_editText)).setText("Lamp");

        // With only a name filled in, saving stores nothing. The toast names the missing fields,
        // category then picture.
        activity.findViewById(R.id.createItemFragment_save_button).performClick();
        AppScreen.idle();

        assertEquals("Please add the item's category, picture.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new ItemSqliteCrud(activity).countAllRecords());
    }

    @Test
    public void formFieldsShowTheFontShippedInTheAssets() {
        HomeActivity activity = openForm();
        EditText name = activity.findViewById(R.id.createItemFragment_name_value_editText);

        assertNotNull(name.getTypeface());
        // The shadow typeface keeps the asset path it was created from, which shows the form
        // applies the shipped font.
        assertEquals("fonts/DejaVuSans.ttf", shadowOf(name.getTypeface()).getFontDescription().getFamilyName());
    }
}
