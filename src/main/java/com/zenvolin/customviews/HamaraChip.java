/*
 * Chip view that inflates a layout holding a text label and a close icon into itself, styles the
 * label, and forwards taps on the icon to a listener that can be set later. The constructors take
 * one of two init paths. The context-only path inflates the layout and wires the icon but reads no
 * attributes, so the label keeps what the layout defines. The attribute path also reads text,
 * color and size and applies them through setUpContentView. The public setters change the label
 * directly and leave the stored fields as they were.
 */
package com.zenvolin.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zenvolin.R;

public class HamaraChip extends CoordinatorLayout {

    /**
     * The listener is read at click time, so it may be set or replaced after construction; while
     * it is null, taps on the close icon do nothing.
     */
    private View.OnClickListener clickListener;

    private View rootView;
    private TextView tvContentView;
    private ImageView ivCloseIcon;

    private String content;
    private int contentSize;
    private int contentColor;

    public HamaraChip(@NonNull Context context) {
        super(context);
        init(context);
    }

    public HamaraChip(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HamaraChip(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context) {
        rootView = inflate(context, R.layout.layout_chip, this);

        tvContentView = rootView.findViewById(R.id.tv_content);
        ivCloseIcon = rootView.findViewById(R.id.iv_close);

        ivCloseIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onClick(v);
            }
        });
    }

    private void init(Context context, AttributeSet attrs) {
        rootView = inflate(context, R.layout.layout_chip, this);

        tvContentView = rootView.findViewById(R.id.tv_content);
        ivCloseIcon = rootView.findViewById(R.id.iv_close);

        ivCloseIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onClick(v);
            }
        });

        // Attributes are read by styleable index: 0 is the text, 1 is a color that defaults to
        // black, and 2 is a pixel size that is 0 when absent.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.HamaraChip, 0, 0);

        content = typedArray.getString(0);
        contentSize = typedArray.getDimensionPixelSize(2, 0);
        contentColor = typedArray.getColor(1, Color.BLACK);


        typedArray.recycle();
        setUpContentView();
    }

    private void setUpContentView() {
        if (content == null)
            content = "";
        tvContentView.setText(content);
        tvContentView.setTextColor(contentColor);
        // A size of 0 means no size attribute was given, so the layout's own text size stays. A
        // given size is applied in pixels, unlike setChipTextSize, which uses SP.
        if (contentSize > 0)
            tvContentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
    }

    public void setOnCloseListener(OnClickListener listener) {
        clickListener = listener;
    }

    public void setChipText(String text) {
        tvContentView.setText(text);
    }

    public void setChipTextColor(int color) {
        tvContentView.setTextColor(color);
    }

    public void setChipTextSize(int size) {
        tvContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
