package com.zenvolin.ninja.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;
import java.util.Objects;

/**
 * A delivery or appointment time slot on a date ("yyyy-MM-dd"). A header entry only carries the
 * date that heads the slots under it in a list. Two slots are equal when they have the same id and
 * date; they sort by date, then start time, then id.
 */
public class TimeSlotModel implements Parcelable, Comparable<TimeSlotModel> {

    private String slotId;
    private String date;
    private String fromTime;
    private String toTime;
    /**
     * Display text of the slot, e.g. "09:30 AM - 11:30 AM".
     */
    private String time;
    private boolean header;

    public TimeSlotModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected TimeSlotModel(Parcel in) {
        slotId = in.readString();
        date = in.readString();
        fromTime = in.readString();
        toTime = in.readString();
        time = in.readString();
        header = in.readByte() != 0;
    }

    public static final Creator<TimeSlotModel> CREATOR = new Creator<TimeSlotModel>() {
        @Override
        public TimeSlotModel createFromParcel(Parcel in) {
            return new TimeSlotModel(in);
        }

        @Override
        public TimeSlotModel[] newArray(int size) {
            return new TimeSlotModel[size];
        }
    };

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    /**
     * Dates compare as text, which follows the calendar for "yyyy-MM-dd". Start times compare by
     * time of day, written either as 24-hour "HH:mm[:ss]" or as "hh:mm AM/PM".
     */
    @Override
    public int compareTo(TimeSlotModel other) {
        int result = compareText(date, other.date);
        if (result == 0) {
            result = Integer.compare(minuteOfDay(fromTime), minuteOfDay(other.fromTime));
        }
        if (result == 0) {
            result = compareText(slotId, other.slotId);
        }
        return result;
    }

    private static int compareText(String a, String b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        return b == null ? 1 : a.compareTo(b);
    }

    /**
     * Minutes after midnight, or -1 when the time is missing or unreadable.
     */
    private static int minuteOfDay(String time) {
        if (time == null) {
            return -1;
        }
        String text = time.trim().toUpperCase(Locale.US);
        boolean pm = text.endsWith("PM");
        boolean am = text.endsWith("AM");
        String[] parts = text.replace("AM", "").replace("PM", "").trim().split(":");
        try {
            int hour = Integer.parseInt(parts[0].trim());
            int minute = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0;
            if (am || pm) {
                hour = hour % 12 + (pm ? 12 : 0);
            }
            return hour * 60 + minute;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimeSlotModel)) {
            return false;
        }
        TimeSlotModel other = (TimeSlotModel) o;
        return Objects.equals(slotId, other.slotId) && Objects.equals(date, other.date);
    }

    @Override
    public int hashCode() {
        return Objects.hash(slotId, date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(slotId);
        dest.writeString(date);
        dest.writeString(fromTime);
        dest.writeString(toTime);
        dest.writeString(time);
        dest.writeByte((byte) (header ? 1 : 0));
    }
}
