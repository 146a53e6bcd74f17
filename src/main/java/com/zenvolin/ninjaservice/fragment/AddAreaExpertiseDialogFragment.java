/*
 * Dialog for adding or editing one area of expertise: a description plus a year and month chosen
 * from spinners. getInstance stores the edit flag and an existing PojoModel in the arguments.
 * onActivityCreated reads them back, wires the save button and spinner listeners, and fills in the
 * form when editing. On save the input is checked, then addAreaExpertiseApi sends it with the
 * selected service type. It uses the model's id when editing and an empty id when adding. On
 * success the hosting NinjaRegistrationActivity reloads its area expertise list and the dialog
 * closes.
 */
package com.zenvolin.ninjaservice.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.zenvolin.R;
import com.zenvolin.databinding.DialogFragmentAddAreaExpertiseBinding;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.AddAreaExpertiseApiCall;
import com.zenvolin.ninjaservice.activity.NinjaRegistrationActivity;
import com.zenvolin.ninjaservice.model.PojoModel;
import com.zenvolin.ninjaservice.viewmodel.AddAreaExpertiseViewModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.Utils;

public class AddAreaExpertiseDialogFragment extends DialogFragment implements View.OnClickListener {

    private static final String EXPERTISE = "address";
    private static final String ID = "expertise_id";
    private static final String IS_EDITABLE = "isEditable";
    private ProgressDialog progressDialog;
    private DialogFragmentAddAreaExpertiseBinding binding;
    /**
     * Spinner indexes, changed only by the item-selected listeners. isValid treats index 0 as no
     * choice.
     */
    private int selectedYearPosition = 0;
    private int selectedMonthPosition = 0;
    private AddAreaExpertiseViewModel viewModel;
    private PojoModel pojoModel;
    private boolean isEditable;

    /**
     * When isFromEdit is true, pojoModel must be non-null, since setData and the save path read
     * its fields.
     */
    public static AddAreaExpertiseDialogFragment getInstance(boolean isFromEdit, PojoModel pojoModel) {
        AddAreaExpertiseDialogFragment areaExpertiseDialogFragment = new AddAreaExpertiseDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_EDITABLE, isFromEdit);
        bundle.putParcelable(EXPERTISE, pojoModel);
        areaExpertiseDialogFragment.setArguments(bundle);
        return areaExpertiseDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_add_area_expertise, container, false);
        // The progress dialog is created with the view and reused for each save request.
        progressDialog = DialogUtils.getProgressDialog(getActivity());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must be read before setData, which depends on isEditable and pojoModel.
        getDataFromBundle();
        binding.tvSave.setOnClickListener(this);
        binding.yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                selectedYearPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        binding.monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                selectedMonthPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Runs after the listeners are attached, so the selections made here can reach
        // selectedYearPosition and selectedMonthPosition through them.
        setData();
    }

    private void setData() {
        if (isEditable) {
            binding.etDescribe.setText(pojoModel.getDescription());
            try {
                // Stored values are shifted by one to get spinner indexes, e.g. a stored month "3"
                // selects index 4. Any exception here is printed, and the spinners keep their
                // current selection.
                binding.yearSpinner.setSelection(Utils.strToInt(pojoModel.getYear()) + 1);
                binding.monthSpinner.setSelection(Utils.strToInt(pojoModel.getMonth()) + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getDataFromBundle() {
        Bundle bundle = getArguments();
        // getArguments is assumed non-null, which holds when the fragment is created through
        // getInstance.
        isEditable = bundle.getBoolean(IS_EDITABLE);
        pojoModel = bundle.getParcelable(EXPERTISE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog window exists by this point, so the sizing is applied here: full width, with
        // the height wrapping the content.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Year and month are sent as the text of the resource arrays at the chosen
                // indexes. isValid rejects index 0, so those first entries are never sent.
                if (isValid()) {
                    if (isEditable)
                        addAreaExpertiseApi(binding.etDescribe.getText().toString().trim(),
                                getResources().getStringArray(R.array.year_array)[selectedYearPosition],
                                getResources().getStringArray(R.array.month_array)[selectedMonthPosition], pojoModel.getId());
                    else
                        addAreaExpertiseApi(binding.etDescribe.getText().toString().trim(),
                                getResources().getStringArray(R.array.year_array)[selectedYearPosition],
                                getResources().getStringArray(R.array.month_array)[selectedMonthPosition], "");
                }
                break;
        }

    }

    private boolean isValid() {
        // Checks run in order and stop at the first failure, so each tap shows at most one toast.
        if (binding.etDescribe.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please Enter Description!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (selectedYearPosition == 0) {
            Toast.makeText(getActivity(), "Please Select Year!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (selectedMonthPosition == 0) {
            Toast.makeText(getActivity(), "Please Select Month!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public void addAreaExpertiseApi(String description, String year, String month, String id) {
        // The service type becomes a string by concatenation. isEditable is passed to the call
        // along with the id.
        final AddAreaExpertiseApiCall addAreaExpertiseApiCall = new AddAreaExpertiseApiCall(getActivity(), id, description, year, month, Constants.selectedServiceType + "", isEditable);
        progressDialog.show();
        HttpRequestHandler.getInstance(getActivity()).executeRequest(addAreaExpertiseApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                // The progress dialog is hidden first, before any result is handled.
                DialogUtils.hideProgressDialog(progressDialog);
                if (exception == null) {
                    // A request that completes but carries an error string shows that string and
                    // keeps the dialog open.
                    if (addAreaExpertiseApiCall.getError() != null) {
                        System.out.print("error code " + addAreaExpertiseApiCall.getError());
                        DialogUtils.showAlert(getActivity(), addAreaExpertiseApiCall.getError());
                    } else {
                        if (isEditable) {
                            // In edit mode, success needs the status text to be exactly "Success",
                            // and any other status shows "Failed". getStatus must not return null
                            // here.
                            if (addAreaExpertiseApiCall.getStatus().equals("Success")) {
                                // The cast throws if the host is not a NinjaRegistrationActivity.
                                // That exception is printed and the dialog still closes.
                                try {
                                    ((NinjaRegistrationActivity) getActivity()).getAreaExpertise();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (getDialog() != null) {
                                    getDialog().dismiss();
                                }
                            } else
                                DialogUtils.showAlert(getActivity(), "Failed");
                        } else {
                            // In add mode, success means the call returned an area expertise
                            // model. Without one, the dialog stays open and shows nothing.
                            if (addAreaExpertiseApiCall.getAreaExpertiseModel() != null) {
                                try {
                                    ((NinjaRegistrationActivity) getActivity()).getAreaExpertise();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (getDialog() != null) {
                                    getDialog().dismiss();
                                }
                            }
                        }
                    }
                } else
                    DialogUtils.showAlert(getActivity(), "Something went wrong");
            }
        }, false);
    }
}
