/*
 * Builds the default rule from the app's shared preferences and resolves the stored user agent id
 * through UserAgentManager. Each key is read afresh on every call, so a changed preference shows
 * at once.
 */
package com.github.jalvorix.webappbox.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.preference.PreferenceManager;

import com.github.jalvorix.webappbox.data.LaunchMode;
import com.github.jalvorix.webappbox.data.Orientation;
import com.github.jalvorix.webappbox.data.Rule;
import com.github.jalvorix.webappbox.data.UserAgent;

import java.util.List;

/**
 * The preferences, which hold the default rule: the rule of a URL that no rule of its webapp
 * matches. A key not set yet gives the rule editor's own default.
 */
public class PreferenceModel {
    /**
     * Colour, launch mode, orientation and user agent are stored as strings and parsed in
     * getDefaultRule; text zoom is an int and the two switches are booleans.
     */
    public static final String KEY_COLOR = "color";
    public static final String KEY_TEXT_ZOOM = "text_zoom";
    public static final String KEY_LAUNCH_MODE = "launch_mode";
    public static final String KEY_ORIENTATION = "orientation";
    public static final String KEY_FULL_SCREEN = "full_screen";
    public static final String KEY_USER_AGENT = "user_agent";
    public static final String KEY_JAVASCRIPT = "javascript";

    private final SharedPreferences preferences;
    private final UserAgentManager userAgentManager;

    public PreferenceModel(Context context, UserAgentManager userAgentManager) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.userAgentManager = userAgentManager;
    }

    public Rule getDefaultRule() {
        // The rule has id 0 and no pattern. A stored value that does not parse throws: a colour
        // that Color.parseColor rejects, an enum name that is not one of the constants, or a user
        // agent that is not a number. An id that matches no user agent row gives null.
        return new Rule(0, null,
                Color.parseColor(preferences.getString(KEY_COLOR, "#000000")),
                preferences.getInt(KEY_TEXT_ZOOM, 100),
                LaunchMode.valueOf(preferences.getString(KEY_LAUNCH_MODE, LaunchMode.STANDARD.name())),
                Orientation.valueOf(preferences.getString(KEY_ORIENTATION, Orientation.UNSPECIFIED.name())),
                preferences.getBoolean(KEY_FULL_SCREEN, false),
                userAgentManager.getUserAgent(Long.parseLong(preferences.getString(KEY_USER_AGENT, "0"))),
                preferences.getBoolean(KEY_JAVASCRIPT, true));
    }

    /** The user agents the default rule can choose from. */
    public List<UserAgent> getUserAgents() {
        return userAgentManager.getUserAgents();
    }
}
