/*
 * Removal callback identified only by an integer position, shaped like MemberRemoveListener.
 */
package com.zenvolin.interfaces;

public interface OnRemoveListener {
    void onRemove(int position);
}
