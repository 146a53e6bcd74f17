package com.zenvolin.testing;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's phone book for a test: the contacts provider's phone rows (contact id, number,
 * type) and its contact URIs, which is what the app reads.
 */
public class PhoneBook extends QueryOnlyProvider {

    private static final List<String[]> ROWS = new ArrayList<>();

    /**
     * Registers an empty phone book for the test.
     */
    public static void install() {
        ROWS.clear();
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
    }

    /**
     * Saves a mobile number as a new contact, as the contacts app does, and returns its URI.
     */
    public static Uri add(String number) {
        String id = String.valueOf(ROWS.size() + 1);
        ROWS.add(new String[]{id, id, number, String.valueOf(Phone.TYPE_MOBILE)});
        return Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri.toString().startsWith(ContactsContract.Contacts.CONTENT_URI.toString())) {
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID});
            contact.addRow(new Object[]{uri.getLastPathSegment()});
            return contact;
        }
        MatrixCursor phones = new MatrixCursor(new String[]{Phone._ID, Phone.CONTACT_ID, Phone.NUMBER, Phone.TYPE});
        for (String[] row : ROWS) {
            // The one selection the app makes: a contact's mobile numbers.
            if (selectionArgs == null || (row[1].equals(selectionArgs[0]) && row[3].equals(String.valueOf(Phone.TYPE_MOBILE)))) {
                phones.addRow(row);
            }
        }
        return phones;
    }
}
