/*
 * Shows six starred-message rows in alternating layouts for own and other messages, and binding
 * fills in nothing. getItemViewType picks the layout by position, and onCreateViewHolder inflates
 * the matching holder. A fromType of 1 hides the star icon in both holder types, applied once when
 * each holder is built.
 */
package com.zenvolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.model.ChatMessageModel;

import java.util.ArrayList;

public class StarredMessagesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Read only in the holder constructors; no method here changes it after construction, so every
     * holder sees the same value.
     */
    private int fromType;
    private ArrayList<ChatMessageModel> starredMessageList;

    public StarredMessagesRecyclerAdapter(Context context, int fromType) {
        this.context = context;
        this.fromType = fromType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 0 and 1 are the only values getItemViewType returns for the six positions, so one
        // of these branches always runs.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_starred_own_message, parent, false);
            return new StarredOwnMessagesViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_starred_other_message, parent, false);
            return new StarredOtherMessagesViewHolder(view);
        }
        return null;
    }

    // Even rows use the own-message layout, odd rows the other-message layout
    @Override
    public int getItemViewType(int position) {
        // Position 3, for example, falls into the second branch, returns 1 and gets the
        // other-message layout.
        if (position == 0 || position == 2 || position == 4) {
            return 0;
        } else if (position == 1 || position == 3 || position == 5) {
            return 1;
        } else return super.getItemViewType(position);

    }

    @Override
    public int getItemCount() {
        // A fixed count, so only positions 0 to 5 are ever laid out and the super fallback is not
        // reached.
        return 6;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    class StarredOwnMessagesViewHolder extends RecyclerView.ViewHolder {
        private ImageView starredStarImage;

        public StarredOwnMessagesViewHolder(@NonNull View itemView) {
            super(itemView);

            starredStarImage = itemView.findViewById(R.id.starred_chat_star_image);

            // Done in the constructor rather than on bind, which works only because fromType does
            // not change while holders are recycled.
            if (fromType == 1) {
                starredStarImage.setVisibility(View.GONE);
            }
        }
    }


    class StarredOtherMessagesViewHolder extends RecyclerView.ViewHolder {
        private ImageView starredStarImage;

        public StarredOtherMessagesViewHolder(@NonNull View itemView) {
            super(itemView);

            starredStarImage = itemView.findViewById(R.id.starred_chat_star_image);

            if (fromType == 1) {
                starredStarImage.setVisibility(View.GONE);
            }
        }
    }

}
