/*
 * Shows a form dialog for adding a new address or editing an existing one. getInstance packs the
 * address, edit flag, make-default flag and caller type into arguments. onCreateDialog inflates
 * the form, wires listeners, then fills the fields either from the passed address or from the
 * locality held in CartUtils. On save the form is validated, then callerType picks one of two
 * address API calls. A successful result is handed to the host activity through
 * OnAddressAddListener and the dialog is cancelled. On failure the dialog stays open with an
 * alert.
 */
package com.zenvolin.ninja.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.zenvolin.R;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.AddUpdateAddressApiCall;
import com.zenvolin.network.apicall.AddUpdateCustomerAddressApiCall;
import com.zenvolin.ninja.models.AddressModel;
import com.zenvolin.ninja.utils.CartUtils;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class AddAddressDialogFragment extends DialogFragment  implements View.OnClickListener {
    private static final String ADDRESS = "address";
    private static final String IS_EDITABLE = "isEditable";
    private static final String CALLER_TYPE = "caller_type";
    private static final String SHOULD_MAKE_DEFAULT = "shouldMakeDefault";

    private EditText etName, etAddress, etContactNo;
    private RadioGroup radioAddressType;
    private CheckBox checkBoxDefault;
    private RadioButton homeRadio, officeRadio, otherRadio;
    private TextView tvSave, tvCancel;
    private AddressModel addressModel;

    /**
     * The empty string means no type is selected yet, and isValid refuses to save in that state.
     */
    private String addressType = "";
    private String callerType;
    /**
     * For a new address, addressId stays "0" and is sent to the API as is. localityId is
     * overwritten from CartUtils or from the edited address.
     */
    private String addressId = "0";
    private String localityId = "0";

    private EditText etPinCode;
    private EditText etState;
    private EditText etCity;
    private EditText etLocality;

    private boolean isEditable = false;
    private boolean shouldMakeDefault = false;

    /**
     * The host activity must implement OnAddressAddListener, because the save callbacks cast
     * getActivity() to it. When isEditable is true, addressModel must be non-null, since
     * getDataFromBudle reads its fields without a check.
     */
    public static AddAddressDialogFragment getInstance(AddressModel addressModel, boolean isEditable, boolean shouldMakeDefault, String callerType){

        AddAddressDialogFragment fragment = new AddAddressDialogFragment();
        Bundle bundle = new Bundle();

        bundle.putBoolean(IS_EDITABLE, isEditable);
        bundle.putParcelable(ADDRESS, addressModel);
        bundle.putBoolean(SHOULD_MAKE_DEFAULT, shouldMakeDefault);
        bundle.putString(CALLER_TYPE, callerType);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_delivery_address, null);

        etName = dialogView.findViewById(R.id.et_name);
        etAddress = dialogView.findViewById(R.id.et_address);
        etContactNo = dialogView.findViewById(R.id.et_contact_no);
        radioAddressType = dialogView.findViewById(R.id.address_radio);
        checkBoxDefault = dialogView.findViewById(R.id.default_cb);
        homeRadio = dialogView.findViewById(R.id.radio_home);
        officeRadio = dialogView.findViewById(R.id.radio_office);
        otherRadio = dialogView.findViewById(R.id.radio_other);

        etPinCode = dialogView.findViewById(R.id.et_pincode);
        etState = dialogView.findViewById(R.id.et_state);
        etCity = dialogView.findViewById(R.id.et_city);
        etLocality = dialogView.findViewById(R.id.et_locality);

        tvSave = dialogView.findViewById(R.id.tv_save);
        tvCancel = dialogView.findViewById(R.id.tv_cancel);

        // setListener must run before getDataFromBudle. Checking a radio button while prefilling
        // fires the group listener, which sets addressType. In the reverse order an edited address
        // would keep an empty type and fail validation.
        setListener();

        getDataFromBudle();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());


        builder.setView(dialogView);

        if(isEditable) {
            builder.setTitle("Edit address");
        }  else {
            builder.setTitle("Add new address");
        }

        Dialog dialog = builder.create();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // This later call sets the mode in effect: the window resizes for the keyboard, and the
        // keyboard starts hidden.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        return dialog;
    }

    private void getDataFromBudle(){
        Bundle bundle = getArguments();

        isEditable = bundle.getBoolean(IS_EDITABLE);
        shouldMakeDefault = bundle.getBoolean(SHOULD_MAKE_DEFAULT);
        callerType = bundle.getString(CALLER_TYPE);

        if (isEditable){ // Address already added
            addressModel = (AddressModel) bundle.getParcelable(ADDRESS);
            // In edit mode the stored ids are reused, so the API call updates that address instead
            // of creating one.
            addressId = addressModel.getAddressId();
            localityId = addressModel.getLocalityId();

            etName.setText(addressModel.getName());

            etPinCode.setText(addressModel.getPinCode());
            etState.setText(addressModel.getState());
            etCity.setText(addressModel.getCity());
            etLocality.setText(addressModel.getLocalityName());

            etContactNo.setText(addressModel.getContactNo());
            etAddress.setText(addressModel.getAddress());

            // The type is matched case-insensitively. Any value other than HOME or OFFICE,
            // including an empty one, selects Other.
            if (addressModel.getAddressType().toLowerCase().equals(AddressType.HOME.getType().toLowerCase())){
                homeRadio.setChecked(true);
            } else if (addressModel.getAddressType().toLowerCase().equals(AddressType.OFFICE.getType().toLowerCase())){
                officeRadio.setChecked(true);
            } else {
                otherRadio.setChecked(true);
            }

            // Default address
            if (addressModel.getIsDefault().equals("1")){
                checkBoxDefault.setChecked(true);
            }
        } else { // New address
            // A new address takes pin code, state, city and locality from the locality already
            // chosen in CartUtils.
            etPinCode.setText(CartUtils.localityPinCode);
            etState.setText(CartUtils.localityState);
            etCity.setText(CartUtils.localityCity);
            etLocality.setText(CartUtils.localityName);
            localityId = CartUtils.localityId;
        }

        // Each location field is locked once it holds non-blank text, so the user can type only
        // into fields that arrived blank.
        if (!etPinCode.getText().toString().trim().isEmpty()){
            etPinCode.setEnabled(false);
        }

        if (!etState.getText().toString().trim().isEmpty()){
            etState.setEnabled(false);
        }

        if (!etCity.getText().toString().trim().isEmpty()){
            etCity.setEnabled(false);
        }

        if (!etLocality.getText().toString().trim().isEmpty()){
            etLocality.setEnabled(false);
        }
    }

    private void setListener(){

        tvSave.setOnClickListener(this);
        tvCancel.setOnClickListener(this);


        radioAddressType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if(checkedId == R.id.radio_home){
                    addressType = AddressType.HOME.getType();
                } else if(checkedId == R.id.radio_office){
                    addressType = AddressType.OFFICE.getType();
                } else if(checkedId == R.id.radio_other) {
                    addressType = AddressType.OTHER.getType();
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_save:
                if (isValid()){

                    boolean isChecked = checkBoxDefault.isChecked();

                    // Save only calls an API when callerType is "DeliverAddress" or
                    // "NinjaAddress". For any other value a valid form does nothing. The argument
                    // order differs between the two calls, matching each method's parameter list.
                    if(callerType.equals("DeliverAddress")) {
                        addDeliveryAddressApiCall(addressId, etName.getText().toString().trim(), etContactNo.getText().toString().trim(), etAddress.getText().toString().trim(), localityId, isChecked?"1":"0", addressType, etLocality.getText().toString().trim());
                    } else if (callerType.equals("NinjaAddress")){
                        addNinjaAddressApiCall(addressId, etName.getText().toString().trim(), etContactNo.getText().toString().trim(), etAddress.getText().toString().trim(), localityId, etLocality.getText().toString().trim(), isChecked?"1":"0", addressType);
                    }
                }
                break;

            case R.id.tv_cancel:
                // The keyboard is hidden before cancelling so it does not stay open over the host
                // screen.
                Utils.hideSoftKeyboard(getActivity());
                AddAddressDialogFragment.this.getDialog().cancel();
                break;
        }
    }

    /**
     * Checks run in form order, and only the first failure is toasted. The contact number only
     * needs at least 10 characters after trimming, so "98765" fails and longer numbers pass. Pin
     * code, state and city are checked untrimmed, so only a truly empty value fails those three.
     */
    private boolean isValid(){

        if(etName.getText().toString().trim().isEmpty()){
            Toast.makeText(getActivity(), "Please enter name", Toast.LENGTH_SHORT).show();
            return false;
        } else if (etContactNo.getText().toString().trim().isEmpty()){
            Toast.makeText(getActivity(), "Please enter contact no", Toast.LENGTH_SHORT).show();
            return false;
        } else if (etContactNo.getText().toString().trim().length() < 10){
            Toast.makeText(getActivity(), "Please enter your 10 digit mobile number", Toast.LENGTH_SHORT).show();
            return false;
        } else if (etPinCode.getText().toString().isEmpty()){
            Toast.makeText(getActivity(), "Please enter PinCode", Toast.LENGTH_SHORT).show();
            return false;
        } else if (etState.getText().toString().isEmpty()){
            Toast.makeText(getActivity(), "Please enter state", Toast.LENGTH_SHORT).show();
            return false;
        } else if (etCity.getText().toString().isEmpty()){
            Toast.makeText(getActivity(), "Please enter city", Toast.LENGTH_SHORT).show();
            return false;
        } else if (etLocality.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please enter Locality", Toast.LENGTH_SHORT).show();
            return false;
        } else if (etAddress.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please enter address", Toast.LENGTH_SHORT).show();
            return false;
        } else if (addressType.isEmpty()) {
            Toast.makeText(getActivity(), "Please select type of address", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void addDeliveryAddressApiCall(String addressId,
                                          String name,
                                          String contactNo,
                                          String address,
                                          String localityId,
                                          String isDefulat,
                                          String addrType, String localityName) {

        // A caller that needs a default address overrides the checkbox, so isDefulat becomes "1"
        // even if the box is unchecked.
        if(shouldMakeDefault){ // Caller requires this address to be the default
            isDefulat = "1";
        }
        AddUpdateAddressApiCall addUpdateAddressApiCall = new AddUpdateAddressApiCall(getActivity(), addressId, name, contactNo, address, localityId, isDefulat,
                addrType, localityName);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(getActivity());
        progressDialog.show();

        HttpRequestHandler.getInstance(getActivity()).executeRequest(addUpdateAddressApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {

                // The progress dialog is hidden first, on every outcome, before any alert or
                // callback.
                DialogUtils.hideProgressDialog(progressDialog);

                if(e == null) {
                    // The server error string is shown in an alert and the dialog is left open so
                    // the user can correct the form.
                    if (addUpdateAddressApiCall.getError() != null) {
                        System.out.print("error code "+ addUpdateAddressApiCall.getError());
                        DialogUtils.showAlert(getActivity(), addUpdateAddressApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } else {

                        // The cast assumes the host implements OnAddressAddListener. A null
                        // activity, such as after detachment, skips the callback but still cancels
                        // the dialog.
                        OnAddressAddListener activity = (OnAddressAddListener) getActivity();

                        if(activity != null) {
                            // This flow passes the list returned by the API to the host.
                            activity.onAdded(addUpdateAddressApiCall.getValue());
                        }

                        if (AddAddressDialogFragment.this.getDialog() != null) {
                            AddAddressDialogFragment.this.getDialog().cancel();
                        }
                    }
                } else {
                    // An exception from the request itself, as opposed to an error reported by the
                    // server, is handled by Utils.handleError, and the dialog stays open.
                    Utils.handleError(e, getActivity(), new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    e.printStackTrace();
                }
            }
        }, false);
    }

    private void addNinjaAddressApiCall(String addressId,
                                           String name,
                                           String contactNo,
                                           String address,
                                           String localityId,
                                           String localityName,
                                           String isDefulat,
                                           String addrType) {

        if(shouldMakeDefault){ // Caller requires this address to be the default
            isDefulat = "1";
        }

        // Unlike the delivery call, this one also receives isEditable.
        AddUpdateCustomerAddressApiCall addUpdateAddressApiCall = new AddUpdateCustomerAddressApiCall(getActivity(), addressId, name, contactNo, address, localityId, localityName, isDefulat,
                addrType, isEditable);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(getActivity());
        progressDialog.show();

        HttpRequestHandler.getInstance(getActivity()).executeRequest(addUpdateAddressApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {

                DialogUtils.hideProgressDialog(progressDialog);

                if(e == null) {
                    if (addUpdateAddressApiCall.getError() != null) {
                        System.out.print("error code "+ addUpdateAddressApiCall.getError());
                        DialogUtils.showAlert(getActivity(), addUpdateAddressApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } else {

                        OnAddressAddListener activity = (OnAddressAddListener) getActivity();

                        if(activity != null) {
                            // Only a status of exactly "success" notifies the host, and it passes
                            // null, so implementations must accept a null list. Any other status
                            // shows a toast, but the dialog is still cancelled below.
                            if (addUpdateAddressApiCall.getStatus().equals("success")){
                                activity.onAdded(null);
                            } else {
                                Toast.makeText(getActivity(), "Failed!", Toast.LENGTH_SHORT).show();
                            }
                        }

                        if (AddAddressDialogFragment.this.getDialog() != null) {
                            AddAddressDialogFragment.this.getDialog().cancel();
                        }
                    }
                } else {
                    Utils.handleError(e, getActivity(), new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    e.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * Contract for the host activity. The delivery flow passes the API result, while the other
     * flow passes null.
     */
    public interface OnAddressAddListener{
        void onAdded(ArrayList<AddressModel> value);
    }

    /**
     * The type strings are used both to match a stored address type, ignoring case, and as the
     * value sent to the API.
     */
    private enum AddressType {
        HOME("HOME"), OFFICE("OFFICE"), OTHER("OTHER");

        AddressType(String type){
            this.type = type;
        }

        String type;
        public String getType(){
            return type;
        }
    }
}
