/*
 * Stores webapps as rows of url, name and a PNG icon, listed by name, and keeps their patterns and
 * rules consistent with them. insert writes the webapp and then the items its managers held in
 * memory, and delete removes all three kinds of rows; each works in one transaction. clearData
 * acts on the WebView's data rather than on the database.
 */
package com.github.jalvorix.webappbox.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.github.jalvorix.webappbox.data.Webapp;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The webapps, and the web data they leave in the WebView.
 */
public class WebappManager {
    private final Context context;
    private final DatabaseManager databaseManager;

    public WebappManager(Context context, DatabaseManager databaseManager) {
        this.context = context;
        this.databaseManager = databaseManager;
    }

    /** The webapps by name. */
    public List<Webapp> getWebapps() {
        return query(null, null);
    }

    /** The webapp with that id, or null. */
    public Webapp getWebapp(long id) {
        List<Webapp> webapps = query("_id = ?", DatabaseManager.args(id));
        return webapps.isEmpty() ? null : webapps.get(0);
    }

    /** Saves a new webapp with the patterns and rules its managers kept in memory. */
    public void insert(Webapp webapp, PatternManager patternManager, RuleManager ruleManager) {
        SQLiteDatabase db = databaseManager.getWritableDatabase();
        db.beginTransaction();
        try {
            // The new row id must exist before setWebappId, which writes each held item under it.
            // If any of these writes throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the transaction back.
            webapp.setId(db.insert(DatabaseManager.WEBAPPS, null, toValues(webapp)));
            patternManager.setWebappId(webapp.getId());
            ruleManager.setWebappId(webapp.getId());
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void update(Webapp webapp) {
        databaseManager.getWritableDatabase().update(DatabaseManager.WEBAPPS, toValues(webapp), "_id = ?",
                DatabaseManager.args(webapp.getId()));
    }

    /** Deletes the webapp with its patterns and rules. */
    public void delete(long id) {
        SQLiteDatabase db = databaseManager.getWritableDatabase();
        db.beginTransaction();
        try {
            // Patterns and rules are removed with the webapp in the same transaction, so a failure
            // leaves all three tables as they were.
            db.delete(DatabaseManager.PATTERNS, "webapp_id = ?", DatabaseManager.args(id));
            db.delete(DatabaseManager.RULES, "webapp_id = ?", DatabaseManager.args(id));
            db.delete(DatabaseManager.WEBAPPS, "_id = ?", DatabaseManager.args(id));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Whether a webapp other than exceptId starts at url. */
    public boolean isUrlUsed(String url, long exceptId) {
        return databaseManager.isUsed(DatabaseManager.WEBAPPS, "url", url, exceptId);
    }

    /** Clears the cookies, web storage and cache that the webapps leave. */
    public void clearData() {
        // removeAllCookies runs without a callback. The cache is cleared through a new WebView
        // with true so that disk files go too, and creating a WebView requires the UI thread.
        CookieManager.getInstance().removeAllCookies(null);
        WebStorage.getInstance().deleteAllData();
        new WebView(context).clearCache(true);
    }

    private List<Webapp> query(String selection, String[] selectionArgs) {
        List<Webapp> webapps = new ArrayList<>();
        try (Cursor cursor = databaseManager.getReadableDatabase().query(DatabaseManager.WEBAPPS,
                new String[] {"_id", "url", "name", "icon"}, selection, selectionArgs, null, null, "name")) {
            while (cursor.moveToNext()) {
                // A NULL icon column gives a webapp with no icon; decodeByteArray returns null for
                // bytes it cannot decode.
                byte[] icon = cursor.getBlob(3);
                webapps.add(new Webapp(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                        icon == null ? null : BitmapFactory.decodeByteArray(icon, 0, icon.length)));
            }
        }
        return webapps;
    }

    private static ContentValues toValues(Webapp webapp) {
        ContentValues values = new ContentValues();
        values.put("url", webapp.getUrl());
        values.put("name", webapp.getName());
        // A missing icon is stored as NULL, so query returns null for it.
        if (webapp.getIcon() == null) {
            values.putNull("icon");
        } else {
            ByteArrayOutputStream icon = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument is ignored and the icon reads back as
            // stored.
            webapp.getIcon().compress(Bitmap.CompressFormat.PNG, 100, icon);
            values.put("icon", icon.toByteArray());
        }
        return values;
    }
}
