/*
 * Stand-in for the OpenTok Android SDK's Connection (not served by any registry here): one
 * client's connection to a session.
 */
package com.opentok.android;

public class Connection {

    Connection() {
    }
}
