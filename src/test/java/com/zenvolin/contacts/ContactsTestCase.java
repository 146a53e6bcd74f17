package com.zenvolin.contacts;

import com.zenvolin.network.api.ApiCall;
import com.zenvolin.testing.ServerTestCase;
import com.zenvolin.util.SharedPreference;

import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import static org.junit.Assert.assertNull;

/**
 * Contacts, groups and calls tests, on a phone-sized screen. Several users share the device: the
 * one signed in last is the device's user; the others act through the app's ApiCalls with their
 * own session.
 */
@Config(qualifiers = "w411dp-h891dp")
abstract class ContactsTestCase extends ServerTestCase {

    private final Map<String, String> deviceIds = new HashMap<>();
    private String deviceUser;

    /**
     * Signs a user up and in; the device is theirs until the next one.
     */
    String user(String phone, String name) {
        String id = signedInUser(phone, name);
        deviceIds.put(id, SharedPreference.getStringPreference(context, "device_id"));
        deviceUser = id;
        return id;
    }

    /**
     * Signs another user up; the device stays with its user (the profile save stores the new
     * user's session).
     */
    @Override
    protected String signUp(String phone, String name, String password) {
        String id = super.signUp(phone, name, password);
        if (deviceUser != null) {
            signedIn(deviceUser);
        }
        return id;
    }

    /**
     * Makes the call as that user (ApiCalls read the session when they are made) and sends it;
     * the call must succeed.
     */
    <T extends ApiCall> T as(String userId, Supplier<T> make) {
        T call;
        try {
            signedIn(userId);
            call = make.get();
        } finally {
            signedIn(deviceUser);
        }
        assertNull(run(call));
        return call;
    }

    private void signedIn(String userId) {
        SharedPreference.setStringPreference(context, "userId", userId);
        SharedPreference.setStringPreference(context, "device_id", deviceIds.get(userId));
    }
}
