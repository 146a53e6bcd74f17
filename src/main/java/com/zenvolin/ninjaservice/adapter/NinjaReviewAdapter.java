/*
 * Displays UserDetailsModel review entries through the data-binding base adapter. It only supplies
 * the item for each position, the list size and one row layout.
 */
package com.zenvolin.ninjaservice.adapter;

import com.zenvolin.R;
import com.zenvolin.ninjaservice.model.UserDetailsModel;

import java.util.ArrayList;

public class NinjaReviewAdapter extends MyBaseAdapter {

    private ArrayList<UserDetailsModel> userReviewList;

    public NinjaReviewAdapter(ArrayList<UserDetailsModel> userReviewList) {
        this.userReviewList = userReviewList;
    }

    @Override
    protected Object getObjForPosition(int pos) {
        return userReviewList.get(pos);
    }

    @Override
    public int getItemCount() {
        return userReviewList.size();
    }

    @Override
    protected int getLayoutIdForPosition(int pos) {
        // A single layout for every position means a single view type, which the base adapter
        // inflates as row_review.
        return R.layout.row_review;
    }
}
