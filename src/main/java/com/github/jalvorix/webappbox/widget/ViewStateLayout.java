package com.github.jalvorix.webappbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of a row: the root of checkable_item and text_input, and the base of PatternEditor.
 */
public class ViewStateLayout extends FrameLayout {
    /**
     * For building the row in code.
     */
    public ViewStateLayout(Context context) {
        super(context);
    }

    /**
     * For inflation from a layout.
     */
    public ViewStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
