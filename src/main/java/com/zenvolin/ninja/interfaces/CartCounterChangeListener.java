package com.zenvolin.ninja.interfaces;

/**
 * Told when the number of lines in the cart changes, so the screen can update its cart badge.
 */
public interface CartCounterChangeListener {
    void onCartItemTextChanged(int cartCount);
}
