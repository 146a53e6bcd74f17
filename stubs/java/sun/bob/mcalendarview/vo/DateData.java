/*
 * Stand-in for mCalendarView's DateData (sun.bob:mcalendarview, not served by any registry here),
 * in the app's variant: a calendar day (month 1-12) with its mark style and the time-slot
 * details the app keeps on it (id, date text, hours, minutes, from/to time, availability).
 * Two DateData are equal when year, month and day are.
 */
package sun.bob.mcalendarview.vo;

import java.util.GregorianCalendar;

import sun.bob.mcalendarview.MarkStyle;

public class DateData {

    private final int year;
    private final int month;
    private final int day;
    private MarkStyle markStyle;
    private String id = "";
    private String date = "";
    private int hour;
    private int minute;
    private String fromTime = "";
    private String toTime = "";
    private String isAvailable = "";

    public DateData(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** The start (local midnight) of this day, in epoch milliseconds. */
    public long getMilliSec() {
        return new GregorianCalendar(year, month - 1, day).getTimeInMillis();
    }

    public MarkStyle getMarkStyle() {
        return markStyle;
    }

    /** Returns this date, for passing straight to MCalendarView.markDate. */
    public DateData setMarkStyle(MarkStyle markStyle) {
        this.markStyle = markStyle;
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(String isAvailable) {
        this.isAvailable = isAvailable;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DateData)) {
            return false;
        }
        DateData other = (DateData) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }

    @Override
    public String toString() {
        return "DateData{" + year + "-" + month + "-" + day + ", id=" + id + ", date=" + date
                + ", " + hour + "h" + minute + "m, " + fromTime + "-" + toTime + ", available=" + isAvailable + "}";
    }
}
