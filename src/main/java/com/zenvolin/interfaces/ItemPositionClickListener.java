/*
 * Item click callback passing both the clicked View and its integer position.
 */
package com.zenvolin.interfaces;

import android.view.View;

public interface ItemPositionClickListener {
    void onItemClick(View v,int pos);
}
