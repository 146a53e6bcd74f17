/*
 * Lets a customer choose a date, a time slot and an address for one service before moving to the
 * choose-ninja screen. On creation it applies a theme for the selected service type, then one
 * request fetches the service details, relatives list, saved address, things-to-know list and time
 * slots, and writes the results into a shared view model that the bound layout observes. Picking a
 * date rebuilds the time spinner; when the chosen day is today, slots that have already ended are
 * left out. Address changes return through an activity result and may open a verification or
 * pending-approval dialog. Once the view model validates, the collected values go into the next
 * screen's intent.
 */
package com.zenvolin.ninjaservice.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.zenvolin.R;
import com.zenvolin.databinding.ActivityScheduleAppointmentBinding;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetServiceAndKinDetailsApiCall;
import com.zenvolin.ninja.models.AddressModel;
import com.zenvolin.ninja.models.TimeSlotModel;
import com.zenvolin.ninja.utils.CartUtils;
import com.zenvolin.ninja.utils.NinjaConstant;
import com.zenvolin.ninjaservice.fragment.CustomerAddressVerificationDialog;
import com.zenvolin.ninjaservice.model.ServiceModel;
import com.zenvolin.ninjaservice.viewmodel.CustomerScheduleAppointmentViewModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CustomerScheduleAppointmentActivity extends BindingBaseActivity {

    public final static String TAG = CustomerScheduleAppointmentActivity.class.getName();
    /**
     * Extra key used to read the chosen AddressModel from the intent returned by the address
     * screen.
     */
    private final String ADDRESS_MODEL = "address_model";
    /**
     * Request code for the address screen, so that onActivityResult can tell an address result
     * apart from a locality result.
     */
    private static final int CHANGE_ADDRESS_REQ = 44;
    private ActivityScheduleAppointmentBinding binding;
    private CustomerScheduleAppointmentViewModel viewModel;
    private String serviceId;
    private ProgressDialog progressDialog;
    /**
     * Slots received from the server; they fill the spinner only when the service type is not
     * PINK.
     */
    private ArrayList<TimeSlotModel> timeSlotList;
    /**
     * Today as yyyy-MM-dd, the same format the date picker writes, so viewModel.date has one
     * format whichever path sets it.
     */
    private String todayDate;
    private Calendar todaysCalender;
    /**
     * Stays null until the date picker is first opened; the slot builders treat null as today.
     */
    private Calendar selectedCalender;
    /**
     * Filtered copy of timeSlotList, kept in the same order as the spinner entries, so spinner
     * position i indexes straight into it.
     */
    private ArrayList<TimeSlotModel> tempTimeSlotList;
    private String location, localityId, city;
    /**
     * Stays 0 until a from time is chosen, so a to time picked first is compared against 0.
     */
    private long fromTimeMillis = 0;
    private long toTimeMillis;

    /**
     * Builds the launch intent with the service id under "ninja_service_id", the key
     * getDataFromBundle reads back.
     */
    public static Intent getInstance(Context context, String serviceId) {
        Intent intent = new Intent(context, CustomerScheduleAppointmentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ninja_service_id", serviceId);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before setContentView because an Android theme only affects views
        // inflated after it is applied.
        if (Constants.selectedServiceType == Constants.ServiceType.SILVER.getType()) {
            setTheme(R.style.SilverTheme);
        } else {
            setTheme(R.style.PinkTheme);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_schedule_appointment);
        loadUI();
        // Captures the moment of creation; later "is today" checks and isBetweenSlots compare
        // against this fixed instant, not a fresh clock.
        todaysCalender = Calendar.getInstance();
        Date todaysCalenderDate = todaysCalender.getTime();
        // SimpleDateFormat without a locale argument uses the device's default locale.
        todayDate = new SimpleDateFormat("yyyy-MM-dd").format(todaysCalenderDate);
    }

    @Override
    public void initialiseListener() {
        // Both lists are created here, before any request or spinner setup, because the API
        // callback and the slot builders clear and fill them.
        timeSlotList = new ArrayList<>();
        tempTimeSlotList = new ArrayList<>();
        progressDialog = DialogUtils.getProgressDialog(this);
        // A ViewModelProviders-scoped view model outlives configuration changes, so values the
        // user has entered survive rotation.
        viewModel = ViewModelProviders.of(this).get(CustomerScheduleAppointmentViewModel.class);
        binding.setViewModel(viewModel);
        viewModel.date.setValue(todayDate);
        // Without a lifecycle owner, the LiveData bound in the layout would not push its updates
        // to the views.
        binding.setLifecycleOwner(this);
        setObServer();
        getDataFromBundle();
        // Each config flag is a string, and only "1" turns a feature on; when no config exists,
        // the view model's own defaults stay in place.
        if (Constants.getServiceConfig() != null) {
            viewModel.visibleBookingFor.setValue(Constants.getServiceConfig().getShowBookingFor().equals("1"));
            viewModel.visibleKin.setValue(Constants.getServiceConfig().getShowNinjaDetails().equals("1"));
            viewModel.visibleServiceAmount.setValue(Constants.getServiceConfig().getShowServiceCharge().equals("1"));
            viewModel.isAddressVerificationRequired = Constants.getServiceConfig().getIsAddressVerificationRequired().equals("1");
            viewModel.visibleTimeSlot.setValue(Constants.getServiceConfig().getShowTimeSlotInAppointment().equals("1"));
            viewModel.visibleNinjaCharge.setValue(Constants.getServiceConfig().getShowNinjaCharge().equals("1"));
        }
    }

    private void getDataFromBundle() {
        serviceId = getIntent().getStringExtra("ninja_service_id");
    }

    @Override
    public void setData() {
        setUpToolbar();
        setLocality();
        getServicesDetailsApi(serviceId);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        setLocality();
    }

    private void setLocality() {
        location = CartUtils.localityName;
        localityId = CartUtils.localityId;
        city = CartUtils.localityCity;
        // A null, empty or "0" locality id counts as no locality chosen, and the toolbar then asks
        // the user to select one.
        if (localityId != null && !localityId.isEmpty() && !localityId.equals("0")) {
            binding.mToolbar.tvLocation.setText(String.format("%s", location));
            binding.mToolbar.tvChangeLocation.setText(getString(R.string.change_locality));
        } else {
            binding.mToolbar.tvLocation.setText("Please Select Locality");
            binding.mToolbar.tvChangeLocation.setText(getString(R.string.select_locality));
        }


    }

    private void setUpToolbar() {
        setSupportActionBar(binding.mToolbar.toolbar);
        binding.mToolbar.changeLocalityCard.setVisibility(View.VISIBLE);
        binding.mToolbar.tvTitle.setText(getString(R.string.str_schedule_appointment));
        binding.mToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.mToolbar.tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHelpDialog();
            }
        });
        // Locality is fixed on this screen, so the change link only shows an alert.
        binding.mToolbar.tvChangeLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showAlert(CustomerScheduleAppointmentActivity.this, "You can't change locality here!");

            }
        });
    }

    /**
     * Runs a chain of early returns and shows a dialog only when verification is required, an
     * address exists, its isVerified value is exactly "0", and either a pending flag or no pending
     * flag is set. With a config present, a required flag of "0" turns the check off; without a
     * config, the view model's stored flag decides.
     */
    private void showVerificationDialog(AddressModel addressModel) {
        if (Constants.getServiceConfig() == null ? !viewModel.isAddressVerificationRequired
                : Constants.getServiceConfig().getIsAddressVerificationRequired().equals("0")) {
            return;
        }
        if (addressModel == null) {
            return;
        }
        if (addressModel.getIsVerified().equals("1")) {
            return;
        }
        // Any value other than "0" or "1" also ends here, so only an explicit "0" goes on to a
        // dialog.
        if (!addressModel.getIsVerified().equals("0"))
            return;

        // A non-null waitForVerified value other than "0" means approval is pending; the dialog is
        // given a runnable that closes this screen.
        if (addressModel.getWaitForVerified() != null && !addressModel.getWaitForVerified().equals("0")) {
            DialogUtils.showApprovalPendingDialog(this, "Please wait for address approval.", new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        } else {
            // Made non-cancellable so the user cannot dismiss it without going through
            // verification.
            CustomerAddressVerificationDialog customerAddressVerificationDialog = CustomerAddressVerificationDialog.getInstance(addressModel);
            customerAddressVerificationDialog.setCancelable(false);
            customerAddressVerificationDialog.show(getSupportFragmentManager(), "Service Verification");
        }
    }

    /**
     * Public entry point that replaces the view model's address with the one passed in.
     */
    public void setAddressFromVerificationDialog(AddressModel addressFromVerificationDialog) {
        viewModel.setAddress(addressFromVerificationDialog);
    }

    /**
     * Takes a View, which suits an onClick from the layout. Nothing happens unless
     * viewModel.isValid() passes; the values then go to the next screen in this order: date, from
     * time, to time, address and selected relation ids.
     */
    public void callChooseNinja(View view) {
        if (viewModel.isValid()) {
            Log.i(TAG, "callChooseNinja: \n" +
                    "serviceId" + "=" + serviceId + "\n" +
                    "date" + "=" + viewModel.date.getValue() + "\n" +
                    "fromTime" + "=" + viewModel.fromTime.getValue() + "\n" +
                    "toTime" + "=" + viewModel.toTime.getValue() + "\n" +
                    "address" + "=" + viewModel.addressModelLive.getValue() + "\n" +
                    "selectedRelations" + "=" + viewModel.selectedRelationIds);
            startActivity(CustomerChooseNinjaActivity.getInstance(
                    this,
                    serviceId,
                    viewModel.date.getValue(),
                    viewModel.fromTime.getValue(),
                    viewModel.toTime.getValue(),
                    viewModel.addressModelLive.getValue(),
                    viewModel.selectedRelationIds));
        }
    }

    public void clickChangeAddress(View view) {
        // The result arrives in onActivityResult under CHANGE_ADDRESS_REQ.
        startActivityForResult(CustomerAddressActivity.getInstance(this), CHANGE_ADDRESS_REQ);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("Schedule ActivityResult", requestCode + "");

        // Locality is refreshed whatever the result code is, and any exception is only printed.
        if (requestCode == NinjaConstant.CHANGE_LOCATION_REQUEST_CODE) {
            try {
                setLocality();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == CHANGE_ADDRESS_REQ && resultCode == Activity.RESULT_OK) {
            AddressModel addressModel = data.getParcelableExtra(ADDRESS_MODEL);
            if (addressModel != null) {
                viewModel.setAddress(addressModel);
                showVerificationDialog(addressModel);
                ((TextView) findViewById(R.id.tv_change_address)).setText("Change");
            }
        }

    }

    /**
     * The picker opens on the current day, and setMinDate stops earlier days from being picked.
     * Only the date fields of selectedCalender are set; its time of day stays at the moment the
     * picker opened.
     */
    public void showDatePicker(View view) {
        Utils.hideSoftKeyboard(this);
        selectedCalender = Calendar.getInstance();
        int year = selectedCalender.get(Calendar.YEAR);
        int month = selectedCalender.get(Calendar.MONTH);
        int date = selectedCalender.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                selectedCalender.set(Calendar.YEAR, year);
                selectedCalender.set(Calendar.MONTH, month);
                selectedCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                Date calender = selectedCalender.getTime();
                String date = new SimpleDateFormat("yyyy-MM-dd").format(calender);
                viewModel.date.setValue(date);
                // A new date changes which slots count as past, so the spinner is rebuilt for the
                // current service type.
                if (Constants.selectedServiceType == Constants.ServiceType.PINK.getType()) {
                    setUpPinkNinjaTimeSlotsUi();
                } else {
                    setUpSilverNinjaTimeSlotsUi();
                }
            }
        }, year, month, date);
        datePickerDialog.getDatePicker().setMinDate(new Date().getTime());
        datePickerDialog.show();
    }

    public void showTimePicker(View view) {
        // PINK services book through fixed spinner slots, so free time picking is turned off for
        // them.
        if (Constants.selectedServiceType == Constants.ServiceType.PINK.getType()) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                showTime(selectedHour, selectedMinute, view);
            }
        }, hour, minute, true);//Yes 24 hour time
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    /**
     * Converts a 24-hour pick to 12-hour text: 0 becomes 12 AM, 12 stays 12 PM, 13 to 23 lose 12
     * and become PM, and 1 to 11 stay AM. For example, 18:05 gives "06:05 PM" and 0:30 gives
     * "12:30 AM". The id of the clicked view decides whether the from time or the to time is set.
     */
    public void showTime(int hour, int min, View view) {
        String time = "AM";


        if (hour == 0) {
            hour += 12;
            time = "AM";
        } else if (hour == 12) {
            time = "PM";
        } else if (hour > 12) {
            hour -= 12;
            time = "PM";
        } else {
            time = "AM";
        }
        if (view.getId() == R.id.tv_from_time) {
            String fDate = String.format("%02d:%02d", hour, min) + " " + time;
            fromTimeMillis = Utils.getMillisFromDate(fDate, "hh:mm aa");
            viewModel.fromTime.setValue(fDate);
        } else if (view.getId() == R.id.tv_to_time) {
            String tDate = String.format("%02d:%02d", hour, min) + " " + time;
            toTimeMillis = Utils.getMillisFromDate(tDate, "hh:mm aa");
            // A to time is kept only if it is later than the stored from time. With a from time of
            // 09:00 AM, a to time of 08:30 AM shows a toast and clears the to time.
            if (toTimeMillis > fromTimeMillis) {
                viewModel.toTime.setValue(tDate);
            } else {
                Toast.makeText(this, "Please select greater time from from time", Toast.LENGTH_SHORT).show();
                viewModel.toTime.setValue("");
            }
        }


    }

    /**
     * Sends view model messages to the user: showAlert opens a dialog and onError shows a toast.
     */
    private void setObServer() {
        viewModel.showAlert.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMsg) {
                DialogUtils.showAlert(CustomerScheduleAppointmentActivity.this, errorMsg);
            }
        });

        viewModel.onError.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMsg) {
                // The "" + prefix turns a null message into the text "null" instead of failing.
                Toast.makeText(CustomerScheduleAppointmentActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /********************************************** API SECTION **********************************************/


    public void getServicesDetailsApi(final String ninjaServiceID) {
        // Sends the service type as a string together with the current localityId, which
        // setLocality must already have filled.
        final GetServiceAndKinDetailsApiCall servicesApiCall = new GetServiceAndKinDetailsApiCall(this, ninjaServiceID, Constants.selectedServiceType + "", localityId);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(servicesApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                // The progress dialog is hidden first on every outcome. When an exception occurs,
                // nothing else is shown.
                DialogUtils.hideProgressDialog(progressDialog);
                if (exception == null) {
                    if (servicesApiCall.getError() != null) {

                        System.out.print("error code " + servicesApiCall.getError());
                        DialogUtils.showAlert(CustomerScheduleAppointmentActivity.this, servicesApiCall.getError());
                    } else {
                        // Only the first service in the returned list fills the header fields; an
                        // empty or null list leaves them untouched.
                        if (servicesApiCall.getServiceList() != null && servicesApiCall.getServiceList().size() > 0) {
                            ServiceModel serviceModel = servicesApiCall.getServiceList().get(0);
                            viewModel.serviceName.setValue(serviceModel.getName());
                            viewModel.serviceImageUrl.setValue(serviceModel.getImage());
                            viewModel.serviceDescription.setValue(serviceModel.getDescription());
                            viewModel.serviceChargeRateType.setValue(serviceModel.getChargeRateType());
                            viewModel.serviceChargeAmount.setValue(serviceModel.getAmount());
                            viewModel.extraChargeMsg.setValue(serviceModel.getExtraChargeMessage());
                            viewModel.extraChargeAmount.setValue(serviceModel.getExtraCharge());

                        }
                        viewModel.setKinList(servicesApiCall.getKinList());
                        if (servicesApiCall.getAddressModel() != null) {
                            viewModel.setAddress(servicesApiCall.getAddressModel());
                           ((TextView) findViewById(R.id.tv_change_address)).setText("Change");
                        }
                        setThingsToKnow(servicesApiCall.getThingsToKnowList());
                        // Called even when no address came back, since showVerificationDialog
                        // returns early on null.
                        showVerificationDialog(servicesApiCall.getAddressModel());
                        // Cleared before refilling, so that a repeated request does not duplicate
                        // slots.
                        timeSlotList.clear();
                        // PINK services use the app-wide slot list in Constants, while other types
                        // use the slots from this response.
                        if (Constants.selectedServiceType == Constants.ServiceType.PINK.getType()) {
                            setUpPinkNinjaTimeSlotsUi();
                        } else {
                            timeSlotList.addAll(servicesApiCall.getTimeSlotList());
                            setUpSilverNinjaTimeSlotsUi();
                        }
                    }
                }
            }
        }, false);
    }

    /**
     * Removes the old rows first, so calling it again does not stack them. The row number is i + 1
     * computed as an int before string concatenation, so index 0 shows "1".
     */
    private void setThingsToKnow(ArrayList<String> thingsToKnowList) {
        binding.layoutThingsToKnow.removeAllViews();
        for (int i = 0; i < thingsToKnowList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.row_things_to_know, null);
            ((TextView) view.findViewById(R.id.tv_things)).setText(thingsToKnowList.get(i));
            ((TextView) view.findViewById(R.id.tv_number)).setText(i + 1 + "");
            binding.layoutThingsToKnow.addView(view);
        }
    }

    /**
     * Builds the spinner from timeSlotList. When the chosen day is today, or no day has been
     * picked, only slots whose to time is still after now are kept; at 11:30 AM, a slot ending at
     * 11:00 AM is dropped. timeSlots and tempTimeSlotList are appended in step, so spinner
     * positions line up with tempTimeSlotList.
     */
    private void setUpSilverNinjaTimeSlotsUi() {
        final ArrayList<String> timeSlots = new ArrayList<>();
        tempTimeSlotList.clear();
        for (int i = 0; i < timeSlotList.size(); i++) {
            boolean isToday = true;
            // A null selectedCalender means the date picker was never used, and the default of
            // today applies.
            if (selectedCalender != null) {
                if (todaysCalender.get(Calendar.DAY_OF_MONTH) == selectedCalender.get(Calendar.DAY_OF_MONTH) && todaysCalender.get(Calendar.MONTH) == selectedCalender.get(Calendar.MONTH) && todaysCalender.get(Calendar.YEAR) == selectedCalender.get(Calendar.YEAR)) {
                    isToday = true;
                } else {
                    isToday = false;
                }
            }
            if (isToday) {
                if (isTimeAfterNow(timeSlotList.get(i).getToTime())) {
                    timeSlots.add(timeSlotList.get(i).getTime());
                    tempTimeSlotList.add(timeSlotList.get(i));
                }
            } else {
                tempTimeSlotList.add(timeSlotList.get(i));
                timeSlots.add(timeSlotList.get(i).getTime());
            }
        }

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, timeSlots);
        binding.timeSpinner.setAdapter(arrayAdapter);
        // Choosing an entry copies that slot's from and to strings into the view model, which
        // callChooseNinja later passes on.
        binding.timeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> adapterView, View view, final int i, long l) {
                viewModel.fromTime.setValue(tempTimeSlotList.get(i).getFromTime());
                viewModel.toTime.setValue(tempTimeSlotList.get(i).getToTime());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Each entry in Constants.availableTimeSlotList is read as "from - to". For today, the part
     * after " - " is the end time checked against now, so "10:00 AM - 12:00 PM" is kept before
     * noon and dropped after it.
     */
    private void setUpPinkNinjaTimeSlotsUi() {
        ArrayList<String> timeSlots = new ArrayList<>();

        for (String timeSlot : Constants.availableTimeSlotList) {
            boolean isToday = true;
            if (selectedCalender != null) {
                if (todaysCalender.get(Calendar.DAY_OF_MONTH) == selectedCalender.get(Calendar.DAY_OF_MONTH) && todaysCalender.get(Calendar.MONTH) == selectedCalender.get(Calendar.MONTH) && todaysCalender.get(Calendar.YEAR) == selectedCalender.get(Calendar.YEAR)) {
                    isToday = true;
                } else {
                    isToday = false;
                }
            }
            if (isToday) {
                if (isTimeAfterNow(timeSlot.split(" - ")[1])) timeSlots.add(timeSlot);
            } else {
                timeSlots.add(timeSlot);
            }


        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, timeSlots);
        binding.timeSpinner.setAdapter(arrayAdapter);
        binding.timeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> adapterView, View view, final int i, long l) {
                // Split again on selection, so the from and to parts fill both the view model and
                // the millisecond fields that showTime compares.
                final String[] currentTimeSlot = timeSlots.get(i).split(" - ");
                fromTimeMillis = Utils.getMillisFromDate(currentTimeSlot[0], "hh:mm aa");
                viewModel.fromTime.setValue(currentTimeSlot[0]);
                toTimeMillis = Utils.getMillisFromDate(currentTimeSlot[1], "hh:mm aa");
                viewModel.toTime.setValue(currentTimeSlot[1]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Parses an "hh:mm aa" time in the default locale and copies today's year, month and day onto
     * it, so the comparison covers time of day against now. At 14:10, "02:30 PM" becomes 14:30
     * today, which is after now, so it returns true. Any parse failure returns false, which hides
     * that slot when the date is today.
     */
    private boolean isTimeAfterNow(String dateStr) {
        try {
            Calendar currentCal = Calendar.getInstance();

            Date time = new SimpleDateFormat("hh:mm aa", Locale.getDefault()).parse(dateStr);
            Calendar cal = Calendar.getInstance();
            cal.setTime(time);
            cal.set(Calendar.YEAR, currentCal.get(Calendar.YEAR));
            cal.set(Calendar.MONTH, currentCal.get(Calendar.MONTH));
            cal.set(Calendar.DAY_OF_MONTH, currentCal.get(Calendar.DAY_OF_MONTH));

            return cal.after(currentCal);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns true only when the time captured in todaysCalender at creation is before the second
     * argument, as compared by the "hh:mm aa" format. The first argument is parsed, so a malformed
     * value still gives false, but its value takes no part in the result.
     */
    private boolean isBetweenSlots(String holderStrFirst, String holderStrSecond) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
            Date date1 = sdf.parse(holderStrFirst);
            Date date2 = sdf.parse(holderStrSecond);
            // Calendar.HOUR runs from 0 to 11, so at 12:15 PM the built text is "0:15 PM".
            int hrs = todaysCalender.get(Calendar.HOUR);
            int min = todaysCalender.get(Calendar.MINUTE);
            int a = todaysCalender.get(Calendar.AM_PM);
            String time = "AM";
            if (a == Calendar.AM) {
                time = "AM";
            } else {
                time = "PM";
            }
            String inputString2 = hrs + ":" + min + " " + time;
            Date date3 = sdf.parse(inputString2);
            boolean YesorNo = date3.before(date2);
            if (YesorNo == true) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {

        }
        return false;

    }


}
