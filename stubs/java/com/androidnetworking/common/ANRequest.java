/*
 * Stand-in for the Fast Android Networking library's request (not served by any registry). A
 * real url-encoded form POST runs off the main thread; its JSON reply, or an ANError, is handed
 * to the listener on the main thread.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class ANRequest {
    private final String url;
    private final Map<String, String> body;

    private ANRequest(PostRequestBuilder builder) {
        this.url = builder.url;
        this.body = builder.body;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        // Each request gets a new thread of its own in this stub, where the library runs requests
        // on its own executor.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code = 0;
                String text = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(encode(body).getBytes(StandardCharsets.UTF_8));
                    }
                    code = connection.getResponseCode();
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    text = in == null ? "" : read(in);
                    if (code >= 400) {
                        throw new IllegalStateException("HTTP " + code);
                    }
                    final JSONObject response = new JSONObject(text);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(response);
                        }
                    });
                } catch (Exception e) {
                    final ANError error = new ANError(code, text, e);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(error);
                        }
                    });
                }
            }
        }).start();
    }

    private static String encode(Map<String, String> body) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> field : body.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(field.getValue() == null ? "" : field.getValue(), "UTF-8"));
        }
        return form.toString();
    }

    private static String read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    public static class PostRequestBuilder {
        private final String url;
        private final Map<String, String> body = new LinkedHashMap<>();

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addUrlEncodeFormBodyParameter(Map<String, String> fields) {
            body.putAll(fields);
            return this;
        }

        /**
         * The priority is ignored in this stub, unlike the library, which uses it to order
         * requests waiting for its executor.
         */
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
