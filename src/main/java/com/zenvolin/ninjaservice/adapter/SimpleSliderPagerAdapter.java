/*
 * Shows category images in a ViewPager that scrolls through the slide list without end. getCount
 * reports Integer.MAX_VALUE pages, and instantiateItem folds each page index back onto the list
 * with getPosition before it inflates custom_layout and loads that category's image. A click on a
 * page reports the folded slide index, not the raw page index, to the optional
 * SlideItemClickListener. destroyItem removes the view that instantiateItem returned, and
 * isViewFromObject matches pages to views by identity.
 */
package com.zenvolin.ninjaservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenvolin.R;
import com.zenvolin.ninjaservice.model.ServiceCategory;
import com.zenvolin.util.ImageLoaderUtils;

import java.util.ArrayList;

public class SimpleSliderPagerAdapter extends PagerAdapter {

    private int customPosition = 0;
    private Context context;
    private ArrayList<ServiceCategory> slidesList;
    private LayoutInflater layoutInflater;
    private SlideItemClickListener listener;

    public SimpleSliderPagerAdapter(Context context, ArrayList<ServiceCategory> slidesList, SlideItemClickListener listener) {
        this.context = context;
        this.slidesList = slidesList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The folded index is captured once, so the click handler reports the same slide the image
        // came from.
        final int slidePosition = getPosition(position);
        View view = layoutInflater.inflate(R.layout.custom_layout, container, false);
        ImageView imageView = view.findViewById(R.id.imageView);
        ImageLoaderUtils.loadCategoryImage(slidesList.get(slidePosition).getImage(), imageView);
        // The page is added to the container here, as the pager expects, and destroyItem removes
        // it again.
        container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSlideClick(slidePosition);
                }
            }
        });
        return view;
    }

    // The page count is effectively infinite, so wrap around the real slide list
    private int getPosition(int position) {
        // Example: with 3 slides, page 7 maps to 7 % 3 = 1. The list must not be empty, because
        // the modulo divides by its size.
        return (position % slidesList.size());
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return (view == o);
    }

    public interface SlideItemClickListener {
        void onSlideClick(int position);
    }
}
