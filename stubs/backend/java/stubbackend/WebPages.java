/*
 * Part of the replacement for the app's backend server (see StubBackend): web pages and the JS bridge's endpoints (the web tiles, suggestions, membership pages, invoices, favourites, rent/sell).
 * Seed data: stubbackend/seed-web.json.
 */
package stubbackend;

import com.alibaba.fastjson.JSONObject;

class WebPages implements StubBackend.Area {
    private final StubBackend s;

    WebPages(StubBackend s) {
        this.s = s;
    }

    @Override
    public JSONObject api(String name, String arg, JSONObject b, JSONObject user) {
        switch (name) {
            default:
                return null;
        }
    }
}
