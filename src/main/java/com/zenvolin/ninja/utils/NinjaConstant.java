/*
 * Holds request codes, change flags and enums that map server-side ids to labels and drawables.
 * The lookup helpers do a linear scan over values() and compare the given id as a string. Each
 * lookup has a fallback for ids that match nothing.
 */
package com.zenvolin.ninja.utils;

import com.zenvolin.R;

import java.util.Arrays;
import java.util.List;

public class NinjaConstant {

    public static int CHANGE_LOCATION_REQUEST_CODE = 909;
    public static int ISDATACHANGED = 0;
    public static int ISHISTORYCHANGE = 0;


    /**
     * Codes that tell the delivery address screen whether it was opened from the shopping bag (1)
     * or the navigation menu (2).
     */
    public interface DELIVERY_ADDRESS_CALLED_FROM {
        int SHOPPING_BAG = 1,NAVIGATION_MENU=2;
    }


    /**
     * History maps to 0 and Process maps to 1.
     */
    public enum OrderType {
        History(0), Process(1);
        int type;

        OrderType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Each status has a string id "1" to "11", a display label and a drawable. Several statuses
     * share order_cancel.
     */
    public enum OrderStatus {
        Pending("1", "Pending", R.drawable.order_pending),
        Approved("2", "Approved", R.drawable.order_in_process),
        Dispatched("3", "Dispatched", R.drawable.order_delivered),
        Delivered("4", "delivered", R.drawable.order_delivered),
        Cancel("5", "Canceled", R.drawable.order_cancel),
        Failed("6", "Failed", R.drawable.order_cancel),
        Success("7", "Success", R.drawable.order_cancel),
        Aborted("8", "Aborted", R.drawable.order_cancel),
        Unknown("9", "Unknown", R.drawable.order_cancel),
        COD("10", "COD", R.drawable.order_cancel),
    PAY_WALLET("11", "Pay by wallet", R.drawable.order_cancel);


        String id;
        String status;
        int drawable;


        OrderStatus(String id, String status, int drawable) {
            this.id = id;
            this.status = status;
            this.drawable = drawable;
        }

        public String getId() {
            return id;
        }

        public int getDrawable() {
            return drawable;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Starts from order_delivered and keeps it when no id matches. For example, "5" gives
         * order_cancel, while "12" stays order_delivered. A null id throws, because equals is
         * called on it.
         */
        public static int getDrawableByStatusId(String id) {
            int status = R.drawable.order_delivered;
            List<OrderStatus> orderStatuses = Arrays.asList(OrderStatus.values());

            for (int i = 0; i < orderStatuses.size(); i++) {
                if (id.equals(orderStatuses.get(i).getId())) {
                    status = orderStatuses.get(i).getDrawable();
                    break;
                }
            }

            return status;
        }

        /**
         * Returns "" when no id matches. For example, "11" gives "Pay by wallet". A null id
         * throws.
         */
        public static String getStatusById(String id) {
            String status = "";
            List<OrderStatus> orderStatuses = Arrays.asList(OrderStatus.values());

            for (int i = 0; i < orderStatuses.size(); i++) {
                if (id.equals(orderStatuses.get(i).getId())) {
                    status = orderStatuses.get(i).getStatus();
                    break;
                }
            }

            return status;
        }

    }


    /**
     * Each mode carries two label sets: mode1 ("COD"/"Paid") and mode2 ("Cash"/"Card").
     */
    public enum PaymentMode {
        CashOnDelivery(1, "COD", "Cash"),
        Online(2, "Paid", "Card");

        int modeId;
        String mode1;
        String mode2;

        PaymentMode(int modeId, String mode1, String mode2) {
            this.modeId = modeId;
            this.mode1 = mode1;
            this.mode2 = mode2;
        }

        public String getMode1() {
            return mode1;
        }

        public String getMode2() {
            return mode2;
        }

        public int getModeId() {
            return modeId;
        }

        /**
         * The id is compared with modeId written as a decimal string, so "2" matches Online but
         * "02" does not. A type of 1 picks mode1 and any other value picks mode2: ("2",1) gives
         * "Paid" and ("2",0) gives "Card". An unmatched id gives "".
         */
        public static String getModeById(String id, int type) {
            String status = "";
            List<PaymentMode> paymentModes = Arrays.asList(PaymentMode.values());

            for (int i = 0; i < paymentModes.size(); i++) {
                if (id.equals("" + paymentModes.get(i).getModeId())) {
                    status = type==1?paymentModes.get(i).getMode1():paymentModes.get(i).getMode2();
                    break;
                }
            }

            return status;
        }

    }
}
