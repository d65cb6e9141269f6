package com.github.jalvorix.webappbox.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Finds the icon of a website. It runs on the network, so never call it on the main thread.
 */
public class IconLoader {
    /**
     * The icon that the page at url declares (a link whose rel names an icon), else the favicon.ico
     * of its host, or null when none loads.
     */
    public Bitmap load(String url) {
        // Links are tried in document order and the first that decodes to a bitmap wins; one that
        // fails to load or is not an image falls through to the next.
        try {
            // The rel match is a case-insensitive regex on the attribute value, so "icon",
            // "shortcut icon" and "apple-touch-icon" all qualify.
            for (Element link : Jsoup.connect(url).get().select("link[rel~=(?i)icon][href]")) {
                Bitmap icon = decode(link.absUrl("href"));
                if (icon != null) {
                    return icon;
                }
            }
        } catch (IOException e) {
            // no page to read: try the favicon
        }
        try {
            return decode(new URL(new URL(url), "/favicon.ico").toString());
        } catch (IOException e) {
            return null;
        }
    }

    private static Bitmap decode(String url) {
        try (InputStream in = new URL(url).openStream()) {
            // decodeStream gives null for bytes that are not an image, which the caller treats
            // like a failed load.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
