/*
 * Stand-in for the app's server: the request types of the shop: cities, products, bag, orders, delivery addresses.
 */
package com.zenvolin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Handlers of the shop: cities, products, bag, orders, delivery addresses. The
 * catalogue comes from shop/catalogue.txt; orders and delivery addresses live here. Orders pay by
 * cash, wallet (Store.walletEntry) or card (Store.checkout); an order is paid once nothing is left
 * to pay, and is reported with payment mode "2" (paid) then, "1" (cash on delivery) before.
 */
final class ShopHandlers {

    /** Order states, as NinjaConstant.OrderStatus numbers them. */
    static final String PENDING = "1";
    static final String APPROVED = "2";
    static final String DISPATCHED = "3";
    static final String CANCELLED = "5";
    /** Payment modes, as NinjaConstant.PaymentMode numbers them. */
    private static final String CASH = "1";
    private static final String PAID = "2";
    private static final int ORDER_PAGE_SIZE = 10;
    /** Delivery slots are offered on this many days after today. */
    private static final int SLOT_DAYS = 3;
    /** Rounding the app's float totals may differ by. */
    private static final BigDecimal TOTAL_TOLERANCE = new BigDecimal("0.05");

    private final Store store;
    private final Map<String, SuperCategory> superCategories = new LinkedHashMap<>();
    private final Map<String, Category> categories = new LinkedHashMap<>();
    private final Map<String, Product> products = new LinkedHashMap<>();
    private final Map<String, Variant> variants = new LinkedHashMap<>();
    private final Map<String, Slot> slots = new LinkedHashMap<>();
    private final List<Tax> taxes = new ArrayList<>();
    private final Map<String, Address> addresses = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();

    static class SuperCategory {
        String id, programmeId, name, description, types, banner, isNew;
        /** Empty: every locality. */
        Set<String> localities;
        List<String> tags;

        boolean serves(String localityId) {
            return localities.isEmpty() || localityId.isEmpty() || localityId.equals("0") || localities.contains(localityId);
        }
    }

    static class Category {
        String id, superId, name, description, banner, isNew;
    }

    static class Product {
        String id, superId, categoryId, name, tag, veg, description, benefits;
        List<String> slotIds;
        final List<Variant> variants = new ArrayList<>();
    }

    static class Variant {
        String id, unitId, unitName;
        Product product;
        BigDecimal mrp, basePrice, sellingPrice;
        int stock, perOrder;
    }

    static class Slot {
        String id, from, to;
    }

    static class Tax {
        String id, name;
        BigDecimal amount;
        boolean percentage;
    }

    static class Address {
        String id, userId, name, contactNo, address, type;
        Store.Locality locality;
        boolean isDefault;

        Address copy() {
            Address copy = new Address();
            copy.id = id;
            copy.userId = userId;
            copy.name = name;
            copy.contactNo = contactNo;
            copy.address = address;
            copy.type = type;
            copy.locality = locality;
            copy.isDefault = isDefault;
            return copy;
        }
    }

    /** A bag line of an order, at the price it was ordered at. */
    static class Line {
        Variant variant;
        int quantity;
        BigDecimal price;
    }

    static class Order {
        String id, userId, createdAt, status = PENDING, deliveredAt = "", slotDate;
        Slot slot;
        /** The delivery address as it was when the order was placed. */
        Address address;
        final List<Line> lines = new ArrayList<>();
        Store.Coupon coupon;
        BigDecimal discount = BigDecimal.ZERO;
        /** The taxes applied, as they were when the order was placed. */
        final List<Tax> taxes = new ArrayList<>();
        BigDecimal total, byWallet = BigDecimal.ZERO, byCard = BigDecimal.ZERO;

        BigDecimal due() {
            return total.subtract(byWallet).subtract(byCard).max(BigDecimal.ZERO);
        }
    }

    private ShopHandlers(Store store) {
        this.store = store;
        for (String[] f : Store.readDataRows("shop/catalogue.txt")) {
            switch (f[0]) {
                case "super":
                    SuperCategory superCategory = new SuperCategory();
                    superCategory.id = f[1];
                    superCategory.programmeId = f[2];
                    superCategory.name = f[3];
                    superCategory.description = f[4];
                    superCategory.types = f[5];
                    superCategory.banner = f[6];
                    superCategory.isNew = f[7];
                    superCategory.localities = f[8].equals("*") ? new LinkedHashSet<>() : new LinkedHashSet<>(list(f[8]));
                    superCategory.tags = list(f[9]);
                    superCategories.put(f[1], superCategory);
                    break;
                case "category":
                    Category category = new Category();
                    category.id = f[1];
                    category.superId = f[2];
                    category.name = f[3];
                    category.description = f[4];
                    category.banner = f[5];
                    category.isNew = f[6];
                    categories.put(f[1], category);
                    break;
                case "product":
                    Product product = new Product();
                    product.id = f[1];
                    product.superId = f[2];
                    product.categoryId = f[3];
                    product.name = f[4];
                    product.tag = f[5];
                    product.veg = f[6];
                    product.slotIds = list(f[7]);
                    product.description = f[8];
                    product.benefits = f[9];
                    products.put(f[1], product);
                    break;
                case "variant":
                    Variant variant = new Variant();
                    variant.id = f[1];
                    variant.product = products.get(f[2]);
                    variant.unitId = f[3];
                    variant.unitName = f[4];
                    variant.mrp = new BigDecimal(f[5]);
                    variant.basePrice = new BigDecimal(f[6]);
                    variant.sellingPrice = new BigDecimal(f[7]);
                    variant.stock = Integer.parseInt(f[8]);
                    variant.perOrder = Integer.parseInt(f[9]);
                    variant.product.variants.add(variant);
                    variants.put(f[1], variant);
                    break;
                case "slot":
                    Slot slot = new Slot();
                    slot.id = f[1];
                    slot.from = f[2];
                    slot.to = f[3];
                    slots.put(f[1], slot);
                    break;
                case "tax":
                    Tax tax = new Tax();
                    tax.id = f[1];
                    tax.name = f[2];
                    tax.amount = new BigDecimal(f[3]);
                    tax.percentage = f[4].equals("1");
                    taxes.add(tax);
                    break;
                default:
                    throw new IllegalStateException("shop/catalogue.txt: unknown record " + f[0]);
            }
        }
    }

    static void register(StubServer server) {
        ShopHandlers h = new ShopHandlers(server.store());
        server.register("GET_CITIES_FOR_A_SERVICE_CATEGORY", h::cities);
        server.register("GET_LOCALITIES", h::localities);
        server.register("GET_SUPER_CATEGORY", h::superCategories);
        server.register("GET_PRODUCT_CATEGORY_LOCALITIES", h::productCategories);
        server.register("GET_PRODUCTS", h::products);
        server.register("GET_DELIVERY_SLOT", h::deliverySlots);
        server.register("COUPON_VALIDATION", h::validateCoupon);
        server.register("GET_USER_DELIVERY_ADDRESSES", h::addresses);
        server.register("UPDATE_USER_DELIVERY_ADDRESSES", h::updateAddress);
        server.register("REMOVE_USER_DELIVERY_ADDRESSES", h::removeAddress);
        server.register("USER_PLACE_ORDER", h::placeOrder);
        server.register("GET_USER_ORDER_HISTORY", h::orderHistory);
        server.register("GET_USER_ORDER_DETAIL", h::orderDetail);
        server.register("USER_CANCEL_ORDER", h::cancelOrder);
        server.store().checkout.addListener(h::cardPaymentResult);
        server.store().defaultDeliveryAddress = h::defaultAddress;
    }

    /**
     * The cities of the served localities whose name contains the search text. The localities
     * serve every programme, so service_category_id selects nothing.
     */
    private JsonElement cities(ApiRequest request) {
        String search = request.search("search");
        Set<String> seen = new LinkedHashSet<>();
        JsonArray list = new JsonArray();
        for (Store.Locality locality : store.localities.values()) {
            if (locality.city.toLowerCase(Locale.ROOT).contains(search) && seen.add(locality.cityId)) {
                list.add(new Reply().put("city_id", locality.cityId).put("city", locality.city).json());
            }
        }
        return new Reply().put("city", list).json();
    }

    /**
     * The localities of city_id (every city for "0" or none) whose name, pin code or description
     * contains the search text.
     */
    private JsonElement localities(ApiRequest request) {
        String cityId = request.str("city_id").trim();
        String search = request.search("search");
        JsonArray list = new JsonArray();
        String city = "";
        for (Store.Locality locality : store.localities.values()) {
            if (!cityId.isEmpty() && !cityId.equals("0") && !locality.cityId.equals(cityId)) {
                continue;
            }
            city = locality.city;
            if ((locality.name + " " + locality.pinCode + " " + locality.description).toLowerCase(Locale.ROOT).contains(search)) {
                list.add(new Reply().put("localities_id", locality.id).put("name", locality.city)
                        .put("locality_name", locality.name).put("city_id", locality.cityId)
                        .put("state", locality.state).put("pin_code", locality.pinCode)
                        .put("description", locality.description).json());
            }
        }
        String message = list.size() == 0 ? "No locality matches \"" + request.str("search").trim() + "\""
                : "We deliver to " + list.size() + (list.size() == 1 ? " locality" : " localities")
                + (cityId.isEmpty() || cityId.equals("0") ? "" : " in " + city);
        return new Reply().put("Message", message).put("Localities_Details", list).json();
    }

    /**
     * The super categories of the programme served in the locality ("0": any) that match the
     * search, with the taxes and coupons.
     */
    private JsonElement superCategories(ApiRequest request) {
        String localityId = request.str("localities_id").trim();
        String search = request.search("search");
        JsonArray list = new JsonArray();
        for (SuperCategory superCategory : superCategories.values()) {
            if (!superCategory.programmeId.equals(request.str("services_category_id").trim())
                    || !superCategory.serves(localityId)
                    || !(superCategory.name + " " + superCategory.description + " " + superCategory.tags)
                    .toLowerCase(Locale.ROOT).contains(search)) {
                continue;
            }
            int items = 0;
            for (Product product : products.values()) {
                items += product.superId.equals(superCategory.id) ? 1 : 0;
            }
            list.add(new Reply().put("super_categories_id", superCategory.id).put("name", superCategory.name)
                    .put("description", superCategory.description).put("image", "").put("is_active", "1")
                    .put("is_banner", superCategory.banner).put("is_new", superCategory.isNew)
                    .put("services_category_id", superCategory.programmeId).put("localities_id", localityId)
                    .put("types", superCategory.types).put("item", String.valueOf(items)).put("tags", superCategory.tags).json());
        }
        return new Reply().put("super_Category_Localities", list).put("tax", taxList())
                .put("promotional_coupons", couponList()).json();
    }

    /**
     * The categories of super_category_id that match the search, when it is served in the
     * locality.
     */
    private JsonElement productCategories(ApiRequest request) {
        String localityId = request.str("localities_id").trim();
        SuperCategory superCategory = superCategory(request);
        String search = request.search("search");
        JsonArray list = new JsonArray();
        for (Category category : categories.values()) {
            if (superCategory != null && category.superId.equals(superCategory.id) && superCategory.serves(localityId)
                    && (category.name + " " + category.description).toLowerCase(Locale.ROOT).contains(search)) {
                list.add(new Reply().put("product_category_id", category.id).put("name", category.name)
                        .put("description", category.description).put("image", "").put("is_active", "1")
                        .put("is_banner", category.banner).put("is_new", category.isNew)
                        .put("services_category_id", superCategory.programmeId).put("localities_id", localityId).json());
            }
        }
        return new Reply().put("Product_Category_Localities", list).put("tax", taxList())
                .put("promotional_coupons", couponList()).json();
    }

    /**
     * The products of product_category_id (of the whole super category for "0") served in the
     * locality that match the search, with their variants and delivery slots.
     */
    private JsonElement products(ApiRequest request) {
        String localityId = request.str("localities_id").trim();
        String categoryId = request.str("product_category_id").trim();
        String superId = request.str("super_category_id").trim();
        String search = request.search("search");
        JsonArray list = new JsonArray();
        for (Product product : products.values()) {
            SuperCategory superCategory = superCategories.get(product.superId);
            boolean inCategory = categoryId.isEmpty() || categoryId.equals("0")
                    ? product.superId.equals(superId) : product.categoryId.equals(categoryId);
            if (!inCategory || !superCategory.programmeId.equals(request.str("services_category_id").trim())
                    || !superCategory.serves(localityId)
                    || !(product.name + " " + product.tag + " " + product.description).toLowerCase(Locale.ROOT).contains(search)) {
                continue;
            }
            JsonArray variantList = new JsonArray();
            for (Variant variant : product.variants) {
                variantList.add(new Reply().put("variant_id", variant.id).put("unit_id", variant.unitId)
                        .put("unit_name", variant.unitName).put("mrp", variant.mrp.toPlainString())
                        .put("base_price", variant.basePrice.toPlainString())
                        .put("selling_price", variant.sellingPrice.toPlainString())
                        .put("in_stock_quantity", String.valueOf(variant.stock))
                        .put("per_order_quantity", String.valueOf(variant.perOrder)).json());
            }
            JsonArray slotList = new JsonArray();
            for (int day = 1; day <= SLOT_DAYS; day++) {
                for (String slotId : product.slotIds) {
                    Slot slot = slots.get(slotId);
                    slotList.add(new Reply().put("product_id", product.id).put("date", Store.day(day))
                            .put("slot_id", slot.id).put("from_time", slot.from).put("to_time", slot.to)
                            .put("is_processed", "0").json());
                }
            }
            list.add(new Reply().put("product_id", product.id).put("product_name", product.name)
                    .put("product_tag", product.tag).put("product_description", product.description)
                    .put("is_veg", product.veg).put("product_benefits", product.benefits).put("image", "")
                    .put("is_active", "1").put("variant", variantList).put("delivery_slots", slotList).json());
        }
        return new Reply().put("products", list).put("additional_taxes", taxList())
                .put("promotional_coupons", couponList()).json();
    }

    /**
     * The delivery slots of date (of every day slots are offered on when it is empty).
     */
    private JsonElement deliverySlots(ApiRequest request) {
        String date = request.str("date").trim();
        JsonArray days = new JsonArray();
        for (int day = 1; day <= SLOT_DAYS; day++) {
            if (!date.isEmpty() && !date.equals(Store.day(day))) {
                continue;
            }
            JsonArray slotList = new JsonArray();
            for (Slot slot : slots.values()) {
                slotList.add(new Reply().put("delivery_slot_id", slot.id).put("time", slot.from + " - " + slot.to).json());
            }
            days.add(new Reply().put("date", Store.day(day)).put("slots", slotList).json());
        }
        return new Reply().put("Delivery_Slot", days).json();
    }

    /**
     * Whether the user may use coupon_id on before_discount_amount (a shop bag or a service
     * booking), and the discount it gives: status "success" or "failed" with the reason.
     */
    private JsonElement validateCoupon(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Store.Coupon coupon = store.coupons.get(request.str("coupon_id").trim());
        BigDecimal amount = amount(request.str("before_discount_amount"), "The amount");
        String refusal = coupon == null ? "No such coupon" : coupon.refusal(user.id, amount);
        if (refusal != null) {
            return new Reply().put("status", "failed").put("message", refusal).put("discounted_amount", "0")
                    .put("coupon_code", coupon == null ? "" : coupon.code).json();
        }
        BigDecimal discount = coupon.discount(amount);
        return new Reply().put("status", "success")
                .put("message", "Coupon " + coupon.code + " applied: you save Rs " + discount.toPlainString())
                .put("discounted_amount", discount.toPlainString()).put("coupon_code", coupon.code).json();
    }

    /**
     * The user's delivery addresses (those in localities_id unless it is "0") and wallet balance.
     */
    private JsonElement addresses(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        String localityId = request.str("localities_id").trim();
        JsonArray list = new JsonArray();
        for (Address address : addresses.values()) {
            if (address.userId.equals(user.id)
                    && (localityId.isEmpty() || localityId.equals("0") || address.locality.id.equals(localityId))) {
                list.add(addressJson(address));
            }
        }
        return new Reply().put("delivery_addresses", list)
                .put("wallet_balance", store.walletBalance(user.id).toPlainString()).json();
    }

    /**
     * Adds (address_id "0") or updates a delivery address; city, state and pin code come from its
     * locality. The user's first address, or one marked is_default, becomes the default.
     */
    private JsonElement updateAddress(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        String addressId = request.str("address_id").trim();
        Address address = addressId.isEmpty() || addressId.equals("0") ? new Address() : ownAddress(user, addressId);
        String contactNo = request.required("contact_no", "The contact number");
        if (contactNo.replaceAll("[^0-9]", "").length() < 10) {
            throw new ApiError(ApiError.INVALID_FIELD, "Please enter a contact number of at least 10 digits");
        }
        String type = request.required("address_type", "The address type").toUpperCase(Locale.ROOT);
        if (!Arrays.asList("HOME", "OFFICE", "OTHER").contains(type)) {
            throw new ApiError(ApiError.INVALID_FIELD, "The address type must be HOME, OFFICE or OTHER");
        }
        Store.Locality locality = store.localities.get(request.str("localities_id").trim());
        if (locality == null) {
            throw new ApiError(ApiError.INVALID_FIELD, "Please select a locality we deliver to");
        }
        address.name = request.required("name", "The name");
        address.address = request.required("address", "The address");
        address.contactNo = contactNo;
        address.type = type;
        address.locality = locality;
        if (address.id == null) {
            address.id = store.nextId();
            address.userId = user.id;
            addresses.put(address.id, address);
        }
        boolean hasDefault = false;
        for (Address other : addresses.values()) {
            if (other.userId.equals(user.id) && other != address) {
                other.isDefault &= !request.str("is_default").trim().equals("1");
                hasDefault |= other.isDefault;
            }
        }
        address.isDefault = request.str("is_default").trim().equals("1") || !hasDefault;
        return addressListReply(user);
    }

    /**
     * Removes a delivery address; when it was the default, the user's first other address becomes
     * the default. Orders keep their copy.
     */
    private JsonElement removeAddress(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Address address = ownAddress(user, request.str("address_id").trim());
        addresses.remove(address.id);
        if (address.isDefault) {
            for (Address other : addresses.values()) {
                if (other.userId.equals(user.id)) {
                    other.isDefault = true;
                    break;
                }
            }
        }
        return addressListReply(user);
    }

    /**
     * Places an order of the bag (variant: variant_id, quantity) for delivery to
     * delivery_address_id in a slot. Lines short of stock, over the per-order limit or not
     * delivered to the address answer statusCode "0" with check_variant (the quantity each can
     * have), a total that is not the server's answers statusCode "0" with the current total.
     * Otherwise the stock is taken, the coupon used, the wallet (yesWallet "1") pays what it can,
     * and the order is answered with what is left to pay and the card checkout's settings.
     */
    private JsonElement placeOrder(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        Address address = ownAddress(user, request.str("delivery_address_id").trim());
        String paymentMode = request.str("payment_mode").trim();
        if (!paymentMode.equals(CASH) && !paymentMode.equals(PAID)) {
            throw new ApiError(ApiError.INVALID_FIELD, "Please choose how to pay");
        }
        List<Line> lines = new ArrayList<>();
        JsonArray shortLines = new JsonArray();
        StringBuilder shortNames = new StringBuilder();
        for (ApiRequest item : request.objects("variant")) {
            Variant variant = variants.get(item.str("variant_id").trim());
            int quantity = item.integer("quantity");
            if (quantity <= 0) {
                continue;
            }
            int available = variant == null || !superCategories.get(variant.product.superId).serves(address.locality.id)
                    ? 0 : Math.min(variant.stock, variant.perOrder);
            if (quantity > available) {
                shortLines.add(new Reply().put("variant_id", item.str("variant_id").trim())
                        .put("quantity", String.valueOf(available)).json());
                shortNames.append(shortNames.length() == 0 ? "" : ", ")
                        .append(variant == null ? "An item" : variant.product.name + " " + variant.unitName)
                        .append(available == 0 ? " (not available)" : " (" + available + " at most)");
                continue;
            }
            Line line = new Line();
            line.variant = variant;
            line.quantity = quantity;
            line.price = variant.sellingPrice;
            lines.add(line);
        }
        if (shortLines.size() > 0) {
            return new Reply().put("statusCode", "0").put("message", "Some items are not available in the quantity "
                    + "you chose for " + address.locality.name + ": " + shortNames + ". Your bag will be updated.")
                    .put("check_variant", shortLines).json();
        }
        if (lines.isEmpty()) {
            throw new ApiError(ApiError.INVALID_FIELD, "Your bag is empty");
        }
        Slot slot = slots.get(request.str("delivery_slot_id").trim());
        String date = request.str("delivery_date").trim();
        boolean slotOffered = slot != null;
        for (Line line : lines) {
            slotOffered &= line.variant.product.slotIds.contains(slot == null ? "" : slot.id);
        }
        if (!slotOffered || date.compareTo(Store.day(1)) < 0 || date.compareTo(Store.day(SLOT_DAYS)) > 0) {
            throw new ApiError(ApiError.SLOT_UNAVAILABLE, "This delivery slot is not available. Please choose another");
        }
        BigDecimal subtotal = BigDecimal.ZERO;
        for (Line line : lines) {
            subtotal = subtotal.add(line.price.multiply(BigDecimal.valueOf(line.quantity)));
        }
        Order order = new Order();
        String couponId = request.str("coupon_id").trim();
        if (!couponId.isEmpty() && !couponId.equals("0")) {
            order.coupon = store.coupons.get(couponId);
            String refusal = order.coupon == null ? "No such coupon" : order.coupon.refusal(user.id, subtotal);
            if (refusal != null) {
                throw new ApiError(ApiError.COUPON_REFUSED, refusal);
            }
            order.discount = order.coupon.discount(subtotal);
        }
        BigDecimal taxed = subtotal.subtract(order.discount);
        BigDecimal total = taxed;
        for (Tax tax : taxes) {
            total = total.add(tax.percentage ? taxed.multiply(tax.amount).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP) : tax.amount);
        }
        BigDecimal asked = amount(request.str("total_amount"), "The total amount");
        if (asked.subtract(total).abs().compareTo(TOTAL_TOLERANCE) > 0) {
            return new Reply().put("statusCode", "0").put("message", "The prices in your bag have changed: the total is "
                    + "now Rs " + total.toPlainString() + ". Please check your bag and order again.")
                    .put("check_variant", new JsonArray()).json();
        }
        order.id = store.nextId();
        order.userId = user.id;
        order.createdAt = Store.now();
        order.address = address.copy();
        order.slot = slot;
        order.slotDate = date;
        order.lines.addAll(lines);
        order.taxes.addAll(taxes);
        order.total = total;
        for (Line line : lines) {
            line.variant.stock -= line.quantity;
        }
        if (order.coupon != null) {
            order.coupon.redeem(user.id, 1, order.discount);
        }
        BigDecimal balance = store.walletBalance(user.id);
        if (request.str("yesWallet").trim().equals("1") && balance.signum() > 0) {
            order.byWallet = balance.min(total);
            store.walletEntry(user.id, "deduction", order.byWallet, "Paid for order " + order.id);
        }
        orders.put(order.id, order);
        Reply details = new Reply().put("order_id", order.id).put("total_amount", order.due().toPlainString())
                .put("access_code", store.checkout.accessCode).put("working_key", store.checkout.workingKey)
                .put("redirect_url", request.baseUrl() + CardCheckout.RESPONSE_PATH)
                .put("cancel_url", request.baseUrl() + CardCheckout.CANCEL_PATH).put("payment_mode", paymentMode);
        return new Reply().put("statusCode", "1").put("message", "Order " + order.id + " placed")
                .put("order", details.json()).json();
    }

    /**
     * A page of the user's orders, newest first: order_type "1" those in process (pending,
     * approved, dispatched), "0" the others (delivered, cancelled).
     */
    private JsonElement orderHistory(ApiRequest request) throws ApiError {
        Store.User user = store.existingUser(request);
        boolean inProcess = request.str("order_type").trim().equals("1");
        List<Order> matching = new ArrayList<>();
        for (Order order : orders.values()) {
            boolean processing = Arrays.asList(PENDING, APPROVED, DISPATCHED).contains(order.status);
            if (order.userId.equals(user.id) && processing == inProcess) {
                matching.add(0, order);
            }
        }
        JsonArray list = new JsonArray();
        for (Order order : request.page(matching, ORDER_PAGE_SIZE)) {
            StringBuilder menu = new StringBuilder();
            int items = 0;
            for (Line line : order.lines) {
                menu.append(menu.length() == 0 ? "" : ", ").append(line.variant.product.name);
                items += line.quantity;
            }
            list.add(new Reply().put("order_id", order.id).put("total_no_of_items", String.valueOf(items))
                    .put("total_amount", order.total.toPlainString()).put("status_of_order", order.status)
                    .put("delivered_at", order.deliveredAt).put("is_active", "1").put("created_at", order.createdAt)
                    .put("order_menu", menu.toString()).put("payment_mode", paymentMode(order))
                    .put("deliver_by_time", order.slot.from + " - " + order.slot.to)
                    .put("deliver_by_date", order.slotDate).json());
        }
        return new Reply().put("orders", list).json();
    }

    /**
     * One order of the user with its lines, address, coupon, taxes and what the wallet paid.
     */
    private JsonElement orderDetail(ApiRequest request) throws ApiError {
        Order order = ownOrder(store.existingUser(request), request.str("order_id").trim());
        Reply details = new Reply().put("order_id", order.id).put("created_at", order.createdAt)
                .put("delivered_at", order.deliveredAt).put("status_of_order", order.status).put("delivered_by", "")
                .put("deliver_by_time", order.slot.from + " - " + order.slot.to).put("deliver_by_date", order.slotDate)
                .put("payment_mode", paymentMode(order)).put("payby_wallet", order.byWallet.toPlainString())
                .put("coupon_id", order.coupon == null ? "0" : order.coupon.id)
                .put("coupon_code", order.coupon == null ? "" : order.coupon.code)
                .put("discount_percentage", order.coupon == null ? "" : order.coupon.percentage.toPlainString())
                .put("coupon_discount_amount", order.discount.toPlainString())
                .put("max_amount", order.coupon == null ? "" : order.coupon.maxAmount.toPlainString());
        JsonArray detailList = new JsonArray();
        detailList.add(details.json());
        JsonArray productList = new JsonArray();
        for (Line line : order.lines) {
            Product product = line.variant.product;
            JsonArray items = new JsonArray();
            items.add(new Reply().put("unit_name", line.variant.unitName).put("unit_id", line.variant.unitId)
                    .put("mrp", line.variant.mrp.toPlainString()).put("selling_price", line.price.toPlainString())
                    .put("quantity", String.valueOf(line.quantity)).json());
            productList.add(new Reply().put("product_id", product.id).put("product_name", product.name)
                    .put("product_description", product.description).put("product_benefits", product.benefits)
                    .put("image", "").put("product_tag", product.tag).put("is_veg", product.veg)
                    .put("items", items).json());
        }
        JsonArray addressList = new JsonArray();
        addressList.add(addressJson(order.address));
        JsonArray taxList = new JsonArray();
        for (Tax tax : order.taxes) {
            taxList.add(taxJson(tax));
        }
        return new Reply().put("order_details", detailList).put("products", productList)
                .put("address", addressList).put("tax", taxList).json();
    }

    /**
     * Cancels a pending or approved order: the stock and the coupon use come back, and what the
     * wallet and the card paid goes to the wallet as a refund ("recieve").
     */
    private JsonElement cancelOrder(ApiRequest request) throws ApiError {
        Order order = ownOrder(store.existingUser(request), request.str("order_id").trim());
        if (!order.status.equals(PENDING) && !order.status.equals(APPROVED)) {
            throw new ApiError(ApiError.ORDER_STATE, "This order can no longer be cancelled");
        }
        order.status = CANCELLED;
        for (Line line : order.lines) {
            line.variant.stock += line.quantity;
        }
        if (order.coupon != null) {
            order.coupon.redeem(order.userId, -1, order.discount);
        }
        BigDecimal refund = order.byWallet.add(order.byCard);
        if (refund.signum() > 0) {
            store.walletEntry(order.userId, "recieve", refund, "Refund for order " + order.id);
        }
        return new Reply().put("status", "success").put("message", refund.signum() > 0
                ? "Order " + order.id + " cancelled. Rs " + refund.toPlainString() + " is back in your wallet"
                : "Order " + order.id + " cancelled").json();
    }

    /**
     * Counts a card payment of a shop order; a payment for an order cancelled meanwhile goes to
     * the wallet. Other outcomes change nothing.
     */
    private void cardPaymentResult(String orderId, String status, BigDecimal amount) {
        Order order = orders.get(orderId);
        if (order == null || !status.equals("Success") || amount.signum() <= 0) {
            return;
        }
        if (order.status.equals(CANCELLED)) {
            store.walletEntry(order.userId, "recieve", amount, "Refund for order " + order.id);
        } else {
            order.byCard = order.byCard.add(amount);
        }
    }

    private static String paymentMode(Order order) {
        return order.due().signum() == 0 ? PAID : CASH;
    }

    private JsonArray taxList() {
        JsonArray list = new JsonArray();
        for (Tax tax : taxes) {
            list.add(taxJson(tax));
        }
        return list;
    }

    private static JsonObject taxJson(Tax tax) {
        return new Reply().put("tax_id", tax.id).put("tax_name", tax.name).put("tax", tax.amount.toPlainString())
                .put("is_percentage", tax.percentage ? "1" : "0").json();
    }

    /** The coupons that have not expired or run out. */
    private JsonArray couponList() {
        JsonArray list = new JsonArray();
        for (Store.Coupon coupon : store.coupons.values()) {
            if (Store.day(0).compareTo(coupon.endDate) <= 0
                    && (coupon.maxTotalDiscount.signum() == 0 || coupon.discountGiven.compareTo(coupon.maxTotalDiscount) < 0)) {
                list.add(coupon.json());
            }
        }
        return list;
    }

    private static JsonObject addressJson(Address address) {
        return new Reply().put("address_id", address.id).put("user_id", address.userId).put("name", address.name)
                .put("contact_no", address.contactNo).put("pin_code", address.locality.pinCode)
                .put("state", address.locality.state).put("city", address.locality.city)
                .put("address", address.address).put("is_default", address.isDefault ? "1" : "0")
                .put("address_type", address.type).put("localities_id", address.locality.id)
                .put("locality_name", address.locality.name).json();
    }

    /** The user's default delivery address as the address list sends it; null when there is none. */
    private JsonObject defaultAddress(String userId) {
        for (Address address : addresses.values()) {
            if (address.userId.equals(userId) && address.isDefault) {
                return addressJson(address);
            }
        }
        return null;
    }

    private JsonElement addressListReply(Store.User user) {
        JsonArray list = new JsonArray();
        for (Address address : addresses.values()) {
            if (address.userId.equals(user.id)) {
                list.add(addressJson(address));
            }
        }
        return new Reply().put("delivery_addresses", list).json();
    }

    private SuperCategory superCategory(ApiRequest request) {
        SuperCategory superCategory = superCategories.get(request.str("super_category_id").trim());
        return superCategory != null && superCategory.programmeId.equals(request.str("services_category_id").trim())
                ? superCategory : null;
    }

    private Address ownAddress(Store.User user, String addressId) throws ApiError {
        Address address = addresses.get(addressId);
        if (address == null || !address.userId.equals(user.id)) {
            throw new ApiError(ApiError.NO_SHOP_RECORD, "Please choose one of your delivery addresses");
        }
        return address;
    }

    private Order ownOrder(Store.User user, String orderId) throws ApiError {
        Order order = orders.get(orderId);
        if (order == null || !order.userId.equals(user.id)) {
            throw new ApiError(ApiError.NO_SHOP_RECORD, "No such order");
        }
        return order;
    }

    private static BigDecimal amount(String text, String label) throws ApiError {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.INVALID_FIELD, label + " is not a number");
        }
    }

    private static List<String> list(String text) {
        List<String> list = new ArrayList<>();
        for (String item : text.split(",")) {
            if (!item.trim().isEmpty()) {
                list.add(item.trim());
            }
        }
        return list;
    }
}
