/*
 * Ties each orientation choice to the ActivityInfo constant WebappActivity passes to
 * setRequestedOrientation; UNSPECIFIED lets the system decide.
 */
package com.github.jalvorix.webappbox.data;

import android.content.pm.ActivityInfo;

/**
 * The screen orientation a rule asks for.
 */
public enum Orientation {
    UNSPECIFIED(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED),
    PORTRAIT(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT),
    LANDSCAPE(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

    private final int value;

    Orientation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
