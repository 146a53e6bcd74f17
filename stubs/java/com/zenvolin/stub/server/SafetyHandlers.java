/*
 * Stand-in for the app's server: the request types of location, Sky Eye, alerts and meetings (RV),
 * and for the Google Places web service (autocomplete and details) the meeting screen asks for places.
 */
package com.zenvolin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Handlers of location, Sky Eye, alerts and meetings (RV), on the server's Store (users'
 * last fixes) and the alerts, meetings and places kept here. Field names and which values are
 * AES-encrypted with which user id follow the app's ApiCall classes.
 */
final class SafetyHandlers {

    /** Rows in one page of a list asked for with last_timestamp and type "new"/"old". */
    private static final int PAGE_SIZE = 10;
    /** Radar ranges below this count as this (the radar labels them "100m"). */
    private static final int MIN_RADAR_RANGE = 100;
    /** How many recipients an alert may have (the contact picker's limit). */
    private static final int MAX_ALERT_RECIPIENTS = 5;
    /** An accepted meeting is active, and its members can be tracked, this long after the request. */
    private static final long MEETING_ACTIVE_MS = 24 * 60 * 60 * 1000L;
    /** Suggestions in one Places autocomplete answer. */
    private static final int MAX_PREDICTIONS = 5;

    private static final String PENDING = "pending";
    private static final String ACCEPTED = "accepted";
    private static final String REJECTED = "rejected";
    private static final String CANCELLED = "cancelled";

    /** An alert a user wrote for chosen recipients. */
    static class Alert {
        final String id;
        final String userId;
        final String message;
        final String createdOn;
        final List<String> recipients;
        boolean sent;

        Alert(String id, String userId, String message, String createdOn, List<String> recipients) {
            this.id = id;
            this.userId = userId;
            this.message = message;
            this.createdOn = createdOn;
            this.recipients = recipients;
        }
    }

    /** A sent alert as one recipient got it, with where the sender was when sending it. */
    static class Delivery {
        final Alert alert;
        final String recipientId;
        final String receivedOn;
        final String latitude;
        final String longitude;
        final String location;

        Delivery(Alert alert, String recipientId, String receivedOn, String latitude, String longitude, String location) {
            this.alert = alert;
            this.recipientId = recipientId;
            this.receivedOn = receivedOn;
            this.latitude = latitude;
            this.longitude = longitude;
            this.location = location;
        }
    }

    /** A request to meet at a place; each invitee's answer is PENDING, ACCEPTED, REJECTED or CANCELLED. */
    static class Meeting {
        final String id;
        final String requesterId;
        final double latitude;
        final double longitude;
        final String location;
        final String createdOn;
        final long createdAt;
        final Map<String, String> invitees = new LinkedHashMap<>();
        /** Members who deleted the meeting from their in-active list. */
        final Set<String> hiddenFor = new LinkedHashSet<>();

        Meeting(String id, String requesterId, double latitude, double longitude, String location, String createdOn) {
            this.id = id;
            this.requesterId = requesterId;
            this.latitude = latitude;
            this.longitude = longitude;
            this.location = location;
            this.createdOn = createdOn;
            this.createdAt = System.currentTimeMillis();
        }

        boolean anyWith(String status) {
            return invitees.containsValue(status);
        }

        /** Accepted by someone and not yet over. */
        boolean active() {
            return anyWith(ACCEPTED) && System.currentTimeMillis() - createdAt < MEETING_ACTIVE_MS;
        }

        /** Over, or answered by every invitee without an acceptance. */
        boolean inactive() {
            return anyWith(ACCEPTED) ? !active() : !anyWith(PENDING);
        }

        /** The requester and the invitees who accepted. */
        boolean isMember(String userId) {
            return requesterId.equals(userId) || ACCEPTED.equals(invitees.get(userId));
        }
    }

    /** A place the Places stand-in knows (places.txt). */
    static class Place {
        final String id;
        final String name;
        final String address;
        final double latitude;
        final double longitude;

        Place(String id, String name, String address, double latitude, double longitude) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        String description() {
            return name + ", " + address;
        }
    }

    /** One row of a sent-requests list: a meeting and one of its invitees. */
    private static class Invite {
        final Meeting meeting;
        final String inviteeId;

        Invite(Meeting meeting, String inviteeId) {
            this.meeting = meeting;
            this.inviteeId = inviteeId;
        }
    }

    private final Store store;
    private final Map<String, Alert> alerts = new LinkedHashMap<>();
    private final List<Delivery> deliveries = new ArrayList<>();
    private final Map<String, Meeting> meetings = new LinkedHashMap<>();
    private final List<Place> places = new ArrayList<>();

    private SafetyHandlers(StubServer server) {
        this.store = server.store();
        for (String[] f : Store.readDataRows("places.txt")) {
            places.add(new Place(f[0], f[1], f[2], Double.parseDouble(f[3]), Double.parseDouble(f[4])));
        }
    }

    static void register(StubServer server) {
        SafetyHandlers h = new SafetyHandlers(server);
        server.register("USER_UPDATE_LOCATION", h::updateLocation);
        server.register("USER_SET_LAST_ACTIVITY_TIME", h::setLastActivity);
        server.register("USER_RADAR", h::radar);
        server.register("ALERT_CREATE_AN_ALERT", h::createAlert);
        server.register("ALERT_GET_MY_ALERTS", h::myAlerts);
        server.register("ALERT_SEND_ALERT", h::sendAlert);
        server.register("ALERT_GET_ALERTS_FOR_ME", h::alertsForMe);
        server.register("ALERT_DELETE_ALERT", h::deleteAlert);
        server.register("MEETING_REQUEST_FOR_MEETING", h::requestMeeting);
        server.register("MEETING_GET_RECIEVED_MEETING_REQUESTS", h::receivedRequests);
        server.register("MEETING_GET_SENT_MEETING_REQUESTS", h::sentRequests);
        server.register("MEETING_ACCEPT_OR_REJECT_MEETING_REQUEST", h::answerRequest);
        server.register("MEETING_CANCEL_MEETING_REQUEST", h::cancelRequest);
        server.register("MEETING_GET_ACTIVE_MEETINGS", h::activeMeetings);
        server.register("MEETING_GET_INACTIVE_MEETINGS", h::inactiveMeetings);
        server.register("MEETING_DELETE_INACTIVE_MEETING", h::deleteInactiveMeeting);
        server.register("MEETING_GET_MEETING_MEMBERS_LOCATIONS", h::memberLocations);
        server.registerPage("/maps/api/place/autocomplete/json", h::placeAutocomplete);
        server.registerPage("/maps/api/place/details/json", h::placeDetails);
    }

    /*----------------------------------- location -----------------------------------*/

    /**
     * Keeps the user's last fix: latitude, longitude and its address (location).
     */
    private JsonElement updateLocation(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        double[] point = point(request);
        if (point == null) {
            throw new ApiError(ApiError.INVALID_FIELD, "The location is required");
        }
        setLocation(user, point, request.str("location").trim());
        return new Reply().put("status", "success").json();
    }

    /**
     * Marks the user active now (StatusService reports every 30 s while the app is in front).
     */
    private JsonElement setLastActivity(ApiRequest request) throws ApiError {
        store.existingUser(request).lastActivity = Store.now();
        return new Reply().put("status", "success").json();
    }

    /**
     * The signed-up users within range metres of the given point (kept as the user's own fix),
     * else of the user's last fix, whose name or user name contains search_key, nearest first.
     * Users who blocked the asker are left out; is_block marks those the asker blocked.
     */
    private JsonElement radar(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        double[] point = point(request);
        if (point != null) {
            setLocation(user, point, request.str("location").trim());
        } else if (user.locationUpdatedOn.isEmpty()) {
            throw new ApiError(ApiError.INVALID_FIELD, "Your location is not known yet. Turn on location and try again");
        } else {
            point = new double[]{user.latitude, user.longitude};
        }
        int range = Math.max(request.integer("range"), MIN_RADAR_RANGE);
        String search = request.search("search_key");
        List<Store.User> found = new ArrayList<>();
        Map<Store.User, Integer> distances = new LinkedHashMap<>();
        for (Store.User other : store.users.values()) {
            if (other == user || !other.signUpDone || other.locationUpdatedOn.isEmpty()
                    || other.blocked.contains("u" + user.id)) {
                continue;
            }
            if (!search.isEmpty() && !other.name.toLowerCase(Locale.ROOT).contains(search)
                    && !other.userName.toLowerCase(Locale.ROOT).contains(search)) {
                continue;
            }
            int distance = (int) Math.round(distance(point[0], point[1], other.latitude, other.longitude));
            if (distance <= range) {
                found.add(other);
                distances.put(other, distance);
            }
        }
        found.sort((a, b) -> Integer.compare(distances.get(a), distances.get(b)));
        JsonArray users = new JsonArray();
        for (Store.User other : found) {
            users.add(new Reply().put("user_id", other.id)
                    .put("name", other.name)
                    .putAes(other.id, "profile_pic", other.profilePic)
                    .put("distance", String.valueOf(distances.get(other)))
                    .put("is_block", user.blocked.contains("u" + other.id) ? "1" : "0")
                    .put("last_location_tracked_on", other.locationUpdatedOn).json());
        }
        return new Reply().put("users", users).json();
    }

    /*----------------------------------- alerts -----------------------------------*/

    /**
     * A new, not yet sent alert: message for receiver_user_ids (comma-separated, at most 5).
     */
    private JsonElement createAlert(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        String message = request.required("message", "The alert message");
        List<String> recipients = otherUsers(user, request.str("receiver_user_ids"), "Choose who gets the alert");
        if (recipients.size() > MAX_ALERT_RECIPIENTS) {
            throw new ApiError(ApiError.INVALID_FIELD, "An alert can go to at most " + MAX_ALERT_RECIPIENTS + " contacts");
        }
        Alert alert = new Alert(store.nextId(), user.id, message, Store.now(), recipients);
        alerts.put(alert.id, alert);
        return alertReply(alert).json();
    }

    /**
     * A page of the alerts the user wrote, newest first.
     */
    private JsonElement myAlerts(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        List<Alert> own = new ArrayList<>();
        for (Alert alert : alerts.values()) {
            if (alert.userId.equals(user.id)) {
                own.add(alert);
            }
        }
        Collections.reverse(own);
        JsonArray items = new JsonArray();
        for (Alert alert : page(own, a -> a.createdOn, request)) {
            items.add(alertReply(alert).json());
        }
        return new Reply().put("alerts", items).json();
    }

    /**
     * Sends the user's alert once to its recipients with where the user is: the given point, else
     * the user's last fix (none when neither is known). Each recipient gets an ALERT_RECEIVE push.
     */
    private JsonElement sendAlert(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Alert alert = alerts.get(request.str("alert_id").trim());
        if (alert == null || !alert.userId.equals(user.id)) {
            throw new ApiError(ApiError.NO_ALERT, "This alert has been deleted");
        }
        if (alert.sent) {
            throw new ApiError(ApiError.ALERT_SENT, "This alert has already been sent");
        }
        double[] point = point(request);
        String latitude = "";
        String longitude = "";
        String location = request.str("location").trim();
        if (point != null) {
            setLocation(user, point, location);
        }
        if (!user.locationUpdatedOn.isEmpty()) {
            latitude = String.valueOf(user.latitude);
            longitude = String.valueOf(user.longitude);
            location = user.location;
        }
        alert.sent = true;
        String now = Store.now();
        for (String recipientId : alert.recipients) {
            deliveries.add(new Delivery(alert, recipientId, now, latitude, longitude, location));
            Store.Notification push = store.notify(recipientId, "7", "Alert", user.name + ": " + alert.message);
            push.data.put("user_id", user.id);
            push.data.put("alert_id", alert.id);
        }
        return new Reply().put("status", "success").json();
    }

    /**
     * A page of the alerts sent to the user, newest first, each with its sender and where the
     * sender was.
     */
    private JsonElement alertsForMe(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        List<Delivery> mine = new ArrayList<>();
        for (Delivery delivery : deliveries) {
            if (delivery.recipientId.equals(user.id)) {
                mine.add(delivery);
            }
        }
        Collections.reverse(mine);
        JsonArray items = new JsonArray();
        for (Delivery delivery : page(mine, d -> d.receivedOn, request)) {
            Store.User sender = store.user(delivery.alert.userId);
            items.add(Reply.user(sender).put("alert_id", delivery.alert.id)
                    .put("message", delivery.alert.message)
                    .put("latitude", delivery.latitude)
                    .put("longitude", delivery.longitude)
                    .put("location", delivery.location)
                    .put("has_been_sent", "1")
                    .put("received_on", delivery.receivedOn)
                    .put("is_block", user.blocked.contains("u" + sender.id) ? "1" : "0")
                    .put("is_in_contact_list", user.inContacts(sender) ? "1" : "0").json());
        }
        return new Reply().put("alerts", items).json();
    }

    /**
     * Deletes an alert the user wrote (recipients keep what they got), or removes one the user
     * got from the user's list.
     */
    private JsonElement deleteAlert(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        String alertId = request.str("alert_id").trim();
        Alert alert = alerts.get(alertId);
        if (alert != null && alert.userId.equals(user.id)) {
            alerts.remove(alertId);
            return new Reply().put("status", "success").json();
        }
        for (Delivery delivery : deliveries) {
            if (delivery.alert.id.equals(alertId) && delivery.recipientId.equals(user.id)) {
                deliveries.remove(delivery);
                return new Reply().put("status", "success").json();
            }
        }
        throw new ApiError(ApiError.NO_ALERT, "This alert has already been deleted");
    }

    private static Reply alertReply(Alert alert) {
        return new Reply().put("alert_id", alert.id)
                .put("message", alert.message)
                .put("has_been_sent", alert.sent ? "1" : "0")
                .put("created_on", alert.createdOn);
    }

    /*----------------------------------- meetings -----------------------------------*/

    /**
     * A request to meet at latitude/longitude (location: its address) sent to other_user_ids
     * (comma-separated); each gets an RV_REQUEST push.
     */
    private JsonElement requestMeeting(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        double[] point = point(request);
        if (point == null) {
            throw new ApiError(ApiError.INVALID_FIELD, "Choose where to meet");
        }
        List<String> invitees = otherUsers(user, request.str("other_user_ids"), "Choose whom to meet");
        Meeting meeting = new Meeting(store.nextId(), user.id, point[0], point[1], request.str("location").trim(), Store.now());
        for (String inviteeId : invitees) {
            meeting.invitees.put(inviteeId, PENDING);
            Store.Notification push = store.notify(inviteeId, "8", "Meeting request", user.name + " wants to meet you");
            push.data.put("user_id", user.id);
            push.data.put("meeting_id", meeting.id);
        }
        meetings.put(meeting.id, meeting);
        return new Reply().put("status", "success").json();
    }

    /**
     * A page of the requests the user has not answered yet, newest first, each with its
     * requester; number_of_requests counts them all.
     */
    private JsonElement receivedRequests(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        List<Meeting> open = new ArrayList<>();
        for (Meeting meeting : meetings.values()) {
            if (PENDING.equals(meeting.invitees.get(user.id))) {
                open.add(meeting);
            }
        }
        Collections.reverse(open);
        JsonArray items = new JsonArray();
        for (Meeting meeting : page(open, m -> m.createdOn, request)) {
            items.add(meetingReply(user, meeting, store.user(meeting.requesterId)).json());
        }
        return new Reply().put("number_of_requests", String.valueOf(open.size()))
                .put("requests", items).json();
    }

    /**
     * A page of the user's requests still awaiting an answer, one row per invitee, newest first;
     * number_of_requests counts them all.
     */
    private JsonElement sentRequests(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        List<Invite> open = new ArrayList<>();
        for (Meeting meeting : meetings.values()) {
            if (meeting.requesterId.equals(user.id)) {
                for (Map.Entry<String, String> invitee : meeting.invitees.entrySet()) {
                    if (PENDING.equals(invitee.getValue())) {
                        open.add(new Invite(meeting, invitee.getKey()));
                    }
                }
            }
        }
        Collections.reverse(open);
        JsonArray items = new JsonArray();
        for (Invite invite : page(open, i -> i.meeting.createdOn, request)) {
            items.add(meetingReply(user, invite.meeting, store.user(invite.inviteeId)).json());
        }
        return new Reply().put("number_of_requests", String.valueOf(open.size()))
                .put("requests", items).json();
    }

    /**
     * action_type "1" accepts, "2" rejects the user's open request; the requester gets an
     * RV_ACCEPT or RV_REJECT push. status: "accepted" or "rejected".
     */
    private JsonElement answerRequest(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        String action = request.str("action_type").trim();
        if (!action.equals("1") && !action.equals("2")) {
            throw new ApiError(ApiError.INVALID_FIELD, "Accept or reject the request");
        }
        Meeting meeting = meetings.get(request.str("meeting_id").trim());
        if (meeting == null || !meeting.invitees.containsKey(user.id)) {
            throw new ApiError(ApiError.NO_MEETING, "No such meeting request");
        }
        if (!PENDING.equals(meeting.invitees.get(user.id))) {
            throw new ApiError(ApiError.MEETING_STATE, "This request is no longer open");
        }
        boolean accept = action.equals("1");
        meeting.invitees.put(user.id, accept ? ACCEPTED : REJECTED);
        Store.Notification push = store.notify(meeting.requesterId, accept ? "9" : "10", "Meeting request",
                user.name + (accept ? " accepted" : " rejected") + " your meeting request");
        push.data.put("user_id", user.id);
        push.data.put("meeting_id", meeting.id);
        return new Reply().put("status", accept ? "accepted" : "rejected").json();
    }

    /**
     * The requester withdraws the request to target_user_id while it is still open.
     */
    private JsonElement cancelRequest(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Meeting meeting = meetings.get(request.str("meeting_id").trim());
        String targetId = request.str("target_user_id").trim();
        if (meeting == null || !meeting.requesterId.equals(user.id) || !meeting.invitees.containsKey(targetId)) {
            throw new ApiError(ApiError.NO_MEETING, "No such meeting request");
        }
        if (!PENDING.equals(meeting.invitees.get(targetId))) {
            throw new ApiError(ApiError.MEETING_STATE, "This request has already been answered");
        }
        meeting.invitees.put(targetId, CANCELLED);
        return new Reply().put("status", "Request cancelled").json();
    }

    /**
     * A page of the user's active meetings, newest first (see memberMeetings).
     */
    private JsonElement activeMeetings(ApiRequest request) throws ApiError {
        return new Reply().put("active_meetings", memberMeetings(request, true)).json();
    }

    /**
     * A page of the user's in-active meetings, newest first (see memberMeetings).
     */
    private JsonElement inactiveMeetings(ApiRequest request) throws ApiError {
        return new Reply().put("inactive_meetings", memberMeetings(request, false)).json();
    }

    /**
     * Removes an in-active meeting from the user's list.
     */
    private JsonElement deleteInactiveMeeting(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Meeting meeting = meetings.get(request.str("meeting_id").trim());
        if (meeting == null || !listed(meeting, user.id)) {
            throw new ApiError(ApiError.NO_MEETING, "This meeting has already been deleted");
        }
        if (!meeting.inactive()) {
            throw new ApiError(ApiError.MEETING_STATE, "Only an in-active meeting can be deleted");
        }
        meeting.hiddenFor.add(user.id);
        return new Reply().put("status", "success").json();
    }

    /**
     * Keeps the member's fix (latitude, longitude, location) and answers where the other members
     * of the active meeting last were; members without a fix yet are left out.
     */
    private JsonElement memberLocations(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Meeting meeting = meetings.get(request.str("meeting_id").trim());
        if (meeting == null || !meeting.isMember(user.id)) {
            throw new ApiError(ApiError.NO_MEETING, "No such meeting");
        }
        if (!meeting.active()) {
            throw new ApiError(ApiError.MEETING_STATE, "This meeting is no longer active");
        }
        double[] point = point(request);
        if (point != null) {
            setLocation(user, point, request.str("location").trim());
        }
        List<String> memberIds = new ArrayList<>();
        memberIds.add(meeting.requesterId);
        for (Map.Entry<String, String> invitee : meeting.invitees.entrySet()) {
            if (ACCEPTED.equals(invitee.getValue())) {
                memberIds.add(invitee.getKey());
            }
        }
        JsonArray users = new JsonArray();
        for (String memberId : memberIds) {
            Store.User member = store.user(memberId);
            if (member == user || member.locationUpdatedOn.isEmpty()) {
                continue;
            }
            users.add(new Reply().put("user_id", member.id)
                    .put("name", member.name)
                    .putAes(member.id, "profile_pic", member.profilePic)
                    .put("latitude", String.valueOf(member.latitude))
                    .put("longitude", String.valueOf(member.longitude))
                    .put("location", member.location)
                    .put("updated_on", member.locationUpdatedOn).json());
        }
        return new Reply().put("users", users).json();
    }

    /**
     * A page of the meetings the user is a member of (requester or accepted), active or
     * in-active, each shown with the other side: the requester, or for the requester the first
     * who accepted (else the first invited). distance: metres from the given point to the
     * meeting place, "0" without one.
     */
    private JsonArray memberMeetings(ApiRequest request, boolean active) throws ApiError {
        Store.User user = store.existingUser(request);
        double[] point = point(request);
        List<Meeting> found = new ArrayList<>();
        for (Meeting meeting : meetings.values()) {
            if (listed(meeting, user.id) && (active ? meeting.active() : meeting.inactive())) {
                found.add(meeting);
            }
        }
        Collections.reverse(found);
        JsonArray items = new JsonArray();
        for (Meeting meeting : page(found, m -> m.createdOn, request)) {
            String otherId = meeting.requesterId;
            if (otherId.equals(user.id)) {
                otherId = meeting.invitees.keySet().iterator().next();
                for (Map.Entry<String, String> invitee : meeting.invitees.entrySet()) {
                    if (ACCEPTED.equals(invitee.getValue())) {
                        otherId = invitee.getKey();
                        break;
                    }
                }
            }
            long distance = point == null ? 0 : Math.round(distance(point[0], point[1], meeting.latitude, meeting.longitude));
            items.add(meetingReply(user, meeting, store.user(otherId)).put("distance", String.valueOf(distance)).json());
        }
        return items;
    }

    /** Whether the meeting belongs in the user's history lists. */
    private static boolean listed(Meeting meeting, String userId) {
        return meeting.isMember(userId) && !meeting.hiddenFor.contains(userId);
    }

    /** A meeting as the request and history lists read it, shown with the other user. */
    private Reply meetingReply(Store.User viewer, Meeting meeting, Store.User other) {
        return Reply.user(other).put("meeting_id", meeting.id)
                .put("latitude", String.valueOf(meeting.latitude))
                .put("longitude", String.valueOf(meeting.longitude))
                .put("location", meeting.location)
                .put("created_on", meeting.createdOn)
                .put("is_in_contact_list", viewer.inContacts(other) ? "1" : "0");
    }

    /*----------------------------------- places -----------------------------------*/

    /**
     * Places autocomplete: the places whose name and address have a word starting with each word
     * of input, those whose name starts with the input first.
     */
    private String placeAutocomplete(Map<String, String> query) {
        JsonObject answer = placesAnswer(query);
        if (answer != null) {
            return answer.toString();
        }
        String[] words = query.getOrDefault("input", "").toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+");
        String input = query.getOrDefault("input", "").trim().toLowerCase(Locale.ROOT);
        List<Place> found = new ArrayList<>();
        for (Place place : places) {
            if (matches(place.description().toLowerCase(Locale.ROOT), words)) {
                found.add(place);
            }
        }
        found.sort((a, b) -> Boolean.compare(!a.name.toLowerCase(Locale.ROOT).startsWith(input),
                !b.name.toLowerCase(Locale.ROOT).startsWith(input)));
        JsonArray predictions = new JsonArray();
        for (Place place : found.subList(0, Math.min(found.size(), MAX_PREDICTIONS))) {
            JsonObject prediction = new JsonObject();
            prediction.addProperty("description", place.description());
            prediction.addProperty("place_id", place.id);
            predictions.add(prediction);
        }
        answer = new JsonObject();
        answer.add("predictions", predictions);
        answer.addProperty("status", found.isEmpty() ? "ZERO_RESULTS" : "OK");
        return answer.toString();
    }

    /**
     * Places details of place_id: its name, address and geometry.location.
     */
    private String placeDetails(Map<String, String> query) {
        JsonObject answer = placesAnswer(query);
        if (answer != null) {
            return answer.toString();
        }
        answer = new JsonObject();
        for (Place place : places) {
            if (place.id.equals(query.get("place_id"))) {
                JsonObject location = new JsonObject();
                location.addProperty("lat", place.latitude);
                location.addProperty("lng", place.longitude);
                JsonObject geometry = new JsonObject();
                geometry.add("location", location);
                JsonObject result = new JsonObject();
                result.addProperty("place_id", place.id);
                result.addProperty("name", place.name);
                result.addProperty("formatted_address", place.address);
                result.add("geometry", geometry);
                answer.add("result", result);
                answer.addProperty("status", "OK");
                return answer.toString();
            }
        }
        answer.addProperty("status", "NOT_FOUND");
        return answer.toString();
    }

    /** The service's refusal of a request without a key or without its subject, else null. */
    private static JsonObject placesAnswer(Map<String, String> query) {
        JsonObject answer = new JsonObject();
        if (query.getOrDefault("key", "").trim().isEmpty()) {
            answer.addProperty("error_message", "You must use an API key to authenticate each request.");
            answer.addProperty("status", "REQUEST_DENIED");
            return answer;
        }
        if (query.getOrDefault("input", query.getOrDefault("place_id", "")).trim().isEmpty()) {
            answer.addProperty("status", "INVALID_REQUEST");
            return answer;
        }
        return null;
    }

    private static boolean matches(String description, String[] words) {
        String[] placeWords = description.split("[^\\p{L}\\p{N}]+");
        for (String word : words) {
            if (word.isEmpty()) {
                continue;
            }
            boolean found = false;
            for (String placeWord : placeWords) {
                if (placeWord.startsWith(word)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /*----------------------------------- common -----------------------------------*/

    /**
     * The items (newest first) of one page: type "old" takes those older than last_timestamp,
     * otherwise from the newest. A page is PAGE_SIZE long, stretched over any further items of
     * its last item's time so that the next "old" page misses none.
     */
    private static <T> List<T> page(List<T> newestFirst, Function<T, String> time, ApiRequest request) {
        String before = request.str("type").trim().equals("old") ? request.str("last_timestamp").trim() : "";
        return ApiRequest.pageBefore(newestFirst, time, before, PAGE_SIZE);
    }

    /** The distinct users of a comma-separated id list, none of them the user; at least one. */
    private List<String> otherUsers(Store.User user, String ids, String noneMessage) throws ApiError {
        Set<String> found = new LinkedHashSet<>();
        for (String id : ids.split(",")) {
            id = id.trim();
            if (id.isEmpty()) {
                continue;
            }
            Store.User other = store.user(id);
            if (other == null || !other.signUpDone) {
                throw new ApiError(ApiError.NO_USER, "No such user: " + id);
            }
            if (other == user) {
                throw new ApiError(ApiError.INVALID_FIELD, "You cannot choose yourself");
            }
            found.add(id);
        }
        if (found.isEmpty()) {
            throw new ApiError(ApiError.INVALID_FIELD, noneMessage);
        }
        return new ArrayList<>(found);
    }

    /**
     * latitude and longitude of the request, or null when either is empty; INVALID_FIELD when
     * they are not a point on earth.
     */
    private static double[] point(ApiRequest request) throws ApiError {
        String latitude = request.str("latitude").trim();
        String longitude = request.str("longitude").trim();
        if (latitude.isEmpty() || longitude.isEmpty()) {
            return null;
        }
        try {
            double lat = Double.parseDouble(latitude);
            double lng = Double.parseDouble(longitude);
            if (Math.abs(lat) <= 90 && Math.abs(lng) <= 180) {
                return new double[]{lat, lng};
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new ApiError(ApiError.INVALID_FIELD, "The location is not valid");
    }

    private static void setLocation(Store.User user, double[] point, String location) {
        user.latitude = point[0];
        user.longitude = point[1];
        user.location = location;
        user.locationUpdatedOn = Store.now();
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
