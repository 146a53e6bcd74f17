package com.zenvolin.ninjaservice.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for data-binding lists. Subclasses supply the item object and a layout id, and this class
 * inflates the row and binds it.
 */
public abstract class MyBaseAdapter extends RecyclerView.Adapter<MyViewHolder> {

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int layoutId) {
        // attachToParent is false because the RecyclerView adds the row itself.
        ViewDataBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), layoutId, viewGroup, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int pos) {
        holder.bind(getObjForPosition(pos));
    }

    @Override
    public int getItemViewType(int pos) {
        return getLayoutIdForPosition(pos);
    }

    /**
     * Returns the object at a position in the list.
     *
     * @param pos Position of the object we're interested in.
     * @return The Object at the position specified.
     */
    protected abstract Object getObjForPosition(int pos);


    /**
     * Get the id of the layout resource for the item at position.
     *
     * @return res id of the layout.
     * @param pos Position of the object we're interested in.
     */
    protected abstract int getLayoutIdForPosition(int pos);
}
