/*
 * Opens a customer's service home for the Pink programme. It checks the banner dots, the locality,
 * and that the request count is hidden. Then it taps each dashboard card in turn and checks the
 * screen that card starts.
 */
package com.zenvolin.ninjaservice;

import android.view.View;
import android.widget.LinearLayout;

import com.zenvolin.R;
import com.zenvolin.ninjaservice.activity.CustomerLogBookActivity;
import com.zenvolin.ninjaservice.activity.CustomerRegistrationActivity;
import com.zenvolin.ninjaservice.activity.CustomerServiceCategoryActivity;
import com.zenvolin.ninjaservice.activity.CustomerSettingActivity;
import com.zenvolin.ninjaservice.activity.ServiceHomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The service home dashboard of a customer.
 */
public class ServiceHomeTest extends ServiceTestCase {

    @Test
    public void theCustomerDashboardOpensEachPart() {
        ServiceHomeActivity home = open(ServiceHomeActivity.class, customer("Pink Ninja", "9000000031", "Nisha Jain"));
        // One banner (and one dot) for each category of the programme.
        LinearLayout dots = home.findViewById(R.id.slide_indicator);
        // Polled rather than read at once, since the indicator is not yet filled when setup
        // returns.
        await("the banners", () -> dots.getChildCount() == 2);
        assertEquals("Kothrud", text(home, R.id.tv_location));
        // The pending-request count appears on a ninja's dashboard, while a customer's dashboard
        // hides it.
        assertEquals(View.GONE, home.findViewById(R.id.tv_service_count).getVisibility());

        home.findViewById(R.id.service_card).performClick();
        nextScreen(home, CustomerServiceCategoryActivity.class);
        home.findViewById(R.id.log_book_card).performClick();
        nextScreen(home, CustomerLogBookActivity.class);
        home.findViewById(R.id.setting_card).performClick();
        nextScreen(home, CustomerSettingActivity.class);
        home.findViewById(R.id.iv_search).performClick();
        // For a customer, the search icon opens the registration screen in edit mode rather than a
        // profile view.
        assertTrue(nextScreen(home, CustomerRegistrationActivity.class).getBooleanExtra("editProfile", false));
    }
}
