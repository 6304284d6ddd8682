/*
 * Exercises the shared SQLite CRUD code through ItemSqliteCrud, TagSqliteCrud and
 * CategorySqliteCrud on the Robolectric application context. It checks the SQLiteOperationResult
 * status and affected-record count of single and list writes. It also covers the order of full and
 * paged reads, filters with one or several values per column, upserts, and reads by category ids
 * and item id. Another test makes sure reads leave no cursor or database open. Each test adds its
 * own rows, and counts such as the four tags assume the tables start empty.
 */
package com.brinetia.wantneed.home.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.StrictMode;
import android.os.strictmode.Violation;

import com.brinetia.wantneed.core.local.SQLiteColumn;
import com.brinetia.wantneed.core.local.SQLiteOperationResult;
import com.brinetia.wantneed.core.local.SQLiteResultEnum;
import com.brinetia.wantneed.core.models.Category;
import com.brinetia.wantneed.core.models.DateTimeZone;
import com.brinetia.wantneed.core.models.Item;
import com.brinetia.wantneed.core.models.Tag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * SQLiteCrudBase through the app's three cruds, on their real databases (item.db with its tags,
 * category.db).
 */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    /**
     * The context and the three cruds are fields, so each test instance gets its own.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final ItemSqliteCrud itemCrud = new ItemSqliteCrud(context);
    private final TagSqliteCrud tagCrud = new TagSqliteCrud(context);
    private final CategorySqliteCrud categoryCrud = new CategorySqliteCrud(context);

    /**
     * Only the category id is set, and that is what the reads compare. The picture path comes from
     * the id, so item 5 points at /pictures/5.jpg.
     */
    private static Item item(long id, String name, long categoryId) {
        return new Item(id, name, new Category(categoryId, null, null), 4, 6, null,
                new DateTimeZone("20261217", "143000", "+0"), "Market", "/pictures/" + id + ".jpg");
    }

    /**
     * Checks both the status and the count, since a FAIL result can still report affected records.
     */
    private static void assertResult(SQLiteResultEnum status, int records, SQLiteOperationResult result) {
        assertEquals(status, result.getResultStatus());
        assertEquals(records, result.getRecordsAffected());
    }

    private static String names(List<Item> items) {
        StringBuilder names = new StringBuilder();
        for (Item item : items) {
            names.append(item.getName());
        }
        return names.toString();
    }

    @Test
    public void createAndCreateListReportSuccessPartialSuccessAndFail() {
        // A new row is one affected record with SUCCESS.
        assertResult(SQLiteResultEnum.SUCCESS, 1, tagCrud.create(new Tag(1L, 10L, "red")));
        // The model id is unique, so a second row with it is refused.
        SQLiteOperationResult duplicate = tagCrud.create(new Tag(1L, 10L, "red"));
        assertResult(SQLiteResultEnum.FAIL, 0, duplicate);
        assertFalse(duplicate.hasNoErrors());

        // Both tags are new, so two records are affected.
        assertResult(SQLiteResultEnum.SUCCESS, 2,
                tagCrud.createList(Arrays.asList(new Tag(2L, 10L, "old"), new Tag(3L, 11L, "blue"))));
        // List writes go row by row. Here id 3 already exists and id 4 is new, so one row is added
        // and the result is PARTIAL_SUCCESS with 1.
        assertResult(SQLiteResultEnum.PARTIAL_SUCCESS, 1,
                tagCrud.createList(Arrays.asList(new Tag(3L, 11L, "blue"), new Tag(4L, 11L, "new"))));
        // When every row is refused, the list result is FAIL with 0 and carries errors.
        SQLiteOperationResult allRefused = tagCrud.createList(Arrays.asList(new Tag(1L, 10L, "red")));
        assertResult(SQLiteResultEnum.FAIL, 0, allRefused);
        assertFalse(allRefused.hasNoErrors());
        // An empty list gives null instead of a result.
        assertNull(tagCrud.createList(Collections.<Tag>emptyList()));
        // Tags 1 to 4 are stored, and the refused duplicates added nothing.
        assertEquals(4, tagCrud.countAllRecords());
    }

    @Test
    public void readUpdateAndDeleteOneRecordByItsModelId() {
        itemCrud.create(item(5, "Lamp", 3));

        // read takes the model id as a string and maps the row back, including the category id,
        // date and picture path.
        Item read = itemCrud.read("5");
        assertEquals("Lamp", read.getName());
        assertEquals(Long.valueOf(3), read.getCategory().getId());
        assertEquals("20261217", read.getPostDateTimeZone().getDate());
        assertEquals("/pictures/5.jpg", read.getItemImageLocation());
        // An id with no row reads as null.
        assertNull(itemCrud.read("6"));

        assertResult(SQLiteResultEnum.SUCCESS, 1, itemCrud.update(item(5, "Desk lamp", 3), "5"));
        assertEquals("Desk lamp", itemCrud.read("5").getName());
        // Updating an id that has no row returns null, not a FAIL result.
        assertNull(itemCrud.update(item(6, "Chair", 3), "6"));
        // Item 5 exists and item 6 does not. The result is FAIL with 1 affected record, and item
        // 5's move to category 4 is kept.
        SQLiteOperationResult updateList = itemCrud.updateList(Arrays.asList(item(5, "Lamp", 4), item(6, "Chair", 3)));
        assertResult(SQLiteResultEnum.FAIL, 1, updateList);
        assertEquals(Long.valueOf(4), itemCrud.read("5").getCategory().getId());
        assertResult(SQLiteResultEnum.SUCCESS, 1, itemCrud.updateList(Arrays.asList(item(5, "Lamp", 3))));

        // Deleting a missing id gives FAIL with 0. After a delete, find reports the id absent.
        assertResult(SQLiteResultEnum.FAIL, 0, itemCrud.delete(6));
        assertResult(SQLiteResultEnum.SUCCESS, 1, itemCrud.delete(5));
        assertFalse(itemCrud.find("5"));
    }

    @Test
    public void readAllIsOldestFirstAndItsPagesNewestFirst() {
        // Rows go in as B, A, D, C, so their ids are not in insert order.
        itemCrud.createList(Arrays.asList(item(2, "B", 1), item(1, "A", 1), item(4, "D", 2), item(3, "C", 2)));

        // readAll gives ABCD, which follows the ids 1 to 4 rather than the insert order.
        assertEquals("ABCD", names(itemCrud.readAll()));
        // Paged reads run by id descending. The first argument is how many rows to skip and the
        // second is how many to return at most.
        assertEquals("DC", names(itemCrud.readAll(0, 2)));
        // Skipping D and C leaves two rows, so a cap of 5 returns just B and A.
        assertEquals("BA", names(itemCrud.readAll(2, 5)));
        // An offset at or past the row count gives an empty list.
        assertEquals("", names(itemCrud.readAll(4, 5)));
    }

    @Test
    public void readWithFilterMatchesOneValueOrAnyOfSeveralPerColumn() {
        itemCrud.createList(Arrays.asList(item(1, "A", 1), item(2, "B", 2), item(3, "C", 2), item(4, "D", 3)));

        Map<SQLiteColumn, String> oneValue = new HashMap<>();
        oneValue.put(ItemContractEnum.CATEGORY_ID, "2");
        // One value per column matches equal values: category 2 gives B and C. Adding a name
        // condition narrows the result to C, so conditions on different columns must all hold.
        assertEquals("BC", names(itemCrud.readWithFilter(oneValue)));
        oneValue.put(ItemContractEnum.NAME, "C");
        assertEquals("C", names(itemCrud.readWithFilter(oneValue)));

        Map<SQLiteColumn, List<String>> severalValues = new HashMap<>();
        severalValues.put(ItemContractEnum.CATEGORY_ID, Arrays.asList("1", "3"));
        // Several values per column match any of them, and this paged form runs by id descending.
        // Categories 1 or 3 give D then A, and offset 1 skips D.
        assertEquals("DA", names(itemCrud.readWithFilter(severalValues, 0, 10)));
        assertEquals("A", names(itemCrud.readWithFilter(severalValues, 1, 10)));
        // An empty filter map matches every row.
        assertEquals("DCBA", names(itemCrud.readWithFilter(new HashMap<SQLiteColumn, List<String>>(), 0, 10)));
    }

    /** Finalizes what is no longer reachable; a cursor or database left open is reported then. */
    private static void collectGarbage() {
        // Several rounds give objects freed in one round's finalizers a chance to be finalized in
        // the next.
        for (int round = 0; round < 5; round++) {
            System.gc();
            System.runFinalization();
        }
    }

    @Test
    public void readsCloseTheirCursorsAndDatabases() {
        itemCrud.create(item(1, "A", 1));
        // Collecting before the policy is set means leftovers from the create call are finalized
        // without being reported. Only the reads below are judged.
        collectGarbage();
        List<Violation> leaks = new LinkedList<>();
        // Violations are handed straight to the list on the reporting thread, so none is delayed
        // past the assertion.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects().penaltyListener(Runnable::run, leaks::add).build());
        try {
            itemCrud.read("1");
            itemCrud.find("1");
            itemCrud.countAllRecords();
            itemCrud.readWithFilter(Collections.<SQLiteColumn, String>singletonMap(ItemContractEnum.NAME, "A"));
            itemCrud.readWithFilter(Collections.singletonMap(ItemContractEnum.NAME, Arrays.asList("A")), 0, 5);
            categoryCrud.readAllByCategoryId(Arrays.asList(1L));
            tagCrud.readAllByItemId("1");
            // Collection has to happen while the policy is set, because a leaked cursor or
            // database is reported only when its finalizer runs.
            collectGarbage();
        } finally {
            // Restoring LAX in finally stops the policy from reaching later tests, even if a read
            // throws.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
        // Comparing the list's text puts any leak into the failure message.
        assertEquals("[]", leaks.toString());
    }

    @Test
    public void upsertUpdatesWhatIsStoredAndCreatesTheRest() {
        categoryCrud.create(new Category(1L, "Books", "Paper"));

        // Upserting a stored id updates it, and upserting a new id creates it. Each counts as one
        // affected record.
        assertResult(SQLiteResultEnum.SUCCESS, 1, categoryCrud.upsert(new Category(1L, "Comics", "Paper")));
        assertResult(SQLiteResultEnum.SUCCESS, 1, categoryCrud.upsert(new Category(2L, "Toys", "Games")));
        assertEquals("Comics", categoryCrud.read("1").getName());

        SQLiteOperationResult upsertList = categoryCrud.upsertList(
                Arrays.asList(new Category(2L, "Games", "Toys"), new Category(3L, "Food", "Snacks")));
        // Id 2 is updated and id 3 created, and both count.
        assertResult(SQLiteResultEnum.SUCCESS, 2, upsertList);
        assertTrue(upsertList.hasNoErrors());
        assertEquals("Games", categoryCrud.read("2").getName());
        assertEquals("Food", categoryCrud.read("3").getName());
        assertEquals(3, categoryCrud.countAllRecords());
        assertTrue(categoryCrud.find("3"));
        assertFalse(categoryCrud.find("4"));
        // The same new id twice: one row is added and the other is refused, so the result is
        // PARTIAL_SUCCESS with 1.
        SQLiteOperationResult sameNewIdTwice = categoryCrud.upsertList(
                Arrays.asList(new Category(4L, "Art", "Paint"), new Category(4L, "Art", "Paint")));
        assertResult(SQLiteResultEnum.PARTIAL_SUCCESS, 1, sameNewIdTwice);

        // deleteAll reports the four rows it removed.
        assertResult(SQLiteResultEnum.SUCCESS, 4, categoryCrud.deleteAll());
        assertEquals(0, categoryCrud.countAllRecords());
    }

    @Test
    public void categoriesAreReadByIdsAndTagsByTheirItem() {
        categoryCrud.createList(Arrays.asList(new Category(1L, "Books", "Paper"), new Category(2L, "Toys", "Games"),
                new Category(3L, "Food", "Snacks")));
        // The unknown id 9 is skipped, and Food, id 3, comes second.
        List<Category> categories = categoryCrud.readAllByCategoryId(Arrays.asList(1L, 3L, 9L));
        assertEquals(2, categories.size());
        assertEquals("Food", categories.get(1).getName());
        // An empty id list gives null instead of an empty list.
        assertNull(categoryCrud.readAllByCategoryId(Collections.<Long>emptyList()));

        tagCrud.createList(Arrays.asList(new Tag(1L, 10L, "red"), new Tag(2L, 11L, "old"), new Tag(3L, 10L, "big")));
        // Only tags of item 10 are returned, in id order, so big comes after red.
        List<Tag> tags = tagCrud.readAllByItemId("10");
        assertEquals(2, tags.size());
        assertEquals("big", tags.get(1).getValue());
        assertTrue(tagCrud.readAllByItemId("12").isEmpty());
        // An item id with no tags gives an empty list, but a null item id gives null.
        assertNull(tagCrud.readAllByItemId(null));
    }
}
