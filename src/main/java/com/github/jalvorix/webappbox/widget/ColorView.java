/*
 * Fills its whole canvas with one colour, black until setColor is called.
 */
package com.github.jalvorix.webappbox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that paints itself in one colour.
 */
public class ColorView extends View {
    private int color = Color.BLACK;

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        // Without invalidate the view would keep showing the old colour until something else
        // redrew it.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(color);
    }
}
