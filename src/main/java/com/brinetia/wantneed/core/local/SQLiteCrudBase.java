package com.brinetia.wantneed.core.local;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Generic CRUD over one table. Subclasses supply the helper, the table name, the column list and
 * the model/row mapping. Each public method opens its own database handle and closes it before
 * returning, so no handle outlives a call.
 */
public abstract class SQLiteCrudBase<Model> extends SQLiteCrudUtil  implements SQLiteCrud<Model> {

    /**
     * Create the record using the model provided
     *
     * @param model model contsruct the content value from
     * @return {@code SQLiteOperationResult} result of the operation
     * providing the details if the operation is successful or not
     * along with the number of rows affected
     */
    @Override
    public SQLiteOperationResult create(Model model) {
        // Stays null when the model is null, so callers get null rather than a result object.
        SQLiteOperationResult createResult = null;

        if(null!=model) {
            SQLiteOpenHelper databaseHelper = getSQLiteOpenHelper();
            SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
            ContentValues contentValues = modelToContentValues(model);
            String tableName = getTableName();
            try {
                long newRecordId = writableDatabase.insert(tableName, null, contentValues);
                // insert returns -1 when it fails
                if (-1 != newRecordId) {
                    createResult = new SQLiteOperationResult(1, true, SQLiteResultEnum.SUCCESS);
                } else {
                    createResult = new SQLiteOperationResult(0, false, SQLiteResultEnum.FAIL);
                }
            } finally {
                // Closed in finally so the handle is released even when insert throws.
                writableDatabase.close();
            }
        }

        return createResult;
    }

    /**
     * Create a list of records using the model list provided
     *
     * @param modelList list of model objects
     * @return {@code SQLiteOperationResult} result of the operation
     * providing the details if the operation is successful or not
     * along with the number of rows affected
     */
    @Override
    public SQLiteOperationResult createList(List<Model> modelList) {
        SQLiteOperationResult createListResult = null;
        // A null or empty list returns null, and no database handle is opened.
        if(null!=modelList && !modelList.isEmpty()) {
            int expectedRecordsAdded = modelList.size();
            int recordsAdded = 0;

            SQLiteOpenHelper databaseHelper = getSQLiteOpenHelper();
            SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
            String tableName = getTableName();
            try {
                // Each row is inserted on its own with no transaction, so rows added before a
                // failed insert stay in the table.
                for(Model iteratedModel : modelList){
                    ContentValues modelContentValues = modelToContentValues(iteratedModel);
                    long newRecordId = writableDatabase.insert(tableName, null, modelContentValues);
                    if (-1 != newRecordId) {
                        recordsAdded++;
                    }
                }

                // successful when every record was added
                if (expectedRecordsAdded == recordsAdded) {
                    createListResult = new SQLiteOperationResult(recordsAdded, true, SQLiteResultEnum.SUCCESS);
                } else {

                    // For example, 5 models with 3 inserted gives PARTIAL_SUCCESS with count 3,
                    // and 0 inserted gives FAIL with count 0.
                    if(recordsAdded > 0){
                        createListResult = new SQLiteOperationResult(recordsAdded, true, SQLiteResultEnum.PARTIAL_SUCCESS);
                    } else{
                        createListResult = new SQLiteOperationResult(recordsAdded, false, SQLiteResultEnum.FAIL);
                    }

                }
            } finally {
                writableDatabase.close();
            }
        }

        return createListResult;
    }

    /**
     * Get a model object where the model id column value is equal to {@code id}
     *
     * @param id value of the model id column
     * @return {@code Model} if record is found, else null
     */
    @Override
    public Model read(String id) {
        // Binds the id as a text parameter against the model id column. Only the first matching
        // row is mapped.
        SQLiteOpenHelper databaseHelper = getSQLiteOpenHelper();
        SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
        Model model = null;
        try {
            String tableName = getTableName();
            String primaryKeyColumnName = getModelIdKeyColumnName();
            String[] columNames = getAllColumns();
            String[] whereCaluseParameter = {String.valueOf(id)};
            Cursor cursor = readableDatabase.query(tableName, columNames,
                    (primaryKeyColumnName + " = ?"),
                    whereCaluseParameter, null, null, null);

            // False means no row matched, so the method returns null.
            boolean hasRecordSucess = cursor.moveToFirst();
            if (hasRecordSucess) {
                model = cursorToModel(cursor);
            }
            cursor.close();
        } finally {
            readableDatabase.close();
        }
        return model;
    }

    /**
     * Update the record in the database with the model provided
     *
     * @param model content value
     * @param uniqueRecordValue id of the record
     * @return {@code SQLiteOperationResult} result of the operation
     * providing the details if the operation is successful or not
     * along with the number of rows affected
     */
    @Override
    public SQLiteOperationResult update(Model model, String uniqueRecordValue) {


        SQLiteOpenHelper databaseHelper = getSQLiteOpenHelper();
        SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
        String whereClause = getModelIdKeyColumnName() + " = ?";
        // The row to change is matched on the key value taken from the model itself.
        String uniqueKeyValue = getModelPrimaryKeyValue(model);
        ContentValues modelContentValues = modelToContentValues(model);
        String[] whereClauseParam = {uniqueKeyValue};
        String tableName = getTableName();

        // Stays null when zero rows, or more than one row, were changed.
        SQLiteOperationResult updateResult = null;
        try {
            int recordsUpdated = writableDatabase.update(tableName, modelContentValues, whereClause, whereClauseParam);
            // only 1 record should be affected
            if (1 == recordsUpdated) {
                updateResult = new SQLiteOperationResult(recordsUpdated, true, SQLiteResultEnum.SUCCESS);
            }
        } finally {
            writableDatabase.close();
        }
        return updateResult;
    }

    /**
     * Update a list of records in the database.
     *
     * @param modelList list of model objects
     * @return {@code SQLiteOperationResult} result of the operation
     * providing the details if the operation is successful or not
     * along with the number of rows affected
     */
    @Override
    public SQLiteOperationResult updateList(List<Model> modelList) {

        SQLiteOpenHelper databaseHelper = getSQLiteOpenHelper();
        SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
        String whereClause = getModelIdKeyColumnName() + " = ?";
        // The total is summed over all models. For example, 3 models with 2 rows changed gives
        // FAIL with count 2. A model whose key matches several rows also makes the totals differ.
        int totalRecordsExpectedUpdated = modelList.size();
        int totalRecordsUpdated = 0;

        SQLiteOperationResult updateResult = null;
        try {
            if (null != modelList) {
                for (Model iteratedModel : modelList) {
                    String modelPrimaryKeyValue = getModelPrimaryKeyValue(iteratedModel);
                    ContentValues modelContentValues = modelToContentValues(iteratedModel);
                    String[] whereClauseParam = {modelPrimaryKeyValue};
                    String tableName = getTableName();
                    // Updates run one by one with no transaction, so rows changed before a
                    // mismatch stay changed.
                    int recordsUpdated = writableDatabase.update(tableName, modelContentValues, whereClause, whereClauseParam);
                    totalRecordsUpdated += recordsUpdated;
                }
            }

            // every record of the list should be affected
            if (totalRecordsUpdated == totalRecordsExpectedUpdated) {
                updateResult = new SQLiteOperationResult(totalRecordsUpdated, true, SQLiteResultEnum.SUCCESS);
            } else {
                updateResult = new SQLiteOperationResult(totalRecordsUpdated, false, SQLiteResultEnum.FAIL);
            }
        } finally {
            writableDatabase.close();
        }

        return updateResult;
    }

    @Override
    public SQLiteOperationResult delete(long id) {

        // The id is bound as text. Deleting more than one row leaves the result null.
        SQLiteOpenHelper databaseHelper = getSQLiteOpenHelper();
        SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
        SQLiteOperationResult deleteResult = null;
        try {
            String tableName = getTableName();
            String primaryKeyColumnName = getModelIdKeyColumnName();
            String[] whereCaluseParameter = {String.valueOf(id)};
            int rowsDeleted = readableDatabase.delete(tableName,
                    (primaryKeyColumnName + " = ?"),
                    whereCaluseParameter);

            // only 1 record should be affected
            if (1 == rowsDeleted) {
                deleteResult = new SQLiteOperationResult(rowsDeleted, true, SQLiteResultEnum.SUCCESS);
            } else if (rowsDeleted < 1) {
                deleteResult = new SQLiteOperationResult(0, false, SQLiteResultEnum.FAIL);
            }

        } finally {
            readableDatabase.close();
        }
        return deleteResult;
    }


    /**
     * Perform upsert safely, this is not really 100% safe as there is also a possibility
     * that the record has already been created by another thread or gets deleted before
     * update takes place.
     */
    @Override
    public SQLiteOperationResult upsert(Model model) {

        // Whether to update or insert depends only on find reporting at least one row with this
        // key.
        String modelKeyColumnValue = getModelPrimaryKeyValue(model);
        boolean isRecordExisting = find(modelKeyColumnValue);
        SQLiteOperationResult upsertResult;
        if (isRecordExisting) {
            upsertResult = update(model, modelKeyColumnValue);
        } else {
            upsertResult = create(model);
        }

        return upsertResult;
    }

    /**
     * Method to upsert the records, distinquishes existing records from new ones. New records
     * are added using the {@code SQLiteCrud.createList(modelList)}, existing records are
     * updated using the {@code SQLiteCrud.updateList(modelList)}
     *
     * @param modelList list of model objects
     * @return {@code SQLiteOperationResult} details about the operation
     */
    @Override
    public SQLiteOperationResult upsertList(List<Model> modelList) {

        // One find query runs per model to decide whether it goes to the update list or the insert
        // list.
        List<Model> toBeAddedList = new LinkedList<Model>();
        List<Model> toBeUpdatedList = new LinkedList<Model>();
        if (null != modelList) {
            for(Model iteratedModel : modelList){
                String modelKeyColumnValue = getModelPrimaryKeyValue(iteratedModel);
                boolean isRecordExisting = find(modelKeyColumnValue);
                if(isRecordExisting){
                    toBeUpdatedList.add(iteratedModel);
                } else{
                    toBeAddedList.add(iteratedModel);
                }
            }

        }

        SQLiteOperationResult upsertListResult;
        boolean noErrors = false;
        // The counts of both lists add up. SUCCESS needs both to succeed; otherwise any record
        // changed gives PARTIAL_SUCCESS, as in createList, and none gives FAIL.
        int recordsAffected = 0;
        boolean isEveryRecordDone = true;
        if (null != toBeUpdatedList && !toBeUpdatedList.isEmpty()) {
            // Existing rows are updated before new rows are inserted.
            SQLiteOperationResult updateListResult = updateList(toBeUpdatedList);
            recordsAffected += updateListResult.getRecordsAffected();
            isEveryRecordDone = SQLiteResultEnum.SUCCESS == updateListResult.getResultStatus();
        }
        if (null != toBeAddedList && !toBeAddedList.isEmpty()) {
            SQLiteOperationResult createListResult = createList(toBeAddedList);
            recordsAffected += createListResult.getRecordsAffected();
            isEveryRecordDone = isEveryRecordDone && SQLiteResultEnum.SUCCESS == createListResult.getResultStatus();
        }

        SQLiteResultEnum resultStatus = isEveryRecordDone ? SQLiteResultEnum.SUCCESS
                : (recordsAffected > 0 ? SQLiteResultEnum.PARTIAL_SUCCESS : SQLiteResultEnum.FAIL);
        noErrors = SQLiteResultEnum.FAIL != resultStatus;
        upsertListResult = new SQLiteOperationResult(recordsAffected, noErrors, resultStatus);

        return upsertListResult;
    }

    @Override
    public List<Model> readAll() {
        SQLiteOpenHelper databaseHelper = getSQLiteOpenHelper();
        SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();

        List<Model> modelList = new LinkedList<Model>();
        // Rows come back in ascending order of the model id column.
        String defaultOrder = getModelIdKeyColumnName();
        try {
            String tableName = getTableName();
            String[] columNames = getAllColumns();
            Cursor cursor = readableDatabase.query(tableName, columNames, null, null, null, null, defaultOrder);
            boolean hasRecordsSucess = cursor.moveToFirst();

            // retrieve all the records from storage
            if(hasRecordsSucess){
                do{
                    Model iteratedModel = cursorToModel(cursor);
                    modelList.add(iteratedModel);
                }while (cursor.moveToNext());
            }

            if (null != cursor) {
                cursor.close();
            }
        } finally {
            readableDatabase.close();
        }
        return modelList;
    }


    @Override
    public List<Model> readAll(int skip, int limit) {
        SQLiteOpenHelper databaseHelper = getSQLiteOpenHelper();
        SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();

        List<Model> modelList = new LinkedList<Model>();
        String defaultOrder = getModelIdKeyColumnName();
        try {
            String tableName = getTableName();
            // Newest-first by id column. For example, skip 20 and limit 10 returns the 21st to
            // 30th rows in that order. SELECT * returns every table column, not only the
            // selectable list.
            Cursor cursor = readableDatabase.rawQuery("SELECT * FROM " + tableName
                    + " ORDER BY " + defaultOrder + " DESC" + " LIMIT " + limit + " OFFSET " + skip, null);
            boolean hasRecordsSucess = cursor.moveToFirst();

            // retrieve the requested page of records from storage
            if(hasRecordsSucess){
                do{
                    Model iteratedModel = cursorToModel(cursor);
                    modelList.add(iteratedModel);
                }while (cursor.moveToNext());
            }

            if (null != cursor) {
                cursor.close();
            }
        } finally {
            readableDatabase.close();
        }
        return modelList;
    }

    @Override
    public List<Model> readWithFilter(Map<SQLiteColumn, String> mapFilter) {
        SQLiteOpenHelper databaseHelper = getSQLiteOpenHelper();
        SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();

        // Each key becomes "column = ?" and the clauses are joined with AND. For example, {a:"1",
        // b:"2"} gives "a = ? AND b = ?" with parameters ["1","2"]. Placeholders and values are
        // filled in the same iteration, so they stay aligned.
        Set<SQLiteColumn> filterColumnKeySet = mapFilter.keySet();
        StringBuilder whereClauseBuilder = new StringBuilder();
        String[] whereClauseParameter = new String[filterColumnKeySet.size()];
        int keyIndex = 0;
        if(null!=filterColumnKeySet){

            Iterator<SQLiteColumn> filterColumnKeyIterator = filterColumnKeySet.iterator();
            while(filterColumnKeyIterator.hasNext()){
                SQLiteColumn iteratedFilterColumnKey = filterColumnKeyIterator.next();
                String columnName = iteratedFilterColumnKey.getColumnName();

                whereClauseBuilder.append(columnName);
                whereClauseBuilder.append(" = ?");
                if(filterColumnKeyIterator.hasNext()){
                    whereClauseBuilder.append(" AND ");
                }

                whereClauseParameter[keyIndex] = mapFilter.get(iteratedFilterColumnKey);
                keyIndex++;
            }

        }

        String tableName = getTableName();
        String[] columnNames = getAllColumns();

        List<Model> modelList = new LinkedList<Model>();
        try {
            // An empty map leaves the selection empty, so no WHERE is applied and all rows are
            // returned.
            Cursor cursor = readableDatabase.query(tableName, columnNames, whereClauseBuilder.toString(), whereClauseParameter, null, null, null);
            boolean hasRecordsSucess = cursor.moveToFirst();

            // retrieve all the matching records from storage
            if(hasRecordsSucess){
                do{
                    Model iteratedModel = cursorToModel(cursor);
                    modelList.add(iteratedModel);
                }while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            readableDatabase.close();
        }
        return modelList;
    }

    @Override
    public List<Model> readWithFilter(Map<SQLiteColumn, List<String>> mapFilter, int skip, int limit) {
        SQLiteOpenHelper databaseHelper = getSQLiteOpenHelper();
        SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();

        // Each key becomes an IN list. For example, {a:["1","2"], b:["3"]} gives "a IN ( ? , ? )
        // AND b IN ( ? ) " with parameters ["1","2","3"].
        Set<SQLiteColumn> filterColumnKeySet = mapFilter.keySet();
        List<String> whereClauseParameterList = new LinkedList<>();
        StringBuilder whereClauseBuilder = new StringBuilder();
        if(null!=filterColumnKeySet){

            Iterator<SQLiteColumn> filterColumnKeyIterator = filterColumnKeySet.iterator();
            while(filterColumnKeyIterator.hasNext()){
                SQLiteColumn iteratedFilterColumnKey = filterColumnKeyIterator.next();
                String columnName = iteratedFilterColumnKey.getColumnName();

                whereClauseBuilder.append(columnName);
                whereClauseBuilder.append(" IN ");
                whereClauseBuilder.append(" ( ");

                List<String> parameterList = mapFilter.get(iteratedFilterColumnKey);

                // A null value list still writes the parentheses, leaving them empty.
                if(null!=parameterList){
                    Iterator<String> parameterIterator = parameterList.iterator();
                    while(parameterIterator.hasNext()){
                        String iteratedParameter = parameterIterator.next();
                        whereClauseBuilder.append(" ? ");

                        whereClauseParameterList.add(iteratedParameter);

                        if(parameterIterator.hasNext()){
                            whereClauseBuilder.append(",");
                        }
                    }
                }

                whereClauseBuilder.append(" ) ");
                if(filterColumnKeyIterator.hasNext()){
                    whereClauseBuilder.append(" AND ");
                }

            }

        }

        // Values are flattened in the same order their placeholders were written.
        String[] whereClauseParameter = new String[whereClauseParameterList.size()];
        whereClauseParameterList.toArray(whereClauseParameter);

        String tableName = getTableName();
        String defaultOrder = getModelIdKeyColumnName();

        List<Model> modelList = new LinkedList<Model>();
        StringBuilder query = new StringBuilder();
        query.append("SELECT"); query.append(" ");
        query.append("*"); query.append(" ");
        query.append("FROM"); query.append(" ");
        query.append(tableName); query.append(" ");

        // An empty filter map leaves out WHERE, so every row is paged.
        if (whereClauseBuilder.length() > 0) {
            query.append("WHERE"); query.append(" ");
            query.append(whereClauseBuilder.toString());
        }

        // The table name and the where clause end with a space, so ORDER BY needs no leading
        // separator.
        query.append("ORDER BY"); query.append(" ");
        query.append(defaultOrder); query.append(" ");
        query.append("DESC"); query.append(" ");
        query.append("LIMIT"); query.append(" ");
        query.append(limit); query.append(" ");
        query.append("OFFSET"); query.append(" ");
        query.append(skip);

        // Prints the built SQL text on every call. Bound values are not included in it.
        System.out.println("QUERY : "+query.toString());
        try {
            Cursor cursor = readableDatabase.rawQuery(query.toString(), whereClauseParameter);
            boolean hasRecordsSucess = cursor.moveToFirst();

            // retrieve the requested page of matching records from storage
            if(hasRecordsSucess){
                do{
                    Model iteratedModel = cursorToModel(cursor);
                    modelList.add(iteratedModel);
                }while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            readableDatabase.close();
        }
        return modelList;
    }

    @Override
    public SQLiteOperationResult deleteAll() {

        SQLiteOpenHelper databaseHelper = getSQLiteOpenHelper();
        SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
        String tableName = getTableName();
        SQLiteOperationResult deleteAllResult;
        try {
            // A null where clause deletes every row, and the return value is the number of rows
            // removed.
            int rowsDeleted = writableDatabase.delete(tableName,
                    null,
                    null);

            deleteAllResult = new SQLiteOperationResult(rowsDeleted, true, SQLiteResultEnum.SUCCESS);
        } finally {
            writableDatabase.close();
        }

        return deleteAllResult;
    }

    /**
     * Checks if a record exists for the record id provided
     *
     * @param recordId value of the model id column
     * @return {@code true} if exits, else {@code false}
     */
    @Override
    public boolean find(String recordId) {

        SQLiteOpenHelper databaseHelper = getSQLiteOpenHelper();
        SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
        boolean isFound = false;
        int resultCount;
        try {
            String tableName = getTableName();
            String primaryKeyColumnName = getModelIdKeyColumnName();
            // Only the key column is selected, since the method needs only the match count.
            String[] columNames = {primaryKeyColumnName};
            String[] whereCaluseParameter = {String.valueOf(recordId)};
            Cursor cursor = readableDatabase.query(tableName, columNames,
                    (primaryKeyColumnName + " = ?"),
                    whereCaluseParameter, null, null, null);

            // The count is read before the cursor and the database are closed.
            resultCount = cursor.getCount();
            cursor.close();
        } finally {
            readableDatabase.close();
        }

        // only 1 expected
        if (1 == resultCount) {
            // Both branches set true, so any count of one or more means found.
            isFound = true;
        } else if (resultCount >= 1) {
            isFound = true;
        }

        return isFound;
    }

    @Override
    public int countAllRecords() {

        SQLiteOpenHelper databaseHelper = getSQLiteOpenHelper();
        SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
        int recordCount;
        try {
            String tableName = getTableName();
            String uniqueKeyColumnName = getModelIdKeyColumnName();
            String[] columNames = {uniqueKeyColumnName};
            // Counts rows by fetching the key column of every row in the table.
            Cursor cursor = readableDatabase.query(tableName, columNames, null, null, null, null, null);

            recordCount = cursor.getCount();
            cursor.close();
        } finally {
            readableDatabase.close();
        }
        return recordCount;
    }

    /**
     * Generate and array of all columns defined in the sqlite table defined in
     * {@code SQLiteCrud.getDefaultSelectableColumns()}
     *
     * @return all defined columns
     */
    private String[] getAllColumns() {
        // The array keeps the order of getDefaultSelectableColumns. A null entry leaves a null
        // slot at that index.
        List<? extends SQLiteColumn> sqliteColumnList = getDefaultSelectableColumns();
        int columnSize = sqliteColumnList.size();

        String[] columnNamesArray = new String[columnSize];
        for (int index = 0; index < columnSize; index++) {
            SQLiteColumn sqliteColumn = sqliteColumnList.get(index);
            if (null != sqliteColumn) {
                String columnName = sqliteColumn.getColumnName();
                columnNamesArray[index] = columnName;
            }
        }

        return columnNamesArray;
    }

    /**
     * Determine which of the specified columns is marked as the primary key ID value of the element
     * represented by the table
     *
     * @return {@code String} columnName, or null if no column is marked
     */
    private String getModelIdKeyColumnName() {
        // The first column marked isModelId wins, and any later marked columns are ignored.
        List<? extends SQLiteColumn> sqliteColumnList = getDefaultSelectableColumns();
        String modelKeyColumnName = null;
        Iterator<? extends SQLiteColumn> sqliteColumnIterator = sqliteColumnList.iterator();

        while (sqliteColumnIterator.hasNext()) {

            SQLiteColumn sqliteColumn = sqliteColumnIterator.next();
            boolean isModelIdKey = sqliteColumn.isModelId();
            if (isModelIdKey) {
                modelKeyColumnName = sqliteColumn.getColumnName();
                break;
            }

        }

        return modelKeyColumnName;
    }


    /**
     * Text form of the model's key, bound as a parameter by find and update.
     */
    public abstract String getModelPrimaryKeyValue(Model model);

    public abstract SQLiteOpenHelper getSQLiteOpenHelper();

    public abstract ContentValues modelToContentValues(Model model);

    public abstract String getTableName();

    public abstract Model cursorToModel(Cursor cursor);

    /**
     * The order of this list sets the column order of getAllColumns, and its isModelId column is
     * used as the key and sort column.
     */
    public abstract List<? extends SQLiteColumn> getDefaultSelectableColumns();
}
