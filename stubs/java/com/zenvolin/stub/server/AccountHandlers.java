/*
 * Stand-in for the app's server: the account request types (sign-up by OTP, sign-in, profile,
 * password, sign-out, contact us, device token, the user's categories).
 */
package com.zenvolin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Handlers of the USER_* request types, on the server's Store. Field names and which values are
 * AES-encrypted with the user id follow the app's ApiCall classes.
 */
class AccountHandlers {

    private static final long OTP_LIFETIME_MS = 10 * 60 * 1000;
    private static final int CATEGORY_PAGE_SIZE = 20;

    private final StubServer server;
    private final Store store;

    private AccountHandlers(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(StubServer server) {
        AccountHandlers h = new AccountHandlers(server);
        server.register("USER_SEND_OTP", h::sendOtp);
        server.register("USER_VERIFY_OTP", h::verifyOtp);
        server.register("USER_SIGN_IN", h::signIn);
        server.register("USER_FORGOT_PASSWORD", h::forgotPassword);
        server.register("USER_VALIDATE_USER_NAME", h::validateUserName);
        server.register("USER_SIGN_IN_WITH_SOCIAL_MEDIA", h::signInWithSocialMedia);
        server.register("USER_GET_PROFILE", h::getProfile);
        server.register("USER_UPDATE_PROFILE", h::updateProfile);
        server.register("USER_CHANGE_PASSWORD", h::changePassword);
        server.register("USER_SIGN_OUT", h::signOut);
        server.register("USER_CONTACT_US", h::contactUs);
        server.register("USER_UPDATE_DEVICE_TOKEN", h::updateDeviceToken);
        server.register("USER_GET_CATEGORIES_IN_ALPHABETICAL_ORDER", h::getCategories);
        server.register("USER_ADD_CATEGORIES_FOR_A_USER", h::addCategories);
    }

    /**
     * Makes an OTP for a mobile number and logs it. Without user_id (or with "0", as the app sends
     * for a new sign-up), a number that already has a finished account answers sign_in_required
     * "1" instead; with user_id, the OTP adds the number to that user.
     */
    private JsonElement sendOtp(ApiRequest request) throws ApiError {
        String phoneKey = phoneKey(request);
        String userId = request.str("user_id").trim();
        if (userId.equals("0")) {
            userId = "";
        }
        Store.User owner = store.userByPhone(phoneKey);
        if (userId.isEmpty()) {
            if (owner != null && owner.signUpDone) {
                return new Reply().put("sign_in_required", "1").json();
            }
        } else {
            store.existingUser(userId);
            if (owner != null && owner.signUpDone && !owner.id.equals(userId)) {
                throw new ApiError(ApiError.ALREADY_REGISTERED, "This mobile number is already registered");
            }
        }
        String code = store.randomDigits(6);
        store.otps.put(phoneKey, new Store.Otp(code, userId, System.currentTimeMillis() + OTP_LIFETIME_MS));
        server.log("OTP for " + phoneKey + ": " + code + " (valid 10 minutes)");
        return new Reply().put("status", "success")
                .put("message", "A verification code has been sent to " + phoneKey).json();
    }

    /**
     * Checks the OTP of a number. It signs up a new user, or adds the number to the user the OTP
     * was sent for, or finds the user who has it.
     */
    private JsonElement verifyOtp(ApiRequest request) throws ApiError {
        String phoneKey = phoneKey(request);
        String code = request.required("otp", "The verification code");
        Store.Otp otp = store.otps.get(phoneKey);
        if (otp == null || otp.expiresAt < System.currentTimeMillis()) {
            store.otps.remove(phoneKey);
            throw new ApiError(ApiError.WRONG_OTP, "The verification code has expired. Please request a new one");
        }
        if (!otp.code.equals(code)) {
            if (--otp.attemptsLeft <= 0) {
                store.otps.remove(phoneKey);
            }
            throw new ApiError(ApiError.WRONG_OTP, "The verification code is not correct");
        }
        store.otps.remove(phoneKey);
        Store.User owner = store.userByPhone(phoneKey);
        Store.User user;
        if (!otp.userId.isEmpty()) {
            user = store.existingUser(otp.userId);
            if (owner != null && owner != user && owner.signUpDone) {
                throw new ApiError(ApiError.ALREADY_REGISTERED, "This mobile number is already registered");
            }
        } else {
            user = owner != null ? owner : store.newUser();
        }
        if (owner != null && owner != user) {
            // An unfinished sign-up gives the number up.
            owner.phoneVerified = false;
        }
        user.isdCode = request.str("isd_code").trim();
        user.mobile = request.str("identity").trim();
        user.phoneVerified = true;
        addDeviceToken(user, request);
        return new Reply().put("user_id", user.id).put("sign_up_required", user.signUpDone ? "0" : "1").json();
    }

    /**
     * Signs in with a mobile number (or email) and password; starts a session.
     */
    private JsonElement signIn(ApiRequest request) throws ApiError {
        String identity = request.required("identity", "The mobile number or email");
        Store.User user = identity.contains("@") ? store.userByEmail(identity) : store.userByPhone(phoneKey(request));
        if (user == null) {
            throw new ApiError(ApiError.NO_USER, "No account is registered with " + identity);
        }
        if (!user.signUpDone) {
            throw new ApiError(ApiError.SIGN_UP_NOT_DONE, "Please finish signing up first");
        }
        if (!store.checkPassword(user, request.str("password"))) {
            throw new ApiError(ApiError.WRONG_PASSWORD, "The password is not correct");
        }
        addDeviceToken(user, request);
        return profileReply(user, store.newSession(user), true).json();
    }

    /**
     * Gives the account a new random password and logs it for the user to read.
     */
    private JsonElement forgotPassword(ApiRequest request) throws ApiError {
        String identity = request.required("identity", "The mobile number or email");
        Store.User user = identity.contains("@") ? store.userByEmail(identity) : store.userByPhone(phoneKey(request));
        if (user == null || !user.signUpDone) {
            throw new ApiError(ApiError.NO_USER, "No account is registered with " + identity);
        }
        String password = store.randomHex(4);
        store.setPassword(user, password);
        server.log("New password for " + identity + " (user " + user.id + "): " + password);
        return new Reply().put("status", "success")
                .put("message", "A new password has been sent to " + identity).json();
    }

    /**
     * status "1" when the user name is free (or already the user's own), else "0".
     */
    private JsonElement validateUserName(ApiRequest request) throws ApiError {
        String userName = request.required("user_name", "The user name");
        Store.User owner = store.userByUserName(userName);
        boolean free = owner == null || owner.id.equals(request.str("user_id").trim());
        return new Reply().put("status", free ? "1" : "0").json();
    }

    /**
     * Finds the user of a Facebook/Google account (or of its email), or signs up a new one. A
     * finished account gets its profile and a session; otherwise only user_id and
     * sign_up_required "1".
     */
    private JsonElement signInWithSocialMedia(ApiRequest request) throws ApiError {
        String socialKey = request.str("sign_in_type").trim() + ":" + request.required("unique_id", "The account id");
        String email = request.str("email").trim();
        Store.User user = store.userBySocialKey(socialKey);
        if (user == null && !email.isEmpty()) {
            user = store.userByEmail(email);
        }
        if (user == null) {
            user = store.newUser();
            user.email = email;
        }
        user.socialKeys.add(socialKey);
        if (user.mobile.isEmpty()) {
            // Kept unverified until an OTP confirms it.
            user.mobile = request.str("mobile_number").trim();
        }
        addDeviceToken(user, request);
        if (!user.signUpDone) {
            return new Reply().put("user_id", user.id).put("sign_up_required", "1").json();
        }
        return profileReply(user, store.newSession(user), false).put("sign_up_required", "0").json();
    }

    /**
     * The profile of target_user_id, its fields AES-encrypted with that user's id.
     */
    private JsonElement getProfile(ApiRequest request) throws ApiError {
        store.existingUser(request);
        String targetId = request.str("target_user_id").trim();
        Store.User user = store.existingUser(targetId.isEmpty() ? request.str("user_id").trim() : targetId);
        String pending = user.phoneVerified ? "0" : "1";
        return new Reply().put("user_id", user.id)
                .put("name", user.name)
                .put("to_be_verified", pending)
                .put("is_verified", user.phoneVerified ? "1" : "0")
                .putAes(user.id, "user_name", user.userName)
                .putAes(user.id, "title", user.title)
                .putAes(user.id, "profile_pic", user.profilePic)
                .putAes(user.id, "mobile_number", user.mobile)
                .putAes(user.id, "isd_code", user.isdCode)
                .putAes(user.id, "email_id", user.email).json();
    }

    /**
     * Saves the profile (MyProfileActivity): name, user_name, title, email_id, password
     * (AES with the user id; "" keeps it) and profile_pic (Base64 of the picture; "" keeps it).
     * Finishes the sign-up and answers as USER_SIGN_IN does.
     */
    private JsonElement updateProfile(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        String name = request.required("name", "The name");
        String userName = request.required("user_name", "The user name");
        Store.User nameOwner = store.userByUserName(userName);
        if (nameOwner != null && nameOwner != user) {
            throw new ApiError(ApiError.USER_NAME_TAKEN, "The user name " + userName + " is taken");
        }
        String email = request.str("email_id").trim();
        if (!email.isEmpty()) {
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiError(ApiError.INVALID_FIELD, "The email address is not valid");
            }
            Store.User emailOwner = store.userByEmail(email);
            if (emailOwner != null && emailOwner != user) {
                throw new ApiError(ApiError.ALREADY_REGISTERED, "This email is already registered");
            }
        }
        String picture = request.str("profile_pic").trim();
        String picturePath = null;
        if (!picture.isEmpty()) {
            picturePath = savePicture(user, picture);
        }
        String password = request.aes(user.id, "password");
        if (!password.isEmpty()) {
            store.setPassword(user, password);
        }
        user.name = name;
        user.userName = userName;
        user.title = request.str("title").trim();
        user.email = email;
        if (picturePath != null) {
            user.profilePic = request.baseUrl() + picturePath;
        }
        user.signUpDone = true;
        String sessionUser = store.sessions.get(request.deviceId());
        String deviceId = user.id.equals(sessionUser) ? request.deviceId() : store.newSession(user);
        return profileReply(user, deviceId, true).json();
    }

    private JsonElement changePassword(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        if (!store.checkPassword(user, request.aes(user.id, "old_password"))) {
            throw new ApiError(ApiError.WRONG_PASSWORD, "The current password is not correct");
        }
        String newPassword = request.aes(user.id, "new_password");
        if (newPassword.isEmpty()) {
            throw new ApiError(ApiError.INVALID_FIELD, "The new password is required");
        }
        store.setPassword(user, newPassword);
        return new Reply().put("status", "success").json();
    }

    /**
     * Ends the session of the device_id header and forgets the device token.
     */
    private JsonElement signOut(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        if (user.id.equals(store.sessions.get(request.deviceId()))) {
            store.sessions.remove(request.deviceId());
        }
        user.deviceTokens.remove(request.str("device_token"));
        return new Reply().put("status", "success").json();
    }

    /**
     * Logs the enquiry for the people who answer them.
     */
    private JsonElement contactUs(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        String enquiry = request.required("enquiry", "The message");
        server.log("Enquiry from user " + user.id + " (" + user.name + "): " + enquiry);
        return new Reply().put("status", "success").json();
    }

    private JsonElement updateDeviceToken(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        request.required("device_token", "The device token");
        addDeviceToken(user, request);
        return new Reply().put("status", "success").json();
    }

    /**
     * One page (from offset) of the categories whose names contain search_key, by name.
     */
    private JsonElement getCategories(ApiRequest request) {
        Store.User user = store.user(request.str("user_id").trim());
        String search = request.search("search_key");
        List<Store.Category> found = new ArrayList<>();
        for (Store.Category category : store.categories) {
            if (category.name.toLowerCase(Locale.ROOT).contains(search)) {
                found.add(category);
            }
        }
        found.sort((a, b) -> a.name.compareToIgnoreCase(b.name));
        JsonArray page = new JsonArray();
        for (Store.Category category : request.page(found, CATEGORY_PAGE_SIZE)) {
            Reply item = categoryReply(category)
                    .put("number_of_users", String.valueOf(store.usersOfCategory(category.id)))
                    .put("is_selected", user != null && user.categoryIds.contains(category.id) ? "1" : "0");
            page.add(item.json());
        }
        return new Reply().put("categories", page).json();
    }

    /**
     * Sets the user's categories to category_ids (comma-separated) and answers them.
     */
    private JsonElement addCategories(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Set<String> ids = new LinkedHashSet<>();
        for (String id : request.str("category_ids").split(",")) {
            id = id.trim();
            if (id.isEmpty()) {
                continue;
            }
            if (store.category(id) == null) {
                throw new ApiError(ApiError.INVALID_FIELD, "Unknown category " + id);
            }
            ids.add(id);
        }
        if (ids.isEmpty()) {
            throw new ApiError(ApiError.INVALID_FIELD, "Choose at least one category");
        }
        user.categoryIds.clear();
        user.categoryIds.addAll(ids);
        JsonArray categories = new JsonArray();
        for (String id : ids) {
            categories.add(categoryReply(store.category(id)).json());
        }
        return new Reply().put("categories", categories).json();
    }

    /**
     * The fields of a USER_SIGN_IN success. is_verified is "1" once the mobile number is verified;
     * until then SignInActivity goes to VerificationCodeActivity, and to_be_verified is "1".
     * The social sign-in reads title without AES.
     */
    private Reply profileReply(Store.User user, String deviceId, boolean titleAes) {
        String pending = user.phoneVerified ? "0" : "1";
        Reply reply = new Reply().put("user_id", user.id)
                .put("name", user.name)
                .putAes(user.id, "mobile_number", user.mobile)
                .putAes(user.id, "user_name", user.userName)
                .putAes(user.id, "profile_pic", user.profilePic)
                .putAes(user.id, "email_id", user.email)
                .put("to_be_verified", pending)
                .put("is_verified", user.phoneVerified ? "1" : "0")
                .put("device_id", deviceId)
                .put("categories_required", user.categoryIds.isEmpty() ? "1" : "0")
                .put("number_of_official_accounts_followed", String.valueOf(user.followedAccounts.size()));
        if (titleAes) {
            reply.putAes(user.id, "title", user.title);
        } else {
            reply.put("title", user.title);
        }
        return reply;
    }

    private static Reply categoryReply(Store.Category category) {
        return new Reply().put("category_id", category.id)
                .put("category", category.name)
                .put("image", "")
                .put("created_on", category.createdOn);
    }

    /**
     * The phone key of identity and isd_code; the identity must be a mobile number.
     */
    private static String phoneKey(ApiRequest request) throws ApiError {
        String number = request.required("identity", "The mobile number");
        if (!number.matches("[0-9 ()+-]+") || number.replaceAll("[^0-9]", "").length() < 6) {
            throw new ApiError(ApiError.INVALID_FIELD, "Enter a valid mobile number");
        }
        return Store.phoneKey(request.str("isd_code"), number);
    }

    private static void addDeviceToken(Store.User user, ApiRequest request) {
        String token = request.str("device_token").trim();
        if (!token.isEmpty()) {
            user.deviceTokens.add(token);
        }
    }

    /**
     * Keeps a Base64 picture (JPEG, PNG, GIF or WebP) and returns the path it is served at.
     */
    private String savePicture(Store.User user, String base64) throws ApiError {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        String type = imageType(bytes);
        if (type == null) {
            throw new ApiError(ApiError.INVALID_FIELD, "The profile picture is not an image");
        }
        return store.saveFile("user" + user.id, bytes, "image/" + type, "." + type);
    }

    private static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 && (b[2] & 0xff) == 0xff) {
            return "jpeg";
        }
        String head = new String(b, 0, Math.min(b.length, 12), StandardCharsets.ISO_8859_1);
        if (head.startsWith("\u0089PNG")) {
            return "png";
        }
        if (head.startsWith("GIF8")) {
            return "gif";
        }
        if (head.startsWith("RIFF") && head.endsWith("WEBP")) {
            return "webp";
        }
        return null;
    }
}
