/*
 * Stand-in for RMSwitch (com.rm:rmswitch, not served by any registry here): an on/off switch,
 * unchecked at first. A click toggles it and tells the observers; setChecked, as in the library,
 * only changes the state shown.
 */
package com.rm.rmswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RMSwitch extends View {

    public interface RMSwitchObserver {
        void onCheckStateChange(RMSwitch switchView, boolean isChecked);
    }

    private final List<RMSwitchObserver> observers = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;

    public RMSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(view -> {
            setChecked(!checked);
            for (RMSwitchObserver observer : new ArrayList<>(observers)) {
                observer.onCheckStateChange(this, checked);
            }
        });
    }

    public void addSwitchObserver(RMSwitchObserver observer) {
        observers.add(observer);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float dp = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * dp), widthMeasureSpec), resolveSize((int) (28 * dp), heightMeasureSpec));
    }

    /** A rounded track, green when checked, with the thumb at the right (checked) or left end. */
    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        paint.setColor(checked ? Color.rgb(76, 175, 80) : Color.LTGRAY);
        canvas.drawRoundRect(0, 0, w, h, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(checked ? w - h / 2 : h / 2, h / 2, h / 2 - h / 8, paint);
    }
}
