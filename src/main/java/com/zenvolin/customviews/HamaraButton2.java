/*
 * Button drawn as a bordered capsule whose text uses the colorAccent resource. Each constructor
 * calls its super constructor first, then sets the background drawable and reads the accent color
 * from the context's resources. This replaces any background or text color set in layout XML.
 */
package com.zenvolin.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.zenvolin.R;

public class HamaraButton2 extends AppCompatButton {

    public HamaraButton2(Context context) {
        super(context);
        setBackgroundResource(R.drawable.capsule_shape_w_border_small);
        setTextColor(context.getResources().getColor(R.color.colorAccent));
    }

    public HamaraButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.capsule_shape_w_border_small);
        setTextColor(context.getResources().getColor(R.color.colorAccent));
    }

    public HamaraButton2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.capsule_shape_w_border_small);
        setTextColor(context.getResources().getColor(R.color.colorAccent));
    }
}
