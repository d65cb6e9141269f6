package com.github.jalvorix.webappbox.data;

import android.graphics.Bitmap;

/**
 * A website kept as an app: its start URL, name and icon. A webapp not saved yet has the id NO_ID.
 */
public class Webapp {
    /**
     * 0 is also what missing extras and arguments read as, so a stored webapp never has this id.
     */
    public static final long NO_ID = 0;

    private long id;
    private String url;
    private String name;
    /**
     * May be null; the webapps list then shows the default icon.
     */
    private Bitmap icon;

    public Webapp(long id, String url, String name, Bitmap icon) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.icon = icon;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    @Override
    public String toString() {
        return name;
    }
}
