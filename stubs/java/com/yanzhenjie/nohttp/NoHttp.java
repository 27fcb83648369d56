// Replacement for NoHttp (com.yanzhenjie.nohttp): real HTTP over HttpURLConnection (no registry serves it).
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.StringRequest;

import org.json.JSONObject;

/**
 * Entry point: keeps the configuration and creates requests and queues.
 */
public final class NoHttp {

    private static InitializationConfig sConfig;

    private NoHttp() {
    }

    public static void initialize(InitializationConfig config) {
        sConfig = config;
    }

    public static InitializationConfig getInitializeConfig() {
        if (sConfig == null) {
            throw new IllegalStateException("NoHttp.initialize() has not been called");
        }
        return sConfig;
    }

    /**
     * The body is parsed as one org.json object; a body that is not one fails the request with
     * JSONException.
     */
    public static Request<JSONObject> createJsonObjectRequest(String url, RequestMethod method) {
        Request<JSONObject> request = new Request<JSONObject>(url, method) {
            @Override
            public JSONObject parseResponse(Headers headers, byte[] body) throws Exception {
                return new JSONObject(StringRequest.parseResponseString(headers, body));
            }
        };
        request.setAccept("application/json");
        return request;
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new StringRequest(url, method);
    }

    public static DownloadRequest createDownloadRequest(String url, RequestMethod method, String fileFolder,
                                                        String fileName, boolean isRange, boolean isDeleteOld) {
        return new DownloadRequest(url, method, fileFolder, fileName, isRange, isDeleteOld);
    }

    /** A queue that runs requests on {@code threadPoolSize} worker threads. */
    public static RequestQueue newRequestQueue(int threadPoolSize) {
        return new RequestQueue(threadPoolSize);
    }

    public static DownloadQueue newDownloadQueue(int threadPoolSize) {
        return new DownloadQueue(threadPoolSize);
    }
}
