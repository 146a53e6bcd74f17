/*
 * Lets the user pick inbox contacts or chat groups and forward one chat message to them as a
 * multipart upload. The message and its id come from the launching intent in initialiseListener,
 * which must run after initUI has found the views and before setData reads the message. setData
 * fills the shared contact list from the inbox request plus saved contacts, and looks up a local
 * copy of the message's file. The adapter reports picks through onMemberSelected. The Forward
 * button then splits the picks into user ids and group ids and sends them with a JSON description
 * of the message. On success the activity finishes with RESULT_OK.
 */
package com.zenvolin.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zenvolin.R;
import com.zenvolin.adapter.CreateGroupRecyclerAdapter;
import com.zenvolin.interfaces.MemberSelectorListener;
import com.zenvolin.model.ChatMessageModel;
import com.zenvolin.model.ContactModel;
import com.zenvolin.model.FileModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.MultiPartRequest;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetChatInboxApiCall;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatForwardMessageActivity extends BaseActivity implements View.OnClickListener, MemberSelectorListener
{
    private Toolbar mToolbar;
    private TextView mTitle;
    private ImageView mToolbarSearch;
    public RelativeLayout rlShowProfile;
    private ImageView ivProfilePic;
    private Button btSend;
    private RequestQueue mRequest;
    private RecyclerView rvRequest;
    private EditText etLocation;
    private RecyclerView rvLocationSuggestions;
    private Button addLocationBtn;
    /**
     * Copy of the adapter's current picks. onMemberSelected replaces it and onBackPressed clears
     * it; onClick reads it to build the target id lists.
     */
    private ArrayList<ContactModel> selectedMemberList;
    /**
     * Backing list handed to the adapter in setAdapter. It is refilled in place, never reassigned,
     * so the adapter keeps seeing the same list object.
     */
    private ArrayList<ContactModel> contactDetailsModelArrayList = new ArrayList<>();
    private String deviceId;
    private String userId;
    private Hashtable<String, String> multipartParams;
    /**
     * targetUserIds and targetGroupId hold comma-joined ids built in onClick, or "0" when that
     * side is empty. fileType and folderName are chosen in setData from the message's file type.
     */
    private String baseUrl, targetUserIds = "", targetGroupId = "", fileType = "image", folderName = "", fileName = "";
    private MultiPartRequest mMultiPartRequest;
    /**
     * Holds the attachment found by setData. When it stays empty, the message is forwarded with an
     * empty file_name and no uploaded file.
     */
    private ArrayList<FileModel> filess;
    private Timer timer;
    private int messageId;

    private CreateGroupRecyclerAdapter receivedRequestAdapter;

    private ChatMessageModel chatMessageModel;
    private TextView noContactListText;


    @Override
    public void initUI() {
        mToolbar = findViewById(R.id.toolbar);
        mTitle = findViewById(R.id.toolbar_title);
        mToolbarSearch = findViewById(R.id.toolbar_search);
        ivProfilePic = findViewById(R.id.iv_profile_pic);
        rvRequest = findViewById(R.id.rv_request);
        rlShowProfile = findViewById(R.id.rl_show_profile);
        etLocation = findViewById(R.id.et_location);
        btSend = findViewById(R.id.bt_send);
        rvLocationSuggestions = findViewById(R.id.rv_location_suggestion);
        addLocationBtn = findViewById(R.id.btn_add_location_btn);
        noContactListText = findViewById(R.id.no_contact_list_text);
    }

    @Override
    public void initialiseListener()
    {

        // The queue is created here and stopped in onDestroy.
        mRequest = Volley.newRequestQueue(this);
        Bundle extras = getIntent().getExtras();
        // Without extras, chatMessageModel stays null and the button keeps its layout text.
        if (extras != null) {
            messageId = extras.getInt("messageID");
            chatMessageModel = (ChatMessageModel) getIntent().getSerializableExtra("Chat_single_data");
            addLocationBtn.setText("Forward");
            mToolbarSearch.setVisibility(View.GONE);
        }
        filess = new ArrayList<>();

        ImageLoaderUtils.loadProfileImage(SharedPreference.getStringPreference(this,"profilePic"), ivProfilePic);

        userId = SharedPreference.getStringPreference(this, "userId");
        deviceId = SharedPreference.getStringPreference(this,"device_id");

        selectedMemberList = new ArrayList<>();
        btSend.setOnClickListener(this);
        addLocationBtn.setOnClickListener(this);
    }

    @Override
    public void onMemberSelected(ArrayList<ContactModel> selectedMemberList) {

        // An empty selection only hides the Forward button. The stored list is replaced only when
        // at least one member is picked.
        if(selectedMemberList.size() > 0) {
            this.selectedMemberList.clear();
            this.selectedMemberList.addAll(selectedMemberList);
            addLocationBtn.setVisibility(View.VISIBLE);
        } else {
            addLocationBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData()
    {
        mTitle.setText("Forward To");
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        setAdapter();
        getChatInboxListApiCall();

        // A local file is looked up only for message types 2 and 4. File types 1, 2 and 3 choose
        // the folder. Any other value keeps fileType "image" and an empty folderName.
        if(chatMessageModel != null && (chatMessageModel.getMessageType() == 2 || chatMessageModel.getMessageType() == 4)) {
            if(chatMessageModel.getFileType() == 1) {
                folderName = "image";
                fileType = "image";
            } else if(chatMessageModel.getFileType() == 2) {
                folderName = "video";
                fileType = "video";
            } else if(chatMessageModel.getFileType() == 3) {
                folderName = "audio";
                fileType = "audio";
            }

            try {
                String path =  chatMessageModel.getFile();
                if (path != null && !path.isEmpty()) {
                    // Keeps the text after the last slash, so "a/b/c.jpg" gives "c.jpg". A path
                    // with no slash gives lastIndexOf -1 plus 1, which is 0, so the whole path is
                    // kept.
                    fileName = path.substring(path.lastIndexOf("/") + 1);
                    // Both helpers create the folders when missing and return true on every path
                    // through their code.
                    if (checkMainRithmFile() && checkAudioFile(folderName)) {
                        File file;
                        // A nonzero timeToDeleteAfter means the file is read from the app's
                        // internal files directory. Otherwise it is read from
                        // ZenvoLin/<folderName> on external storage.
                        if(chatMessageModel.getTimeToDeleteAfter() != 0) {
                            file = new File(getFilesDir(), fileName);
                        } else {
                            file = new File(Environment.getExternalStorageDirectory() + File.separator + "ZenvoLin" + File.separator + folderName + File.separator + fileName);
                        }
                        // If no file exists at the chosen location, filess stays empty.
                        if(file.exists()) {
                            FileModel fileModel = new FileModel();
                            fileModel.setFile(file);
                            fileModel.setFileType(fileType);
                            filess.add(fileModel);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setAdapter() {


        LinearLayoutManager rrLayout = new LinearLayoutManager(this);
        // The adapter shares contactDetailsModelArrayList and reports picks back to this activity
        // through MemberSelectorListener.
        receivedRequestAdapter = new CreateGroupRecyclerAdapter(this, contactDetailsModelArrayList, this, 0, new ArrayList<ContactModel>());
        rvRequest.setLayoutManager(rrLayout);
        rvRequest.setAdapter(receivedRequestAdapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rv_select_memeber);
    }

    @Override
    protected void onDestroy()
    {
        // mRequest is created in initialiseListener. The null check covers the case where the
        // activity is destroyed before that runs.
        if (mRequest != null) {
            mRequest.stop();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            Utils.hideSoftKeyboard(this);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        if (id == R.id.btn_add_location_btn)
        {
            // The target ids are reset first, so ids from an earlier click never carry over.
            rlShowProfile.setVisibility(View.GONE);
            targetUserIds = "";
            targetGroupId = "";
            StringBuilder sbGrp = new StringBuilder();
            StringBuilder sb = new StringBuilder();

            // A chat group id of "0" marks a direct contact, whose user id is used; any other
            // value is a group id. For example, picks of user 5, user 7 and group 12 give "5,7,"
            // and "12,".
            for (int i = 0; i < selectedMemberList.size(); i++) {
                if(selectedMemberList.get(i).getChatGroupId().equals("0")) {
                    sb.append(selectedMemberList.get(i).getUserId() + ",");
                } else {
                    sbGrp.append(selectedMemberList.get(i).getChatGroupId() + ",");
                }
            }

            if(sb.length() > 0) {
                // Drops the trailing comma, so "5,7," becomes "5,7".
                targetUserIds = sb.toString().substring(0, sb.length() - 1);
            }

            if(sbGrp.length() > 0) {
                targetGroupId = sbGrp.toString().substring(0, sbGrp.length()-1);
            }

            // If nothing was picked, no request is sent.
            if (!targetGroupId.isEmpty() || !targetUserIds.isEmpty()) {

                // The empty side is sent as "0". For example, picking only group 12 sends target
                // user ids "0" and group ids "12".
                if(targetUserIds.isEmpty())
                    targetUserIds = "0";

                if(targetGroupId.isEmpty())
                    targetGroupId = "0";

                forwardMessageFromMultiPart(filess);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the profile panel is shown, back hides it and clears the picks instead of leaving
        // the activity.
        if (rlShowProfile.getVisibility() == View.VISIBLE) {
            rlShowProfile.setVisibility(View.GONE);
            selectedMemberList.clear();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    private void getChatInboxListApiCall() {
        // Without a network connection nothing is requested and the list stays as it is.
        if (Utils.isNetworkAvailable(this)) {

            final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
            progressDialog.show();

            final GetChatInboxApiCall chatInboxApiCall = new GetChatInboxApiCall(this,userId,
                    "", "", deviceId, 1);
            HttpRequestHandler.getInstance(this).executeRequest(
                    chatInboxApiCall, new ApiCall.OnApiCallCompleteListener()
                    {
                        @Override
                        public void onComplete(Exception e)
                        {
                            // The progress dialog is dismissed before any outcome is handled,
                            // whether it is success, an API error or an exception.
                            DialogUtils.hideProgressDialog(progressDialog);
                            if (e == null) {
                                if (chatInboxApiCall.getError() != null) {
                                    System.out.print("error code "+chatInboxApiCall.getError());
                                    DialogUtils.showAlert(ChatForwardMessageActivity.this,
                                            chatInboxApiCall.getError(), new Runnable() {
                                                @Override
                                                public void run() {
                                                }
                                            });
                                } else {
                                    // The list is cleared before refilling, so a repeat call does
                                    // not duplicate rows.
                                    contactDetailsModelArrayList.clear();
                                    ArrayList<ContactModel> contactList = chatInboxApiCall.getContactList();
                                    ArrayList<ContactModel> sharedContactList = SharedPreference.getContacts(ChatForwardMessageActivity.this);
                                    // The set collects only the user ids of direct inbox rows.
                                    // Group rows are not added, so they never block a saved
                                    // contact.
                                    Set<String> set = new HashSet<>();

                                    for (int i = 0; i < contactList.size(); i++) {
                                        if(contactList.get(i).getChatGroupId().equals("0")) {
                                            set.add(contactList.get(i).getUserId());
                                        }
                                    }
                                    contactDetailsModelArrayList.addAll(contactList);

                                    // Append saved contacts that are not already in the inbox list
                                    if (sharedContactList != null) {
                                        // A saved contact is appended only if its user id is not
                                        // already in the set. It is marked as a direct contact
                                        // ("0") and as in-contact ("1"). Adding its id to the set
                                        // also drops repeats within the saved list. For example,
                                        // an inbox with user 5 and saved contacts 5, 9, 9 adds a
                                        // single row for 9.
                                        for (int i = 0; i < sharedContactList.size(); i++) {
                                            String mobile = sharedContactList.get(i).getUserId();
                                            if (!set.contains(mobile)) {
                                                set.add(mobile);
                                                sharedContactList.get(i).setChatGroupId("0");
                                                sharedContactList.get(i).setIsInContact("1");
                                                contactDetailsModelArrayList.add((sharedContactList.get(i)));
                                            }
                                        }
                                    }

                                    // The adapter is refreshed only after the list is rebuilt.
                                    receivedRequestAdapter.notifyDataSetChanged();

                                    // The empty-list text reflects the merged list, not just the
                                    // inbox result.
                                    if (contactDetailsModelArrayList.size() > 0) {
                                        noContactListText.setVisibility(View.GONE);
                                    } else {
                                        noContactListText.setVisibility(View.VISIBLE);
                                    }
                                    set.clear();
                                }
                            } else {
                                Utils.handleError(e, ChatForwardMessageActivity.this, new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                                e.printStackTrace();
                            }
                        }
                    }, false);
        }
    }

    private void forwardMessageFromMultiPart(ArrayList<FileModel> fileModelArrayList) {
        if (Utils.isNetworkAvailable(this)) {
            multipartParams = new Hashtable<>();
            // The form fields and the URL are set only when a user id is stored.
            if (userId != null && !userId.isEmpty()) {
                multipartParams.put("user_id", Utils.encodeStr(userId));
                multipartParams.put("target_user_ids", Utils.encodeStr(targetUserIds));
                multipartParams.put("chat_group_ids", Utils.encodeStr(targetGroupId));

                // The array holds one object describing the original message. The message text,
                // latitude, longitude and location go through Utils.encodeAESCryptC with the
                // current user id as first argument. Ids, type and timestamp are sent as plain
                // strings.
                JSONArray jsonArray = new JSONArray();
                try {
                    JSONObject innerJson = new JSONObject();
                    innerJson.put("message_id", "" + chatMessageModel.getMessageId());
                    innerJson.put("user_id", "" + chatMessageModel.getUserId());
                    innerJson.put("message", Utils.encodeAESCryptC("" + userId, chatMessageModel.getMessage()));
                    // file_name names the first file in the list, which is the file uploaded under
                    // the "files" part. It is empty when there is no attachment.
                    if (fileModelArrayList.size() > 0)
                        innerJson.put("file_name", fileModelArrayList.get(0).getFile().getName());
                    else
                        innerJson.put("file_name", "");

                    innerJson.put("latitude", Utils.encodeAESCryptC("" + userId, "" + chatMessageModel.getLatitude()));
                    innerJson.put("longitude", Utils.encodeAESCryptC("" + userId, "" + chatMessageModel.getLongitude()));
                    innerJson.put("location",  Utils.encodeAESCryptC("" + userId, chatMessageModel.getLocation()));

                    innerJson.put("message_type", ""+chatMessageModel.getMessageType());
                    innerJson.put("created_on", ""+ chatMessageModel.getCreatedOn());

                    // The object is added only after every field was put, so an exception in the
                    // block leaves the array empty.
                    jsonArray.put(innerJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The whole array is serialized and then encoded as a single form field.
                multipartParams.put("messages", Utils.encodeStr(jsonArray.toString()));

                baseUrl = "https://chat.example/api/forwardMessages";
            }

            // Files in fileModelArrayList are uploaded under the part name "files", together with
            // the encoded form fields.
            MultiPartRequest multiPartRequest = new MultiPartRequest(this, baseUrl, fileModelArrayList, multipartParams, "files",
                    new MultiPartRequest.MultiFileUploadListener() {
                        @Override
                        public void onComplete(String result) {
                            if (result != null) {
                                try {
                                    // The recent-chat flag is set for any non-null response,
                                    // before the response is parsed.
                                    Constants.isNewRecentChatAvailable = true;
                                    System.out.println("====Send Messge=====" + result);
                                    // The response is read as a JSON array whose first object
                                    // holds the outcome. If error_code is present, the decoded
                                    // error_message is shown. Otherwise a decoded status of
                                    // "success" closes the screen with RESULT_OK, and any other
                                    // status shows a failure toast. A parse error is only printed.
                                    JSONObject jsonObject = new JSONArray(result).getJSONObject(0);
                                    if (jsonObject.has("error_code")) {
                                        DialogUtils.showAlert(ChatForwardMessageActivity.this, "" + Utils.decodeStr(jsonObject.optString("error_message")));
                                    } else if (Utils.decodeStr(jsonObject.optString("status")).equals("success")) {
                                        Utils.showToast(ChatForwardMessageActivity.this, "Message forwarded");

                                        Utils.hideSoftKeyboard(ChatForwardMessageActivity.this);

                                        setResult(RESULT_OK);
                                        finish();
                                    } else {
                                        Utils.showToast(ChatForwardMessageActivity.this, "Message forwarding failed");
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // A null result means no response body was received, so a generic
                                // toast is shown.
                                Utils.showToast(ChatForwardMessageActivity.this, "Something went wrong");
                            }
                        }
                    });
            multiPartRequest.execute();
        } else {
            // Without a network connection the user is alerted and nothing is sent.
            DialogUtils.showAlert(ChatForwardMessageActivity.this, getString(R.string.alert_no_network));
        }
    }


    /**
     * Makes sure the ZenvoLin folder exists on external storage. It returns true whether the
     * folder already existed or was just created. If mkdirs fails, it tries once more and still
     * returns true.
     */
    private boolean checkMainRithmFile() {
        boolean folder_main = false;
        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "ZenvoLin");
        if (!f.exists()) {
            folder_main = f.mkdirs();
        } else {
            folder_main = true;
        }
        if (folder_main) {
            return folder_main;
        } else {
            f.mkdirs();
            return true;
        }
    }

    /**
     * Works like checkMainRithmFile, but for the ZenvoLin subfolder named by root. With an empty
     * root, the path is the ZenvoLin folder itself.
     */
    private boolean checkAudioFile(String root) {
        boolean folder_main = false;
        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "ZenvoLin" + File.separator + root);
        if (!f.exists()) {
            folder_main = f.mkdirs();
        } else {
            folder_main = true;
        }
        if (folder_main) {
            return folder_main;
        } else {
            f.mkdirs();
            return true;
        }
    }

}
