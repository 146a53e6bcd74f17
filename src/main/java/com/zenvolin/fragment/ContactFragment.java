/*
 * Shows the user's contact list as returned by a server, with a cached copy in shared preferences,
 * search filtering and pull-to-refresh. When the view is created, a dialog that cannot be
 * dismissed asks whether to upload the device's phone numbers. Accepting reads the phone book
 * (asking for READ_CONTACTS first if needed), uploads the numbers joined by commas, and then
 * fetches the server list; declining only fetches the server list. Constants.isNewContactAvailable
 * decides whether a fetch runs: a refresh or a successful upload sets it to true, and a successful
 * fetch sets it to false. setData needs the views from initUI and the lists from
 * initialiseListener, so both must run before it.
 */
package com.zenvolin.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvolin.R;
import com.zenvolin.adapter.ContactsRecyclerAdapter;
import com.zenvolin.model.ContactModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetDeviceContactsApiCall;
import com.zenvolin.network.apicall.SyncDeviceContactsApiCall;
import com.zenvolin.network.apicall.SyncSingleContactApiCall;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class ContactFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The list the adapter displays. The adapter holds this same object, so it is changed in place
     * with clear/addAll and then notifyDataSetChanged, never reassigned.
     */
    private ArrayList<ContactModel> contactDetailsModelArrayList;
    private TextView noContactText;
    /**
     * Set for the length of one server fetch, so a swipe or upload callback during a fetch does
     * not start a second request.
     */
    private boolean isApiRunning = false;
    private RecyclerView recyclerView;
    private String userId;
    private String deviceId;
    private SwipeRefreshLayout refreshlayout;
    private ContactsRecyclerAdapter adapter;
    /**
     * Full, unfiltered copy of the last loaded contacts. Search filters from it, and clearing the
     * search restores the displayed list from it.
     */
    private ArrayList<ContactModel> temporaryList;
    private ArrayList<ContactModel> searchList;
    private ImageView ivAddContact;
    /**
     * Request code for the insert-contact screen, matched again in onActivityResult.
     */
    private int PICK_CONTACT = 19;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contacts, container, false);
        askPermissionWithInfo();
        return rootView;
    }

    @Override
    public void initUI(View view) {
        refreshlayout = getView().findViewById(R.id.swipe_refresh);
        noContactText = view.findViewById(R.id.no_contacts_list_found_text);
        recyclerView = view.findViewById(R.id.contact_recycler_view);
        ivAddContact = view.findViewById(R.id.fab_add_contact);
    }

    @Override
    public void initialiseListener() {
        // Both ids go into every sync and fetch request, so they are read once here, before any
        // request can start.
        userId = SharedPreference.getStringPreference(getActivity(), "userId");
        deviceId = SharedPreference.getStringPreference(getActivity(), "device_id");
        temporaryList = new ArrayList<>();
        contactDetailsModelArrayList = new ArrayList<>();
        searchList = new ArrayList<>();
        ivAddContact.setOnClickListener(this);
    }

    @Override
    public void setData() {
        // Shows the cached contacts at once; the server list replaces them only when a fetch
        // succeeds.
        setRecyclerAdapter();
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Sets the flag first, because getContactApiCall returns without a request while
                // it is false.
                Constants.isNewContactAvailable = true;
                getContactApiCall();
            }
        });
    }

    /**
     * Needs setData to have created the adapter. An empty query restores the full list. Any other
     * query keeps contacts whose name contains it, ignoring case, or whose mobile number contains
     * it exactly; for example "AL" matches the name "alice", and "98" matches "+919812".
     */
    public void recentChatSearch(String charSequence) {

        if (charSequence.isEmpty()) {
            if (contactDetailsModelArrayList != null) {
                contactDetailsModelArrayList.clear();
                contactDetailsModelArrayList.addAll(temporaryList);
                adapter.notifyDataSetChanged();
            }
        } else {
            // Each query starts from temporaryList, not from the previous result, so deleting
            // characters widens the match again.
            searchList = new ArrayList<>();
            for (int i = 0; i < temporaryList.size(); i++) {
                if (temporaryList.get(i).getName().toLowerCase().contains(charSequence.toLowerCase()) ||
                        temporaryList.get(i).getMobileNumber().contains(charSequence)) {
                    searchList.add(temporaryList.get(i));
                }
            }
            contactDetailsModelArrayList.clear();
            adapter.notifyDataSetChanged();
            contactDetailsModelArrayList.addAll(searchList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Fetches the contact list from the server, replaces both lists, and caches the result. The
     * spinner is stopped on every path where no request starts.
     */
    private void getContactApiCall() {
        // No fetch is needed, so only the spinner is stopped.
        if (!Constants.isNewContactAvailable) {
            if (refreshlayout != null) {
                refreshlayout.setRefreshing(false);
            }

            return;
        }
        if (!isApiRunning) {
            if (Utils.isNetworkAvailable(getActivity())) {
                isApiRunning = true;
                refreshlayout.setRefreshing(true);
                final GetDeviceContactsApiCall syncApiCAll = new GetDeviceContactsApiCall(getActivity(), userId, deviceId);
                HttpRequestHandler.getInstance(getActivity()).executeRequest(syncApiCAll, new ApiCall.OnApiCallCompleteListener() {
                    @Override
                    public void onComplete(Exception e) {
                        isApiRunning = false;
                        refreshlayout.setRefreshing(false);
                        if (e == null) {
                            // On a server error the flag stays true, so the next refresh or sync
                            // tries again.
                            if (syncApiCAll.getError() != null) {
                                System.out.print("error code " + syncApiCAll.getError());
                                DialogUtils.showAlert(getActivity(), syncApiCAll.getError(), new Runnable() {

                                    @Override
                                    public void run() {
                                    }
                                });
                            } else {
                                // Clearing the flag means later calls skip the network until a
                                // refresh or upload sets it again.
                                Constants.isNewContactAvailable = false;
                                contactDetailsModelArrayList.clear();
                                contactDetailsModelArrayList.addAll(syncApiCAll.getValue());
                                temporaryList.clear();
                                temporaryList.addAll(contactDetailsModelArrayList);
                                // Caches the list so setRecyclerAdapter can show it straight away
                                // next time.
                                SharedPreference.saveContacts(getActivity(), contactDetailsModelArrayList);
                                adapter.notifyDataSetChanged();
                                if (contactDetailsModelArrayList.size() > 0) {
                                    noContactText.setVisibility(View.GONE);
                                } else {
                                    noContactText.setVisibility(View.VISIBLE);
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
            } else {
                refreshlayout.setRefreshing(false);
            }
        } else {
            refreshlayout.setRefreshing(false);
        }
    }

    /**
     * Both lists are filled from the cache, and the adapter is built on the displayed list so
     * later in-place updates reach the screen.
     */
    private void setRecyclerAdapter() {
        contactDetailsModelArrayList.clear();
        contactDetailsModelArrayList.addAll(SharedPreference.getContacts(getActivity()));
        temporaryList.clear();
        temporaryList.addAll(SharedPreference.getContacts(getActivity()));
        if (contactDetailsModelArrayList.size() > 0) {
            noContactText.setVisibility(View.GONE);
        } else {
            noContactText.setVisibility(View.VISIBLE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ContactsRecyclerAdapter(getActivity(), contactDetailsModelArrayList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fab_add_contact) {
            if (Utils.checkContactPermission(getActivity())) {
                Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
                intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                // Build.VERSION.SDK is a string, so it is parsed before comparing. The extra asks
                // the contacts app to return here once the contact is saved.
                if ((Integer.valueOf(Build.VERSION.SDK)) > 14)
                    intent.putExtra("finishActivityOnSaveCompleted", true);
                startActivityForResult(intent, PICK_CONTACT);
            } else {
                // Without permission the upload dialog is shown again, rather than the insert
                // screen opening.
                askPermissionWithInfo();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Log.d("ContactfragmentRes", "ADD Conatct " + requestCode);
            if (requestCode == PICK_CONTACT) {
                // After a new contact is saved, the whole phone book is read and uploaded again,
                // not just the new entry.
                getContactsIntoArrayList(true);
            }
        }
    }

    /**
     * Looks up the contact's id from the given URI, then asks only for phone rows of mobile type
     * for that id. Only the first row is used.
     */
    private void retrieveContactNumber(Uri uri) {

        String contactId = "";

        // getting contacts ID
        Cursor cursorID = getActivity().getContentResolver().query(uri,
                new String[]{ContactsContract.Contacts._ID},
                null, null, null);

        if (cursorID.moveToFirst()) {

            contactId = cursorID.getString(cursorID.getColumnIndex(ContactsContract.Contacts._ID));
        }

        cursorID.close();
        Log.d("Contact", "Contact ID: " + contactId);

        // Using the contact ID now we will get contact phone number
        Cursor cursorPhone = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND " + ContactsContract.CommonDataKinds.Phone.TYPE +
                        " = " + ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,

                new String[]{contactId},
                null);

        String contactNumber = null;

        // Pick-up first contact as default when multiple numbers exist
        if (cursorPhone.moveToFirst()) {
            contactNumber = cursorPhone.getString(cursorPhone.getColumnIndex(
                    ContactsContract.CommonDataKinds.Phone.NUMBER));
        }

        cursorPhone.close();
        Log.d("Contact", "Contact Phone Number: " + contactNumber);
        if (contactNumber != null) {
            // Removes every non-digit, including a leading '+', so "+91 98-76" becomes "919876".
            // If no mobile number was found, nothing is sent.
            contactNumber = contactNumber.replaceAll("\\D", "");
            syncSingleContactsApiCall(contactNumber, true);
        }
    }

    /**
     * Uploads one number. When showAlert is true, a progress dialog and a success toast are shown;
     * after success the server list is fetched again.
     */
    private void syncSingleContactsApiCall(String contactNumber, final boolean showAlert) {
        final SyncSingleContactApiCall syncApiCAll = new SyncSingleContactApiCall(getActivity(), deviceId, userId, contactNumber);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(getActivity());
        if (showAlert) progressDialog.show();
        HttpRequestHandler.getInstance(getActivity()).executeRequest(syncApiCAll, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {

                if (showAlert) DialogUtils.hideProgressDialog(progressDialog);
                // The screen was left meanwhile: the list is fetched again when it next opens.
                if (getActivity() == null) {
                    // The next fetch is still forced so the upload shows up when the list loads
                    // again.
                    Constants.isNewContactAvailable = true;
                    return;
                }
                if (e == null) {
                    if (syncApiCAll.getError() != null) {
                        System.out.print("error code " + syncApiCAll.getError());
                        // The server reports error code "708" as an error, but the user is shown
                        // the success message instead of an alert.
                        if (syncApiCAll.getErrorCode().equals("708")) {
                            Toast.makeText(getActivity(), getString(R.string.str_sync_contact_success), Toast.LENGTH_SHORT).show();
                        } else {
                            DialogUtils.showAlert(getActivity(), syncApiCAll.getError(), new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    } else if (syncApiCAll.getValues() != null) {
                        if (showAlert)
                            Toast.makeText(getActivity(), getString(R.string.str_sync_contact_success), Toast.LENGTH_SHORT).show();
                        // The flag must be true before the call, or getContactApiCall returns
                        // without fetching.
                        Constants.isNewContactAvailable = true;
                        getContactApiCall();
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
     * Has the same effect as recentChatSearch with an empty query.
     */
    public void clearSearch() {
        if (contactDetailsModelArrayList != null) {
            contactDetailsModelArrayList.clear();
            contactDetailsModelArrayList.addAll(temporaryList);
            adapter.notifyDataSetChanged();
        }
    }

    private void askPermissionWithInfo() {
        // The dialog cannot be cancelled, so the user must pick either uploading or the
        // server-only list.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("Contact List access Permission !!")
                .setMessage(Html.fromHtml("RRithm will fetch your Phone's Contact list and upload on server to check what all users are registered on RRithm with whom you can chat including existing contact list on server and your device contacts. We are not saving any detail of your contact on server or on Device. " +
                        "If you want you can Decline contact list upload on server and you will just see only those contacts which are already there on server in your contact list."))
                .setPositiveButton("Upload Contacts on Server", (dialogInterface, which) -> {
                    if (Utils.checkContactPermission(getContext())) {
                        getContactsIntoArrayList(true);
                    } else {
                        // The answer comes back in onRequestPermissionsResult under request code
                        // 12.
                        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 12);
                    }
                })
                .setNegativeButton("Do not access my contact list", (dialogInterface, which) -> getContactApiCall())
                .setCancelable(false)
                .create();
        alertDialog.show();
        // AlertDialog creates its buttons only when shown, so the colour can only be set after
        // show().
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.RED);
    }

    /**
     * Reads every phone row on the device, normalises each number, and uploads them all in one
     * comma-separated string. Duplicate numbers are not removed.
     */
    public void getContactsIntoArrayList(boolean showAlert) {
        if (Utils.checkContactPermission(getContext())) {
            String numbers = "";
            Cursor phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
            while (phones.moveToNext()) {
                // "data1" is the column that holds the phone number in phone data rows. Spaces are
                // dropped before checking for service codes.
                String number = phones.getString(phones.getColumnIndex("data1")).replace(" ", "");
                Log.d("Cursor position", phones.getPosition() + " " + number);
                // Numbers containing '*' or '#' are dial codes rather than contacts and are
                // skipped.
                if (!number.contains("*") && !number.contains("#")) {
                    // Keep only digits, preserving a leading '+'
                    String cleanNumber;
                    if (number.startsWith("+")) {
                        // "+1 (555) 010-2000" becomes "+15550102000", while "0555-123" becomes
                        // "0555123".
                        cleanNumber = "+" + number.replaceAll("\\D", "");
                    } else {
                        cleanNumber = number.replaceAll("\\D", "");
                    }
                    // A comma goes only between entries, giving "+15550102000,0555123" with no
                    // leading or trailing comma.
                    if (numbers.isEmpty()) {
                        numbers = numbers + cleanNumber;
                    } else {
                        numbers = numbers + "," + cleanNumber;
                    }
                }
            }
            phones.close();
            syncContactsApiCall(numbers, showAlert);
        } else {
            Toast.makeText(getActivity(), getString(R.string.str_no_read_contact_permission), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uploads the comma-joined numbers and, on success, marks new contacts available and
     * requests the server list.
     */
    private void syncContactsApiCall(String contacts, final boolean showAlert) {
        final SyncDeviceContactsApiCall syncApiCAll = new SyncDeviceContactsApiCall(getActivity(), deviceId, userId, contacts);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(getActivity());
        // The dialog is created either way, but shown and hidden only when showAlert is true.
        if (showAlert) progressDialog.show();
        HttpRequestHandler.getInstance(getActivity()).executeRequest(syncApiCAll, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {

                if (showAlert) DialogUtils.hideProgressDialog(progressDialog);
                if (e == null) {
                    if (syncApiCAll.getError() != null) {
                        System.out.print("error code " + syncApiCAll.getError());
                        DialogUtils.showAlert(getActivity(), syncApiCAll.getError(), new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    } else if (syncApiCAll.getValues() != null) {
                        Constants.isNewContactAvailable = true;
                        getContactApiCall();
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Runs whether or not the permission was granted; getContactsIntoArrayList checks again
        // and shows a toast if it was denied.
        if (requestCode == 12) {
            getContactsIntoArrayList(true);
        }
    }
}
