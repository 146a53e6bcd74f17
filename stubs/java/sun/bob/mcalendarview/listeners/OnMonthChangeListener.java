/*
 * Stand-in for mCalendarView's OnMonthChangeListener (sun.bob:mcalendarview, not served by any
 * registry here).
 */
package sun.bob.mcalendarview.listeners;

public abstract class OnMonthChangeListener {

    /** The shown month changed; month is 1-12. */
    public abstract void onMonthChange(int year, int month);
}
