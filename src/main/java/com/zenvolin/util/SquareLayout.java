/*
 * Frame layout that measures itself as a square whose side is the smaller of the two offered
 * sizes, falling back to the larger one when either is 0.
 */
package com.zenvolin.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SquareLayout extends FrameLayout {

  public SquareLayout(Context context) {
    super(context);
  }

  public SquareLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int fixW = View.MeasureSpec.getSize(widthMeasureSpec);     //Fixed width
    int fixH = View.MeasureSpec.getSize(heightMeasureSpec);    //Fixed height
    // For example, 400 by 300 gives a 300 by 300 square, and 400 by 0 gives 400 by 400.
    int min = Math.min(fixW, fixH);
    if (min == 0) min = Math.max(fixW, fixH);//If one of this is 0, select the other
    // Both specs are forced to EXACTLY, so children are measured against the square whatever mode
    // the parent passed.
    super.onMeasure(View.MeasureSpec.makeMeasureSpec(min, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(min, View.MeasureSpec.EXACTLY));
  }
}
