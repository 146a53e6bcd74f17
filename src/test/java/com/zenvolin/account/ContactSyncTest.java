package com.zenvolin.account;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.rm.rmswitch.RMSwitch;
import com.zenvolin.R;
import com.zenvolin.activity.HomeActivity;
import com.zenvolin.model.ContactModel;
import com.zenvolin.network.apicall.GetDeviceContactsApiCall;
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
 * J10: the drawer's contact-sync switch uploads the phone's numbers.
 */
public class ContactSyncTest extends AccountTestCase {

    /**
     * The phone's contacts provider, holding a few phone rows.
     */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor rows = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            rows.addRow(new Object[]{"Friend", "+91 90000-00013"});
            rows.addRow(new Object[]{"Balance", "*123#"});
            rows.addRow(new Object[]{"Plumber", "98765 43210"});
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void homeSyncsThePhoneBookAndTheSwitchSyncsAgain() {
        String friendId = signUp("9000000013", "Friend One", "friend-pass");
        String userId = signedInUser("9000000012", "Ila Sen");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RMSwitch syncSwitch = home.findViewById(R.id.switch_button);
        await("the first sync", syncSwitch::isChecked);
        assertEquals("true", SharedPreference.getStringPreference(context, "synchronised"));
        GetDeviceContactsApiCall contacts = new GetDeviceContactsApiCall(context, userId,
                SharedPreference.getStringPreference(context, "device_id"));
        assertNull(run(contacts));
        List<String> ids = new ArrayList<>();
        for (ContactModel contact : contacts.getValue()) {
            ids.add(contact.getUserId());
        }
        assertEquals(List.of(friendId), ids);

        syncSwitch.performClick();
        assertFalse(syncSwitch.isChecked());
        assertEquals("false", SharedPreference.getStringPreference(context, "synchronised"));
        ShadowToast.reset();
        syncSwitch.performClick();
        await("the sync's message", () -> home.getString(R.string.str_sync_contact_success)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("true", SharedPreference.getStringPreference(context, "synchronised"));
        assertEquals(2, serverLog.stream().filter("USER_SYNC_DEVICE_CONTACTS: ok"::equals).count());
    }
}
