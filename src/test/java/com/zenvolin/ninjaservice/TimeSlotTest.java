package com.zenvolin.ninjaservice;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenvolin.R;
import com.zenvolin.network.apicall.GetNinjaTimeSlotApiCall;
import com.zenvolin.ninjaservice.activity.NinjaTimeSlotActivity;
import com.zenvolin.ninjaservice.activity.ServiceHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;

import sun.bob.mcalendarview.vo.DateData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * A ninja sets the days and hours of work on the calendar.
 */
@RunWith(CalendarTestRunner.class)
public class TimeSlotTest extends ServiceTestCase {

    @Test
    public void aNinjaWorksOneDayAndIsAwayTheNext() {
        ninja("Silver Ninja", "9000000101", "Padma Rao", "1");
        ServiceHomeActivity home = open(ServiceHomeActivity.class, enter("Silver Ninja"));
        home.findViewById(R.id.setting_card).performClick();
        NinjaTimeSlotActivity slots = open(NinjaTimeSlotActivity.class, nextScreen(home, NinjaTimeSlotActivity.class));
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        slots.findViewById(R.id.iv_month_next).performClick();
        // The month's slots arrive after its name and reset the selection, so they are awaited too.
        await("next month", () -> text(slots, R.id.tv_cal_month_name)
                .startsWith(new java.text.SimpleDateFormat("MMMM", java.util.Locale.getDefault()).format(next.getTime()))
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        day(slots, next, 10).performClick();
        time(slots, R.id.tv_from_time, 9, 0);
        time(slots, R.id.tv_to_time, 17, 30);
        // Times out of order are refused, and the ones shown stay in force.
        time(slots, R.id.tv_to_time, 8, 0);
        time(slots, R.id.tv_from_time, 8, 30);
        time(slots, R.id.tv_from_time, 18, 0);
        time(slots, R.id.tv_to_time, 18, 30);
        assertEquals("08:30 AM", text(slots, R.id.tv_from_time));
        day(slots, next, 11).performClick();
        ((CheckBox) slots.findViewById(R.id.cb_not_available)).performClick();
        slots.findViewById(R.id.btn_add_time_slot).performClick();
        alert("Time Slot Added Successfully").dismiss();
        // The month is fetched again after an upload, which resets the selection.
        await("the month again", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // A stored day's edit, given up by tapping the day again, leaves the stored times.
        day(slots, next, 10).performClick();
        time(slots, R.id.tv_to_time, 20, 0);
        day(slots, next, 10).performClick();
        assertEquals("06:30 PM", text(slots, R.id.tv_to_time));

        GetNinjaTimeSlotApiCall saved = new GetNinjaTimeSlotApiCall(context, serviceUserId(),
                String.valueOf(next.get(Calendar.MONTH) + 1), String.valueOf(next.get(Calendar.YEAR)));
        assertNull(run(saved));
        ArrayList<DateData> days = saved.getValue();
        assertEquals(2, days.size());
        assertEquals(10, days.get(0).getDay());
        assertEquals("08:30 AM", days.get(0).getFromTime());
        assertEquals("06:30 PM", days.get(0).getToTime());
        assertEquals(10, days.get(0).getHour());
        assertEquals(0, days.get(0).getMinute());
        assertEquals("1", days.get(0).getIsAvailable());
        assertEquals(11, days.get(1).getDay());
        assertEquals("0", days.get(1).getIsAvailable());

        // A to-time alone is no slot, so the day is not uploaded.
        day(slots, next, 12).performClick();
        time(slots, R.id.tv_to_time, 17, 0);
        // A range whose to-date is picked again takes the later pick alone.
        date(slots, R.id.tv_from_date, next, 20);
        date(slots, R.id.tv_to_date, next, 24);
        date(slots, R.id.tv_to_date, next, 22);
        time(slots, R.id.tv_from_time, 9, 0);
        time(slots, R.id.tv_to_time, 17, 0);
        // The first upload's alert is forgotten, so only this upload's can match.
        ShadowDialog.reset();
        slots.findViewById(R.id.btn_add_time_slot).performClick();
        alert("Time Slot Added Successfully");
        GetNinjaTimeSlotApiCall savedNow = new GetNinjaTimeSlotApiCall(context, serviceUserId(),
                String.valueOf(next.get(Calendar.MONTH) + 1), String.valueOf(next.get(Calendar.YEAR)));
        assertNull(run(savedNow));
        assertEquals(5, savedNow.getValue().size());
        assertEquals(22, savedNow.getValue().get(4).getDay());
    }

    /**
     * The cell of the day of the month in the calendar. The pager also holds the months either
     * side, so the page is the one whose days fill that month from its first weekday.
     */
    private static View day(NinjaTimeSlotActivity slots, Calendar month, int dayOfMonth) {
        Calendar first = (Calendar) month.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        ViewGroup calendar = slots.findViewById(R.id.m_calender_view);
        for (int p = 0; p < calendar.getChildCount(); p++) {
            ViewGroup page = (ViewGroup) calendar.getChildAt(p);
            TextView wanted = null;
            int days = 0;
            int firstColumn = -1;
            for (int r = 0; r < page.getChildCount(); r++) {
                ViewGroup week = (ViewGroup) page.getChildAt(r);
                for (int c = 0; c < week.getChildCount(); c++) {
                    TextView cell = (TextView) week.getChildAt(c);
                    if (cell.getCurrentTextColor() == Color.BLACK) {
                        days++;
                        firstColumn = cell.getText().toString().equals("1") ? c : firstColumn;
                        wanted = cell.getText().toString().equals(String.valueOf(dayOfMonth)) ? cell : wanted;
                    }
                }
            }
            if (days == first.getActualMaximum(Calendar.DAY_OF_MONTH)
                    && firstColumn == first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY) {
                return wanted;
            }
        }
        throw new AssertionError("No day " + dayOfMonth);
    }

    private static void date(NinjaTimeSlotActivity slots, int field, Calendar month, int dayOfMonth) {
        slots.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(month.get(Calendar.YEAR), month.get(Calendar.MONTH), dayOfMonth);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void time(NinjaTimeSlotActivity slots, int field, int hour, int minute) {
        slots.findViewById(field).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the time", () -> text(slots, field).length() > 0 && !picker.isShowing());
    }
}
