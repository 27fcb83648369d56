/*
 * Runs NoHttp requests against a local JDK HttpServer and checks that a JSON POST and a multipart
 * upload succeed and that a refused connection reports a NetworkError. setUp initializes NoHttp
 * with a global header and starts the server on a free port, and tearDown stops it. Requests go
 * through a RequestQueue, and Listener records the outcome while its await method idles the main
 * looper until onFinish has run.
 */
package com.yanzhenjie.nohttp;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class NoHttpTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Headers added to InitializationConfig are expected on every request; the /json reply
        // echoes deviceCode back so the test can assert d1.
        NoHttp.initialize(InitializationConfig.newBuilder()
                .addHeader("deviceCode", "d1").build());
        // /json answers a JSON object around the JSON it got; /upload echoes Content-Type and body.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            String reply = exchange.getRequestURI().getPath().equals("/json")
                    ? "{\"code\":20000,\"device\":\"" + exchange.getRequestHeaders().getFirst("deviceCode") + "\",\"data\":" + body + "}"
                    : exchange.getRequestHeaders().getFirst("Content-Type") + "\n" + body;
            // A length of 0 tells HttpServer to send the body chunked, so the reply size need not
            // be known before writing.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.getBytes(UTF_8));
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Port 0 above lets the OS pick a free port, so the URL is built from the address the server
     * actually bound.
     */
    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void jsonPostAndMultipartUploadSucceed() throws Exception {
        // Two worker threads let the JSON and upload requests run side by side; the listeners
        // ignore the what values 1 and 2.
        RequestQueue queue = NoHttp.newRequestQueue(2);
        Request<JSONObject> json = NoHttp.createJsonObjectRequest(url("/json"), RequestMethod.POST);
        json.setDefineRequestBodyForJson("{\"phone\":\"138\"}");
        Listener<JSONObject> jsonListener = new Listener<>();
        queue.add(1, json, jsonListener);

        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), "JPEGDATA".getBytes(UTF_8));
        Request<String> upload = new StringRequest(url("/upload"), RequestMethod.POST);
        upload.add("customerId", "7");
        upload.add("imageFile", new FileBinary(file));
        // Multipart form is enabled, so the echo starts with multipart/form-data and a boundary,
        // and each part shows up with the CRLF separators checked below.
        upload.setMultipartFormEnable(true);
        Listener<String> uploadListener = new Listener<>();
        queue.add(2, upload, uploadListener);

        JSONObject reply = jsonListener.await().get();
        assertTrue(jsonListener.succeeded);
        assertEquals(20000, reply.getInt("code"));
        assertEquals("d1", reply.getString("device"));
        assertEquals("138", reply.getJSONObject("data").getString("phone"));
        String echoed = uploadListener.await().get();
        assertTrue(uploadListener.succeeded);
        assertTrue(echoed.startsWith("multipart/form-data; boundary="));
        assertTrue(echoed.contains("name=\"customerId\"\r\n\r\n7\r\n"));
        assertTrue(echoed.contains("name=\"imageFile\"; filename=\"" + file.getName()
                + "\"\r\nContent-Type: image/jpeg\r\n\r\nJPEGDATA\r\n"));
    }

    @Test
    public void refusedConnectionFailsWithNetworkError() throws Exception {
        int port;
        // Binding port 0 and closing the socket at once leaves a port that nothing normally
        // listens on, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Listener<JSONObject> listener = new Listener<>();
        NoHttp.newRequestQueue(1).add(3, NoHttp.createJsonObjectRequest("http://127.0.0.1:" + port + "/", RequestMethod.GET), listener);

        Response<JSONObject> response = listener.await();
        assertFalse(listener.succeeded);
        assertTrue(response.getException() instanceof NetworkError);
        // No HTTP exchange took place, so the failed response carries code 0.
        assertEquals(0, response.responseCode());
    }

    /**
     * Collects one request's callbacks; succeeded is set only by onSucceed, so after await it
     * tells success from failure, while response holds either outcome.
     */
    private static class Listener<T> implements OnResponseListener<T> {
        Response<T> response;
        boolean succeeded;
        boolean finished;

        @Override
        public void onStart(int what) {
        }

        @Override
        public void onSucceed(int what, Response<T> response) {
            this.response = response;
            succeeded = true;
        }

        @Override
        public void onFailed(int what, Response<T> response) {
            this.response = response;
        }

        @Override
        public void onFinish(int what) {
            finished = true;
        }

        Response<T> await() throws InterruptedException {
            // Callbacks are posted to the main looper, which the test must idle itself; each 10 ms
            // step does so, and 500 steps cap the wait near 5 seconds.
            for (int i = 0; i < 500 && !finished; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(finished);
            return response;
        }
    }
}
