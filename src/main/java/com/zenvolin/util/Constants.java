package com.zenvolin.util;

import android.graphics.Color;

import com.zenvolin.R;
import com.zenvolin.ninja.models.CityModel;
import com.zenvolin.ninjaservice.model.ConfigModel;
import com.zenvolin.ninjaservice.model.ServiceCategory;
import com.zenvolin.ninjaservice.model.UserDetailsModel;

import java.util.ArrayList;

/**
 * App-wide constants, the codes shared with the server, and the state screens hand to each other
 * through static fields.
 */
public class Constants {

    /**
     * How long the splash screen shows, in milliseconds.
     */
    public static final int splash_show_time = 2000;

    /**
     * Firebase token of this device; "" until it is known.
     */
    public static String DEVICE_TOKEN = "";

    /**
     * Preference key of the user's id in the ninja service (customer or ninja).
     */
    public static final String SERVICE_USER_ID = "SERVICE_USER_ID";

    /**
     * Intent extra naming the flow that opened the payment screens, a CALLER type.
     */
    public static final String CALLER_KEY = "CALLER_KEY";

    /**
     * Default Sky Eye radius, in metres.
     */
    public static final int SKY_EYE_DIST = 5000;

    /**
     * Value of the "type" extra of the chat screen.
     */
    public static final int fromContactsChat = 1;
    public static final int fromRecentChat = 2;
    public static final int fromGroupChat = 3;

    /**
     * Screens that show SelectedMemberRecyclerAdapter.
     */
    public static final int fromCreateGroupActivity = 1;
    public static final int fromAddGroupNameImageActivity = 2;

    /**
     * Screens that show WhamRecyclerAdapter; the wham list shows the inactive overlay.
     */
    public static final int typeWhamActivity = 1;
    public static final int typeWhamPartitionActivity = 2;

    /**
     * Screens that show GalleryAdapter.
     */
    public static final int galleryType = 1;
    public static final int myBoxImagesType = 2;
    public static final int myBoxVideoType = 3;

    /**
     * Self-destruct delays of a chat message, in seconds; "0" keeps the message.
     */
    public static final String sec0 = "0";
    public static final String sec3 = "3";
    public static final String sec30 = "30";
    public static final String min9 = "540";
    public static final String hr12 = "43200";

    /**
     * 0 no call, 1 incoming call on screen, 2 outgoing call on screen.
     */
    public static int callRunningStatus = 0;

    /**
     * Set when a list changed elsewhere, so its screen fetches again. The chat lists start true so
     * that the first visit fetches.
     */
    public static boolean isNewRecentChatAvailable = true;
    public static boolean isNewGroupAvailable = true;
    public static boolean isNewContactAvailable = true;
    public static boolean isMoneyAdded = false;
    public static boolean isPendingRequestChanged = false;
    public static boolean isAcceptedRequestChanged = false;
    public static boolean isUpComingLogChanged = false;
    public static boolean isHistoryComingLogChanged = false;

    /**
     * ServiceType of the ninja service in use; -1 for none.
     */
    public static int selectedServiceType = -1;

    /**
     * ServiceCallerType of the user in the ninja service.
     */
    public static int serviceCallerType = 0;

    /**
     * Ninja service configuration and lookup lists, from GET_NINJA_CONFIGURATION or a push.
     */
    private static ConfigModel serviceConfig;
    public static UserDetailsModel userDetailsModel;
    public static ArrayList<String> availableTimeSlotList = new ArrayList<>();
    public static ArrayList<CityModel> ninjaLanguageList = new ArrayList<>();
    public static ArrayList<CityModel> ninjaDocumentList = new ArrayList<>();
    public static ArrayList<ServiceCategory> serviceCategoryList = new ArrayList<>();

    /**
     * Null until a configuration has been received.
     */
    public static ConfigModel getServiceConfig() {
        return serviceConfig;
    }

    public static void setServiceConfig(ConfigModel configModel) {
        serviceConfig = configModel;
    }

    /**
     * Service category types (the server's nj_type / service_category_type).
     */
    public enum ServiceType {
        RRITHM(1), SILVER(2), PINK(3);

        private final int type;

        ServiceType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public enum ServiceCallerType {
        CUSTOMER(1), NINJA(2);

        private final int type;

        ServiceCallerType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Flow that started a payment; its type travels under CALLER_KEY.
     */
    public enum CALLER {
        ORDER("ORDER"), NINJA("NINJA"), WALLET("WALLET");

        private final String type;

        CALLER(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Wallet history filter, sent as "flag"; the values match the flags of the log rows.
     */
    public enum FILTER {
        ALL(""), ADDED("add"), REFUNDS("recieve"), PAID("deduction");

        private final String type;

        FILTER(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Push "notification_type" codes. The same code is the "type" of the in-app broadcasts.
     */
    public enum NotificationType {
        CALL_INCOMING("1"),
        CALL_ACCEPTED("2"),
        CALL_REJECTED("3"),
        CALL_STOPPED("4"),
        MESSAGING_INCOMING("5"),
        ADD_MEMBER_CHAT_GROUP("6"),
        ALERT_RECEIVE("7"),
        RV_REQUEST("8"),
        RV_ACCEPT("9"),
        RV_REJECT("10"),
        MESSAGE_DELIVERED("11"),
        MESSAGE_READ("12"),
        NINJA_HD("13"),
        SERVICE_BOOKING("14"),
        SERVICE_CANCEL("15"),
        SERVICE_ACCEPT("16"),
        SERVICE_COMPLETE("17"),
        SERVICE_REJECT("18"),
        SERVICE_STARTED("19"),
        NINJA_REACHED("20");

        private final String value;

        NotificationType(String value) {
            this.value = value;
        }

        public String getNotificationStrValue() {
            return value;
        }
    }

    /**
     * Chat message_type: int in messages, the same number as text in inbox rows. 0 is none.
     */
    public enum MessageType {
        TEXT(1), FILE(2), LOCATION(3), GIOFILTER(4);

        private final int value;

        MessageType(int value) {
            this.value = value;
        }

        public int getIntValue() {
            return value;
        }

        public String getValue() {
            return String.valueOf(value);
        }
    }

    /**
     * Chat file_type of FILE messages.
     */
    public enum FileType {
        IMAGE(1), VIDEO(2), AUDIO(3);

        private final int value;

        FileType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Booking status of a ninja service: 1 pending, 2 accepted, 3 completed, 4 cancelled,
     * 5 rejected, 6 started, 7 ninja reached.
     */
    public enum Status {
        PENDING(1, "Pending", "#FB8C00", R.drawable.order_pending),
        ACCEPTED(2, "Accepted", "#1E88E5", R.drawable.order_in_process),
        COMPLETED(3, "Completed", "#2E7D32", R.drawable.order_delivered),
        CANCELLED(4, "Cancelled", "#C62828", R.drawable.order_cancel),
        REJECTED(5, "Rejected", "#C62828", R.drawable.order_cancel),
        STARTED(6, "Started", "#00897B", R.drawable.green_time),
        REACHED(7, "Ninja reached", "#6A1B9A", R.drawable.ic_locate);

        private final int code;
        private final String label;
        private final String color;
        private final int drawable;

        Status(int code, String label, String color, int drawable) {
            this.code = code;
            this.label = label;
            this.color = color;
            this.drawable = drawable;
        }

        private static Status of(int code) {
            for (Status status : values()) {
                if (status.code == code) {
                    return status;
                }
            }
            return null;
        }

        /**
         * Label of a status code; "" for an unknown code.
         */
        public static String getStatus(int code) {
            Status status = of(code);
            return status == null ? "" : status.label;
        }

        /**
         * Label followed by the other party's name, e.g. "Completed - Asha".
         */
        public static String getStatus(int code, String name) {
            String label = getStatus(code);
            return name == null || name.isEmpty() ? label : label + " - " + name;
        }

        /**
         * Text and border colour; grey for an unknown code.
         */
        public static int getColor(int code) {
            Status status = of(code);
            return Color.parseColor(status == null ? "#9E9E9E" : status.color);
        }

        /**
         * The status colour at low opacity, for the badge fill.
         */
        public static int getBgColor(int code) {
            return (getColor(code) & 0x00FFFFFF) | 0x22000000;
        }

        public static int getDrawable(int code) {
            Status status = of(code);
            return status == null ? R.drawable.order_pending : status.drawable;
        }
    }
}
