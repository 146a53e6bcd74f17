/*
 * Stand-in for the app's server: the request types of news, categories to follow, official accounts, notes and notifications.
 */
package com.zenvolin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Handlers of news, categories to follow, official accounts, notes and notifications.
 * News items and official accounts come from news.txt and official_accounts.txt; likes,
 * comments, reports, follows and notes are kept as they happen. Lists are newest first and page
 * by created_on: "old" gives the items before last_timestamp, "new" the items after it (all of
 * them from the top when it is empty).
 */
final class FeedHandlers {

    private static final int NEWS_PAGE_SIZE = 10;
    private static final int ACCOUNT_PAGE_SIZE = 10;
    private static final int COMMENT_PAGE_SIZE = 20;
    private static final int NOTIFICATION_PAGE_SIZE = 20;
    /** Where the news pictures are served. */
    private static final String PICTURE_PATH = "/files/news/";
    private static final String NINJA_HD = "13";
    /** The types the app's notification list shows: alerts, meeting requests and answers, ninja notices. */
    private static final Set<String> INBOX_TYPES = new HashSet<>(Arrays.asList("7", "8", "9", "10", NINJA_HD));

    /** A news item of a category, or of an official account (then categoryId is null). */
    static class News {
        final String id;
        final String categoryId;
        final String accountId;
        final String headline;
        final String description;
        /** The picture's file name under news/, or "". */
        final String picture;
        final String link;
        final String createdOn;
        final Set<String> likedBy = new LinkedHashSet<>();
        /** Oldest first. */
        final List<Comment> comments = new ArrayList<>();

        News(String id, String categoryId, String accountId, String headline, String description,
             String picture, String link, String createdOn) {
            this.id = id;
            this.categoryId = categoryId;
            this.accountId = accountId;
            this.headline = headline;
            this.description = description;
            this.picture = picture;
            this.link = link;
            this.createdOn = createdOn;
        }
    }

    static class Comment {
        final String id;
        final String userId;
        final String text;
        final String createdOn;
        final Set<String> reportedBy = new LinkedHashSet<>();

        Comment(String id, String userId, String text, String createdOn) {
            this.id = id;
            this.userId = userId;
            this.text = text;
            this.createdOn = createdOn;
        }
    }

    static class OfficialAccount {
        final String id;
        final String name;
        final String createdOn;

        OfficialAccount(String id, String name, String createdOn) {
            this.id = id;
            this.name = name;
            this.createdOn = createdOn;
        }
    }

    static class Note {
        final String id;
        final String userId;
        final String createdOn;
        String text;

        Note(String id, String userId, String text, String createdOn) {
            this.id = id;
            this.userId = userId;
            this.text = text;
            this.createdOn = createdOn;
        }
    }

    private final Store store;
    /** Newest first. */
    private final List<News> news = new ArrayList<>();
    private final Map<String, OfficialAccount> accounts = new LinkedHashMap<>();
    /** Oldest first. */
    private final List<Note> notes = new ArrayList<>();

    private FeedHandlers(Store store) {
        this.store = store;
        long now = System.currentTimeMillis();
        for (String name : Store.readDataLines("official_accounts.txt")) {
            String id = String.valueOf(accounts.size() + 1);
            accounts.put(id, new OfficialAccount(id, name, Store.time(now - accounts.size() * 86400000L)));
        }
        List<String[]> rows = Store.readDataRows("news.txt");
        for (int i = 0; i < rows.size(); i++) {
            String[] f = rows.get(i);
            String source = f[0].substring(f[0].indexOf(':') + 1);
            String categoryId = null;
            String accountId = null;
            if (f[0].startsWith("category:")) {
                for (Store.Category category : store.categories) {
                    if (category.name.equals(source)) {
                        categoryId = category.id;
                    }
                }
            } else {
                for (OfficialAccount account : accounts.values()) {
                    if (account.name.equals(source)) {
                        accountId = account.id;
                    }
                }
            }
            if (categoryId == null && accountId == null) {
                throw new IllegalStateException("news.txt: unknown " + f[0]);
            }
            String picture = f[3].equals("-") ? "" : f[3];
            if (!picture.isEmpty()) {
                store.files.put(PICTURE_PATH + picture,
                        new Store.StoredFile(Store.readData("news/" + picture), "image/png"));
            }
            // Half an hour apart, so the time cursor never falls between equal times.
            news.add(new News(store.nextId(), categoryId, accountId, f[1], f[2], picture, f[4],
                    Store.time(now - (i + 1) * 1800000L)));
        }
    }

    static void register(StubServer server) {
        FeedHandlers h = new FeedHandlers(server.store());
        server.register("NEWS_GET_NEWS", request -> h.getNews(request, false));
        server.register("OAN_GET_OFFICIAL_ACCOUNT_NEWS", request -> h.getNews(request, true));
        server.register("NEWS_LIKE_OR_UNLIKE_A_NEWS", request -> h.like(request, false));
        server.register("OAN_LIKE_OR_UNLIKE_A_OFFICIAL_ACCOUNT_NEWS", request -> h.like(request, true));
        server.register("NEWS_GET_COMMENTS_OF_A_NEWS", request -> h.getComments(request, false));
        server.register("OAN_GET_COMMENTS_OF_A_OFFICIAL_ACCOUNT_NEWS", request -> h.getComments(request, true));
        server.register("NEWS_COMMENT_ON_A_NEWS", request -> h.comment(request, false));
        server.register("OAN_COMMENT_ON_A_OFFICIAL_ACCOUNT_NEWS", request -> h.comment(request, true));
        server.register("NEWS_REPORT_OR_UNREPORT_A_COMMENT", h::reportComment);
        server.register("USER_FOLLOW_OR_UNFOLLOW_A_CATEGORY", h::followCategory);
        server.register("USER_GET_OFFICIAL_ACCOUNTS", h::getOfficialAccounts);
        server.register("USER_FOLLOW_OR_UNFOLLOW_AN_OFFICIAL_ACCOUNT", h::followOfficialAccount);
        server.register("NOTE_GET_NOTES", h::getNotes);
        server.register("NOTE_CREATE_A_NOTE", h::createNote);
        server.register("NOTE_EDIT_A_NOTE", h::editNote);
        server.register("NOTE_DELETE_A_NOTE", h::deleteNote);
        server.register("NOTIFICATION_GET_NOTIFICATIONS", h::getNotifications);
        server.register("NOTIFICATION_GET_BADGE_FOR_NOTIFICATION_LIST", h::getBadge);
        server.register("NOTIFICATION_READ_NOTIFICATION", h::readNotification);
        server.register("NOTIFICATION_CLEAR_NOTIFICATIONS", h::clearNotifications);
    }

    /**
     * A page of the news of the user's categories, or of the official accounts the user follows,
     * whose headline, text or source name contains search_key.
     */
    private JsonElement getNews(ApiRequest request, boolean official) throws ApiError {
        Store.User user = store.existingUser(request);
        String search = request.search("search_key");
        List<News> found = new ArrayList<>();
        for (News item : news) {
            boolean followed = official ? item.accountId != null && user.followedAccounts.contains(item.accountId)
                    : item.categoryId != null && user.categoryIds.contains(item.categoryId);
            String text = (item.headline + "\n" + item.description + "\n" + sourceName(item)).toLowerCase(Locale.ROOT);
            if (followed && text.contains(search)) {
                found.add(item);
            }
        }
        JsonArray items = new JsonArray();
        for (News item : request.pageByTime(found, n -> n.createdOn, NEWS_PAGE_SIZE)) {
            items.add(newsReply(item, user, request.baseUrl()).json());
        }
        return new Reply().put(official ? "official_account_news" : "news", items).json();
    }

    private JsonElement like(ApiRequest request, boolean official) throws ApiError {
        Store.User user = store.existingUser(request);
        News item = news(request, official);
        boolean liked = Store.toggle(item.likedBy, user.id);
        return new Reply().put("status", liked ? "liked" : "unliked")
                .put("number_of_likes", String.valueOf(item.likedBy.size())).json();
    }

    /**
     * A page of a news item's comments, newest first; the text and picture AES-encrypted with
     * the commenter's id.
     */
    private JsonElement getComments(ApiRequest request, boolean official) throws ApiError {
        Store.User user = store.existingUser(request);
        News item = news(request, official);
        List<Comment> newestFirst = new ArrayList<>(item.comments);
        Collections.reverse(newestFirst);
        JsonArray comments = new JsonArray();
        for (Comment comment : request.pageByTime(newestFirst, c -> c.createdOn, COMMENT_PAGE_SIZE)) {
            Store.User author = store.user(comment.userId);
            comments.add(new Reply().put("comment_id", comment.id)
                    .put("user_id", comment.userId)
                    .put("name", author == null ? "" : author.name)
                    .putAes(comment.userId, "profile_pic", author == null ? "" : author.profilePic)
                    .putAes(comment.userId, "comment", comment.text)
                    .put("created_on", comment.createdOn)
                    .put("is_reported", comment.reportedBy.contains(user.id) ? "1" : "0").json());
        }
        return new Reply().put("number_of_comments", String.valueOf(item.comments.size()))
                .put("comments", comments).json();
    }

    private JsonElement comment(ApiRequest request, boolean official) throws ApiError {
        Store.User user = store.existingUser(request);
        News item = news(request, official);
        String text = request.aes(user.id, "comment").trim();
        if (text.isEmpty()) {
            throw new ApiError(ApiError.INVALID_FIELD, "Please enter a comment");
        }
        String last = item.comments.isEmpty() ? "" : item.comments.get(item.comments.size() - 1).createdOn;
        item.comments.add(new Comment(store.nextId(), user.id, text, timeAfter(last)));
        return new Reply().put("status", "success")
                .put("number_of_comments", String.valueOf(item.comments.size())).json();
    }

    /**
     * Reports another user's comment, or takes the report back; news_type "1" for news, "2" for
     * official account news.
     */
    private JsonElement reportComment(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        String commentId = request.required("comment_id", "The comment");
        boolean official = "2".equals(request.str("news_type").trim());
        Comment comment = null;
        for (News item : news) {
            if ((item.accountId != null) == official) {
                for (Comment c : item.comments) {
                    if (c.id.equals(commentId)) {
                        comment = c;
                    }
                }
            }
        }
        if (comment == null) {
            throw new ApiError(ApiError.NO_FEED_ITEM, "This comment has been removed");
        }
        if (comment.userId.equals(user.id)) {
            throw new ApiError(ApiError.INVALID_FIELD, "You cannot report your own comment");
        }
        boolean reported = Store.toggle(comment.reportedBy, user.id);
        return new Reply().put("status", reported ? "reported" : "unreported").json();
    }

    /**
     * Adds the category to the user's categories (the set USER_ADD_CATEGORIES_FOR_A_USER sets), or
     * takes it out.
     */
    private JsonElement followCategory(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        String categoryId = request.required("category_id", "The category");
        if (store.category(categoryId) == null) {
            throw new ApiError(ApiError.NO_FEED_ITEM, "No such category");
        }
        boolean followed = Store.toggle(user.categoryIds, categoryId);
        return new Reply().put("status", followed ? "followed" : "unfollowed")
                .put("number_of_followers", String.valueOf(store.usersOfCategory(categoryId))).json();
    }

    /**
     * A page of the official accounts whose names contain search_key, newest first, with how many
     * the user follows.
     */
    private JsonElement getOfficialAccounts(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        String search = request.search("search_key");
        List<OfficialAccount> found = new ArrayList<>();
        for (OfficialAccount account : accounts.values()) {
            if (account.name.toLowerCase(Locale.ROOT).contains(search)) {
                found.add(account);
            }
        }
        JsonArray items = new JsonArray();
        for (OfficialAccount account : request.pageByTime(found, a -> a.createdOn, ACCOUNT_PAGE_SIZE)) {
            items.add(new Reply().put("official_account_id", account.id)
                    .put("name", account.name)
                    .put("image", "")
                    .put("created_on", account.createdOn)
                    .put("number_of_users", String.valueOf(followersOf(account.id)))
                    .put("is_selected", user.followedAccounts.contains(account.id) ? "1" : "0").json());
        }
        return new Reply().put("official_accounts", items)
                .put("number_of_official_accounts_followed", String.valueOf(user.followedAccounts.size())).json();
    }

    private JsonElement followOfficialAccount(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        String accountId = request.required("official_account_id", "The official account");
        if (!accounts.containsKey(accountId)) {
            throw new ApiError(ApiError.NO_FEED_ITEM, "No such official account");
        }
        boolean followed = Store.toggle(user.followedAccounts, accountId);
        return new Reply().put("status", followed ? "followed" : "unfollowed")
                .put("number_of_followers", String.valueOf(followersOf(accountId)))
                .put("number_of_official_accounts_followed", String.valueOf(user.followedAccounts.size())).json();
    }

    /**
     * All the user's notes, newest first.
     */
    private JsonElement getNotes(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        JsonArray items = new JsonArray();
        for (int i = notes.size() - 1; i >= 0; i--) {
            if (notes.get(i).userId.equals(user.id)) {
                items.add(noteReply(notes.get(i)).json());
            }
        }
        return new Reply().put("notes", items).json();
    }

    private JsonElement createNote(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Note note = new Note(store.nextId(), user.id, request.required("note", "The note"), Store.now());
        notes.add(note);
        return noteReply(note).json();
    }

    private JsonElement editNote(ApiRequest request) throws ApiError {
        Note note = note(request);
        note.text = request.required("note", "The note");
        return noteReply(note).json();
    }

    private JsonElement deleteNote(ApiRequest request) throws ApiError {
        notes.remove(note(request));
        return new Reply().put("status", "success").json();
    }

    /**
     * A page of the user's notification list, newest first.
     */
    private JsonElement getNotifications(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        List<Store.Notification> inbox = inbox(user);
        Collections.reverse(inbox);
        JsonArray items = new JsonArray();
        for (Store.Notification n : request.pageByTime(inbox, x -> x.createdOn, NOTIFICATION_PAGE_SIZE)) {
            String senderId = n.data.getOrDefault("user_id", "");
            Store.User sender = store.user(senderId);
            String savedName = sender == null ? null : user.contacts.get(sender.phoneKey());
            items.add(new Reply().put("notification_id", n.id)
                    .put("notification_type", n.type)
                    .put("notification_timestamp", n.createdOn)
                    .put("user_id", senderId)
                    .putAes(senderId, "mobile_number", sender == null ? "" : sender.mobile)
                    .put("name", savedName != null ? savedName : sender == null ? "" : sender.name)
                    .put("user_name", sender == null ? "" : sender.userName)
                    .putAes(senderId, "profile_pic", sender == null ? "" : sender.profilePic)
                    .put("is_in_contact_list", savedName != null ? "1" : "0")
                    .put("meeting_id", n.data.getOrDefault("meeting_id", ""))
                    .put("alert_id", n.data.getOrDefault("alert_id", ""))
                    .put("read_notification", isRead(n) ? "1" : "0")
                    .put("message", n.message)
                    .put("header", n.title).json());
        }
        return new Reply().put("notifications", items).json();
    }

    /**
     * badge: how many notifications of the list are unread.
     */
    private JsonElement getBadge(ApiRequest request) throws ApiError {
        int unread = 0;
        for (Store.Notification n : inbox(store.existingUser(request))) {
            if (!isRead(n)) {
                unread++;
            }
        }
        return new Reply().put("badge", String.valueOf(unread)).json();
    }

    private JsonElement readNotification(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        String id = request.required("notification_id", "The notification");
        for (Store.Notification n : store.notifications) {
            if (n.id.equals(id) && n.userId.equals(user.id)) {
                n.read = true;
                return new Reply().put("status", "success").json();
            }
        }
        throw new ApiError(ApiError.NO_NOTIFICATION, "This notification has been cleared");
    }

    /**
     * type "1" clears the read notifications of the list, "2" all of them.
     */
    private JsonElement clearNotifications(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        String type = request.str("type").trim();
        if (!type.equals("1") && !type.equals("2")) {
            throw new ApiError(ApiError.INVALID_FIELD, "Choose which notifications to clear");
        }
        for (Iterator<Store.Notification> it = store.notifications.iterator(); it.hasNext(); ) {
            Store.Notification n = it.next();
            if (n.userId.equals(user.id) && INBOX_TYPES.contains(n.type) && (isRead(n) || type.equals("2"))) {
                it.remove();
            }
        }
        return new Reply().put("status", "success").json();
    }

    private Reply newsReply(News item, Store.User user, String baseUrl) {
        Reply reply = new Reply();
        if (item.accountId != null) {
            reply.put("official_account_news_id", item.id)
                    .put("official_account_id", item.accountId)
                    .put("official_account_name", accounts.get(item.accountId).name)
                    .put("official_account_image", "")
                    .put("number_of_followers", String.valueOf(followersOf(item.accountId)));
        } else {
            reply.put("news_id", item.id)
                    .put("category_id", item.categoryId)
                    .put("category", store.category(item.categoryId).name)
                    .put("category_image", "")
                    .put("number_of_followers", String.valueOf(store.usersOfCategory(item.categoryId)));
        }
        return reply.put("headline", item.headline)
                .put("description", item.description)
                .put("url_to_share", item.link)
                .put("preview_url", "")
                .put("image", item.picture.isEmpty() ? "" : baseUrl + PICTURE_PATH + item.picture)
                .put("video", "")
                .put("is_liked", item.likedBy.contains(user.id) ? "1" : "0")
                .put("number_of_likes", String.valueOf(item.likedBy.size()))
                .put("number_of_comments", String.valueOf(item.comments.size()))
                .put("created_on", item.createdOn);
    }

    private static Reply noteReply(Note note) {
        return new Reply().put("note_id", note.id).put("note", note.text).put("created_on", note.createdOn);
    }

    private String sourceName(News item) {
        return item.accountId != null ? accounts.get(item.accountId).name : store.category(item.categoryId).name;
    }

    private int followersOf(String accountId) {
        int count = 0;
        for (Store.User user : store.users.values()) {
            if (user.followedAccounts.contains(accountId)) {
                count++;
            }
        }
        return count;
    }

    /** The user's notifications of the types the list shows, oldest first. */
    private List<Store.Notification> inbox(Store.User user) {
        List<Store.Notification> inbox = new ArrayList<>();
        for (Store.Notification n : store.notifications) {
            if (n.userId.equals(user.id) && INBOX_TYPES.contains(n.type)) {
                inbox.add(n);
            }
        }
        return inbox;
    }

    /**
     * A ninja notice has no screen that marks it read (its row opens a dialog only), so it never
     * counts as unread.
     */
    private static boolean isRead(Store.Notification n) {
        return n.read || NINJA_HD.equals(n.type);
    }

    /** The news item of news_id, or of official_account_news_id. */
    private News news(ApiRequest request, boolean official) throws ApiError {
        String id = official ? request.str("official_account_news_id").trim() : request.str("news_id").trim();
        for (News item : news) {
            if (item.id.equals(id) && (item.accountId != null) == official) {
                return item;
            }
        }
        throw new ApiError(ApiError.NO_FEED_ITEM, "This news is no longer available");
    }

    /** The user's note of note_id. */
    private Note note(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        String id = request.str("note_id").trim();
        for (Note note : notes) {
            if (note.id.equals(id) && note.userId.equals(user.id)) {
                return note;
            }
        }
        throw new ApiError(ApiError.NO_NOTE, "This note has been deleted");
    }

    /**
     * Now, or one second after last when now is not later: times the client pages by stay
     * distinct.
     */
    private static String timeAfter(String last) {
        String now = Store.now();
        if (last.isEmpty() || now.compareTo(last) > 0) {
            return now;
        }
        return LocalDateTime.parse(last, Store.TIME).plusSeconds(1).format(Store.TIME);
    }
}
