/*
 * Animates a FrameLayout from its current size to a target width and height by rewriting its
 * layout params on each frame and requesting a new layout.
 */
package com.zenvolin.util;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

public class ResizeAnimation extends Animation {
    final int targetHeight;
    FrameLayout view;
    final int targetWidth;
    int startWidth;
    int startHeight;

    /**
     * The start size is read here, so the view must already be laid out; before layout getWidth
     * and getHeight return 0 and the animation grows from zero.
     */
    public ResizeAnimation(FrameLayout view, int targetWidth, int targetHeight) {
        this.view = view;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        startWidth = view.getWidth();
        startHeight = view.getHeight();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear blend from start to target, truncated to int; for example, start 100 and target
        // 300 at time 0.5 gives 200.
        int newWidth = (int) (startWidth + (targetWidth - startWidth) * interpolatedTime);
        int newHeight = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);
        view.getLayoutParams().width = newWidth;
        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
