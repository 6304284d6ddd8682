/*
 * Generic contract for local SQLite storage of one model type, with each write returning an
 * SQLiteOperationResult. It covers single and list writes, paged and filtered reads, upserts, an
 * existence check by id and a record count.
 */
package com.brinetia.wantneed.core.local;

import java.util.List;
import java.util.Map;

/**
 * Provides CRUD methods for the local database of the application
 */
public interface SQLiteCrud<Model>
{
    public SQLiteOperationResult create(Model model);
    public Model read(String id);
    public SQLiteOperationResult update(Model model, String id);
    public SQLiteOperationResult delete(long id);

    public SQLiteOperationResult createList(List<Model> models);
    public List<Model> readAll();
    public List<Model> readAll(int offset, int limit);
    public List<Model> readWithFilter(Map<SQLiteColumn, String> filters);
    /**
     * Unlike the single-value filter, each column here maps to several accepted values, and offset
     * and limit page the rows.
     */
    public List<Model> readWithFilter(Map<SQLiteColumn, List<String>> filters, int offset, int limit);
    public SQLiteOperationResult updateList(List<Model> models);

    /**
     * Will only delete the resources not the entire table
     */
    public SQLiteOperationResult deleteAll();

    public SQLiteOperationResult upsert(Model model);
    public SQLiteOperationResult upsertList(List<Model> model);

    public boolean find(String id);
    public int countAllRecords();
}
