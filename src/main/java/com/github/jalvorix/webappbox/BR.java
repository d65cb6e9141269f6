package com.github.jalvorix.webappbox;

/**
 * Ids of the bindable properties, as the binding classes send them to notifyPropertyChanged and
 * accept them in setVariable. _all stands for the whole binding.
 */
public class BR {
    /**
     * These numbers must match the ones the binding classes use. _all, 0, refreshes every property
     * at once.
     */
    public static final int _all = 0;
    public static final int summary = 1;
    public static final int hint = 4;
    public static final int pattern = 5;
    public static final int checked = 6;
    public static final int rule = 7;
    public static final int text = 9;
    public static final int title = 10;
}
