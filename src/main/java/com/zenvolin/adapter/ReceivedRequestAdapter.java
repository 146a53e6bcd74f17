/*
 * Lists received meeting requests. Each row shows the sender in bold black ahead of a want-to-meet
 * message, the meeting location, and the distance from the device's stored location. Accepting
 * sends status "1" at once, while rejecting asks for confirmation and then sends "2"; both go
 * through acceptMeetingRequestApiCall. When the server answers "accepted" or "rejected", the row
 * position goes to the OnCancelRequest listener. This class never changes meetingList itself, so
 * removing the row is left to that listener.
 */
package com.zenvolin.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.interfaces.OnCancelRequest;
import com.zenvolin.model.MeetingInfoModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.AcceptOrRejectMeetingRequestApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class ReceivedRequestAdapter extends RecyclerView.Adapter<ReceivedRequestAdapter.ViewHolder> {

    private Context context;
    /**
     * Supplied by the caller and sent with every accept or reject request.
     */
    private String userId;
    private ArrayList<MeetingInfoModel> meetingList;
    /**
     * Called without a null check when the server reports accepted or rejected, so it must be
     * supplied.
     */
    private OnCancelRequest cancelListener;


    public ReceivedRequestAdapter(Context context, String userId, ArrayList<MeetingInfoModel> meetingList, OnCancelRequest cancelListener) {
        this.context = context;
        this.userId = userId;
        this.meetingList = meetingList;
        this.cancelListener = cancelListener;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_received_request, parent, false);
        return new ReceivedRequestAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String CombinedWord = "";

        // Contacts appear by name, others by mobile number. The trailing space separates the
        // sender from the message that follows.
        if (meetingList.get(position).getIsInContact().equals("1"))
            CombinedWord = meetingList.get(position).getName() + " ";
        else
            CombinedWord = meetingList.get(position).getMobileNumber() + " ";

        Log.d("Name Mobile", CombinedWord);

        String fullText = CombinedWord + context.getString(R.string.str_want_to_meet_you);

        Spannable spannableString = new SpannableString(fullText);

        // fullText begins with CombinedWord, so this index is always 0. For a CombinedWord of "Sam
        // " the styled range is 0 to 4, which covers the name and its trailing space.
        int startIndexOfLink = fullText.indexOf(CombinedWord);

        int endIndex = CombinedWord.length() + startIndexOfLink;

        // The span has an empty click handler and only serves to style the name, with underlining
        // turned off.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {}
            @Override
            public void updateDrawState(TextPaint ds) {
                // keep the name without underline
                ds.setUnderlineText(false);
            }
        };
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the range does not pick
        // up the style.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndexOfLink, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), startIndexOfLink, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan, startIndexOfLink, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvName.setText(spannableString);
        // Because of the string concatenation, a null location shows as the text "null" rather
        // than throwing.
        holder.tvAddress.setText("" + meetingList.get(position).getLocation());

        ImageLoaderUtils.loadProfileImage(meetingList.get(position).getProfilePic(), holder.imageView);


        // These 0,0 defaults are used when a stored coordinate is empty. The parses run in turn,
        // so a valid latitude followed by an unparseable longitude keeps the parsed latitude and a
        // longitude of 0.
        Double userLatitude = Double.valueOf(0);
        Double userLongitude = Double.valueOf(0);

        try {
            if (!Utils.getLatitude(context).isEmpty()) {
                userLatitude = Double.parseDouble(Utils.getLatitude(context));
            }
            if (!Utils.getLongitude(context).isEmpty()) {
                userLongitude = Double.parseDouble(Utils.getLongitude(context));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.tvDistance.setText(Utils.getDistanceBetweenTwoLatLang(context, userLatitude, userLongitude, meetingList.get(position).getLatitude(), meetingList.get(position).getLongitude()));

    }

    @Override
    public int getItemCount() {
        return meetingList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView tvName;
        TextView tvAddress;
        TextView tvDistance;
        TextView acceptMeetingText;
        TextView rejectMeetingText;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.received_meeting_user_image);
            tvName = itemView.findViewById(R.id.tv_name);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvDistance = itemView.findViewById(R.id.tv_distance);
            acceptMeetingText = itemView.findViewById(R.id.tv_accept_meeting_request);
            rejectMeetingText = itemView.findViewById(R.id.tv_reject_meeting_request);
            // Accepting needs no confirmation and sends status "1" for the row tapped.
            acceptMeetingText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    acceptMeetingRequestApiCall(meetingList.get(getAdapterPosition()).getMeetingId(), "1", getAdapterPosition());
                }
            });
            rejectMeetingText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // YES sends status "2" for the row tapped; CANCEL runs an empty Runnable.
                    DialogUtils.showCustomAlert(context, "Reject Request", " Are you sure want to reject Request?", "YES", "CANCEL", new Runnable() {
                        @Override
                        public void run() {
                            //call api to reject Meeting
                            acceptMeetingRequestApiCall(meetingList.get(getAdapterPosition()).getMeetingId(), "2", getAdapterPosition());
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
     * The status is "1" to accept or "2" to reject. The position is the row index read when the
     * user tapped or confirmed, and it is handed to cancelListener once the server settles the
     * request.
     */
    private void acceptMeetingRequestApiCall(String meetingId, String status, final int position) {

        final AcceptOrRejectMeetingRequestApiCall meetingRequestRvApiCall = new AcceptOrRejectMeetingRequestApiCall(context, userId, meetingId, status);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(context);
        progressDialog.show();
        HttpRequestHandler.getInstance(context).executeRequest(meetingRequestRvApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                // The progress dialog is dismissed before any result or error is handled.
                DialogUtils.hideProgressDialog(progressDialog);

                if (e == null) {

                    // Even without an exception, the server may return an error message, which is
                    // shown instead of processing a result.
                    if (meetingRequestRvApiCall.getError() != null) {
                        System.out.print("error code " + meetingRequestRvApiCall.getError());

                        DialogUtils.showAlert(context, meetingRequestRvApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } else {

                        String status = meetingRequestRvApiCall.getValues();

                        // Only these two exact replies hand the row to the listener. Any other
                        // reply is shown in the toast and the row is left in place.
                        if (status.equals("rejected")||status.equals("accepted"))
                        {

                            cancelListener.cancelPosition(position,1);

                        }
                        // The raw status string from the server is shown to the user.
                        Toast.makeText(context,status,Toast.LENGTH_SHORT).show();
                        Log.d("Status",status);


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


}
