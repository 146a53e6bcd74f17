package com.zenvolin.ninjaservice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.ninja.activity.ServiceCategoryActivity;
import com.zenvolin.ninja.models.LocalityModel;
import com.zenvolin.ninja.models.TaxModel;
import com.zenvolin.ninjaservice.model.ServiceModel;
import com.zenvolin.ninja.utils.CartUtils;
import com.zenvolin.network.UploadFileTask;
import com.zenvolin.network.apicall.AddNinjaTimeSlotApiCall;
import com.zenvolin.network.apicall.AddUpdateCustomerAddressApiCall;
import com.zenvolin.network.apicall.AddUpdateKinApiCall;
import com.zenvolin.network.apicall.CustomerServiceBookingApiCall;
import com.zenvolin.network.apicall.GetCustomerAddressApiCall;
import com.zenvolin.network.apicall.GetCustomerKinListApiCall;
import com.zenvolin.network.apicall.GetNinjaDetailsApiCall;
import com.zenvolin.network.apicall.CustomerRegistrationApiCall;
import com.zenvolin.network.apicall.GetLocalityApiCall;
import com.zenvolin.network.apicall.UpdateProfileApiCall;
import com.zenvolin.testing.ServerTestCase;
import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;

import sun.bob.mcalendarview.vo.DateData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Acting on the home-service screens as a user: joining the app with an email (the hub asks for
 * one), entering a programme through the hub as the app does, customers, ninjas and bookings.
 */
public abstract class ServiceTestCase extends ServerTestCase {

    /**
     * Signs a user up with an email and signs in; returns the user id.
     */
    protected String joinApp(String phone, String name) {
        String userId = signUp(phone, name, "pass-" + phone);
        UpdateProfileApiCall email = new UpdateProfileApiCall(context, userId, name,
                name.toLowerCase().replace(' ', '_'), "", "u" + phone + "@mail.example", "", null);
        assertNull(run(email));
        assertNull(email.getError());
        signIn(phone, "pass-" + phone);
        return userId;
    }

    /**
     * Opens the hub, taps the programme and returns the screen the hub started.
     */
    protected Intent enter(String programme) {
        ServiceCategoryActivity hub = Robolectric.buildActivity(ServiceCategoryActivity.class).setup().get();
        RecyclerView list = hub.findViewById(R.id.rv_ninja_service);
        awaitRows(list, 4);
        for (int i = 0; i < 4; i++) {
            if (text(row(list, i), R.id.tv_name).equals(programme)) {
                row(list, i).performClick();
            }
        }
        return nextScreen(hub, null);
    }

    /**
     * Makes a user who is a customer of the programme, living in Kothrud, and enters the
     * programme through the hub; returns the screen the hub started.
     */
    protected Intent customer(String programme, String phone, String name) {
        joinApp(phone, name);
        enter(programme);
        CustomerRegistrationApiCall register = new CustomerRegistrationApiCall(context, name, "Female", "1980-02-03",
                phone, "12 Lake Road", "1", String.valueOf(Constants.selectedServiceType));
        assertNull(run(register));
        assertNull(register.getError());
        return enter(programme);
    }

    /**
     * Adds a family member to the customer the app is signed in as.
     */
    protected void addKin(String name, String relation) {
        AddUpdateKinApiCall add = new AddUpdateKinApiCall(context, null, serviceUserId(), name, "Female",
                "9111111111", "12 Lake Road", "", relation, String.valueOf(Constants.selectedServiceType), false);
        assertNull(run(add));
        assertNull(add.getError());
    }

    /**
     * Makes a user who is a ninja of the programme (with an identity document, so approved),
     * offering the services, and enters the programme; returns the ninja's id.
     */
    protected String ninja(String programme, String phone, String name, String serviceIds) {
        joinApp(phone, name);
        enter(programme);
        Hashtable<String, String> document = new Hashtable<>();
        document.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
        document.put("document_type_id", Utils.encodeStr("1"));
        upload("uploadDocuments", document, "upload_image");
        Hashtable<String, String> form = new Hashtable<>();
        form.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
        form.put("name", Utils.encodeStr(name));
        form.put("gender", Utils.encodeStr("Female"));
        form.put("dob", Utils.encodeStr("1990-05-06"));
        form.put("mobile", Utils.encodeStr(phone));
        form.put("address", Utils.encodeStr("4 River Lane, Aundh"));
        form.put("language_id", Utils.encodeStr("1,2"));
        form.put("service_id", Utils.encodeStr(serviceIds));
        form.put("bio", Utils.encodeStr("Ten years of caring for people at home."));
        form.put("skills", Utils.encodeStr("Nursing diploma"));
        form.put("nj_type", Utils.encodeStr(String.valueOf(Constants.selectedServiceType)));
        upload("registerServiceProvider", form, "profile_pic");
        enter(programme);
        return serviceUserId();
    }

    /**
     * The ninja the app is signed in as works on the day (see day()) from..to ("08:00 AM").
     */
    protected void workOn(Calendar day, String from, String to) {
        DateData date = new DateData(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        date.setDate(date.getYear() + "-" + date.getMonth() + "-" + date.getDay());
        date.setFromTime(from);
        date.setToTime(to);
        date.setIsAvailable("1");
        ArrayList<DateData> slots = new ArrayList<>();
        slots.add(date);
        AddNinjaTimeSlotApiCall add = new AddNinjaTimeSlotApiCall(context, serviceUserId(), slots);
        assertNull(run(add));
        assertNull(add.getError());
    }

    /**
     * The signed-in customer books the services with the ninja for the day from..to ("11:00
     * AM"), paying cash, for the first family member, at the first address (added when there is
     * none); returns the order id.
     */
    protected String book(String ninjaId, String serviceIds, Calendar day, String from, String to) {
        String addressId = addressId();
        String kinId = kinId();
        GetNinjaDetailsApiCall quote = new GetNinjaDetailsApiCall(context, ninjaId, serviceIds, addressId, "",
                "NJ_GET_BOOKING_DETAILS");
        assertNull(run(quote));
        float price = 0, charge = 0, tax = 0;
        for (ServiceModel service : quote.getServiceList()) {
            price += service.getAmount();
            charge += service.getServiceCharge();
            tax += service.getTaxAmount();
        }
        boolean silver = Constants.selectedServiceType == Constants.ServiceType.SILVER.getType();
        float total = price + (silver ? 0 : charge) + tax;
        for (TaxModel t : quote.getTaxList()) {
            total += t.getIsPercentage().equals("0") ? t.getTaxAmount() : price * t.getTaxAmount() / 100;
        }
        CustomerServiceBookingApiCall booking = new CustomerServiceBookingApiCall(context,
                date(day) + " " + Utils.getDateFormatted(from, "hh:mm aa", "HH:mm:ss"),
                date(day) + " " + Utils.getDateFormatted(to, "hh:mm aa", "HH:mm:ss"), total, "1", quote.getTaxList(),
                quote.getServiceList(), ninjaId, kinId, addressId, "0", "1", "0.0", false,
                String.valueOf(Constants.selectedServiceType), "", String.valueOf(tax));
        assertNull(run(booking));
        assertNull(booking.getError());
        return booking.getBookServiceDetail().getOrderId();
    }

    /**
     * The id of the signed-in customer's first address in Kothrud (added when there is none).
     */
    protected String addressId() {
        GetCustomerAddressApiCall addresses = new GetCustomerAddressApiCall(context, "1");
        assertNull(run(addresses));
        if (addresses.getAddressList().isEmpty()) {
            assertNull(run(new AddUpdateCustomerAddressApiCall(context, "", "Home", "9333333333", "5 Palm Court",
                    "1", "Kothrud", "1", "HOME", false)));
            assertNull(run(addresses = new GetCustomerAddressApiCall(context, "1")));
        }
        return addresses.getAddressList().get(0).getAddressId();
    }

    /**
     * The id of the signed-in customer's first family member; "" when there is none.
     */
    protected String kinId() {
        GetCustomerKinListApiCall kin = new GetCustomerKinListApiCall(context, serviceUserId());
        assertNull(run(kin));
        return kin.getValue().isEmpty() ? "" : kin.getValue().get(0).getId();
    }

    /**
     * Posts a multipart form with a picture to https://app.service.example/api/&lt;name&gt; as the
     * registration screen does, and waits for a reply without error.
     */
    protected void upload(String name, Hashtable<String, String> form, String filePart) {
        final String[] reply = new String[1];
        new UploadFileTask(context, "https://app.service.example/api/" + name, pngFile().getPath(), form, filePart,
                "image", response -> reply[0] = response == null ? "no reply" : response).execute();
        await("the upload", () -> reply[0] != null);
        assertEquals(false, reply[0].contains("error_message"));
    }

    /**
     * Starts the screen of the intent, as the system would.
     */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /**
     * Answers the city and locality picker the activity started (SelectCityActivity "Change") as
     * it answers when the user picks the locality of that name: it stores the locality in
     * CartUtils and returns RESULT_OK.
     */
    protected void pickLocality(Activity activity, String name) {
        Intent picker = nextScreen(activity, com.zenvolin.ninja.activity.SelectCityActivity.class);
        GetLocalityApiCall search = new GetLocalityApiCall(context, name, CartUtils.mainServiceId, "");
        assertNull(run(search));
        LocalityModel locality = search.getValue().get(0);
        CartUtils.localityId = locality.getId();
        CartUtils.localityName = locality.getLocalityName() + " " + locality.getCityName();
        CartUtils.localityCity = locality.getCityName();
        CartUtils.localityState = locality.getState();
        CartUtils.localityPinCode = locality.getPinCode();
        Intent result = new Intent().putExtra("location", CartUtils.localityName).putExtra("locality_id", locality.getId());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
    }

    /**
     * The id of the user's profile in the programme the app is in.
     */
    protected String serviceUserId() {
        return SharedPreference.getStringPreference(context, Constants.SERVICE_USER_ID);
    }

    /**
     * Waits for a dialog on screen and returns it.
     */
    protected static Dialog awaitDialog() {
        await("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
