package com.zenvolin.network.apicall;

import android.content.Context;
import android.util.Base64;

import com.zenvolin.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves the user's profile (sign-up completion or edit). A success reply carries the same fields as
 * a USER_SIGN_IN reply, so SignInApiCall reads it: getValues is the saved profile, null after an
 * error reply.
 */
public class UpdateProfileApiCall extends SignInApiCall {

    private final String userId, name, userName, title, emailId, password, imagePath;

    /**
     * @param password  plain password; sent AES-encrypted with the user id, "" to leave it unset
     * @param imagePath local file of the new picture; null or "" keeps the current picture
     */
    public UpdateProfileApiCall(Context context, String userId, String name, String userName, String title,
                                String emailId, String password, String imagePath) {
        super(context, "", "", "", "", "");
        this.userId = userId;
        this.name = name;
        this.userName = userName;
        this.title = title;
        this.emailId = emailId;
        this.password = password;
        this.imagePath = imagePath;
    }

    @Override
    public Object getRequest() {
        JSONObject params = new JSONObject();
        try {
            params.put("REQUEST_TYPE_SENT", Utils.encodeStr("USER_UPDATE_PROFILE"));
            params.put("user_id", Utils.encodeStr(userId));
            params.put("name", Utils.encodeStr(name));
            params.put("user_name", Utils.encodeStr(userName));
            params.put("title", Utils.encodeStr(title));
            params.put("email_id", Utils.encodeStr(emailId));
            params.put("password", Utils.encodeStr(Utils.encodeAESCrypt(userId, password)));
            params.put("profile_pic", Utils.encodeStr(readImageBase64()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Base64 (no wraps) of the picture file's bytes, or "" when there is no new picture.
     */
    private String readImageBase64() {
        if (imagePath == null || imagePath.isEmpty()) {
            return "";
        }
        File file = new File(imagePath);
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
