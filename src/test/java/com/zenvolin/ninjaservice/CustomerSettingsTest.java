/*
 * Covers a customer's settings screen: adding two addresses, making the second the default,
 * removing the first, and the refusal when an address was already deleted on the server. It also
 * checks the intent extras of the help and family links, then edits the profile name from the
 * dashboard and confirms the change through GetNinjaConfigApiCall. The fill helper serves both
 * adding and editing an address, and addresses() reads the server's current list for checks the
 * screen cannot show.
 */
package com.zenvolin.ninjaservice;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.WebActivity;
import com.zenvolin.network.apicall.GetCustomerAddressApiCall;
import com.zenvolin.network.apicall.GetNinjaConfigApiCall;
import com.zenvolin.network.apicall.RemoveApiCall;
import com.zenvolin.ninja.models.AddressModel;
import com.zenvolin.ninjaservice.activity.CustomerKinListActivity;
import com.zenvolin.ninjaservice.activity.CustomerRegistrationActivity;
import com.zenvolin.ninjaservice.activity.CustomerSettingActivity;
import com.zenvolin.ninjaservice.activity.ServiceHomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The customer's settings (addresses, family, help pages) and profile.
 */
public class CustomerSettingsTest extends ServiceTestCase {

    @Test
    public void aCustomerKeepsAddressesAndProfileUpToDate() {
        customer("Silver Ninja", "9000000061", "Hema Malik");
        ServiceHomeActivity home = open(ServiceHomeActivity.class, enter("Silver Ninja"));
        home.findViewById(R.id.setting_card).performClick();
        CustomerSettingActivity settings = open(CustomerSettingActivity.class, nextScreen(home, CustomerSettingActivity.class));
        RecyclerView rows = settings.findViewById(R.id.rv_address);
        // The new customer starts with no addresses.
        awaitRows(rows, 0);

        settings.findViewById(R.id.tv_add_new_address).performClick();
        fill(awaitDialog(), "Hema Malik", "14 Rose Villa", false);
        awaitRows(rows, 1);
        settings.findViewById(R.id.tv_add_new_address).performClick();
        fill(awaitDialog(), "Office", "2nd floor, Tech Park", false);
        awaitRows(rows, 2);
        // The second address becomes the default; then the first is removed.
        row(rows, 1).findViewById(R.id.tv_address_edit).performClick();
        fill(awaitDialog(), null, null, true);
        // The default flag is read from the server's list, so the test polls until the edit has
        // been stored.
        await("the new default", () -> "1".equals(addresses().get(1).getIsDefault()));
        row(rows, 0).findViewById(R.id.tv_address_remove).performClick();
        confirm();
        awaitRows(rows, 1);
        // After removing the first address, only the office address is expected to remain, now at
        // index 0.
        assertEquals("2nd floor, Tech Park", addresses().get(0).getAddress());
        // Removed meanwhile on another device: the server's refusal is shown.
        assertNull(run(new RemoveApiCall(context, addresses().get(0).getAddressId(), 1)));
        row(rows, 0).findViewById(R.id.tv_address_remove).performClick();
        confirm();
        // The server's refusal message, not a local one, is expected as the latest toast.
        await("the refusal", () -> "No such address".equals(ShadowToast.getTextOfLatestToast()));

        settings.findViewById(R.id.tv_faq).performClick();
        Intent faq = nextScreen(settings, WebActivity.class);
        assertEquals("NINJA_CUSTOMER", faq.getStringExtra("CALLER_TYPE"));
        settings.findViewById(R.id.tv_kin).performClick();
        // The settings screen opens the kin list with caller_type 1, unlike the 0 that
        // registration uses.
        assertEquals(1, nextScreen(settings, CustomerKinListActivity.class).getIntExtra("caller_type", -1));

        // The profile, from the dashboard's profile icon.
        home.findViewById(R.id.iv_search).performClick();
        CustomerRegistrationActivity profile = open(CustomerRegistrationActivity.class,
                nextScreen(home, CustomerRegistrationActivity.class));
        assertEquals("Hema Malik", text(profile, R.id.et_name));
        ((EditText) profile.findViewById(R.id.et_name)).setText("Hema Malik Rao");
        profile.findViewById(R.id.tv_next).performClick();
        await("the save", profile::isFinishing);
        GetNinjaConfigApiCall config = new GetNinjaConfigApiCall(context, "2");
        assertNull(run(config));
        assertEquals("Hema Malik Rao", config.getUserDetailsModel().getName());
        // The address is expected to keep this value, although only the name was edited.
        assertEquals("12 Lake Road", config.getUserDetailsModel().getAddress());
    }

    /** Fills the address form (name and address only when given) and saves it. */
    private static void fill(Dialog form, String name, String address, boolean makeDefault) {
        // A null name means an existing address is being edited, so the contact fields are left as
        // the form loaded them.
        if (name != null) {
            ((EditText) form.findViewById(R.id.et_name)).setText(name);
            ((EditText) form.findViewById(R.id.et_contact_no)).setText("9000000061");
            ((EditText) form.findViewById(R.id.et_address)).setText(address);
            form.findViewById(R.id.radio_home).performClick();
        }
        if (makeDefault) {
            ((CheckBox) form.findViewById(R.id.default_cb)).setChecked(true);
        }
        form.findViewById(R.id.tv_save).performClick();
        // The dialog closes only after the save is handled, so waiting here keeps the next
        // row-count check from racing it.
        await("the form to close", () -> !form.isShowing());
    }

    private List<AddressModel> addresses() {
        // The server returns the list in the order the assertions above rely on, where index 0 and
        // 1 follow the on-screen rows.
        GetCustomerAddressApiCall list = new GetCustomerAddressApiCall(context, "1");
        assertNull(run(list));
        return list.getAddressList();
    }
}
