package com.zenvolin.util;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.zenvolin.R;
import com.zenvolin.model.AutoCompletePlaceModel;
import com.zenvolin.network.HttpRequestHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Place suggestions for typed text from the Google Places autocomplete web service
 * (place/autocomplete/json, key R.string.google_api_key). The listener gets the suggestions on
 * the main thread; an empty list when the request fails.
 */
public class GooglePlaceApi extends AsyncTask<Void, Void, ArrayList<AutoCompletePlaceModel>> {

    private static final String TAG = "GooglePlaceApi";

    static final String PLACES_URL = "https://maps.googleapis.com/maps/api/place/";

    private final String input;
    private final String apiKey;
    private final GooglePlaceApiInterface listener;

    public GooglePlaceApi(Context context, String input, GooglePlaceApiInterface listener) {
        this.input = input;
        this.apiKey = context.getString(R.string.google_api_key);
        this.listener = listener;
    }

    @Override
    protected ArrayList<AutoCompletePlaceModel> doInBackground(Void... voids) {
        ArrayList<AutoCompletePlaceModel> places = new ArrayList<>();
        try {
            String url = PLACES_URL + "autocomplete/json?input=" + Uri.encode(input) + "&key=" + Uri.encode(apiKey);
            JSONArray predictions = new JSONObject(get(url)).optJSONArray("predictions");
            for (int i = 0; predictions != null && i < predictions.length(); i++) {
                JSONObject prediction = predictions.getJSONObject(i);
                String reference = prediction.optString("place_id", prediction.optString("reference"));
                places.add(new AutoCompletePlaceModel(prediction.optString("description"), reference));
            }
        } catch (Exception e) {
            Log.e(TAG, "Place suggestions not fetched", e);
        }
        return places;
    }

    @Override
    protected void onPostExecute(ArrayList<AutoCompletePlaceModel> places) {
        if (listener != null) {
            listener.onPlaceFetch(places);
        }
    }

    /**
     * GETs a URL (pointed at zenvolin.server like the app's other requests) and returns the body.
     */
    static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(HttpRequestHandler.serverUrl(url)).openConnection();
        try {
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            return HttpRequestHandler.readAll(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    public interface GooglePlaceApiInterface {
        void onPlaceFetch(ArrayList<AutoCompletePlaceModel> places);
    }
}
