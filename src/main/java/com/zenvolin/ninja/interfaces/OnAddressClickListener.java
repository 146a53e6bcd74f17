package com.zenvolin.ninja.interfaces;

/**
 * Row actions of an address list (also used by the kin and expertise lists): choosing a row,
 * asking to edit it, or asking to remove the entry with the given id.
 */
public interface OnAddressClickListener {
    void onAddressSelected(int position);

    void onAddressEdit(int position);

    void onAddressRemove(String id);
}
