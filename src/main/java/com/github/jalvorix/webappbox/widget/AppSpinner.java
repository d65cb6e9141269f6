package com.github.jalvorix.webappbox.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;

/**
 * A spinner over the values of an enum: its entries come from a string array in the enum's order,
 * so a position is the ordinal of the chosen value.
 */
public class AppSpinner extends AppCompatSpinner {
    /**
     * Only the constructor inflation from a layout calls. Spinner positions map to enum ordinals,
     * so the string array must follow the enum's order.
     */
    public AppSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
