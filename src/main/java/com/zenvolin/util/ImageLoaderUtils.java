package com.zenvolin.util;

import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenvolin.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Loads remote or "file://" images into views with Glide, each kind with its own placeholder.
 * A null or empty url shows the placeholder.
 */
public class ImageLoaderUtils {

    private static final String TAG = "ImageLoaderUtils";

    /**
     * Round user picture; CircleImageView rounds it itself, other views get a circle crop.
     */
    public static void loadProfileImage(String url, ImageView imageView) {
        loadRound(url, imageView, R.drawable.my_profile);
    }

    /**
     * Round group picture.
     */
    public static void loadGroupImage(String url, ImageView imageView) {
        loadRound(url, imageView, R.drawable.group_default);
    }

    public static void loadCategoryImage(String url, ImageView imageView) {
        load(url, imageView, RequestOptions.placeholderOf(R.drawable.category_placeholder)
                .error(R.drawable.category_placeholder));
    }

    /**
     * Rectangular picture (news, products, wham banners, reply previews).
     */
    public static void loadRectImage(String url, ImageView imageView) {
        load(url, imageView, RequestOptions.placeholderOf(R.drawable.trnding_news_placeholder)
                .error(R.drawable.trnding_news_placeholder));
    }

    private static void loadRound(String url, ImageView imageView, int placeholder) {
        RequestOptions options = RequestOptions.placeholderOf(placeholder).error(placeholder);
        if (!(imageView instanceof CircleImageView)) {
            options = options.circleCrop();
        }
        load(url, imageView, options);
    }

    private static void load(String url, ImageView imageView, RequestOptions options) {
        if (imageView == null) {
            return;
        }
        try {
            // CircleImageView cannot draw Glide's cross-fade, so no animation is used.
            Glide.with(imageView)
                    .load(url == null || url.isEmpty() ? null : url)
                    .apply(options.dontAnimate())
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            // the view's activity has been destroyed
            Log.d(TAG, "Image not loaded: " + e.getMessage());
        }
    }
}
