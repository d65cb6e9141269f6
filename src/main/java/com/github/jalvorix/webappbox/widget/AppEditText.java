/*
 * A TextInputEditText with only the inflation constructor, passing context and attributes straight
 * to the superclass.
 */
package com.github.jalvorix.webappbox.widget;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;

/**
 * The text field of text_input.
 */
public class AppEditText extends TextInputEditText {
    public AppEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
