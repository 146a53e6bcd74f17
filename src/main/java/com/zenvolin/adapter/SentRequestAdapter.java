/*
 * Lists outgoing meeting requests, each with a partly bold sentence naming the recipient and a
 * profile picture. Tapping cancel opens a confirm dialog, and YES calls cancelMeeting. That sends
 * a CancelMeetingRequestApiCall through HttpRequestHandler with a progress dialog shown. On
 * success the server's message is toasted and cancelListener gets the row position. The adapter
 * never removes rows itself; the listener must update the list and notify. Transport failures go
 * to Utils.handleError, and API-level errors appear in an alert.
 */
package com.zenvolin.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.interfaces.OnCancelRequest;
import com.zenvolin.model.MeetingInfoModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.CancelMeetingRequestApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class SentRequestAdapter extends RecyclerView.Adapter<SentRequestAdapter.ViewHolder> {
    private Context context;
    private ArrayList<MeetingInfoModel> meetingList;
    /**
     * The current user's id, sent as the first id of each cancel call alongside the meeting's own
     * user id.
     */
    private String userId;
    private OnCancelRequest cancelListener;

    public SentRequestAdapter(Context context, String userId,
                              ArrayList<MeetingInfoModel> meetingList,
                              OnCancelRequest cancelListener) {
        this.context = context;
        this.userId = userId;
        this.meetingList = meetingList;
        this.cancelListener = cancelListener;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_sent_request, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // An isInContact of "1" shows the stored name; any other value shows the mobile number.
        if (meetingList.get(position).getIsInContact().equals("1"))
            setSpannable(meetingList.get(position).getName(), holder);
        else setSpannable(meetingList.get(position).getMobileNumber(), holder);

        ImageLoaderUtils.loadProfileImage(meetingList.get(position).getProfilePic(), holder.ivProfilePic);
    }

    private void setSpannable(String name, ViewHolder holder) {
        // The styled prefix; fullString begins with exactly the same text, so the prefix is found
        // at its start.
        String requestTo = context.getString(R.string.str_request_to) + " " + name;
        String fullString = context.getString(R.string.str_request_to) + " " + name + " " + context.getString(R.string.request_has_been_sent);
        Spannable spannable = new SpannableString(fullString);

        // updateDrawState is overridden without calling super, so the default link colour and
        // underline are not drawn; the ForegroundColorSpan below sets the colour instead.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Because fullString starts with requestTo, this is always 0. If prefix plus name is 14
        // characters, the spans cover indices 0 to 14, and the trailing sent text stays plain.
        int startingIndex = fullString.indexOf(requestTo);
        int endingIndex = startingIndex + requestTo.length();
        spannable.setSpan(new StyleSpan(Typeface.BOLD), startingIndex, endingIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.BLACK), startingIndex, endingIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(clickableSpan, startingIndex, endingIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.tvName.setText(spannable);
    }

    @Override
    public int getItemCount() {
        return meetingList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final ImageView ivProfilePic;
        private final TextView tvCancel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tv_name);
            ivProfilePic = itemView.findViewById(R.id.sent_meeting_user_image);
            tvCancel = itemView.findViewById(R.id.tv_cancel_meeting);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // YES runs the cancel call; the CANCEL runnable is empty, so dismissing
                    // changes nothing.
                    DialogUtils.showCustomAlert(context, "Cancel Request", " Are you sure want to cancel Request?",
                            "YES", "CANCEL", new Runnable() {
                                @Override
                                public void run() {
                                    // The position and ids are read when YES is pressed, not when
                                    // cancel was tapped, so they follow the row's current place in
                                    // the list.
                                    cancelMeeting(getAdapterPosition(), meetingList.get(getAdapterPosition()).getMeetingId(),
                                            meetingList.get(getAdapterPosition()).getUserId());
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {

                                }
                            }, true);
                }
            });
        }
    }

    /**
     * The position is captured here and later handed to the listener. If the list changes while
     * the request is in flight, it may point at a different row.
     */
    private void cancelMeeting(int position, String meetingId, String toUserId) {
        CancelMeetingRequestApiCall meetingCancelRvApiCall = new CancelMeetingRequestApiCall(context, userId, meetingId, toUserId);
        // Shown before the request and hidden first in onComplete, so every outcome closes it.
        ProgressDialog progressDialog = DialogUtils.getProgressDialog(context);
        progressDialog.show();

        HttpRequestHandler.getInstance(context).executeRequest(meetingCancelRvApiCall,
                new ApiCall.OnApiCallCompleteListener() {
                    @Override
                    public void onComplete(Exception error) {
                        DialogUtils.hideProgressDialog(progressDialog);
                        // Errors come in two layers. A non-null error is a transport or parsing
                        // failure, while getError is an error the server reported in a completed
                        // response.
                        if (error == null) {

                            if (meetingCancelRvApiCall.getError() != null) {
                                System.out.print("error code " + meetingCancelRvApiCall.getError());
                                DialogUtils.showAlert(context,
                                        meetingCancelRvApiCall.getError(), new Runnable() {
                                            @Override
                                            public void run() {

                                            }
                                        });
                            } else {
                                // The server's response text is shown to the user as is.
                                String msg = meetingCancelRvApiCall.getValues();

                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                // The adapter leaves removal to the listener, passing the captured
                                // position with the fixed code 2.
                                cancelListener.cancelPosition(position, 2);
                            }
                        } else {
                            // The no-op runnable means nothing follows the error dialog; the trace
                            // is then printed for debugging.
                            Utils.handleError(error, context, new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                            error.printStackTrace();
                        }
                    }
                }, false);
    }
}
