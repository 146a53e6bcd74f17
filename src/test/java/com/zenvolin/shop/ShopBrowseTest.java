/*
 * Walks a signed-in customer through the shop under Robolectric, chaining each screen into the
 * next by building the activity from the intent the previous one started. The first test goes from
 * the hub through city, locality, super category and category to the product list and bag. The
 * second restores the locality from a saved address after a fresh start, then changes it through
 * the city and locality screens. The third checks the bag's per-order unit limit and its single
 * delivery slot. Progress is checked through view text, the static CartUtils fields and the cart
 * saved in SharedPreference.
 */
package com.zenvolin.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.ninja.activity.ProductCategoryActivity;
import com.zenvolin.ninja.activity.ProductListActivity;
import com.zenvolin.ninja.activity.ProductSuperCategoryActivity;
import com.zenvolin.ninja.activity.SelectCityActivity;
import com.zenvolin.ninja.activity.SelectLocalityActivity;
import com.zenvolin.ninja.activity.ServiceCategoryActivity;
import com.zenvolin.ninja.activity.ShoppingBagActivity;
import com.zenvolin.ninja.models.ProductModel;
import com.zenvolin.ninja.utils.CartUtils;
import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the Ninja hub's shop: choose a city and locality, browse the catalogue, fill the bag.
 */
public class ShopBrowseTest extends ShopTestCase {

    @Test
    public void aNewCustomerChoosesALocalityAndFillsTheBag() {
        signedInUser("9000000341", "Asha Kulkarni");
        // No locality is chosen yet, so the first programme leads to the city screen rather than
        // the shop.
        ServiceCategoryActivity hub = Robolectric.buildActivity(ServiceCategoryActivity.class).setup().get();
        RecyclerView programmes = hub.findViewById(R.id.rv_ninja_service);
        // awaitRows blocks until the list has laid out this many rows; reading a row before that
        // would fail.
        awaitRows(programmes, 4);
        row(programmes, 0).performClick();
        SelectCityActivity cityScreen = Robolectric.buildActivity(SelectCityActivity.class,
                nextScreen(hub, SelectCityActivity.class)).setup().get();
        RecyclerView cities = cityScreen.findViewById(R.id.city_recycler);
        awaitRows(cities, 3);
        assertEquals("Pune", text(row(cities, 0), R.id.tv_city_name));
        row(cities, 0).performClick();

        SelectLocalityActivity localityScreen = Robolectric.buildActivity(SelectLocalityActivity.class,
                nextScreen(cityScreen, SelectLocalityActivity.class)).setup().get();
        RecyclerView localities = localityScreen.findViewById(R.id.rv_suggestions);
        awaitRows(localities, 3);
        // The message counts the localities loaded for the city, three here.
        assertEquals("We deliver to 3 localities in Pune", text(localityScreen, R.id.tv_locality_message));
        row(localities, 0).performClick();
        // Tapping a locality sets the static CartUtils.localityId, which the shop screens read.
        assertEquals(KOTHRUD, CartUtils.localityId);

        ProductSuperCategoryActivity shop = Robolectric.buildActivity(ProductSuperCategoryActivity.class,
                nextScreen(localityScreen, ProductSuperCategoryActivity.class)).setup().get();
        assertEquals("Kothrud Pune", text(shop, R.id.tv_location));
        RecyclerView superCategories = shop.findViewById(R.id.rv_list);
        awaitRows(superCategories, 3);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.slide_frame_layout).getVisibility());
        assertEquals("Fruits & Vegetables", text(row(superCategories, 0), R.id.tv_product_category_name));
        row(superCategories, 0).performClick();

        ProductCategoryActivity categoryScreen = Robolectric.buildActivity(ProductCategoryActivity.class,
                nextScreen(shop, ProductCategoryActivity.class)).setup().get();
        RecyclerView categories = categoryScreen.findViewById(R.id.rv_list);
        awaitRows(categories, 2);
        assertEquals("Fruits", text(row(categories, 0), R.id.tv_product_category_name));
        row(categories, 0).performClick();

        Intent listIntent = nextScreen(categoryScreen, ProductListActivity.class);
        // The category screen passes its parent super category, "1", to the product list.
        assertEquals("1", listIntent.getStringExtra("product_super_category_id"));
        ProductListActivity products = Robolectric.buildActivity(ProductListActivity.class, listIntent).setup().get();
        RecyclerView productRows = products.findViewById(R.id.product_recycler_view);
        awaitRows(productRows, 2);
        // add taps Add once, then + once more, for two units.
        add(products, "Apple", 2);
        // The badge counts distinct products, not units, so two apples show 1.
        assertEquals("1", text(products, R.id.tv_cart_badge));
        assertEquals("2", text(productRow(products, "Apple"), R.id.tv_count_item));
        Map<String, ProductModel> saved = SharedPreference.getCartList(context);
        // The bag is also saved in SharedPreference, keyed "1" here, holding 2 units at a selling
        // price of 160.
        assertEquals(2, saved.get("1").getCount());
        assertEquals(160f, saved.get("1").getProductSellingPrice(), 0f);

        productRow(products, "Apple").findViewById(R.id.iv_item_info).performClick();
        // The info tap shows a dialog fragment tagged "Product Details"; its view exists only once
        // it has been added, so the test waits for it.
        await("the product details", () -> products.getSupportFragmentManager().findFragmentByTag("Product Details") != null);
        DialogFragment info = (DialogFragment) products.getSupportFragmentManager().findFragmentByTag("Product Details");
        assertEquals("Rich in fibre and vitamin C", text(info.getView(), R.id.tv_item_benefits));

        products.findViewById(R.id.rl_proceed).performClick();
        Intent bag = nextScreen(products, ShoppingBagActivity.class);
        // Proceeding hands the bag screen two taxes and two coupons, with caller key "0".
        assertEquals(2, bag.getParcelableArrayListExtra("taxList").size());
        assertEquals(2, bag.getParcelableArrayListExtra("coupon_list").size());
        assertEquals("0", bag.getStringExtra(Constants.CALLER_KEY));
    }

    @Test
    public void aCustomerWithAnAddressShopsInItsLocalityAndCanChangeIt() {
        signedInUser("9000000342", "Ravi Joshi");
        chooseKothrud();
        // A saved address in Kothrud is what lets the shop restore that locality after the
        // restart.
        addAddress("Ravi Joshi", "1");
        // The app starts again: no locality chosen.
        freshInstall();
        ServiceCategoryActivity hub = Robolectric.buildActivity(ServiceCategoryActivity.class).setup().get();
        RecyclerView programmes = hub.findViewById(R.id.rv_ninja_service);
        awaitRows(programmes, 4);
        row(programmes, 0).performClick();
        ProductSuperCategoryActivity shop = Robolectric.buildActivity(ProductSuperCategoryActivity.class,
                nextScreen(hub, ProductSuperCategoryActivity.class)).setup().get();
        // With an address on file, the first programme opens the shop directly and the locality
        // comes back as Kothrud.
        assertEquals(KOTHRUD, CartUtils.localityId);
        assertEquals("Kothrud Pune", text(shop, R.id.tv_location));
        RecyclerView superCategories = shop.findViewById(R.id.rv_list);
        awaitRows(superCategories, 3);
        assertEquals("Dairy & Bakery", text(row(superCategories, 1), R.id.tv_product_category_name));

        shop.findViewById(R.id.tv_change_location).performClick();
        Intent change = nextScreen(shop, SelectCityActivity.class);
        SelectCityActivity cityScreen = Robolectric.buildActivity(SelectCityActivity.class, change).setup().get();
        // Skip is hidden when the city screen is opened to change the location from the shop.
        assertEquals(View.GONE, cityScreen.findViewById(R.id.tv_skip).getVisibility());
        RecyclerView cities = cityScreen.findViewById(R.id.city_recycler);
        awaitRows(cities, 1);
        row(cities, 0).performClick();
        SelectLocalityActivity localityScreen = Robolectric.buildActivity(SelectLocalityActivity.class,
                nextScreen(cityScreen, SelectLocalityActivity.class)).setup().get();
        ((EditText) localityScreen.findViewById(R.id.et_location_search)).setText("viman");
        RecyclerView localities = localityScreen.findViewById(R.id.rv_suggestions);
        // The search filters asynchronously, so the test first waits for the adapter to hold the
        // single match, then for its row to lay out.
        await("the search", () -> localities.getAdapter().getItemCount() == 1);
        awaitRows(localities, 1);
        row(localities, 0).performClick();
        // When reached from the shop, choosing a locality finishes the screen with a result
        // instead of starting a new shop.
        assertTrue(localityScreen.isFinishing());
        // Robolectric does not pass results between activities built on their own, so the locality
        // screen's result intent is handed to the shop by hand.
        shadowOf(shop).receiveResult(change, Activity.RESULT_OK, shadowOf(localityScreen).getResultIntent());

        assertEquals("Viman Nagar Pune", text(shop, R.id.tv_location));
        // The shop reloads for the new locality and shows two super categories instead of three.
        await("the shop of Viman Nagar", () -> superCategories.getAdapter().getItemCount() == 2);
        awaitRows(superCategories, 2);
        assertEquals("Staples", text(row(superCategories, 1), R.id.tv_product_category_name));
    }

    @Test
    public void theBagKeepsToPerOrderLimitsAndOneDeliverySlot() {
        signedInUser("9000000343", "Meera Pawar");
        chooseKothrud();
        ProductListActivity dairy = productList("2", "4");
        add(dairy, "Toned milk", 6);
        // A seventh tap on + goes over the limit of 6 units per order; it raises a toast and
        // leaves the count at 6.
        productRow(dairy, "Toned milk").findViewById(R.id.iv_add_item).performClick();
        assertEquals("You can add only 6 units of this product in a single order.", ShadowToast.getTextOfLatestToast());
        assertEquals("6", text(productRow(dairy, "Toned milk"), R.id.tv_count_item));

        ProductListActivity staples = productList("3", "0");
        // Basmati rice is refused because the bag can hold only one delivery slot, and it is in a
        // different one from the milk.
        productRow(staples, "Basmati rice").findViewById(R.id.tv_add_item).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("This product is not available in the same Delivery time slot"));
        // Only the milk is in the bag: one product, still keyed "8", with its 6 units.
        assertEquals(1, CartUtils.cartCounter);
        assertEquals(6, SharedPreference.getCartList(context).get("8").getCount());
    }
}
