/*
 * Stand-in for the Fast Android Networking library's request priority (not served by any
 * registry); only the value that the app passes.
 */
package com.androidnetworking.common;

public enum Priority {
    MEDIUM
}
