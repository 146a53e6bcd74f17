/*
 * Single-method callback that hands back one string result, the encrypted parameter.
 */
package com.zenvolin.interfaces;

public interface AesInterface {
    void onResult(String encrypted);
}
