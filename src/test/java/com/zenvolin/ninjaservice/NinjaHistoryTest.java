/*
 * Tests the ninja's history screen from start to finish. The ServiceTestCase helpers set up a
 * ninja and a customer and make two bookings for the same day. One booking is completed and rated
 * by the customer, and the other is refused. The test then checks the listed rows, the total
 * earned, the actions on each row, and an empty period.
 */
package com.zenvolin.ninjaservice;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.network.apicall.NinjaRatingApiCall;
import com.zenvolin.network.apicall.ServiceChangeStatusApiCall;
import com.zenvolin.network.apicall.ServiceStartStopApiCall;
import com.zenvolin.ninjaservice.activity.NinjaHistoryActivity;
import com.zenvolin.ninjaservice.activity.NinjaRatingActivity;
import com.zenvolin.ninjaservice.activity.ServiceDetailsActivity;
import com.zenvolin.ninjaservice.activity.ServiceHomeActivity;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The ninja's history of bookings, earnings and the customers still to rate.
 */
public class NinjaHistoryTest extends ServiceTestCase {

    @Test
    public void aNinjaSeesDoneAndRejectedBookingsAndWhatWasEarned() {
        // The same day(1) is used for the working day and for both bookings, so both fall inside
        // the 08:00 AM to 08:00 PM window set by workOn.
        Calendar tomorrow = day(1);
        String ninjaId = ninja("Silver Ninja", "9000000091", "Gauri Shinde", "1");
        workOn(tomorrow, "08:00 AM", "08:00 PM");
        customer("Silver Ninja", "9000000092", "Kiran Das");
        addKin("Mala Das", "Mother");
        String done = book(ninjaId, "1", tomorrow, "09:00 AM", "11:00 AM");
        String refused = book(ninjaId, "1", tomorrow, "03:00 PM", "05:00 PM");
        actAs("9000000091");
        enter("Silver Ninja");
        // The first booking gets a status change and two start-stop calls before the customer
        // rates it; the second gets only status "5", the value ServiceRequestTest reads back for a
        // rejected booking.
        assertNull(run(new ServiceChangeStatusApiCall(context, done, "2")));
        assertNull(run(new ServiceStartStopApiCall(context, done, "1", "", "", ninjaId)));
        assertNull(run(new ServiceStartStopApiCall(context, done, "0", "", "", ninjaId)));
        assertNull(run(new ServiceChangeStatusApiCall(context, refused, "5")));
        actAs("9000000092");
        enter("Silver Ninja");
        assertNull(run(new NinjaRatingApiCall(context, done, "Very caring", "4.0",
                "NJ_CUSTOMER_RATING_TO_SERVICES_PROVIDER", "", ninjaId, "")));

        actAs("9000000091");
        ServiceHomeActivity home = open(ServiceHomeActivity.class, enter("Silver Ninja"));
        home.findViewById(R.id.log_book_card).performClick();
        NinjaHistoryActivity history = open(NinjaHistoryActivity.class, nextScreen(home, NinjaHistoryActivity.class));
        RecyclerView rows = history.findViewById(R.id.rv_ninja_history);
        // Both bookings are listed, but the total counts only the completed one: 150 plus 18% (27)
        // gives 177.0.
        awaitRows(rows, 2);
        // Rs 150 for the companion and 18% GST.
        assertEquals("177.0/-", text(history, R.id.tv_total_earning));
        // Row 0 is the refused booking and row 1 the completed one, as the clicks below show; only
        // the completed row offers feedback, which opens the rating screen for that booking.
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.tv_feedback).getVisibility());
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.tv_feedback).getVisibility());
        row(rows, 1).findViewById(R.id.tv_feedback).performClick();
        assertEquals(done, nextScreen(history, NinjaRatingActivity.class).getStringExtra("booking_id"));
        row(rows, 0).performClick();
        Intent details = nextScreen(history, ServiceDetailsActivity.class);
        assertEquals(4, details.getIntExtra("type", 0));
        assertEquals(refused, details.getStringExtra("order_id"));

        // A period without bookings.
        pick(history, R.id.tv_from_date, day(3));
        // Once both ends of the period are moved past tomorrow, the list empties, the no-data view
        // shows and the total falls back to zero.
        pick(history, R.id.tv_to_date, day(5));
        awaitRows(rows, 0);
        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_no_data).getVisibility());
        assertTrue(text(history, R.id.tv_total_earning).startsWith("0"));
    }

    /**
     * Sets one date field, then waits until it shows the date in the form date() produces, so that
     * the list is only checked after the screen has taken the new value.
     */
    private static void pick(NinjaHistoryActivity history, int field, Calendar day) {
        pickDate(history.findViewById(field), day);
        await("the date", () -> text(history, field).equals(date(day)));
    }
}
