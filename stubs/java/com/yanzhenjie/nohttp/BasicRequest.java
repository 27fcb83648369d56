// Replacement for NoHttp (com.yanzhenjie.nohttp): what REST and download requests share (no registry serves it).
package com.yanzhenjie.nohttp;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * URL, method, headers, parameters and body of one request, sent over HttpURLConnection.
 * GET sends the parameters in the query; POST sends the JSON body (parameters then go in the
 * query), a multipart form (with the Binary parts) or a url-encoded form (without them).
 */
public abstract class BasicRequest {

    private final String mUrl;
    private final RequestMethod mMethod;
    private final Headers mHeaders = new Headers();
    private final Map<String, List<Object>> mParams = new LinkedHashMap<>();
    private String mJsonBody;
    private boolean mMultipart;
    private String mParamsEncoding = "utf-8";
    private Object mCancelSign;
    private volatile boolean mCanceled;
    private volatile HttpURLConnection mConnection;

    public BasicRequest(String url, RequestMethod method) {
        mUrl = url;
        mMethod = method;
        for (Map.Entry<String, List<String>> entry : NoHttp.getInitializeConfig().getHeaders().entrySet()) {
            for (String value : entry.getValue()) {
                mHeaders.add(entry.getKey(), value);
            }
        }
        if (!mHeaders.containsKey("User-Agent")) {
            mHeaders.add("User-Agent", UserAgent.instance());
        }
    }

    public String url() {
        return mUrl;
    }

    public RequestMethod getRequestMethod() {
        return mMethod;
    }

    public Headers getHeaders() {
        return mHeaders;
    }

    public void addHeader(String key, String value) {
        mHeaders.add(key, value);
    }

    public void setHeader(String key, String value) {
        mHeaders.set(key, value);
    }

    public void setAccept(String accept) {
        mHeaders.set("Accept", accept);
    }

    public void setUserAgent(String userAgent) {
        mHeaders.set("User-Agent", userAgent);
    }

    public void add(String key, String value) {
        param(key, value == null ? "" : value);
    }

    public void add(String key, Binary binary) {
        param(key, binary);
    }

    public void add(String key, List<Binary> binaries) {
        for (Binary binary : binaries) {
            param(key, binary);
        }
    }

    private void param(String key, Object value) {
        List<Object> values = mParams.get(key);
        if (values == null) {
            values = new ArrayList<>();
            mParams.put(key, values);
        }
        values.add(value);
    }

    public void setDefineRequestBodyForJson(String json) {
        mJsonBody = json;
    }

    public void setMultipartFormEnable(boolean enable) {
        mMultipart = enable;
    }

    public void setParamsEncoding(String encoding) {
        mParamsEncoding = encoding;
    }

    public void setCancelSign(Object sign) {
        mCancelSign = sign;
    }

    public Object getCancelSign() {
        return mCancelSign;
    }

    /** Marks the request cancelled and drops its connection; results are then not delivered. */
    public void cancel() {
        mCanceled = true;
        HttpURLConnection connection = mConnection;
        if (connection != null) {
            connection.disconnect();
        }
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    /**
     * Sends the request (on the calling worker thread) and returns the response headers with the
     * status code; the body is then read from {@link #responseStream()}.
     */
    protected Headers connect() throws IOException {
        InitializationConfig config = NoHttp.getInitializeConfig();
        boolean post = mMethod == RequestMethod.POST;
        String query = query();
        String url = mUrl;
        if ((!post || mJsonBody != null) && !query.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        Proxy proxy = config.getProxy();
        HttpURLConnection connection = (HttpURLConnection) (proxy == null
                ? new URL(url).openConnection() : new URL(url).openConnection(proxy));
        mConnection = connection;
        if (mCanceled) {
            throw new IOException("Canceled");
        }
        connection.setConnectTimeout(config.getConnectTimeout());
        connection.setReadTimeout(config.getReadTimeout());
        connection.setRequestMethod(mMethod.name());
        for (Map.Entry<String, List<String>> entry : mHeaders.entrySet()) {
            for (String value : entry.getValue()) {
                connection.addRequestProperty(entry.getKey(), value == null ? "" : value);
            }
        }
        if (post) {
            // NoHttp writes the request body straight to the connection, but here the whole body,
            // file parts included, is first built in memory, so a large upload is held in RAM all
            // at once. Its size then gives the fixed length for the streaming mode set below.
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            String type = writeBody(body, query);
            if (mMultipart || !mHeaders.containsKey("Content-Type")) {
                connection.setRequestProperty("Content-Type", type);
            }
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(body.size());
            try (OutputStream out = connection.getOutputStream()) {
                body.writeTo(out);
            }
        }
        Headers headers = new Headers(connection.getResponseCode());
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            if (entry.getKey() != null) {
                headers.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }
        return headers;
    }

    /** The body of the response that {@link #connect()} received (the error body for 4xx/5xx). */
    protected InputStream responseStream() throws IOException {
        HttpURLConnection connection = mConnection;
        if (connection.getResponseCode() < 400) {
            return connection.getInputStream();
        }
        InputStream error = connection.getErrorStream();
        return error != null ? error : new ByteArrayInputStream(new byte[0]);
    }

    private String query() throws IOException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, List<Object>> entry : mParams.entrySet()) {
            for (Object value : entry.getValue()) {
                if (value instanceof String) {
                    query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), mParamsEncoding))
                            .append('=').append(URLEncoder.encode((String) value, mParamsEncoding));
                }
            }
        }
        return query.toString();
    }

    private String writeBody(ByteArrayOutputStream out, String query) throws IOException {
        if (mJsonBody != null) {
            out.write(mJsonBody.getBytes(mParamsEncoding));
            return "application/json; charset=" + mParamsEncoding;
        }
        if (!mMultipart) {
            out.write(query.getBytes(mParamsEncoding));
            return "application/x-www-form-urlencoded; charset=" + mParamsEncoding;
        }
        String boundary = "NoHttpBoundary" + System.nanoTime();
        for (Map.Entry<String, List<Object>> entry : mParams.entrySet()) {
            for (Object value : entry.getValue()) {
                String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"";
                if (value instanceof Binary) {
                    Binary binary = (Binary) value;
                    out.write((head + "; filename=\"" + binary.getFileName() + "\"\r\nContent-Type: "
                            + binary.getMimeType() + "\r\n\r\n").getBytes(mParamsEncoding));
                    binary.writeTo(out);
                } else {
                    out.write((head + "\r\n\r\n" + value).getBytes(mParamsEncoding));
                }
                out.write("\r\n".getBytes(mParamsEncoding));
            }
        }
        out.write(("--" + boundary + "--\r\n").getBytes(mParamsEncoding));
        return "multipart/form-data; boundary=" + boundary;
    }

    /** Maps connection failures to the error types callers check; other exceptions pass as they are. */
    protected static Exception translate(Exception e) {
        if (e instanceof SocketTimeoutException) {
            return new TimeoutError(e.getMessage(), e);
        }
        if (e instanceof UnknownHostException) {
            return new UnKnownHostError(e.getMessage(), e);
        }
        if (e instanceof ConnectException || e instanceof NoRouteToHostException) {
            return new NetworkError(e.getMessage(), e);
        }
        return e;
    }

    protected static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }

    /** Runs a callback on the main thread. */
    protected static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
