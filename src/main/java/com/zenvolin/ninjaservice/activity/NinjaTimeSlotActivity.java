/*
 * Lets a service user set daily availability on a month calendar and upload it. The month's stored
 * slots are fetched into a list and each date is coloured by its availability and hours. The user
 * picks either one tapped date or a from/to date range, then a from/to time or the not-available
 * box. That choice writes times, duration and availability into the picked DateData objects and
 * re-marks them. The picked set joins a pending list, shown with a tick, when the next selection
 * starts or the add button is pressed; the button then uploads that list, and on success it is
 * merged into the stored list and the month is fetched again.
 */
package com.zenvolin.ninjaservice.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zenvolin.R;
import com.zenvolin.databinding.ActivityNinjaTimeSlotBinding;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.AddNinjaTimeSlotApiCall;
import com.zenvolin.network.apicall.GetNinjaTimeSlotApiCall;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import sun.bob.mcalendarview.MarkStyle;
import sun.bob.mcalendarview.listeners.OnDateClickListener;
import sun.bob.mcalendarview.listeners.OnMonthChangeListener;
import sun.bob.mcalendarview.vo.DateData;
import sun.bob.mcalendarview.vo.MarkedDates;

public class NinjaTimeSlotActivity extends BindingBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public static final String TAG = NinjaTimeSlotActivity.class.getName();

    private ActivityNinjaTimeSlotBinding binding;

    /**
     * Months are 1-based here, matching DateData months and the month sent to the fetch call; both
     * are replaced whenever the calendar changes month.
     */
    private int selectedMonth = 0, selectedYear = 0;
    /**
     * Captured once when the activity object is built; a tapped date whose millisecond value is
     * earlier than this is refused.
     */
    private long currentMillis = System.currentTimeMillis();
    /**
     * startDate is the picked from-date and marks range mode as started; endDate is the end
     * actually used after the range is limited to one month.
     */
    private Date startDate, endDate;
    /**
     * An empty fromTimeStr means no from-time is chosen yet; the to-time branch checks this before
     * computing a duration.
     */
    private String fromTimeStr = "", toTimeStr = "";
    /**
     * A toTimeMillis of 0 means no to-time is chosen yet; the from-time branch checks this before
     * computing a duration.
     */
    private long fromTimeMillis = 0, toTimeMillis = 0;
    /**
     * Whole hours and leftover minutes between from-time and to-time, written into each selected
     * DateData; the hour alone picks the calendar colour.
     */
    private int durationHours = 0, durationMinutes = 0;

    /**
     * singleSelection tells whether the tapped date or the range is active. durationSelected
     * becomes true once valid times or the not-available box have been applied, and only then is
     * the selection queued. considerCheckChange is set to false just before code changes the
     * checkbox, so the handler skips that one change and sets it back to true.
     */
    private boolean singleSelection = false, durationSelected = false, considerCheckChange = true;

    /**
     * A copy of the stored details when the tapped date is already stored, so edits made here
     * leave the stored entry as it is until they are uploaded.
     */
    private DateData dateDataSelected;
    /**
     * dateDataListSelected holds the current range; dateDataListFromApi holds the stored entries
     * for the shown month, plus entries merged in after an upload; dateDataListFromUser holds the
     * queued edits the add button uploads.
     */
    private ArrayList<DateData> dateDataListSelected, dateDataListFromApi, dateDataListFromUser;

    private String ninjaUserId;


    /**
     * Builds the intent that opens this screen; it needs no extras.
     */
    public static Intent getInstance(Context context) {
        final Intent i = new Intent(context, NinjaTimeSlotActivity.class);
        return i;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ///set theme
        setTheme(Constants.selectedServiceType == Constants.ServiceType.SILVER.getType() ? R.style.SilverTheme : R.style.PinkTheme);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ninja_time_slot);

        loadUI();
    }

    @Override
    public void initialiseListener() {

        // The three lists are created here; the other methods use them without null checks.
        dateDataListFromApi = new ArrayList<>();
        dateDataListFromUser = new ArrayList<>();
        dateDataListSelected = new ArrayList<>();

        ninjaUserId = SharedPreference.getStringPreference(this, Constants.SERVICE_USER_ID);

        selectedYear = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to match the 1-based months used everywhere
        // else.
        selectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

        binding.tvCalMonthName.setText(Utils.getDateFormatted(selectedMonth + " " + selectedYear, "MM yyyy", "MMMM yyyy"));

        binding.ivMonthNext.setOnClickListener(this);
        binding.ivMonthPrev.setOnClickListener(this);
        binding.mCalenderView.setOnDateClickListener(onDateClickListener);
        binding.mCalenderView.setOnMonthChangeListener(onMonthChangeListener);
        binding.btnAddTimeSlot.setOnClickListener(this);
        binding.cbNotAvailable.setOnCheckedChangeListener(this);
    }

    @Override
    public void setData() {
        setUpToolbar();
        // Loads the stored slots for the current month as soon as the screen has its data.
        callTimeSlotsForMonthApi(String.valueOf(selectedMonth), String.valueOf(selectedYear));
    }

    private void setUpToolbar() {
        setSupportActionBar(binding.mToolbar.toolbar);
        binding.mToolbar.tvTitle.setText(getString(R.string.str_slot_management));
        binding.mToolbar.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        binding.mToolbar.tvHelp.setOnClickListener(this);
    }

    private OnMonthChangeListener onMonthChangeListener = new OnMonthChangeListener() {
        @Override
        public void onMonthChange(int year, int month) {
            Log.i(TAG, "onMonthChange: year= " + year + ", month=" + month);

            // After the new month is stored, its slots are fetched; a successful fetch drops any
            // selection not yet queued.
            selectedMonth = month;
            selectedYear = year;

            binding.tvCalMonthName.setText(Utils.getDateFormatted(month + " " + year, "MM yyyy", "MMMM yyyy"));

            callTimeSlotsForMonthApi(selectedMonth + "", selectedYear + "");
        }
    };

    private OnDateClickListener onDateClickListener = new OnDateClickListener() {
        @Override
        public void onDateClick(View view, DateData date) {
            // Dates shown from a neighbouring month are refused by comparing month numbers with
            // selectedMonth, so only dates of the shown month go on.
            if (date.getMonth() < selectedMonth) {
                showSnackbar(binding.root, "Previous date can't be added!");
                return;
            } else if (date.getMonth() > selectedMonth) {
                showSnackbar(binding.root, "Swipe to next month for time-slot addition!");
                return;
            }

            if (date.getYear() >= 0 && date.getMilliSec() >= currentMillis) {
                // Queues the previous selection if it had times applied, then clears every
                // selection, time and the checkbox, so this tap starts fresh.
                resetSelections(true);
                singleSelection = true;
                // Any queued edit for this date is dropped and its mark restored, so the edit made
                // now replaces it instead of being queued twice.
                removeIfExistsInUserDateDataList(date);
                // When the date is already stored, it takes a copy of the stored details and the
                // time fields are filled from them.
                if (existsAndAssignedFromApiDateDataList(date) == -1) {
                    dateDataSelected = date;
                }
                // The tapped date gets the theme's circle background, whether it was stored or
                // new.
                highlightSingleSelection(dateDataSelected);

                if (durationSelected)
                    markAttendanceToDateInCalender(dateDataSelected);
            } else {
                showSnackbar(binding.root, "Previous date can't be add!");
            }
        }
    };

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_month_prev: {
                // Moves the calendar pager back one page with animation.
                binding.mCalenderView.setCurrentItem(binding.mCalenderView.getCurrentItem() - 1, true);
            }
            break;
            case R.id.iv_month_next: {
                // Moves the calendar pager forward one page with animation.
                binding.mCalenderView.setCurrentItem(binding.mCalenderView.getCurrentItem() + 1, true);
            }
            break;

            case R.id.btn_add_time_slot: {
                // The selection in progress is queued first, so a slot whose times were just
                // chosen is uploaded without tapping another date.
                resetSelections(true);
                if (dateDataListFromUser.size() > 0)
                    callAddTimeSlotManagementApi();
                else
                    showSnackbar(binding.root, "Please add time slot");
            }
            break;

            case R.id.tv_help: {
                showHelpDialog();
            }
            break;
        }
    }

    /**
     * Returns the date's index in the API list, or -1. On a hit it also makes the date, with the
     * stored details copied in, the current selection and loads its times into the fields.
     */
    private int existsAndAssignedFromApiDateDataList(DateData dateToCheck) {
        int position = positionInApiDateDataList(dateToCheck, false);
        if (position != -1) {
            dateDataSelected = dateToCheck;
            resetDateDataDetails(dateDataSelected, position);
            updateDetailsToField(dateDataSelected);
        }
        return position;
    }

    /**
     * Fills the time fields only when every date of the range is already stored, taking the first
     * date's details. If even one date is new, the loop stops at it and the fields keep their
     * values.
     */
    private void existsAndAssignedFromApiDateDataList(ArrayList<DateData> dateDataListToCheck) {
        boolean allFound = true;

        for (DateData dateToCheck : dateDataListToCheck) {
            if (allFound && positionInApiDateDataList(dateToCheck, false) != -1)
                continue;
            allFound = false;
            break;
        }

        if (allFound) {
            updateDetailsToField(dateDataListToCheck.get(0));
        }
    }

    /**
     * Loads a stored entry's times, duration and availability into the fields and the time labels.
     * The millisecond values are parsed again from the text, so later comparisons use the same
     * scale as times chosen in the picker.
     */
    private void updateDetailsToField(DateData dateDataFromApi) {
        fromTimeStr = dateDataFromApi.getFromTime();
        binding.tvFromTime.setText(fromTimeStr);
        fromTimeMillis = Utils.getMillisFromDate(fromTimeStr, "hh:mm aa");

        toTimeStr = dateDataFromApi.getToTime();
        binding.tvToTime.setText(toTimeStr);
        toTimeMillis = Utils.getMillisFromDate(toTimeStr, "hh:mm aa");

        durationHours = dateDataFromApi.getHour();
        durationMinutes = dateDataFromApi.getMinute();

        // An available entry needs no suppression, because the box was already unchecked by the
        // reset and setChecked(false) then changes nothing. For a not-available entry the flag is
        // set to false, so the change to checked is ignored by the handler instead of clearing the
        // loaded times.
        if (!dateDataFromApi.getIsAvailable().equals("0"))
            considerCheckChange = true;
        else
            considerCheckChange = false;
        binding.cbNotAvailable.setChecked(dateDataFromApi.getIsAvailable().equals("0"));
    }

    /**
     * Opens a date picker for either date label. The calendar starts with today's date and current
     * time of day, and only the day fields are replaced, so each picked Date keeps the time of day
     * at which its picker was opened.
     */
    public void showDatePicker(View button) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (view, year1, monthOfYear, dayOfMonth) -> {
                    c.set(Calendar.YEAR, year1);
                    c.set(Calendar.MONTH, monthOfYear);
                    c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    Date date = c.getTime();

                    if (button.getId() == R.id.tv_from_date) {
                        // Choosing a from-date queues and clears the current selection and
                        // switches to range mode; the range itself is built only when a to-date is
                        // chosen.
                        resetSelections(true);
                        singleSelection = false;

                        binding.tvFromDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date));
                        startDate = date;
                    } else if (button.getId() == R.id.tv_to_date) {

                        // A to-date needs a from-date first.
                        if (startDate == null) {
                            showSnackbar(binding.root, "Please select 'from-date'!");
                            return;
                        }

                        // The to-date must be a later instant than the from-date.
                        if (date.getTime() > startDate.getTime()) {

                            // A to-date picked again replaces the range picked before it.
                            restoreDateDataViewsMarkToLastState(dateDataListSelected);
                            for (DateData dateData : dateDataListSelected)
                                deHighlightSingleSelection(dateData);
                            dateDataListSelected.clear();
                            dateDataListSelected.addAll(getDatesBetweenStartEndDate(startDate, date));

                            // Queued edits for the new range's dates are dropped so that the edits
                            // made now take their place.
                            removeIfExistsInUserDateDataList(dateDataListSelected);
                            existsAndAssignedFromApiDateDataList(dateDataListSelected);

                            // Highlights the new range after the old range's highlights and marks
                            // were undone above.
                            for (DateData dateData : dateDataListSelected) {
                                highlightSingleSelection(dateData);
                            }

                            // If times were already applied to the earlier range, they are written
                            // into the new range's dates, which are then marked.
                            if (durationSelected)
                                updateDurationAndMarkDateData();

                        } else
                            showSnackbar(binding.root, "Please select 'to-date' greater 'from-date'");
                    }
                }, year, month, day);

        // Days before today cannot be picked.
        datePickerDialog.getDatePicker().setMinDate(new Date().getTime());
        datePickerDialog.show();
    }

    public void showTimePicker(View view) {
        // A time can only be chosen once a tapped date or a range exists.
        if (dateDataSelected == null && dateDataListSelected.size() == 0) {
            showSnackbar(binding.root, "Please select a date first!");
            return;
        }

        final Calendar myCalender = Calendar.getInstance();
        int hour = myCalender.get(Calendar.HOUR_OF_DAY);
        int minute = myCalender.get(Calendar.MINUTE);

        // The picker is in 24-hour mode; the tapped label is passed on so updateAttendanceDuration
        // knows which end of the slot was set.
        TimePickerDialog myTimePicker = new TimePickerDialog(this,
                (view1, hourOfDay, minute1) -> updateAttendanceDuration(hourOfDay, minute1, view),
                hour, minute, true);
        myTimePicker.setTitle("Select Time");
        myTimePicker.show();
    }

    /**
     * Turns the picked 24-hour time into "hh:mm AM/PM" text for the from-label or to-label. When
     * both ends are known and in order, it computes the duration, sets durationSelected and writes
     * and marks the selection; a time out of order is dropped.
     */
    public void updateAttendanceDuration(int hours, int minutes, View view) {
        // convert the 24-hour picker value to a 12-hour value with AM/PM
        String am_pm = "PM";

        // Examples: hour 0 becomes 12 AM, 12 stays 12 PM, 13 becomes 1 PM and 9 stays 9 AM.
        if (hours == 0) {
            hours += 12;
            am_pm = "AM";
        } else if (hours != 12) {
            if (hours > 12)
                hours -= 12;
            else
                am_pm = "AM";
        }

        if (view.getId() == R.id.tv_from_time) {
            // Choosing a time means the slot is available, so the box is unchecked without running
            // its handler.
            if (binding.cbNotAvailable.isChecked())
                considerCheckChange = false;
            binding.cbNotAvailable.setChecked(false);

            // For example, hour 13 and minute 5 give "01:05 PM", which is then parsed with "hh:mm
            // aa" to get a comparable value.
            fromTimeStr = String.format(Locale.getDefault(), "%02d:%02d", hours, minutes) + " " + am_pm;
            fromTimeMillis = Utils.getMillisFromDate(fromTimeStr, "hh:mm aa");
            // Without a to-time, only the label changes; no duration is computed and nothing is
            // written to the selection.
            if (toTimeMillis == 0)
                binding.tvFromTime.setText(fromTimeStr);
            else if (toTimeMillis < fromTimeMillis) {
                // The rejected time is dropped: the kept one is the one the label shows.
                fromTimeStr = binding.tvFromTime.getText().toString();
                fromTimeMillis = Utils.getMillisFromDate(fromTimeStr, "hh:mm aa");
                showSnackbar(binding.root, "Please select 'from-time' less than 'to-time' to change");
            } else {
                binding.tvFromTime.setText(fromTimeStr);
                // Duration is computed before updateDurationAndMarkDateData, which copies
                // durationHours and durationMinutes into the dates.
                getTimeDuration(fromTimeMillis, toTimeMillis);
                durationSelected = true;
                updateDurationAndMarkDateData();
            }
        } else if (view.getId() == R.id.tv_to_time) {
            toTimeStr = String.format(Locale.getDefault(), "%02d:%02d", hours, minutes) + " " + am_pm;
            toTimeMillis = Utils.getMillisFromDate(toTimeStr, "hh:mm aa");
            // With no from-time yet, only the label is set and no duration is computed. Equal
            // times are accepted and give a zero duration, which is marked with the absent color.
            if (fromTimeStr.isEmpty())
                binding.tvToTime.setText(toTimeStr);
            else if (toTimeMillis >= fromTimeMillis) {
                binding.tvToTime.setText(toTimeStr);
                getTimeDuration(fromTimeMillis, toTimeMillis);
                durationSelected = true;
                updateDurationAndMarkDateData();
            } else {
                toTimeStr = binding.tvToTime.getText().toString();
                toTimeMillis = Utils.getMillisFromDate(toTimeStr, "hh:mm aa");
                showSnackbar(binding.root, "Please select 'to-time' greater than 'from-time'");
            }
        }
    }

    /**
     * Handles user changes of the not-available box; when considerCheckChange is false, the change
     * came from code and only the flag is set back to true.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (considerCheckChange) {
            if (isChecked) {
                if (dateDataSelected != null || dateDataListSelected.size() > 0) {

                    // Checking the box clears both times, so the written duration is 0 hours and
                    // isAvailable becomes "0", and each selected date is marked with the absent
                    // colour.
                    resetDurations();
                    durationSelected = true;
                    updateDurationAndMarkDateData();
                } else {
                    showSnackbar(binding.root, "Please select a date first");
                    // With no date selected, the check is undone without running this handler
                    // again.
                    if (binding.cbNotAvailable.isChecked())
                        considerCheckChange = false;
                    binding.cbNotAvailable.setChecked(false);
                }
            } else {
                if (dateDataSelected != null || dateDataListSelected.size() > 0) {

                    // Unchecking clears durationSelected, so the selection is not queued later,
                    // and any queued edit for these dates is removed with its mark restored.
                    durationSelected = false;

                    if (singleSelection)
                        removeIfExistsInUserDateDataList(dateDataSelected);
                    else
                        removeIfExistsInUserDateDataList(dateDataListSelected);
                }
            }
        } else
            considerCheckChange = true;
    }


    /**
     * Writes the current times, duration and checkbox state into the tapped date or into each date
     * of the range. A date already stored takes the stored id, so the upload updates it; a new
     * date gets an empty id.
     */
    private void addDateDataDetails() {
        if (singleSelection) {
            int position = positionInApiDateDataList(dateDataSelected, false);
            if (position != -1)  // update
                dateDataSelected.setId(dateDataListFromApi.get(position).getId());
            else
                dateDataSelected.setId("");

            // The date text is year-month-day built from the numbers with no zero padding, so
            // month 3 day 7 gives "...-3-7".
            dateDataSelected.setDate(dateDataSelected.getYear() + "-" + dateDataSelected.getMonth() + "-" + dateDataSelected.getDay());
            dateDataSelected.setHour(durationHours);
            dateDataSelected.setMinute(durationMinutes);
            dateDataSelected.setFromTime(fromTimeStr);
            dateDataSelected.setToTime(toTimeStr);
            // The checkbox stores "0" when not available and "1" otherwise.
            dateDataSelected.setIsAvailable(!binding.cbNotAvailable.isChecked() ? "1" : "0");
        } else {
            for (int i = 0; i < dateDataListSelected.size(); i++) {

                int position = positionInApiDateDataList(dateDataListSelected.get(i), false);
                if (position != -1)  // update
                    dateDataListSelected.get(i).setId(dateDataListFromApi.get(position).getId());
                else
                    dateDataListSelected.get(i).setId("");

                dateDataListSelected.get(i).setDate(dateDataListSelected.get(i).getYear() + "-" + dateDataListSelected.get(i).getMonth() + "-" + dateDataListSelected.get(i).getDay());
                dateDataListSelected.get(i).setHour(durationHours);
                dateDataListSelected.get(i).setMinute(durationMinutes);
                dateDataListSelected.get(i).setFromTime(fromTimeStr);
                dateDataListSelected.get(i).setToTime(toTimeStr);
                dateDataListSelected.get(i).setIsAvailable(binding.cbNotAvailable.isChecked() ? "0" : "1");
            }
        }
    }

    /**
     * Copies every stored field of the API entry at the given index into the given DateData,
     * overwriting any edits made on it.
     */
    private void resetDateDataDetails(DateData date, int indexToGrabOldDetails) {
        date.setId(dateDataListFromApi.get(indexToGrabOldDetails).getId());
        date.setDate(dateDataListFromApi.get(indexToGrabOldDetails).getDate());
        date.setHour(dateDataListFromApi.get(indexToGrabOldDetails).getHour());
        date.setMinute(dateDataListFromApi.get(indexToGrabOldDetails).getMinute());
        date.setFromTime(dateDataListFromApi.get(indexToGrabOldDetails).getFromTime());
        date.setToTime(dateDataListFromApi.get(indexToGrabOldDetails).getToTime());
        date.setIsAvailable(dateDataListFromApi.get(indexToGrabOldDetails).getIsAvailable());
    }

    /**
     * Details must be written before marking, because the mark colour is read from the written
     * hour and availability.
     */
    private void updateDurationAndMarkDateData() {
        addDateDataDetails();
        if (singleSelection)
            markAttendanceToDateInCalender(dateDataSelected);
        else
            markAttendanceToDateDataRange(dateDataListSelected);
    }

    private void highlightSingleSelection(DateData dateDataToAdd) {
        // The circle drawable follows the same silver or pink choice as the theme.
        int drawableToUse = Constants.selectedServiceType == Constants.ServiceType.SILVER.getType() ? R.drawable.bg_circle_solid_silver_ninja : R.drawable.bg_circle_solid_pink_ninja;

        binding.mCalenderView.addBackgroundToDateView(dateDataToAdd, true, getResources().getDrawable(drawableToUse));
    }

    private void deHighlightSingleSelection(DateData dateDataToAdd) {
        // A null date is skipped, since resetSingleSelection may run when no date was tapped.
        if (dateDataToAdd != null)
            binding.mCalenderView.addBackgroundToDateView(dateDataToAdd, false, new ColorDrawable(getResources().getColor(android.R.color.transparent)));
    }

    public void unmarkSelectedDateDataView(DateData dateDataToUnmark) {
        binding.mCalenderView.unMarkDate(dateDataToUnmark);
    }

    /**
     * Puts a date's mark back as it was before editing: a stored date is marked from its stored
     * entry, and any other date is unmarked and, if it is in the shown month, given the fixed
     * #d3d3d3 mark.
     */
    public void restoreDateDataViewMarkToLastState(DateData dateDataToRestoreMark) {
        int position = positionInApiDateDataList(dateDataToRestoreMark, false);
        if (position != -1)
            markAttendanceToDateInCalender(dateDataListFromApi.get(position));
        else {
            unmarkSelectedDateDataView(dateDataToRestoreMark);

            if (dateDataToRestoreMark.getMonth() == selectedMonth)
                binding.mCalenderView.markDate(dateDataToRestoreMark.setMarkStyle(new MarkStyle(1, Color.parseColor("#d3d3d3"))));
        }
    }

    /**
     * Same restore as the single-date version, applied to each date of the list.
     */
    public void restoreDateDataViewsMarkToLastState(ArrayList<DateData> dateDataListToRestoreMark) {
        for (DateData dateDataToRestoreMark : dateDataListToRestoreMark) {
            int position = positionInApiDateDataList(dateDataToRestoreMark, false);

            if (position != -1)
                markAttendanceToDateInCalender(dateDataListFromApi.get(position));
            else {
                unmarkSelectedDateDataView(dateDataToRestoreMark);

                if (dateDataToRestoreMark.getMonth() == selectedMonth)
                    binding.mCalenderView.markDate(dateDataToRestoreMark.setMarkStyle(new MarkStyle(1, Color.parseColor("#d3d3d3"))));
            }
        }
    }

    private void markAttendanceToDateDataRange(ArrayList<DateData> dateDataListToMark) {

        for (int i = 0; i < dateDataListToMark.size(); i++) {
            markAttendanceToDateInCalender(dateDataListToMark.get(i));
        }
    }

    /**
     * Any old mark is removed first, then a colour is chosen. An available date with 8 or more
     * hours uses the full-day colour, 1 to 7 hours uses the half-day colour, and 0 hours or not
     * available uses the absent colour; minutes are ignored, so 8h30 is full-day and 0h45 is
     * absent.
     */
    private void markAttendanceToDateInCalender(DateData dateDataToMark) {

        unmarkSelectedDateDataView(dateDataToMark);

        if (dateDataToMark.getIsAvailable().equals("1")) {
            if (dateDataToMark.getHour() >= 8)
                binding.mCalenderView.markDate(dateDataToMark.setMarkStyle(new MarkStyle(1, getResources().getColor(R.color.color_full_day))));
            else if (dateDataToMark.getHour() > 0)
                binding.mCalenderView.markDate(dateDataToMark.setMarkStyle(new MarkStyle(1, getResources().getColor(R.color.color_half_day))));
            else
                binding.mCalenderView.markDate(dateDataToMark.setMarkStyle(new MarkStyle(1, getResources().getColor(R.color.color_absent))));
        } else {
            binding.mCalenderView.markDate(dateDataToMark.setMarkStyle(new MarkStyle(1, getResources().getColor(R.color.color_absent))));
        }
    }

    /**
     * Queues the current selection with a tick only when durationSelected is true; a selection
     * without valid times or the box checked is dropped by the reset that follows.
     */
    private void addToUserDateDataList() {
        if (singleSelection) {
            if (dateDataSelected != null && durationSelected) {
                dateDataListFromUser.add(dateDataSelected);
                binding.mCalenderView.addForegroundToDateView(dateDataSelected, true, getResources().getDrawable(R.drawable.round_done_black_24));
            }
        } else {
            if (dateDataListSelected.size() > 0 && durationSelected) {
                for (DateData dateData : dateDataListSelected) {
                    dateDataListFromUser.add(dateData);
                    binding.mCalenderView.addForegroundToDateView(dateData, true, getResources().getDrawable(R.drawable.round_done_black_24));
                }
            }
        }
    }

    /**
     * Removes the first queued edit that equals the given date, clears its tick and restores its
     * mark. The tick and mark are handled even when no queued edit matches.
     */
    private void removeIfExistsInUserDateDataList(DateData dateDayToRemove) {
        Log.i(TAG, "removeIfExistsInUserDateDataList:before=" + dateDataListFromUser.toString());

        // The list is copied into a SparseArray keyed by the original index, then rebuilt in key
        // order, so the remaining edits keep their order.
        SparseArray<DateData> dateDataSparseArray = new SparseArray<>();

        for (int i = 0; i < dateDataListFromUser.size(); i++) {
            dateDataSparseArray.put(i, dateDataListFromUser.get(i));
        }

        removeForegroundTickFromDateDataView(dateDayToRemove);
        restoreDateDataViewMarkToLastState(dateDayToRemove);

        int position = positionInUserDateDataList(dateDayToRemove);
        if (position != -1)
            dateDataSparseArray.remove(position);

        dateDataListFromUser.clear();
        for (int i = 0; i < dateDataSparseArray.size(); i++) {
            dateDataListFromUser.add(dateDataSparseArray.get(dateDataSparseArray.keyAt(i)));
        }

        Log.i(TAG, "removeIfExistsInUserDateDataList:after=" + dateDataListFromUser.toString());
    }

    /**
     * Removes queued edits for several dates at once. Positions are looked up in the unchanged
     * list and removed as SparseArray keys, so each removal leaves the other indexes valid. For
     * example, removing items 0 and 2 from [A, B, C] leaves key 1, giving [B]; removing from the
     * ArrayList directly would have shifted C to index 1.
     */
    private void removeIfExistsInUserDateDataList(ArrayList<DateData> dateDaysToRemove) {

        Log.i(TAG, "removeIfExistsInUserDateDataList:before=" + dateDataListFromUser.toString());

        SparseArray<DateData> dateDataSparseArray = new SparseArray<>();

        for (int i = 0; i < dateDataListFromUser.size(); i++) {
            dateDataSparseArray.put(i, dateDataListFromUser.get(i));
        }

        restoreDateDataViewsMarkToLastState(dateDaysToRemove);

        for (DateData dateDayToRemove : dateDaysToRemove) {
            removeForegroundTickFromDateDataView(dateDayToRemove);

            int position = positionInUserDateDataList(dateDayToRemove);
            if (position != -1)
                dateDataSparseArray.remove(position);
        }

        dateDataListFromUser.clear();
        for (int i = 0; i < dateDataSparseArray.size(); i++) {
            dateDataListFromUser.add(dateDataSparseArray.get(dateDataSparseArray.keyAt(i)));
        }

        Log.i(TAG, "removeIfExistsInUserDateDataList:after=" + dateDataListFromUser.toString());
    }

    /**
     * Queueing must come first, because it reads the selection, the durationSelected flag and the
     * checkbox state that the following resets clear.
     */
    private void resetSelections(boolean addToUserDateDataList) {
        if (addToUserDateDataList)
            addToUserDateDataList();

        resetRangeSelection();
        resetSingleSelection();
        resetDurations();

        // The box is unchecked without running its handler; if it was already unchecked,
        // setChecked(false) changes nothing and the flag stays true.
        if (binding.cbNotAvailable.isChecked())
            considerCheckChange = false;
        binding.cbNotAvailable.setChecked(false);
    }

    /**
     * Undoes the range highlights, then clears the range, both dates and both date labels.
     */
    private void resetRangeSelection() {
        for (int i = 0; i < dateDataListSelected.size(); i++) {
            deHighlightSingleSelection(dateDataListSelected.get(i));
        }

        dateDataListSelected.clear();
        startDate = endDate = null;
        binding.tvFromDate.setText("");
        binding.tvToDate.setText("");
    }

    private void resetSingleSelection() {
        // Undoes the tapped date's highlight before forgetting it.
        deHighlightSingleSelection(dateDataSelected);

        dateDataSelected = null;
    }

    /**
     * Clearing the times also clears durationSelected, so nothing is queued until new times or the
     * box are applied.
     */
    private void resetDurations() {
        fromTimeStr = "";
        toTimeStr = "";
        fromTimeMillis = 0;
        toTimeMillis = 0;
        durationHours = 0;
        durationMinutes = 0;

        binding.tvFromTime.setText("");
        binding.tvToTime.setText("");

        durationSelected = false;
    }

    private void removeForegroundTickFromDateDataView(DateData dateDataToMark) {
        binding.mCalenderView.addForegroundToDateView(dateDataToMark, false, new ColorDrawable(getResources().getColor(android.R.color.transparent)));
    }

    /**
     * Returns the index of the first stored entry equal to the date, or -1. With matchTime, the
     * from-time and to-time text must also match, ignoring case; every call here passes false.
     */
    private int positionInApiDateDataList(DateData dateToCheck, boolean matchTime) {
        for (int i = 0; i < dateDataListFromApi.size(); i++) {
            DateData date = dateDataListFromApi.get(i);
            if (matchTime) {
                if (date.equals(dateToCheck) && date.getFromTime().equalsIgnoreCase(dateToCheck.getFromTime()) && date.getToTime().equalsIgnoreCase(dateToCheck.getToTime())) {
                    return i;
                }
            } else if (date.equals(dateToCheck)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the index of the first queued edit equal to the date, or -1.
     */
    private int positionInUserDateDataList(DateData dateToCheck) {
        for (int i = 0; i < dateDataListFromUser.size(); i++) {
            if (dateDataListFromUser.get(i).equals(dateToCheck))
                return i;
        }
        return -1;
    }

    /**
     * Splits time2 minus time1 into whole hours and leftover minutes and stores them in
     * durationHours and durationMinutes. For example, 30,600,000 ms gives 8 hours, leaving
     * 1,800,000 ms, which gives 30 minutes.
     */
    public void getTimeDuration(long time1, long time2) {

        long different = time2 - time1;

        try {

            // toHours truncates, so leftover seconds or minutes never round the hour up.
            int elapsedHours = (int) TimeUnit.MILLISECONDS.toHours(different);
            different -= TimeUnit.HOURS.toMillis(elapsedHours);

            int elapsedMinutes = (int) TimeUnit.MILLISECONDS.toMinutes(different);

            durationHours = elapsedHours;
            durationMinutes = elapsedMinutes;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the days from start to end, limited to the start's month. Days that are already stored
     * carry a copy of their stored details. It also sets endDate and the to-date label to
     * the end actually used.
     */
    public List<DateData> getDatesBetweenStartEndDate(Date startDate, Date endDate) {
        List<DateData> datesInRange = new ArrayList<>();
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(startDate);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);

        Calendar lastDayCalendar = Calendar.getInstance();
        lastDayCalendar.setTime(startDate);
        // The last-day calendar keeps the start's time of day, so comparing it with the end uses
        // the same time of day on both sides.
        lastDayCalendar.set(Calendar.DAY_OF_MONTH, startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));  // last day of month

        Log.i(TAG, "getDatesBetweenStartEndDate: lastDayCalendar=" + lastDayCalendar.toString());

        // the range is limited to the month of the start date
        boolean checkForLastDay = false;
        // An end on or after the month's last day is moved to that last day. For example, a start
        // on the 28th of a 31-day month with an end on the 3rd of the next month runs from the
        // 28th to the 31st.
        if (!endCalendar.before(lastDayCalendar)) {
            checkForLastDay = true;
            endCalendar.setTime(lastDayCalendar.getTime());
        }

        // Days are added while the counter is still before the end instant. An unclamped end's own
        // day is included only when its time of day is later than the start's; with equal times of
        // day, it is left out.
        while (startCalendar.before(endCalendar)) {
            Log.i(TAG, "getDatesBetweenStartEndDate: startCalendar=" + startCalendar.toString());
            DateData date = new DateData(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH) + 1, startCalendar.get(Calendar.DAY_OF_MONTH));

            int position = positionInApiDateDataList(date, false);
            if (position != -1)
                resetDateDataDetails(date, position);
            datesInRange.add(date);

            startCalendar.add(Calendar.DATE, 1);
        }

        // The clamped end is never added by the loop, because the counter reaches it exactly, so
        // the last day of the month is added here.
        if (checkForLastDay) {
            DateData date = new DateData(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH) + 1, startCalendar.get(Calendar.DAY_OF_MONTH));

            int position = positionInApiDateDataList(date, false);
            if (position != -1)
                resetDateDataDetails(date, position);
            datesInRange.add(date);
        }

        // The end actually used is kept and shown in the to-date label, which can differ from the
        // day the user picked.
        this.endDate = endCalendar.getTime();

        binding.tvToDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(this.endDate));

        return datesInRange;
    }


    /**
     * Fetches the stored slots of one month while a progress dialog is shown, and on success
     * replaces the stored list and re-marks the calendar.
     */
    private void callTimeSlotsForMonthApi(String month, String year) {

        GetNinjaTimeSlotApiCall getNinjaTimeSlotApiCall = new GetNinjaTimeSlotApiCall(this, ninjaUserId, month, year);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(getNinjaTimeSlotApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                DialogUtils.hideProgressDialog(progressDialog);

                if (exception == null) {
                    if (getNinjaTimeSlotApiCall.getError() != null) {
                        Log.e(TAG, "callTimeSlotManagementApi.onComplete: " + getNinjaTimeSlotApiCall.getError());
                        // A server error only shows an alert; the stored list and the marks keep
                        // their previous state.
                        DialogUtils.showAlert(NinjaTimeSlotActivity.this, getNinjaTimeSlotApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } else {
                        // The stored list is replaced as a whole, so entries from the month shown
                        // before are dropped.
                        dateDataListFromApi.clear();
                        dateDataListFromApi.addAll(getNinjaTimeSlotApiCall.getValue());

                        // The selection not yet queued is dropped, not queued; queued edits in
                        // dateDataListFromUser stay.
                        resetSelections(false);
                        MarkedDates.getInstance().removeAdd();
                        // Every stored entry is marked with its availability colour.
                        markAttendanceToDateDataRange(dateDataListFromApi);
                    }
                } else {
                    Utils.handleError(exception, NinjaTimeSlotActivity.this, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    exception.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * Uploads every queued edit at once. On success, they join the stored list and the month is
     * fetched again; on any other status, the queued list stays, so the add button can send it
     * again.
     */
    private void callAddTimeSlotManagementApi() {

        AddNinjaTimeSlotApiCall addNinjaTimeSlotApiCall = new AddNinjaTimeSlotApiCall(this, ninjaUserId, dateDataListFromUser);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(addNinjaTimeSlotApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                DialogUtils.hideProgressDialog(progressDialog);

                if (exception == null) {
                    if (addNinjaTimeSlotApiCall.getError() != null) {

                        System.out.print("error code " + addNinjaTimeSlotApiCall.getError());
                        DialogUtils.showAlert(NinjaTimeSlotActivity.this, addNinjaTimeSlotApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } else {
                        //handle success
                        if (addNinjaTimeSlotApiCall.getStatus().equals("Success")) {

                            // Ticks are removed while the queued list still holds the dates that
                            // carry them.
                            for (int i = 0; i < dateDataListFromUser.size(); i++) {
                                removeForegroundTickFromDateDataView(dateDataListFromUser.get(i));
                            }

                            // Uploaded entries take the place of the stored ones of their dates,
                            // so later taps and range picks treat them as existing.
                            dateDataListFromApi.removeAll(dateDataListFromUser);
                            dateDataListFromApi.addAll(dateDataListFromUser);

                            // The reset runs with queueing off, so nothing is added back to the
                            // list that is cleared next.
                            resetSelections(false);
                            dateDataListFromUser.clear();
                            MarkedDates.getInstance().removeAdd();
                            // Marks the merged stored list straight away, before the fresh fetch
                            // replaces it.
                            markAttendanceToDateDataRange(dateDataListFromApi);

                            DialogUtils.showAlert(NinjaTimeSlotActivity.this, "Time Slot Added Successfully");
                            if (binding.cbNotAvailable.isChecked())
                                considerCheckChange = false;
                            binding.cbNotAvailable.setChecked(false);
                            // The reply carries no ids, so the month is fetched again: new
                            // entries get the ids that later edits must send.
                            callTimeSlotsForMonthApi(selectedMonth + "", selectedYear + "");
                        } else {
                            // A status other than exactly "Success" is only shown as a toast.
                            Toast.makeText(NinjaTimeSlotActivity.this, addNinjaTimeSlotApiCall.getStatus(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Utils.handleError(exception, NinjaTimeSlotActivity.this, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    exception.printStackTrace();
                }
            }
        }, false);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // setInstanceNull is called whenever the screen stops, pairing with the
        // MarkedDates.getInstance calls used above.
        MarkedDates.setInstanceNull();
    }
}
