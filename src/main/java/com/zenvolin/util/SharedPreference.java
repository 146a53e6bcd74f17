/*
 * Persists app data in one private preferences file named by PREF_NAME, plus a separate
 * "FIRST_TIME" file for the first-launch flag. Lists and the cart map are stored as Gson JSON
 * strings under fixed keys, and notes are stored as an ObjectSerializer string under "note". The
 * getters return an empty collection when nothing is stored, so callers can iterate without a null
 * check. Some writers call commit, which blocks until the write is done, while others call apply,
 * which updates memory at once and writes to disk later.
 */
package com.zenvolin.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvolin.model.ChatInboxModel;
import com.zenvolin.model.ContactModel;
import com.zenvolin.model.NotesModel;
import com.zenvolin.ninja.models.AddressModel;
import com.zenvolin.ninja.models.ProductModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class SharedPreference {

    /**
     * Reassigned on each call by the string, badge and long accessors; the other methods use a
     * local instance instead.
     */
    public static SharedPreferences sSharedPreference;

    /**
     * Not final, so changing it sends every later call to a different file, and data written under
     * the earlier name is no longer read.
     */
    public static String PREF_NAME = "RithmPreference";
    public static final String KEY_RECENT_CHAT = "KEY_RECENT_CHAT";
    public static final String KEY_GROUPS = "KEY_GROUPS";
    public static final String KEY_CONTACTS = "KEY_CONTACTS";
    public static final String KEY_CALL_HISTORY = "KEY_CALL_HISTORY";
    public static final String KEY_BADGE_COUNT = "KEY_BADGE_COUNT";
    public static final String KEY_LOCATION_ADDRESS = "KEY_LOCATION_ADDRESS";
    public static final String KEY_PRIVACY_POLICY_ACCEPTED = "IS_PRIVACY_POLICY_ACCEPTED";
    public static final String KEY_CURRENT_LATITUDE = "KEY_CURRENT_LATITUDE";
    public static final String KEY_CURRENT_LONGITUDE = "KEY_CURRENT_LONGITUDE";
    public static final String KEY_CART_LIST = "CART_LIST";
    public static final String KEY_ADDRESS_LIST = "ADDRESS_LIST";

    /**
     * Commits synchronously, so the value is on disk when this returns.
     */
    public static void setStringPreference(Context context, String key, String value) {
        sSharedPreference = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sSharedPreference.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getStringPreference(Context context, String key) {
        sSharedPreference = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // A missing key reads as "", so a missing key and a stored empty string look the same to
        // callers.
        return sSharedPreference.getString(key, "");
    }

    public static void saveNotes(Context mContext, ArrayList<NotesModel> mList) {
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // If serialization throws, the commit below still runs with no change staged, so the
        // previously stored notes stay as they were.
        try {
            editor.putString("note", ObjectSerializer.serialize(mList));
        } catch (IOException e) {
            e.printStackTrace();
        }
        editor.commit();

    }

    public static ArrayList<NotesModel> getNotes(Context mContext) {
        ArrayList<NotesModel> objNotes= new ArrayList<>();
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        try {
            // The default is a serialized empty list, so a first read deserializes to an empty
            // list; if either step throws, the empty list created above is returned.
            objNotes = (ArrayList<NotesModel>) ObjectSerializer.deserialize(sp.getString("note", ObjectSerializer.serialize(new ArrayList<NotesModel>())));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return objNotes;
    }

    public static ArrayList<ChatInboxModel> getRecentChats(Context context) {

        SharedPreferences sharedPreference = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreference.getString(KEY_RECENT_CHAT, "");
        // Gson returns null for the "" default, which is how a first read with no stored chats
        // ends in the empty list below.
        ArrayList<ChatInboxModel> arrayList = gson.fromJson(json, new TypeToken<ArrayList<ChatInboxModel>>() {}.getType());

        if (arrayList == null)

            return new ArrayList<>();

        return arrayList;
    }

    public static void saveRecentChats(Context mContext, ArrayList<ChatInboxModel> mList) {

        // A null context makes the save a no-op.
        if (mContext != null) {
            SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            Gson gson = new Gson();
            // A null list is written as "null", which reads back as null and so becomes an empty
            // list in getRecentChats.
            String json = gson.toJson(mList);
            editor.putString(KEY_RECENT_CHAT, json);
            editor.apply();
        }

    }

    /**
     * Same scheme as saveRecentChats but under KEY_GROUPS, so groups and recent chats are kept
     * apart even though both hold ChatInboxModel.
     */
    public static void saveGroups(Context mContext, ArrayList<ChatInboxModel> mList) {

        if (mContext != null) {
            SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            Gson gson = new Gson();
            String json = gson.toJson(mList);
            editor.putString(KEY_GROUPS, json);
            editor.apply();
        }

    }

    public static ArrayList<ChatInboxModel> getGroups(Context context) {

        SharedPreferences sharedPreference = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreference.getString(KEY_GROUPS, "");
        ArrayList<ChatInboxModel> arrayList = gson.fromJson(json, new TypeToken<ArrayList<ChatInboxModel>>() {}.getType());

        if (arrayList == null)

            return new ArrayList<>();

        return arrayList;

    }

    /**
     * Contacts and call history share ContactModel but live under separate keys.
     */
    public static void saveContacts(Context mContext, ArrayList<ContactModel> mList) {

        if (mContext != null) {
            SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            Gson gson = new Gson();
            String json = gson.toJson(mList);
            editor.putString(KEY_CONTACTS, json);
            editor.apply();
        }

    }

    public static ArrayList<ContactModel> getContacts(Context context) {

        SharedPreferences sharedPreference = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreference.getString(KEY_CONTACTS, "");
        ArrayList<ContactModel> arrayList = gson.fromJson(json, new TypeToken<ArrayList<ContactModel>>() {}.getType());

        if (arrayList == null)

            return new ArrayList<>();

        return arrayList;

    }


    /**
     * Unlike saveContacts, this method has no null check on the context.
     */
    public static void saveCallHistory(Context mContext, ArrayList<ContactModel> mList) {

        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        String json = gson.toJson(mList);
        editor.putString(KEY_CALL_HISTORY, json);
        editor.apply();

    }

    public static ArrayList<ContactModel> getCallHistory(Context context) {

        SharedPreferences sharedPreference = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreference.getString(KEY_CALL_HISTORY, "");
        ArrayList<ContactModel> arrayList = gson.fromJson(json, new TypeToken<ArrayList<ContactModel>>() {}.getType());

        if (arrayList == null)

            return new ArrayList<>();

        return arrayList;

    }

    /**
     * Removing the key makes the next getCallHistory return an empty list.
     */
    public static void clearCallHistory(Context mContext) {


        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(KEY_CALL_HISTORY);
        editor.apply();

    }

    public static void setBadgeCount(Context context, int count) {
        sSharedPreference = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sSharedPreference.edit();
        // Uses commit, so the count is on disk before return; getBadgeCount reads 0 when nothing
        // was saved.
        editor.putInt(KEY_BADGE_COUNT, count);
        editor.commit();
    }

    public static int getBadgeCount(Context context) {
        sSharedPreference = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sSharedPreference.getInt(KEY_BADGE_COUNT, 0);
    }

    public static void setLongPreference(Context context, String key, long value) {
        sSharedPreference = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sSharedPreference.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static long getLongPreference(Context context, String key) {
        sSharedPreference = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // A missing key reads as 0.
        return sSharedPreference.getLong(key, 0);
    }

    public static void saveCartList(Context context, HashMap<String, ProductModel> cartHashMap) {

        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        // The map becomes a JSON object whose property names are the map's String keys.
        String json = gson.toJson(cartHashMap);
        editor.putString(KEY_CART_LIST, json);
        editor.apply();

    }

    public static HashMap<String, ProductModel> getCartList(Context context) {
        // Unlike the list getters, any exception here, including one from malformed JSON, is
        // caught and turns into an empty map.
        try {
            SharedPreferences sharedPreference = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = sharedPreference.getString(KEY_CART_LIST, "");
            // The TypeToken keeps the generic key and value types, so values come back as
            // ProductModel objects rather than generic maps.
            HashMap<String, ProductModel> hashMap = gson.fromJson(json, new TypeToken<HashMap<String, ProductModel>>() {
            }.getType());
            if (hashMap == null) {
                return new HashMap<>();
            }
            return hashMap;
        }catch (Exception e){
            e.printStackTrace();
        }
        return new HashMap<>();
    }

    public static ArrayList<AddressModel> getAddressList(Context context) {

        SharedPreferences sharedPreference = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreference.getString(KEY_ADDRESS_LIST, "");
        // As with the other list getters, the "" default parses to null on first use, and the
        // check below turns that into an empty list.
        ArrayList<AddressModel> addressModels = gson.fromJson(json, new TypeToken<ArrayList<AddressModel>>() {
        }.getType());
        if (addressModels == null) {
            return new ArrayList<>();
        }
        return addressModels;

    }

    public static void saveAddressList(Context context, ArrayList<AddressModel> addressModels) {

        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            Gson gson = new Gson();
            String json = gson.toJson(addressModels);
            editor.putString(KEY_ADDRESS_LIST, json);
            editor.apply();
        }

    }

    public static void setFirstTimePref(Context context, boolean isFirstTime) {
        if (context != null) {
            // Kept in its own "FIRST_TIME" file, so changing PREF_NAME does not affect this flag;
            // commit writes it before return.
            SharedPreferences sharedPreferences = context.getSharedPreferences("FIRST_TIME", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("IS_FIRST_TIME", isFirstTime);
            editor.commit();
        }
    }

    public static boolean isFirstTimePref(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("FIRST_TIME", Context.MODE_PRIVATE);
            // Defaults to true until setFirstTimePref stores a value; a null context returns false
            // instead.
            return sharedPreferences.getBoolean("IS_FIRST_TIME", true);
        }
        return false;
    }
}
