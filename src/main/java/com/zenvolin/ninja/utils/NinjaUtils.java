/*
 * Date-string helpers built on SimpleDateFormat with the default locale and time zone. The static
 * pattern strings are input and output format pairs for formatDate. getDateFromDate turns a
 * yyyy-MM-dd date into a "Today" or "Tomorrow" label where it applies.
 */
package com.zenvolin.ninja.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public  class NinjaUtils {
    public static String inputDateFormat = "yyyy-MM-dd HH:mm:ss";
    public static String outputDateFormat = "MMM d,yyyy, HH:mm";
    public static String inputFormat = "yyyy-MM-dd";
    public static String outputFormat = "MMM d,yyyy";

    /**
     * Returns "" for a null or empty input, and also when parsing fails, because the exception is
     * caught and logged.
     */
    public static String formatDate(String currentTime, String inputDateFormat, String outputDateFormat) {
        try {
            if (currentTime != null && !currentTime.isEmpty()) {
                Date date = new SimpleDateFormat(inputDateFormat).parse(currentTime);
                return new SimpleDateFormat(outputDateFormat).format(date);
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Formats the current system time with the given pattern.
     */
    public static String getCurrentDate(String outFormat) {
        Long longd = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat(outFormat);

        return format.format(longd);
    }

    /**
     * Renders the input and both reference days in the same "dd MMM, EE" pattern and compares them
     * as strings. An unparsable input becomes "", which matches neither day and is returned as "".
     */
    public static String getDateFromDate(String date) {

        String returndate = "";
        String todaysdate = "", tommorowdate = "";

        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, EE");
        Date today = new Date();

        Calendar c = Calendar.getInstance();
        c.setTime(today);
        //TODAY
        todaysdate = sdf.format(c.getTime());
        //TOmoorow
        c.add(Calendar.DATE, 1);
        // Calendar.add rolls over month and year ends, so tomorrow is right on the last day of a
        // month.
        tommorowdate = sdf.format(c.getTime());


        if (formatDate(date, "yyyy-MM-dd", "dd MMM, EE").equals(todaysdate)) {
            returndate = "Today";
        } else if (formatDate(date, "yyyy-MM-dd", "dd MMM, EE").equals(tommorowdate)) {
            returndate = "Tomorrow";
        } else {

            returndate = formatDate(date, "yyyy-MM-dd", "dd MMM, EE");
        }
        return returndate;
    }
}
