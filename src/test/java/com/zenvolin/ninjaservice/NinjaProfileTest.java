/*
 * Sets up an approved ninja offering services "5,7" and adds an area of expertise. It then opens
 * the profile through the dashboard's search icon and checks the fields and lists that the screen
 * fills from what ninja() registered.
 */
package com.zenvolin.ninjaservice;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.network.apicall.AddAreaExpertiseApiCall;
import com.zenvolin.ninjaservice.activity.NinjaViewProfileActivity;
import com.zenvolin.ninjaservice.activity.ServiceHomeActivity;
import com.zenvolin.util.Constants;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * A ninja views the provider profile: details, languages, documents, expertise, services.
 */
public class NinjaProfileTest extends ServiceTestCase {

    @Test
    public void aNinjaSeesTheProfileTheProgrammeKeeps() {
        ninja("Pink Ninja", "9000000111", "Zoya Ali", "5,7");
        // Added after ninja(), so Constants.selectedServiceType already holds the programme
        // entered there.
        AddAreaExpertiseApiCall expertise = new AddAreaExpertiseApiCall(context, "", "Bridal make-up", "5", "6",
                String.valueOf(Constants.selectedServiceType), false);
        assertNull(run(expertise));
        assertNull(expertise.getError());

        // On a ninja's dashboard, the search icon opens the profile screen.
        ServiceHomeActivity home = open(ServiceHomeActivity.class, enter("Pink Ninja"));
        home.findViewById(R.id.iv_search).performClick();
        NinjaViewProfileActivity profile = open(NinjaViewProfileActivity.class, nextScreen(home, NinjaViewProfileActivity.class));
        assertEquals("Zoya Ali", text(profile, R.id.tv_name));
        assertEquals("9000000111", text(profile, R.id.tv_contact_no));
        assertEquals("Nursing diploma", text(profile, R.id.tv_qualification));
        // One document comes from ninja()'s identity upload, one area from the call above, and two
        // languages from language_id "1,2".
        RecyclerView documents = profile.findViewById(R.id.id_proof_recycler_view);
        awaitRows(documents, 1);
        RecyclerView areas = profile.findViewById(R.id.area_expertise_recycler_view);
        awaitRows(areas, 1);
        RecyclerView languages = profile.findViewById(R.id.lang_recycler_view);
        awaitRows(languages, 2);
        // Both programme categories hold one of the ninja's services.
        RecyclerView services = profile.findViewById(R.id.ninja_view_super_service_adapter);
        awaitRows(services, 2);
    }
}
