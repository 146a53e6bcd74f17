/*
 * Shows a dialog where the customer reviews an address, picks a date no earlier than today and a
 * time slot, and submits them for address verification. getInstance packs the AddressModel into
 * the arguments, and onCreateView binds the layout and reads that model back. onActivityCreated
 * fills the time spinner from the shared Constants.availableTimeSlotList. Clicks arrive through
 * onItemClick, which closes the dialog, opens the change-address screen, opens the date picker, or
 * validates and calls the verification API. A "success" status closes both the dialog and its host
 * activity, and a returned address that is already verified closes the dialog.
 */
package com.zenvolin.ninjaservice.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.zenvolin.R;
import com.zenvolin.databinding.DialogFragmentAddressVerificationBinding;
import com.zenvolin.interfaces.ItemClickListener;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.AddressVerificationApiCall;
import com.zenvolin.ninja.models.AddressModel;
import com.zenvolin.ninjaservice.activity.CustomerAddressActivity;
import com.zenvolin.ninjaservice.activity.CustomerScheduleAppointmentActivity;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CustomerAddressVerificationDialog extends DialogFragment implements ItemClickListener {
    /**
     * Key under which the AddressModel travels, both in this fragment's arguments and in the
     * result Intent read back from the change-address screen.
     */
    private static String ADDRESS_MODEL = "address_model";
    /**
     * Request code checked in onActivityResult to recognise the result of the change-address
     * screen.
     */
    private static final int CHANGE_ADDRESS_REQ = 44;

    private DialogFragmentAddressVerificationBinding binding;
    private ProgressDialog progressDialog;
    /**
     * Holds the string at the spinner's current position, which can be the "Select Time"
     * placeholder; isValid rejects null, empty and that placeholder.
     */
    private String selectedTime;
    /**
     * Address under verification; its id is what the continue action submits, and a successful
     * change-address result replaces it.
     */
    private AddressModel addressModel;

    public static CustomerAddressVerificationDialog getInstance(AddressModel addressModel) {
        CustomerAddressVerificationDialog fragment = new CustomerAddressVerificationDialog();
        Bundle args = new Bundle();
        args.putParcelable(ADDRESS_MODEL, addressModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Setting the listener lets the layout's click bindings reach onItemClick; the progress
        // dialog is built once here and reused by every API call.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_address_verification, container, false);
        binding.setListener(this);
        progressDialog = DialogUtils.getProgressDialog(getActivity());
        getDataFromBundle();
        // Taps outside the dialog do not close it, so the customer leaves through the cross, a
        // successful submit or a verified address change.
        getDialog().setCanceledOnTouchOutside(false);

        return binding.getRoot();
    }

    /**
     * Without arguments addressModel stays null and nothing is bound to the layout.
     */
    private void getDataFromBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            addressModel = bundle.getParcelable(ADDRESS_MODEL);
            binding.setAddressModel(addressModel);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Position 0 is a placeholder, so spinner positions are one ahead of the shared list: with
        // slots [A, B], position 2 yields B.
        final ArrayList timeSlots = new ArrayList();
        timeSlots.add("Select Time");
        // A null shared list leaves only the placeholder, so no valid time can be picked.
        if (Constants.availableTimeSlotList != null) {
            timeSlots.addAll(Constants.availableTimeSlotList);
        }

        ArrayAdapter ad = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, timeSlots);
        binding.timeSpinner.setAdapter(ad);
        binding.timeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner also reports its initial position 0, so selectedTime starts as
                // "Select Time" until the customer chooses a real slot.
                selectedTime = (String) timeSlots.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the window is stretched to full width with height fitting the content.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
    }

    @Override
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cross: {
                // Closing with the cross also finishes the host activity, not just the dialog.
                getDialog().dismiss();
                getActivity().finish();
                break;
            }
            case R.id.tv_change_address: {
                Intent intent = CustomerAddressActivity.getInstance(getActivity());
                // Started from the fragment so the result is delivered to this fragment's
                // onActivityResult.
                startActivityForResult(intent, CHANGE_ADDRESS_REQ);
                break;
            }
            case R.id.tv_date: {
                showDatePickerDialog();
                break;
            }
            case R.id.tv_continue: {
                if (isValid()) {
                    // The date is the yyyy-MM-dd text written by the picker, and the time is the
                    // raw slot string from the spinner.
                    callAddressVerificationApi(addressModel.getAddressId(), binding.tvDate.getText().toString(), selectedTime);
                }
                break;
            }
        }
    }

    public void showDatePickerDialog() {
        // The keyboard is hidden first, and the picker opens on today's date.
        Utils.hideSoftKeyboard(getActivity());
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // The same Calendar from the outer method is reused, so only its date fields
                // change. monthOfYear is zero-based, so 0 is formatted as "01" by the MM pattern.
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                Date date = c.getTime();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String currentDate = dateFormat.format(date);
                binding.tvDate.setText(currentDate);
            }
        }, year, month, day);
        // The minimum date is the current moment, which blocks choosing a day before today.
        dialog.getDatePicker().setMinDate(new Date().getTime());
        dialog.show();
    }

    /**
     * The date is checked before the time, so at most one toast appears per attempt.
     */
    private boolean isValid() {
        if (binding.tvDate.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please select date!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (selectedTime == null || selectedTime.isEmpty() || selectedTime.equals("Select Time")) {
            Toast.makeText(getActivity(), "Please select time slot!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public void callAddressVerificationApi(String addressId, String date, String time) {

        // When offline, the call stops before the progress dialog is shown.
        if (!Utils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), getString(R.string.alert_no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        final AddressVerificationApiCall addressVerificationApiCall = new AddressVerificationApiCall(getActivity(), addressId, date, time);
        progressDialog.show();

        HttpRequestHandler.getInstance(getActivity()).executeRequest(addressVerificationApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                // The progress dialog is hidden before branching, so every outcome clears it.
                DialogUtils.hideProgressDialog(progressDialog);
                if (e == null) {
                    // A server error message is shown as an alert, while a non-null exception gets
                    // the generic alert.
                    if (addressVerificationApiCall.getError() != null) {
                        System.out.print("error code " + addressVerificationApiCall.getError());

                        DialogUtils.showAlert(getActivity(), addressVerificationApiCall.getError());
                    } else {

                        // Only the exact status "success" closes the dialog and the host; any
                        // other status shows a toast and leaves the dialog open so the customer
                        // can retry.
                        if (addressVerificationApiCall.getStatus().equals("success")) {
                            // These guards let the callback run safely after the fragment has lost
                            // its dialog or activity.
                            if (getDialog() != null) {
                                getDialog().dismiss();
                            }
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        } else {
                            Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    DialogUtils.showAlert(getActivity(), "Something went wrong");
                }
            }

        }, false);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("Fragment ActivityResult", "" + requestCode);
        // Only an OK result for the change-address request is handled; other results are only
        // logged.
        if (resultCode == Activity.RESULT_OK && requestCode == CHANGE_ADDRESS_REQ) {
            // on change address
            addressModel = data.getParcelableExtra(ADDRESS_MODEL);
            binding.setAddressModel(addressModel);
            // The cast and the verified check sit inside try, so a host of another type or a
            // missing flag prints a stack trace instead of crashing.
            try {
                ((CustomerScheduleAppointmentActivity) getActivity()).setAddressFromVerificationDialog(addressModel);
                // An address already marked "1" as verified needs no further check, so the dialog
                // closes; otherwise it stays open showing the new address.
                if (addressModel.getIsVerified().equals("1"))
                    getDialog().dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
