/*
 * Has a customer add two family members, edit one's relation and remove the other, checking both
 * the on-screen list and the server's kin list. The save helper opens the form the list started,
 * fills it, waits for it to finish and passes its result back to the list. The list's next button
 * stays hidden until at least one member exists and leads to the service home screen.
 */
package com.zenvolin.ninjaservice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.network.apicall.GetCustomerKinListApiCall;
import com.zenvolin.ninjaservice.activity.AddNewKinRegistrationActivity;
import com.zenvolin.ninjaservice.activity.CustomerKinListActivity;
import com.zenvolin.ninjaservice.activity.ServiceHomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Manage the family members the service is for.
 */
public class KinTest extends ServiceTestCase {

    @Test
    public void aCustomerAddsEditsAndRemovesFamilyMembers() {
        // The customer helper returns the intent that opens the kin list for the new customer.
        CustomerKinListActivity kinList = open(CustomerKinListActivity.class,
                customer("Silver Ninja", "9000000021", "Sunita Patil"));
        RecyclerView rows = kinList.findViewById(R.id.rv_kin_list);
        awaitRows(rows, 0);
        // With no family members the next button is hidden, and it shows once the first one is
        // saved.
        assertEquals(View.GONE, kinList.findViewById(R.id.btn_next).getVisibility());

        kinList.findViewById(R.id.tv_add_new_kin).performClick();
        save(kinList, "Kamala Patil", R.id.radio_female, "Mother");
        awaitRows(rows, 1);
        assertEquals("Kamala Patil", text(row(rows, 0), R.id.tv_relative_name));
        assertEquals(View.VISIBLE, kinList.findViewById(R.id.btn_next).getVisibility());

        kinList.findViewById(R.id.tv_add_new_kin).performClick();
        save(kinList, "Vasant Patil", R.id.radio_male, "Father");
        awaitRows(rows, 2);

        // Edit: the form comes filled in; the relation is changed.
        row(rows, 0).findViewById(R.id.tv_edit).performClick();
        // Edit mode: a null name skips the name, gender and contact fields, so the gender id of 0
        // is never clicked.
        save(kinList, null, 0, "Grandmother");
        await("the new relation", () -> text(row(rows, 0), R.id.tv_relation).equals("Grandmother"));

        // Remove after confirming.
        row(rows, 1).findViewById(R.id.tv_remove).performClick();
        confirm();
        awaitRows(rows, 1);
        GetCustomerKinListApiCall server = new GetCustomerKinListApiCall(context, serviceUserId());
        assertNull(run(server));
        // The server list is checked too, so both the removal and the edited relation must have
        // reached the server.
        assertEquals(1, server.getValue().size());
        assertEquals("Grandmother", server.getValue().get(0).getRelation());

        kinList.findViewById(R.id.btn_next).performClick();
        nextScreen(kinList, ServiceHomeActivity.class);
    }

    /**
     * Fills the form the kin list opened (name and gender only when given), saves it and hands
     * its result back to the list.
     */
    private void save(CustomerKinListActivity kinList, String name, int gender, String relation) {
        Intent started = nextScreen(kinList, AddNewKinRegistrationActivity.class);
        AddNewKinRegistrationActivity form = open(AddNewKinRegistrationActivity.class, started);
        if (name != null) {
            ((EditText) form.findViewById(R.id.et_name)).setText(name);
            form.findViewById(gender).performClick();
            ((EditText) form.findViewById(R.id.et_mobile)).setText("9222222222");
            ((EditText) form.findViewById(R.id.et_address)).setText("12 Lake Road, Kothrud");
        }
        ((EditText) form.findViewById(R.id.et_relation)).setText(relation);
        form.findViewById(R.id.next).performClick();
        // The form finishes once the save completes, and only then does it hold a result intent.
        await("the form to close", form::isFinishing);
        // The result intent must carry a Status of "success" for the save to count as accepted.
        assertEquals("success", shadowOf(form).getResultIntent().getStringExtra("Status"));
        // The form's result is handed to the list's onActivityResult by hand, paired with the
        // intent that started the form.
        shadowOf(kinList).receiveResult(started, Activity.RESULT_OK, shadowOf(form).getResultIntent());
    }
}
