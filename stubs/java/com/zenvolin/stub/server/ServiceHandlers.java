/*
 * Stand-in for the app's server: the request types of the home service: configuration, customers, kin, providers, bookings.
 */
package com.zenvolin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Handlers of the home service: configuration, customers, kin, providers, bookings.
 * The catalogue (programmes, categories, services, configuration, languages, documents, grades)
 * comes from the data files under service/; profiles, kin, addresses, slots and bookings are kept
 * here. Dates and times are the device's local ones, as the app sends them.
 */
final class ServiceHandlers {

    static final String PENDING = "1", ACCEPTED = "2", COMPLETED = "3", CANCELLED = "4", REJECTED = "5",
            STARTED = "6", REACHED = "7";
    /** An online booking whose payment has not come in; the ninja does not see it. */
    static final String AWAITING_PAYMENT = "8";
    private static final String CASH = "1";
    private static final int PAGE = 20;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);

    /** A programme of the hub; the home-service ones (nj_type 2 and 3) have a configuration. */
    static class Programme {
        String id, njType, name, title, description, active, inactiveMessage, colour;
        final Map<String, String> config = new LinkedHashMap<>();
        final List<String[]> timeslots = new ArrayList<>();
        final List<String> things = new ArrayList<>();
        final List<String[]> taxes = new ArrayList<>();
    }

    static class Category {
        String id, programmeId, name, description;
    }

    static class Service {
        String id, categoryId, filterId, filterName, name, description, rateType, tag;
        BigDecimal amount, extraCharge, serviceCharge, tax;
    }

    /** A customer's or provider's profile in one programme. */
    static class Member {
        final String id, userId, njType;
        final boolean provider;
        final String createdOn = Store.now();
        String name = "", gender = "", dob = "", mobile = "", address = "", localityId = "", picture = "",
                bio = "", skills = "";
        List<String> languageIds = new ArrayList<>(), serviceIds = new ArrayList<>();

        Member(String id, String userId, String njType, boolean provider) {
            this.id = id;
            this.userId = userId;
            this.njType = njType;
            this.provider = provider;
        }
    }

    static class Kin {
        String id, customerId, name, gender, mobile, email, address, relation;
    }

    static class Address {
        String id, customerId, name, mobile, address, type, isDefault, localityId, localityName,
                city = "", state = "", pinCode = "";
        boolean verified;
        /** The verification visit asked for, "" when none. */
        String visitDate = "", visitSlot = "";
    }

    /** An area of expertise or an identity document a (future) provider keeps on file. */
    static class FileEntry {
        String id, userId, njType, description, year, month, typeId, picture;
    }

    static class Slot {
        String id, providerId, date, from, to, hours, minutes, available;
    }

    static class Booking {
        String id, orderId, customerId, providerId, njType, addressId, couponId = "", couponCode = "",
                couponPercentage = "", paymentMode, status, distance;
        List<String> serviceIds = new ArrayList<>(), kinIds = new ArrayList<>();
        LocalDateTime start, end;
        BigDecimal total, tax, discount = BigDecimal.ZERO, maxDiscount = BigDecimal.ZERO, wallet = BigDecimal.ZERO,
                extraCharge = BigDecimal.ZERO;
        int extraHours;
        boolean paidOnline;
        /** Whether the request reached the ninja; an online booking reaches her once it is paid. */
        boolean requested;
        /** The customer's rating of the ninja, and the ninja's of the customer (0 when none). */
        int customerRating, providerRating;
        String customerComment = "";
        final String createdOn = Store.now();
    }

    private final Store store;
    private final Map<String, Programme> programmes = new LinkedHashMap<>();
    private final Map<String, Category> categories = new LinkedHashMap<>();
    private final Map<String, Service> services = new LinkedHashMap<>();
    private final Map<String, String> languages = new LinkedHashMap<>();
    private final Map<String, String> documentTypes = new LinkedHashMap<>();
    /** Provider grades: id -> {name, colour, least rating}. */
    private final Map<String, String[]> grades = new LinkedHashMap<>();
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, Kin> kins = new LinkedHashMap<>();
    private final Map<String, Address> addresses = new LinkedHashMap<>();
    private final Map<String, FileEntry> expertises = new LinkedHashMap<>();
    private final Map<String, FileEntry> documents = new LinkedHashMap<>();
    private final Map<String, Slot> slots = new LinkedHashMap<>();
    private final Map<String, Booking> bookings = new LinkedHashMap<>();

    private ServiceHandlers(Store store) {
        this.store = store;
        for (String[] f : Store.readDataRows("service/programmes.txt")) {
            Programme p = new Programme();
            p.id = f[0];
            p.njType = f[1];
            p.name = f[2];
            p.title = f[3];
            p.description = f[4];
            p.active = f[5];
            p.inactiveMessage = f[6];
            p.colour = f[7];
            programmes.put(p.njType, p);
        }
        for (String[] f : Store.readDataRows("service/config.txt")) {
            Programme p = programmes.get(f[0]);
            if (f[1].equals("timeslot")) {
                p.timeslots.add(new String[]{f[2], f[3]});
            } else if (f[1].equals("things")) {
                p.things.add(f[2]);
            } else if (f[1].equals("tax")) {
                p.taxes.add(Arrays.copyOfRange(f, 2, 6));
            } else {
                p.config.put(f[1], f[2]);
            }
        }
        for (String[] f : Store.readDataRows("service/categories.txt")) {
            Category c = new Category();
            c.id = f[0];
            c.programmeId = f[1];
            c.name = f[2];
            c.description = f[3];
            categories.put(c.id, c);
        }
        Map<String, String> filterIds = new LinkedHashMap<>();
        for (String[] f : Store.readDataRows("service/services.txt")) {
            Service s = new Service();
            s.id = f[0];
            s.categoryId = f[1];
            s.filterName = f[2];
            s.filterId = filterIds.computeIfAbsent(f[1] + "|" + f[2], k -> String.valueOf(filterIds.size() + 1));
            s.name = f[3];
            s.description = f[4];
            s.amount = new BigDecimal(f[5]);
            s.extraCharge = new BigDecimal(f[6]);
            s.rateType = f[7];
            s.tag = f[8];
            s.serviceCharge = new BigDecimal(f[9]);
            s.tax = new BigDecimal(f[10]);
            services.put(s.id, s);
        }
        store.checkout.addListener(this::paymentResult);
        for (String[] f : Store.readDataRows("service/lists.txt")) {
            if (f[0].equals("language")) {
                languages.put(f[1], f[2]);
            } else if (f[0].equals("document")) {
                documentTypes.put(f[1], f[2]);
            } else if (f[0].equals("grade")) {
                grades.put(f[1], new String[]{f[2], f[3], f[4]});
            }
        }
    }

    static void register(StubServer server) {
        ServiceHandlers h = new ServiceHandlers(server.store());
        server.register("GET_SERVICE_CATEGORY", h::programmes);
        server.register("GET_NINJA_CONFIGURATION", h::configuration);
        server.register("NJ_REGISTER_CUSTOMER", h::registerCustomer);
        server.register("NJ_DASHBORD_API", h::dashboard);
        server.register("NJ_CUSTOMER_KIN_LISTS", h::kinList);
        server.register("NJ_CUSTOMER_ADD_KIN", r -> h.saveKin(r, false));
        server.register("NJ_CUSTOMER_UPDATE_KIN", r -> h.saveKin(r, true));
        server.register("NJ_CUSTOMER_DELETE_KIN", h::deleteKin);
        server.register("NJ_CUSTOMER_ADDRESS_LIST", h::addressList);
        server.register("NJ_CUSTOMER_ADD_ADDRESS", r -> h.saveAddress(r, false));
        server.register("NJ_CUSTOMER_UPDATE_ADDRESS", r -> h.saveAddress(r, true));
        server.register("NJ_CUSTOMER_DELETE_ADDRESS", h::deleteAddress);
        server.register("NJ_CUSTOMER_ADDRESS_VARIFY", h::verifyAddress);
        server.register("NJ_GET_SERVICES_CATEGORY_LOCALITIES", h::serviceCategories);
        server.register("NJ_GET_SERVICES", h::serviceList);
        server.register("NJ_SERVICES_DETAIL", h::serviceDetail);
        server.register("NJ_GET_SERVICE_PROVIDER_LISTS", h::providerList);
        server.register("NJ_GET_SERVICE_PROVIDER_DETAILS", h::providerDetails);
        server.register("NJ_GET_BOOKING_DETAILS", h::bookingQuote);
        server.register("CUSTOMER_BOOKING_SERVICES", h::book);
        server.register("NJ_ORDER_BOOKING_STATUS", h::customerBooking);
        server.register("NJ_CUSTOMER_LOGS_BOOKING_DETAIL", h::customerBooking);
        server.register("NJ_CUSTOMER_LOGS_UPCOMING", r -> h.customerLogs(r, true));
        server.register("NJ_CUSTOMER_LOGS_HISTORY", r -> h.customerLogs(r, false));
        server.register("NJ_CHANGE_SERVICE_STATUS", h::changeStatus);
        server.register("NJ_START_STOP_SERVICE", h::startStop);
        server.register("NJ_CUSTOMER_RATING_TO_SERVICES_PROVIDER", r -> h.rate(r, true));
        server.register("NJ_SERVICES_PROVIDER_RATING_TO_CUSTOMER", r -> h.rate(r, false));
        server.register("NJ_GET_SERVICES_PROVIDER_REQUEST_PENDING_LIST", r -> h.providerRequests(r, true));
        server.register("NJ_GET_SERVICES_PROVIDER_REQUEST_ACCEPTED_LIST", r -> h.providerRequests(r, false));
        server.register("NJ_GET_REQUEST_DETAILS", h::requestDetails);
        server.register("NJ_GET_SERVICE_PROVIDER_HISTORY", h::providerHistory);
        server.register("NJ_SLOT_MANGEMENT_SERVICE_PROVIDER", h::slotList);
        server.register("NJ_ADD_SLOT_SERVICE_PROVIDER", h::saveSlots);
        server.register("NJ_GET_SP_EXPERTISE_LIST", h::expertiseList);
        server.register("NJ_ADD_SERVICES_PROVIDER_EXPERTISE", r -> h.saveExpertise(r, false));
        server.register("NJ_UPDATE_SERVICES_PROVIDER_EXPERTISE", r -> h.saveExpertise(r, true));
        server.register("NJ_DELETE_SERVICES_PROVIDER_EXPERTISE", h::deleteExpertise);
        server.register("NJ_GET_SP_DOCUMENTS_LIST", h::documentList);
        server.register("NJ_DELETE_SERVICES_PROVIDER_DOCUMENTS", h::deleteDocument);
        server.registerUpload("/api/uploadDocuments", h::uploadDocument);
        server.registerUpload("/api/registerServiceProvider", r -> h.saveProvider(r, false));
        server.registerUpload("/api/updateServiceProvider", r -> h.saveProvider(r, true));
    }

    // ---------------------------------------------------------------- hub and configuration

    /**
     * The programmes of the hub, with the card gateway's settings.
     */
    private JsonElement programmes(ApiRequest request) throws ApiError {
        store.existingUser(request);
        JsonArray list = new JsonArray();
        for (Programme p : programmes.values()) {
            list.add(new Reply().put("services_category_id", p.id).put("name", p.name).put("title", p.title)
                    .put("description", p.description).put("image", "").put("is_active", p.active)
                    .put("is_active_message", p.inactiveMessage).put("colour_code", p.colour)
                    .put("nj_type", p.njType).json());
        }
        return new Reply().put("Service_Category", list)
                .put("ccAvenue_keys", store.checkout.keys(request.baseUrl())).json();
    }

    /**
     * The programme's settings and lists, and the user's profile in it when there is one.
     */
    private JsonElement configuration(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Programme p = homeProgramme(request.str("nj_type").trim());
        Reply config = new Reply().put("nj_type", p.njType);
        for (Map.Entry<String, String> e : p.config.entrySet()) {
            boolean page = e.getKey().endsWith("_url");
            config.put(e.getKey(), page ? request.baseUrl() + "/pages/" + e.getValue() : e.getValue());
        }
        Member member = memberOf(user.id, p.njType);
        config.put("is_ninja_register", member != null && member.provider ? "1" : "0");
        Reply reply = new Reply().put("config", config.json());
        if (member != null) {
            reply.put("user_detail", memberReply(member, request).json());
        }
        JsonArray groups = new JsonArray();
        for (Category c : categories.values()) {
            if (c.programmeId.equals(p.id)) {
                JsonArray inside = new JsonArray();
                for (Service s : services.values()) {
                    if (s.categoryId.equals(c.id)) {
                        inside.add(new Reply().put("id", s.id).put("name", s.name).json());
                    }
                }
                groups.add(new Reply().put("id", c.id).put("name", c.name).put("category", inside).json());
            }
        }
        JsonArray languageList = new JsonArray();
        languages.forEach((id, name) -> languageList.add(new Reply().put("id", id).put("name", name).json()));
        JsonArray documentList = new JsonArray();
        documentTypes.forEach((id, name) -> documentList.add(new Reply().put("document_type_id", id).put("name", name).json()));
        return reply.put("services", groups).put("langauge", languageList).put("documents", documentList)
                .put("timeslot", timeslots(p)).json();
    }

    /**
     * Makes or edits the user's customer profile in the programme. An edit may leave out the
     * address and the locality.
     */
    private JsonElement registerCustomer(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Programme p = homeProgramme(request.str("nj_type").trim());
        Member member = memberOf(user.id, p.njType);
        if (member != null && member.provider) {
            throw new ApiError(ApiError.SERVICE_PROFILE, "You are registered as a ninja in " + p.name);
        }
        String name = request.required("name", "Your name");
        String mobile = request.required("mobile", "Your mobile number");
        String gender = request.required("gender", "Your gender");
        String dob = request.str("dob").trim();
        checkDate(dob, "date of birth");
        String address = request.str("address").trim();
        String localityId = request.str("localities_id").trim();
        if (!localityId.isEmpty() && !store.localities.containsKey(localityId)) {
            throw new ApiError(ApiError.INVALID_FIELD, "Please choose a locality we serve");
        }
        if (member == null) {
            if (address.isEmpty() || localityId.isEmpty()) {
                throw new ApiError(ApiError.INVALID_FIELD, "Your address and city are required");
            }
            member = new Member(store.nextId(), user.id, p.njType, false);
            members.put(member.id, member);
        }
        member.name = name;
        member.mobile = mobile;
        member.gender = gender;
        member.dob = dob;
        if (!address.isEmpty()) {
            member.address = address;
        }
        if (!localityId.isEmpty()) {
            member.localityId = localityId;
        }
        return new Reply().put("status", "success").put("message", "Your profile is saved")
                .put("user_detail", memberReply(member, request).json()).json();
    }

    /**
     * The banners (the programme's categories) for customers and the count on the service card:
     * a customer's open bookings or a ninja's new requests.
     */
    private JsonElement dashboard(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Programme p = homeProgramme(request.str("nj_type").trim());
        Member member = memberOf(user.id, p.njType);
        JsonArray banners = new JsonArray();
        int count = 0;
        if (member != null && !member.provider) {
            for (Category c : categories.values()) {
                if (c.programmeId.equals(p.id)) {
                    banners.add(new Reply().put("services_category_id", c.id).put("image", "").json());
                }
            }
            for (Booking b : bookings.values()) {
                count += b.customerId.equals(member.id) && isOpen(b) ? 1 : 0;
            }
        } else if (member != null) {
            for (Booking b : bookings.values()) {
                count += b.providerId.equals(member.id) && b.status.equals(PENDING) ? 1 : 0;
            }
        }
        return new Reply().put("home_banner", banners).put("count", String.valueOf(count)).json();
    }

    // ---------------------------------------------------------------- kin and addresses

    private JsonElement kinList(ApiRequest request) throws ApiError {
        Member customer = customer(request);
        JsonArray list = new JsonArray();
        for (Kin k : kins.values()) {
            if (k.customerId.equals(customer.id)) {
                list.add(new Reply().put("id", k.id).put("name", k.name).put("gender", k.gender).put("mobile", k.mobile)
                        .put("email", k.email).put("address", k.address).put("relation", k.relation)
                        .put("is_active", "1").json());
            }
        }
        return new Reply().put("customer_kin_list", list).json();
    }

    private JsonElement saveKin(ApiRequest request, boolean update) throws ApiError {
        Member customer = customer(request);
        Kin kin;
        if (update) {
            kin = kins.get(request.str("kin_id").trim());
            if (kin == null || !kin.customerId.equals(customer.id)) {
                throw new ApiError(ApiError.NO_SERVICE_RECORD, "No such family member");
            }
        } else {
            kin = new Kin();
            kin.id = store.nextId();
            kin.customerId = customer.id;
        }
        kin.name = request.required("name", "The name");
        kin.gender = request.required("gender", "The gender");
        kin.mobile = request.required("mobile", "The mobile number");
        kin.address = request.required("address", "The address");
        kin.relation = request.required("relation", "The relation");
        kin.email = request.str("email").trim();
        kins.put(kin.id, kin);
        return new Reply().put("status", "success")
                .put("message", kin.name + (update ? " is updated" : " is added")).json();
    }

    private JsonElement deleteKin(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Kin kin = kins.get(request.str("kin_id").trim());
        if (kin == null || !members.get(kin.customerId).userId.equals(user.id)) {
            throw new ApiError(ApiError.NO_SERVICE_RECORD, "No such family member");
        }
        kins.remove(kin.id);
        return new Reply().put("status", "success").json();
    }

    /**
     * The customer's addresses in the locality (all of them when it is "" or "0").
     */
    private JsonElement addressList(ApiRequest request) throws ApiError {
        Member customer = customer(request);
        String localityId = request.str("localities_id").trim();
        JsonArray list = new JsonArray();
        for (Address a : addresses.values()) {
            if (a.customerId.equals(customer.id) && (localityId.isEmpty() || localityId.equals("0")
                    || localityId.equals(a.localityId))) {
                list.add(addressReply(a).json());
            }
        }
        return new Reply().put("customer_address_list", list).json();
    }

    /**
     * Adds or edits an address; the first one, or one marked so, becomes the default. City, state
     * and PIN code come from the locality.
     */
    private JsonElement saveAddress(ApiRequest request, boolean update) throws ApiError {
        Member customer = customer(request);
        Address a;
        if (update) {
            a = addresses.get(request.str("address_id").trim());
            if (a == null || !a.customerId.equals(customer.id)) {
                throw new ApiError(ApiError.NO_SERVICE_RECORD, "No such address");
            }
        } else {
            a = new Address();
            a.id = store.nextId();
            a.customerId = customer.id;
        }
        String address = request.required("address", "The address");
        String localityId = request.required("localities_id", "The locality");
        Store.Locality locality = store.localities.get(localityId);
        if (locality == null) {
            throw new ApiError(ApiError.INVALID_FIELD, "Please choose a locality we serve");
        }
        if (!address.equals(a.address) || !localityId.equals(a.localityId)) {
            // A moved address has to be verified again.
            a.verified = false;
            a.visitDate = "";
            a.visitSlot = "";
        }
        a.name = request.required("name", "The name");
        a.mobile = request.required("mobile", "The contact number");
        a.type = request.required("type", "The type of address");
        a.address = address;
        a.localityId = localityId;
        a.localityName = locality.name;
        a.city = locality.city;
        a.state = locality.state;
        a.pinCode = locality.pinCode;
        boolean first = true;
        for (Address other : addresses.values()) {
            first &= !(other.customerId.equals(customer.id) && other != a);
        }
        a.isDefault = first || request.str("is_default").trim().equals("1") ? "1" : (update ? a.isDefault : "0");
        if (a.isDefault.equals("1")) {
            for (Address other : addresses.values()) {
                if (other.customerId.equals(customer.id) && other != a) {
                    other.isDefault = "0";
                }
            }
        }
        addresses.put(a.id, a);
        return new Reply().put("status", "success").json();
    }

    private JsonElement deleteAddress(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Address a = addresses.get(request.str("address_id").trim());
        if (a == null || !members.get(a.customerId).userId.equals(user.id)) {
            throw new ApiError(ApiError.NO_SERVICE_RECORD, "No such address");
        }
        for (Booking b : bookings.values()) {
            if (b.addressId.equals(a.id) && isOpen(b)) {
                throw new ApiError(ApiError.BOOKING_STATE, "A booking still goes to this address");
            }
        }
        addresses.remove(a.id);
        if (a.isDefault.equals("1")) {
            for (Address other : addresses.values()) {
                if (other.customerId.equals(a.customerId)) {
                    other.isDefault = "1";
                    break;
                }
            }
        }
        return new Reply().put("status", "success").json();
    }

    /**
     * Books the visit of the programme's staff who verify an address. The address counts as
     * verified once the visit's time is over (the visit itself happens outside the app).
     */
    private JsonElement verifyAddress(ApiRequest request) throws ApiError {
        Member customer = customer(request);
        Address a = addresses.get(request.str("address_id").trim());
        if (a == null || !a.customerId.equals(customer.id)) {
            throw new ApiError(ApiError.NO_SERVICE_RECORD, "No such address");
        }
        if (isVerified(a)) {
            return new Reply().put("status", "success").json();
        }
        String date = request.required("date", "The date");
        String slot = request.required("timeslot", "The time slot");
        LocalTime[] times = slotTimes(slot);
        if (times == null || !offered(homeProgramme(customer.njType), times)) {
            throw new ApiError(ApiError.INVALID_FIELD, "Please choose one of the time slots");
        }
        if (parseDate(date).atTime(times[1]).isBefore(LocalDateTime.now())) {
            throw new ApiError(ApiError.INVALID_FIELD, "Please choose a time that is still ahead");
        }
        a.visitDate = parseDate(date).format(DATE);
        a.visitSlot = slot;
        return new Reply().put("status", "success").json();
    }

    // ---------------------------------------------------------------- catalogue

    private JsonElement serviceCategories(ApiRequest request) throws ApiError {
        store.existingUser(request);
        String programmeId = request.str("main_services_id").trim();
        String search = request.search("serach");
        JsonArray list = new JsonArray();
        for (Category c : categories.values()) {
            if (c.programmeId.equals(programmeId) && c.name.toLowerCase(Locale.ROOT).contains(search)) {
                list.add(new Reply().put("services_category_id", c.id).put("name", c.name)
                        .put("description", c.description).put("image", "").put("is_active", "1").json());
            }
        }
        return new Reply().put("service_category", list).json();
    }

    /**
     * The category's services matching the search and the chosen filter ("" or "0" for all),
     * with the filters of the category.
     */
    private JsonElement serviceList(ApiRequest request) throws ApiError {
        store.existingUser(request);
        String categoryId = request.str("services_category_id").trim();
        String search = request.search("serach");
        String filter = request.str("filter_sub_category_id").trim();
        JsonArray list = new JsonArray();
        JsonArray filters = new JsonArray();
        Set<String> filterIds = new LinkedHashSet<>();
        for (Service s : services.values()) {
            if (!s.categoryId.equals(categoryId)) {
                continue;
            }
            if (filterIds.add(s.filterId)) {
                filters.add(new Reply().put("service_sub_category_id", s.filterId).put("name", s.filterName).json());
            }
            if (s.name.toLowerCase(Locale.ROOT).contains(search)
                    && (filter.isEmpty() || filter.equals("0") || filter.equals(s.filterId))) {
                list.add(serviceReply(s).json());
            }
        }
        return new Reply().put("services", list).put("filter_category", filters).json();
    }

    /**
     * What the schedule screen needs: the service, the customer's kin, things to know, the
     * default address in the locality and the bookable time slots.
     */
    private JsonElement serviceDetail(ApiRequest request) throws ApiError {
        Member customer = customer(request);
        Service s = service(request.str("service_id").trim());
        Programme p = homeProgramme(customer.njType);
        JsonArray serviceList = new JsonArray();
        serviceList.add(serviceReply(s).json());
        JsonArray kinList = new JsonArray();
        for (Kin k : kins.values()) {
            if (k.customerId.equals(customer.id)) {
                kinList.add(new Reply().put("kin_id", k.id).put("name", k.name).put("relation", k.relation).json());
            }
        }
        JsonArray things = new JsonArray();
        for (String thing : p.things) {
            things.add(new Reply().put("things", thing).json());
        }
        Reply reply = new Reply().put("services_details", serviceList).put("kin_list", kinList)
                .put("things_to_know", things).put("service_booking_timeslot", timeslots(p));
        String localityId = request.str("localities_id").trim();
        Address chosen = null;
        for (Address a : addresses.values()) {
            if (a.customerId.equals(customer.id) && a.localityId.equals(localityId)
                    && (chosen == null || a.isDefault.equals("1"))) {
                chosen = a;
            }
        }
        if (chosen != null) {
            reply.put("customer_address", addressReply(chosen).json());
        }
        return reply.json();
    }

    // ---------------------------------------------------------------- choosing a ninja

    /**
     * The verified ninjas of the programme who offer the service and have a free slot covering
     * the time on that date, with the grades.
     */
    private JsonElement providerList(ApiRequest request) throws ApiError {
        Member customer = customerIn(request, request.str("nj_type").trim());
        Service s = service(request.str("service_id").trim());
        LocalDateTime[] window = window(request.str("date"), request.str("start_time"), request.str("end_time"));
        address(customer, request.str("address_id").trim());
        JsonArray list = new JsonArray();
        for (Member m : members.values()) {
            if (m.provider && m.njType.equals(customer.njType) && isApproved(m) && m.serviceIds.contains(s.id)
                    && isFree(m, window, null)) {
                list.add(new Reply().put("service_provider_id", m.id).put("name", m.name).put("address", m.address)
                        .put("profile_pic", m.picture).put("distance", "").put("rating", rating(m))
                        .put("service_charge", Reply.money(s.serviceCharge)).put("ninja_category", grade(m))
                        .put("is_new", ratingCount(m) == 0 ? "0" : "1").json());
            }
        }
        JsonArray gradeList = new JsonArray();
        grades.forEach((id, g) -> gradeList.add(new Reply().put("ninja_category_id", id).put("name", g[0])
                .put("color", g[1]).json()));
        return new Reply().put("service_provider", list).put("ninja_type", gradeList).json();
    }

    /**
     * One ninja for the chosen services: profile, the services, reviews and the ninja's other
     * services (when the programme offers them).
     */
    private JsonElement providerDetails(ApiRequest request) throws ApiError {
        Member provider = provider(request.str("service_provider_id").trim());
        Member customer = customerIn(request, provider.njType);
        List<String> chosen = ids(request.str("service_id"));
        Reply reply = providerAndServices(provider, chosen, request);
        JsonArray reviews = new JsonArray();
        for (Booking b : bookings.values()) {
            if (b.providerId.equals(provider.id) && b.customerRating > 0) {
                Member c = members.get(b.customerId);
                reviews.add(new Reply().put("name", c.name).put("description", b.customerComment)
                        .put("profile_pic", c.picture).put("created_on", b.createdOn)
                        .put("rating", String.valueOf(b.customerRating)).json());
            }
        }
        JsonArray others = new JsonArray();
        if ("1".equals(homeProgramme(customer.njType).config.get("other_service"))) {
            for (Category c : categories.values()) {
                JsonArray inside = new JsonArray();
                for (Service s : services.values()) {
                    if (s.categoryId.equals(c.id) && provider.serviceIds.contains(s.id) && !chosen.contains(s.id)) {
                        inside.add(new Reply().put("id", s.id).put("name", s.name).put("amount", Reply.money(s.amount)).json());
                    }
                }
                if (inside.size() > 0) {
                    others.add(new Reply().put("id", c.id).put("name", c.name).put("category", inside).json());
                }
            }
        }
        return reply.put("user_review_list", reviews).put("other_service", others).json();
    }

    /**
     * The price lines of a booking about to be made: ninja, services, taxes, coupons, wallet.
     */
    private JsonElement bookingQuote(ApiRequest request) throws ApiError {
        Member provider = provider(request.str("service_provider_id").trim());
        Member customer = customerIn(request, provider.njType);
        address(customer, request.str("address_id").trim());
        List<String> serviceIds = ids(request.str("service_id"));
        Reply reply = providerAndServices(provider, serviceIds, request);
        BigDecimal price = BigDecimal.ZERO;
        for (String id : serviceIds) {
            price = price.add(services.get(id).amount);
        }
        JsonArray coupons = new JsonArray();
        for (Store.Coupon c : store.coupons.values()) {
            if (c.refusal(customer.userId, price) == null) {
                coupons.add(c.json());
            }
        }
        return reply.put("tax", taxes(homeProgramme(customer.njType))).put("coupon_details", coupons)
                .put("wallet_balence", Reply.money(store.walletBalance(customer.userId))).json();
    }

    // ---------------------------------------------------------------- booking

    /**
     * Books a ninja. The server prices the booking itself and refuses it when the app's total
     * differs. The wallet pays first when asked; cash is paid to the ninja at the end; an online
     * remainder waits for the card payment before the ninja sees the request.
     */
    private JsonElement book(ApiRequest request) throws ApiError {
        Member customer = customer(request);
        Programme p = homeProgramme(customer.njType);
        Member provider = provider(request.str("service_provider_id").trim());
        Address address = address(customer, request.str("address_id").trim());
        if ("1".equals(p.config.get("address_verification_required")) && !isVerified(address)) {
            throw new ApiError(ApiError.INVALID_FIELD, "The address is not verified yet");
        }
        Booking b = new Booking();
        b.start = parseDateTime(request.str("start"));
        b.end = parseDateTime(request.str("end"));
        if (b.start == null || b.end == null || !b.end.isAfter(b.start) || b.start.isBefore(LocalDateTime.now().minusMinutes(5))) {
            throw new ApiError(ApiError.INVALID_FIELD, "Please choose a time that is still ahead");
        }
        b.serviceIds = ids(request.str("service_id"));
        if (b.serviceIds.isEmpty()) {
            throw new ApiError(ApiError.INVALID_FIELD, "Please choose a service");
        }
        for (String id : b.serviceIds) {
            service(id);
            if (!provider.serviceIds.contains(id)) {
                throw new ApiError(ApiError.NINJA_NOT_FREE, provider.name + " does not offer " + services.get(id).name);
            }
        }
        if (!provider.njType.equals(customer.njType) || !isApproved(provider) || !isFree(provider, new LocalDateTime[]{b.start, b.end}, null)) {
            throw new ApiError(ApiError.NINJA_NOT_FREE, provider.name + " is not free at that time; please choose another ninja");
        }
        b.kinIds = ids(request.str("kin_id"));
        for (String id : b.kinIds) {
            Kin k = kins.get(id);
            if (k == null || !k.customerId.equals(customer.id)) {
                throw new ApiError(ApiError.NO_SERVICE_RECORD, "No such family member");
            }
        }
        if ("1".equals(p.config.get("show_kin_detail")) && b.kinIds.isEmpty()) {
            throw new ApiError(ApiError.INVALID_FIELD, "Please choose whom the service is for");
        }
        b.paymentMode = request.str("payment_mode").trim();
        if (!b.paymentMode.equals(CASH) && !b.paymentMode.equals("2")) {
            throw new ApiError(ApiError.INVALID_FIELD, "Please choose how to pay");
        }
        BigDecimal price = BigDecimal.ZERO, serviceCharge = BigDecimal.ZERO, serviceTax = BigDecimal.ZERO;
        for (String id : b.serviceIds) {
            Service s = services.get(id);
            price = price.add(s.amount);
            serviceCharge = serviceCharge.add(s.serviceCharge);
            serviceTax = serviceTax.add(s.tax);
        }
        if (p.njType.equals("2")) {
            // Silver is charged by the hour: the service charge is not added.
            serviceCharge = BigDecimal.ZERO;
        }
        String couponId = request.str("coupon_id").trim();
        if (!couponId.isEmpty() && !couponId.equals("0")) {
            Store.Coupon coupon = store.coupons.get(couponId);
            if (coupon == null) {
                throw new ApiError(ApiError.INVALID_FIELD, "No such coupon");
            }
            String refusal = coupon.refusal(customer.userId, price);
            if (refusal != null) {
                throw new ApiError(ApiError.INVALID_FIELD, refusal);
            }
            b.couponId = couponId;
            b.couponCode = coupon.code;
            b.couponPercentage = coupon.percentage.toPlainString();
            b.maxDiscount = coupon.maxAmount;
            b.discount = coupon.discount(price);
        }
        BigDecimal discounted = price.subtract(b.discount);
        BigDecimal orderTax = BigDecimal.ZERO;
        for (String[] t : p.taxes) {
            BigDecimal value = new BigDecimal(t[2]);
            orderTax = orderTax.add(t[3].equals("0") ? value : discounted.multiply(value).divide(BigDecimal.valueOf(100)));
        }
        b.total = discounted.add(serviceCharge).add(serviceTax).add(orderTax).setScale(2, RoundingMode.HALF_UP);
        b.tax = serviceTax;
        if (b.total.subtract(amount(request.str("total_amount"))).abs().compareTo(new BigDecimal("0.05")) > 0) {
            throw new ApiError(ApiError.PRICE_CHANGED, "The price is now Rs " + Reply.money(b.total) + "; please review the booking");
        }
        if (request.str("yesWallet").trim().equals("1")) {
            b.wallet = b.total.min(store.walletBalance(customer.userId).max(BigDecimal.ZERO));
        }
        BigDecimal payable = b.total.subtract(b.wallet);
        b.id = store.nextId();
        b.orderId = "NJ" + b.id;
        b.customerId = customer.id;
        b.providerId = provider.id;
        b.njType = customer.njType;
        b.addressId = address.id;
        b.distance = request.str("distance").trim();
        if (b.wallet.signum() > 0) {
            store.walletEntry(customer.userId, "deduction", b.wallet, "Booking " + b.orderId);
        }
        if (!b.couponId.isEmpty()) {
            store.coupons.get(b.couponId).redeem(customer.userId, 1, b.discount);
        }
        bookings.put(b.id, b);
        if (b.paymentMode.equals("2") && payable.signum() > 0) {
            b.status = AWAITING_PAYMENT;
        } else {
            b.status = PENDING;
            requestSent(b);
        }
        Reply order = new Reply().put("order_id", b.orderId).put("total_amount", Reply.money(payable))
                .put("payment_mode", b.paymentMode);
        return new Reply().put("statusCode", "1").put("message", "Your booking is placed")
                .put("order", order.json()).json();
    }

    /**
     * The card payment's outcome for one of the bookings: paid in full, the request goes to the
     * ninja; failed or aborted, the booking is cancelled and the wallet part and coupon given back.
     */
    private void paymentResult(String orderId, String status, BigDecimal amount) {
        for (Booking b : bookings.values()) {
            if (b.orderId.equals(orderId) && b.status.equals(AWAITING_PAYMENT)) {
                if (status.equals("Success") && amount.compareTo(b.total.subtract(b.wallet)) >= 0) {
                    b.paidOnline = true;
                    b.status = PENDING;
                    requestSent(b);
                } else {
                    b.status = CANCELLED;
                    refund(b);
                }
            }
        }
    }

    private void requestSent(Booking b) {
        b.requested = true;
        Member customer = members.get(b.customerId);
        notify(b, members.get(b.providerId), customer, "14", "New service request",
                customer.name + " asks for you on " + b.start.format(DATE) + " at " + b.start.toLocalTime().format(CLOCK));
    }

    /** The booking for the customer: ninja, services, taxes and the order. */
    private JsonElement customerBooking(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Booking b = booking(request.str("order_id").trim());
        if (!members.get(b.customerId).userId.equals(user.id)) {
            throw new ApiError(ApiError.NO_SERVICE_RECORD, "No such booking");
        }
        return providerAndServices(members.get(b.providerId), b.serviceIds, request)
                .put("order", orderReply(b).json()).put("tax", taxes(homeProgramme(b.njType))).json();
    }

    /**
     * The customer's open bookings (upcoming) or the others (history), newest first, 20 a page.
     */
    private JsonElement customerLogs(ApiRequest request, boolean upcoming) throws ApiError {
        Member customer = customer(request);
        List<Booking> list = new ArrayList<>();
        for (Booking b : bookings.values()) {
            if (b.customerId.equals(customer.id) && isOpen(b) == upcoming) {
                list.add(0, b);
            }
        }
        JsonArray rows = new JsonArray();
        for (Booking b : request.page(list, PAGE)) {
            rows.add(new Reply().put("booking_id", b.orderId).put("name", serviceNames(b))
                    .put("payment_mode", b.paymentMode).put("booking_status", b.status)
                    .put("total_amount", Reply.money(b.total)).put("service_start_date_time", b.start.format(Store.TIME))
                    .put("service_end_date_time", b.end.format(Store.TIME))
                    .put("is_feedback_added", b.customerRating > 0 ? "1" : "0").json());
        }
        return new Reply().put(upcoming ? "service_upcoming_list" : "service_history_list", rows).json();
    }

    /**
     * A status change by the ninja (accept 2, reject 5, reached 7, cancel 4) or the customer
     * (cancel 4). Cancelling or rejecting refunds what was paid to the wallet.
     */
    private JsonElement changeStatus(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Booking b = booking(request.str("order_id").trim());
        Member customer = members.get(b.customerId);
        Member provider = members.get(b.providerId);
        boolean isProvider = provider.userId.equals(user.id);
        boolean isCustomer = customer.userId.equals(user.id);
        String status = request.str("status_of_order").trim();
        if (!isProvider && !isCustomer) {
            throw new ApiError(ApiError.NO_SERVICE_RECORD, "No such booking");
        }
        if (isProvider && status.equals(ACCEPTED) && b.status.equals(PENDING)) {
            if (!isFree(provider, new LocalDateTime[]{b.start, b.end}, b)) {
                throw new ApiError(ApiError.NINJA_NOT_FREE, "You have another booking at that time");
            }
            b.status = ACCEPTED;
            notify(b, customer, provider, "16", "Booking accepted", provider.name + " accepted your booking " + b.orderId);
        } else if (isProvider && status.equals(REJECTED) && b.status.equals(PENDING)) {
            b.status = REJECTED;
            refund(b);
            notify(b, customer, provider, "18", "Booking rejected", provider.name + " cannot come for booking " + b.orderId);
        } else if (isProvider && status.equals(REACHED) && b.status.equals(ACCEPTED)) {
            b.status = REACHED;
            notify(b, customer, provider, "20", "Your ninja is here", provider.name + " has reached your address");
        } else if (status.equals(CANCELLED) && (b.status.equals(PENDING) || b.status.equals(ACCEPTED) || b.status.equals(REACHED))) {
            b.status = CANCELLED;
            refund(b);
            Member other = isProvider ? customer : provider;
            notify(b, other, isProvider ? provider : customer, "15", "Booking cancelled",
                    (isProvider ? provider.name : customer.name) + " cancelled booking " + b.orderId);
        } else {
            throw new ApiError(ApiError.BOOKING_STATE, "This booking is " + statusName(b.status) + " and cannot be changed so");
        }
        return new Reply().put("status", "Success").json();
    }

    /**
     * Starts ("1") an accepted booking or stops ("0") a started one. Time past the booked end
     * is charged by the started hour at the services' extra charge.
     */
    private JsonElement startStop(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Booking b = booking(request.str("order_id").trim());
        Member customer = members.get(b.customerId);
        Member provider = members.get(b.providerId);
        boolean isProvider = provider.userId.equals(user.id);
        if (!isProvider && !customer.userId.equals(user.id)) {
            throw new ApiError(ApiError.NO_SERVICE_RECORD, "No such booking");
        }
        Member actor = isProvider ? provider : customer;
        Member other = isProvider ? customer : provider;
        if (request.str("start_or_stop").trim().equals("1")) {
            if (!b.status.equals(ACCEPTED) && !b.status.equals(REACHED)) {
                throw new ApiError(ApiError.BOOKING_STATE, "This booking is " + statusName(b.status) + " and cannot start");
            }
            b.status = STARTED;
            notify(b, other, actor, "19", "Service started", "The service of booking " + b.orderId + " has started");
        } else {
            if (!b.status.equals(STARTED)) {
                throw new ApiError(ApiError.BOOKING_STATE, "This booking is " + statusName(b.status) + " and cannot stop");
            }
            b.status = COMPLETED;
            long overMinutes = Duration.between(b.end, LocalDateTime.now()).toMinutes();
            if (overMinutes > 0) {
                b.extraHours = (int) ((overMinutes + 59) / 60);
                BigDecimal perHour = BigDecimal.ZERO;
                for (String id : b.serviceIds) {
                    perHour = perHour.add(services.get(id).extraCharge);
                }
                b.extraCharge = perHour.multiply(BigDecimal.valueOf(b.extraHours));
            }
            notify(b, other, actor, "17", "Service completed", "The service of booking " + b.orderId + " is complete");
        }
        return new Reply().put("status", "Success").json();
    }

    /**
     * A rating after the service: the customer rates the ninja (with a comment the ninja's
     * reviews show), or the ninja the customer. Once per side.
     */
    private JsonElement rate(ApiRequest request, boolean byCustomer) throws ApiError {
        Store.User user = store.existingUser(request);
        Booking b = booking(request.str("order_id").trim());
        Member rater = members.get(byCustomer ? b.customerId : b.providerId);
        if (!rater.userId.equals(user.id)) {
            throw new ApiError(ApiError.NO_SERVICE_RECORD, "No such booking");
        }
        if (!b.status.equals(COMPLETED)) {
            throw new ApiError(ApiError.BOOKING_STATE, "Only a completed service can be rated");
        }
        int rating = (int) Math.round(amount(request.str("rating")).doubleValue());
        if (rating < 1 || rating > 5) {
            throw new ApiError(ApiError.INVALID_FIELD, "Please give 1 to 5 stars");
        }
        if ((byCustomer ? b.customerRating : b.providerRating) > 0) {
            throw new ApiError(ApiError.BOOKING_STATE, "You have already rated this service");
        }
        if (byCustomer) {
            b.customerRating = rating;
            b.customerComment = request.str("description").trim();
        } else {
            b.providerRating = rating;
        }
        return new Reply().put("status", "Success").json();
    }

    // ---------------------------------------------------------------- the ninja's side

    /** Requests waiting for an answer, or accepted ones not yet done. */
    private JsonElement providerRequests(ApiRequest request, boolean pending) throws ApiError {
        Member provider = ownProvider(request, request.str("service_provider_id").trim());
        JsonArray list = new JsonArray();
        for (Booking b : bookings.values()) {
            boolean match = pending ? b.status.equals(PENDING)
                    : b.status.equals(ACCEPTED) || b.status.equals(STARTED) || b.status.equals(REACHED);
            if (b.providerId.equals(provider.id) && match) {
                JsonArray serviceList = new JsonArray();
                for (String id : b.serviceIds) {
                    Service s = services.get(id);
                    serviceList.add(new Reply().put("id", s.id).put("name", s.name).put("image", "")
                            .put("amount", Reply.money(s.amount)).json());
                }
                list.add(new Reply().put("booking_id", b.orderId).put("payment_mode", b.paymentMode)
                        .put("booking_status", b.status).put("total_amount", Reply.money(b.total))
                        .put("service_start_date_time", b.start.format(Store.TIME))
                        .put("service_end_date_time", b.end.format(Store.TIME))
                        .put("address", addressLine(addresses.get(b.addressId))).put("distance", b.distance)
                        .put("gender", members.get(b.customerId).gender).put("service_list", serviceList).json());
            }
        }
        return new Reply().put("services_lists", list).json();
    }

    /** One booking for its ninja: customer, services, taxes, order and family members. */
    private JsonElement requestDetails(ApiRequest request) throws ApiError {
        Member provider = ownProvider(request, request.str("service_provider_id").trim());
        Booking b = booking(request.str("order_id").trim());
        if (!b.providerId.equals(provider.id)) {
            throw new ApiError(ApiError.NO_SERVICE_RECORD, "No such booking");
        }
        Member customer = members.get(b.customerId);
        Reply reply = providerAndServices(provider, b.serviceIds, request);
        reply.json().remove("service_provider");
        reply.put("customer_details", new Reply().put("customer_id", customer.id).put("name", customer.name)
                .put("mobile", customer.mobile).put("address", addressLine(addresses.get(b.addressId)))
                .put("gender", customer.gender).json());
        reply.put("order", orderReply(b).json());
        JsonArray kinList = new JsonArray();
        for (String id : b.kinIds) {
            Kin k = kins.get(id);
            if (k != null) {
                kinList.add(new Reply().put("name", k.name).put("gender", k.gender).put("relation", k.relation).json());
            }
        }
        return reply.put("tax", taxes(homeProgramme(b.njType))).put("kin_list", kinList).json();
    }

    /**
     * The ninja's finished, cancelled and rejected requests (never a booking left unpaid) starting
     * between from_date and to_date (either may be ""), newest first, 20 a page, with the earnings
     * of the period.
     */
    private JsonElement providerHistory(ApiRequest request) throws ApiError {
        Member provider = ownProvider(request, request.str("service_provider_id").trim());
        String from = request.str("from_date").trim();
        String to = request.str("to_date").trim();
        LocalDate fromDate = from.isEmpty() ? null : parseDate(from);
        LocalDate toDate = to.isEmpty() ? null : parseDate(to);
        List<Booking> list = new ArrayList<>();
        BigDecimal earned = BigDecimal.ZERO;
        for (Booking b : bookings.values()) {
            LocalDate day = b.start.toLocalDate();
            if (b.providerId.equals(provider.id) && !isOpen(b) && b.requested
                    && (fromDate == null || !day.isBefore(fromDate)) && (toDate == null || !day.isAfter(toDate))) {
                list.add(0, b);
                if (b.status.equals(COMPLETED)) {
                    earned = earned.add(b.total).add(b.extraCharge);
                }
            }
        }
        JsonArray rows = new JsonArray();
        for (Booking b : request.page(list, PAGE)) {
            rows.add(new Reply().put("order_id", b.orderId).put("booking_status", b.status)
                    .put("payment_mode", b.paymentMode).put("total_amount", Reply.money(b.total))
                    .put("service_start_date_time", b.start.format(Store.TIME))
                    .put("service_end_date_time", b.end.format(Store.TIME)).put("service_name", serviceNames(b))
                    .put("rating", String.valueOf(b.customerRating)).put("name", members.get(b.customerId).name)
                    .put("is_feedback_added", b.providerRating > 0 ? "1" : "0").json());
        }
        return new Reply().put("total_eraning", Reply.money(earned)).put("services_logs", rows).json();
    }

    private JsonElement slotList(ApiRequest request) throws ApiError {
        Member provider = ownProvider(request, request.str("service_provider_id").trim());
        int year = request.integer("year");
        int month = request.integer("month");
        JsonArray list = new JsonArray();
        for (Slot s : slots.values()) {
            LocalDate day = LocalDate.parse(s.date, DATE);
            if (s.providerId.equals(provider.id) && day.getYear() == year && day.getMonthValue() == month) {
                list.add(new Reply().put("id", s.id).put("date", s.date).put("hours", s.hours).put("mins", s.minutes)
                        .put("start_time", s.from).put("end_time", s.to).put("is_available", s.available).json());
            }
        }
        return new Reply().put("slot", list).json();
    }

    /**
     * Saves the days the ninja works (from, to) or is not available; one entry per day, a new
     * one for a day replaces the old.
     */
    private JsonElement saveSlots(ApiRequest request) throws ApiError {
        Member provider = ownProvider(request, request.str("service_provider_id").trim());
        List<Slot> saved = new ArrayList<>();
        for (ApiRequest item : request.objects("timeslot")) {
            Slot s = new Slot();
            s.providerId = provider.id;
            LocalDate day = parseDate(item.str("date"));
            if (day.isBefore(LocalDate.now())) {
                throw new ApiError(ApiError.INVALID_FIELD, "Past days cannot be changed");
            }
            s.date = day.format(DATE);
            s.available = item.str("is_available").trim().equals("0") ? "0" : "1";
            s.from = item.str("start_time").trim();
            s.to = item.str("end_time").trim();
            if (s.available.equals("1")) {
                LocalTime from = clock(s.from);
                LocalTime to = clock(s.to);
                if (from == null || to == null || !to.isAfter(from)) {
                    throw new ApiError(ApiError.INVALID_FIELD, "Please give a from-time before the to-time for " + s.date);
                }
                long minutes = Duration.between(from, to).toMinutes();
                s.hours = String.valueOf(minutes / 60);
                s.minutes = String.valueOf(minutes % 60);
            } else {
                s.from = "";
                s.to = "";
                s.hours = "0";
                s.minutes = "0";
            }
            saved.add(s);
        }
        if (saved.isEmpty()) {
            throw new ApiError(ApiError.INVALID_FIELD, "Please add a time slot");
        }
        for (Slot s : saved) {
            Slot old = null;
            for (Slot o : slots.values()) {
                old = o.providerId.equals(provider.id) && o.date.equals(s.date) ? o : old;
            }
            s.id = old != null ? old.id : store.nextId();
            slots.put(s.id, s);
        }
        return new Reply().put("status", "Success").json();
    }

    // ---------------------------------------------------------------- registering as a ninja

    private JsonElement expertiseList(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        String njType = request.str("nj_type").trim();
        JsonArray list = new JsonArray();
        for (FileEntry e : expertises.values()) {
            if (e.userId.equals(user.id) && e.njType.equals(njType)) {
                list.add(expertiseReply(e).json());
            }
        }
        return new Reply().put("service_provider_expertises", list).json();
    }

    private JsonElement saveExpertise(ApiRequest request, boolean update) throws ApiError {
        Store.User user = store.existingUser(request);
        FileEntry e;
        if (update) {
            e = expertises.get(request.str("expertise_id").trim());
            if (e == null || !e.userId.equals(user.id)) {
                throw new ApiError(ApiError.NO_SERVICE_RECORD, "No such area of expertise");
            }
        } else {
            e = new FileEntry();
            e.id = store.nextId();
            e.userId = user.id;
            e.njType = homeProgramme(request.str("nj_type").trim()).njType;
        }
        e.description = request.required("desciptions", "The area of expertise");
        int years = request.integer("year");
        int months = request.integer("month");
        if (years < 0 || months < 0 || months > 11 || years + months == 0) {
            throw new ApiError(ApiError.INVALID_FIELD, "Please give your experience in years and months");
        }
        e.year = String.valueOf(years);
        e.month = String.valueOf(months);
        expertises.put(e.id, e);
        if (update) {
            return new Reply().put("status", "Success").json();
        }
        return new Reply().put("status", "Success").put("expertise", expertiseReply(e).json()).json();
    }

    private JsonElement deleteExpertise(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        FileEntry e = expertises.get(request.str("expertise_id").trim());
        if (e == null || !e.userId.equals(user.id)) {
            throw new ApiError(ApiError.NO_SERVICE_RECORD, "No such area of expertise");
        }
        expertises.remove(e.id);
        return new Reply().put("status", "Success").json();
    }

    private JsonElement documentList(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        JsonArray list = new JsonArray();
        for (FileEntry d : documents.values()) {
            if (d.userId.equals(user.id)) {
                list.add(new Reply().put("document_id", d.id).put("document_type_name", documentTypes.get(d.typeId))
                        .put("upload_image", d.picture).json());
            }
        }
        return new Reply().put("service_provider_documents", list).json();
    }

    /** An identity document's picture (multipart, part "upload_image"). */
    private JsonElement uploadDocument(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        String typeId = request.str("document_type_id").trim();
        if (!documentTypes.containsKey(typeId)) {
            throw new ApiError(ApiError.INVALID_FIELD, "Please choose the type of document");
        }
        FileEntry d = new FileEntry();
        d.id = store.nextId();
        d.userId = user.id;
        d.typeId = typeId;
        d.picture = picture(request, "upload_image", "document", true);
        documents.put(d.id, d);
        return new Reply().put("status", "Success").put("document_id", d.id).put("upload_image", d.picture).json();
    }

    private JsonElement deleteDocument(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        FileEntry d = documents.get(request.str("upload_id").trim());
        if (d == null || !d.userId.equals(user.id)) {
            throw new ApiError(ApiError.NO_SERVICE_RECORD, "No such document");
        }
        documents.remove(d.id);
        return new Reply().put("status", "Success").json();
    }

    /**
     * Registers the user as a ninja of the programme (multipart, picture in "profile_pic"), or
     * updates the registration. The registration is approved while an identity document is on
     * file.
     */
    private JsonElement saveProvider(ApiRequest request, boolean update) throws ApiError {
        Store.User user = store.existingUser(request);
        Member m;
        if (update) {
            m = ownProvider(request, request.str("service_provider_id").trim());
        } else {
            Programme p = homeProgramme(request.str("nj_type").trim());
            if (memberOf(user.id, p.njType) != null) {
                throw new ApiError(ApiError.SERVICE_PROFILE, "You are already registered in " + p.name);
            }
            m = new Member(store.nextId(), user.id, p.njType, true);
        }
        m.name = request.required("name", "Your name");
        m.gender = request.required("gender", "Your gender");
        m.mobile = request.required("mobile", "Your mobile number");
        m.dob = request.required("dob", "Your date of birth");
        checkDate(m.dob, "date of birth");
        m.address = request.required("address", "Your address");
        m.bio = request.required("bio", "Your bio");
        m.skills = request.required("skills", "Your qualifications");
        List<String> languageIds = ids(request.str("language_id"));
        List<String> serviceIds = ids(request.str("service_id"));
        if (languageIds.isEmpty() || !languages.keySet().containsAll(languageIds)) {
            throw new ApiError(ApiError.INVALID_FIELD, "Please choose the languages you speak");
        }
        for (String id : serviceIds) {
            Service s = services.get(id);
            if (s == null || !categories.get(s.categoryId).programmeId.equals(programmes.get(m.njType).id)) {
                throw new ApiError(ApiError.INVALID_FIELD, "Please choose services of " + programmes.get(m.njType).name);
            }
        }
        if (serviceIds.isEmpty()) {
            throw new ApiError(ApiError.INVALID_FIELD, "Please choose the services you offer");
        }
        m.languageIds = languageIds;
        m.serviceIds = serviceIds;
        String picture = picture(request, "profile_pic", "ninja", !update);
        if (!picture.isEmpty()) {
            m.picture = picture;
        }
        members.put(m.id, m);
        return new Reply().put("status", "Success").put("rating", rating(m))
                .put("service_provoder", memberReply(m, request).json()).json();
    }

    // ---------------------------------------------------------------- replies

    private Reply memberReply(Member m, ApiRequest request) {
        Store.Locality locality = store.localities.get(m.localityId);
        boolean kinAdded = false;
        for (Kin k : kins.values()) {
            kinAdded |= k.customerId.equals(m.id);
        }
        return new Reply().put("id", m.id).put("name", m.name).put("mobile", m.mobile).put("gender", m.gender)
                .put("profile_pic", m.picture).put("dob", m.dob).put("nj_type", m.njType).put("is_active", "1")
                .put("is_varified", !m.provider || isApproved(m) ? "1" : "0").put("created_on", m.createdOn)
                .put("address", m.address).put("user_type", m.provider ? "vendor" : "customer")
                .put("isKinAdded", kinAdded ? "1" : "0").put("rating", rating(m))
                .put("is_new", ratingCount(m) == 0 ? "0" : "1").put("skills", m.skills).put("bio", m.bio)
                .put("locality_id", m.localityId).put("locality_name", locality == null ? "" : locality.name)
                .put("locality_city", locality == null ? "" : locality.city)
                .put("locality_state", locality == null ? "" : locality.state)
                .put("locality_pincode", locality == null ? "" : locality.pinCode)
                .put("language", m.languageIds).put("service_id", m.serviceIds);
    }

    /** The ninja (service_provider) and the price lines of the services (services_lists). */
    private Reply providerAndServices(Member provider, List<String> serviceIds, ApiRequest request) throws ApiError {
        Reply ninja = new Reply().put("service_provider_id", provider.id).put("name", provider.name)
                .put("gender", provider.gender).put("dob", provider.dob).put("address", provider.address)
                .put("bio", provider.bio).put("skills", provider.skills).put("qualification", provider.skills)
                .put("profile_pic", provider.picture).put("distance", "").put("mobile", provider.mobile)
                .put("rating", rating(provider)).put("is_new", ratingCount(provider) == 0 ? "0" : "1");
        JsonArray list = new JsonArray();
        BigDecimal charge = BigDecimal.ZERO;
        for (String id : serviceIds) {
            Service s = service(id);
            charge = charge.add(s.serviceCharge);
            list.add(new Reply().put("service_id", s.id).put("name", s.name).put("image", "")
                    .put("amount", Reply.money(s.amount)).put("service_charge", Reply.money(s.serviceCharge))
                    .put("tax_name", "Service tax").put("tax_amount", Reply.money(s.tax)).json());
        }
        ninja.put("service_charge", Reply.money(charge));
        return new Reply().put("services_lists", list).put("service_provider", ninja.json());
    }

    private Reply orderReply(Booking b) {
        Reply order = new Reply().put("unique_order_id", b.orderId).put("tax_amount", Reply.money(b.tax))
                .put("payment_mode", b.paymentMode).put("booking_status", b.status).put("payby_wallet", Reply.money(b.wallet))
                .put("service_start_date_time", b.start.format(Store.TIME))
                .put("service_end_date_time", b.end.format(Store.TIME)).put("service_booking_id", b.id)
                .put("coupon_id", b.couponId).put("total_amount", Reply.money(b.total))
                .put("extra_time_in_hrs", b.extraHours > 0 ? String.valueOf(b.extraHours) : "")
                .put("extra_service_charge_amount", Reply.money(b.extraCharge));
        if (!b.couponId.isEmpty()) {
            order.put("coupon_code", b.couponCode).put("discount_percentage", b.couponPercentage)
                    .put("coupon_discount_amount", Reply.money(b.discount)).put("max_amount", Reply.money(b.maxDiscount));
        }
        return order;
    }

    private Reply serviceReply(Service s) {
        return new Reply().put("service_id", s.id).put("name", s.name).put("desciptions", s.description)
                .put("image", "").put("amount", Reply.money(s.amount)).put("extra_charge_amount", Reply.money(s.extraCharge))
                .put("charge_rate", s.rateType).put("tag", s.tag)
                .put("extra_message", "Rs " + Reply.money(s.extraCharge) + " for every extra hour");
    }

    private Reply addressReply(Address a) {
        boolean verified = isVerified(a);
        return new Reply().put("address_id", a.id).put("name", a.name).put("mobile", a.mobile).put("address", a.address)
                .put("address_type", a.type).put("is_default", a.isDefault).put("is_varified", verified ? "1" : "0")
                .put("city", a.city).put("state", a.state).put("pin_code", a.pinCode).put("localities_id", a.localityId)
                .put("locality_name", a.localityName)
                .put("wait_for_varify", !verified && !a.visitDate.isEmpty() ? "1" : "0");
    }

    private static Reply expertiseReply(FileEntry e) {
        return new Reply().put("id", e.id).put("description", e.description).put("year", e.year).put("month", e.month);
    }

    private static JsonArray timeslots(Programme p) {
        JsonArray list = new JsonArray();
        for (String[] t : p.timeslots) {
            list.add(new Reply().put("start_time", t[0]).put("end_time", t[1]).json());
        }
        return list;
    }

    private static JsonArray taxes(Programme p) {
        JsonArray list = new JsonArray();
        for (String[] t : p.taxes) {
            list.add(new Reply().put("tax_id", t[0]).put("tax_name", t[1]).put("tax", t[2]).put("is_percentage", t[3]).json());
        }
        return list;
    }

    // ---------------------------------------------------------------- rules

    private boolean isOpen(Booking b) {
        return b.status.equals(PENDING) || b.status.equals(ACCEPTED) || b.status.equals(STARTED) || b.status.equals(REACHED);
    }

    private boolean isApproved(Member provider) {
        for (FileEntry d : documents.values()) {
            if (d.userId.equals(provider.userId)) {
                return true;
            }
        }
        return false;
    }

    private boolean isVerified(Address a) {
        if (!a.verified && !a.visitDate.isEmpty()) {
            LocalTime[] times = slotTimes(a.visitSlot);
            a.verified = times != null && LocalDate.parse(a.visitDate, DATE).atTime(times[1]).isBefore(LocalDateTime.now());
        }
        return a.verified;
    }

    /**
     * Whether the ninja has an available slot on the day covering the window and no other open
     * booking overlapping it (except the one given).
     */
    private boolean isFree(Member provider, LocalDateTime[] window, Booking except) {
        boolean covered = false;
        for (Slot s : slots.values()) {
            if (s.providerId.equals(provider.id) && s.available.equals("1") && s.date.equals(window[0].toLocalDate().format(DATE))) {
                LocalTime from = clock(s.from);
                LocalTime to = clock(s.to);
                covered |= from != null && to != null && !window[0].toLocalTime().isBefore(from)
                        && !window[1].toLocalTime().isAfter(to) && window[0].toLocalDate().equals(window[1].toLocalDate());
            }
        }
        for (Booking b : bookings.values()) {
            if (b != except && b.providerId.equals(provider.id) && (isOpen(b) || b.status.equals(AWAITING_PAYMENT))
                    && b.start.isBefore(window[1]) && window[0].isBefore(b.end)) {
                return false;
            }
        }
        return covered;
    }

    private boolean offered(Programme p, LocalTime[] times) {
        for (String[] t : p.timeslots) {
            if (LocalTime.parse(t[0]).equals(times[0]) && LocalTime.parse(t[1]).equals(times[1])) {
                return true;
            }
        }
        return false;
    }

    private void refund(Booking b) {
        String userId = members.get(b.customerId).userId;
        BigDecimal paid = b.paidOnline ? b.total : b.wallet;
        if (paid.signum() > 0) {
            store.walletEntry(userId, "recieve", paid, "Refund of booking " + b.orderId);
        }
        if (!b.couponId.isEmpty()) {
            store.coupons.get(b.couponId).redeem(userId, -1, b.discount);
        }
    }

    private void notify(Booking b, Member to, Member from, String type, String title, String message) {
        Store.Notification n = store.notify(to.userId, type, title, message);
        n.data.put("user_id", from.userId);
        n.data.put("order_id", b.orderId);
        n.data.put("nj_type", b.njType);
    }

    private String rating(Member m) {
        int count = 0, sum = 0;
        for (Booking b : bookings.values()) {
            int r = m.provider ? (b.providerId.equals(m.id) ? b.customerRating : 0) : (b.customerId.equals(m.id) ? b.providerRating : 0);
            if (r > 0) {
                count++;
                sum += r;
            }
        }
        return count == 0 ? "0" : BigDecimal.valueOf(sum).divide(BigDecimal.valueOf(count), 1, RoundingMode.HALF_UP).toPlainString();
    }

    private int ratingCount(Member m) {
        int count = 0;
        for (Booking b : bookings.values()) {
            count += b.providerId.equals(m.id) && b.customerRating > 0 ? 1 : 0;
        }
        return count;
    }

    /** The highest grade whose least rating the ninja reaches (new ninjas have none). */
    private String grade(Member provider) {
        double rating = ratingCount(provider) == 0 ? 0 : Double.parseDouble(rating(provider));
        String grade = "";
        for (Map.Entry<String, String[]> g : grades.entrySet()) {
            if (rating >= Double.parseDouble(g.getValue()[2])) {
                grade = g.getKey();
            }
        }
        return grade;
    }

    // ---------------------------------------------------------------- look-ups

    private Programme homeProgramme(String njType) throws ApiError {
        Programme p = programmes.get(njType);
        if (p == null || p.config.isEmpty()) {
            throw new ApiError(ApiError.NO_SERVICE_RECORD, "No such home service");
        }
        return p;
    }

    private Member memberOf(String userId, String njType) {
        for (Member m : members.values()) {
            if (m.userId.equals(userId) && m.njType.equals(njType)) {
                return m;
            }
        }
        return null;
    }

    /** The user's customer profile named by customer_id. */
    private Member customer(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Member m = members.get(request.str("customer_id").trim());
        if (m == null || m.provider || !m.userId.equals(user.id)) {
            throw new ApiError(ApiError.SERVICE_PROFILE, "Please register as a customer first");
        }
        return m;
    }

    /** The user's customer profile in the programme (requests that send no customer_id). */
    private Member customerIn(ApiRequest request, String njType) throws ApiError {
        Member m = memberOf(store.existingUser(request).id, njType);
        if (m == null || m.provider) {
            throw new ApiError(ApiError.SERVICE_PROFILE, "Please register as a customer first");
        }
        return m;
    }

    private Member provider(String id) throws ApiError {
        Member m = members.get(id);
        if (m == null || !m.provider) {
            throw new ApiError(ApiError.NO_SERVICE_RECORD, "No such ninja");
        }
        return m;
    }

    /** The user's own ninja profile. */
    private Member ownProvider(ApiRequest request, String id) throws ApiError {
        Store.User user = store.existingUser(request);
        Member m = members.get(id);
        if (m == null || !m.provider || !m.userId.equals(user.id)) {
            throw new ApiError(ApiError.SERVICE_PROFILE, "Please register as a ninja first");
        }
        return m;
    }

    private Address address(Member customer, String id) throws ApiError {
        Address a = addresses.get(id);
        if (a == null || !a.customerId.equals(customer.id)) {
            throw new ApiError(ApiError.NO_SERVICE_RECORD, "Please choose one of your addresses");
        }
        return a;
    }

    private Service service(String id) throws ApiError {
        Service s = services.get(id);
        if (s == null) {
            throw new ApiError(ApiError.NO_SERVICE_RECORD, "No such service");
        }
        return s;
    }

    private Booking booking(String orderId) throws ApiError {
        for (Booking b : bookings.values()) {
            if (b.orderId.equals(orderId)) {
                return b;
            }
        }
        throw new ApiError(ApiError.NO_SERVICE_RECORD, "No such booking");
    }

    private String serviceNames(Booking b) {
        StringBuilder names = new StringBuilder();
        for (String id : b.serviceIds) {
            names.append(names.length() == 0 ? "" : ", ").append(services.get(id).name);
        }
        return names.toString();
    }

    private static String addressLine(Address a) {
        return a == null ? "" : a.address + ", " + a.localityName + ", " + a.city + " " + a.pinCode;
    }

    private static String statusName(String status) {
        String[] names = {"", "pending", "accepted", "completed", "cancelled", "rejected", "started", "at the door", "awaiting payment"};
        return names[Integer.parseInt(status)];
    }

    /** Keeps the uploaded picture of the part and returns its URL ("" when none and not required). */
    private String picture(ApiRequest request, String part, String prefix, boolean required) throws ApiError {
        ApiRequest.Upload file = request.file(part);
        if (file == null) {
            if (required) {
                throw new ApiError(ApiError.INVALID_FIELD, "Please add a picture");
            }
            return "";
        }
        if (!file.contentType.startsWith("image/")) {
            throw new ApiError(ApiError.INVALID_FIELD, "Please send a picture");
        }
        String extension = file.extension().isEmpty() ? ".jpg" : file.extension();
        return request.baseUrl() + store.saveFile(prefix, file.bytes, file.contentType, extension);
    }

    // ---------------------------------------------------------------- parsing

    private static List<String> ids(String csv) {
        List<String> ids = new ArrayList<>();
        for (String id : csv.split(",")) {
            if (!id.trim().isEmpty() && !ids.contains(id.trim())) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** A date as the app writes it, "yyyy-MM-dd" (the slot screen leaves out leading zeros). */
    private static LocalDate parseDate(String text) throws ApiError {
        try {
            return LocalDate.parse(text.trim(), DateTimeFormatter.ofPattern("yyyy-M-d"));
        } catch (DateTimeParseException e) {
            throw new ApiError(ApiError.INVALID_FIELD, "Please choose a date");
        }
    }

    private static void checkDate(String text, String label) throws ApiError {
        if (!text.isEmpty() && parseDate(text).isAfter(LocalDate.now())) {
            throw new ApiError(ApiError.INVALID_FIELD, "The " + label + " cannot be in the future");
        }
    }

    private static LocalDateTime parseDateTime(String text) {
        try {
            return LocalDateTime.parse(text.trim(), Store.TIME);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** A time as the app shows it, "hh:mm AM"; null when it is not one. */
    private static LocalTime clock(String text) {
        try {
            return LocalTime.parse(text.trim().toUpperCase(Locale.ROOT), CLOCK);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** The from and to of "hh:mm AM - hh:mm PM", or null. */
    private static LocalTime[] slotTimes(String slot) {
        String[] parts = slot.split(" - ");
        if (parts.length != 2 || clock(parts[0]) == null || clock(parts[1]) == null) {
            return null;
        }
        return new LocalTime[]{clock(parts[0]), clock(parts[1])};
    }

    private static LocalDateTime[] window(String date, String from, String to) throws ApiError {
        LocalTime start = clock(from);
        LocalTime end = clock(to);
        if (start == null || end == null || !end.isAfter(start)) {
            throw new ApiError(ApiError.INVALID_FIELD, "Please choose the time of the service");
        }
        LocalDate day = parseDate(date);
        return new LocalDateTime[]{day.atTime(start), day.atTime(end)};
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
