package com.github.jalvorix.webappbox.data;

import android.util.Patterns;
import android.webkit.URLUtil;

import java.util.regex.Pattern;

/**
 * A pattern of the URLs that belong to a webapp. A regex pattern matches the whole URL; a plain
 * pattern is that exact URL.
 */
public class URLPattern {
    private long id;
    private final String pattern;
    private final boolean regex;

    public URLPattern(long id, String pattern, boolean regex) {
        this.id = id;
        this.pattern = pattern;
        this.regex = regex;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPattern() {
        return pattern;
    }

    public boolean getRegex() {
        return regex;
    }

    public boolean matches(String url) {
        return regex ? Pattern.compile(pattern).matcher(url).matches() : pattern.equals(url);
    }

    /** Whether url is a valid http or https URL. */
    public static boolean isValidUrl(String url) {
        // isNetworkUrl only checks for an http or https prefix; WEB_URL also checks the shape of
        // the rest.
        return URLUtil.isNetworkUrl(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    @Override
    public String toString() {
        return pattern;
    }
}
