/*
 * Lists place suggestions by their description text and reports a tapped row's adapter position to
 * the hosting RVSelectMemberActivity through updateTextOnPlacesClick. The context given to the
 * constructor must be that activity, or the cast in the click handler throws ClassCastException.
 * The list is the caller's own instance, read on every bind and count.
 */
package com.zenvolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.RVSelectMemberActivity;
import com.zenvolin.model.AutoCompletePlaceModel;

import java.util.ArrayList;

public class SearchPlacesAdapter extends RecyclerView.Adapter<SearchPlacesAdapter.TagListModel> {
    private ArrayList<AutoCompletePlaceModel> placesData;
    private Context mContext;

    public SearchPlacesAdapter(Context context, ArrayList<AutoCompletePlaceModel> list) {
        placesData = list;
        mContext = context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public TagListModel onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_places, parent, false);
        return new TagListModel(view);
    }

    class TagListModel extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView textView;

        public TagListModel(View view) {
            super(view);
            textView = view.findViewById(R.id.tv_title);
            // The holder itself is the click listener, so each row is wired once when its holder
            // is created, not on every bind.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With a null context the tap is ignored; otherwise the context is cast and the
            // activity resolves the position against its own data.
            if (mContext != null) {
                ((RVSelectMemberActivity) mContext).updateTextOnPlacesClick(getAdapterPosition());
            }
        }
    }

    @Override
    public void onBindViewHolder(TagListModel holder, int position) {
        // Reads the caller's list directly, so a caller that changes it must notify the adapter
        // before the next layout pass.
        holder.textView.setText(placesData.get(position).getDescription());
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return placesData.size();
    }
}
