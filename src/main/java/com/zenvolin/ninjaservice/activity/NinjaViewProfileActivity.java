/*
 * Shows the profile held in Constants.userDetailsModel (name, age, photo, contact details, rating,
 * chosen languages and chosen services), then fetches identity documents and areas of expertise
 * from the server. onCreate picks a theme from the selected service type, binds the layout and
 * calls loadUI. initialiseListener builds the progress dialog and the two lists that the network
 * callbacks refill. setData fills the views, attaches one adapter to each RecyclerView and starts
 * both requests. The document and expertise adapters hold the same list objects that the callbacks
 * later clear and refill, so each callback only has to notify its adapter.
 */
package com.zenvolin.ninjaservice.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenvolin.R;
import com.zenvolin.databinding.ActivityNinjaViewProfileBinding;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetAreaExpertiseApiCall;
import com.zenvolin.network.apicall.GetDocumentListApiCall;
import com.zenvolin.ninja.models.CityModel;
import com.zenvolin.ninjaservice.adapter.IdentityAdapter;
import com.zenvolin.ninjaservice.adapter.NinjaSelectedSuperServiceAdapter;
import com.zenvolin.ninjaservice.adapter.SelectedAreaOfExpertiseAdapter;
import com.zenvolin.ninjaservice.adapter.SelectedLaguageAdapter;
import com.zenvolin.ninjaservice.model.PojoModel;
import com.zenvolin.ninjaservice.model.ServiceCategory;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class NinjaViewProfileActivity extends BindingBaseActivity {
    private NinjaSelectedSuperServiceAdapter ninjaSelectedServiceAdapter;
    private SelectedAreaOfExpertiseAdapter areaOfExpertiseAdapter;
    /**
     * This same list object is handed to areaOfExpertiseAdapter, so getAreaExpertiseListApi
     * changes it in place rather than replacing it.
     */
    private ArrayList<PojoModel> areaExpertiseList;
    private SelectedLaguageAdapter languageAdapter;
    /**
     * This same list object is handed to identityAdapter, so getDocumentListApi changes it in
     * place rather than replacing it.
     */
    private ArrayList<PojoModel> identityList;
    private IdentityAdapter identityAdapter;
    private int serviceCallerType;
    private ActivityNinjaViewProfileBinding binding;
    private ProgressDialog progressDialog;

    /**
     * Carries no extras; everything shown is read from static fields in Constants when setData
     * runs.
     */
    public static Intent getInstance(Context context) {
        Intent intent = new Intent(context, NinjaViewProfileActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceCallerType = Constants.serviceCallerType;
        // The theme has to be set before setContentView inflates the layout, or the views would
        // take the theme from the manifest.
        if (Constants.selectedServiceType == Constants.ServiceType.SILVER.getType()) {
            setTheme(R.style.SilverTheme);
        } else {
            setTheme(R.style.PinkTheme);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ninja_view_profile);
        loadUI();
    }

    @Override
    public void initialiseListener() {
        // setData uses progressDialog, identityList and areaExpertiseList, so this has to run
        // before it; the lists are created once here and only refilled afterwards.
        progressDialog = DialogUtils.getProgressDialog(this);
        setUpToolbar();
        identityList = new ArrayList<>();
        areaExpertiseList = new ArrayList<>();
    }

    private void setUpToolbar() {
        setSupportActionBar(binding.mToolbar.toolbar);
        binding.mToolbar.tvTitle.setText(getString(R.string.str_view_profile));
        binding.mToolbar.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        binding.mToolbar.tvHelp.setOnClickListener(view -> showHelpDialog());
    }

    @Override
    public void setData() {
        if (Constants.userDetailsModel != null) {
            binding.tvName.setText(Constants.userDetailsModel.getName());
            // Shown as gender, a bar and the whole-year age, e.g. "Male | 29yrs"; a missing date
            // of birth gives "0yrs".
            binding.tvGender.setText(Constants.userDetailsModel.getGender() + " | " + getAgeFromDate(Constants.userDetailsModel.getDob()) + "yrs");
            if (Constants.userDetailsModel.getImage() != null && !Constants.userDetailsModel.getImage().isEmpty()) {
                Picasso.get().load(Constants.userDetailsModel.getImage()).placeholder(R.drawable.category_placeholder).into(binding.ivProfile);
            }
            binding.tvContactNo.setText(Constants.userDetailsModel.getMobile());
            binding.tvDob.setText(Constants.userDetailsModel.getAge());
            binding.tvAddress.setText(Constants.userDetailsModel.getAddress());
            binding.tvBio.setText(Constants.userDetailsModel.getBio());
            binding.tvQualification.setText(Constants.userDetailsModel.getSkills());
            binding.tvUserRating.setText(StringUtil.setRating(Constants.userDetailsModel.getRating().floatValue()));
            // An isNewNinja value of "0" swaps the rating for the new-ninja label; null or any
            // other value leaves the rating showing.
            if (Constants.userDetailsModel.getIsNewNinja() != null && Constants.userDetailsModel.getIsNewNinja().equals("0")) {
                binding.tvNewNinja.setVisibility(View.VISIBLE);
                binding.tvUserRating.setVisibility(View.GONE);
            }
        }
        ArrayList<CityModel> listLanguageId = Constants.ninjaLanguageList;
        ArrayList<ServiceCategory> serviceCategoryList = Constants.serviceCategoryList;
        ArrayList<CityModel> listArrayLanguageId = new ArrayList<>();
        ArrayList<ServiceCategory> listArrayServiceId = new ArrayList<>();

        try {
            // With no user details both id lists are null, the matching below is skipped, and the
            // language and service lists stay empty.
            ArrayList<String> listSelectedLanguageId = Constants.userDetailsModel != null ? Constants.userDetailsModel.getSelectedLanguageId() : null;
            ArrayList<String> listSelectedServiceId = Constants.userDetailsModel != null ? Constants.userDetailsModel.getSelectedServiceId() : null;

            // Keeps catalogue order, not selection order, and adds an entry once per matching id:
            // catalogue ids 1, 2, 3 with selected "3", "1" give languages 1 then 3, and a selected
            // id listed twice adds its language twice.
            if (listSelectedLanguageId != null) {
                for (int i = 0; i < listLanguageId.size(); i++) {
                    for (int j = 0; j < listSelectedLanguageId.size(); j++) {
                        if (listLanguageId.get(i).getId().equals(listSelectedLanguageId.get(j))) {
                            listArrayLanguageId.add(listLanguageId.get(i));
                        }
                    }
                }
            }
            // A top-level category is kept only when at least one of its sub-services is selected;
            // its sub-service list is then replaced by just the selected ones, on the same object
            // held in Constants.serviceCategoryList.
            if (listSelectedServiceId != null) {
                for (int i = 0; i < serviceCategoryList.size(); i++) {
                    ArrayList<ServiceCategory> listSubID = serviceCategoryList.get(i).getSubServiceCategory();
                    ArrayList<ServiceCategory> listArraySubID = new ArrayList<>();
                    for (int j = 0; j < listSubID.size(); j++) {
                        for (int k = 0; k < listSelectedServiceId.size(); k++) {
                            if (listSubID.get(j).getId().equals(listSelectedServiceId.get(k))) {
                                listArraySubID.add(listSubID.get(j));
                            }
                        }
                    }
                    if (listArraySubID.size() > 0) {
                        serviceCategoryList.get(i).setSubServiceCategory(listArraySubID);
                        listArrayServiceId.add(serviceCategoryList.get(i));
                    }

                }
            }
        } catch (Exception e) {
            // Any exception here keeps whatever was matched so far, and the adapters below are
            // still set up with those partial lists.
            e.printStackTrace();
        }


        setLangAdapter(listArrayLanguageId);
        setIdProofAdapter();
        setAreaExpertiseAdpater();
        setSelectedServiceAdpater(listArrayServiceId);
        // Both requests show the one shared progressDialog, so it is hidden by whichever response
        // arrives first.
        getDocumentListApi();
        getAreaExpertiseListApi();
    }

    private void setAreaExpertiseAdpater() {
        areaOfExpertiseAdapter = new SelectedAreaOfExpertiseAdapter(this, areaExpertiseList);
        binding.areaExpertiseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.areaExpertiseRecyclerView.setAdapter(areaOfExpertiseAdapter);
    }

    private void setLangAdapter(ArrayList<CityModel> list) {
        languageAdapter = new SelectedLaguageAdapter(this, list);
        binding.langRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.langRecyclerView.setAdapter(languageAdapter);
    }

    private void setIdProofAdapter() {
        // Built over identityList, which is still empty at this point; getDocumentListApi fills it
        // later.
        identityAdapter = new IdentityAdapter(identityList, true, null);
        binding.idProofRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.idProofRecyclerView.setAdapter(identityAdapter);
    }

    private void setSelectedServiceAdpater(ArrayList<ServiceCategory> selectedList) {
        ninjaSelectedServiceAdapter = new NinjaSelectedSuperServiceAdapter(this, selectedList);
        binding.ninjaViewSuperServiceAdapter.setLayoutManager(new LinearLayoutManager(this));
        binding.ninjaViewSuperServiceAdapter.setAdapter(ninjaSelectedServiceAdapter);
    }

    /**
     * Age in whole years from a "yyyy-MM-dd" string. It is one less when this year's birthday is
     * still ahead: born on 20 July, checked on 30 May thirty years later, gives 29. A missing,
     * empty or unparsable date gives "0".
     */
    private String getAgeFromDate(String dob) {
        if (dob != null && !dob.isEmpty()) {
            Date date;
            int age = 0;
            try {
                // Parsed in the device's default time zone, so the calendar fields read back below
                // match the year, month and day in the string.
                date = new SimpleDateFormat("yyyy-MM-dd").parse(dob);
                Calendar now = Calendar.getInstance();
                Calendar dateToBeConverted = Calendar.getInstance();
                dateToBeConverted.setTime(date);

                age = now.get(Calendar.YEAR) - dateToBeConverted.get(Calendar.YEAR);
                // When the months match, the day decides: born 15 March and checked on 10 March,
                // day 10 is before 15, so the year difference drops by one.
                if (now.get(Calendar.MONTH) < dateToBeConverted.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == dateToBeConverted.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < dateToBeConverted.get(Calendar.DAY_OF_MONTH))) {
                    age--;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return new Integer(age).toString();
        }
        return "0";
    }

    public void getDocumentListApi() {
        GetDocumentListApiCall documentListApiCall = new GetDocumentListApiCall(this);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(documentListApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                DialogUtils.hideProgressDialog(progressDialog);
                // A null exception means the request went through, but the call object may still
                // carry a server error, which is shown as it is; otherwise its list replaces the
                // contents of identityList.
                if (e == null) {
                    if (documentListApiCall.getError() != null) {
                        System.out.print("error code " + documentListApiCall.getError());
                        DialogUtils.showAlert(NinjaViewProfileActivity.this, documentListApiCall.getError());
                    } else {
                        identityList.clear();
                        identityList.addAll(documentListApiCall.getPojoList());
                        identityAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A transport failure shows a fixed generic message rather than the exception
                    // text.
                    DialogUtils.showAlert(NinjaViewProfileActivity.this, "Something went wrong");
                }
            }
        }, false);
    }

    public void getAreaExpertiseListApi() {
        // Asks for the areas that belong to the current service type, passed as its decimal
        // string.
        GetAreaExpertiseApiCall areaExpertiseApi = new GetAreaExpertiseApiCall(this, "" + Constants.selectedServiceType);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(areaExpertiseApi, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (e == null) {
                    if (areaExpertiseApi.getError() != null) {
                        System.out.print("error code " + areaExpertiseApi.getError());
                        DialogUtils.showAlert(NinjaViewProfileActivity.this, areaExpertiseApi.getError());
                    } else {
                        // Cleared and refilled instead of reassigned, because
                        // areaOfExpertiseAdapter keeps a reference to this list.
                        areaExpertiseList.clear();
                        areaExpertiseList.addAll(areaExpertiseApi.getPojoList());
                        areaOfExpertiseAdapter.notifyDataSetChanged();
                    }
                } else {
                    DialogUtils.showAlert(NinjaViewProfileActivity.this, "Something went wrong");
                }
            }
        }, false);
    }
}
