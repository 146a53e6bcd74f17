/*
 * Plays both sides of a Silver booking. A ninja with a working day and a customer with a family
 * member and two bookings are set up. The ninja rejects one request, accepts the other, and
 * carries it through reached, start and stop before rating the customer. The customer's history
 * call and config call then confirm the stored statuses and rating.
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
import com.zenvolin.network.apicall.GetNinjaConfigApiCall;
import com.zenvolin.ninjaservice.activity.NinjaRatingActivity;
import com.zenvolin.ninjaservice.activity.NinjaServiceRequestActivity;
import com.zenvolin.ninjaservice.activity.ServiceDetailsActivity;
import com.zenvolin.ninjaservice.activity.ServiceHomeActivity;
import com.zenvolin.ninjaservice.model.ServiceLogModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A ninja handles service requests: accept or reject, reach, start and stop, rate the customer.
 */
public class ServiceRequestTest extends ServiceTestCase {

    @Test
    public void aNinjaAcceptsOneRequestRejectsTheOtherAndCarriesOutTheFirst() {
        Calendar tomorrow = day(1);
        ninja("Silver Ninja", "9000000081", "Latha Menon", "1");
        // Read before customer() runs, because after that the stored service user id is the
        // customer's.
        String ninjaId = serviceUserId();
        workOn(tomorrow, "08:00 AM", "08:00 PM");
        customer("Silver Ninja", "9000000082", "Nitin Bose");
        addKin("Uma Bose", "Mother");
        String morning = book(ninjaId, "1", tomorrow, "09:00 AM", "11:00 AM");
        // The evening slot is booked second, so it sits at row 1 of the pending list.
        String evening = book(ninjaId, "1", tomorrow, "12:00 PM", "04:00 PM");

        actAs("9000000081");
        ServiceHomeActivity home = open(ServiceHomeActivity.class, enter("Silver Ninja"));
        await("the request count", () -> text(home, R.id.tv_service_count).equals("2"));
        home.findViewById(R.id.service_card).performClick();
        // Built through an ActivityController rather than open() so the screen can be paused and
        // resumed later.
        ActivityController<NinjaServiceRequestActivity> screen = Robolectric.buildActivity(NinjaServiceRequestActivity.class,
                nextScreen(home, NinjaServiceRequestActivity.class)).setup();
        NinjaServiceRequestActivity requests = screen.get();
        RecyclerView pending = requests.findViewById(R.id.rv_pending);
        RecyclerView accepted = requests.findViewById(R.id.rv_accepted);
        awaitRows(pending, 2);
        awaitRows(accepted, 0);
        // Requests are listed in the order they came: the morning one first.
        assertEquals(morning, bookingId(pending, 0));
        assertTrue(text(row(pending, 1), R.id.tv_time).endsWith("12:00 PM - 04:00 PM"));
        // Rejecting row 1 first leaves only the morning request, which then sits at row 0 to be
        // accepted.
        row(pending, 1).findViewById(R.id.layout_reject).performClick();
        confirm();
        awaitRows(pending, 1);
        row(pending, 0).findViewById(R.id.layout_accept).performClick();
        confirm();
        awaitRows(pending, 0);
        // The accepted list is read again when the screen comes back to the front.
        screen.pause().resume();
        awaitRows(accepted, 1);

        // At the door: reached, start, stop, then rate the customer.
        row(accepted, 0).performClick();
        ServiceDetailsActivity details = open(ServiceDetailsActivity.class, nextScreen(requests, ServiceDetailsActivity.class));
        // The booking id shows at once; the customer's address comes with the request's details.
        await("the request", () -> text(details, R.id.tv_booking_id).equals("BOOKING ID: #" + morning)
                && text(details, R.id.tv_address).length() > 0);
        shadowOf((Application) context).grantPermissions(Manifest.permission.CALL_PHONE);
        details.findViewById(R.id.tv_call).performClick();
        // Before reaching, the call button dials the customer's own number.
        assertEquals("tel:9000000082", nextScreen(details, null).getDataString());
        details.findViewById(R.id.btn_reached_accept).performClick();
        // reachedShown taps the call button on each poll and passes only once the button dials the
        // programme's help line instead of the customer.
        await("reached", () -> reachedShown(details));
        // The first press starts the service, shown by a toast; a second press stops it, opens the
        // rating screen and finishes the details screen.
        details.findViewById(R.id.btn_start_service).performClick();
        await("the start", () -> "Service has Started!".equals(ShadowToast.getTextOfLatestToast()));
        details.findViewById(R.id.btn_start_service).performClick();
        Intent rate = nextScreen(details, NinjaRatingActivity.class);
        assertTrue(details.isFinishing());
        NinjaRatingActivity rating = open(NinjaRatingActivity.class, rate);
        // Rating input waits until the amount field is filled with the customer's details.
        await("the customer", () -> text(rating, R.id.tv_final_amount).length() > 0);
        ((RatingBar) rating.findViewById(R.id.ratingbar)).setRating(5);
        ((EditText) rating.findViewById(R.id.et_comment)).setText("Warm family");
        ((EditText) rating.findViewById(R.id.et_report)).setText("Mother was well and cheerful");
        rating.findViewById(R.id.btn_submit).performClick();
        await("the thanks", rating::isFinishing);

        // The customer sees one booking done and one rejected, and is rated.
        actAs("9000000082");
        enter("Silver Ninja");
        GetCustomerLogsApiCall history = new GetCustomerLogsApiCall(context, "0", "NJ_CUSTOMER_LOGS_HISTORY", "2");
        assertNull(run(history));
        List<ServiceLogModel> past = history.getLogList();
        // The history lists the rejected evening booking first with status 5, then the completed
        // morning one with status 3.
        assertEquals(evening, past.get(0).getBookingId());
        assertEquals(5, past.get(0).getBookingStatus());
        assertEquals(3, past.get(1).getBookingStatus());
        GetNinjaConfigApiCall config = new GetNinjaConfigApiCall(context, "2");
        assertNull(run(config));
        // The ninja's five stars appear as the rating in the config call made as the customer.
        assertEquals(5f, config.getUserDetailsModel().getRating(), 0.01f);
    }

    /**
     * The row text carries the id behind a hash; stripping it leaves the order id returned by
     * book().
     */
    private static String bookingId(RecyclerView list, int position) {
        return text(row(list, position), R.id.tv_booking_id).replace("#", "");
    }

    /** After "reached" the call button dials the programme's help line (the SOS number). */
    private boolean reachedShown(ServiceDetailsActivity details) {
        details.findViewById(R.id.tv_call).performClick();
        Intent call = shadowOf(details).getNextStartedActivity();
        // A null intent means the tap started nothing yet, which counts as not reached.
        return call != null && "tel:1800200300".equals(call.getDataString());
    }
}
