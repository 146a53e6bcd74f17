/*
 * Adds a fixed gap under every RecyclerView item by setting only the bottom offset, so the last
 * item also gets space below it and the first item gets none above.
 */
package com.zenvolin.ninjaservice.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decorator for adding extra space between all the items in the list.
 */
public class VerticalItemDecorator extends RecyclerView.ItemDecoration {

    private final int verticalSpaceHeight;

    public VerticalItemDecorator(final float verticalSpaceHeight) {
        // The float is truncated to whole pixels, so 12.9 becomes 12.
        this.verticalSpaceHeight = (int) verticalSpaceHeight;
    }

    @Override
    public void getItemOffsets(@NonNull final Rect outRect,
                               @NonNull final View view,
                               @NonNull final RecyclerView parent,
                               @NonNull final RecyclerView.State state) {
        outRect.bottom = verticalSpaceHeight;
    }
}
