/*
 * Shows the comments on a news item, each with the author's name, text and avatar, plus a report
 * icon. The icon is red when the comment is reported and gray otherwise, and it is hidden on the
 * signed-in user's own comments. Tapping the avatar opens ImageViewActivity with the picture.
 * Tapping the icon asks for confirmation, labelled "report" or "unreport" from the current flag.
 * It then calls ReportUnReportCommentApiCall, and the returned status sets both the icon and the
 * model's flag, so later binds draw the same state.
 */
package com.zenvolin.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.ImageViewActivity;
import com.zenvolin.model.CommentModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.ReportUnReportCommentApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class CommentRecyclerAdapter extends RecyclerView.Adapter<CommentRecyclerAdapter.CommentViewHolder> {

    private ArrayList<CommentModel> commentList;
    private Context context;
    private String userId;
    private String newsType;

    public CommentRecyclerAdapter(Context context, ArrayList<CommentModel> commentsList, String newsType) {
        this.context = context;
        this.commentList = commentsList;
        // Read once from shared preferences; it decides whose comments hide the report icon and is
        // sent as the reporting user.
        userId = SharedPreference.getStringPreference(context, "userId");
        this.newsType = newsType;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.comment_single_row, parent, false);

        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, final int position) {

        holder.userName.setText(commentList.get(position).getName());
        holder.commentText.setText(commentList.get(position).getComment());
        // Failures while loading the avatar are caught and printed, so binding the rest of the row
        // still completes.
        try {
            ImageLoaderUtils.loadProfileImage(commentList.get(position).getProfilePic(),holder.userProfile);
        }catch (Exception e){
            e.printStackTrace();
        }
        if (commentList.get(position).getIsReported().equals("1")){
            holder.reportImage.setImageResource(R.drawable.report_red);
        }else{
            holder.reportImage.setImageResource(R.drawable.report_gray);
        }

        // Visibility is set on both branches, so a recycled view from another user's comment is
        // shown or hidden correctly.
        if(commentList.get(position).getUserId().equals(userId)){
            holder.reportImage.setVisibility(View.GONE);
        }else {
            holder.reportImage.setVisibility(View.VISIBLE);

        }
    }


    @Override
    public int getItemCount() {
        return commentList.size();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {

        ImageView userProfile;
        TextView userName;
        TextView commentText;
        ImageView reportImage;

        public CommentViewHolder(View view) {
            super(view);

            userProfile = view.findViewById(R.id.comment_user_profile);
            userName = view.findViewById(R.id.comment_user_name_text);
            commentText = view.findViewById(R.id.comment_text);
            reportImage = view.findViewById(R.id.report_image);
            userProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImageViewActivity.class);
                    // String concatenation always yields a String for the extra, even when the
                    // picture getter returns null.
                    intent.putExtra("ImageUrl",""+commentList.get(getAdapterPosition()).getProfilePic());
                    intent.putExtra("Title",commentList.get(getAdapterPosition()).getName());
                    intent.putExtra("type","profilePic");

                    context.startActivity(intent);
                    // Hides the soft keyboard once the image screen is started.
                    Utils.hideSoftKeyboard(context);
                }
            });
            reportImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The label toggles with the flag: "1" gives "unreport", and any other value
                    // gives "report". The label is used in the question and on the confirm button.
                    String reportStatus = commentList.get(getAdapterPosition()).getIsReported().equals("1") ? "unreport" : "report";
                    DialogUtils.showCustomAlert(context, "Alert", " Are you sure want to "+reportStatus + " this comment?", reportStatus, "CANCEL", new Runnable() {
                        @Override
                        public void run() {
                            // Comments on an official-account item are sent with type "2" and all
                            // others with "1". The name match ignores case.
                            if(newsType.equalsIgnoreCase(context.getString(R.string.official_account))) {
                                reportApiCall(commentList.get(getAdapterPosition()).getCommentId(),"2",getAdapterPosition());
                            }else {
                                reportApiCall(commentList.get(getAdapterPosition()).getCommentId(),"1",getAdapterPosition());

                            }

                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, true);

                 }
            });
        }

        /**
         * The newsType parameter carries the "1" or "2" type code and hides the field of the same
         * name inside this method. The position is captured at confirmation time.
         */
        private void reportApiCall(String commentId,String newsType,int position){

                ReportUnReportCommentApiCall reportCommentApiCall = new ReportUnReportCommentApiCall(context, userId, commentId,newsType);
                final ProgressDialog progressDialog = DialogUtils.getProgressDialog(context);
                progressDialog.show();
                HttpRequestHandler.getInstance(context).executeRequest(reportCommentApiCall, new ApiCall.OnApiCallCompleteListener() {
                    @Override
                    public void onComplete(Exception e) {
                        DialogUtils.hideProgressDialog(progressDialog);
                        if (e == null) {
                            if (reportCommentApiCall.getError() != null) {
                                System.out.print("error code " + reportCommentApiCall.getError());
                                DialogUtils.showAlert(context, reportCommentApiCall.getError(), new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            } else {
                                // A true status means the comment is now reported. The icon is
                                // updated directly and the model flag is set, without notifying
                                // the adapter.
                                if (reportCommentApiCall.getStatus()){
                                    reportImage.setImageResource(R.drawable.report_red);
                                    commentList.get(position).setIsReported("1");
                                }else{
                                    reportImage.setImageResource(R.drawable.report_gray);
                                    commentList.get(position).setIsReported("0");
                                }
                            }
                        } else {
                            // Request exceptions go to Utils.handleError; the icon and the model
                            // flag stay as they were.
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
    }
}
