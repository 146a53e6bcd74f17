/*
 * Shows one chat group's details: its name, image, creator, creation date and participant list,
 * all fetched from the server when the screen opens. The group admin can rename the group or
 * replace its image; a new image comes from the camera or gallery, is cropped square and uploaded
 * as a multipart request. A user can exit a group they belong to or delete one they do not, and
 * can add a participant's number to the device contacts, which then syncs that contact with the
 * server. initUI must run before initialiseListener and setData, because both use the views it
 * looks up. The shared state is the group id, the picked image path and the member list, which is
 * the same list the recycler adapter displays.
 */
package com.zenvolin.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.method.KeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.adapter.GroupAdminRecyclerAdapter;
import com.zenvolin.model.ContactModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.UploadFileTask;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.ChatAddRemoveMemberFromGroupApi;
import com.zenvolin.network.apicall.ChatDeleteHistoryApiCall;
import com.zenvolin.network.apicall.ChatGetGroupDetailsApiCall;
import com.zenvolin.network.apicall.SyncSingleContactApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.L;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONObject;

/**
 * One onClick switch handles every view click registered in initialiseListener, told apart by view
 * id.
 */
public class GroupAdminActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView participantRecyclerView;
    private ImageView groupProfilePic;
    private EditText groupName;
    private TextView groupCreatedBy, tvDeleteGroup, tvExitGroup, createdDate;
    private ImageView ivEdit, ivCamera;
    private GroupAdminRecyclerAdapter groupAdminRecyclerAdapter;
    private TextView toolbarTitle;
    private TextView participateCountText;
    /**
     * The name field's original key listener, kept so it can be put back; setting the listener to
     * null makes the field read-only.
     */
    private KeyListener groupNameKeyListener;
    private Toolbar mToolbar;
    /**
     * Stays "0" until setData reads the intent extra, and is sent in every group API call.
     */
    private String chatGroupId = "0";
    /**
     * The adapter is given this same list instance, which is only cleared and refilled and never
     * reassigned, so notifyDataSetChanged shows its changes.
     */
    private ArrayList<ContactModel> groupInfoArrayList = new ArrayList<ContactModel>();
    /**
     * true means the name is locked and the next edit tap unlocks it; false means the next tap
     * saves it.
     */
    private Boolean isEditable = true;
    /**
     * Group details from the last successful group-info call, null until it returns; the picture
     * preview falls back to an empty URL.
     */
    private ContactModel contactModel;
    /**
     * Local path of the picked or cropped image, empty until one is chosen; it is sent on every
     * update, including name-only saves.
     */
    private String imagePath = "";
    private String userId;
    private String deviceId;
    /**
     * Request codes that onActivityResult uses to tell results apart, along with
     * Crop.REQUEST_CROP, 14 and PICK_CONTACT.
     */
    private static final int GALLERY_REQ = 42;
    private static final int CAMERA_REQ = 41;
    /**
     * "1" means the current user is a member, which shows Exit; any other value shows Delete.
     */
    private String isMemberGroup = "1";
    private CharSequence[] selectImageOptionsWithoutRemoveOption;
    private Hashtable<String, String> multipartParams;
    private ImageView searchImage;
    /**
     * Camera output target, or the URI the gallery returned; it is saved in instance state so it
     * survives recreation while the camera is open.
     */
    private Uri mImageCaptureUri;
    /**
     * Starts false and is decided while scanning the member list in callApiGroupInfo.
     */
    private boolean isGroupAdmin;
    private int PICK_CONTACT = 20;
    private String addContactTargetUserId = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_admin);
        if (savedInstanceState != null) {
            // Restores the camera URI saved in onSaveInstanceState, so a CAMERA_REQ result can
            // still be cropped after the activity is recreated.
            mImageCaptureUri = savedInstanceState.getParcelable("imageCaptureUri");
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one read back in onCreate.
        outState.putParcelable("imageCaptureUri", mImageCaptureUri);
    }

    @Override
    public void initUI() {
        mToolbar = findViewById(R.id.toolbar);
        participantRecyclerView = findViewById(R.id.group_admin_participants_recyclerview);
        groupProfilePic = findViewById(R.id.group_admin_profile_image);
        groupName = findViewById(R.id.group_admin_profile_name);
        groupCreatedBy = findViewById(R.id.tv_group_created_by);
        tvDeleteGroup = findViewById(R.id.tv_delete_group);
        tvExitGroup = findViewById(R.id.tv_exit_group);
        ivEdit = findViewById(R.id.iv_edit);
        ivCamera = findViewById(R.id.iv_camera);
        participateCountText = findViewById(R.id.participant_text);
        // Captured here, before setData nulls the listener; reading it any later would store null
        // and the field could never be made editable again.
        groupNameKeyListener = groupName.getKeyListener();
        createdDate = findViewById(R.id.create_date);

    }

    @Override
    public void initialiseListener() {
        // userId decides admin status, fills the update request and is compared against member
        // ids; if it is missing, the update call sends no parameters.
        userId = SharedPreference.getStringPreference(this, "userId");
        deviceId = SharedPreference.getStringPreference(this, "device_id");
        groupProfilePic.setOnClickListener(this);
        tvDeleteGroup.setOnClickListener(this);
        tvExitGroup.setOnClickListener(this);
        ivCamera.setOnClickListener(this);
        ivEdit.setOnClickListener(this);
        // Needs mToolbar from initUI, so it only works after initUI has run.
        setUpToolbar();

    }

    @Override
    public void setData() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Both values are strings taken from the intent extras.
            chatGroupId = b.getString("targetGroupId");
            isMemberGroup = b.getString("isMemberOfGroup");
            // The name starts read-only; only the edit toggle restores typing.
            groupName.setKeyListener(null);
            // The fetch is asynchronous, so the buttons below are set at once and the details fill
            // in when the callback returns.
            callApiGroupInfo();
            if (isMemberGroup.equals("1")) {
                tvDeleteGroup.setVisibility(View.GONE);
                tvExitGroup.setVisibility(View.VISIBLE);
            } else {
                tvDeleteGroup.setVisibility(View.VISIBLE);
                tvExitGroup.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.group_admin_profile_image:
                // open the group image in full screen
                String imageUrl = contactModel != null ? contactModel.getProfilePic() : "";
                Intent intent = new Intent(GroupAdminActivity.this, ImageViewActivity.class);
                intent.putExtra("ImageUrl", imageUrl);
                intent.putExtra("Title", "Preview");
                intent.putExtra("type", "GROUP_IMAGE");
                startActivity(intent);
                break;
            case R.id.iv_edit:
                // First tap shows the tick, unlocks the field and puts the cursor at the end of
                // the text. The second tap locks it again and sends an update with mode "0", which
                // sends the current text and any earlier imagePath.
                if (isEditable) {
                    ivEdit.setImageResource(R.drawable.tick);
                    groupName.setKeyListener(groupNameKeyListener);
                    groupName.setSelection(groupName.getText().toString().length());
                    groupName.requestFocus();
                    isEditable = false;
                } else {
                    ivEdit.setImageResource(R.drawable.edit_black);
                    groupName.setKeyListener(null);
                    isEditable = true;
                    callApiUpdateGroupInfo("0");
                }
                break;
            case R.id.iv_camera:
                // The picker opens only when both permission checks return true.
                if (Utils.checkCameraPermission(this) && Utils.checkWriteExternalStoragePermission(this)) {
                    selectImageFromCameraOrGallery();
                }
                break;
            case R.id.tv_delete_group:
                // The delete call runs only from the confirm button; the cancel runnable does
                // nothing.
                DialogUtils.showCustomAlert(GroupAdminActivity.this, getString(R.string.str_delete_group)
                        , getString(R.string.are_you_sure_want_to_delete_group), getString(R.string.ok)
                        , getString(R.string.cancel), new Runnable() {
                            @Override
                            public void run() {
                                callApiDeleteChat(chatGroupId);
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {

                            }
                        }, true);
                break;
            case R.id.tv_exit_group:
                // Exiting removes the current user, whose id is read again from preferences;
                // non-members get an alert instead.
                if (isMemberGroup.equals("1")) {
                    DialogUtils.showCustomAlert(GroupAdminActivity.this, getString(R.string.str_exit_group)
                            , getString(R.string.are_you_sure_want_to_exit_group), getString(R.string.ok)
                            , getString(R.string.cancel), new Runnable() {
                                @Override
                                public void run() {
                                    callApiRemoveParticipant(SharedPreference.getStringPreference(GroupAdminActivity.this, "userId"));
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {

                                }
                            }, true);
                } else {
                    DialogUtils.showAlert(GroupAdminActivity.this, getString(R.string.str_no_member_group));
                }
                break;
        }

    }

    private void setUpToolbar() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        searchImage = findViewById(R.id.toolbar_search);
        // The shared toolbar layout has a search icon, and this screen hides it.
        searchImage.setVisibility(View.GONE);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // Up navigation goes through onBackPressed, so it also sets RESULT_OK.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * A new adapter is built on each call with the admin flag as it stands, so the flag must be
     * settled first.
     */
    private void setRecyclerAdapter(Boolean isGroupAdmin) {
        participantRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        groupAdminRecyclerAdapter = new GroupAdminRecyclerAdapter(this, groupInfoArrayList, isGroupAdmin, chatGroupId);
        participantRecyclerView.setAdapter(groupAdminRecyclerAdapter);
    }


    private void selectImageFromCameraOrGallery() {
        // Three choices: camera, gallery and cancel.
        selectImageOptionsWithoutRemoveOption = new CharSequence[]{getString(R.string.takePhoto),
                getString(R.string.chooseFromGalary), getString(R.string.cancelOnSelectingImage)};
        selectImage(selectImageOptionsWithoutRemoveOption);

    }

    /**
     * The chosen row is matched by its label text rather than by its index, so the labels here
     * must equal those built in selectImageFromCameraOrGallery.
     */
    private void selectImage(final CharSequence[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add photo");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int item) {
                if (items[item].equals(getString(R.string.takePhoto))) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Gives a unique name such as <millis>_sc.jpg in external storage root.
                    String fileName = System.currentTimeMillis() + "_sc.jpg";
                    File file = new File(Environment.getExternalStorageDirectory(), fileName);
                    // FileProvider throws if no provider with this authority is declared or if the
                    // file lies outside the provider's configured paths.
                    mImageCaptureUri = FileProvider.getUriForFile(GroupAdminActivity.this, "com.zenvolin.provider", file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                    startActivityForResult(intent, CAMERA_REQ);

                } else if (items[item].equals(getString(R.string.chooseFromGalary))) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(intent, GALLERY_REQ);

                } else if (!items[item].equals(getString(R.string.remove))
                        && items[item].equals(getString(R.string.cancelOnSelectingImage))) {
                    dialogInterface.dismiss();
                }
            }
        });
        builder.show();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: the returned URI replaces mImageCaptureUri and is resolved to a path,
        // then cropping starts.
        if (requestCode == GALLERY_REQ && resultCode == RESULT_OK && data != null) {
            mImageCaptureUri = data.getData();
            imagePath = Utils.getImagePath(mImageCaptureUri, this).trim();
            beginCrop(mImageCaptureUri);
            System.out.println("Camera Image URI : " + mImageCaptureUri);
        } else if (requestCode == CAMERA_REQ && resultCode == RESULT_OK) {
            imagePath = Utils.getImagePath(mImageCaptureUri, this).trim();
            beginCrop(mImageCaptureUri);
            System.out.println("Alex Camera Image URI : " + mImageCaptureUri);
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, data);
        } else if (requestCode == 14 && resultCode == RESULT_OK) {
            groupInfoArrayList.clear();
            ArrayList<ContactModel> contactModels = data.getParcelableArrayListExtra("ARRAY_LIST");
            groupInfoArrayList.addAll(contactModels);
            groupInfoArrayList.add(0, groupInfoArrayList.get(0));
            groupAdminRecyclerAdapter.notifyDataSetChanged();
            int participantCount = groupInfoArrayList.size() - 1;
            setParticipantCount(participantCount);

        } else if (resultCode == RESULT_OK && requestCode == PICK_CONTACT) {
            try {
                retrieveContactNumber(data.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Two queries: the first resolves the picked contact to its _ID, and the second finds that
     * contact's mobile number.
     */
    private void retrieveContactNumber(Uri contactData) {
        // Retrieve the contact's ID, then its mobile phone number
        Cursor contactCursor = getContentResolver().query(contactData, new String[]{ContactsContract.Contacts._ID}, null, null, null);
        String contactId = "";
        if (contactCursor.moveToFirst()) {
            contactId = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts._ID));
        }
        contactCursor.close();

        // Log the contact ID (this will help verify that the contact is being retrieved correctly)
        Log.d("Contact", "Contact ID: " + contactId);

        // The contact id goes in through the placeholder and the mobile type is a literal, so only
        // mobile numbers match, and only the first row is used.
        Cursor phoneNumberCursor = getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND " + ContactsContract.CommonDataKinds.Phone.TYPE + " = " + ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
                new String[]{contactId},
                null);

        String phoneNumber = null;
        if (phoneNumberCursor.moveToFirst()) {
            phoneNumber = phoneNumberCursor.getString(phoneNumberCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        }
        phoneNumberCursor.close();

        // Log the phone number
        Log.d("Contact", "Contact Phone Number: " + phoneNumber);

        // No mobile number means no sync. Otherwise non-digits are stripped, so "+1 (555)
        // 010-2000" becomes "15550102000".
        if (phoneNumber != null) {
            syncSingleContactsApiCall(phoneNumber.replaceAll("\\D", ""), true);
        }
    }

    /**
     * On success, every member whose userId equals the returned contact's userId is flagged as in
     * contact and the list is redrawn.
     */
    private void syncSingleContactsApiCall(String phoneNumber, boolean shouldShowProgress) {
        SyncSingleContactApiCall syncApiCAll = new SyncSingleContactApiCall(this, deviceId, userId, phoneNumber);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        if (shouldShowProgress) {
            progressDialog.show();
        }
        HttpRequestHandler.getInstance(this).executeRequest(syncApiCAll,
                new ApiCall.OnApiCallCompleteListener() {
                    @Override
                    public void onComplete(Exception e) {
                        // The progress dialog is hidden only if it was shown, using the same flag.
                        if (shouldShowProgress) {
                            DialogUtils.hideProgressDialog(progressDialog);
                        }
                        if (e == null) {
                            if (syncApiCAll.getError() != null) {
                                System.out.print("error code " + syncApiCAll.getError());
                                DialogUtils.showAlert(GroupAdminActivity.this, syncApiCAll.getError(), new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            } else {
                                ContactModel contactModel = syncApiCAll.getValues();
                                if (contactModel != null && groupInfoArrayList != null) {
                                    for (int i = 0; i < groupInfoArrayList.size(); i++) {
                                        // All matching entries are flagged, which covers the
                                        // duplicated first entry after a request-14 result.
                                        if (contactModel.getUserId().equals(groupInfoArrayList.get(i).getUserId())) {
                                            groupInfoArrayList.get(i).setIsInContact("1");
                                        }
                                    }
                                    if (groupAdminRecyclerAdapter != null) {
                                        groupAdminRecyclerAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } else {
                            Utils.handleError(e, GroupAdminActivity.this, new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                            e.printStackTrace();
                        }
                    }
                }
                , false
        );
    }

    /**
     * Crops into a new <millis>.png in the app cache, forced square; the result comes back with
     * Crop.REQUEST_CROP.
     */
    private void beginCrop(Uri sourceUri) {
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + ".png"));
        Crop.of(sourceUri, destinationUri).asSquare().start(this);
    }

    private void handleCrop(int resultCode, Intent result) {
        // On success the cropped file's path replaces imagePath and the upload runs with mode "1".
        // A cancelled crop does nothing.
        if (resultCode == RESULT_OK) {
            imagePath = Utils.getImagePath(Crop.getOutput(result), this).trim();
            String ownerImageUpdateMode = "1";
            callApiUpdateGroupInfo(ownerImageUpdateMode);
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * ownerImageUpdateMode is "0" when saving the name and "1" after a crop. If userId is null or
     * empty, url stays null and no parameters are added.
     */
    private void callApiUpdateGroupInfo(final String ownerImageUpdateMode) {
        // multipart api call
        String url = null;
        multipartParams = new Hashtable<String, String>();
        if (userId != null && !userId.isEmpty()) {
            multipartParams.put("user_id", Utils.encodeStr(userId));
            multipartParams.put("chat_group_id", Utils.encodeStr(chatGroupId));
            multipartParams.put("group_name", Utils.encodeStr(groupName.getText().toString().trim()));
            // Every value goes through Utils.encodeStr before it is sent.
            multipartParams.put("image", Utils.encodeStr(imagePath));
            multipartParams.put("group_image_update_mode", Utils.encodeStr(ownerImageUpdateMode));
            url = "https://app.server.example/api/updateAChatGroup";
            L.d("MessageBaseUrl", url);
        }
        UploadFileTask uploadFileTask = new UploadFileTask(this, url, imagePath, multipartParams, "image", "image",
                new UploadFileTask.FileUploadListener() {
                    @Override
                    public void onComplete(String string) {
                        Utils.hideSoftKeyboard(GroupAdminActivity.this);
                        // A null response shows a toast. Otherwise a missing error_code comes back
                        // from optString as empty, which counts as success.
                        if (string != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                String errorCode = Utils.decodeStr(jsonObject.optString("error_code"));
                                if (errorCode == null || errorCode.isEmpty()) {
                                    // A local model built from the response, separate from the
                                    // contactModel field; only the header views and the toolbar
                                    // title are updated from it.
                                    ContactModel contactModel = new ContactModel();
                                    contactModel.setChatGroupId(Utils.decodeStr(jsonObject.optString("chat_group_id")));
                                    contactModel.setName(Utils.decodeStr(jsonObject.optString("name")));
                                    // The image and creator name are passed through
                                    // Utils.decodeAESCrypt, with the group id and the creator id
                                    // as their first arguments.
                                    contactModel.setProfilePic(Utils.decodeAESCrypt(contactModel.getChatGroupId(), Utils.decodeStr(jsonObject.optString("image"))));
                                    contactModel.setCreatedOn(Utils.decodeStr(jsonObject.optString("created_on")));
                                    contactModel.setCreatorUserId(Utils.decodeStr(jsonObject.optString("creator_user_id")));
                                    contactModel.setCreatorUserName(Utils.decodeAESCrypt(contactModel.getCreatorUserId(), Utils.decodeStr(jsonObject.optString("creator_name"))));
                                    groupName.setText(contactModel.getName());
                                    ImageLoaderUtils.loadGroupImage(contactModel.getProfilePic(), groupProfilePic);
                                    groupCreatedBy.setText("Created By " + contactModel.getCreatorUserName());
                                    createdDate.setText(Utils.getDateTime(contactModel.getCreatedOn()));
                                    toolbarTitle.setText(contactModel.getName());
                                } else {
                                    String errorMessage = Utils.decodeStr(jsonObject.optString("error_message"));
                                    DialogUtils.showAlert(GroupAdminActivity.this, "" + errorMessage);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Utils.showToast(GroupAdminActivity.this, "Group could not be updated");
                            }

                        } else {
                            Utils.showToast(GroupAdminActivity.this, "response is null");
                        }

                    }
                });

        uploadFileTask.execute();
    }

    /**
     * When the server reports success, result code 15 is set and the screen finishes; a false
     * status does nothing.
     */
    private void callApiDeleteChat(String chatGroupId) {
        final ChatDeleteHistoryApiCall chatDeleteHistoryCall = new ChatDeleteHistoryApiCall(GroupAdminActivity.this, "0", chatGroupId);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(GroupAdminActivity.this);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(chatDeleteHistoryCall,
                new ApiCall.OnApiCallCompleteListener() {
                    @Override
                    public void onComplete(Exception e) {
                        DialogUtils.hideProgressDialog(progressDialog);
                        if (e == null) {
                            if (chatDeleteHistoryCall.getError() != null) {
                                System.out.print(" " + chatDeleteHistoryCall.getError());
                                DialogUtils.showAlert(GroupAdminActivity.this, chatDeleteHistoryCall.getError(), new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            } else {
                                if (chatDeleteHistoryCall.getStatus()) {
                                    Intent data = new Intent();
                                    setResult(15, data);
                                    Utils.showToast(GroupAdminActivity.this, "You have deleted the group");
                                    finish();
                                }
                            }
                        } else {
                            Utils.handleError(e, GroupAdminActivity.this, new Runnable() {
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
     * Used here only for leaving the group, with the current user's id.
     */
    private void callApiRemoveParticipant(String userId) {
        final ChatAddRemoveMemberFromGroupApi chatRemoveMemberFromGroupApi = new ChatAddRemoveMemberFromGroupApi(GroupAdminActivity.this, chatGroupId, userId);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(GroupAdminActivity.this);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(chatRemoveMemberFromGroupApi,
                new ApiCall.OnApiCallCompleteListener() {
                    @Override
                    public void onComplete(Exception e) {
                        DialogUtils.hideProgressDialog(progressDialog);
                        if (e == null) {
                            if (chatRemoveMemberFromGroupApi.getError() != null) {
                                System.out.print("error code " + chatRemoveMemberFromGroupApi.getError());
                                DialogUtils.showAlert(GroupAdminActivity.this, chatRemoveMemberFromGroupApi.getError(), new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            } else {
                                // Same ending as delete: result code 15, a toast, then finish.
                                if (chatRemoveMemberFromGroupApi.getStatus()) {
                                    Intent data = new Intent();
                                    setResult(15, data);
                                    Utils.showToast(GroupAdminActivity.this, "You left the group");
                                    finish();
                                }
                            }
                        } else {
                            Utils.handleError(e, GroupAdminActivity.this, new Runnable() {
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
    public void onBackPressed() {
        // Set before super, so the caller sees RESULT_OK unless delete or exit have already set 15
        // and finished.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Loads group details, decides whether the current user is an admin and rebuilds the
     * participant list.
     */
    private void callApiGroupInfo() {
        final ChatGetGroupDetailsApiCall getGroupDetailsApi = new ChatGetGroupDetailsApiCall(GroupAdminActivity.this, chatGroupId);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(GroupAdminActivity.this);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(getGroupDetailsApi,
                new ApiCall.OnApiCallCompleteListener() {
                    @Override
                    public void onComplete(Exception e) {
                        DialogUtils.hideProgressDialog(progressDialog);
                        if (e == null) {
                            if (getGroupDetailsApi.getError() != null) {
                                System.out.print("error code " + getGroupDetailsApi.getError());
                                DialogUtils.showAlert(GroupAdminActivity.this, getGroupDetailsApi.getError(), new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            } else {
                                contactModel = getGroupDetailsApi.getValue();
                                ArrayList<ContactModel> infoArrayList = contactModel.getGroupMemberList();
                                for (int i = 0; i < infoArrayList.size(); i++) {
                                    // Once isGroupAdmin is true, later admin entries are skipped.
                                    // For admins [A, B] where B is the user, A hides the edit
                                    // icons, then B still finds the flag false, matches and shows
                                    // them.
                                    if (infoArrayList.get(i).getGroupAdmin()) {//group admin
                                        if (!isGroupAdmin) {
                                            if (userId.equals(infoArrayList.get(i).getUserId())) {
                                                isGroupAdmin = true;
                                                ivCamera.setVisibility(View.VISIBLE);
                                                ivEdit.setVisibility(View.VISIBLE);
                                            } else {
                                                isGroupAdmin = false;
                                                ivCamera.setVisibility(View.GONE);
                                                ivEdit.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                    // The current user's own entry is always flagged as in
                                    // contact.
                                    if (userId.equals(infoArrayList.get(i).getUserId())) {
                                        infoArrayList.get(i).setIsInContact("1");
                                    }
                                }
                                // Counts the full list; the request-14 path instead subtracts one
                                // for the duplicated entry.
                                participateCountText.setText(getString(R.string.participants) + " (" + infoArrayList.size() + ")");
                                ImageLoaderUtils.loadGroupImage(contactModel.getProfilePic(), groupProfilePic);
                                if (contactModel != null) {
                                    groupName.setText(contactModel.getName());
                                    ImageLoaderUtils.loadGroupImage(contactModel.getProfilePic(), groupProfilePic);
                                    groupCreatedBy.setText("Created By " + contactModel.getCreatorUserName());
                                    createdDate.setText(Utils.getDateTime(contactModel.getCreatedOn()));
                                    // The list is refilled before the adapter is built, so the new
                                    // adapter shows these members with the final admin flag.
                                    groupInfoArrayList.clear();
                                    groupInfoArrayList.addAll(contactModel.getGroupMemberList());
                                    toolbarTitle.setText(contactModel.getName());
                                    setRecyclerAdapter(isGroupAdmin);
                                }
                            }
                        } else {
                            Utils.handleError(e, GroupAdminActivity.this, new Runnable() {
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
     * Shows the participants label followed by the count in parentheses, for example "(4)" for 4.
     */
    public void setParticipantCount(int participantCount) {
        participateCountText.setText(getString(R.string.participants) + " (" + participantCount + ")");
    }

    /**
     * Opens the contacts insert screen filled with the number. Its PICK_CONTACT result leads to
     * retrieveContactNumber and then a single-contact sync.
     */
    public void callAddContactIntent(String userId, String phoneNumber) {
        this.addContactTargetUserId = userId;
        Intent i = new Intent(Intent.ACTION_INSERT);
        i.setType(ContactsContract.Contacts.CONTENT_TYPE);
        i.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);
        // Build.VERSION.SDK is a string, parsed here; above level 14 the extra asks the contacts
        // app to return here once the contact is saved.
        if (Integer.valueOf(Build.VERSION.SDK) > 14) {
            i.putExtra("finishActivityOnSaveCompleted", true);
        }
        startActivityForResult(i, PICK_CONTACT);
    }
}
