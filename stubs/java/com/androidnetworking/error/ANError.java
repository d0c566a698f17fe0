/*
 * Stand-in for the Fast Android Networking library's error (not served by any registry): its
 * message holds the HTTP status (0 when no answer came) and the body the server sent with it.
 */
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(int errorCode, String errorBody, Throwable cause) {
        super("errorCode " + errorCode + ": " + errorBody, cause);
    }
}
