/*
 * AppCompat edit text that calls a listener when a touch-down lands on its right compound drawable
 * and otherwise behaves as a normal text field. The touch handler reads the right drawable afresh
 * on each ACTION_DOWN. It converts the touch x into a distance back from the right edge and the
 * touch y into a slightly raised value, then checks both against the drawable's bounds. The
 * listener fires on a hit, and the event is passed to the superclass in every case.
 */
package com.zenvolin.customviews;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class HamaraEditText extends AppCompatEditText {

    public static final String TAG = "HamaraEditText";
    private Drawable drawableRight;
    private View.OnClickListener onDrawableClickListener;

    private int actionX, actionY;

    public HamaraEditText(Context context) {
        super(context);
    }

    public HamaraEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HamaraEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (right != null) {
            this.drawableRight = right;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            actionX = (int) event.getX();
            actionY = (int) event.getY();
            Log.e(TAG, "onTouchEvent:event " + event);
            // The field is overwritten from getCompoundDrawables on each touch-down, so what
            // setCompoundDrawables cached has no effect on the hit test.
            drawableRight = getCompoundDrawables()[2];
            if (drawableRight != null) {
                Rect bounds = drawableRight.getBounds();
                int deltaX = 15;
                int deltaY = 15;
                // x is measured from the right edge of the view, y is shifted up a little
                int x = getWidth() - (actionX + deltaX);
                // Example for y: a touch at y 10 gives 10 - 15 = -5, so y falls back to 10, while
                // a touch at y 40 gives 25. Either value is compared with the drawable's bounds,
                // which start at 0,0 when the drawable was set with intrinsic size.
                if (x <= 0) {
                    x += deltaX;
                }
                int y = actionY - deltaY;
                if (y <= 0) {
                    y = actionY;
                }
                if (bounds.contains(x, y)) {
                    if (onDrawableClickListener != null) {
                        Log.e(TAG, "onTouchEvent:bounds.contains true");
                        onDrawableClickListener.onClick(this);
                    }
                }
            }
            return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public void setOnDrawableClickListener(OnClickListener clickListener) {
        onDrawableClickListener = clickListener;
    }
}
