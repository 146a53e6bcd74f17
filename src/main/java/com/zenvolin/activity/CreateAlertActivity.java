/*
 * Lets the user write an alert message, choose recipients and send both to the server. Recipients
 * come back from AddContactActivity through onActivityResult and are appended to contactList,
 * which the recycler adapter shows. onRemove deletes recipients one row at a time, and the Done
 * button is shown or hidden as the list gains its first entry or loses its last. Done joins the
 * recipients' user ids into one comma-separated string and posts it with the trimmed message
 * through CreateAlertsApiCall. On success the message text is handed back to the caller as the
 * result and the screen finishes.
 */
package com.zenvolin.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.adapter.CreateAlertContactRecyclerAdapter;
import com.zenvolin.interfaces.OnRemoveListener;
import com.zenvolin.model.ContactModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.CreateAlertsApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

/**
 * Serves as the click listener for the add-contact row and the Done button, and as the
 * OnRemoveListener passed to the contact adapter.
 */
public class CreateAlertActivity extends BaseActivity implements View.OnClickListener, OnRemoveListener {
    private RecyclerView recyclerView;
    private CreateAlertContactRecyclerAdapter adapter;
    private Toolbar mToolbar;
    private TextView toolbarTitle;
    private ImageView searchImage;
    private LinearLayout addContacts;
    private Button doneBtn;
    private EditText editText;
    /**
     * This list goes to the adapter's constructor and to AddContactActivity. It is only changed in
     * place here, each time followed by adapter.notifyDataSetChanged.
     */
    private ArrayList<ContactModel> contactList;
    /**
     * Holds only the batch most recently returned by AddContactActivity, before it is appended to
     * contactList.
     */
    private ArrayList<ContactModel> tempContactList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_alert);
    }

    @Override
    public void initUI() {
        mToolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.create_alert_recycler_view);
        addContacts = findViewById(R.id.alert_add_contact);
        doneBtn = findViewById(R.id.btn_done);
        editText = findViewById(R.id.create_alert_edit_text);
    }

    @Override
    public void initialiseListener() {
        setUpToolbar();
        editText.setMovementMethod(new ScrollingMovementMethod());
        addContacts.setOnClickListener(this);
        doneBtn.setOnClickListener(this);
        // contactList is created here, so this has to run before setData builds the adapter around
        // it.
        contactList = new ArrayList<>();
    }

    @Override
    public void setData() {
        setContactRecyclerAdapetr();
    }

    private void setContactRecyclerAdapetr() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CreateAlertContactRecyclerAdapter(this, this, contactList);
        recyclerView.setAdapter(adapter);
    }

    private void setUpToolbar() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        searchImage = findViewById(R.id.toolbar_search);
        searchImage.setVisibility(View.GONE);
        toolbarTitle.setText(getString(R.string.str_create_alert));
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alert_add_contact:
                Utils.hideSoftKeyboard(CreateAlertActivity.this);
                Intent intentContact = new Intent(CreateAlertActivity.this, AddContactActivity.class);
                // The extras tell AddContactActivity which screen opened it and which contacts are
                // already chosen. Request code 2 is the value onActivityResult checks for.
                intentContact.putExtra("type", "CreateAlert");
                intentContact.putParcelableArrayListExtra("Array_list", contactList);
                startActivityForResult(intentContact, 2);
                break;
            case R.id.btn_done:
                Utils.hideSoftKeyboard(CreateAlertActivity.this);
                // An empty or whitespace-only message stops here with an alert; the recipient
                // count is not checked.
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // Each id is followed by ", ". For ids 12 and 40 this builds "12, 40, ", and
                    // the substring below drops the last two characters to give "12, 40".
                    for (int index = 0; index < contactList.size(); index++) {
                        stringBuilder.append(contactList.get(index).getUserId() + ", ");
                    }
                    // With no recipients the builder stays empty, and receiverIds is sent as an
                    // empty string.
                    String receiverIds = "";
                    if (stringBuilder.toString() != null && stringBuilder.length() > 0) {
                        receiverIds = stringBuilder.toString().substring(0, stringBuilder.length() - 2).trim();
                    }
                    Log.d("Create Alert",editText.getText().toString().trim() + " receiver ids " + receiverIds);
                    createAlertApiCall(editText.getText().toString().trim(), receiverIds);
                } else {
                    DialogUtils.showAlert(CreateAlertActivity.this, getString(R.string.str_write_alert_message));
                }
                break;
        }
    }

    private void createAlertApiCall(String alert, String receiverIds) {
        CreateAlertsApiCall createAlertsApiCall = new CreateAlertsApiCall(CreateAlertActivity.this, alert, receiverIds);
        ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();
        // The progress dialog is dismissed first on every outcome. An error reported by getError
        // is shown in an alert, a transport exception goes to Utils.handleError, and only the
        // no-error case returns RESULT_OK.
        HttpRequestHandler.getInstance(CreateAlertActivity.this).executeRequest(createAlertsApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (exception == null) {
                    if (createAlertsApiCall.getError() != null) {
                        System.out.print("error code " + createAlertsApiCall.getError());
                        DialogUtils.showAlert(CreateAlertActivity.this, createAlertsApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } else {
                        Intent intent = new Intent();
                        // The message is read again from the field without trimming, unlike the
                        // trimmed copy that was sent.
                        intent.putExtra("alertData", editText.getText().toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    Utils.handleError(exception, CreateAlertActivity.this, new Runnable() {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 2 that finished with RESULT_OK are used. Returned contacts
        // are appended after those already present, not swapped in for them.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            tempContactList = data.getParcelableArrayListExtra("contactObj");
            contactList.addAll(tempContactList);
            adapter.notifyDataSetChanged();
            // This is the only place the Done button is revealed; onRemove hides it again once the
            // list is empty.
            if (contactList.size() > 0) {
                doneBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRemove(int position) {
        // position indexes contactList directly, since the adapter was built on this same list.
        contactList.remove(position);
        adapter.notifyDataSetChanged();
        if (contactList.size() < 1) {
            doneBtn.setVisibility(View.GONE);
        }
    }
}
