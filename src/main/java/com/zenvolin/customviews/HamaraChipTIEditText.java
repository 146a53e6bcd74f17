/*
 * Material text input field that reports taps on its right compound drawable to a listener while
 * the touch is still handled as normal text input. On each ACTION_DOWN it fetches the current
 * right drawable and turns the touch point into a coordinate measured back from the view's right
 * edge. It tests that coordinate against the drawable's bounds, and a hit calls the listener with
 * this view. Every touch, hit or not, then goes on to the superclass.
 */
package com.zenvolin.customviews;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

public class HamaraChipTIEditText extends TextInputEditText {

    public static final String TAG = "HamaraChipTIEditText";
    private Drawable drawableRight;
    private View.OnClickListener onDrawableClickListener;

    private int actionX, actionY;

    public HamaraChipTIEditText(Context context) {
        super(context);
    }

    public HamaraChipTIEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HamaraChipTIEditText(Context context, AttributeSet attrs, int defStyleAttr) {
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
            // The field is refreshed from the current drawables here, so the value cached by
            // setCompoundDrawables does not decide the test.
            drawableRight = getCompoundDrawables()[2];
            if (drawableRight != null) {
                Rect bounds = drawableRight.getBounds();
                int deltaX = 15;
                int deltaY = 15;
                // x is measured from the right edge of the view, y is shifted up a little
                int x = getWidth() - (actionX + deltaX);
                // Example: in a view 300 wide, a touch at x 270 gives 300 - 285 = 15, and a touch
                // at x 290 gives -5, which is raised to 10. Bounds taken from intrinsic size start
                // at 0,0, so an x from 0 up to the drawable width counts as a hit when y fits as
                // well.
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
