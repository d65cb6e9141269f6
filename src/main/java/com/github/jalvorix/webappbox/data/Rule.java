/*
 * Holds one rule as fixed display values plus an id that setId can change after construction.
 * WebappActivity reads the colour, zoom, full screen flag, user agent, orientation and JavaScript
 * flag when it loads a page, while LauncherActivity reads the launch mode.
 */
package com.github.jalvorix.webappbox.data;

/**
 * The display settings of a webapp's pages whose URL matches the rule's pattern. A null user agent
 * means the WebView's own.
 */
public class Rule {
    private long id;
    private final URLPattern pattern;
    /**
     * Passed as is to Window.setStatusBarColor, so it is a packed ARGB colour int.
     */
    private final int color;
    /**
     * Given to WebSettings.setTextZoom as a percentage, where 100 is normal size and 150 draws
     * text half again as large.
     */
    private final int textZoom;
    private final LaunchMode launchMode;
    private final Orientation orientation;
    private final boolean fullScreen;
    private final UserAgent userAgent;
    private final boolean jsEnabled;

    public Rule(long id, URLPattern pattern, int color, int textZoom, LaunchMode launchMode,
            Orientation orientation, boolean fullScreen, UserAgent userAgent, boolean jsEnabled) {
        this.id = id;
        this.pattern = pattern;
        this.color = color;
        this.textZoom = textZoom;
        this.launchMode = launchMode;
        this.orientation = orientation;
        this.fullScreen = fullScreen;
        this.userAgent = userAgent;
        this.jsEnabled = jsEnabled;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public URLPattern getPattern() {
        return pattern;
    }

    public int getColor() {
        return color;
    }

    public int getTextZoom() {
        return textZoom;
    }

    public LaunchMode getLaunchMode() {
        return launchMode;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public boolean getFullScreen() {
        return fullScreen;
    }

    public UserAgent getUserAgent() {
        return userAgent;
    }

    public boolean getJsEnabled() {
        return jsEnabled;
    }

    @Override
    public String toString() {
        // Labels the rule by its pattern text, so pattern must not be null.
        return pattern.getPattern();
    }
}
