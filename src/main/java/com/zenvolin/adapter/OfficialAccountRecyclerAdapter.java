/*
 * Shows CategoryModel rows, each with a follow/unfollow button, and sends a follow or unfollow
 * request when that button is tapped. The click path reads the tapped row from
 * categoryModelArrayList and passes its category id and the adapter's type to
 * FollowUnFollowApiCall. On a successful reply it writes the server's follow status and follower
 * count back into the same model, redraws the list and notifies the optional OnFollowListener.
 * Binding then reads the model's selected flag to style the button, so that list is the state both
 * paths share.
 */
package com.zenvolin.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.model.CategoryModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.FollowUnFollowApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class OfficialAccountRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<CategoryModel> categoryModelArrayList;
    /**
     * Sent with every follow/unfollow request, and compared case-insensitively with the
     * R.string.category text on each tap.
     */
    private final String type;
    /**
     * May be null; it is checked before being notified of a completed follow change.
     */
    private OnFollowListener listener;

    /**
     * The list is stored by reference, so the adapter and its caller see the same items and any
     * changes made to them.
     */
    public OfficialAccountRecyclerAdapter(Context context, ArrayList<CategoryModel> categoryModelArrayList, String type, OnFollowListener listener) {
        this.context = context;
        this.categoryModelArrayList = categoryModelArrayList;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.official_account_single_row, parent, false);
        return new OfficialAccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CategoryModel model = categoryModelArrayList.get(position);


        if (holder instanceof OfficialAccountViewHolder) {
            OfficialAccountViewHolder holder1 = (OfficialAccountViewHolder) holder;

            // A selected model is one the user currently follows, so its button offers Unfollow in
            // grey. An unselected model shows Follow in white. Both branches set background,
            // colour and text, so a recycled row never keeps the previous row's look.
            if (model.isSelected()) {
                holder1.followBtn.setBackgroundResource(R.drawable.un_follow_round_btn);
                holder1.followBtn.setTextColor(context.getResources().getColor(R.color.gray));
                holder1.followBtn.setText(context.getString(R.string.str_unfollow));

            } else {
                holder1.followBtn.setBackgroundResource(R.drawable.follow_round_btn);
                holder1.followBtn.setTextColor(context.getResources().getColor(R.color.white));
                holder1.followBtn.setText(context.getString(R.string.str_follow));

            }

            holder1.tvCategoryName.setText(model.getCategory());
            holder1.tvTotalUsers.setText(model.getNoOfUsers());
            ImageLoaderUtils.loadCategoryImage(model.getImage(), holder1.ivCategoryPic);

        }


    }

    @Override
    public int getItemCount() {
        return categoryModelArrayList.size();
    }

    class OfficialAccountViewHolder extends RecyclerView.ViewHolder {
        private final TextView followBtn;
        private final ImageView ivCategoryPic;
        private final ImageView ivViewNews;
        private final TextView tvCategoryName;
        private final TextView tvTotalUsers;


        public OfficialAccountViewHolder(View view) {
            super(view);

            followBtn = view.findViewById(R.id.follow_button);
            ivCategoryPic = view.findViewById(R.id.iv_category_pic);
            ivViewNews = view.findViewById(R.id.iv_view_news);
            tvCategoryName = view.findViewById(R.id.tv_category_name);
            tvTotalUsers = view.findViewById(R.id.tv_total_users);

            // The listener is set once per holder and reads the position at tap time, so it
            // follows whatever row the holder is currently bound to.
            followBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int position = getAdapterPosition();
                    // NO_POSITION means the holder no longer maps to an item, for example during a
                    // removal animation, so the tap is ignored.
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    // The flag is set on the tap itself, before the request's outcome is known.
                    if (type.equalsIgnoreCase(context.getString(R.string.category)))
                        Utils.isNewsFollowChanged = true;
                    callApiFollowUnfollow(categoryModelArrayList.get(position).getCategoryId(), position);

                }
            });
        }


    }

    /**
     * adapterPosition is captured at tap time and used in the callback to find the model to
     * update.
     */
    private void callApiFollowUnfollow(String categoryId, final int adapterPosition) {
        final FollowUnFollowApiCall followUnFollowApiCall = new FollowUnFollowApiCall(context, categoryId, type);
        // The dialog is shown before the request starts and dismissed first in the callback.
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(context);
        progressDialog.show();
        HttpRequestHandler.getInstance(context).executeRequest(followUnFollowApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                // The dialog is dismissed for every outcome, before errors or results are handled.
                DialogUtils.hideProgressDialog(progressDialog);
                // A non-null exception means the request itself failed. Otherwise the call object
                // may still carry an error message returned by the server.
                if (e == null) {

                    if (followUnFollowApiCall.getError() != null) {
                        System.out.print("error code " + followUnFollowApiCall.getError());

                        // The empty Runnable means nothing happens after the alert is dismissed.
                        DialogUtils.showAlert(context, followUnFollowApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    } else {
                        // The new state comes from the server's status rather than from flipping
                        // the old flag, so the row shows what the server reports.
                        if (followUnFollowApiCall.getStatus())
                            categoryModelArrayList.get(adapterPosition).setSelected(true);
                        else
                            categoryModelArrayList.get(adapterPosition).setSelected(false);
                        categoryModelArrayList.get(adapterPosition).setNoOfUsers(followUnFollowApiCall.getNumberOfFollowers());
                        // The whole list is redrawn, not just the changed row.
                        notifyDataSetChanged();
                        if (listener != null) {
                            listener.onFollow();
                        }
                    }


                } else {
                    Utils.handleError(e, context, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    e.printStackTrace();
                }
            }
        }, false);
    }

    public interface OnFollowListener {
        void onFollow();
    }
}
