/*
 * Stand-in for the app's server: the request types of chat inbox, messages and message actions.
 */
package com.zenvolin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Handlers of chat inbox, messages and message actions. A conversation is a pair
 * of users (chat group "0") or a group. Messages keep text, coordinates and location as the sender
 * encrypted them (AES "C" form with the sender's id). A user sees a message they sent or received
 * until they delete or clear it, or until its timer runs out: a timed one-to-one message goes that
 * many seconds after the recipient read it, a timed group message that many seconds after it was
 * sent, and its file with it. Text and location messages count as read when the recipient fetches
 * the conversation, messages with a file when the recipient has downloaded it.
 */
final class ChatHandlers {

    private static final int PAGE_SIZE = 20;
    private static final String TEXT = "1", FILE = "2", LOCATION = "3", GIOFILTER = "4";

    /** A sent message; its status as the app shows it: 0 sent, 1 delivered, 2 read. */
    static final class Message {
        final int id;
        final String senderId;
        /** The other user of a one-to-one message, "0" for a group message. */
        final String targetUserId;
        /** "0" for a one-to-one message. */
        final String groupId;
        final String createdOn = Store.now();
        final long createdAt = System.currentTimeMillis();
        /** Who receives it, never the sender; a recipient who blocked the chat is left out. */
        final Set<String> recipients = new LinkedHashSet<>();
        String message = "";
        String messageType = TEXT;
        String fileType = "0";
        /** URL of the file, and its path on this server ("" when it has none). */
        String file = "";
        String filePath = "";
        String fileName = "";
        String latitude = "";
        String longitude = "";
        String location = "";
        int timeToDeleteAfter;
        Message repliedTo;
        /** For a forwarded message, the message first sent. */
        Message forwardedFrom;
        final Map<String, String> deliveredOn = new HashMap<>();
        final Map<String, String> readOn = new HashMap<>();
        final Map<String, Long> readAt = new HashMap<>();
        final Set<String> starredBy = new HashSet<>();
        final Set<String> deletedFor = new HashSet<>();

        Message(int id, String senderId, String targetUserId, String groupId) {
            this.id = id;
            this.senderId = senderId;
            this.targetUserId = targetUserId;
            this.groupId = groupId;
        }

        boolean isGroup() {
            return !groupId.equals("0");
        }
    }

    private final Store store;
    /** Every message by id; ids grow in the order of sending. */
    private final TreeMap<Integer, Message> messages = new TreeMap<>();
    /** The chats each user pinned: "u<user id>" or "g<group id>". */
    private final Map<String, Set<String>> pinned = new HashMap<>();
    /** Since when chat content travels in the "C" form. */
    private final String encryptionSince = Store.now();

    private ChatHandlers(StubServer server) {
        this.store = server.store();
    }

    static void register(StubServer server) {
        ChatHandlers h = new ChatHandlers(server);
        server.register("CHAT_GET_INBOX", h::getInbox);
        server.register("CHAT_GET_CHAT_GROUPS", h::getGroups);
        server.register("CHAT_PIN_OR_UNPIN_A_CHAT", h::pinOrUnpin);
        server.register("CHAT_DELETE_CHAT_HISTORY", h::deleteHistory);
        server.register("CHAT_CLEAR_CHAT", h::clearChat);
        server.register("CHAT_BLOCK_OR_UNBLOCK_CHAT", h::blockOrUnblock);
        server.register("CHAT_REPORT_OR_UNREPORT_AS_SPAM", h::reportOrUnreport);
        server.register("CHAT_GET_MESSAGES", h::getMessages);
        server.register("CHAT_GET_MESSAGES_READ_TIME", h::getReadTime);
        server.register("CHAT_GET_MESSAGES_READ_TIME_BY_OLDEST_UNREAD_MESSAGE_ID", h::getReadTimeOfIds);
        server.register("USER_GET_LAST_ACTIVITY_TIME", h::getLastActivity);
        server.register("CHAT_SEND_A_MESSAGE", h::sendMessage);
        server.registerUpload("/api/sendFileMessage", h::sendFileMessage);
        server.registerUpload("/api/forwardMessages", h::forwardMessages);
        server.register("CHAT_FORWARD_A_MESSAGE", h::forwardMessage);
        server.register("CHAT_MARK_OR_UNMARK_A_MESSAGE_AS_STAR", h::starOrUnstar);
        server.register("CHAT_DELETE_MESSAGES", h::deleteMessages);
        server.register("CHAT_MARK_MESSAGE_WITH_FILE_AS_READ", h::markFileRead);
        server.register("CHAT_GET_REPLIED_MESSAGES", h::getReplies);
    }

    /*----------------------------------- inbox -----------------------------------*/

    /**
     * The user's chats: one-to-one chats with a message the user still sees, and the groups the
     * user is or was a member of; pinned first, then the latest first. Fetching marks the user's
     * messages delivered. search_key filters by name, number or group name.
     */
    private JsonElement getInbox(ApiRequest request) throws ApiError {
        Store.User user = activeUser(request);
        markDelivered(user);
        Map<String, Message> latest = new HashMap<>();
        Map<String, Integer> unread = new HashMap<>();
        for (Message m : messages.values()) {
            if (visible(m, user.id)) {
                String key = chatKey(m, user.id);
                latest.put(key, m);
                if (m.recipients.contains(user.id) && !m.readOn.containsKey(user.id)) {
                    unread.merge(key, 1, Integer::sum);
                }
            }
        }
        Set<String> keys = new LinkedHashSet<>(latest.keySet());
        for (Store.ChatGroup group : store.chatGroups.values()) {
            if (group.members.contains(user.id) || group.formerMembers.contains(user.id)) {
                keys.add("g" + group.id);
            }
        }
        String search = request.search("search_key");
        Map<Reply, String> order = new LinkedHashMap<>();
        for (String key : keys) {
            Message last = latest.get(key);
            Reply row;
            String name;
            String since;
            if (key.startsWith("u")) {
                Store.User peer = store.user(key.substring(1));
                name = peer.name + " " + peer.mobile;
                since = last.createdOn;
                row = Reply.user(peer).put("chat_group_id", "0")
                        .put("last_activity_time", lastActivitySeenBy(peer, user))
                        .put("is_in_contact_list", user.inContacts(peer) ? "1" : "0")
                        .put("group_name", "")
                        .put("group_image", "")
                        .put("is_member_of_this_group", "0");
            } else {
                Store.ChatGroup group = store.chatGroups.get(key.substring(1));
                name = group.name;
                since = last != null ? last.createdOn : group.createdOn;
                row = new Reply().put("chat_group_id", group.id)
                        .put("user_id", "0")
                        .put("name", "")
                        .put("mobile_number", "")
                        .put("profile_pic", "")
                        .put("last_activity_time", "")
                        .put("is_in_contact_list", "0")
                        .put("group_name", group.name)
                        .putAes(group.id, "group_image", group.image)
                        .put("is_member_of_this_group", group.members.contains(user.id) ? "1" : "0")
                        .put("became_member_of_group_timestamp", group.createdOn)
                        .put("exit_group_timestamp", since);
            }
            if (!name.toLowerCase(Locale.ROOT).contains(search)) {
                continue;
            }
            putLatest(row, last, "created_on");
            row.put("message_id", last == null ? "" : String.valueOf(last.id))
                    .put("message_sender_id", last == null ? "" : last.senderId)
                    .put("message_status", last == null ? "" : status(last))
                    .put("badge", String.valueOf(unread.getOrDefault(key, 0)))
                    .put("is_pinned", pinnedBy(user).contains(key) ? "1" : "0")
                    .put("is_block", user.blocked.contains(key) ? "1" : "0");
            order.put(row, orderKey(user, key, since, last));
        }
        return new Reply().put("chats", sorted(order))
                .put("timestamp_for_end_to_end_encryption", encryptionSince).json();
    }

    /**
     * The groups the user is or was a member of, with their latest message; pinned first, then
     * the latest first. search_key filters by group name.
     */
    private JsonElement getGroups(ApiRequest request) throws ApiError {
        Store.User user = activeUser(request);
        markDelivered(user);
        String search = request.search("search_key");
        Map<Reply, String> order = new LinkedHashMap<>();
        for (Store.ChatGroup group : store.chatGroups.values()) {
            boolean member = group.members.contains(user.id);
            if (!member && !group.formerMembers.contains(user.id)
                    || !group.name.toLowerCase(Locale.ROOT).contains(search)) {
                continue;
            }
            String key = "g" + group.id;
            Message last = null;
            int unread = 0;
            for (Message m : messages.values()) {
                if (m.groupId.equals(group.id) && visible(m, user.id)) {
                    last = m;
                    if (m.recipients.contains(user.id) && !m.readOn.containsKey(user.id)) {
                        unread++;
                    }
                }
            }
            Reply row = new Reply().put("chat_group_id", group.id)
                    .put("group_name", group.name)
                    .putAes(group.id, "group_image", group.image)
                    .put("group_created_on", group.createdOn)
                    .put("is_member_of_this_group", member ? "1" : "0")
                    .put("user_id", last == null ? group.createdBy : last.senderId)
                    .put("badge", String.valueOf(unread))
                    .put("is_in_contact_list", "0")
                    .put("is_pinned", pinnedBy(user).contains(key) ? "1" : "0")
                    .put("is_block", user.blocked.contains(key) ? "1" : "0");
            putLatest(row, last, "message_sent_on");
            order.put(row, orderKey(user, key, last == null ? group.createdOn : last.createdOn, last));
        }
        return new Reply().put("chat_groups", sorted(order)).json();
    }

    /** Sorts pinned chats first, then by the time and id of the latest message. */
    private String orderKey(Store.User user, String key, String since, Message last) {
        return (pinnedBy(user).contains(key) ? "1" : "0") + since + String.format("%010d", last == null ? 0 : last.id);
    }

    /** The rows, highest order key first (rows of equal keys as they were put). */
    private static JsonArray sorted(Map<Reply, String> order) {
        List<Reply> rows = new ArrayList<>(order.keySet());
        rows.sort((a, b) -> order.get(b).compareTo(order.get(a)));
        JsonArray list = new JsonArray();
        for (Reply row : rows) {
            list.add(row.json());
        }
        return list;
    }

    /** The latest message's preview fields; message type "" when there is none. */
    private static void putLatest(Reply row, Message last, String sentOnKey) {
        row.put("message_type", last == null ? "" : last.messageType)
                .put("file_type", last == null ? "" : last.fileType)
                .put("message", last == null ? "" : last.message)
                .put("location", last == null ? "" : last.location)
                .put(sentOnKey, last == null ? "" : last.createdOn);
    }

    /** Pins the chat, or unpins a pinned one: status "pinned" or "unpinned". */
    private JsonElement pinOrUnpin(ApiRequest request) throws ApiError {
        Store.User user = activeUser(request);
        String key = existingChat(user, request.str("target_user_id").trim(), request.str("chat_group_id").trim());
        boolean pin = Store.toggle(pinnedBy(user), key);
        return new Reply().put("status", pin ? "pinned" : "unpinned").json();
    }

    /**
     * Deletes, for the user only, every message of the chats in target_user_id and chat_group_id
     * (comma-separated, "0" for none).
     */
    private JsonElement deleteHistory(ApiRequest request) throws ApiError {
        Store.User user = activeUser(request);
        List<String> userIds = ids(request.str("target_user_id"));
        List<String> groupIds = ids(request.str("chat_group_id"));
        if (userIds.isEmpty() && groupIds.isEmpty()) {
            throw new ApiError(ApiError.INVALID_FIELD, "Choose the chat to delete");
        }
        for (String id : userIds) {
            store.existingUser(id);
            hideConversation(user, id, "0", true);
        }
        for (String id : groupIds) {
            hideConversation(user, "0", id, true);
        }
        return new Reply().put("status", "success").json();
    }

    /**
     * Clears one chat for the user; the messages the user starred stay unless
     * delete_starred_messages is "1".
     */
    private JsonElement clearChat(ApiRequest request) throws ApiError {
        Store.User user = activeUser(request);
        String targetUserId = request.str("target_user_id").trim();
        String groupId = request.str("chat_group_id").trim();
        existingChat(user, targetUserId, groupId);
        hideConversation(user, targetUserId, groupId, "1".equals(request.str("delete_starred_messages").trim()));
        return new Reply().put("status", "success").json();
    }

    /**
     * Blocks the user (target_user_id) or group (target_chat_group_id), or unblocks a blocked one:
     * status "blocked" or "unblocked". Messages of a blocked chat do not reach the user, and the
     * user cannot send to it.
     */
    private JsonElement blockOrUnblock(ApiRequest request) throws ApiError {
        Store.User user = activeUser(request);
        String key = existingChat(user, request.str("target_user_id").trim(), request.str("target_chat_group_id").trim());
        boolean block = Store.toggle(user.blocked, key);
        return new Reply().put("status", block ? "blocked" : "unblocked").json();
    }

    /**
     * Reports the chat as spam, or withdraws a report: status "reported" or "unreported". A report
     * deletes the chat's history for the user; a reported user is blocked, a reported group left.
     * Withdrawing unblocks the user.
     */
    private JsonElement reportOrUnreport(ApiRequest request) throws ApiError {
        Store.User user = activeUser(request);
        String targetUserId = request.str("target_user_id").trim();
        String groupId = request.str("chat_group_id").trim();
        String key = existingChat(user, targetUserId, groupId);
        boolean report = Store.toggle(user.reportedSpam, key);
        if (!report) {
            if (key.startsWith("u")) {
                user.blocked.remove(key);
            }
        } else if (key.startsWith("u")) {
            user.blocked.add(key);
            hideConversation(user, targetUserId, "0", true);
        } else {
            store.chatGroups.get(groupId).remove(user.id);
            hideConversation(user, "0", groupId, true);
        }
        return new Reply().put("status", report ? "reported" : "unreported").json();
    }

    /*----------------------------------- messages -----------------------------------*/

    /**
     * The conversation's messages the user sees, oldest first. type "new": those sent at or after
     * last_timestamp (the latest page when it is empty); "old": the page before it. Fetching
     * marks the messages to the user read (those with a file only delivered) and answers in
     * last_read_message_id the newest of the user's messages the other user has read.
     */
    private JsonElement getMessages(ApiRequest request) throws ApiError {
        Store.User user = activeUser(request);
        String targetUserId = request.str("target_user_id").trim();
        String groupId = request.str("chat_group_id").trim();
        existingChat(user, targetUserId, groupId);
        markDelivered(user);
        List<Message> conversation = conversation(user.id, targetUserId, groupId);
        for (Message m : conversation) {
            if (m.file.isEmpty()) {
                markRead(m, user.id);
            }
        }
        JsonArray list = new JsonArray();
        for (Message m : page(conversation, request)) {
            list.add(messageJson(m, user));
        }
        return new Reply().put("messages", list)
                .put("last_read_message_id", String.valueOf(lastReadId(user.id, targetUserId, groupId)))
                .put("timestamp_for_end_to_end_encryption", encryptionSince).json();
    }

    /**
     * Read times of the user's messages to target_user_id up to last_message_id ("" while
     * unread), and the oldest of them still unread.
     */
    private JsonElement getReadTime(ApiRequest request) throws ApiError {
        Store.User user = activeUser(request);
        String targetUserId = request.str("target_user_id").trim();
        store.existingUser(targetUserId);
        int lastId = request.integer("last_message_id");
        JsonArray list = new JsonArray();
        for (Message m : conversation(user.id, targetUserId, "0")) {
            if (m.senderId.equals(user.id) && m.id <= lastId) {
                list.add(new Reply().put("message_id", String.valueOf(m.id))
                        .put("message_read_on", m.readOn.getOrDefault(targetUserId, "")).json());
            }
        }
        return new Reply().put("messages", list)
                .put("oldest_unread_message_id", oldestUnreadId(user.id, targetUserId)).json();
    }

    /**
     * Read time and status of each message of message_ids (comma-separated) in the one-to-one
     * conversation with target_user_id, as read by its recipient.
     */
    private JsonElement getReadTimeOfIds(ApiRequest request) throws ApiError {
        Store.User user = activeUser(request);
        String targetUserId = request.str("target_user_id").trim();
        store.existingUser(targetUserId);
        Set<String> wanted = new HashSet<>(ids(request.str("message_ids")));
        JsonArray list = new JsonArray();
        for (Message m : conversation(user.id, targetUserId, "0")) {
            if (wanted.contains(String.valueOf(m.id))) {
                list.add(new Reply().put("message_id", String.valueOf(m.id))
                        .put("message_read_on", m.readOn.getOrDefault(m.targetUserId, ""))
                        .put("status", status(m)).json());
            }
        }
        return new Reply().put("messages", list)
                .put("last_read_message_id", String.valueOf(lastReadId(user.id, targetUserId, "0")))
                .put("oldest_unread_message_id", oldestUnreadId(user.id, targetUserId)).json();
    }

    /**
     * When target_user_id was last active ("" to a user they have blocked).
     */
    private JsonElement getLastActivity(ApiRequest request) throws ApiError {
        Store.User user = activeUser(request);
        Store.User target = store.existingUser(request.str("target_user_id").trim());
        return new Reply().put("last_activity_time", lastActivitySeenBy(target, user)).json();
    }

    /**
     * A text ("1") or location ("3") message; the reply is the stored message as the sender sees
     * it in CHAT_GET_MESSAGES.
     */
    private JsonElement sendMessage(ApiRequest request) throws ApiError {
        Message m = fromRequest(request);
        if (m.messageType.equals(TEXT)) {
            if (m.message.isEmpty()) {
                throw new ApiError(ApiError.INVALID_FIELD, "Type a message");
            }
        } else if (m.messageType.equals(LOCATION)) {
            requireLocation(m);
        } else {
            throw new ApiError(ApiError.INVALID_FIELD, "This message type is not sent as text");
        }
        m.fileType = "0";
        return save(m);
    }

    /**
     * Multipart: the fields of CHAT_SEND_A_MESSAGE with a file ("2", file_type 1 image, 2 video,
     * 3 audio) or a geo-filter picture ("4", with its location), and the file part "file".
     */
    private JsonElement sendFileMessage(ApiRequest request) throws ApiError {
        Message m = fromRequest(request);
        if (m.messageType.equals(FILE)) {
            if (!m.fileType.matches("[123]")) {
                throw new ApiError(ApiError.INVALID_FIELD, "The file type is not valid");
            }
        } else if (m.messageType.equals(GIOFILTER)) {
            requireLocation(m);
            m.fileType = "1";
        } else {
            throw new ApiError(ApiError.INVALID_FIELD, "This message type has no file");
        }
        ApiRequest.Upload file = request.file("file");
        if (file == null) {
            throw new ApiError(ApiError.INVALID_FIELD, "Choose a file to send");
        }
        keepFile(m, file, request);
        return save(m);
    }

    /**
     * Multipart (ChatForwardMessageActivity): user_id, target_user_ids and chat_group_ids
     * (comma-separated, "0" for none), messages (a JSON array of message_id, message, latitude,
     * longitude, location as the forwarder encrypted them, file_name) and the files in "files".
     * Every message goes to every chat, or none does. The reply is an array of one status object.
     */
    private JsonElement forwardMessages(ApiRequest request) {
        JsonArray reply = new JsonArray();
        try {
            Store.User user = activeUser(request);
            JsonArray entries;
            try {
                entries = JsonParser.parseString(request.str("messages")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new ApiError(ApiError.INVALID_FIELD, "The messages are not valid");
            }
            List<Message> out = new ArrayList<>();
            Map<String, Message> uploaded = new HashMap<>();
            for (JsonElement element : entries) {
                JsonObject entry = element.getAsJsonObject();
                Message original = forwardable(user, text(entry, "message_id"));
                for (Message m : forwardCopies(user, original, request)) {
                    m.message = text(entry, "message");
                    m.latitude = text(entry, "latitude");
                    m.longitude = text(entry, "longitude");
                    m.location = text(entry, "location");
                    for (ApiRequest.Upload upload : request.files("files")) {
                        if (upload.fileName.equals(text(entry, "file_name")) && upload.bytes.length > 0) {
                            Message first = uploaded.get(upload.fileName);
                            if (first == null) {
                                keepFile(m, upload, request);
                                uploaded.put(upload.fileName, m);
                            } else {
                                m.file = first.file;
                                m.fileName = first.fileName;
                            }
                        }
                    }
                    out.add(m);
                }
            }
            if (out.isEmpty()) {
                throw new ApiError(ApiError.INVALID_FIELD, "Choose a message to forward");
            }
            for (Message m : out) {
                save(m);
            }
            reply.add(new Reply().put("status", "success").json());
        } catch (ApiError e) {
            reply.add(StubServer.error(e));
        }
        return reply;
    }

    /**
     * Forwards the stored messages of message_ids to target_user_ids and chat_group_ids
     * (comma-separated), re-encrypted as the forwarder's.
     */
    private JsonElement forwardMessage(ApiRequest request) throws ApiError {
        Store.User user = activeUser(request);
        List<Message> out = new ArrayList<>();
        for (String id : ids(request.str("message_ids"))) {
            Message original = forwardable(user, id);
            for (Message m : forwardCopies(user, original, request)) {
                m.message = reencrypt(original.message, original.senderId, user.id);
                m.latitude = reencrypt(original.latitude, original.senderId, user.id);
                m.longitude = reencrypt(original.longitude, original.senderId, user.id);
                m.location = reencrypt(original.location, original.senderId, user.id);
                out.add(m);
            }
        }
        if (out.isEmpty()) {
            throw new ApiError(ApiError.INVALID_FIELD, "Choose a message to forward");
        }
        for (Message m : out) {
            save(m);
        }
        return new Reply().put("status", "success").json();
    }

    /** Stars the message for the user, or unstars it: status "starred" or "unstarred". */
    private JsonElement starOrUnstar(ApiRequest request) throws ApiError {
        Store.User user = activeUser(request);
        Message m = visibleMessage(user, request.str("message_id").trim());
        if (m.timeToDeleteAfter > 0) {
            throw new ApiError(ApiError.TIMED_MESSAGE, "A self-destructing message cannot be starred");
        }
        boolean star = Store.toggle(m.starredBy, user.id);
        return new Reply().put("status", star ? "starred" : "unstarred").json();
    }

    /** Deletes the messages of message_ids (comma-separated) for the user. */
    private JsonElement deleteMessages(ApiRequest request) throws ApiError {
        Store.User user = activeUser(request);
        List<Message> found = new ArrayList<>();
        for (String id : ids(request.str("message_ids"))) {
            found.add(visibleMessage(user, id));
        }
        if (found.isEmpty()) {
            throw new ApiError(ApiError.INVALID_FIELD, "Choose a message to delete");
        }
        for (Message m : found) {
            m.deletedFor.add(user.id);
            m.starredBy.remove(user.id);
        }
        return new Reply().put("status", "success").json();
    }

    /** The recipient has downloaded the message's file: the message is read. */
    private JsonElement markFileRead(ApiRequest request) throws ApiError {
        Store.User user = activeUser(request);
        Message m = visibleMessage(user, request.str("message_id").trim());
        if (!m.recipients.contains(user.id) || m.file.isEmpty()) {
            throw new ApiError(ApiError.INVALID_FIELD, "This message has no file sent to you");
        }
        markRead(m, user.id);
        return new Reply().put("status", "success").json();
    }

    /**
     * The messages the user sees that reply to message_id, oldest first, paged like
     * CHAT_GET_MESSAGES. This call reads content AES-encrypted without the "C" form.
     */
    private JsonElement getReplies(ApiRequest request) throws ApiError {
        Store.User user = activeUser(request);
        Message original = visibleMessage(user, request.str("message_id").trim());
        List<Message> replies = new ArrayList<>();
        for (Message m : messages.values()) {
            if (m.repliedTo == original && visible(m, user.id)) {
                replies.add(m);
            }
        }
        JsonArray list = new JsonArray();
        for (Message m : page(replies, request)) {
            list.add(messageReply(m, user)
                    .putAes(m.senderId, "file", m.file)
                    .putAes(m.senderId, "message", Codec.decodeAESCryptC(m.senderId, m.message))
                    .putAes(m.senderId, "latitude", Codec.decodeAESCryptC(m.senderId, m.latitude))
                    .putAes(m.senderId, "longitude", Codec.decodeAESCryptC(m.senderId, m.longitude))
                    .putAes(m.senderId, "location", Codec.decodeAESCryptC(m.senderId, m.location))
                    .put("time_to_delete_after", String.valueOf(m.timeToDeleteAfter)).json());
        }
        return new Reply().put("messages", list).json();
    }

    /*----------------------------------- sending -----------------------------------*/

    /** A new message of user_id to target_user_id or chat_group_id, from the request's fields. */
    private Message fromRequest(ApiRequest request) throws ApiError {
        Store.User sender = activeUser(request);
        Message m = compose(sender, request.str("target_user_id").trim(), request.str("chat_group_id").trim());
        m.messageType = request.str("message_type").trim();
        m.fileType = request.str("file_type").trim();
        m.message = request.str("message").trim();
        m.latitude = request.str("latitude").trim();
        m.longitude = request.str("longitude").trim();
        m.location = request.str("location").trim();
        String delay = request.str("time_to_delete_after").trim();
        if (!delay.isEmpty()) {
            if (!delay.matches("\\d{1,7}")) {
                throw new ApiError(ApiError.INVALID_FIELD, "The delete timer is not valid");
            }
            m.timeToDeleteAfter = Integer.parseInt(delay);
        }
        int replyTo = request.integer("reply_to_message_id");
        if (replyTo != 0) {
            Message original = messages.get(replyTo);
            if (original == null || !visible(original, sender.id)
                    || !inConversation(original, sender.id, m.targetUserId, m.groupId)) {
                throw new ApiError(ApiError.NO_MESSAGE, "The message you reply to is no longer there");
            }
            if (original.timeToDeleteAfter > 0) {
                throw new ApiError(ApiError.TIMED_MESSAGE, "A self-destructing message cannot be replied to");
            }
            m.repliedTo = original;
        }
        return m;
    }

    /**
     * A message of the sender to a user or a group, with its recipients: the other user, or the
     * group's other members; one who blocked the chat gets nothing.
     */
    private Message compose(Store.User sender, String targetUserId, String groupId) throws ApiError {
        Message m;
        if (!groupId.isEmpty() && !groupId.equals("0")) {
            Store.ChatGroup group = existingGroup(groupId);
            if (!group.members.contains(sender.id)) {
                throw new ApiError(ApiError.NOT_GROUP_MEMBER, "You are no longer a member of " + group.name);
            }
            if (sender.blocked.contains("g" + group.id)) {
                throw new ApiError(ApiError.CHAT_BLOCKED, "Unblock " + group.name + " to send a message");
            }
            m = new Message(Integer.parseInt(store.nextId()), sender.id, "0", group.id);
            for (String id : group.members) {
                Store.User member = store.user(id);
                if (!id.equals(sender.id) && member != null && !member.blocked.contains("g" + group.id)) {
                    m.recipients.add(id);
                }
            }
        } else {
            if (targetUserId.isEmpty() || targetUserId.equals("0")) {
                throw new ApiError(ApiError.INVALID_FIELD, "Choose who to send the message to");
            }
            Store.User target = store.existingUser(targetUserId);
            if (target == sender) {
                throw new ApiError(ApiError.INVALID_FIELD, "You cannot send a message to yourself");
            }
            if (sender.blocked.contains("u" + target.id)) {
                throw new ApiError(ApiError.CHAT_BLOCKED, "Unblock " + target.name + " to send a message");
            }
            m = new Message(Integer.parseInt(store.nextId()), sender.id, target.id, "0");
            if (!target.blocked.contains("u" + sender.id)) {
                m.recipients.add(target.id);
            }
        }
        return m;
    }

    private static void requireLocation(Message m) throws ApiError {
        if (m.latitude.isEmpty() || m.longitude.isEmpty()) {
            throw new ApiError(ApiError.INVALID_FIELD, "The location is missing");
        }
    }

    /** Keeps the uploaded file as the message's. */
    private void keepFile(Message m, ApiRequest.Upload upload, ApiRequest request) {
        m.filePath = store.saveFile("chat" + m.id, upload.bytes, upload.contentType, upload.extension());
        m.file = request.baseUrl() + m.filePath;
        m.fileName = upload.fileName;
    }

    /** Stores the message; answers it as its sender sees it. */
    private JsonElement save(Message m) {
        messages.put(m.id, m);
        return messageJson(m, store.user(m.senderId));
    }

    /** A message of the user that may be forwarded: one they see, without a timer. */
    private Message forwardable(Store.User user, String id) throws ApiError {
        Message original = visibleMessage(user, id);
        if (original.timeToDeleteAfter > 0) {
            throw new ApiError(ApiError.TIMED_MESSAGE, "A self-destructing message cannot be forwarded");
        }
        return original;
    }

    /**
     * New messages of the user, one for each chat in target_user_ids and chat_group_ids, carrying
     * the original's type and file and naming its first sender.
     */
    private List<Message> forwardCopies(Store.User user, Message original, ApiRequest request) throws ApiError {
        List<Message> copies = new ArrayList<>();
        for (String id : ids(request.str("target_user_ids"))) {
            copies.add(compose(user, id, "0"));
        }
        for (String id : ids(request.str("chat_group_ids"))) {
            copies.add(compose(user, "0", id));
        }
        if (copies.isEmpty()) {
            throw new ApiError(ApiError.INVALID_FIELD, "Choose who to forward the message to");
        }
        for (Message m : copies) {
            m.messageType = original.messageType;
            m.fileType = original.fileType;
            m.file = original.file;
            m.fileName = original.fileName;
            m.forwardedFrom = original.forwardedFrom != null ? original.forwardedFrom : original;
        }
        return copies;
    }

    private static String reencrypt(String text, String fromUserId, String toUserId) {
        return Codec.encodeAESCryptC(toUserId, Codec.decodeAESCryptC(fromUserId, text));
    }

    /*----------------------------------- state -----------------------------------*/

    /**
     * The user of user_id, now active. Messages whose timer ran out are dropped first.
     */
    private Store.User activeUser(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Iterator<Message> it = messages.values().iterator();
        while (it.hasNext()) {
            Message m = it.next();
            if (expired(m)) {
                it.remove();
                if (!m.filePath.isEmpty()) {
                    store.files.remove(m.filePath);
                }
            }
        }
        user.lastActivity = Store.now();
        return user;
    }

    private static boolean expired(Message m) {
        if (m.timeToDeleteAfter <= 0) {
            return false;
        }
        long delay = m.timeToDeleteAfter * 1000L;
        if (m.isGroup()) {
            return System.currentTimeMillis() >= m.createdAt + delay;
        }
        Long read = m.readAt.get(m.targetUserId);
        return read != null && System.currentTimeMillis() >= read + delay;
    }

    /**
     * Whether the user sees the message: sent or received it, has not deleted it, and for a group
     * message still has the group in their list.
     */
    private boolean visible(Message m, String userId) {
        if (!m.senderId.equals(userId) && !m.recipients.contains(userId) || m.deletedFor.contains(userId)) {
            return false;
        }
        if (!m.isGroup()) {
            return true;
        }
        Store.ChatGroup group = store.chatGroups.get(m.groupId);
        return group != null && (group.members.contains(userId) || group.formerMembers.contains(userId));
    }

    private static boolean inConversation(Message m, String userId, String targetUserId, String groupId) {
        if (!groupId.isEmpty() && !groupId.equals("0")) {
            return m.groupId.equals(groupId);
        }
        return !m.isGroup() && (m.senderId.equals(userId) && m.targetUserId.equals(targetUserId)
                || m.senderId.equals(targetUserId) && m.targetUserId.equals(userId));
    }

    /** The messages of a conversation the user sees, oldest first. */
    private List<Message> conversation(String userId, String targetUserId, String groupId) {
        List<Message> found = new ArrayList<>();
        for (Message m : messages.values()) {
            if (inConversation(m, userId, targetUserId, groupId) && visible(m, userId)) {
                found.add(m);
            }
        }
        return found;
    }

    /**
     * The page of an oldest-first list of messages that last_timestamp and type ask for: "new"
     * those sent at or after it, "old" the last PAGE_SIZE at or before it; without a timestamp
     * the last PAGE_SIZE.
     */
    private static List<Message> page(List<Message> oldestFirst, ApiRequest request) {
        String since = request.str("last_timestamp").trim();
        boolean older = "old".equals(request.str("type").trim());
        List<Message> found = new ArrayList<>();
        for (Message m : oldestFirst) {
            if (since.isEmpty() || (older ? m.createdOn.compareTo(since) <= 0 : m.createdOn.compareTo(since) >= 0)) {
                found.add(m);
            }
        }
        if (since.isEmpty() || older) {
            found = found.subList(Math.max(0, found.size() - PAGE_SIZE), found.size());
        }
        return found;
    }

    /** The chat's key ("u<id>" or "g<id>") as the user sees it. */
    private static String chatKey(Message m, String userId) {
        if (m.isGroup()) {
            return "g" + m.groupId;
        }
        return "u" + (m.senderId.equals(userId) ? m.targetUserId : m.senderId);
    }

    /**
     * The key of the user's chat with target_user_id or chat_group_id; the user or group must
     * exist.
     */
    private String existingChat(Store.User user, String targetUserId, String groupId) throws ApiError {
        if (!groupId.isEmpty() && !groupId.equals("0")) {
            return "g" + existingGroup(groupId).id;
        }
        if (targetUserId.isEmpty() || targetUserId.equals("0")) {
            throw new ApiError(ApiError.INVALID_FIELD, "Choose a chat");
        }
        Store.User target = store.existingUser(targetUserId);
        if (target == user) {
            throw new ApiError(ApiError.INVALID_FIELD, "This is your own account");
        }
        return "u" + target.id;
    }

    /** Deletes the conversation for the user; starred messages stay unless withStarred. */
    private void hideConversation(Store.User user, String targetUserId, String groupId, boolean withStarred) {
        for (Message m : conversation(user.id, targetUserId, groupId)) {
            if (withStarred || !m.starredBy.contains(user.id)) {
                m.deletedFor.add(user.id);
                m.starredBy.remove(user.id);
            }
        }
    }

    private Message visibleMessage(Store.User user, String id) throws ApiError {
        Message m = id.matches("\\d{1,9}") ? messages.get(Integer.parseInt(id)) : null;
        if (m == null || !visible(m, user.id)) {
            throw new ApiError(ApiError.NO_MESSAGE, "This message is no longer there");
        }
        return m;
    }

    private void markDelivered(Store.User user) {
        for (Message m : messages.values()) {
            if (m.recipients.contains(user.id) && !m.deliveredOn.containsKey(user.id)) {
                m.deliveredOn.put(user.id, Store.now());
            }
        }
    }

    private static void markRead(Message m, String userId) {
        if (m.recipients.contains(userId) && !m.readOn.containsKey(userId)) {
            String now = Store.now();
            m.deliveredOn.putIfAbsent(userId, now);
            m.readOn.put(userId, now);
            m.readAt.put(userId, System.currentTimeMillis());
        }
    }

    /** "2" once every recipient read it, "1" once every recipient got it, else "0". */
    private static String status(Message m) {
        if (m.recipients.isEmpty()) {
            return "0";
        }
        if (m.readOn.keySet().containsAll(m.recipients)) {
            return "2";
        }
        return m.deliveredOn.keySet().containsAll(m.recipients) ? "1" : "0";
    }

    /** The newest of the user's one-to-one messages to the target that the target has read. */
    private int lastReadId(String userId, String targetUserId, String groupId) {
        int last = 0;
        if (groupId.isEmpty() || groupId.equals("0")) {
            for (Message m : conversation(userId, targetUserId, "0")) {
                if (m.senderId.equals(userId) && m.readOn.containsKey(targetUserId)) {
                    last = m.id;
                }
            }
        }
        return last;
    }

    private String oldestUnreadId(String userId, String targetUserId) {
        for (Message m : conversation(userId, targetUserId, "0")) {
            if (m.senderId.equals(userId) && !m.readOn.containsKey(targetUserId)) {
                return String.valueOf(m.id);
            }
        }
        return "";
    }

    private Set<String> pinnedBy(Store.User user) {
        return pinned.computeIfAbsent(user.id, k -> new LinkedHashSet<>());
    }

    /** The user's last activity, hidden from a viewer the user has blocked. */
    private static String lastActivitySeenBy(Store.User user, Store.User viewer) {
        return user.blocked.contains("u" + viewer.id) ? "" : user.lastActivity;
    }

    /**
     * The fields every message list sends of a message as the viewer reads it: its sender (number
     * and picture AES with the sender's id), type, file name, star, status and time.
     */
    private Reply messageReply(Message m, Store.User viewer) {
        Store.User sender = store.user(m.senderId);
        return Reply.user(sender).put("message_id", String.valueOf(m.id))
                .put("is_in_contact_list", viewer.inContacts(sender) ? "1" : "0")
                .put("thumbnail", "")
                .put("file_name", m.fileName)
                .put("file_type", m.fileType)
                .put("message_type", m.messageType)
                .put("is_starred", m.starredBy.contains(viewer.id) ? "1" : "0")
                .put("status", status(m))
                .put("created_on", m.createdOn);
    }

    /** The content fields as the sender encrypted them, and when the one recipient read it. */
    private static Reply putContent(Reply reply, Message m) {
        return reply.put("message", m.message)
                .put("latitude", m.latitude)
                .put("longitude", m.longitude)
                .put("location", m.location)
                .put("message_read_on", m.isGroup() ? "" : m.readOn.getOrDefault(m.targetUserId, ""));
    }

    /**
     * A message as the viewer reads it in CHAT_GET_MESSAGES: file AES with the sender's id,
     * content as sent; replied_to (its file in the "C" form, as the app reads it) and
     * forwarded_from always present.
     */
    private JsonObject messageJson(Message m, Store.User viewer) {
        JsonObject json = putContent(messageReply(m, viewer), m)
                .putAes(m.senderId, "file", m.file)
                .put("time_to_delete_after", String.valueOf(m.timeToDeleteAfter))
                .put("is_url_exist", "0")
                .put("url", "")
                .put("title", "")
                .put("description", "")
                .put("image_url", "").json();
        JsonObject replied = new JsonObject();
        if (m.repliedTo != null) {
            Message r = m.repliedTo;
            replied = putContent(messageReply(r, viewer), r)
                    .put("file", Codec.encodeAESCryptC(r.senderId, r.file)).json();
        }
        json.add("replied_to", replied);
        JsonObject forwarded = new JsonObject();
        if (m.forwardedFrom != null) {
            Message f = m.forwardedFrom;
            Store.User author = store.user(f.senderId);
            forwarded = new Reply().put("message_id", String.valueOf(f.id))
                    .put("user_id", f.senderId)
                    .put("name", author.name)
                    .putAes(f.senderId, "profile_pic", author.profilePic)
                    .put("is_in_contact_list", viewer.inContacts(author) ? "1" : "0")
                    .put("created_on", f.createdOn).json();
        }
        json.add("forwarded_from", forwarded);
        return json;
    }

    /** The ids of a comma-separated list, "0" and blanks left out. */
    private static List<String> ids(String list) {
        List<String> ids = new ArrayList<>();
        for (String id : list.split(",")) {
            id = id.trim();
            if (!id.isEmpty() && !id.equals("0")) {
                ids.add(id);
            }
        }
        return ids;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString().trim();
    }

    private Store.ChatGroup existingGroup(String groupId) throws ApiError {
        Store.ChatGroup group = store.chatGroups.get(groupId);
        if (group == null) {
            throw new ApiError(ApiError.NO_GROUP, "This group no longer exists");
        }
        return group;
    }
}
