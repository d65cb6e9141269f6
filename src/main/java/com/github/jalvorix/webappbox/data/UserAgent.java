/*
 * Pairs a display name with the string a rule sends as its user agent. toString returns the name,
 * so lists bound through toString show names rather than raw strings.
 */
package com.github.jalvorix.webappbox.data;

/**
 * A user agent string under a name, shared by all webapps.
 */
public class UserAgent {
    private long id;
    private final String name;
    private final String value;

    public UserAgent(long id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /**
     * This string is what WebappActivity hands to WebSettings.setUserAgentString.
     */
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name;
    }
}
