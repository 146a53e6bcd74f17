/*
 * Checks contact syncing from home. With read-contacts granted and a phone book of three entries,
 * opening home syncs on its own, and turning the switch off and on syncs again. The server's
 * contact list for this device must then hold only the one registered user whose number is in the
 * book, and the server log must show exactly two successful syncs.
 */
package com.zenvolin.account;

import android.Manifest;

import com.rm.rmswitch.RMSwitch;
import com.zenvolin.R;
import com.zenvolin.activity.HomeActivity;
import com.zenvolin.model.ContactModel;
import com.zenvolin.network.apicall.GetDeviceContactsApiCall;
import com.zenvolin.testing.PhoneBook;
import com.zenvolin.util.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer's contact-sync switch uploads the phone's numbers.
 */
public class ContactSyncTest extends AccountTestCase {

    @Test
    public void homeSyncsThePhoneBookAndTheSwitchSyncsAgain() {
        String friendId = signUp("9000000013", "Friend One", "friend-pass");
        String userId = signedInUser("9000000012", "Ila Sen");
        // Granted before home is built so that the sync following its opening can read the book.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        PhoneBook.install();
        // The friend's number with a country code, spaces and a dash must still match that
        // account; the short code and the unregistered number must not appear on the server.
        PhoneBook.add("+91 90000-00013");
        PhoneBook.add("*123#");
        PhoneBook.add("98765 43210");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RMSwitch syncSwitch = home.findViewById(R.id.switch_button);
        await("the first sync", syncSwitch::isChecked);
        assertEquals("true", SharedPreference.getStringPreference(context, "synchronised"));
        // Reads the list back for the device id the sync stored, so the check covers what this
        // device uploaded.
        GetDeviceContactsApiCall contacts = new GetDeviceContactsApiCall(context, userId,
                SharedPreference.getStringPreference(context, "device_id"));
        assertNull(run(contacts));
        List<String> ids = new ArrayList<>();
        for (ContactModel contact : contacts.getValue()) {
            ids.add(contact.getUserId());
        }
        assertEquals(List.of(friendId), ids);

        // Turning the switch off only clears the flag; the final count of two shows that it does
        // not sync.
        syncSwitch.performClick();
        assertFalse(syncSwitch.isChecked());
        assertEquals("false", SharedPreference.getStringPreference(context, "synchronised"));
        // Reset so that the awaited toast can only come from the second sync.
        ShadowToast.reset();
        syncSwitch.performClick();
        await("the sync's message", () -> home.getString(R.string.str_sync_contact_success)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("true", SharedPreference.getStringPreference(context, "synchronised"));
        assertEquals(2, serverLog.stream().filter("USER_SYNC_DEVICE_CONTACTS: ok"::equals).count());
    }
}
