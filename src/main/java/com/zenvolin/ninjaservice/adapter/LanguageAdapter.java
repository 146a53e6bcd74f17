/*
 * Displays CityModel entries as language rows with a checkbox, and writes each check or uncheck
 * back into the list passed to the constructor. The caller can then read the chosen languages from
 * each item's selected flag.
 */
package com.zenvolin.ninjaservice.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.zenvolin.R;
import com.zenvolin.ninja.models.CityModel;

import java.util.ArrayList;

public class LanguageAdapter extends MyBaseAdapter {

    private ArrayList<CityModel> languageList;

    public LanguageAdapter(ArrayList<CityModel> languageList) {
        this.languageList = languageList;
    }

    @Override
    protected Object getObjForPosition(int pos) {
        return languageList.get(pos);
    }

    @Override
    public int getItemCount() {
        return languageList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The item is bound before the listener is attached. The listener is set again on every
        // bind, so a reused row's checkbox updates the item at the position of its latest bind,
        // here languageList.get(position).
        holder.bind(getObjForPosition(position));
        CheckBox checkBox = holder.getBinding().getRoot().findViewById(R.id.cb_language);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                languageList.get(position).setSelected(isChecked);
            }
        });
    }

    @Override
    protected int getLayoutIdForPosition(int pos) {
        return R.layout.row_language;
    }
}
