/*
 * Stores user agents as name and value rows in one table shared by every webapp, listed by name.
 * The rules table refers to them by user_agent_id, so delete clears those references before
 * removing the row.
 */
package com.github.jalvorix.webappbox.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.github.jalvorix.webappbox.data.UserAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The user agents, shared by all webapps.
 */
public class UserAgentManager {
    private final DatabaseManager databaseManager;

    public UserAgentManager(DatabaseManager databaseManager) {
        this.databaseManager = databaseManager;
    }

    public List<UserAgent> getUserAgents() {
        return query(null, null);
    }

    /** The user agent with that id, or null. */
    public UserAgent getUserAgent(long id) {
        // Gives the first row that query finds for the id, or null, which RuleManager.read passes
        // on as a rule with no user agent.
        List<UserAgent> userAgents = query("_id = ?", DatabaseManager.args(id));
        return userAgents.isEmpty() ? null : userAgents.get(0);
    }

    public void insert(UserAgent userAgent) {
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, and that
        // value becomes the object's id.
        userAgent.setId(databaseManager.getWritableDatabase().insert(DatabaseManager.USER_AGENTS, null,
                toValues(userAgent)));
    }

    public void update(UserAgent userAgent) {
        databaseManager.getWritableDatabase().update(DatabaseManager.USER_AGENTS, toValues(userAgent),
                "_id = ?", DatabaseManager.args(userAgent.getId()));
    }

    /** Deletes the user agent; the rules that used it get the WebView's own. */
    public void delete(UserAgent userAgent) {
        // Rules are set to NULL first so that none keeps the id of a row that is about to go.
        ContentValues values = new ContentValues();
        values.putNull("user_agent_id");
        databaseManager.getWritableDatabase().update(DatabaseManager.RULES, values, "user_agent_id = ?",
                DatabaseManager.args(userAgent.getId()));
        databaseManager.getWritableDatabase().delete(DatabaseManager.USER_AGENTS, "_id = ?",
                DatabaseManager.args(userAgent.getId()));
    }

    public boolean isNameUsed(String name, long exceptId) {
        return databaseManager.isUsed(DatabaseManager.USER_AGENTS, "name", name, exceptId);
    }

    public boolean isValueUsed(String value, long exceptId) {
        return databaseManager.isUsed(DatabaseManager.USER_AGENTS, "value", value, exceptId);
    }

    private List<UserAgent> query(String selection, String[] selectionArgs) {
        List<UserAgent> userAgents = new ArrayList<>();
        // The fixed column order lets the loop read by index 0, 1 and 2; the cursor closes when
        // the block ends.
        try (Cursor cursor = databaseManager.getReadableDatabase().query(DatabaseManager.USER_AGENTS,
                new String[] {"_id", "name", "value"}, selection, selectionArgs, null, null, "name")) {
            while (cursor.moveToNext()) {
                userAgents.add(new UserAgent(cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return userAgents;
    }

    /**
     * Leaves out _id, which insert takes from the database and update uses only in its where
     * clause.
     */
    private static ContentValues toValues(UserAgent userAgent) {
        ContentValues values = new ContentValues();
        values.put("name", userAgent.getName());
        values.put("value", userAgent.getValue());
        return values;
    }
}
