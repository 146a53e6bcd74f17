/*
 * Button that discards any background and text color given in XML or a style and uses a filled
 * capsule drawable with white text instead. Each constructor first calls the matching super
 * constructor and then applies the same two settings.
 */
package com.zenvolin.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.zenvolin.R;

public class HamaraButton extends AppCompatButton {

    public HamaraButton(Context context) {
        super(context);
        setBackgroundResource(R.drawable.full_capsule_shape_fill_color);
        setTextColor(Color.WHITE);
    }

    public HamaraButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.full_capsule_shape_fill_color);
        setTextColor(Color.WHITE);
    }

    public HamaraButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.full_capsule_shape_fill_color);
        setTextColor(Color.WHITE);
    }
}
