/*
 * Backs a ViewPager that shows the files of a FileModel list one page at a time. instantiateItem
 * inflates a page, loads its image from the local path, adds it to the container and returns the
 * page view as the page key; isViewFromObject compares that key by identity, and destroyItem
 * removes the page.
 */
package com.zenvolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zenvolin.R;
import com.zenvolin.model.FileModel;
import com.zenvolin.util.ImageLoaderUtils;

import java.util.ArrayList;

public class GalleryImageViewPagerAdapter extends PagerAdapter {

    /**
     * Holds only the ImageView of the most recently instantiated page, since each instantiateItem
     * call overwrites it.
     */
    private ImageView imageView;
    Context context;
    ArrayList<FileModel> imageArrayList;
    LayoutInflater mLayoutInflater;

    public GalleryImageViewPagerAdapter(Context context, ArrayList<FileModel> arrayList) {
        this.context = context;
        this.imageArrayList = arrayList;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return imageArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast assumes the root of view_pager_imageview is a LinearLayout; any other root type
        // throws ClassCastException here and in destroyItem.
        return view == ((LinearLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View itemView = mLayoutInflater.inflate(R.layout.view_pager_imageview, container, false);
        imageView = itemView.findViewById(R.id.imageview_viewpager);
        ImageLoaderUtils.loadRectImage("file://" + imageArrayList.get(position).getFilePath(), imageView);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((LinearLayout) object);
    }
}
