package com.zenvolin.shop;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.network.apicall.AddUpdateAddressApiCall;
import com.zenvolin.network.apicall.GetDeliveryAddressApiCall;
import com.zenvolin.network.apicall.GetNinjaServiceApi;
import com.zenvolin.network.apicall.GetPlaceOrderDetailsApiCall;
import com.zenvolin.network.apicall.GetProductListApiCall;
import com.zenvolin.network.apicall.MyOrderApiCall;
import com.zenvolin.ninja.activity.ProductListActivity;
import com.zenvolin.ninja.models.AddressModel;
import com.zenvolin.ninja.models.DeliverySlotModel;
import com.zenvolin.ninja.models.MyOrderModel;
import com.zenvolin.ninja.utils.CartUtils;
import com.zenvolin.ninja.utils.NinjaConstant;
import com.zenvolin.testing.ServerTestCase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The shop's screens against the stand-in server, with the catalogue of shop/catalogue.txt:
 * choosing the locality, addresses, the bag and orders as the app's screens do.
 */
abstract class ShopTestCase extends ServerTestCase {

    /** The Rrithm Store programme (service/programmes.txt), the shop's service category. */
    static final String STORE = "1";
    static final String KOTHRUD = "1";

    /**
     * Opens the Ninja hub's programme list as ServiceCategoryActivity does, which also hands the
     * app the card checkout's settings.
     */
    void openNinjaHub() {
        GetNinjaServiceApi programmes = new GetNinjaServiceApi(context);
        assertNull(run(programmes));
        assertNull(programmes.getError());
    }

    /**
     * Chooses the store and the locality as the city and locality screens do.
     */
    static void chooseKothrud() {
        CartUtils.mainServiceId = STORE;
        CartUtils.cityId = "1";
        CartUtils.localityId = KOTHRUD;
        CartUtils.localityName = "Kothrud Pune";
        CartUtils.localityCity = "Pune";
        CartUtils.localityState = "Maharashtra";
        CartUtils.localityPinCode = "411038";
    }

    /**
     * Saves a delivery address in the locality as the address dialog does; returns its id.
     */
    String addAddress(String name, String isDefault) {
        AddUpdateAddressApiCall save = new AddUpdateAddressApiCall(context, "0", name, "9876543210",
                "12 Lane 4, Karve Road", CartUtils.localityId, isDefault, "HOME", CartUtils.localityName);
        assertNull(run(save));
        assertNull(save.getError());
        ArrayList<AddressModel> addresses = save.getValue();
        return addresses.get(addresses.size() - 1).getAddressId();
    }

    /**
     * Opens the product list of a category (of the whole super category for "0") as the
     * category screen does and waits for its rows.
     */
    ProductListActivity productList(String superCategoryId, String productCategoryId) {
        Intent intent = new Intent(context, ProductListActivity.class).putExtra("title", "Products")
                .putExtra("product_category_id", productCategoryId)
                .putExtra("product_super_category_id", superCategoryId);
        ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.product_recycler_view);
        await("the products", () -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        return activity;
    }

    /**
     * The product list's row of the product.
     */
    static View productRow(ProductListActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.product_recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(row(list, i), R.id.tv_item_name).equals(name)) {
                return row(list, i);
            }
        }
        throw new AssertionError("No row of " + name);
    }

    /**
     * Taps Add, then + until the row's count is reached.
     */
    static void add(ProductListActivity activity, String name, int count) {
        View row = productRow(activity, name);
        row.findViewById(R.id.tv_add_item).performClick();
        for (int i = 1; i < count; i++) {
            row.findViewById(R.id.iv_add_item).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Orders the bag cash on delivery in its first delivery slot, as the delivery address screen
     * does; returns the order id.
     */
    String placeOrder(String addressId, float total, String couponId, String discount, boolean byWallet) {
        DeliverySlotModel slot = CartUtils.cartHashMap.values().iterator().next().getDeliverySlotModels().get(0);
        GetProductListApiCall taxes = new GetProductListApiCall(context, KOTHRUD, STORE, "1", "", "1");
        assertNull(run(taxes));
        GetPlaceOrderDetailsApiCall order = new GetPlaceOrderDetailsApiCall(context, addressId, slot.getSlotId(),
                NinjaConstant.PaymentMode.CashOnDelivery.getModeId() + "", slot.getDate(), total,
                taxes.getTaxModels(), couponId, discount, KOTHRUD, byWallet);
        assertNull(run(order));
        assertNull(order.getError());
        assertEquals(order.getOrderFailedMessage(), "1", order.getOrderStatus());
        return order.getValue().getOrderId();
    }

    /**
     * The signed-in user's orders of the type, as My Orders fetches them.
     */
    ArrayList<MyOrderModel> orders(NinjaConstant.OrderType type) {
        MyOrderApiCall orders = new MyOrderApiCall(context, "0", "" + type.getType());
        assertNull(run(orders));
        return orders.getValue();
    }

    /**
     * The signed-in user's wallet balance, as the delivery address screen gets it.
     */
    float walletBalance() {
        GetDeliveryAddressApiCall addresses = new GetDeliveryAddressApiCall(context, "0");
        assertNull(run(addresses));
        return addresses.getWalletBalance();
    }
}
