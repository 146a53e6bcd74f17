/*
 * Stand-in for the app's server: the request types of the wallet and whams.
 */
package com.zenvolin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Handlers of the wallet (history with filters, top-up orders paid through the card checkout)
 * and of the whams: sponsored walks and runs, read from whams.txt, in which users take part alone
 * or in a group (wham_groups.txt). A run earns the wham's rate per km for its distance.
 */
final class WalletHandlers {

    private static final int WALLET_PAGE_SIZE = 20;
    private static final int PAGE_SIZE = 20;
    /** Dates per page of the past workouts. */
    private static final int WORKOUT_DATES_PAGE = 10;
    private static final List<String> WALLET_FLAGS = Arrays.asList("add", "recieve", "deduction");
    private static final String DAY_FORMAT = "yyyy-MM-dd";

    /** A sponsored wham. */
    private static final class Wham {
        final String id;
        final String name;
        final String title;
        final String sponsor;
        final BigDecimal amountPerKm;
        final BigDecimal totalAmount;
        final boolean active;
        final String bodyText;
        final String createdOn;

        Wham(String id, String[] fields, String createdOn) {
            this.id = id;
            name = fields[0];
            title = fields[1];
            sponsor = fields[2];
            amountPerKm = new BigDecimal(fields[3]);
            totalAmount = new BigDecimal(fields[4]);
            active = "1".equals(fields[5]);
            bodyText = fields[6];
            this.createdOn = createdOn;
        }
    }

    private static final class WhamGroup {
        final String id;
        final String name;
        final String description;

        WhamGroup(String id, String name, String description) {
            this.id = id;
            this.name = name;
            this.description = description;
        }
    }

    /** One run of a user in a wham, alone (group "0") or for a group. */
    private static final class Participation {
        final String userId;
        final Wham wham;
        final String groupId;
        final int meters;
        final int seconds;
        final BigDecimal amount;
        final long millis;
        final String createdOn;

        Participation(String userId, Wham wham, String groupId, int meters, int seconds, BigDecimal amount) {
            this.userId = userId;
            this.wham = wham;
            this.groupId = groupId;
            this.meters = meters;
            this.seconds = seconds;
            this.amount = amount;
            this.millis = System.currentTimeMillis();
            this.createdOn = Store.now();
        }
    }

    /** Totals of a set of runs. */
    private static final class Totals {
        final Set<String> users = new LinkedHashSet<>();
        long meters;
        long seconds;
        BigDecimal amount = BigDecimal.ZERO;

        Totals add(Participation run) {
            users.add(run.userId);
            meters += run.meters;
            seconds += run.seconds;
            amount = amount.add(run.amount);
            return this;
        }
    }

    /** A top-up order waiting for the card checkout's answer. */
    private static final class TopUp {
        final String orderId;
        final String userId;
        final BigDecimal amount;
        boolean settled;

        TopUp(String orderId, String userId, BigDecimal amount) {
            this.orderId = orderId;
            this.userId = userId;
            this.amount = amount;
        }
    }

    private final StubServer server;
    private final Store store;
    private final List<Wham> whams = new ArrayList<>();
    private final List<WhamGroup> groups = new ArrayList<>();
    /** Names of the groups users have asked for, until the people who set groups up do so. */
    private final Map<String, String> requestedGroups = new LinkedHashMap<>();
    private final List<Participation> participations = new ArrayList<>();
    private final Map<String, TopUp> topUps = new LinkedHashMap<>();

    private WalletHandlers(StubServer server) {
        this.server = server;
        this.store = server.store();
        String createdOn = Store.now();
        for (String line : Store.readDataLines("whams.txt")) {
            whams.add(new Wham(String.valueOf(whams.size() + 1), line.split("\\|", 7), createdOn));
        }
        for (String line : Store.readDataLines("wham_groups.txt")) {
            String[] fields = line.split("\\|", 2);
            groups.add(new WhamGroup(String.valueOf(groups.size() + 1), fields[0], fields[1]));
        }
    }

    static void register(StubServer server) {
        WalletHandlers h = new WalletHandlers(server);
        server.register("GET_WALLET_FILTER_DATA", h::walletHistory);
        server.register("ADD_WALLET_MONEY", h::addMoney);
        server.store().checkout.addListener(h::cardPaymentResult);
        server.register("WHAM_GET_WHAMS", h::getWhams);
        server.register("WHAM_GET_GROUPS", h::getGroups);
        server.register("WHAM_REQUEST_FOR_A_GROUP", h::requestGroup);
        server.register("WHAM_PARTICIPATE_IN_A_WHAM", h::participate);
        server.register("WHAM_GET_LEADERBOARD", h::leaderboard);
        server.register("WHAM_GET_ALL_WHAM_DETAILS_FOR_A_USER", h::userDetails);
        server.register("WHAM_GET_DATE_WISE_WHAM_PARTICIPATIONS", h::dateWiseParticipations);
        server.register("WHAM_GET_PARTICIPATED_WHAMS", h::participatedWhams);
    }

    /*----------------------------------- wallet -----------------------------------*/

    /**
     * The balance and one page of the user's wallet movements, newest first: flag "" (all) or one
     * kind, from_date and to_date ("yyyy-MM-dd", each end included, either may be ""). offset is
     * "" for the first page, else the created_at of the last movement shown: the page holds the
     * older ones. A page never splits movements of the same second, so that cursor loses none.
     */
    private JsonElement walletHistory(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        String flag = request.str("flag").trim();
        if (!flag.isEmpty() && !WALLET_FLAGS.contains(flag)) {
            throw new ApiError(ApiError.INVALID_FIELD, "Unknown wallet filter " + flag);
        }
        String fromDate = day(request, "from_date");
        String toDate = day(request, "to_date");
        if (!fromDate.isEmpty() && !toDate.isEmpty() && fromDate.compareTo(toDate) > 0) {
            throw new ApiError(ApiError.INVALID_FIELD, "The start date is after the end date");
        }
        List<Store.WalletEntry> found = new ArrayList<>();
        for (Store.WalletEntry entry : store.walletEntries) {
            String day = entry.createdOn.substring(0, DAY_FORMAT.length());
            if (entry.userId.equals(user.id)
                    && (flag.isEmpty() || flag.equals(entry.flag))
                    && (fromDate.isEmpty() || day.compareTo(fromDate) >= 0)
                    && (toDate.isEmpty() || day.compareTo(toDate) <= 0)) {
                found.add(entry);
            }
        }
        found.sort(Comparator.comparing((Store.WalletEntry e) -> e.createdOn)
                .thenComparing(e -> Long.parseLong(e.id)).reversed());
        String before = request.str("offset").trim();
        JsonArray logs = new JsonArray();
        for (Store.WalletEntry entry : ApiRequest.pageBefore(found, e -> e.createdOn, before, WALLET_PAGE_SIZE)) {
            logs.add(new Reply().put("amount", Reply.money(entry.amount))
                    .put("flag", entry.flag)
                    .put("order_id", entry.orderId)
                    .put("created_at", entry.createdOn)
                    .put("descriptions", entry.note).json());
        }
        return new Reply().put("wallet_balence", Reply.money(store.walletBalance(user.id)))
                .put("payment_logs", logs).json();
    }

    /**
     * Opens a top-up order of total_amount (rupees, above 0, at most two decimals) to be paid by
     * card: the order id, the card checkout's settings and the billing address (the user's
     * default delivery address; none when the user has none, and the app then asks for one). The
     * money reaches the wallet when the checkout reports the order paid.
     */
    private JsonElement addMoney(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        if (!"add".equals(request.str("flag").trim())) {
            throw new ApiError(ApiError.INVALID_FIELD, "Only adding money is done here");
        }
        String text = request.required("total_amount", "The amount");
        BigDecimal amount;
        try {
            amount = new BigDecimal(text);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.INVALID_FIELD, "The amount is not a number: " + text);
        }
        if (amount.signum() <= 0 || amount.scale() > 2) {
            throw new ApiError(ApiError.INVALID_FIELD, "Please enter an amount in rupees above 0");
        }
        TopUp topUp = new TopUp("WAL" + store.nextId(), user.id, amount);
        topUps.put(topUp.orderId, topUp);
        Reply reply = new Reply().put("wallet", new Reply().put("order_id", topUp.orderId)
                .put("amount", Reply.money(amount)).put("status", "pending").json())
                .put("ccAvenue_keys", store.checkout.keys(request.baseUrl()));
        JsonObject address = store.defaultDeliveryAddress.apply(user.id);
        if (address != null) {
            reply.put("address", address);
        }
        return reply.json();
    }

    /**
     * Credits a top-up once the card checkout reports it paid in full; other outcomes, other
     * orders and a second report change nothing.
     */
    private void cardPaymentResult(String orderId, String status, BigDecimal amount) {
        TopUp topUp = topUps.get(orderId);
        if (topUp == null || topUp.settled || !"Success".equals(status)) {
            return;
        }
        if (amount.compareTo(topUp.amount) != 0) {
            server.log("Top-up " + orderId + ": paid " + amount.toPlainString() + " of " + topUp.amount.toPlainString()
                    + "; not credited");
            return;
        }
        topUp.settled = true;
        store.walletEntry(topUp.userId, "add", topUp.amount, "Money added to wallet").orderId = orderId;
    }

    /*----------------------------------- whams -----------------------------------*/

    /**
     * The whams whose name, title or sponsor contains search_key, with what they have raised, and
     * total_amount_collected: what the user's own runs have raised in all.
     */
    private JsonElement getWhams(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        String search = request.search("search_key");
        JsonArray list = new JsonArray();
        for (Wham wham : whams) {
            String text = (wham.name + "\n" + wham.title + "\n" + wham.sponsor).toLowerCase(Locale.ROOT);
            if (text.contains(search)) {
                list.add(whamReply(wham, user.id).json());
            }
        }
        Totals own = new Totals();
        for (Participation run : participations) {
            if (run.userId.equals(user.id)) {
                own.add(run);
            }
        }
        return new Reply().put("whams", list).put("total_amount_collected", Reply.money(own.amount)).json();
    }

    /**
     * One page (from offset) of the groups whose names contain search_key.
     */
    private JsonElement getGroups(ApiRequest request) throws ApiError {
        store.existingUser(request);
        String search = request.search("search_key");
        List<WhamGroup> found = new ArrayList<>();
        for (WhamGroup group : groups) {
            if (group.name.toLowerCase(Locale.ROOT).contains(search)) {
                found.add(group);
            }
        }
        JsonArray list = new JsonArray();
        for (WhamGroup group : request.page(found, PAGE_SIZE)) {
            list.add(new Reply().put("group_id", group.id).put("group_name", group.name)
                    .put("description", group.description).json());
        }
        return new Reply().put("wham_groups", list).json();
    }

    /**
     * Keeps a request for a new group and logs it for the people who set groups up; the group
     * exists once they have.
     */
    private JsonElement requestGroup(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        String name = request.required("group_name", "The group name");
        String description = request.required("description", "The group description");
        String email = request.required("email_id", "The email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(ApiError.INVALID_FIELD, "The email address is not valid");
        }
        for (WhamGroup group : groups) {
            if (group.name.equalsIgnoreCase(name)) {
                throw new ApiError(ApiError.WHAM_GROUP_NAME_TAKEN, "There is already a group called " + group.name);
            }
        }
        String requested = requestedGroups.get(name.toLowerCase(Locale.ROOT));
        if (requested != null) {
            throw new ApiError(ApiError.WHAM_GROUP_NAME_TAKEN, "A group called " + requested + " has already been asked for");
        }
        requestedGroups.put(name.toLowerCase(Locale.ROOT), name);
        server.log("Wham group request from user " + user.id + " (" + email + "): " + name + ": " + description);
        return new Reply().put("status", "success").json();
    }

    /**
     * Records a run: distance in whole metres, time as the app's timer shows it ("MM:SS" or
     * "H:MM:SS"), wham_group_id "0" for a solo run. It earns the wham's rate per km, in paise
     * rounded down; a closed wham or one whose goal is reached takes no more runs.
     */
    private JsonElement participate(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Wham wham = wham(request.required("wham_id", "The wham"));
        if (!wham.active) {
            throw new ApiError(ApiError.WHAM_CLOSED, "This wham is not active");
        }
        if (totals(wham).amount.compareTo(wham.totalAmount) >= 0) {
            throw new ApiError(ApiError.WHAM_CLOSED, "The goal of this wham has been achieved");
        }
        int meters = request.integer("distance");
        if (meters <= 0) {
            throw new ApiError(ApiError.INVALID_FIELD, "The distance must be a number of metres above 0");
        }
        String time = request.required("time", "The time taken");
        int seconds = seconds(time);
        if (seconds <= 0) {
            throw new ApiError(ApiError.INVALID_FIELD, "The time taken is not valid: " + time);
        }
        String groupId = request.str("wham_group_id").trim();
        if (groupId.isEmpty() || groupId.equals("0")) {
            groupId = "0";
        } else if (group(groupId) == null) {
            throw new ApiError(ApiError.NO_WHAM_GROUP, "No such wham group");
        }
        BigDecimal amount = wham.amountPerKm.multiply(BigDecimal.valueOf(meters))
                .divide(BigDecimal.valueOf(1000), 2, RoundingMode.DOWN);
        participations.add(new Participation(user.id, wham, groupId, meters, seconds, amount));
        return new Reply().put("status", "success").json();
    }

    /**
     * The wham's totals, one page (from offset) of its runners and of its groups by amount raised,
     * and the user's own totals (self_details, when the user has run in it).
     */
    private JsonElement leaderboard(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Wham wham = wham(request.required("wham_id", "The wham"));
        Totals all = new Totals();
        Map<String, Totals> byUser = new LinkedHashMap<>();
        Map<String, Totals> byGroup = new LinkedHashMap<>();
        for (Participation run : participations) {
            if (run.wham == wham) {
                all.add(run);
                byUser.computeIfAbsent(run.userId, k -> new Totals()).add(run);
                if (!run.groupId.equals("0")) {
                    byGroup.computeIfAbsent(run.groupId, k -> new Totals()).add(run);
                }
            }
        }
        JsonArray users = new JsonArray();
        for (String userId : request.page(ranked(byUser), PAGE_SIZE)) {
            Store.User runner = store.user(userId);
            users.add(totalsReply(byUser.get(userId)).put("user_id", userId).put("name", runner.name)
                    .putAes(userId, "profile_pic", runner.profilePic).json());
        }
        JsonArray groupList = new JsonArray();
        for (String groupId : request.page(ranked(byGroup), PAGE_SIZE)) {
            WhamGroup group = group(groupId);
            groupList.add(totalsReply(byGroup.get(groupId)).put("wham_group_id", groupId).put("name", group.name)
                    .put("description", group.description).json());
        }
        Reply reply = new Reply().put("wham_id", wham.id)
                .put("wham_name", wham.name)
                .put("wham_title", wham.title)
                .put("total_participants", String.valueOf(all.users.size()))
                .put("total_distance", km(all.meters))
                .put("total_amount", Reply.money(all.amount))
                .put("users", users)
                .put("groups", groupList);
        Totals own = byUser.get(user.id);
        if (own != null) {
            reply.put("self_details", totalsReply(own).put("user_id", user.id).put("name", user.name)
                    .put("profile_pic", user.profilePic).json());
        }
        return reply.json();
    }

    /**
     * The user's totals over all whams and what they earned on each day (Sunday to Saturday, in
     * the app's time_zone) of the week holding last_date ("yyyy-MM-dd"; "" for this week).
     */
    private JsonElement userDetails(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        TimeZone zone = TimeZone.getTimeZone(request.str("time_zone").trim());
        SimpleDateFormat dayFormat = new SimpleDateFormat(DAY_FORMAT, Locale.US);
        dayFormat.setTimeZone(zone);
        Calendar week = Calendar.getInstance(zone, Locale.US);
        String lastDate = request.str("last_date").trim();
        if (!lastDate.isEmpty()) {
            week.setTime(parseDay(dayFormat, lastDate, "last_date"));
        }
        week.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        Map<String, BigDecimal> days = new LinkedHashMap<>();
        for (int i = 0; i < 7; i++) {
            days.put(dayFormat.format(week.getTime()), BigDecimal.ZERO);
            week.add(Calendar.DATE, 1);
        }
        Totals own = new Totals();
        Set<Wham> whamsRun = new LinkedHashSet<>();
        for (Participation run : participations) {
            if (run.userId.equals(user.id)) {
                own.add(run);
                whamsRun.add(run.wham);
                days.computeIfPresent(dayFormat.format(new Date(run.millis)), (day, sum) -> sum.add(run.amount));
            }
        }
        JsonArray records = new JsonArray();
        for (Map.Entry<String, BigDecimal> day : days.entrySet()) {
            records.add(new Reply().put("record_day", day.getKey()).put("total_amount", Reply.money(day.getValue())).json());
        }
        return new Reply().put("user_id", user.id)
                .put("name", user.name)
                .putAes(user.id, "profile_pic", user.profilePic)
                .put("distance_covered", km(own.meters))
                .put("total_amount", Reply.money(own.amount))
                .put("total_whams_participated_in", String.valueOf(whamsRun.size()))
                .put("records", records).json();
    }

    /**
     * The user's runs grouped by day (server time), newest day first, a page of days at a time:
     * type "new" from the newest, "old" the days before last_date.
     */
    private JsonElement dateWiseParticipations(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        String before = "old".equals(request.str("type").trim()) ? request.str("last_date").trim() : "";
        Map<String, List<Participation>> byDay = new LinkedHashMap<>();
        for (int i = participations.size() - 1; i >= 0; i--) {
            Participation run = participations.get(i);
            String day = run.createdOn.substring(0, DAY_FORMAT.length());
            if (run.userId.equals(user.id) && (before.isEmpty() || day.compareTo(before) < 0)) {
                byDay.computeIfAbsent(day, k -> new ArrayList<>()).add(run);
            }
        }
        List<String> days = new ArrayList<>(byDay.keySet());
        JsonArray records = new JsonArray();
        for (String day : days.subList(0, Math.min(WORKOUT_DATES_PAGE, days.size()))) {
            JsonArray runs = new JsonArray();
            for (Participation run : byDay.get(day)) {
                runs.add(new Reply().put("wham_id", run.wham.id)
                        .put("name", run.wham.name)
                        .put("title", run.wham.title)
                        .put("distance_covered", km(run.meters))
                        .put("total_amount", Reply.money(run.amount))
                        .put("time_taken", clock(run.seconds)).json());
            }
            records.add(new Reply().put("date", day).put("whams", runs).json());
        }
        return new Reply().put("records", records).json();
    }

    /**
     * The whams the user has run in, latest run first, with the user's time and distance (metres)
     * in each: type "new" from the latest, "old" those last run before last_timestamp.
     */
    private JsonElement participatedWhams(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        String before = "old".equals(request.str("type").trim()) ? request.str("last_timestamp").trim() : "";
        Map<Wham, Totals> byWham = new LinkedHashMap<>();
        Map<Wham, String> lastRun = new LinkedHashMap<>();
        for (int i = participations.size() - 1; i >= 0; i--) {
            Participation run = participations.get(i);
            if (run.userId.equals(user.id)) {
                byWham.computeIfAbsent(run.wham, k -> new Totals()).add(run);
                lastRun.putIfAbsent(run.wham, run.createdOn);
            }
        }
        List<Wham> found = new ArrayList<>();
        for (Map.Entry<Wham, String> entry : lastRun.entrySet()) {
            if (before.isEmpty() || entry.getValue().compareTo(before) < 0) {
                found.add(entry.getKey());
            }
        }
        JsonArray list = new JsonArray();
        for (Wham wham : found.subList(0, Math.min(PAGE_SIZE, found.size()))) {
            Totals own = byWham.get(wham);
            list.add(whamReply(wham, user.id).put("time_taken", clock(own.seconds))
                    .put("distance_covered", String.valueOf(own.meters))
                    .put("created_on", lastRun.get(wham)).json());
        }
        return new Reply().put("whams", list).json();
    }

    private Reply whamReply(Wham wham, String userId) {
        Totals totals = totals(wham);
        boolean achieved = totals.amount.compareTo(wham.totalAmount) >= 0;
        return new Reply().put("wham_id", wham.id)
                .put("name", wham.name)
                .put("title", wham.title)
                .put("body_text", wham.bodyText)
                .put("image", "")
                .put("video", "")
                .put("is_active", wham.active ? "1" : "0")
                .put("is_result_published", wham.active && !achieved ? "0" : "1")
                .put("number_of_participations", String.valueOf(totals.users.size()))
                .put("had_participated", totals.users.contains(userId) ? "1" : "0")
                .put("created_on", wham.createdOn)
                .put("total_amount", wham.totalAmount.toPlainString())
                .put("amount_per_km", wham.amountPerKm.toPlainString())
                .put("amount_collected", Reply.money(totals.amount))
                .put("sponsor", wham.sponsor)
                .put("achieved_goal", achieved ? "1" : "0");
    }

    private static Reply totalsReply(Totals totals) {
        return new Reply().put("time_taken", clock(totals.seconds))
                .put("distance_covered", km(totals.meters))
                .put("total_amount", Reply.money(totals.amount));
    }

    /** The totals of all runs in the wham. */
    private Totals totals(Wham wham) {
        Totals totals = new Totals();
        for (Participation run : participations) {
            if (run.wham == wham) {
                totals.add(run);
            }
        }
        return totals;
    }

    /** The keys by amount raised, then distance, highest first. */
    private static List<String> ranked(Map<String, Totals> totals) {
        List<String> keys = new ArrayList<>(totals.keySet());
        keys.sort(Comparator.comparing((String k) -> totals.get(k).amount)
                .thenComparing(k -> totals.get(k).meters).reversed());
        return keys;
    }

    private Wham wham(String id) throws ApiError {
        for (Wham wham : whams) {
            if (wham.id.equals(id)) {
                return wham;
            }
        }
        throw new ApiError(ApiError.NO_WHAM, "No such wham");
    }

    private WhamGroup group(String id) {
        for (WhamGroup group : groups) {
            if (group.id.equals(id)) {
                return group;
            }
        }
        return null;
    }

    /*----------------------------------- shared -----------------------------------*/

    /** A "yyyy-MM-dd" field, or "" when it is empty. */
    private static String day(ApiRequest request, String key) throws ApiError {
        String value = request.str(key).trim();
        if (!value.isEmpty()) {
            parseDay(new SimpleDateFormat(DAY_FORMAT, Locale.US), value, key);
        }
        return value;
    }

    private static Date parseDay(SimpleDateFormat format, String value, String key) throws ApiError {
        format.setLenient(false);
        try {
            return format.parse(value);
        } catch (ParseException e) {
            throw new ApiError(ApiError.INVALID_FIELD, key + " is not a date (yyyy-MM-dd): " + value);
        }
    }

    /** Seconds of a timer text "MM:SS" or "H:MM:SS"; -1 when it is not one. */
    private static int seconds(String time) {
        if (!time.matches("\\d{1,3}(:\\d{1,2}){1,2}")) {
            return -1;
        }
        int seconds = 0;
        for (String part : time.split(":")) {
            seconds = seconds * 60 + Integer.parseInt(part);
        }
        return seconds;
    }

    /** "HH:MM:SS". */
    private static String clock(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Metres as km with three decimals, e.g. "1.524". */
    private static String km(long meters) {
        return BigDecimal.valueOf(meters).movePointLeft(3).setScale(3, RoundingMode.UNNECESSARY).toPlainString();
    }
}
