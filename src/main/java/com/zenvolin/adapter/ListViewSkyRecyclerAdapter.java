/*
 * Shows nearby users from a radar list with picture, name and distance, and gives each row call
 * and chat buttons. Binding loads the picture through Picasso, or a default drawable when the URL
 * is empty, and converts the distance from meters to kilometers. Click listeners are set once per
 * holder and read the adapter position at click time, so they still point at the right user after
 * recycling. A call needs the network check to pass and the user to be unblocked, and starts
 * VoiceCallingActivity. Chat starts ChatActivity with the user's id, picture, name and block flag.
 */
package com.zenvolin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.ChatActivity;
import com.zenvolin.activity.VoiceCallingActivity;
import com.zenvolin.model.RadarLocationModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.Utils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ListViewSkyRecyclerAdapter extends RecyclerView.Adapter<ListViewSkyRecyclerAdapter.ListViewSkyViewHolder> {

    private Context context;
    private ArrayList<RadarLocationModel> usersList;

    public ListViewSkyRecyclerAdapter(Context context, ArrayList<RadarLocationModel> usersList) {

        this.context = context;
        this.usersList = usersList;
    }

    @NonNull
    @Override
    public ListViewSkyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_list_view_sky_eye, parent, false);
        return new ListViewSkyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewSkyViewHolder holder, int position) {
        // Any exception while binding, such as from a null picture URL, is printed, and the row is
        // left partly bound.
        try {
            if(!usersList.get(position).getProfilePic().isEmpty()){
                // NO_CACHE on both policies makes Picasso fetch the picture afresh on each bind,
                // so a changed photo at the same URL shows up; the placeholder covers the load
                // time.
                Picasso.get().load(usersList.get(position).getProfilePic()).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.my_profile).into(holder.profileImage);
            }else{
                holder.profileImage.setImageResource(R.drawable.my_profile);
            }

            holder.nameText.setText(usersList.get(position).getName());

            // distance is in meters, shown in kilometers
            double distance = usersList.get(position).getDistance() / 1000.0F;
            // Worked example: 1234 meters gives 1.234, printed with one decimal as "1.2 KM" after
            // a bullet; String.format uses the default locale, so the decimal mark may be a comma.
            holder.distanceTText.setText("\u2022 " + String.format("%.1f", distance) + " KM");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return usersList.size();
    }

    class ListViewSkyViewHolder extends RecyclerView.ViewHolder {
        ImageView profileImage, callImage,chatImage;
        TextView nameText, distanceTText;

        public ListViewSkyViewHolder(@NonNull View itemView) {
            super(itemView);

            profileImage = itemView.findViewById(R.id.list_user_profile_image);
            callImage = itemView.findViewById(R.id.list_user_call_image);
            chatImage = itemView.findViewById(R.id.list_user_chat_image);
            nameText = itemView.findViewById(R.id.list_user_name);
            distanceTText = itemView.findViewById(R.id.list_user_distance);

            // Listeners are attached here once per holder rather than in onBindViewHolder, so they
            // look up the row with getAdapterPosition when clicked instead of capturing a
            // position.
            callImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a connection, an alert is shown and the call screen is not opened.
                    if (Utils.isNetworkAvailable(context)) {
                        openCallingScreen(getAdapterPosition());
                    } else {
                        DialogUtils.showAlert(context, context.getString(R.string.alert_no_network));
                    }
                }
            });


            chatImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The chat type comes from Constants and the group id is the literal "0", with
                    // the row's user as target.
                    Intent intent1 = new Intent(context, ChatActivity.class);
                    intent1.putExtra("type", Constants.fromContactsChat);
                    intent1.putExtra("targetGroupId",  "0");
                    intent1.putExtra("targetUserId", usersList.get(getAdapterPosition()).getUserId());
                    intent1.putExtra("profilePic", usersList.get(getAdapterPosition()).getProfilePic());
                    intent1.putExtra("isBlock", usersList.get(getAdapterPosition()).getBlock());
                    intent1.putExtra("name", usersList.get(getAdapterPosition()).getName());
                    context.startActivity(intent1);
                }
            });

        }

        private void openCallingScreen(int position) {
            // A blocked user gets an alert instead of the call screen.
            if (usersList.get(position).getBlock()) {

                DialogUtils.showAlert(context, "User is bloked");
            } else {
                // VoiceCallingActivity.getInstance builds the Intent from the name, picture and
                // user id plus the literal arguments true and "0".
                context.startActivity(VoiceCallingActivity.
                        getInstance(context,
                                usersList.get(position).getName(),
                                usersList.get(getAdapterPosition()).getProfilePic(),
                                true,
                                usersList.get(getAdapterPosition()).getUserId(),"0"));
            }
        }
    }
}
