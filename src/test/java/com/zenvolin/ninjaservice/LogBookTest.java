/*
 * Sets up a ninja with working hours tomorrow and a customer with one family member, who books the
 * ninja twice that day. Between booking and viewing, the test acts as the ninja to change the
 * morning booking's status, then switches back to the customer. The customer cancels the afternoon
 * booking from the log book, calls the ninja, starts and stops the morning service, and rates it.
 * Both bookings are then expected in the customer's history.
 */
package com.zenvolin.ninjaservice;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.network.apicall.GetCustomerLogsApiCall;
import com.zenvolin.network.apicall.ServiceChangeStatusApiCall;
import com.zenvolin.ninjaservice.activity.CustomerLogBookActivity;
import com.zenvolin.ninjaservice.activity.CustomerRatingActivity;
import com.zenvolin.ninjaservice.activity.ServiceDetailsActivity;
import com.zenvolin.ninjaservice.activity.ServiceHomeActivity;
import com.zenvolin.ninjaservice.model.ServiceLogModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The customer's log book: upcoming and past bookings, cancel, start and stop, call, rate.
 */
public class LogBookTest extends ServiceTestCase {

    @Test
    public void aCustomerCancelsOneBookingAndSeesTheOtherThroughToARating() {
        Calendar tomorrow = day(1);
        // The ninja helper returns the id the bookings below are made against, and workOn sets
        // that ninja's hours for the booked day.
        String ninjaId = ninja("Silver Ninja", "9000000051", "Farida Khan", "1");
        workOn(tomorrow, "08:00 AM", "08:00 PM");
        customer("Silver Ninja", "9000000052", "Alok Joshi");
        addKin("Vimal Joshi", "Father");
        // book returns the booking id, kept for the status change and for matching the history
        // entry.
        String morning = book(ninjaId, "1", tomorrow, "09:00 AM", "11:00 AM");
        book(ninjaId, "1", tomorrow, "12:00 PM", "04:00 PM");
        actAs("9000000051");
        enter("Silver Ninja");
        // Still acting as the ninja, the test sets the morning booking's status to "2" through the
        // server before the customer opens the log book.
        assertNull(run(new ServiceChangeStatusApiCall(context, morning, "2")));

        actAs("9000000052");
        ServiceHomeActivity home = open(ServiceHomeActivity.class, enter("Silver Ninja"));
        home.findViewById(R.id.log_book_card).performClick();
        CustomerLogBookActivity logBook = open(CustomerLogBookActivity.class, nextScreen(home, CustomerLogBookActivity.class));
        RecyclerView upcoming = logBook.findViewById(R.id.rv_upcomming);
        awaitRows(upcoming, 2);

        // The afternoon booking (newest, on top; 24-hour times from the server) is cancelled.
        assertTrue(text(row(upcoming, 0), R.id.tv_date).endsWith("12:00 PM - 04:00 PM"));
        // The duration comes from the slot: 12:00 PM to 04:00 PM is 240 minutes, shown as 4 hours
        // and 0 minutes.
        assertEquals("4 hr 0 min", text(row(upcoming, 0), R.id.tv_duration));
        row(upcoming, 0).findViewById(R.id.tv_cancel).performClick();
        confirm();
        awaitRows(upcoming, 1);

        // The morning one: call the ninja, start, stop, rate.
        row(upcoming, 0).performClick();
        ServiceDetailsActivity details = open(ServiceDetailsActivity.class, nextScreen(logBook, ServiceDetailsActivity.class));
        await("the booking", () -> text(details, R.id.tv_user_name).equals("Farida Khan"));
        // CALL_PHONE is granted first, so the call button starts an ACTION_CALL intent.
        shadowOf((Application) context).grantPermissions(Manifest.permission.CALL_PHONE);
        details.findViewById(R.id.tv_call).performClick();
        Intent call = nextScreen(details, null);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dial target is the ninja's registered mobile.
        assertEquals("tel:9000000051", call.getDataString());
        details.findViewById(R.id.btn_start_service).performClick();
        await("the start", () -> "Service has Started!".equals(ShadowToast.getTextOfLatestToast()));
        // The same button is clicked a second time, after the service has started; it stops the
        // service, moves to the rating screen and finishes the details screen.
        details.findViewById(R.id.btn_start_service).performClick();
        Intent rate = nextScreen(details, CustomerRatingActivity.class);
        assertTrue(details.isFinishing());

        CustomerRatingActivity rating = open(CustomerRatingActivity.class, rate);
        await("the ninja", () -> text(rating, R.id.tv_name).equals("Farida Khan"));
        ((RatingBar) rating.findViewById(R.id.ratingbar)).setRating(4);
        ((EditText) rating.findViewById(R.id.et_comment)).setText("Kind and on time");
        rating.findViewById(R.id.btn_submit).performClick();
        await("the thanks", rating::isFinishing);

        GetCustomerLogsApiCall history = new GetCustomerLogsApiCall(context, "0", "NJ_CUSTOMER_LOGS_HISTORY", "2");
        assertNull(run(history));
        List<ServiceLogModel> past = history.getLogList();
        // Both bookings end up in the history: the cancelled afternoon one first with status 4,
        // and the rated morning one second with status 3.
        assertEquals(2, past.size());
        assertEquals(4, past.get(0).getBookingStatus());
        assertEquals(3, past.get(1).getBookingStatus());
        assertEquals(morning, past.get(1).getBookingId());
        // The feedback flag of "1" on the morning booking comes from the rating submitted above.
        assertEquals("1", past.get(1).getIsFeedbackAdded());
    }
}
