/*
 * Part of the replacement for the app's backend server (see StubBackend): community news and posts, public services, farm produce, borrowing, reports and house publishing.
 * Seed data: stubbackend/seed-community.json.
 */
package stubbackend;

import com.alibaba.fastjson.JSONObject;

class Community implements StubBackend.Area {
    private final StubBackend s;

    Community(StubBackend s) {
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
