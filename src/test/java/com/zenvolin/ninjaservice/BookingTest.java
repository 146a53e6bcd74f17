/*
 * Runs customer booking flows against the test server from ServiceTestCase, seeding a ninja, her
 * working hours tomorrow, a customer and a relative before any screen opens. Each screen is built
 * with open() from the intent the previous screen started, found through nextScreen, and activity
 * results are passed on with receiveResult. The first test walks the whole UI path and then
 * switches to the ninja's account to find the request. The second drives
 * CustomerCompleteBookingActivity directly through pay(), with CheckoutBrowser playing the card
 * checkout inside the recording WebView shadow. The third covers an address that needs a
 * verification visit; prices are checked as displayed text.
 */
package com.zenvolin.ninjaservice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.ccavenuepayment.NonSeamlessWebViewActivity;
import com.zenvolin.network.apicall.GetNinjaDetailsApiCall;
import com.zenvolin.network.apicall.GetNinjaHistoryApiCall;
import com.zenvolin.network.apicall.GetNinjaPendingAcceptedRequestApiCall;
import com.zenvolin.ninja.activity.OrderConfirmationActivity;
import com.zenvolin.ninja.models.AddressModel;
import com.zenvolin.ninjaservice.activity.CustomerAddressActivity;
import com.zenvolin.ninjaservice.activity.CustomerChooseNinjaActivity;
import com.zenvolin.ninjaservice.activity.CustomerCompleteBookingActivity;
import com.zenvolin.ninjaservice.activity.CustomerNinjaDetailsActivity;
import com.zenvolin.ninjaservice.activity.CustomerScheduleAppointmentActivity;
import com.zenvolin.ninjaservice.activity.CustomerServiceCategoryActivity;
import com.zenvolin.ninjaservice.activity.CustomerServiceListActivity;
import com.zenvolin.ninjaservice.activity.ServiceDetailsActivity;
import com.zenvolin.ninjaservice.activity.ServiceHomeActivity;
import com.zenvolin.stub.server.TestPayments;
import com.zenvolin.testing.CheckoutBrowser;
import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Book a home service, from the category to the payment.
 */
@Config(shadows = CheckoutBrowser.RecordingWebView.class)
public class BookingTest extends ServiceTestCase {

    /**
     * One shared Calendar keeps the ninja's working day, the picked date and the expected date
     * extras the same.
     */
    private final Calendar tomorrow = day(1);

    @Test
    public void aCustomerBooksAnEscortWithACouponAndPaysByWalletAndCash() {
        ninja("Silver Ninja", "9000000041", "Anita Desai", "1,3");
        workOn(tomorrow, "08:00 AM", "08:00 PM");
        customer("Silver Ninja", "9000000042", "Rohan Mehta");
        addKin("Shanta Mehta", "Mother");
        // Puts Rs 100 in the wallet of the user stored in preferences, the customer just created.
        TestPayments.addToWallet(server, SharedPreference.getStringPreference(context, "userId"), "100");

        ServiceHomeActivity home = open(ServiceHomeActivity.class, enter("Silver Ninja"));
        home.findViewById(R.id.service_card).performClick();
        CustomerServiceCategoryActivity categories = open(CustomerServiceCategoryActivity.class,
                nextScreen(home, CustomerServiceCategoryActivity.class));
        RecyclerView categoryRows = categories.findViewById(R.id.rv_service_category);
        // Two categories load; row 0 is chosen, and the third of its three services is the escort.
        awaitRows(categoryRows, 2);
        row(categoryRows, 0).performClick();
        CustomerServiceListActivity services = open(CustomerServiceListActivity.class,
                nextScreen(categories, CustomerServiceListActivity.class));
        RecyclerView serviceRows = services.findViewById(R.id.rv_service_list);
        awaitRows(serviceRows, 3);
        assertEquals("Doctor visit escort", text(row(serviceRows, 2), R.id.tv_service_name));
        row(serviceRows, 2).findViewById(R.id.layout_book).performClick();

        // Schedule: tomorrow, the first slot, for mother, at a new address.
        CustomerScheduleAppointmentActivity schedule = open(CustomerScheduleAppointmentActivity.class,
                nextScreen(services, CustomerScheduleAppointmentActivity.class));
        await("the service", () -> text(schedule, R.id.tv_service_name).equals("Doctor visit escort"));
        // Working hours 08:00 AM to 08:00 PM make slot 0 run from 08:00 AM to 12:00 PM, as the
        // extras checked further down confirm.
        pickDate(schedule.findViewById(R.id.tv_date), tomorrow);
        ((Spinner) schedule.findViewById(R.id.time_spinner)).setSelection(0);
        RecyclerView kin = schedule.findViewById(R.id.kin_recycler);
        awaitRows(kin, 1);
        ((CheckBox) row(kin, 0).findViewById(R.id.cb_relation)).performClick();
        schedule.findViewById(R.id.tv_change_address).performClick();
        // The address screen is started for a result, which is handed back to the schedule screen
        // with receiveResult.
        Intent picker = nextScreen(schedule, CustomerAddressActivity.class);
        CustomerAddressActivity addresses = open(CustomerAddressActivity.class, picker);
        addresses.findViewById(R.id.fab_address).performClick();
        Dialog form = awaitDialog();
        // The locality arrives filled in, and the saved address carries a pin code the user never
        // typed.
        assertEquals("Kothrud", ((EditText) form.findViewById(R.id.et_locality)).getText().toString());
        ((EditText) form.findViewById(R.id.et_name)).setText("Rohan Mehta");
        ((EditText) form.findViewById(R.id.et_contact_no)).setText("9000000042");
        ((EditText) form.findViewById(R.id.et_address)).setText("22 Shanti Niwas, Paud Road");
        form.findViewById(R.id.radio_home).performClick();
        form.findViewById(R.id.tv_save).performClick();
        RecyclerView addressRows = addresses.findViewById(R.id.address_recycler_view);
        awaitRows(addressRows, 1);
        addresses.findViewById(R.id.btn_ok).performClick();
        AddressModel chosen = shadowOf(addresses).getResultIntent().getParcelableExtra("address_model");
        assertEquals("411038", chosen.getPinCode());
        shadowOf(schedule).receiveResult(picker, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        // With the address card shown the form scrolls: the kin list and Next keep their height.
        View next = schedule.findViewById(R.id.btn_choose_ninja);
        await("the whole form", () -> kin.getHeight() > 0 && next.getHeight() > 0);
        next.performClick();

        // The ninja who works tomorrow and offers the service.
        Intent choose = nextScreen(schedule, CustomerChooseNinjaActivity.class);
        // The date and slot chosen on the schedule screen travel as extras to the ninja search.
        assertEquals(date(tomorrow), choose.getStringExtra("date"));
        assertEquals("08:00 AM", choose.getStringExtra("fromTime"));
        assertEquals("12:00 PM", choose.getStringExtra("toTime"));
        CustomerChooseNinjaActivity ninjas = open(CustomerChooseNinjaActivity.class, choose);
        RecyclerView ninjaRows = ninjas.findViewById(R.id.rv_choose_ninja);
        awaitRows(ninjaRows, 1);
        assertEquals("Anita Desai", text(row(ninjaRows, 0), R.id.tv_name));
        row(ninjaRows, 0).performClick();
        CustomerNinjaDetailsActivity details = open(CustomerNinjaDetailsActivity.class,
                nextScreen(ninjas, CustomerNinjaDetailsActivity.class));
        await("the ninja", () -> text(details, R.id.tv_name).equals("Anita Desai"));
        details.findViewById(R.id.btn_pay).performClick();

        // Complete: FRESH10 takes 10% off the Rs 200 escort; 18% GST on the rest.
        CustomerCompleteBookingActivity complete = open(CustomerCompleteBookingActivity.class,
                nextScreen(details, CustomerCompleteBookingActivity.class));
        // Before the coupon: 200 × 1.18 = 236.00.
        await("the price", () -> text(complete, R.id.tv_final_amount).equals("Rs 236.00"));
        complete.findViewById(R.id.layout_coupon_code).performClick();
        await("the coupons", () -> complete.getSupportFragmentManager().findFragmentByTag("Apply Coupon Code") != null);
        DialogFragment coupons = (DialogFragment) complete.getSupportFragmentManager().findFragmentByTag("Apply Coupon Code");
        RecyclerView couponRows = coupons.getView().findViewById(R.id.rv_best_coupon);
        awaitRows(couponRows, 1);
        assertEquals("FRESH10", text(row(couponRows, 0), R.id.tv_coupon_code));
        row(couponRows, 0).findViewById(R.id.tv_apply).performClick();
        // After the coupon: 200 − 20 = 180, and 180 × 1.18 = 212.40.
        await("the discount", () -> text(complete, R.id.tv_final_amount).equals("Rs 212.40"));
        // Wallet plus cash; the wallet's Rs 100 share does not change the booking total.
        complete.findViewById(R.id.cb_wallet).performClick();
        complete.findViewById(R.id.radio_cash).performClick();
        complete.findViewById(R.id.btn_pay).performClick();

        Intent booked = nextScreen(complete, ServiceDetailsActivity.class);
        String orderId = booked.getStringExtra("order_id");
        ServiceDetailsActivity status = open(ServiceDetailsActivity.class, booked);
        await("the booking", () -> text(status, R.id.tv_user_name).equals("Anita Desai"));

        // The ninja has the request; the wallet paid Rs 100 of it.
        actAs("9000000041");
        enter("Silver Ninja");
        GetNinjaPendingAcceptedRequestApiCall requests = new GetNinjaPendingAcceptedRequestApiCall(context,
                "NJ_GET_SERVICES_PROVIDER_REQUEST_PENDING_LIST");
        assertNull(run(requests));
        assertEquals(1, requests.getServiceRequestList().size());
        assertEquals(orderId, requests.getServiceRequestList().get(0).getBookingId());
        // The request shows the full 212.40, including the part the wallet paid.
        assertEquals(212.4f, requests.getServiceRequestList().get(0).getTotalAmount(), 0.001f);
    }

    @Test
    public void aCardPaymentDecidesWhetherTheNinjaGetsTheRequest() throws Exception {
        String ninjaId = ninja("Silver Ninja", "9000000043", "Kavya Nair", "2");
        workOn(tomorrow, "09:00 AM", "06:00 PM");
        customer("Silver Ninja", "9000000044", "Pooja Kale");
        addKin("Sarla Kale", "Mother");
        TestPayments.addToWallet(server, SharedPreference.getStringPreference(context, "userId"), "50");
        AddressModel address = new AddressModel();
        // The seeded customer's address and relative ids feed straight into pay(), skipping the
        // schedule and address screens.
        address.setAddressId(addressId());
        String kinId = kinId();

        // The card payment fails: the booking is cancelled and the wallet part comes back.
        pay(ninjaId, address, kinId, "Failure");
        // The refund brings the wallet back to its starting Rs 50.
        assertEquals(50f, walletBalance(ninjaId, address), 0.001f);
        // The card payment goes through: now the ninja gets the request.
        TestPayments.takeCardPayments(server);
        pay(ninjaId, address, kinId, "Success");
        // The successful booking used all Rs 50 of the wallet.
        assertEquals(0f, walletBalance(ninjaId, address), 0.001f);
        actAs("9000000043");
        enter("Silver Ninja");
        GetNinjaPendingAcceptedRequestApiCall requests = new GetNinjaPendingAcceptedRequestApiCall(context,
                "NJ_GET_SERVICES_PROVIDER_REQUEST_PENDING_LIST");
        assertNull(run(requests));
        // Only the paid booking is pending for the ninja; the failed one does not appear.
        assertEquals(1, requests.getServiceRequestList().size());
        // The booking left unpaid never reached her, so her history doesn't list it either.
        GetNinjaHistoryApiCall history = new GetNinjaHistoryApiCall(context,
                SharedPreference.getStringPreference(context, "userId"), ninjaId, "", "", "0");
        assertNull(run(history));
        assertEquals(0, history.getHistoryList().size());
    }

    @Test
    public void aPinkAddressIsVerifiedByAVisitBeforeItCanBeBooked() {
        String ninjaId = ninja("Pink Ninja", "9000000045", "Ritu Sen", "5");
        workOn(tomorrow, "09:00 AM", "06:00 PM");
        customer("Pink Ninja", "9000000046", "Geeta Rao");
        String addressId = addressId();
        // The returned home screen is not used further.
        open(ServiceHomeActivity.class, enter("Pink Ninja"));

        // The schedule screen finds the address unverified and asks for a visit.
        CustomerScheduleAppointmentActivity schedule = open(CustomerScheduleAppointmentActivity.class,
                CustomerScheduleAppointmentActivity.getInstance(context, "5"));
        await("the verification", () -> schedule.getSupportFragmentManager().findFragmentByTag("Service Verification") != null);
        DialogFragment visit = (DialogFragment) schedule.getSupportFragmentManager().findFragmentByTag("Service Verification");
        View form = visit.getView();
        pickDate(form.findViewById(R.id.tv_date), tomorrow);
        // The picked date must show on the form before Continue is pressed.
        await("the date", () -> text(form, R.id.tv_date).equals(date(tomorrow)));
        form.findViewById(R.id.tv_continue).performClick();
        // Continue without a chosen slot is refused with a toast.
        assertEquals("Please select time slot!", ShadowToast.getTextOfLatestToast());
        ((Spinner) form.findViewById(R.id.time_spinner)).setSelection(2);
        await("the slot", () -> ((Spinner) form.findViewById(R.id.time_spinner)).getSelectedItemPosition() == 2);
        form.findViewById(R.id.tv_continue).performClick();
        // The schedule screen closes once the visit is booked.
        await("the visit to be booked", schedule::isFinishing);

        // Until the visit has happened the address waits, and bookings to it are refused.
        open(CustomerScheduleAppointmentActivity.class, CustomerScheduleAppointmentActivity.getInstance(context, "5"));
        alert("Please wait for address approval.");
        AddressModel address = new AddressModel();
        address.setAddressId(addressId);
        // Opening the booking screen directly with the waiting address gets past the schedule
        // screen's check, so this refusal comes at payment.
        CustomerCompleteBookingActivity complete = open(CustomerCompleteBookingActivity.class,
                CustomerCompleteBookingActivity.getInstance(context, "5", date(tomorrow), "11:00 AM", "01:00 PM", address, "", ninjaId));
        await("the price", () -> text(complete, R.id.tv_final_amount).equals("Rs 404.00"));
        complete.findViewById(R.id.radio_cash).performClick();
        complete.findViewById(R.id.btn_pay).performClick();
        alert("The address is not verified yet");
    }

    /**
     * Books the medicine visit with the ninja tomorrow at 11, paying Rs 50 from the wallet and the
     * rest by card, and plays the card checkout; checks the outcome it shows.
     */
    private void pay(String ninjaId, AddressModel address, String kinId, String outcome) throws Exception {
        // Service "2", tomorrow 11:00 AM to 01:00 PM, built straight from getInstance.
        CustomerCompleteBookingActivity complete = open(CustomerCompleteBookingActivity.class,
                CustomerCompleteBookingActivity.getInstance(context, "2", date(tomorrow), "11:00 AM", "01:00 PM",
                        address, kinId, ninjaId));
        // Rs 120 and 18% GST.
        await("the price", () -> text(complete, R.id.tv_final_amount).equals("Rs 141.60"));
        complete.findViewById(R.id.cb_wallet).performClick();
        complete.findViewById(R.id.radio_card).performClick();
        complete.findViewById(R.id.btn_pay).performClick();
        Intent checkout = nextScreen(complete, NonSeamlessWebViewActivity.class);
        assertEquals(Constants.CALLER.NINJA.getType(), checkout.getStringExtra(Constants.CALLER_KEY));
        assertEquals("NINJA", checkout.getStringExtra("merchant_param1"));
        // 141.60 minus the Rs 50 wallet share leaves 91.60 for the card.
        assertEquals("91.60", checkout.getStringExtra("amount"));
        NonSeamlessWebViewActivity web = open(NonSeamlessWebViewActivity.class, checkout);
        // complete() runs the checkout page and returns text that contains the outcome name.
        assertTrue(CheckoutBrowser.complete(web).contains(outcome));
        // Success and Failure both end on OrderConfirmationActivity.
        nextScreen(web, OrderConfirmationActivity.class);
    }

    /** The wallet balance the booking screen gets. */
    private float walletBalance(String ninjaId, AddressModel address) {
        // Requests the booking details for service "2" at the address; only the wallet balance is
        // read.
        GetNinjaDetailsApiCall quote = new GetNinjaDetailsApiCall(context, ninjaId, "2", address.getAddressId(), "",
                "NJ_GET_BOOKING_DETAILS");
        assertNull(run(quote));
        return quote.getWalletBalance();
    }
}
