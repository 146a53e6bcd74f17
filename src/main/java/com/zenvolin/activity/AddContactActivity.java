/*
 * Lets the user pick contacts and returns the picked ones to the calling screen. The contact list
 * comes from the server when a network is available, and otherwise from contacts cached in
 * SharedPreference. In both cases, any contact whose user id matches one passed in by the caller
 * is flagged as already added. The adapter reports the current selection through onContactSelect,
 * and the Done button hands that selection back as the activity result. For a "CreateAlert"
 * caller, the number of contacts that may still be picked is 5 minus those already added.
 */
package com.zenvolin.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.adapter.AddContactsRecyclerAdapter;
import com.zenvolin.interfaces.OnContactSelected;
import com.zenvolin.model.ContactModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetDeviceContactsApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class AddContactActivity extends BaseActivity implements OnContactSelected, View.OnClickListener {

    private Toolbar mToolbar;
    private RecyclerView addContactsRecycler;
    private Button btnDone;
    private AddContactsRecyclerAdapter adapter;
    /**
     * Backing list for the adapter. It is created in initialiseListener and afterwards only
     * cleared and refilled, never reassigned.
     */
    private ArrayList<ContactModel> contactDetailsModelArrayList;
    /**
     * Latest selection reported by the adapter; this is what Done returns.
     */
    private ArrayList<ContactModel> contactArrayList = new ArrayList<>();
    /**
     * Contacts the caller already has. It is filled only for a "CreateAlert" caller; otherwise it
     * stays empty, so no row is ever flagged as already added.
     */
    private ArrayList<ContactModel> alreadyAddedContactArrayList = new ArrayList<>();
    private TextView noContactText,toolbarTitle;
    private ImageView searchImage;
    private String type = "";
    /**
     * Number of picks still allowed, handed to the adapter. It starts at 5, and for "CreateAlert"
     * it drops by the already-added count: 2 passed in leaves 3.
     */
    private int selectionSize = 5;
    private String userId, deviceId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views looked up in initUI and setUpToolbar all belong to this layout.
        setContentView(R.layout.activity_add_contacts);
    }

    @Override
    public void initUI() {
        mToolbar = findViewById(R.id.toolbar);
        addContactsRecycler = findViewById(R.id.add_contacts_recycler_view);
        btnDone = findViewById(R.id.btn_done);
        noContactText = findViewById(R.id.no_contact_list_text);
    }

    @Override
    public void initialiseListener() {
        userId = SharedPreference.getStringPreference(this, "userId");
        deviceId = SharedPreference.getStringPreference(this, "device_id");
        contactDetailsModelArrayList = new ArrayList<>();
        btnDone.setOnClickListener(this);

        type = getIntent().getStringExtra("type");
        // The caller's list replaces the empty one here, so its size directly decides how many
        // picks remain.
        if (type.equals("CreateAlert")) {
            alreadyAddedContactArrayList.clear();
            alreadyAddedContactArrayList = getIntent().getParcelableArrayListExtra("Array_list");
            selectionSize = selectionSize - alreadyAddedContactArrayList.size();
        }
        setUpToolbar();
    }

    @Override
    public void setData() {
        // The adapter is built before the fetch, so the refresh at the end of either fetch path
        // has an adapter to notify.
        setRecyclerAdapter();
        getContactApiCall();
    }

    private void setUpToolbar() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        searchImage = findViewById(R.id.toolbar_search);
        searchImage.setVisibility(View.GONE);
        toolbarTitle.setText(getString(R.string.str_add_contacts));

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setRecyclerAdapter() {
        addContactsRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddContactsRecyclerAdapter(this, this, contactDetailsModelArrayList, selectionSize);
        addContactsRecycler.setAdapter(adapter);
    }

    //get all contact api call
    private void getContactApiCall() {
        // Online, contacts come from the server; offline, the else branch uses the copy stored in
        // SharedPreference.
        if (Utils.isNetworkAvailable(this)) {
            final GetDeviceContactsApiCall syncApiCAll = new GetDeviceContactsApiCall(this, userId, deviceId);
            final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
            progressDialog.show();

            HttpRequestHandler.getInstance(this).executeRequest(syncApiCAll, new ApiCall.OnApiCallCompleteListener() {
                @Override
                public void onComplete(Exception exception) {
                    // The dialog is hidden first, so it goes away on success, on a server error
                    // and on an exception alike.
                    DialogUtils.hideProgressDialog(progressDialog);
                    if (exception == null) {
                        // A non-null error from the call means the server answered with an error.
                        // It is shown in an alert whose callback does nothing, and the contact
                        // list is left as it was.
                        if (syncApiCAll.getError() != null) {
                            System.out.print("error code " + syncApiCAll.getError());
                            DialogUtils.showAlert(AddContactActivity.this, syncApiCAll.getError(), new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        } else {
                            // Refilled in place with clear and addAll, which keeps the same list
                            // object that was given to the adapter.
                            contactDetailsModelArrayList.clear();
                            contactDetailsModelArrayList.addAll(syncApiCAll.getValue());

                            // Each contact is compared by user id against every already-added
                            // contact. A match sets the flag true and ends the inner loop, while
                            // each non-matching pair sets it false. For id "7" against ["3","7"],
                            // j=0 sets false and then j=1 sets true. Pairs where either id is
                            // empty are skipped, and with no already-added contacts the flag is
                            // never touched.
                            for (int i = 0; i < contactDetailsModelArrayList.size(); i++) {
                                String contactArrayUserid = contactDetailsModelArrayList.get(i).getUserId();

                                for (int j = 0; j < alreadyAddedContactArrayList.size(); j++) {
                                    String alreadyAddedContactUserId = alreadyAddedContactArrayList.get(j).getUserId();
                                    if (!TextUtils.isEmpty(contactArrayUserid) && !TextUtils.isEmpty(alreadyAddedContactUserId)) {

                                        if (contactArrayUserid.equals(alreadyAddedContactUserId)) {
                                            contactDetailsModelArrayList.get(i).setContactAlreadyAddedToGroup(true);
                                            break;
                                        } else {
                                            contactDetailsModelArrayList.get(i).setContactAlreadyAddedToGroup(false);
                                        }
                                    }
                                }
                            }

                            adapter.notifyDataSetChanged();
                            // The empty-state text shows only when the list ended up with no
                            // entries.
                            if (contactDetailsModelArrayList.size() > 0) {
                                noContactText.setVisibility(View.GONE);
                            } else {
                                noContactText.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Failures raised as exceptions go to Utils.handleError with a no-op
                        // callback, and the list keeps whatever it held before.
                        Utils.handleError(exception, AddContactActivity.this, new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        exception.printStackTrace();
                    }
                }
            }, false);

        } else {
            // The offline path repeats the same flagging and empty-state handling on the cached
            // contacts.
            contactDetailsModelArrayList.clear();
            contactDetailsModelArrayList.addAll(SharedPreference.getContacts(this));

            for (int i = 0; i < contactDetailsModelArrayList.size(); i++) {
                String contactArrayUserId = contactDetailsModelArrayList.get(i).getUserId();
                for (int j = 0; j < alreadyAddedContactArrayList.size(); j++) {
                    String alreadyAddedArrayContact = alreadyAddedContactArrayList.get(j).getUserId();

                    if (!TextUtils.isEmpty(contactArrayUserId) && !TextUtils.isEmpty(alreadyAddedArrayContact)) {
                        if (contactArrayUserId.equals(alreadyAddedArrayContact)) {
                            contactDetailsModelArrayList.get(i).setContactAlreadyAddedToGroup(true);
                            break;
                        } else {
                            contactDetailsModelArrayList.get(i).setContactAlreadyAddedToGroup(false);
                        }
                    }
                }
            }

            adapter.notifyDataSetChanged();
            if (contactDetailsModelArrayList.size() > 0) {
                noContactText.setVisibility(View.GONE);
            } else {
                noContactText.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onContactSelect(ArrayList<ContactModel> contactDetailsModelList) {
        // Each callback replaces the stored selection with the adapter's full current list rather
        // than adding to it.
        contactArrayList.clear();
        contactArrayList.addAll(contactDetailsModelList);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_done:
                // Up to 5 contacts, including none at all, are returned under "contactObj" with
                // RESULT_OK and the screen closes. More than 5 shows an alert and keeps the screen
                // open.
                if (contactArrayList.size() <= 5) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("contactObj", contactArrayList);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }else if(contactArrayList.size() > 5){
                    DialogUtils.showAlert(this,getString(R.string.str_can_not_add_more_than_5_contact));
                }
                break;
        }
    }
}
