/*
 * Opens and versions category.db, creating category_tbl from every CategoryContractEnum constant
 * on first use; on a version change it drops the table and creates it again, so the stored rows
 * are discarded.
 */
package com.brinetia.wantneed.home.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brinetia.wantneed.core.local.SQLiteTableDefinitionUtil;

import java.util.Arrays;
import java.util.List;

public final class CategorySqliteHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "category.db";
    public static final int DB_VERSION = 1;

    /**
     * Built once when the class loads; the drop statement from SQLiteTableDefinitionUtil gets a
     * trailing semicolon here.
     */
    private static final String SQL_DROP_SCRIPT = generateDropTableScript();

    public CategorySqliteHelper(final Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        this.generateCreateTableScript(db);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // The drop must run before onCreate, or the create statement would meet the table that
        // already exists.
        db.execSQL(SQL_DROP_SCRIPT);
        this.onCreate(db);
    }

    private void generateCreateTableScript(final SQLiteDatabase db) {
        final List<CategoryContractEnum> categoryContractList = Arrays.asList(CategoryContractEnum.values());
        final String createCategoryTableScript =
                SQLiteTableDefinitionUtil.generateCreateTableScript(CategoryContractEnum.TABLE_NAME, categoryContractList);
        db.execSQL(createCategoryTableScript);
    }

    private static String generateDropTableScript() {
        final String dropCategoryTableScript = SQLiteTableDefinitionUtil.generateDropTableScript(CategoryContractEnum.TABLE_NAME);
        return dropCategoryTableScript + ";";
    }
}
