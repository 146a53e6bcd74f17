package com.zenvolin.safety;

import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.network.apicall.SyncDeviceContactsApiCall;
import com.zenvolin.network.apicall.UpdateLocationApiCall;
import com.zenvolin.testing.ServerTestCase;
import com.zenvolin.util.Utils;

import org.junit.After;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Users with places and phone books, and acting on the location and safety screens.
 */
abstract class SafetyTestCase extends ServerTestCase {

    @After
    public void forgetTheFix() {
        Utils.latitude = "";
        Utils.longitude = "";
        Utils.location = "";
    }

    /**
     * Reports the user's fix to the server as the location service does.
     */
    void placeUser(String userId, double latitude, double longitude, String address) {
        UpdateLocationApiCall update = new UpdateLocationApiCall(context, userId, "" + latitude, "" + longitude, address);
        assertNull(run(update));
        assertNull(update.getError());
    }

    /**
     * Gives the device this fix, as LocationTracker does when one arrives.
     */
    static void deviceAt(double latitude, double longitude, String address) {
        Utils.latitude = "" + latitude;
        Utils.longitude = "" + longitude;
        Utils.location = address;
    }

    /**
     * Syncs the user's phone book: the numbers (without the ISD code) of the users.
     */
    void phoneBook(String userId, String... phones) {
        SyncDeviceContactsApiCall sync = new SyncDeviceContactsApiCall(context, "", userId, String.join(",", phones));
        assertNull(run(sync));
    }

    /**
     * Waits for the clock's next second, so that what is made after has a later server timestamp.
     */
    static void nextSecond() throws InterruptedException {
        long second = System.currentTimeMillis() / 1000;
        while (System.currentTimeMillis() / 1000 == second) {
            Thread.sleep(20);
        }
    }

    static void awaitRows(RecyclerView list, int count) {
        await(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && (count == 0 || list.findViewHolderForAdapterPosition(0) != null));
    }

    /**
     * The row's view, once the list has laid it out.
     */
    static View row(RecyclerView list, int position) {
        await("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }




    static String message(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getMessage());
    }
}
