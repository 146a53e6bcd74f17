/*
 * Binds leaderboard entries to RecyclerView rows, each showing a name, an HTML description, an
 * amount cut to its whole part, and an image. The int given at construction picks the mode: with
 * 0, rows load each user's profile image and the description view is hidden. With any other value,
 * rows show the description and a fixed logo. Only the first row shows the badge image. The list
 * is held by reference, not copied, so the caller owns it and must notify the adapter after
 * changing it.
 */
package com.zenvolin.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.model.WhamLeaderBoardUserModel;
import com.zenvolin.util.ImageLoaderUtils;

import java.util.ArrayList;

public class LeaderTopperAdapter extends RecyclerView.Adapter<LeaderTopperAdapter.LeaderBoardViewHolder> {
    private Context context;
    /**
     * Display mode: 0 means per-user profile images with the description hidden; any other value
     * shows the description and the app logo.
     */
    private int type;

    private ArrayList<WhamLeaderBoardUserModel> whamUserList;

    public LeaderTopperAdapter(Context context, ArrayList<WhamLeaderBoardUserModel> list, int type) {
        this.context = context;
        this.whamUserList = list;
        this.type = type;
    }

    @NonNull
    @Override
    public LeaderBoardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_leaderboard_member, parent, false);
        return new LeaderBoardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeaderBoardViewHolder holder, int position) {
        // Both branches are needed because holders are recycled: a holder first bound at position
        // 0 would otherwise keep its badge visible further down the list.
        if(position==0){
            holder.leaderBoardBatch.setVisibility(View.VISIBLE);
        }else{
            holder.leaderBoardBatch.setVisibility(View.GONE);
        }
        holder.txtPersonName.setText(whamUserList.get(position).getUserName());
        Spanned html_string = null;
        // Html.fromHtml with a flags argument exists from API 24 on; older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            html_string = Html.fromHtml(whamUserList.get(position).getDescription(), Html.FROM_HTML_MODE_LEGACY); // for 24 api and more
        } else {
            html_string = Html.fromHtml(whamUserList.get(position).getDescription());// or for older api
        }
        // Falls back to empty text when conversion gave nothing or setting the text threw, so a
        // recycled row never keeps the previous row's description.
        if (html_string != null) {
            try {
                holder.groupDesc.setText(html_string);
            } catch (Exception e) {
                e.printStackTrace();
                holder.groupDesc.setText("");
            }
        } else {
            holder.groupDesc.setText("");
        }
        // Keeps the part before the first dot, so "1250.75" becomes "1250" and "1250" stays as is;
        // a null amount would throw here.
        String formattedAmount = whamUserList.get(position).getAmount().split("\\.")[0];
        holder.txtTravelCount.setText(context.getString(R.string.str_rs)+" "+formattedAmount);

        // In mode 0 each user's picture goes through the shared image loader; every other mode
        // shows the same fixed drawable.
        if (type == 0)
            ImageLoaderUtils.loadProfileImage(whamUserList.get(position).getUserImage(), holder.imgPerson);
        else holder.imgPerson.setImageDrawable(context.getResources().getDrawable(R.drawable.discover_wham_logo));
    }

    @Override
    public int getItemCount() {
        return whamUserList.size();
    }

    class LeaderBoardViewHolder extends RecyclerView.ViewHolder {
        private TextView txtPersonName, txtTravelCount, groupDesc;
        private ImageView imgPerson,leaderBoardBatch;

        public LeaderBoardViewHolder(@NonNull View itemView) {
            super(itemView);
            imgPerson = itemView.findViewById(R.id.toper_image);
            txtPersonName = itemView.findViewById(R.id.contact_name);
            txtTravelCount = itemView.findViewById(R.id.tv_travel_count);
            leaderBoardBatch=itemView.findViewById(R.id.img_leader_board_batch);
            groupDesc=itemView.findViewById(R.id.group_desc);

            // Reads the enclosing adapter's type, which needs an inner class; in mode 0 the
            // description stays hidden for the holder's whole life.
            if(type==0)groupDesc.setVisibility(View.GONE);
        }
    }
}
