/*
 * Walks a new customer through joining, from the role screen through the registration form to the
 * family-member list, then reads back what the server stored with GetNinjaConfigApiCall. A second
 * test checks two refusals on the same form: one shown as a toast when no city is picked, and one
 * from the server, shown in an alert, for a birth date in the future. Each test joins with its own
 * mobile number, and the fill helper picks the gender radio from the name.
 */
package com.zenvolin.ninjaservice;

import android.content.Intent;
import android.widget.EditText;

import com.zenvolin.R;
import com.zenvolin.network.apicall.GetNinjaConfigApiCall;
import com.zenvolin.ninjaservice.activity.CustomerKinListActivity;
import com.zenvolin.ninjaservice.activity.CustomerRegistrationActivity;
import com.zenvolin.ninjaservice.activity.ServiceTypeSelectActivity;
import com.zenvolin.ninjaservice.model.UserDetailsModel;
import com.zenvolin.util.Constants;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Join a programme as a customer.
 */
public class CustomerJoinTest extends ServiceTestCase {

    @Test
    public void aNewCustomerRegistersAndIsAskedForFamilyMembers() {
        joinApp("9000000011", "Ravi Kulkarni");
        // The role screen is opened with the intent that enter returns for the chosen programme.
        ServiceTypeSelectActivity roles = open(ServiceTypeSelectActivity.class, enter("Silver Ninja"));
        roles.findViewById(R.id.layout_customer).performClick();
        // The editProfile extra is read with a default of true, so the assertion passes only if
        // the extra is present and set to false.
        Intent next = nextScreen(roles, CustomerRegistrationActivity.class);
        assertFalse(next.getBooleanExtra("editProfile", true));
        assertTrue(roles.isFinishing());

        CustomerRegistrationActivity form = open(CustomerRegistrationActivity.class, next);
        fill(form, "Ravi Kulkarni", "9000000011", "7 Hill View, Paud Road");
        form.findViewById(R.id.tv_city).performClick();
        pickLocality(form, "Kothrud");
        // The city view combines the picked locality with its city, so the test waits for that
        // full text rather than the locality alone.
        await("the city", () -> text(form, R.id.tv_city).equals("Kothrud Pune(Pune)"));
        form.findViewById(R.id.tv_next).performClick();

        // Silver needs family members, and a new customer has none.
        Intent kin = nextScreen(form, CustomerKinListActivity.class);
        // Registration opens the kin list with caller_type 0, while the settings screen in
        // CustomerSettingsTest opens it with 1.
        assertEquals(0, kin.getIntExtra("caller_type", -1));
        assertTrue(form.isFinishing());
        GetNinjaConfigApiCall config = new GetNinjaConfigApiCall(context, "2");
        assertNull(run(config));
        UserDetailsModel profile = config.getUserDetailsModel();
        assertEquals(serviceUserId(), profile.getId());
        assertEquals("customer", profile.getUserType());
        // The expected Male follows from fill, which clicks radio_male for any name that does not
        // start with "Lata".
        assertEquals("Male", profile.getGender());
        assertEquals("Kothrud", profile.getLocalityName());
        // The new profile is expected to record "0" for isKinAdded, matching the empty kin list
        // this customer is sent to.
        assertEquals("0", profile.getIsKinAdded());
    }

    @Test
    public void theFormReportsWhatIsMissingAndWhatTheServerRefuses() {
        joinApp("9000000012", "Lata Shah");
        ServiceTypeSelectActivity roles = open(ServiceTypeSelectActivity.class, enter("Pink Ninja"));
        roles.findViewById(R.id.layout_customer).performClick();
        CustomerRegistrationActivity form = open(CustomerRegistrationActivity.class,
                nextScreen(roles, CustomerRegistrationActivity.class));
        fill(form, "Lata Shah", "9000000012", "3 Lake Road");
        form.findViewById(R.id.tv_next).performClick();
        // Name, mobile and address are all filled here, but with no city the form still refuses
        // and shows this toast.
        assertEquals("Please select city!", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.tv_city).performClick();
        pickLocality(form, "Aundh");
        // A date of birth in the future: the server refuses it and the app shows why.
        pickDate(form.findViewById(R.id.tv_dob), new GregorianCalendar(2100, Calendar.JANUARY, 1));
        // The picked date is shown in year-month-day form.
        await("the date", () -> text(form, R.id.tv_dob).equals("2100-01-01"));
        form.findViewById(R.id.tv_next).performClick();
        alert("The date of birth cannot be in the future");
        assertFalse(form.isFinishing());
        // The refused submission leaves the form open and sets no user details in Constants.
        assertNull(Constants.userDetailsModel);
    }

    private static void fill(CustomerRegistrationActivity form, String name, String mobile, String address) {
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        // The gender follows the name's prefix: names starting with "Lata" get radio_female and
        // all others radio_male.
        form.findViewById(name.startsWith("Lata") ? R.id.radio_female : R.id.radio_male).performClick();
        ((EditText) form.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) form.findViewById(R.id.et_address)).setText(address);
    }
}
