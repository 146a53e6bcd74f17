/*
 * Tests the Ninja hub, both when reached from the app's home screen and when opened directly. It
 * checks the programme rows and the configuration that a tap stores in Constants. It also checks
 * where the hub sends a user, depending on whether the programme is running, whether the user is
 * registered, and whether kin is required. Steps pass state to each other through static fields in
 * Constants and CartUtils, which are set when a programme is tapped.
 */
package com.zenvolin.ninjaservice;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.HomeActivity;
import com.zenvolin.ninja.activity.ServiceCategoryActivity;
import com.zenvolin.ninjaservice.activity.CustomerKinListActivity;
import com.zenvolin.ninjaservice.activity.ServiceHomeActivity;
import com.zenvolin.ninjaservice.activity.ServiceTypeSelectActivity;
import com.zenvolin.network.apicall.CustomerRegistrationApiCall;
import com.zenvolin.util.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Open the Ninja hub from Discover and pick a programme.
 */
public class NinjaHubTest extends ServiceTestCase {

    @Test
    public void aNewUserPicksAProgrammeAndChoosesARole() {
        joinApp("9000000001", "Asha Rao");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drains every activity the home screen started on its own, so the next started activity
        // read below is the hub opened by the tap.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // Screens the home screen opened by itself (e.g. a permission request).
        }
        home.findViewById(R.id.fl_ninja_service).performClick();
        Intent hub = nextScreen(home, ServiceCategoryActivity.class);

        ServiceCategoryActivity hubScreen = open(ServiceCategoryActivity.class, hub);
        RecyclerView list = hubScreen.findViewById(R.id.rv_ninja_service);
        awaitRows(list, 4);
        assertEquals("Silver Ninja", text(row(list, 1), R.id.tv_name));
        assertEquals("Trained helpers who look after your parents and grandparents at home.",
                text(row(list, 1), R.id.tv_description));
        row(list, 1).performClick();

        nextScreen(hubScreen, ServiceTypeSelectActivity.class);
        // Tapping a programme stores its type, configuration and time slots in Constants before
        // the role screen opens, so these reads need no further call.
        assertEquals(Constants.ServiceType.SILVER.getType(), Constants.selectedServiceType);
        assertEquals("2", Constants.getServiceConfig().getServiceCategoryType());
        assertEquals("1", Constants.getServiceConfig().getIsKinRequired());
        assertEquals(3, Constants.availableTimeSlotList.size());
        assertEquals("08:00 AM - 12:00 PM", Constants.availableTimeSlotList.get(0));
    }

    @Test
    public void theHubRoutesByProfileKinAndAvailability() {
        joinApp("9000000002", "Meera Iyer");
        // A programme that is not running only tells why.
        ServiceCategoryActivity hub = Robolectric.buildActivity(ServiceCategoryActivity.class).setup().get();
        RecyclerView list = hub.findViewById(R.id.rv_ninja_service);
        awaitRows(list, 4);
        // Row 3 is a programme that is not running: tapping it shows an alert with the same text
        // and starts no screen.
        assertEquals("Blue Ninja is coming soon to your city.", text(row(list, 3), R.id.tv_coming_soon));
        row(list, 3).performClick();
        assertEquals("Blue Ninja is coming soon to your city.", alertMessage());
        assertNull(shadowOf(hub).getNextStartedActivity());

        // A Silver customer without family members is asked for them first (kin is required)...
        enter("Silver Ninja");
        // The enter() before each register() selects the programme; the enter() after it is the
        // one checked, once the user is a customer.
        register("2");
        assertEquals(CustomerKinListActivity.class.getName(), enter("Silver Ninja").getComponent().getClassName());
        // ... while Pink, which needs no kin, goes straight to the service home.
        enter("Pink Ninja");
        register("3");
        Intent next = enter("Pink Ninja");
        assertEquals(ServiceHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Constants.ServiceCallerType.CUSTOMER.getType(), Constants.serviceCallerType);
        // Entering as a registered customer also marks the caller as a customer and sets the
        // locality name in CartUtils.
        assertEquals("Kothrud", com.zenvolin.ninja.utils.CartUtils.localityName);
    }

    /**
     * Registers the signed-in user as a customer of the given programme type; both the call's
     * result and its error must be null.
     */
    private void register(String njType) {
        CustomerRegistrationApiCall call = new CustomerRegistrationApiCall(context, "Meera Iyer", "Female",
                "1980-02-03", "9000000002", "12 Lake Road", "1", njType);
        assertNull(run(call));
        assertNull(call.getError());
    }
}
