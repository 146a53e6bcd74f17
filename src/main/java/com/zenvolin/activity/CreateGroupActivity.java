/*
 * Lets the user pick contacts from a searchable list, either for a new group or for adding to an
 * existing one. setData reads the mode from the intent extras. getContactApiCall loads contacts
 * from the server, or from SharedPreference when offline, and marks those already in the group or
 * already picked. The full loaded list stays in tempList, while arrayList, which the contact
 * adapter shows, is refilled by a debounced search. Picks are mirrored into selectedMemberList for
 * a horizontal chip row, and Continue posts them to the group, returns them to the caller, or
 * opens AddGroupNameImageActivity, depending on the mode.
 */
package com.zenvolin.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.zenvolin.adapter.CreateGroupRecyclerAdapter;
import com.zenvolin.adapter.SelectedMemberRecyclerAdapter;
import com.zenvolin.interfaces.MemberRemoveListener;
import com.zenvolin.interfaces.MemberSelectorListener;
import com.zenvolin.model.ContactModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.ChatAddRemoveMemberFromGroupApi;
import com.zenvolin.network.apicall.GetDeviceContactsApiCall;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CreateGroupActivity extends BaseActivity implements MemberSelectorListener, MemberRemoveListener, View.OnClickListener {
    private RecyclerView recyclerView;
    private CreateGroupRecyclerAdapter adapter;
    /**
     * The list the contact adapter displays; doSearch clears and refills it in place with matches
     * from tempList.
     */
    private ArrayList<ContactModel> arrayList;
    private Toolbar mToolbar;
    private TextView toolbarTitle;
    private ImageView searchImage;
    private RecyclerView selectedMemberRecyclerView;
    private LinearLayout selectedMemberLayout;
    private Button continueButton;
    private EditText etSearch;
    /**
     * Debounce timer for search input. It is replaced on each edit and cancelled in onDestroy.
     */
    private Timer timer;
    private TextView tvNoContactAvailable;

    private SelectedMemberRecyclerAdapter selectedMemberAdapter;
    /**
     * Chosen contacts shown in the chip row. The same instance is given to both adapters, so it is
     * only changed through clear, addAll and remove, never reassigned.
     */
    private ArrayList<ContactModel> selectedMemberList;
    /**
     * Snapshot of every loaded contact, used as the source for search and for the lookup in
     * onRemove. It shares ContactModel objects with arrayList, so a flag set through one list
     * shows in the other.
     */
    private ArrayList<ContactModel> tempList;
    /**
     * Contacts the caller passes under ARRAY_LIST. It stays empty when neither mode extra is
     * given, so nothing is pre-marked.
     */
    private ArrayList<ContactModel> alreadyAddedContactArrayList = new ArrayList<>();
    private String userId, deviceId;
    /**
     * Mode from the intent extras: "ADD_PARTICIPANT", "ADD_MORE_PARTICIPANT", or anything else for
     * a new group. chatGroupId keeps "0" unless ADD_PARTICIPANT supplies targetGroupId.
     */
    private String type = "";
    private String chatGroupId = "0";
    /**
     * True while the search field is showing in place of the toolbar title.
     */
    private boolean isSearch = false;

    @Override
    public void initUI() {
        recyclerView = findViewById(R.id.create_group_recycler_view);
        mToolbar = findViewById(R.id.toolbar);
        selectedMemberRecyclerView = findViewById(R.id.selected_member_recyclerview);
        selectedMemberLayout = findViewById(R.id.selected_member_layout);
        tvNoContactAvailable = findViewById(R.id.tv_no_contact_available);
        continueButton = findViewById(R.id.btn_continue);
        etSearch = findViewById(R.id.et_search);
    }

    @Override
    public void initialiseListener() {
        // GetDeviceContactsApiCall needs the stored userId and device_id, and the lists are
        // created here, so this has to run before setData loads contacts.
        userId = SharedPreference.getStringPreference(this, "userId");
        deviceId = SharedPreference.getStringPreference(this, "device_id");
        selectedMemberList = new ArrayList<>();
        tempList = new ArrayList<>();
        arrayList = new ArrayList<>();
        setUpToolbar();
        continueButton.setOnClickListener(this);
        // searchImage is only assigned inside setUpToolbar, so that call has to come before this
        // listener is set.
        searchImage.setOnClickListener(this);
    }

    @Override
    public void setData() {
        Bundle bundle = getIntent().getExtras();
        // Mode matching ignores case. ADD_PARTICIPANT also takes the target group id and retitles
        // the toolbar, while ADD_MORE_PARTICIPANT only brings the preselected list.
        if (bundle != null) {
            type = bundle.getString("type");
            if (type != null && type.equalsIgnoreCase("ADD_PARTICIPANT")) {
                chatGroupId = bundle.getString("targetGroupId");
                alreadyAddedContactArrayList = bundle.getParcelableArrayList("ARRAY_LIST");
                toolbarTitle.setText("Add Participants");
            } else if (type != null && type.equalsIgnoreCase("ADD_MORE_PARTICIPANT")) {
                alreadyAddedContactArrayList = bundle.getParcelableArrayList("ARRAY_LIST");
            }
        }
        // The chip adapter is built before loading because the load adds preselected contacts to
        // selectedMemberList and then notifies this adapter.
        setSelectedMemberRecyclerAdapter();
        getContactApiCall();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        // setUpSearch attaches to etSearch, so it depends on initUI having assigned that field
        // before this point.
        setUpSearch();
    }

    @Override
    protected void onDestroy() {
        // Cancelling drops any search still waiting out its 300 ms delay, so none runs after the
        // activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void setUpSearch() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Each edit cancels the pending search and schedules a new one 300 ms later.
                // Typing "anna" quickly therefore runs one search for the final text instead of
                // four.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // A TimerTask runs on the Timer's own thread, so the list and adapter work
                        // is moved back to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                doSearch(editable.toString().toLowerCase());
                            }
                        });
                    }
                }, 300);
            }
        });
    }

    private void doSearch(String searchText) {
        // There is no adapter until contacts have loaded, and tempList is still empty then, so
        // searching is skipped.
        if (adapter == null) {
            return;
        }
        // An empty query restores every loaded contact.
        if (searchText.isEmpty()) {
            arrayList.clear();
            arrayList.addAll(tempList);
            adapter.notifyDataSetChanged();
        } else {
            arrayList.clear();
            for (int i = 0; i < tempList.size(); i++) {
                // Substring match on the lower-cased name against the lower-cased query. The query
                // "an" keeps "Anna" and "Dan" but not "Bob".
                if (tempList.get(i).getName().toLowerCase().contains(searchText)) {
                    arrayList.add(tempList.get(i));
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The parameter shadows the field but is always given that same list. The adapter is built
     * around arrayList, so later filtering only needs notifyDataSetChanged.
     */
    private void setContactRecyclerAdapter(ArrayList<ContactModel> selectedMemberList) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CreateGroupRecyclerAdapter(this, arrayList, this, 1, selectedMemberList);
        recyclerView.setAdapter(adapter);
    }

    private void setUpToolbar() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        searchImage = findViewById(R.id.toolbar_search);
        toolbarTitle.setText(getString(R.string.str_new_group));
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

    private void setSelectedMemberRecyclerAdapter() {
        // Horizontal layout for the chip row of chosen members.
        LinearLayoutManager layoutManager = new LinearLayoutManager(CreateGroupActivity.this, LinearLayoutManager.HORIZONTAL, false);
        selectedMemberRecyclerView.setLayoutManager(layoutManager);
        selectedMemberAdapter = new SelectedMemberRecyclerAdapter(this, selectedMemberList, this, Constants.fromCreateGroupActivity);
        selectedMemberRecyclerView.setAdapter(selectedMemberAdapter);
    }

    @Override
    public void onMemberSelected(ArrayList<ContactModel> selectedMemberList) {
        // Continue and the chip row appear together, and only while something is selected.
        if (selectedMemberList.size() > 0) {
            continueButton.setVisibility(View.VISIBLE);
            selectedMemberLayout.setVisibility(View.VISIBLE);
        } else {
            selectedMemberLayout.setVisibility(View.GONE);
            continueButton.setVisibility(View.GONE);
        }
        // The incoming list is copied into the field's existing instance rather than replacing it.
        // This keeps the reference that was passed to SelectedMemberRecyclerAdapter.
        this.selectedMemberList.clear();
        this.selectedMemberList.addAll(selectedMemberList);
        selectedMemberAdapter.notifyDataSetChanged();
        // Posting defers the scroll until the row has handled the data change; the target index is
        // the item count, the end of the row.
        selectedMemberRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                selectedMemberRecyclerView.smoothScrollToPosition(selectedMemberAdapter.getItemCount());
            }
        });
    }

    @Override
    public void onRemove(int position) {
        // The contact is looked up in the full loaded list, tempList, by userId (ContactModel
        // equals), since getLocalID only holds the row's position when it was last bound.
        int index = tempList.indexOf(selectedMemberList.get(position));
        // A chip whose contact is not in the loaded list gives -1, and then only the chip is
        // removed.
        if (index >= 0) {
            tempList.get(index).setSelected(false);
        }
        // The main list is refreshed so the untouched contact shows as unselected.
        adapter.notifyDataSetChanged();
        // The removal has to come after the lookup above, which reads the entry at this position.
        selectedMemberList.remove(position);
        selectedMemberAdapter.notifyDataSetChanged();

        // When the last chip goes, only Continue is hidden.
        if (selectedMemberList.size() < 1) {
            continueButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        String userIds = "";
        switch (v.getId()) {
            case R.id.btn_continue:
                if (type != null && type.equalsIgnoreCase("ADD_PARTICIPANT")) {
                    // In ADD_PARTICIPANT mode, Continue does nothing when no contact is selected.
                    if (selectedMemberList.size() > 0) {
                        for (int index = 0; index < selectedMemberList.size(); index++) {
                            // userIds is built with a leading comma and then cut from index 1. For
                            // ids 7 and 9 this gives ",7,9" and then "7,9".
                            userIds = userIds + "," + selectedMemberList.get(index).getUserId();
                        }
                        callApiAddParticipant(userIds.substring(1, userIds.length()));
                    }
                } else if (type != null && type.equalsIgnoreCase("ADD_MORE_PARTICIPANT")) {
                    // ADD_MORE_PARTICIPANT hands the chosen list back to the caller without
                    // calling the server.
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("selectedMemberList", selectedMemberList);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // For a new group the selection goes on to AddGroupNameImageActivity.
                    // FLAG_ACTIVITY_CLEAR_TOP reuses an instance already lower in the task and
                    // clears anything above it, and finish removes this screen.
                    Intent intent = new Intent(CreateGroupActivity.this, AddGroupNameImageActivity.class);
                    intent.putParcelableArrayListExtra("selectedMemberList", selectedMemberList);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.toolbar_search:
                Utils.hideSoftKeyboard(CreateGroupActivity.this);
                // The icon toggles the search field open and closed. Closing also empties the
                // text, and through the watcher that restores the full list after the debounce
                // delay.
                if (!isSearch) {
                    etSearch.setVisibility(View.VISIBLE);
                    toolbarTitle.setVisibility(View.GONE);
                    searchImage.setImageResource(R.drawable.cross_member_big);
                    isSearch = true;
                } else {
                    etSearch.setVisibility(View.GONE);
                    toolbarTitle.setVisibility(View.VISIBLE);
                    searchImage.setImageResource(R.drawable.search);
                    etSearch.setText("");
                    isSearch = false;
                }
                break;
        }
    }

    private void callApiAddParticipant(String userIds) {
        // Sends the chosen ids for chatGroupId through ChatAddRemoveMemberFromGroupApi.
        ChatAddRemoveMemberFromGroupApi addRemoveMemberFromGroupApi = new ChatAddRemoveMemberFromGroupApi(CreateGroupActivity.this, chatGroupId, userIds, true);
        ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();
        HttpRequestHandler.getInstance(CreateGroupActivity.this).executeRequest(addRemoveMemberFromGroupApi, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                // The dialog is dismissed before any branch runs. A server error is shown in an
                // alert and a transport exception goes to Utils.handleError; neither closes the
                // screen.
                DialogUtils.hideProgressDialog(progressDialog);
                if (exception == null) {
                    if (addRemoveMemberFromGroupApi.getError() != null) {
                        System.out.print("error code " + addRemoveMemberFromGroupApi.getError());
                        DialogUtils.showAlert(CreateGroupActivity.this, addRemoveMemberFromGroupApi.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } else {
                        // On success the call's result is returned under ARRAY_LIST, the same key
                        // setData reads preselected contacts from.
                        ArrayList<ContactModel> newContacts = new ArrayList<>();
                        newContacts = addRemoveMemberFromGroupApi.getResult();
                        Intent intent = new Intent();
                        intent.putParcelableArrayListExtra("ARRAY_LIST", newContacts);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    Utils.handleError(exception, CreateGroupActivity.this, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    exception.printStackTrace();
                }
            }
        }, false);

    }

    private void getContactApiCall() {
        // Online, contacts come from GetDeviceContactsApiCall; offline, they come from
        // SharedPreference.getContacts. Both paths then mark and display them the same way.
        if (Utils.isNetworkAvailable(this)) {
            GetDeviceContactsApiCall getContactApiCall = new GetDeviceContactsApiCall(CreateGroupActivity.this, userId,deviceId);
            ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
            progressDialog.show();
            HttpRequestHandler.getInstance(this).executeRequest(getContactApiCall, new ApiCall.OnApiCallCompleteListener() {
                @Override
                public void onComplete(Exception exception) {
                    DialogUtils.hideProgressDialog(progressDialog);
                    if (exception == null) {
                        if (getContactApiCall.getError() != null) {
                            System.out.print("error code " + getContactApiCall.getError());
                            DialogUtils.showAlert(CreateGroupActivity.this, getContactApiCall.getError(), new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        } else {
                            // arrayList is cleared first so a reload replaces the list instead of
                            // appending to it.
                            arrayList.clear();
                            // mark contacts that are already in alreadyAddedContactArrayList (added to group or preselected)
                            arrayList.addAll(getContactApiCall.getValue());
                            for (int index = 0; index < arrayList.size(); index++) {
                                String contactUserId = arrayList.get(index).getUserId();
                                // Each contact is compared by userId with every preselected one,
                                // skipping pairs where either id is empty. A match sets the flag
                                // and stops the scan, and a mismatch before it clears the flag.
                                // For contact "5" against ["3", "5"], "3" clears the flag, then
                                // "5" sets it and ends the scan.
                                for (int addedContactIndex = 0; addedContactIndex < alreadyAddedContactArrayList.size(); addedContactIndex++) {
                                    String addedContactUserId = alreadyAddedContactArrayList.get(addedContactIndex).getUserId();
                                    if (!TextUtils.isEmpty(contactUserId) && !TextUtils.isEmpty(addedContactUserId)) {
                                        if (contactUserId.equals(addedContactUserId)) {
                                            // In ADD_PARTICIPANT mode a match is flagged as
                                            // already in the group. Otherwise it is ticked, and
                                            // the caller's ContactModel, not the loaded one, goes
                                            // into selectedMemberList.
                                            if (type != null && type.equalsIgnoreCase("ADD_PARTICIPANT")) {
                                                arrayList.get(index).setContactAlreadyAddedToGroup(true);
                                            } else {
                                                arrayList.get(index).setSelected(true);
                                                selectedMemberList.add(alreadyAddedContactArrayList.get(addedContactIndex));
                                            }
                                            break;
                                        } else {
                                            if (type != null && type.equalsIgnoreCase("ADD_PARTICIPANT")) {
                                                arrayList.get(index).setContactAlreadyAddedToGroup(false);
                                            } else {
                                                arrayList.get(index).setSelected(false);
                                            }
                                        }
                                    }
                                }
                            }
                            // tempList is filled only after marking, so a search brings back the
                            // marked state.
                            tempList.clear();
                            tempList.addAll(arrayList);
                            // The contact adapter is created only now, and that is what lets
                            // doSearch run.
                            setContactRecyclerAdapter(selectedMemberList);
                            selectedMemberAdapter.notifyDataSetChanged();
                            // An empty result shows the no-contacts message.
                            if (arrayList.size() > 0) {
                                tvNoContactAvailable.setVisibility(View.GONE);
                            } else {
                                tvNoContactAvailable.setVisibility(View.VISIBLE);
                            }
                            // Preselected contacts make Continue and the chip row visible straight
                            // away.
                            if (selectedMemberList.size() > 0) {
                                continueButton.setVisibility(View.VISIBLE);
                                selectedMemberLayout.setVisibility(View.VISIBLE);
                            } else {
                                selectedMemberLayout.setVisibility(View.GONE);
                                continueButton.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        Utils.handleError(exception, CreateGroupActivity.this, new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        exception.printStackTrace();
                    }
                }
            }, false);
        } else {
            // offline flow
            arrayList.clear();
            // mark contacts from the saved list that are already in alreadyAddedContactArrayList
            arrayList.addAll(SharedPreference.getContacts(this));
            // This is the same marking pass as the online path and follows the same rules.
            for (int index = 0; index < arrayList.size(); index++) {
                String contactUserId = arrayList.get(index).getUserId();
                for (int addedContactIndex = 0; addedContactIndex < alreadyAddedContactArrayList.size(); addedContactIndex++) {
                    String addedContactUserId = alreadyAddedContactArrayList.get(addedContactIndex).getUserId();
                    if (!TextUtils.isEmpty(contactUserId) && !TextUtils.isEmpty(addedContactUserId)) {
                        if (contactUserId.equals(addedContactUserId)) {
                            if (type != null && type.equalsIgnoreCase("ADD_PARTICIPANT")) {
                                arrayList.get(index).setContactAlreadyAddedToGroup(true);
                            } else {
                                arrayList.get(index).setSelected(true);
                                selectedMemberList.add(alreadyAddedContactArrayList.get(addedContactIndex));
                            }
                            break;
                        } else {
                            if (type != null && type.equalsIgnoreCase("ADD_PARTICIPANT")) {
                                arrayList.get(index).setContactAlreadyAddedToGroup(false);
                            } else {
                                arrayList.get(index).setSelected(false);
                            }
                        }
                    }
                }
            }
            // Same snapshot, adapter and visibility steps as the online path, except that the
            // empty label is looked up by id rather than through tvNoContactAvailable.
            tempList.clear();
            tempList.addAll(arrayList);
            setContactRecyclerAdapter(selectedMemberList);
            selectedMemberAdapter.notifyDataSetChanged();
            if (arrayList.size() > 0) {
                findViewById(R.id.tv_no_contact_available).setVisibility(View.GONE);
            } else {
                findViewById(R.id.tv_no_contact_available).setVisibility(View.VISIBLE);
            }
            if (selectedMemberList.size() > 0) {
                continueButton.setVisibility(View.VISIBLE);
                selectedMemberLayout.setVisibility(View.VISIBLE);
            } else {
                selectedMemberLayout.setVisibility(View.GONE);
                continueButton.setVisibility(View.GONE);
            }
        }
    }
}
