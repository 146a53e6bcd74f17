/*
 * Feeds category images to a ViewPager that appears endless. The pager is told there are
 * Integer.MAX_VALUE pages, and each page index is wrapped onto the slide list with a modulo. Pages
 * are inflated on demand, added to the container, and removed when the pager destroys them. A tap
 * reports the wrapped slide index, not the pager index, to the listener.
 */
package com.zenvolin.ninja.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenvolin.R;
import com.zenvolin.ninja.models.ProductCategoryModel;
import com.zenvolin.util.ImageLoaderUtils;

import java.util.ArrayList;

public class SliderPagerAdapter extends PagerAdapter {

    private LayoutInflater layoutInflater;
    private Context context;
    private ArrayList<ProductCategoryModel> slidesList;
    private int customPosition = 0;
    private SlideItemClickListener listener;

    public interface SlideItemClickListener {
        void onSlideClick(int position);
    }

    public SliderPagerAdapter(Context context, ArrayList<ProductCategoryModel> slidesList, SlideItemClickListener listener) {
        this.context = context;
        this.slidesList = slidesList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    @Override
    public int getCount() {


        // The huge count keeps the user far from either end while swiping. The slide actually
        // shown comes from getPosition.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page View itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // This is final so the click listener below can capture the wrapped index.
        final int realPosition = getPosition(position);

        View view;
        view = layoutInflater.inflate(R.layout.custom_layout, container, false);

        ImageView imageView = view.findViewById(R.id.imageView);


        ImageLoaderUtils.loadCategoryImage(slidesList.get(realPosition).getImage(), imageView);


        // The page was inflated with attachToRoot false, so it must be added to the container
        // exactly once here.
        container.addView(view);

        // Set OnClickListener on an item.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (listener != null) {
                    listener.onSlideClick(realPosition);
                }
            }
        });


        return view;
    }
    /**
     * slidesList must not be empty, because a size of 0 makes the % throw ArithmeticException.
     * With 3 slides, pager position 7 maps to 7 % 3 = 1.
     */
    private int getPosition(int position) {
        return position % slidesList.size();
    }

    /**
     * This removes the View returned by instantiateItem and assumes the container is a ViewPager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
