/*
 * Item click callback that passes only the clicked View, no position.
 */
package com.zenvolin.interfaces;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view);
}
