package com.zenvolin.ninjaservice.adapter;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.BR;

/**
 * Row holder of MyBaseAdapter: keeps the row's binding and puts the row's item into it.
 */
public class MyViewHolder extends RecyclerView.ViewHolder {

    private final ViewDataBinding binding;

    public MyViewHolder(@NonNull ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Sets obj as the row's "obj" variable and applies it at once, so the row shows its item
     * before RecyclerView measures it.
     */
    public void bind(Object obj) {
        binding.setVariable(BR.obj, obj);
        binding.executePendingBindings();
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
