/*
 * Refresh callback that passes a single integer type to the implementer.
 */
package com.zenvolin.interfaces;

public interface FragmentRefreshListener {
    public void onRefresh(int type);
}
