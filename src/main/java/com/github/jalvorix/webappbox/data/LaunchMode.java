package com.github.jalvorix.webappbox.data;

import android.content.Intent;

/**
 * How a webapp's activity is started: each mode is the Intent flag of the same name.
 */
public enum LaunchMode {
    /**
     * STANDARD is 0, so adding it to an intent changes nothing.
     */
    STANDARD(0),
    SINGLE_TOP(Intent.FLAG_ACTIVITY_SINGLE_TOP),
    CLEAR_TOP(Intent.FLAG_ACTIVITY_CLEAR_TOP),
    NEW_DOCUMENT(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

    private final int flag;

    LaunchMode(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
