/*
 * Nested interfaces group shared constants; interface fields are implicitly public, static and
 * final.
 */
package com.zenvolin.util;

public interface Template {

    interface Code {


    }

    interface Query {
        String KEY_FILES = "files";

    }

    interface VolleyRetryPolicy{
         int SOCKET_TIMEOUT = 100 * 1000;
         int RETRIES = 0;


    }
}
