/*
 * Turns a finger lifting over a compound drawable into a call on the Positions listener given to
 * setDrawableClickListener. The right drawable is checked before the left. A touch that hits
 * neither drawable, or that arrives while no listener is set, goes on to the normal EditText
 * handling.
 */
package com.torvitec.user.Utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import app.interfaces.Positions;

/**
 * An EditText that reports taps on its left and right compound drawables.
 */
public class CustomEditText extends AppCompatEditText {
    public Positions drawableClickListener;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableClickListener(Positions drawableClickListener) {
        this.drawableClickListener = drawableClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && drawableClickListener != null) {
            Drawable[] drawables = getCompoundDrawables();
            // Index 2 of getCompoundDrawables is the right-hand drawable, and its tap zone ends at
            // the inner padding edge. For example, with width 400, right padding 16 and a 48-wide
            // drawable, a tap counts when x is at least 400 - 16 - 48 = 336.
            if (drawables[2] != null && event.getX() >= getWidth() - getPaddingRight() - drawables[2].getBounds().width()) {
                drawableClickListener.onPositionClick(Positions.Position.RIGHT);
                return true;
            }
            // Index 0 is the left drawable, and its zone mirrors the right one. With left padding
            // 16 and a 48-wide drawable, a tap counts when x is at most 64.
            if (drawables[0] != null && event.getX() <= getPaddingLeft() + drawables[0].getBounds().width()) {
                drawableClickListener.onPositionClick(Positions.Position.LEFT);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
