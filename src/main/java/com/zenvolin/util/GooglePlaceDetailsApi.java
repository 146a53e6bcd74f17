package com.zenvolin.util;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.zenvolin.R;
import com.zenvolin.model.MeetingInfoModel;

import org.json.JSONObject;

/**
 * Coordinates of a suggested place from the Google Places details web service
 * (place/details/json, by the suggestion's place id). The listener is called on the main thread
 * only when coordinates came back.
 */
public class GooglePlaceDetailsApi extends AsyncTask<Void, Void, MeetingInfoModel> {

    private static final String TAG = "GooglePlaceDetailsApi";

    private final String placeId;
    private final String apiKey;
    private final GooglePlaceDetailsApiInterface listener;

    public GooglePlaceDetailsApi(Context context, String placeId, GooglePlaceDetailsApiInterface listener) {
        this.placeId = placeId;
        this.apiKey = context.getString(R.string.google_api_key);
        this.listener = listener;
    }

    @Override
    protected MeetingInfoModel doInBackground(Void... voids) {
        try {
            String url = GooglePlaceApi.PLACES_URL + "details/json?place_id=" + Uri.encode(placeId)
                    + "&fields=geometry&key=" + Uri.encode(apiKey);
            JSONObject location = new JSONObject(GooglePlaceApi.get(url)).getJSONObject("result")
                    .getJSONObject("geometry").getJSONObject("location");
            return new MeetingInfoModel(location.getDouble("lat"), location.getDouble("lng"));
        } catch (Exception e) {
            Log.e(TAG, "Place details not fetched", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(MeetingInfoModel meetingInfoModel) {
        if (meetingInfoModel != null && listener != null) {
            listener.onPlaceDetailsFetch(meetingInfoModel);
        }
    }

    public interface GooglePlaceDetailsApiInterface {
        void onPlaceDetailsFetch(MeetingInfoModel meetingInfoModel);
    }
}
