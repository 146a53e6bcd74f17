/*
 * Stand-in for mCalendarView's MCalendarView (sun.bob:mcalendarview, not served by any registry
 * here), in the app's variant: a ViewPager of month grids (6 weeks from Sunday, with the days of
 * the neighbouring months greyed), opening on the current month. It draws the marks of
 * MarkedDates and the background/foreground drawables given per day, reports taps on a day and
 * changes of the shown month.
 */
package sun.bob.mcalendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import sun.bob.mcalendarview.listeners.OnDateClickListener;
import sun.bob.mcalendarview.listeners.OnMonthChangeListener;
import sun.bob.mcalendarview.vo.DateData;
import sun.bob.mcalendarview.vo.MarkedDates;

public class MCalendarView extends ViewPager implements Observer {

    /** Pages: 50 years either side of the month the view was created in. */
    private static final int MONTHS = 1200;
    private static final int CURRENT = MONTHS / 2;

    private final Calendar currentMonth = Calendar.getInstance();
    private final Map<DateData, Drawable> backgrounds = new HashMap<>();
    private final Map<DateData, Drawable> foregrounds = new HashMap<>();
    private OnDateClickListener onDateClickListener;
    private OnMonthChangeListener onMonthChangeListener;

    public MCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentMonth.set(Calendar.DAY_OF_MONTH, 1);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return MONTHS;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = monthPage(month(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        setCurrentItem(CURRENT, false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (onMonthChangeListener != null) {
                    Calendar month = month(position);
                    onMonthChangeListener.onMonthChange(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
                }
            }
        });
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        onDateClickListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        onMonthChangeListener = listener;
    }

    /** Adds date, with its mark style, to MarkedDates. */
    public MCalendarView markDate(DateData date) {
        marks().add(date);
        return this;
    }

    public MCalendarView unMarkDate(DateData date) {
        marks().remove(date);
        return this;
    }

    /** With add, draws drawable behind date's day; without, removes what was drawn there. */
    public void addBackgroundToDateView(DateData date, boolean add, Drawable drawable) {
        put(backgrounds, date, add, drawable);
    }

    /** With add, draws drawable over date's day; without, removes what was drawn there. */
    public void addForegroundToDateView(DateData date, boolean add, Drawable drawable) {
        put(foregrounds, date, add, drawable);
    }

    /** MarkedDates changed. */
    @Override
    public void update(Observable observable, Object arg) {
        marks();
        refresh();
    }

    /** Square-ish days: without an exact height, six week rows as high as a seventh of the width. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = MeasureSpec.getSize(widthMeasureSpec) * 6 / 7;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        marks();
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        MarkedDates.getInstance().deleteObserver(this);
        super.onDetachedFromWindow();
    }

    /** The current MarkedDates, observed by this view while it is attached. */
    private MarkedDates marks() {
        MarkedDates marks = MarkedDates.getInstance();
        if (isAttachedToWindow()) {
            marks.addObserver(this);
        }
        return marks;
    }

    private void put(Map<DateData, Drawable> map, DateData date, boolean add, Drawable drawable) {
        if (add) {
            map.put(new DateData(date.getYear(), date.getMonth(), date.getDay()), drawable);
        } else {
            map.remove(date);
        }
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup page = (ViewGroup) getChildAt(i);
            for (int r = 0; r < page.getChildCount(); r++) {
                ViewGroup row = (ViewGroup) page.getChildAt(r);
                for (int c = 0; c < row.getChildCount(); c++) {
                    ((DayView) row.getChildAt(c)).update();
                }
            }
        }
    }

    private Calendar month(int position) {
        Calendar month = (Calendar) currentMonth.clone();
        month.add(Calendar.MONTH, position - CURRENT);
        return month;
    }

    private View monthPage(Calendar month) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        Calendar day = (Calendar) month.clone();
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(getContext());
            page.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            for (int d = 0; d < 7; d++) {
                DayView cell = new DayView(getContext(), new DateData(day.get(Calendar.YEAR),
                        day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)),
                        day.get(Calendar.MONTH) == month.get(Calendar.MONTH));
                row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        return page;
    }

    /** One day of a month grid. */
    private class DayView extends TextView {

        private final DateData date;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        DayView(Context context, DateData date, boolean inMonth) {
            super(context);
            this.date = date;
            setGravity(Gravity.CENTER);
            setText(String.valueOf(date.getDay()));
            setTextColor(inMonth ? Color.BLACK : Color.LTGRAY);
            setOnClickListener(view -> {
                if (onDateClickListener != null) {
                    onDateClickListener.onDateClick(view, new DateData(date.getYear(), date.getMonth(), date.getDay()));
                }
            });
            update();
        }

        void update() {
            setBackground(backgrounds.get(date));
            setForeground(foregrounds.get(date));
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            MarkStyle mark = MarkedDates.getInstance().check(date);
            if (mark != null) {
                float cx = getWidth() / 2f;
                float cy = getHeight() / 2f;
                float radius = Math.min(cx, cy) * 0.8f;
                paint.setColor(mark.getColor());
                if (mark.getStyle() == 1) {
                    canvas.drawCircle(cx, cy, radius, paint);
                } else {
                    canvas.drawCircle(cx, cy + radius * 0.75f, radius / 8, paint);
                }
            }
            super.onDraw(canvas);
        }
    }
}
