/*
 * An image view that, when adjust-view-bounds is on and the parent fixes exactly one dimension,
 * measures the other dimension from the drawable's aspect ratio. setAdjustViewBounds copies the
 * flag into a field that onMeasure reads. onMeasure leaves the computed dimension uncapped when
 * any ancestor is a scrolling container, and otherwise caps it at the size in the measure spec.
 * Every other case falls back to the standard ImageView measuring.
 */
package com.zenvolin.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

public class AdjustableImageView extends AppCompatImageView {
    public AdjustableImageView(Context context) {
        super(context);
    }

    public AdjustableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Copy of the flag last passed to setAdjustViewBounds; onMeasure branches on this field.
     */
    boolean mAdjustViewBounds;

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        mAdjustViewBounds = adjustViewBounds;
        super.setAdjustViewBounds(adjustViewBounds);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if (d == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Example: the height is fixed at 300 and the drawable is 200x100, so the width is 300 *
        // 200 / 100 = 600.
        if (mAdjustViewBounds) {
            int intrinsicWidth = d.getIntrinsicWidth();
            int intrinsicHeight = d.getIntrinsicHeight();

            int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec);

            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);

            if (heightMode == View.MeasureSpec.EXACTLY && widthMode != View.MeasureSpec.EXACTLY) {
                // Fixed Height & adjustable width
                int width = maxHeight * intrinsicWidth / intrinsicHeight;
                // Inside a scrolling ancestor, the width is kept as computed even if it is larger
                // than the spec's width. Outside one, it is capped at that width.
                if(isInScrollContainer()){
                    setMeasuredDimension(width, maxHeight);
                }else {
                    setMeasuredDimension(Math.min(width, maxWidth), Math.min(maxHeight, maxHeight));
                }
            } else if (widthMode == View.MeasureSpec.EXACTLY && heightMode != View.MeasureSpec.EXACTLY) {
                // Fixed Width & adjustable height
                int height = maxWidth * intrinsicHeight / intrinsicWidth;
                if(isInScrollContainer()) {
                    setMeasuredDimension(maxWidth, height);
                }else {
                    setMeasuredDimension(Math.min(maxWidth, maxWidth), Math.min(height, maxHeight));
                }
            } else {
                // Both or neither fixed
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    // True if any ancestor delays child pressed state, i.e. is a scrolling container
    private boolean isInScrollContainer() {
        // Walks up the parents. The first parent that is not a ViewGroup, or no parent at all,
        // ends the walk with false.
        ViewParent p = getParent();
        while (p != null && p instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) p;
            if (vg.shouldDelayChildPressedState()) {
                return true;
            }
            p = p.getParent();
        }
        return false;
    }
}
