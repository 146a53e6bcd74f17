/*
 * Stand-in for the app's server: the request types of phone-book contacts, chat groups and calls.
 */
package com.zenvolin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handlers of phone-book contacts, chat groups and calls. A user's synced phone
 * book is Store.User.contacts (phone key -> the number as written); the app lists the entries
 * that belong to users of the app. Groups are Store.chatGroups. Calls and each party's part in
 * them are kept here; the pushes a device would get (incoming call, accepted, rejected, stopped,
 * added to a group) go through store.notify with the data keys the app's push handler reads.
 */
final class ContactHandlers {

    private static final String CALL_INCOMING = "1";
    private static final String CALL_ACCEPTED = "2";
    private static final String CALL_REJECTED = "3";
    private static final String CALL_STOPPED = "4";
    private static final String ADD_MEMBER_CHAT_GROUP = "6";

    /** A party's state in a call. */
    private enum State { RINGING, IN_CALL, DECLINED, LEFT }

    /** One user's part in a call. */
    private static final class Party {
        final String token;
        State state;
        boolean answered;
        /** Cleared from the user's call history. */
        boolean cleared;

        Party(String token, State state) {
            this.token = token;
            this.state = state;
        }
    }

    /** A voice ("1") or video ("2") call to a user or to a chat group. */
    private static final class Call {
        final String id;
        final String callerId;
        final String receiverId;
        /** "0" for a call to one user. */
        final String groupId;
        final String type;
        final String sessionId;
        final String createdOn;
        /** The caller first. */
        final Map<String, Party> parties = new LinkedHashMap<>();
        boolean ended;

        Call(String id, String callerId, String receiverId, String groupId, String type, String sessionId, String createdOn) {
            this.id = id;
            this.callerId = callerId;
            this.receiverId = receiverId;
            this.groupId = groupId;
            this.type = type;
            this.sessionId = sessionId;
            this.createdOn = createdOn;
        }
    }

    private final StubServer server;
    private final Store store;
    /** Oldest first. */
    private final List<Call> calls = new ArrayList<>();

    private ContactHandlers(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(StubServer server) {
        ContactHandlers h = new ContactHandlers(server);
        server.register("USER_SYNC_DEVICE_CONTACTS", h::syncContacts);
        server.register("USER_SYNC_SINGLE_CONTACT", h::syncSingleContact);
        server.register("USER_GET_DEVICE_CONTACTS", h::getContacts);
        server.registerUpload("/api/createAChatGroup", h::createGroup);
        server.registerUpload("/api/updateAChatGroup", h::updateGroup);
        server.register("CHAT_GET_CHAT_GROUP_DETAILS", h::groupDetails);
        server.register("CHAT_ADD_CHAT_GROUP_ADMIN", h::addAdmin);
        server.register("CHAT_ADD_MEMBERS_TO_A_CHAT_GROUP", h::addMembers);
        server.register("CHAT_REMOVE_A_MEMBER_FROM_CHAT_GROUP", h::removeMember);
        server.register("CHAT_DELETE_CHAT_GROUP", h::deleteGroup);
        server.register("CALL_START_A_CALL", h::startCall);
        server.register("CALL_GET_CALL_DETAILS", h::callDetails);
        server.register("CALL_IS_STILL_LIVE", h::callIsLive);
        server.register("CALL_ACCEPT_OR_REJECT_OR_STOP_CALL", h::answerCall);
        server.register("CALL_GET_CALL_HISTORY", h::callHistory);
        server.register("CALL_CLEAR_CALL_HISTORY", h::clearCallHistory);
    }

    /*----------------------------------- contacts -----------------------------------*/

    /**
     * Replaces the user's phone book with the comma-separated numbers of contacts (AES with the
     * user id) and answers the users of the app among them.
     */
    private JsonElement syncContacts(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Map<String, String> book = new LinkedHashMap<>();
        for (String number : request.aes(user.id, "contacts").split(",")) {
            String key = contactKey(user, number);
            if (key != null) {
                book.put(key, number.trim());
            }
        }
        user.contacts.clear();
        user.contacts.putAll(book);
        JsonArray users = new JsonArray();
        for (Store.User friend : friends(user)) {
            users.add(Reply.user(friend).json());
        }
        return new Reply().put("users", users).json();
    }

    /**
     * Adds one number (contact, AES with the user id) to the user's phone book and answers the
     * user of the app who has it; CONTACT_NOT_ON_APP when nobody has.
     */
    private JsonElement syncSingleContact(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        String number = request.aes(user.id, "contact").trim();
        String key = contactKey(user, number);
        if (key == null) {
            throw new ApiError(ApiError.INVALID_FIELD, "Enter a valid mobile number");
        }
        if (key.equals(user.phoneKey())) {
            throw new ApiError(ApiError.INVALID_FIELD, "This is your own number");
        }
        user.contacts.put(key, number);
        Store.User friend = store.userByPhone(key);
        if (friend == null || !friend.signUpDone) {
            throw new ApiError(ApiError.CONTACT_NOT_ON_APP, number + " is saved, but is not on the app yet");
        }
        return Reply.user(friend).json();
    }

    /**
     * The users of the app in the user's phone book, by name, with is_block "1" for those the
     * user blocked.
     */
    private JsonElement getContacts(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        JsonArray users = new JsonArray();
        for (Store.User friend : friends(user)) {
            users.add(Reply.user(friend).put("is_block", user.blocked.contains("u" + friend.id) ? "1" : "0").json());
        }
        return new Reply().put("users", users).json();
    }

    /** The signed-up users whose numbers are in the user's phone book, by name. */
    private List<Store.User> friends(Store.User user) {
        Set<Store.User> found = new LinkedHashSet<>();
        for (String key : user.contacts.keySet()) {
            Store.User friend = store.userByPhone(key);
            if (friend != null && friend != user && friend.signUpDone) {
                found.add(friend);
            }
        }
        List<Store.User> sorted = new ArrayList<>(found);
        sorted.sort((a, b) -> a.name.compareToIgnoreCase(b.name));
        return sorted;
    }

    /**
     * The phone key of a number from the user's phone book, or null when it has no digits. A
     * number without "+" or "00" is taken as written with its country code when a user has it
     * so (the single sync strips the "+"); otherwise as a national number of the user's country,
     * its trunk zeros dropped.
     */
    private String contactKey(Store.User user, String number) {
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return null;
        }
        if (number.trim().startsWith("+")) {
            return "+" + digits;
        }
        if (digits.startsWith("00")) {
            return "+" + digits.substring(2);
        }
        if (store.userByPhone("+" + digits) != null) {
            return "+" + digits;
        }
        return Store.phoneKey(user.isdCode, digits.replaceFirst("^0+", ""));
    }

    /*----------------------------------- groups -----------------------------------*/

    /**
     * Multipart: user_id, group_name, members_user_ids (the creator's id among them) and an
     * optional picture in the file part "image". The creator is the group's admin; the others
     * get an ADD_MEMBER_CHAT_GROUP push.
     */
    private JsonElement createGroup(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        String name = request.required("group_name", "The group name");
        Set<String> members = new LinkedHashSet<>();
        members.add(user.id);
        for (String id : request.str("members_user_ids").split(",")) {
            if (!id.trim().isEmpty()) {
                members.add(store.existingUser(id.trim()).id);
            }
        }
        if (members.size() < 2) {
            throw new ApiError(ApiError.INVALID_FIELD, "Choose at least one participant");
        }
        Store.ChatGroup group = new Store.ChatGroup(store.nextId(), user.id, Store.now());
        String image = savedImage(request, group);
        group.name = name;
        group.image = image == null ? "" : image;
        group.members.addAll(members);
        group.admins.add(user.id);
        store.chatGroups.put(group.id, group);
        for (String id : members) {
            if (!id.equals(user.id)) {
                notifyAdded(group, user, store.user(id));
            }
        }
        return new Reply().put("chat_group_id", group.id)
                .put("group_name", group.name)
                .putAes(group.id, "group_image", group.image)
                .put("owner_user_id", user.id)
                .put("owner_name", user.name)
                .put("owner_profile_pic", user.profilePic)
                .put("group_created_on", group.createdOn).json();
    }

    /**
     * Multipart, by an admin: user_id, chat_group_id, group_name, and with
     * group_image_update_mode "1" a new picture in the file part "image" ("0" keeps the picture).
     */
    private JsonElement updateGroup(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Store.ChatGroup group = adminGroup(user, request);
        String name = request.required("group_name", "The group name");
        String image = null;
        if ("1".equals(request.str("group_image_update_mode").trim())) {
            image = savedImage(request, group);
            if (image == null) {
                throw new ApiError(ApiError.INVALID_FIELD, "Choose a picture for the group");
            }
        }
        group.name = name;
        if (image != null) {
            group.image = image;
        }
        Store.User creator = store.user(group.createdBy);
        return new Reply().put("chat_group_id", group.id)
                .put("name", group.name)
                .putAes(group.id, "image", group.image)
                .put("created_on", group.createdOn)
                .put("creator_user_id", group.createdBy)
                .putAes(group.createdBy, "creator_name", creator == null ? "" : creator.name).json();
    }

    /**
     * The group with its members, for a member or a former member.
     */
    private JsonElement groupDetails(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Store.ChatGroup group = existingGroup(request);
        if (!group.members.contains(user.id) && !group.formerMembers.contains(user.id)) {
            throw new ApiError(ApiError.NOT_GROUP_MEMBER, "You are not a member of this group");
        }
        Store.User creator = store.user(group.createdBy);
        return new Reply().put("chat_group_id", group.id)
                .put("name", group.name)
                .putAes(group.id, "image", group.image)
                .put("created_on", group.createdOn)
                .put("creator_user_id", group.createdBy)
                .put("creator_name", creator == null ? "" : creator.name)
                .put("members", members(user, group)).json();
    }

    /** By an admin: makes target_user_id, a member, an admin too. */
    private JsonElement addAdmin(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Store.ChatGroup group = adminGroup(user, request);
        String target = request.required("target_user_id", "The member");
        if (!group.members.contains(target)) {
            throw new ApiError(ApiError.NOT_GROUP_MEMBER, "This user is not a member of the group");
        }
        group.admins.add(target);
        return new Reply().put("status", "success").json();
    }

    /**
     * By an admin: adds members_user_ids (comma-separated) and answers all the members; each new
     * member gets an ADD_MEMBER_CHAT_GROUP push.
     */
    private JsonElement addMembers(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Store.ChatGroup group = adminGroup(user, request);
        List<Store.User> added = new ArrayList<>();
        for (String id : request.str("members_user_ids").split(",")) {
            if (!id.trim().isEmpty()) {
                Store.User member = store.existingUser(id.trim());
                if (!group.members.contains(member.id)) {
                    added.add(member);
                }
            }
        }
        if (added.isEmpty()) {
            throw new ApiError(ApiError.INVALID_FIELD, "Choose at least one new participant");
        }
        for (Store.User member : added) {
            group.members.add(member.id);
            group.formerMembers.remove(member.id);
            notifyAdded(group, user, member);
        }
        return new Reply().put("members", members(user, group)).json();
    }

    /**
     * Takes target_user_id out of the group: the user themself (leaving) or, by an admin, another
     * member. The group stays in their list as a former member's. When the last admin leaves, the
     * longest-standing member becomes admin.
     */
    private JsonElement removeMember(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Store.ChatGroup group = existingGroup(request);
        String target = request.required("target_user_id", "The member");
        if (!target.equals(user.id) && !group.admins.contains(user.id)) {
            throw new ApiError(ApiError.NOT_GROUP_ADMIN, "Only a group admin can remove a participant");
        }
        if (!group.remove(target)) {
            throw new ApiError(ApiError.NOT_GROUP_MEMBER, "This user is not a member of the group");
        }
        return new Reply().put("status", "success").json();
    }

    /**
     * Takes a group the user has left out of their list; the group is gone when nobody has it
     * any more.
     */
    private JsonElement deleteGroup(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Store.ChatGroup group = existingGroup(request);
        if (group.members.contains(user.id)) {
            throw new ApiError(ApiError.NOT_GROUP_MEMBER, "Exit the group before deleting it");
        }
        if (!group.formerMembers.remove(user.id)) {
            throw new ApiError(ApiError.NOT_GROUP_MEMBER, "You are not a member of this group");
        }
        if (group.members.isEmpty() && group.formerMembers.isEmpty()) {
            store.chatGroups.remove(group.id);
        }
        return new Reply().put("status", "success").json();
    }

    /** The group's members as the viewer sees them. */
    private JsonArray members(Store.User viewer, Store.ChatGroup group) {
        JsonArray members = new JsonArray();
        for (String id : group.members) {
            Store.User member = store.user(id);
            members.add(Reply.user(member)
                    .put("is_in_contact_list", viewer.inContacts(member) ? "1" : "0")
                    .put("is_group_admin", group.admins.contains(id) ? "1" : "0").json());
        }
        return members;
    }

    private void notifyAdded(Store.ChatGroup group, Store.User by, Store.User member) {
        Store.Notification push = store.notify(member.id, ADD_MEMBER_CHAT_GROUP, group.name,
                by.name + " added you to " + group.name);
        push.data.put("chat_group_id", group.id);
        push.data.put("chat_group_name", group.name);
        push.data.put("image", group.image);
        push.data.put("user_id", by.id);
        push.data.put("name", by.name);
        push.data.put("mobile_number", by.mobile);
        push.data.put("is_in_contact_list", member.inContacts(by) ? "1" : "0");
        push.data.put("body", push.message);
    }

    /**
     * The URL of the picture in the file part "image", kept; null when none was sent.
     */
    private String savedImage(ApiRequest request, Store.ChatGroup group) throws ApiError {
        ApiRequest.Upload file = request.file("image");
        if (file == null) {
            return null;
        }
        if (!file.contentType.startsWith("image/")) {
            throw new ApiError(ApiError.INVALID_FIELD, "The group picture is not an image");
        }
        return request.baseUrl() + store.saveFile("group" + group.id, file.bytes, file.contentType, file.extension());
    }

    /** The group of chat_group_id. */
    private Store.ChatGroup existingGroup(ApiRequest request) throws ApiError {
        return existingGroup(request.str("chat_group_id").trim());
    }

    private Store.ChatGroup existingGroup(String groupId) throws ApiError {
        Store.ChatGroup group = store.chatGroups.get(groupId);
        if (group == null) {
            throw new ApiError(ApiError.NO_GROUP, "No such group");
        }
        return group;
    }

    /** The group of chat_group_id, which the user must be an admin of. */
    private Store.ChatGroup adminGroup(Store.User user, ApiRequest request) throws ApiError {
        Store.ChatGroup group = existingGroup(request);
        if (!group.members.contains(user.id) || !group.admins.contains(user.id)) {
            throw new ApiError(ApiError.NOT_GROUP_ADMIN, "Only a group admin can change the group");
        }
        return group;
    }

    /*----------------------------------- calls -----------------------------------*/

    /**
     * Starts a voice ("1") or video ("2") call to reciever_user_id, or to the other members of
     * receiver_chat_group_id when it is not "0". Each callee gets a CALL_INCOMING push; the
     * caller gets the call id and an OpenTok session id and token.
     */
    private JsonElement startCall(ApiRequest request) throws ApiError {
        Store.User caller = store.existingUser(request);
        String type = request.str("call_type").trim();
        if (!type.equals("1") && !type.equals("2")) {
            throw new ApiError(ApiError.INVALID_FIELD, "Unknown call type");
        }
        String groupId = request.str("receiver_chat_group_id").trim();
        groupId = groupId.isEmpty() ? "0" : groupId;
        List<Store.User> callees = new ArrayList<>();
        Store.ChatGroup group = null;
        String receiverId = "0";
        if (!groupId.equals("0")) {
            group = existingGroup(groupId);
            if (!group.members.contains(caller.id)) {
                throw new ApiError(ApiError.NOT_GROUP_MEMBER, "You are not a member of this group");
            }
            if (caller.blocked.contains("g" + group.id)) {
                throw new ApiError(ApiError.CALL_NOT_ALLOWED, "Unblock this group to call it");
            }
            for (String id : group.members) {
                if (!id.equals(caller.id)) {
                    callees.add(store.user(id));
                }
            }
        } else {
            Store.User callee = store.existingUser(request.str("reciever_user_id").trim());
            if (callee == caller) {
                throw new ApiError(ApiError.INVALID_FIELD, "You cannot call yourself");
            }
            if (caller.blocked.contains("u" + callee.id)) {
                throw new ApiError(ApiError.CALL_NOT_ALLOWED, "Unblock " + callee.name + " to call");
            }
            if (callee.blocked.contains("u" + caller.id)) {
                throw new ApiError(ApiError.CALL_NOT_ALLOWED, callee.name + " is not available");
            }
            callees.add(callee);
            receiverId = callee.id;
        }
        if (callees.isEmpty()) {
            throw new ApiError(ApiError.INVALID_FIELD, "There is nobody else in this group to call");
        }
        Call call = new Call(store.nextId(), caller.id, receiverId, groupId, type,
                "session-" + store.randomHex(12), Store.now());
        Party callerParty = new Party(store.randomHex(16), State.IN_CALL);
        call.parties.put(caller.id, callerParty);
        for (Store.User callee : callees) {
            call.parties.put(callee.id, new Party(store.randomHex(16), State.RINGING));
            Store.Notification push = push(call, callee.id, caller.id, CALL_INCOMING,
                    (type.equals("1") ? "Voice call from " : "Video call from ") + caller.name);
            push.data.put("call_type", type);
            push.data.put("caller_user_id", caller.id);
            push.data.put("caller_name", group != null ? group.name : caller.name);
            push.data.put("caller_profile_pic", group != null ? group.image : caller.profilePic);
            push.data.put("mobile_number", caller.mobile);
            push.data.put("is_in_contact_list", callee.inContacts(caller) ? "1" : "0");
        }
        calls.add(call);
        return new Reply().put("status", "success")
                .put("call_id", call.id)
                .put("opentok_session_id", call.sessionId)
                .put("opentok_token", callerParty.token).json();
    }

    /**
     * For a callee: who calls, and the OpenTok session id and the callee's token to join it.
     */
    private JsonElement callDetails(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Call call = existingCall(user, request);
        if (call.ended) {
            throw new ApiError(ApiError.CALL_ENDED, "The call has ended");
        }
        Store.User caller = store.user(call.callerId);
        return new Reply().put("caller_id", caller.id)
                .put("name", caller.name)
                .put("created_on", call.createdOn)
                .put("profile_pic", caller.profilePic)
                .put("opentok_session_id", call.sessionId)
                .put("opentok_token", call.parties.get(user.id).token).json();
    }

    /** status "live" while the call goes on, else "ended". */
    private JsonElement callIsLive(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Call call = existingCall(user, request);
        return new Reply().put("status", call.ended ? "ended" : "live").json();
    }

    /**
     * type "1" accepts (a callee; the parties in the call get CALL_ACCEPTED), "2" rejects (a
     * callee), "3" leaves or cancels. When that ends the call, the parties still in it or ringing
     * get CALL_REJECTED or CALL_STOPPED. Rejecting or leaving an ended call is not an error.
     */
    private JsonElement answerCall(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Call call = existingCall(user, request);
        Party party = call.parties.get(user.id);
        String type = request.str("type").trim();
        boolean isCaller = user.id.equals(call.callerId);
        switch (type) {
            case "1":
                if (isCaller) {
                    throw new ApiError(ApiError.INVALID_FIELD, "The caller cannot accept their own call");
                }
                if (call.ended) {
                    throw new ApiError(ApiError.CALL_ENDED, "The call has ended");
                }
                party.state = State.IN_CALL;
                party.answered = true;
                for (Map.Entry<String, Party> other : call.parties.entrySet()) {
                    if (!other.getKey().equals(user.id) && other.getValue().state == State.IN_CALL) {
                        push(call, other.getKey(), user.id, CALL_ACCEPTED, user.name + " answered");
                    }
                }
                return new Reply().put("status", "accepted").json();
            case "2":
                if (isCaller) {
                    throw new ApiError(ApiError.INVALID_FIELD, "The caller cannot reject their own call");
                }
                if (!call.ended && party.state == State.RINGING) {
                    party.state = State.DECLINED;
                    endIfOver(call, user, CALL_REJECTED);
                }
                return new Reply().put("status", "rejected").json();
            case "3":
                if (!call.ended && (party.state == State.IN_CALL || party.state == State.RINGING)) {
                    party.state = State.LEFT;
                    endIfOver(call, user, CALL_STOPPED);
                }
                return new Reply().put("status", "stopped").json();
            default:
                throw new ApiError(ApiError.INVALID_FIELD, "Unknown action " + type);
        }
    }

    /**
     * Ends the call when fewer than two parties are in it or ringing, or nobody is in it any
     * more, and pushes pushType (from the user who acted) to the parties still in it or ringing.
     */
    private void endIfOver(Call call, Store.User actor, String pushType) {
        int inCall = 0;
        int ringing = 0;
        for (Party party : call.parties.values()) {
            if (party.state == State.IN_CALL) {
                inCall++;
            } else if (party.state == State.RINGING) {
                ringing++;
            }
        }
        if (inCall > 0 && inCall + ringing >= 2) {
            return;
        }
        call.ended = true;
        for (Map.Entry<String, Party> party : call.parties.entrySet()) {
            if (party.getValue().state == State.IN_CALL || party.getValue().state == State.RINGING) {
                push(call, party.getKey(), actor.id, pushType,
                        pushType.equals(CALL_REJECTED) ? actor.name + " is busy" : "The call has ended");
            }
        }
    }

    /**
     * The user's calls, newest first, not cleared; with last_timestamp, type "old" gives the
     * calls before it and "new" those after it. call_status: 1 made, 2 answered, 3 rejected,
     * 4 missed.
     */
    private JsonElement callHistory(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        List<Call> history = new ArrayList<>();
        for (int i = calls.size() - 1; i >= 0; i--) {
            Party party = calls.get(i).parties.get(user.id);
            if (party != null && !party.cleared) {
                history.add(calls.get(i));
            }
        }
        JsonArray rows = new JsonArray();
        for (Call call : request.pageByTime(history, c -> c.createdOn, Integer.MAX_VALUE)) {
            Party party = call.parties.get(user.id);
            String status;
            if (user.id.equals(call.callerId)) {
                status = "1";
            } else if (party.answered) {
                status = "2";
            } else if (party.state == State.DECLINED) {
                status = "3";
            } else {
                status = "4";
            }
            Reply row = new Reply().put("chat_group_id", call.groupId)
                    .put("call_type", call.type)
                    .put("created_on", call.createdOn)
                    .put("call_status", status);
            if (!call.groupId.equals("0")) {
                Store.ChatGroup group = store.chatGroups.get(call.groupId);
                row.put("user_id", "0")
                        .put("name", group == null ? "" : group.name)
                        .putAes(call.groupId, "image", group == null ? "" : group.image)
                        .putAes(call.groupId, "mobile_number", "")
                        .put("is_in_contact_list", "1");
            } else {
                Store.User other = store.user(user.id.equals(call.callerId) ? call.receiverId : call.callerId);
                row.put("user_id", other.id)
                        .put("name", other.name)
                        .putAes(other.id, "image", other.profilePic)
                        .putAes(other.id, "mobile_number", other.mobile)
                        .put("is_in_contact_list", user.inContacts(other) ? "1" : "0");
            }
            rows.add(row.json());
        }
        return new Reply().put("calls", rows).json();
    }

    private JsonElement clearCallHistory(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        for (Call call : calls) {
            Party party = call.parties.get(user.id);
            if (party != null) {
                party.cleared = true;
            }
        }
        return new Reply().put("status", "success").json();
    }

    /** The push of a call event to userId; user_id names the user who acted. */
    private Store.Notification push(Call call, String userId, String actorId, String type, String message) {
        Store.Notification push = store.notify(userId, type, "Call", message);
        push.data.put("call_id", call.id);
        push.data.put("user_id", actorId);
        push.data.put("is_group_call", call.groupId.equals("0") ? "0" : "1");
        server.log("Push to user " + userId + ": type " + type + ", call " + call.id);
        return push;
    }

    /** The call of call_id, which the user must be a party of. */
    private Call existingCall(Store.User user, ApiRequest request) throws ApiError {
        String id = request.str("call_id").trim();
        for (Call call : calls) {
            if (call.id.equals(id) && call.parties.containsKey(user.id)) {
                return call;
            }
        }
        throw new ApiError(ApiError.NO_CALL, "No such call");
    }
}
