/*
 * Walks a new user through the provider registration form: the role screen, an identity document,
 * the expertise dialog, a photo, personal fields, languages and services. It then checks through a
 * config call what the server stored, and checks that the dashboard cards lead to the ninja
 * screens. A second test removes the identity document uploaded by ninja() and expects a
 * pending-approval alert that closes the dashboard.
 */
package com.zenvolin.ninjaservice;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.network.apicall.GetDocumentListApiCall;
import com.zenvolin.network.apicall.GetNinjaConfigApiCall;
import com.zenvolin.network.apicall.RemoveApiCall;
import com.zenvolin.ninjaservice.activity.NinjaHistoryActivity;
import com.zenvolin.ninjaservice.activity.NinjaRegistrationActivity;
import com.zenvolin.ninjaservice.activity.NinjaServiceRequestActivity;
import com.zenvolin.ninjaservice.activity.NinjaTimeSlotActivity;
import com.zenvolin.ninjaservice.activity.NinjaViewProfileActivity;
import com.zenvolin.ninjaservice.activity.ServiceHomeActivity;
import com.zenvolin.ninjaservice.activity.ServiceTypeSelectActivity;
import com.zenvolin.ninjaservice.model.UserDetailsModel;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register as a service provider (and the ninja's dashboard it leads to).
 */
public class NinjaRegistrationTest extends ServiceTestCase {

    @Test
    public void aUserRegistersAsANinjaWithDocumentsExpertiseAndServices() {
        joinApp("9000000071", "Deepa Pillai");
        ServiceTypeSelectActivity roles = open(ServiceTypeSelectActivity.class, enter("Silver Ninja"));
        roles.findViewById(R.id.layout_ninja).performClick();
        NinjaRegistrationActivity form = open(NinjaRegistrationActivity.class,
                nextScreen(roles, NinjaRegistrationActivity.class));
        // Camera and storage permissions are granted before the photo steps that follow.
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // An identity document: its type, then a photo from the gallery, cropped; it uploads at once.
        form.findViewById(R.id.iv_add_identity).performClick();
        Dialog type = awaitDialog();
        ((Spinner) type.findViewById(R.id.spinner_document_type)).setSelection(2);
        // Waits for the spinner to report position 2 before OK is pressed, so the OK handler reads
        // the chosen type.
        await("the type", () -> ((Spinner) type.findViewById(R.id.spinner_document_type)).getSelectedItemPosition() == 2);
        type.findViewById(R.id.tv_ok).performClick();
        pickPhoto(form);
        RecyclerView identities = form.findViewById(R.id.rv_identity);
        awaitRows(identities, 1);

        // An area of expertise: 3 years, 0 months.
        form.findViewById(R.id.add_new_area_expertise).performClick();
        await("the expertise form", () -> form.getSupportFragmentManager().findFragmentByTag("Add New Area Expertise") != null);
        // The expertise form is a DialogFragment found by its tag, and its fields are reached
        // through its view.
        DialogFragment expertise = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("Add New Area Expertise");
        ((EditText) expertise.getView().findViewById(R.id.et_describe)).setText("Caring for elders after surgery");
        ((Spinner) expertise.getView().findViewById(R.id.year_spinner)).setSelection(4);
        ((Spinner) expertise.getView().findViewById(R.id.month_spinner)).setSelection(1);
        // Only the month spinner, the last one set, is awaited before Save is pressed.
        await("the years", () -> ((Spinner) expertise.getView().findViewById(R.id.month_spinner)).getSelectedItemPosition() == 1);
        expertise.getView().findViewById(R.id.tv_save).performClick();
        RecyclerView areas = form.findViewById(R.id.rv_area_expertise);
        awaitRows(areas, 1);

        form.findViewById(R.id.iv_profile).performClick();
        pickPhoto(form);
        ((EditText) form.findViewById(R.id.et_name)).setText("Deepa Pillai");
        form.findViewById(R.id.radio_female).performClick();
        ((EditText) form.findViewById(R.id.et_mobile)).setText("9000000071");
        ((EditText) form.findViewById(R.id.et_address)).setText("9 Baner Road, Aundh");
        pickDate(form.findViewById(R.id.tv_dob), new GregorianCalendar(1988, Calendar.JULY, 14));
        await("the date of birth", () -> text(form, R.id.tv_dob).equals("1988-07-14"));
        RecyclerView languages = form.findViewById(R.id.rv_language);
        awaitRows(languages, 4);
        ((CheckBox) row(languages, 0).findViewById(R.id.cb_language)).setChecked(true);
        RecyclerView categories = form.findViewById(R.id.rv_service_category);
        awaitRows(categories, 2);
        // Each category row holds its own list of services; ticking the first service of the first
        // category is what the config check below expects as selected service id "1".
        RecyclerView services = row(categories, 0).findViewById(R.id.rv_service_sub_category);
        awaitRows(services, 3);
        ((CheckBox) row(services, 0).findViewById(R.id.cb_service_category)).setChecked(true);
        ((EditText) form.findViewById(R.id.et_bio)).setText("I have looked after elders for eight years.");
        ((EditText) form.findViewById(R.id.et_qualification)).setText("Diploma in nursing");
        form.findViewById(R.id.tv_done).performClick();

        ServiceHomeActivity home = open(ServiceHomeActivity.class, nextScreen(form, ServiceHomeActivity.class));
        assertTrue(form.isFinishing());
        // Reads what the server stored for the new provider, using programme type "2", the
        // category type that NinjaHubTest sees for Silver.
        GetNinjaConfigApiCall config = new GetNinjaConfigApiCall(context, "2");
        assertNull(run(config));
        UserDetailsModel ninja = config.getUserDetailsModel();
        assertEquals("vendor", ninja.getUserType());
        assertEquals("1", ninja.getIsVerified());
        assertEquals("1", ninja.getSelectedServiceId().get(0));
        assertEquals("1", config.getConfigModel().getIsNinjaRegistered());
        // The uploaded profile picture is stored under the test server's files path.
        assertTrue(ninja.getImage().startsWith(server.getUrl() + "/files/"));

        // The ninja's dashboard leads to the ninja's screens.
        home.findViewById(R.id.service_card).performClick();
        // Each card is tapped and its started screen read before the next tap, so the screens are
        // checked in the order the cards are tapped.
        nextScreen(home, NinjaServiceRequestActivity.class);
        home.findViewById(R.id.log_book_card).performClick();
        nextScreen(home, NinjaHistoryActivity.class);
        home.findViewById(R.id.setting_card).performClick();
        nextScreen(home, NinjaTimeSlotActivity.class);
        home.findViewById(R.id.iv_search).performClick();
        nextScreen(home, NinjaViewProfileActivity.class);
    }

    @Test
    public void aNinjaWithoutAnIdentityDocumentWaitsForApproval() {
        // ninja() uploads one identity document; the list call finds it and RemoveApiCall deletes
        // it, leaving the ninja with none.
        ninja("Pink Ninja", "9000000072", "Sana Mir", "5");
        GetDocumentListApiCall documents = new GetDocumentListApiCall(context);
        assertNull(run(documents));
        RemoveApiCall remove = new RemoveApiCall(context, documents.getPojoList().get(0).getId(), 3);
        assertNull(run(remove));
        assertNull(remove.getError());

        ServiceHomeActivity home = open(ServiceHomeActivity.class, enter("Pink Ninja"));
        // With no identity document, entering the programme shows the pending-approval alert, and
        // its positive button closes the dashboard.
        alert("Your registration is pending for approval.").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the dashboard to close", home::isFinishing);
    }
}
