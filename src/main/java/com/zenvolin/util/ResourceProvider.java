/*
 * Static holder for a Context, null until some caller assigns it.
 */
package com.zenvolin.util;

import android.content.Context;

public class ResourceProvider {

    public static Context application;
}
