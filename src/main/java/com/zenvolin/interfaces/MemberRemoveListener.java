/*
 * Callback reporting a removal by the integer position of the member.
 */
package com.zenvolin.interfaces;

public interface MemberRemoveListener {
    public void onRemove(int position);
}
