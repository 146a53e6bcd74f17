/*
 * Stand-in for mCalendarView's MarkedDates (sun.bob:mcalendarview, not served by any registry
 * here): the one shared set of marked dates that every MCalendarView draws, observable so that
 * calendars redraw when it changes.
 */
package sun.bob.mcalendarview.vo;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import sun.bob.mcalendarview.MarkStyle;

public class MarkedDates extends Observable {

    private static MarkedDates instance;

    private final List<DateData> dates = new ArrayList<>();

    private MarkedDates() {
    }

    public static MarkedDates getInstance() {
        if (instance == null) {
            instance = new MarkedDates();
        }
        return instance;
    }

    /** Drops the set; the next getInstance starts an empty one. Its observers are told. */
    public static void setInstanceNull() {
        if (instance != null) {
            MarkedDates old = instance;
            instance = null;
            old.changed();
        }
    }

    /** Removes all marks (the library's name). */
    public MarkedDates removeAdd() {
        dates.clear();
        changed();
        return this;
    }

    /** Marks date with its mark style, replacing an earlier mark of the same day. */
    public MarkedDates add(DateData date) {
        dates.remove(date);
        dates.add(date);
        changed();
        return this;
    }

    public MarkedDates remove(DateData date) {
        if (dates.remove(date)) {
            changed();
        }
        return this;
    }

    /** The mark style of date's day, or null when it is not marked. */
    public MarkStyle check(DateData date) {
        int i = dates.indexOf(date);
        return i < 0 ? null : dates.get(i).getMarkStyle();
    }

    private void changed() {
        setChanged();
        notifyObservers();
    }
}
