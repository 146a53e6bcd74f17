/*
 * Cancel callback addressed by a group position and child position pair.
 */
package com.zenvolin.interfaces;

public interface OnCancelRequest {
    void cancelPosition(int groupPosition,int childPosition);
}
