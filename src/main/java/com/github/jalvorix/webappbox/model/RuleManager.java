/*
 * Keeps the rules of one webapp in the rules table through WebappItemManager. Each row holds its
 * pattern inline, with colour, zoom, launch mode, orientation, full screen, user agent id and
 * JavaScript flag. getRule walks the rules in the order getItems returns them and falls back to
 * PreferenceModel's default rule. read resolves each user agent id through UserAgentManager, one
 * query per row.
 */
package com.github.jalvorix.webappbox.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.github.jalvorix.webappbox.data.LaunchMode;
import com.github.jalvorix.webappbox.data.Orientation;
import com.github.jalvorix.webappbox.data.Rule;
import com.github.jalvorix.webappbox.data.URLPattern;

import java.util.List;

/**
 * The rules of one webapp. A URL that none of them matches gets the default rule of the
 * preferences.
 */
public class RuleManager extends WebappItemManager<Rule> {
    private final UserAgentManager userAgentManager;
    private final PreferenceModel preferenceModel;

    public RuleManager(long webappId, DatabaseManager databaseManager, UserAgentManager userAgentManager,
            PreferenceModel preferenceModel) {
        super(webappId, databaseManager, DatabaseManager.RULES);
        this.userAgentManager = userAgentManager;
        this.preferenceModel = preferenceModel;
    }

    public List<Rule> getRules() {
        return getItems();
    }

    /** The first rule whose pattern matches url, else the default rule. */
    public Rule getRule(String url) {
        // For a saved webapp getItems orders rows by _id, so the earliest inserted match wins: if
        // a rule for .* is added before a rule for a single page, the second never applies.
        for (Rule rule : getRules()) {
            if (rule.getPattern().matches(url)) {
                return rule;
            }
        }
        return preferenceModel.getDefaultRule();
    }

    @Override
    protected Rule read(Cursor cursor) {
        // The pattern lives in the rule's own row, so it gets id 0 rather than the id of a pattern
        // row; the enum columns go through valueOf, which throws on a name that is not a constant.
        return new Rule(cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                new URLPattern(0, cursor.getString(cursor.getColumnIndexOrThrow("pattern")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("regex")) != 0),
                cursor.getInt(cursor.getColumnIndexOrThrow("color")),
                cursor.getInt(cursor.getColumnIndexOrThrow("text_zoom")),
                LaunchMode.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("launch_mode"))),
                Orientation.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("orientation"))),
                cursor.getInt(cursor.getColumnIndexOrThrow("full_screen")) != 0,
                userAgentManager.getUserAgent(cursor.getLong(cursor.getColumnIndexOrThrow("user_agent_id"))),
                cursor.getInt(cursor.getColumnIndexOrThrow("js_enabled")) != 0);
    }

    @Override
    protected ContentValues toValues(Rule rule) {
        ContentValues values = new ContentValues();
        values.put("pattern", rule.getPattern().getPattern());
        values.put("regex", rule.getPattern().getRegex());
        values.put("color", rule.getColor());
        values.put("text_zoom", rule.getTextZoom());
        values.put("launch_mode", rule.getLaunchMode().name());
        values.put("orientation", rule.getOrientation().name());
        values.put("full_screen", rule.getFullScreen());
        // A rule with no user agent stores NULL, the same value UserAgentManager.delete writes
        // into the rules whose agent is removed.
        values.put("user_agent_id", rule.getUserAgent() == null ? null : rule.getUserAgent().getId());
        values.put("js_enabled", rule.getJsEnabled());
        return values;
    }

    @Override
    protected long getId(Rule rule) {
        return rule.getId();
    }

    @Override
    protected void setId(Rule rule, long id) {
        rule.setId(id);
    }

    @Override
    protected URLPattern getPattern(Rule rule) {
        return rule.getPattern();
    }
}
