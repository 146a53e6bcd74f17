/*
 * Builds a new chat group from the members passed in as "selectedMemberList". Members are shown in
 * a horizontal list, where they can be removed one by one or replaced by a new choice made in
 * CreateGroupActivity. A group picture is taken with the camera or picked from the gallery, then
 * cropped square with the Crop library, and imagePath follows each step. On Done, the group name,
 * the image and the creator's id joined with the member ids are sent as a multipart upload. A
 * reply without an error code sets Constants.isNewGroupAvailable and closes the screen.
 */
package com.zenvolin.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.zenvolin.adapter.SelectedMemberRecyclerAdapter;
import com.zenvolin.interfaces.MemberRemoveListener;
import com.zenvolin.model.ChatInboxModel;
import com.zenvolin.model.ContactModel;
import com.zenvolin.network.UploadFileTask;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;
import com.soundcloud.android.crop.Crop;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class AddGroupNameImageActivity extends BaseActivity implements MemberRemoveListener, View.OnClickListener {
    private Toolbar mToolbar;
    private TextView toolbarTitle;
    private EditText groupNameEt;
    private ImageView searchImage, profileImageView, addMoreMemberImage;
    private RecyclerView participantsRecyclerView;
    private Button doneButton;

    private ArrayList<ContactModel> participantsList;
    /**
     * The URI the camera writes into, or the URI of the gallery pick. It is kept in saved instance
     * state so a camera result can still find it after the activity is recreated.
     */
    private Uri mImageCaptureUri;
    /**
     * Local path of the chosen image, replaced after picking and again after a successful crop.
     * When it is empty, the upload sends an encoded empty string under "image".
     */
    private String imagePath = "";
    private CharSequence[] selectImageOptionsWithoutRemoveOption;

    private SelectedMemberRecyclerAdapter participantsAdapter;
    private String userId;
    /**
     * Distinct request codes used to route results in onActivityResult; cropping uses the
     * library's own Crop.REQUEST_CROP.
     */
    private static final int GALLERY_REQ = 42, CAMERA_REQ = 41, ADD_MORE_PARTICIPANTS = 43;
    private Hashtable<String, String> multipartParams;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the capture URI. Without it, the CAMERA_REQ branch would have no URI to read
        // the photo from after a recreation.
        if (savedInstanceState != null) {
            mImageCaptureUri = savedInstanceState.getParcelable("imageCaptureUri");
        }
        setContentView(R.layout.activity_add_group_name_image);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageCaptureUri", mImageCaptureUri);
    }

    @Override
    public void initUI() {
        mToolbar = findViewById(R.id.toolbar);
        // The adapter, onRemove, Done and the add-more intent all work on this one list object.
        participantsList = getIntent().getParcelableArrayListExtra("selectedMemberList");
        participantsRecyclerView = findViewById(R.id.group_participants_recyclerview);
        doneButton = findViewById(R.id.btn_done);
        profileImageView = findViewById(R.id.group_profile_image);
        addMoreMemberImage = findViewById(R.id.add_more_member_image);
        groupNameEt = findViewById(R.id.group_name_edit_text);
    }

    @Override
    public void initialiseListener() {
        setUpToolbar();
        doneButton.setOnClickListener(this);
        profileImageView.setOnClickListener(this);
        addMoreMemberImage.setOnClickListener(this);
        userId = SharedPreference.getStringPreference(this, "userId");
    }

    @Override
    public void setData() {
        setRecyclerAdapter();
    }

    private void setUpToolbar() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        searchImage = findViewById(R.id.toolbar_search);
        toolbarTitle.setText(getString(R.string.str_new_group));

        searchImage.setVisibility(View.GONE);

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
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        participantsRecyclerView.setLayoutManager(linearLayoutManager);
        participantsAdapter = new SelectedMemberRecyclerAdapter(this, participantsList, this, Constants.fromAddGroupNameImageActivity);
        participantsRecyclerView.setAdapter(participantsAdapter);

        // Posted, so the scroll runs after the list has been laid out and the last member can come
        // into view.
        participantsRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                participantsRecyclerView.smoothScrollToPosition(participantsAdapter.getItemCount());
            }
        });
    }

    @Override
    public void onRemove(int position) {
        // Removes the member at the given position and redraws the whole list; an empty list is
        // left alone.
        if (participantsList.size() > 0) {
            participantsList.remove(position);
            participantsAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_more_member_image:
                // Sends the current members under "ARRAY_LIST". A null list is replaced by an
                // empty one, so the extra is always present; the new choice returns under
                // ADD_MORE_PARTICIPANTS.
                Intent intent = new Intent(this, CreateGroupActivity.class);
                intent.putExtra("type", "ADD_MORE_PARTICIPANT");

                if (participantsList != null) {
                    intent.putParcelableArrayListExtra("ARRAY_LIST", participantsList);
                } else {
                    intent.putParcelableArrayListExtra("ARRAY_LIST", new ArrayList<ContactModel>());
                }

                startActivityForResult(intent, ADD_MORE_PARTICIPANTS);
                break;

            case R.id.btn_done:
                // The name is checked before the members, so an empty name is reported even when
                // no members are chosen either.
                String groupName = groupNameEt.getText().toString().trim();
                if (!groupName.isEmpty()) {
                    if (participantsList.size() > 0) {
                        // The creator's id comes first, then each member id after a comma: userId
                        // "10" with members "21" and "34" gives "10,21,34".
                        String participantsString = "" + userId;

                        for (int i = 0; i < participantsList.size(); i++) {
                            String contactId = participantsList.get(i).getUserId();
                            participantsString = participantsString + "," + contactId;
                        }

                        createGroupFromMultiPart(groupName, participantsString);

                    } else {
                        DialogUtils.showAlert(this, getString(R.string.str_select_participant));
                    }
                } else {
                    DialogUtils.showAlert(this, getString(R.string.str_enter_group_name));
                }
                break;

            case R.id.group_profile_image:
                // The chooser opens only when both the camera and the storage permission checks
                // pass; otherwise this click does nothing more here.
                if (Utils.checkCameraPermission(this) && Utils.checkWriteExternalStoragePermission(this)) {
                    selectImageFromCameraOrGallery();
                }
                break;
        }
    }


    private void selectImageFromCameraOrGallery() {
        // The click handler in selectImage matches the tapped item by comparing its text with
        // these same string resources, so the labels and the checks must stay in step.
        selectImageOptionsWithoutRemoveOption = new CharSequence[]{getString(R.string.takePhoto),
                getString(R.string.chooseFromGalary),
                getString(R.string.cancelOnSelectingImage)};

        selectImage(selectImageOptionsWithoutRemoveOption);
    }

    private void selectImage(final CharSequence[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add photo");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (items[which].equals(getString(R.string.takePhoto))) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    // The current time in milliseconds makes each capture file name different. The
                    // file sits in the external storage root and is exposed through the
                    // FileProvider authority "com.zenvolin.provider".
                    String fileName = System.currentTimeMillis() + "_sc.jpg";
                    File sdCardDirectory = Environment.getExternalStorageDirectory();
                    File image = new File(sdCardDirectory, fileName);
                    mImageCaptureUri = FileProvider.getUriForFile(AddGroupNameImageActivity.this, "com.zenvolin.provider", image);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                    startActivityForResult(takePictureIntent, CAMERA_REQ);

                } else if (items[which].equals(getString(R.string.chooseFromGalary))) {
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    galleryIntent.setType("image/*");
                    startActivityForResult(galleryIntent, GALLERY_REQ);

                } else if (!items[which].equals(getString(R.string.remove))
                        && items[which].equals(getString(R.string.cancelOnSelectingImage))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A gallery pick needs returned data, because the chosen URI arrives in it.
        if ((requestCode == GALLERY_REQ && resultCode == RESULT_OK) && (data != null)) {
            mImageCaptureUri = data.getData();

            imagePath = Utils.getImagePath(mImageCaptureUri, this).trim();
            beginCrop(mImageCaptureUri);
            System.out.println("Camera Image URI : " + mImageCaptureUri);
        } else if ((requestCode == CAMERA_REQ && resultCode == RESULT_OK)) {
            // The camera branch reads the URI stored before capture, since EXTRA_OUTPUT told the
            // camera to write there.
            imagePath = Utils.getImagePath(mImageCaptureUri, this).trim();
            beginCrop(mImageCaptureUri);
            System.out.println("Alex Camera Image URI : " + mImageCaptureUri);
        } else if (requestCode == Crop.REQUEST_CROP) {
            // Crop results go to handleCrop whatever their result code, so cancels and errors are
            // handled there.
            handleCrop(resultCode, data);

        } else if (resultCode == RESULT_OK && requestCode == ADD_MORE_PARTICIPANTS) {
            // The list is refilled in place, so the adapter keeps showing the same list object.
            ArrayList<ContactModel> selectedMemberList = data.getParcelableArrayListExtra("selectedMemberList");
            participantsList.clear();
            participantsList.addAll(selectedMemberList);
            participantsAdapter.notifyDataSetChanged();
        }
    }

    private void beginCrop(Uri source) {
        // The cropped image goes to a timestamped .png in the app cache, and asSquare forces a 1:1
        // crop.
        Uri destination = Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + ".png"));
        Crop.of(source, destination).asSquare().start(this);
    }

    private void handleCrop(int resultCode, Intent result) {
        // On success, the path switches to the cropped file, so the upload sends the crop. On a
        // cancel, the path from the pick or camera step stays as it was.
        if (resultCode == RESULT_OK) {
            imagePath = Utils.getImagePath(Crop.getOutput(result), this).trim();
            profileImageView.setImageURI(Crop.getOutput(result));

        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void setImageUriToImageView(Uri uri) {
        try {
            File file = new File(imagePath);
            // Integer division by 1024 truncates, so a 102399-byte file counts as 99 KB and is
            // shown without compressing.
            long fileSizeInKb = file.length() / 1024;

            Log.d("Image length ", "" + fileSizeInKb);

            if (fileSizeInKb < 100) {
                profileImageView.setImageURI(uri);
            } else {
                // Larger files are compressed, and imagePath moves to the compressed copy. Any
                // exception is printed and leaves imagePath unchanged.
                File compressedImageFile = new Compressor(this).compressToFile(file);
                profileImageView.setImageURI(Uri.fromFile(compressedImageFile));
                imagePath = compressedImageFile.getPath();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void createGroupFromMultiPart(String groupName, String participantsString) {
        if (Utils.isNetworkAvailable(this)) {
            multipartParams = new Hashtable<String, String>();
            // The user id is read again from preferences, and nothing is sent unless it is present
            // and non-empty.
            String userId = SharedPreference.getStringPreference(this, "userId");

            if (userId != null && !userId.isEmpty()) {
                // Every value is passed through Utils.encodeStr before it goes into the multipart
                // parameters.
                multipartParams.put("user_id", Utils.encodeStr(userId));
                multipartParams.put("group_name", Utils.encodeStr(groupName));
                if (imagePath != null && !imagePath.isEmpty()) {
                    multipartParams.put("image", Utils.encodeStr(imagePath));
                } else {
                    multipartParams.put("image", Utils.encodeStr(""));
                }
                multipartParams.put("members_user_ids", Utils.encodeStr(participantsString));

                UploadFileTask uploadFileTask = new UploadFileTask(this, "https://api.example/api/createAChatGroup", imagePath, multipartParams, "image", "image", new UploadFileTask.FileUploadListener() {
                    @Override
                    public void onComplete(String response) {
                        if (response != null) {

                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                // Success means the decoded error_code is null or empty; otherwise
                                // the decoded error_message is shown and the screen stays open.
                                if (Utils.decodeStr(jsonObject.optString("error_code")) == null ||
                                        Utils.decodeStr(jsonObject.optString("error_code")).isEmpty()) {

                                    Constants.isNewGroupAvailable = true;
                                    ChatInboxModel chatInboxModel = new ChatInboxModel();

                                    chatInboxModel.setChatGroupId(Utils.decodeStr(jsonObject.optString("chat_group_id")));
                                    chatInboxModel.setGroupName(Utils.decodeStr(jsonObject.optString("group_name")));
                                    // The decoded group_image is passed to Utils.decodeAESCrypt
                                    // together with the new group's id.
                                    chatInboxModel.setGroupImage(Utils.decodeAESCrypt(chatInboxModel.getChatGroupId(), Utils.decodeStr(jsonObject.optString("group_image"))));

                                    chatInboxModel.setGroupCreatedOn(Utils.decodeStr(jsonObject.optString("owner_user_id")));
                                    chatInboxModel.setUserId(Utils.decodeStr(jsonObject.optString("owner_name")));
                                    chatInboxModel.setMobileNum(Utils.decodeStr(jsonObject.optString("owner_profile_pic")));
                                    chatInboxModel.setName(Utils.decodeStr(jsonObject.optString("group_created_on")));

                                    // The screen closes after the flag is set; no result intent is
                                    // returned.
                                    finish();
                                } else {
                                    DialogUtils.showAlert(AddGroupNameImageActivity.this, "" + Utils.decodeStr(jsonObject.optString("error_message")));
                                }
                            } catch (JSONException e) {
                                // A reply that is not valid JSON ends in a toast, and the screen
                                // stays open.
                                e.printStackTrace();
                                Utils.showToast(AddGroupNameImageActivity.this, "Group could not be created");
                            }

                        } else {
                            Utils.showToast(AddGroupNameImageActivity.this, "response is null");
                        }
                    }
                });

                // The request starts here, and its reply comes back through onComplete above.
                uploadFileTask.execute();
            } else {
                DialogUtils.showAlert(this, getString(R.string.user_id_problem));
            }
        } else {
            // Without a network nothing is sent, and the user sees the no-network alert.
            DialogUtils.showAlert(this, getString(R.string.alert_no_network));
        }
    }
}
