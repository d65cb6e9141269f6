/*
 * Keeps the URL patterns of one webapp in the patterns table through WebappItemManager. That base
 * class calls read, toValues, getId and setId to map each row and keep its id, and calls
 * getPattern so that exists compares pattern texts. matches decides whether a URL stays in the
 * webapp by trying every pattern.
 */
package com.github.jalvorix.webappbox.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.github.jalvorix.webappbox.data.URLPattern;

import java.util.List;

/**
 * The URL patterns of one webapp: the URLs that stay in it.
 */
public class PatternManager extends WebappItemManager<URLPattern> {
    public PatternManager(long webappId, DatabaseManager databaseManager) {
        super(webappId, databaseManager, DatabaseManager.PATTERNS);
    }

    public List<URLPattern> getPatterns() {
        return getItems();
    }

    /** Whether url stays in the webapp: one of its patterns matches it, or it has none. */
    public boolean matches(String url) {
        List<URLPattern> patterns = getPatterns();
        for (URLPattern pattern : patterns) {
            if (pattern.matches(url)) {
                return true;
            }
        }
        // Reached only when no pattern matched, so a webapp with no patterns keeps every URL,
        // while one with a single non-matching pattern gives false.
        return patterns.isEmpty();
    }

    @Override
    protected URLPattern read(Cursor cursor) {
        // Columns are found by name because getItems queries every column of the table; a missing
        // column throws.
        return new URLPattern(cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("pattern")),
                cursor.getInt(cursor.getColumnIndexOrThrow("regex")) != 0);
    }

    @Override
    protected ContentValues toValues(URLPattern pattern) {
        ContentValues values = new ContentValues();
        values.put("pattern", pattern.getPattern());
        values.put("regex", pattern.getRegex());
        return values;
    }

    @Override
    protected long getId(URLPattern pattern) {
        return pattern.getId();
    }

    @Override
    protected void setId(URLPattern pattern, long id) {
        pattern.setId(id);
    }

    @Override
    protected URLPattern getPattern(URLPattern pattern) {
        return pattern;
    }
}
