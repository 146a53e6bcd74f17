package com.zenvolin.ninja.interfaces;

/**
 * Told when the user chooses to edit the order from the order dialog.
 */
public interface OnOrderEditListener {
    void onEditClick();
}
