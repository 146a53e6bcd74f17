package com.zenvolin.safety;

import com.zenvolin.model.NotificationModel;
import com.zenvolin.network.apicall.GetNotificationApiCall;
import com.zenvolin.network.apicall.RequestMeetingRvApiCall;
import com.zenvolin.network.apicall.SyncDeviceContactsApiCall;
import com.zenvolin.network.apicall.UpdateLocationApiCall;
import com.zenvolin.testing.ServerTestCase;
import com.zenvolin.util.Utils;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Users with places, phone books, meetings and notifications, for the location and safety screens.
 */
abstract class SafetyTestCase extends ServerTestCase {

    static final String INDIA_GATE = "India Gate, Kartavya Path, New Delhi, Delhi 110001, India";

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
     * The requester asks the invitees (comma-separated ids) to meet at India Gate, as the meeting
     * screen does.
     */
    void requestMeeting(String requesterId, String inviteeIds) {
        RequestMeetingRvApiCall request = new RequestMeetingRvApiCall(context, requesterId,
                "28.6129", "77.2295", INDIA_GATE, inviteeIds);
        assertNull(run(request));
        assertEquals("success", request.getValues());
    }

    /**
     * The user's notifications.
     */
    List<NotificationModel> notifications(String userId) {
        GetNotificationApiCall notifications = new GetNotificationApiCall(context, userId, "", "", "new");
        assertNull(run(notifications));
        return notifications.getValue();
    }
}
