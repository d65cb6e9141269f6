/*
 * Holds one vertical LinearLayout and forwards every addView overload to it, since a ScrollView
 * takes only one direct child.
 */
package com.github.jalvorix.webappbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A scrolling vertical list of views: its children go into one vertical LinearLayout inside it.
 */
public class ScrollLinearLayout extends ScrollView {
    private final LinearLayout layout;

    public ScrollLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Calls the superclass because this class's addView overrides would send the layout into
        // itself. The layout fills the width and grows with its children, so the view can scroll.
        super.addView(layout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(View child) {
        layout.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        layout.addView(child, index);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        layout.addView(child, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        layout.addView(child, index, params);
    }
}
