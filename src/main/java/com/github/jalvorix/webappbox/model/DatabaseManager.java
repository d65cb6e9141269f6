/*
 * Opens the app's SQLite database at version 1 and creates its four tables on first use: webapps;
 * their URL patterns and rules, each row linked by webapp_id; and user agents, which rules
 * reference by user_agent_id. isUsed counts rows to test whether a value is taken, and args wraps
 * an id as selection arguments.
 */
package com.github.jalvorix.webappbox.model;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: a table each for the webapps, their URL patterns and rules, and the user
 * agents.
 */
public class DatabaseManager extends SQLiteOpenHelper {
    static final String WEBAPPS = "webapps";
    static final String PATTERNS = "patterns";
    static final String RULES = "rules";
    static final String USER_AGENTS = "user_agents";

    public DatabaseManager(Context context) {
        super(context, "webapps.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE webapps (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL,"
                + " name TEXT, icon BLOB)");
        db.execSQL("CREATE TABLE patterns (_id INTEGER PRIMARY KEY AUTOINCREMENT, webapp_id INTEGER,"
                + " pattern TEXT NOT NULL, regex INTEGER)");
        db.execSQL("CREATE TABLE rules (_id INTEGER PRIMARY KEY AUTOINCREMENT, webapp_id INTEGER,"
                + " pattern TEXT NOT NULL, regex INTEGER, color INTEGER, text_zoom INTEGER,"
                + " launch_mode TEXT, orientation TEXT, full_screen INTEGER, user_agent_id INTEGER,"
                + " js_enabled INTEGER)");
        db.execSQL("CREATE TABLE user_agents (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL,"
                + " value TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Whether a row of table other than exceptId holds value in column. */
    boolean isUsed(String table, String column, String value, long exceptId) {
        // Counts the rows whose column equals value and whose _id differs from exceptId; SQLite
        // AUTOINCREMENT ids start at 1, so an exceptId of 0, as for a new row, excludes nothing.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), table, column + " = ? AND _id != ?",
                new String[] {value, String.valueOf(exceptId)}) > 0;
    }

    static String[] args(long id) {
        return new String[] {String.valueOf(id)};
    }
}
