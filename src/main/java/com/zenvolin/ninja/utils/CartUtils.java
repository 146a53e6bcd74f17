/*
 * Keeps app-wide cart and location state in static fields, and tracks which delivery slots every
 * product in an order can share. clearCart empties the cart map, resets the counter and saves the
 * empty map through SharedPreference. The nested OrdersUtils keeps a product list and the slots
 * those products have in common. Each added product narrows the common slots, and removing a
 * product rebuilds them from the products that remain.
 */
package com.zenvolin.ninja.utils;

import android.content.Context;
import android.util.Log;

import com.zenvolin.ninja.models.DeliverySlotModel;
import com.zenvolin.ninja.models.ProductModel;
import com.zenvolin.util.SharedPreference;

import java.util.ArrayList;
import java.util.HashMap;

public class CartUtils {
    public static final String TAG = CartUtils.class.getCanonicalName();
    public static ArrayList<ProductModel> cartItemArrayList = new ArrayList<>();
    public static HashMap<String, ProductModel> cartHashMap = new HashMap<>();

    /**
     * Item counter for the cart; clearCart sets it back to 0.
     */
    public static int cartCounter = 0;
    public static String mainServiceId = "0";
   public static String cityId = "0";
   public static String localityId = "0";
   public static String localityName = "";
   public static String localityState = "";
   public static String localityPinCode = "";
   public static String localityCity;
   public static String walletAmount = "0";

    private CartUtils() {
    }

    /**
     * The map is cleared before it is saved, so the stored cart ends up empty too.
     */
    public static void clearCart(Context context) {
        cartHashMap.clear();
        cartCounter = 0;
        SharedPreference.saveCartList(context, cartHashMap);
    }

    /**
     * State is static, so every caller shares one product list and one common-slot list.
     */
    public final static class OrdersUtils {
        private static ArrayList<ProductModel> productModels = new ArrayList<>();
        private static ArrayList<DeliverySlotModel> commonDeliverySlotModels = new ArrayList<>();

        public static ArrayList<DeliverySlotModel> getCommonDeliverySlotModels() {
            return commonDeliverySlotModels;
        }

        private OrdersUtils() {
        }

        /**
         * Resets first, then adds each model in turn, so products with a repeated product id count
         * only once.
         */
        public static void initialise(ArrayList<ProductModel> models) {
            reset();
            for (ProductModel model : models) {
                addProductModel(model);
            }
        }

        public static void initialise(HashMap<String, ProductModel> productHashMap) {
            reset();
            for (ProductModel model : productHashMap.values()) {
                addProductModel(model);
            }
        }

        public static boolean isEmpty() {
            return productModels.isEmpty();
        }

        /**
         * The first product seeds the common slots with all of its own slots. A later product
         * whose product id is already present is ignored and leaves the slots unchanged. Otherwise
         * only common slots whose id also appears in the new product are kept: for example, common
         * {A,B,C} and new {B,C,D} give {B,C}.
         */
        public static void addProductModel(ProductModel model) {
            if (isEmpty()) {
                commonDeliverySlotModels.addAll(model.getDeliverySlotModels());
                productModels.add(model);
            } else {
                boolean isDuplicate = false;
                for (ProductModel model1 : productModels) {
                    if (model1.getProductId().equals(model.getProductId())) {
                        isDuplicate = true;
                        break;
                    }
                }
                if (!isDuplicate) {
                    // keep only the slots shared by the current common slots and the new product
                    ArrayList<DeliverySlotModel> filteredModels = new ArrayList<>();
                    for (DeliverySlotModel slotModel : commonDeliverySlotModels) {
                        for (DeliverySlotModel slotModel1 : model.getDeliverySlotModels()) {
                            if (slotModel1.getSlotId().equals(slotModel.getSlotId())) {
                                filteredModels.add(slotModel);
                            }
                        }
                    }
                    // The list is cleared and refilled in place, so a reference already returned
                    // by getCommonDeliverySlotModels sees the new contents.
                    commonDeliverySlotModels.clear();
                    commonDeliverySlotModels.addAll(filteredModels);
                    productModels.add(model);
                }
            }
        }

        /**
         * Returns true and adds the product when none are held yet, or when at least one of its
         * slot ids is among the common slots. Otherwise it returns false and changes nothing.
         */
        public static boolean isWithinCommonSlot(ProductModel model) {
            Log.i(TAG, "isWithinCommonSlot: productSlots= " + model.getDeliverySlotModels().toString());
            Log.i(TAG, "isWithinCommonSlot: commonSlots= " + commonDeliverySlotModels.toString());

            if (isEmpty()) {
                addProductModel(model);
                return true;
            }
            for (DeliverySlotModel slotModel : model.getDeliverySlotModels()) {
                for (DeliverySlotModel slotModel1 : commonDeliverySlotModels) {
                    if (slotModel.getSlotId().equals(slotModel1.getSlotId())) {
                        addProductModel(model);
                        return true;
                    }
                }
            }
            return false;
        }


        /**
         * List.remove relies on ProductModel.equals. The copy is needed because initialise calls
         * reset, which clears productModels before it would be iterated.
         */
        public static void removeProductModel(ProductModel model) {
            Log.i(TAG, "removeProductModel: before= " + commonDeliverySlotModels.toString());
            productModels.remove(model);
            initialise(new ArrayList<ProductModel>(productModels));
            Log.i(TAG, "removeProductModel: after= " + commonDeliverySlotModels.toString());
        }

        /**
         * Clears in place rather than replacing the lists, so references held by callers stay
         * current.
         */
        public static void reset() {
            if (productModels != null) productModels.clear();
            else productModels = new ArrayList<>();
            if (commonDeliverySlotModels != null) commonDeliverySlotModels.clear();
            else commonDeliverySlotModels = new ArrayList<>();
        }
    }
}
