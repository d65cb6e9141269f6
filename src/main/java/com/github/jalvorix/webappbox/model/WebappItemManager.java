package com.github.jalvorix.webappbox.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.github.jalvorix.webappbox.data.URLPattern;
import com.github.jalvorix.webappbox.data.Webapp;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a table that belong to one webapp, each told apart by its URL pattern. A webapp not saved yet keeps them in memory, under
 * ids below zero, until WebappManager saves it and gives its id to setWebappId.
 */
abstract class WebappItemManager<T> {
    private final DatabaseManager databaseManager;
    private final String table;
    private long webappId;
    private final List<T> unsaved = new ArrayList<>();
    /**
     * Counts down from -1, so ids handed out in memory are below zero and never repeat within one
     * manager.
     */
    private long nextUnsavedId = -1;

    WebappItemManager(long webappId, DatabaseManager databaseManager, String table) {
        this.webappId = webappId;
        this.databaseManager = databaseManager;
        this.table = table;
    }

    protected abstract T read(Cursor cursor);

    /** The item's columns but its id and webapp_id. */
    protected abstract ContentValues toValues(T item);

    protected abstract long getId(T item);

    protected abstract void setId(T item, long id);

    /** The URL pattern that tells the item from the webapp's others. */
    protected abstract URLPattern getPattern(T item);

    protected List<T> getItems() {
        if (webappId == Webapp.NO_ID) {
            // A copy, so a caller changing the list does not change what is kept.
            return new ArrayList<>(unsaved);
        }
        List<T> items = new ArrayList<>();
        try (Cursor cursor = databaseManager.getReadableDatabase().query(table, null, "webapp_id = ?",
                DatabaseManager.args(webappId), null, null, "_id")) {
            while (cursor.moveToNext()) {
                items.add(read(cursor));
            }
        }
        return items;
    }

    public void insert(T item) {
        if (webappId == Webapp.NO_ID) {
            // The item takes the current value, and the next one gets one lower: -1, then -2, and
            // so on.
            setId(item, nextUnsavedId--);
            unsaved.add(item);
            return;
        }
        ContentValues values = toValues(item);
        // toValues leaves webapp_id out; only this step ties the row to its webapp.
        values.put("webapp_id", webappId);
        setId(item, databaseManager.getWritableDatabase().insert(table, null, values));
    }

    public void update(T item) {
        if (webappId == Webapp.NO_ID) {
            // The item must come from this manager's insert; indexOf gives -1 for an unknown id,
            // and set then throws.
            unsaved.set(indexOf(getId(item)), item);
        } else {
            databaseManager.getWritableDatabase().update(table, toValues(item), "_id = ?",
                    DatabaseManager.args(getId(item)));
        }
    }

    public void delete(T item) {
        if (webappId == Webapp.NO_ID) {
            // Same precondition as update: an unknown id gives index -1 and remove throws.
            unsaved.remove(indexOf(getId(item)));
        } else {
            databaseManager.getWritableDatabase().delete(table, "_id = ?", DatabaseManager.args(getId(item)));
        }
    }

    /** Whether another of the webapp's items than the given one has its pattern's text. */
    public boolean exists(T item) {
        for (T other : getItems()) {
            // Skipping the same id lets an item being edited keep its own text. The comparison is
            // exact and case-sensitive, and the regex flag is ignored.
            if (getId(other) != getId(item) && getPattern(other).getPattern().equals(getPattern(item).getPattern())) {
                return true;
            }
        }
        return false;
    }

    /** Writes the items kept in memory under the id the webapp got when it was saved. */
    void setWebappId(long webappId) {
        // The id must be set before the loop, so insert takes the database branch and each item's
        // negative id is replaced by its row id.
        this.webappId = webappId;
        for (T item : unsaved) {
            insert(item);
        }
        // Cleared only after the loop, because the loop iterates over this list.
        unsaved.clear();
    }

    private int indexOf(long id) {
        for (int i = 0; i < unsaved.size(); i++) {
            if (getId(unsaved.get(i)) == id) {
                return i;
            }
        }
        return -1;
    }
}
