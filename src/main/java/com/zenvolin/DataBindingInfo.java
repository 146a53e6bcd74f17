/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenvolin;

public class DataBindingInfo {
}
