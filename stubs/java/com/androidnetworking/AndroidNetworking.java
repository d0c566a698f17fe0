/*
 * Stand-in for the Fast Android Networking library (not served by any registry): only post(url),
 * which starts a url-encoded form POST request; see common/ANRequest.
 */
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {
    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}
