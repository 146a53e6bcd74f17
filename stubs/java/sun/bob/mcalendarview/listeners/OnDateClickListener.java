/*
 * Stand-in for mCalendarView's OnDateClickListener (sun.bob:mcalendarview, not served by any
 * registry here).
 */
package sun.bob.mcalendarview.listeners;

import android.view.View;

import sun.bob.mcalendarview.vo.DateData;

public abstract class OnDateClickListener {

    /** view is the tapped day cell; date is a new DateData for its day (month 1-12). */
    public abstract void onDateClick(View view, DateData date);
}
