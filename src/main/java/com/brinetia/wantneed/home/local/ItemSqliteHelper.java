/*
 * Manages item.db, which holds two tables, item_tbl from ItemContractEnum and tags_tbl from
 * TagContractEnum. onCreate builds both from their column enums, and onUpgrade drops both before
 * calling onCreate, so a version change empties items and tags alike.
 */
package com.brinetia.wantneed.home.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brinetia.wantneed.core.local.SQLiteTableDefinitionUtil;

import java.util.Arrays;
import java.util.List;

public final class ItemSqliteHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "item.db";
    public static final int DB_VERSION = 1;

    public ItemSqliteHelper(final Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        this.generateCreateTableScript(db);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Each drop statement gets a semicolon appended before it runs, and both tables are
        // dropped before onCreate creates them again.
        final String dropItemTableScript = SQLiteTableDefinitionUtil.generateDropTableScript(ItemContractEnum.TABLE_NAME);
        db.execSQL(dropItemTableScript + ";");

        final String dropTagsTableScript = SQLiteTableDefinitionUtil.generateDropTableScript(TagContractEnum.TABLE_NAME);
        db.execSQL(dropTagsTableScript + ";");

        this.onCreate(db);
    }

    private void generateCreateTableScript(final SQLiteDatabase db) {
        final List<ItemContractEnum> itemContractList = Arrays.asList(ItemContractEnum.values());
        final String createItemTableScript =
                SQLiteTableDefinitionUtil.generateCreateTableScript(ItemContractEnum.TABLE_NAME, itemContractList);
        db.execSQL(createItemTableScript);

        // The tag table is created in the same database as the item table, so it shares this
        // helper's version number and upgrade path, and TagSqliteCrud opens it through this
        // helper.
        final List<TagContractEnum> tagContractEnumList = Arrays.asList(TagContractEnum.values());
        final String createTagTableScript =
                SQLiteTableDefinitionUtil.generateCreateTableScript(TagContractEnum.TABLE_NAME, tagContractEnumList);
        db.execSQL(createTagTableScript);
    }
}
