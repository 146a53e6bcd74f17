/*
 * Loads a static road map with one blue marker at fixed coordinates into an ImageView. makeUrl
 * builds a Google Static Maps request URL from the latitude and longitude, and setData hands that
 * URL to Picasso, which loads the image into geoFilterImage.
 */
package com.zenvolin.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.zenvolin.R;
import com.squareup.picasso.Picasso;

public class GeoFilterActivity extends BaseActivity {
    private ImageView geoFilterImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geo_filter);
    }

    @Override
    public void initUI() {
        geoFilterImage = findViewById(R.id.geo_filte_image_view);
    }

    @Override
    public void initialiseListener() {

    }

    @Override
    public void setData() {
        // The coordinates are fixed strings, so every visit shows the same place.
        String imageUrl = makeUrl("28.494028", "77.083437");
        Picasso.get().load(imageUrl).into(geoFilterImage);
    }

    private String makeUrl(String latitude, String longitude) {
        StringBuilder urlString = new StringBuilder();
        urlString.append("https://maps.googleapis.com/maps/api/staticmap?");
        // Zoom 13 at 600x300 pixels; %7C is the URL-encoded pipe, so the marker parameter reads
        // color:blue|label:S|lat,lng once the coordinates are appended.
        urlString.append("zoom=13&size=600x300&maptype=roadmap&markers=color:blue%7Clabel:S%7C");
        urlString.append(latitude).append(",").append(longitude);
        // Logged before the API key is appended so the key stays out of the log
        Log.e("Map Image Url:-", urlString.toString());
        urlString.append("&key=").append("YOUR_GOOGLE_MAPS_API_KEY");
        return urlString.toString();
    }
}
