/*
 * Shows the names of CityModel entries as chips inflated from row_lang_chip. Unlike
 * LanguageAdapter, it has no checkbox and never changes its list. It only displays the entries it
 * is given.
 */
package com.zenvolin.ninjaservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.ninja.models.CityModel;

import java.util.ArrayList;

public class SelectedLaguageAdapter extends RecyclerView.Adapter<SelectedLaguageAdapter.LangViewHolder> {

    private Context context;
    private ArrayList<CityModel> langList;

    public SelectedLaguageAdapter(Context context, ArrayList<CityModel> langList) {
        this.context = context;
        this.langList = langList;
    }

    @NonNull
    @Override
    public LangViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_lang_chip, parent, false);
        return new LangViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LangViewHolder holder, int position) {
        // Only the name is read from each CityModel, and any selected flag on the item has no
        // effect on this row.
        holder.tvName.setText(langList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return langList.size();
    }

    /**
     * Finds tv_name once when the chip view is created. Every later bind of that view reuses the
     * cached reference.
     */
    class LangViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;

        public LangViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
