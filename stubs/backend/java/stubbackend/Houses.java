/*
 * Part of the replacement for the app's backend server (see StubBackend): houses, family members, tenants and face records.
 * Seed data: stubbackend/seed-houses.json.
 */
package stubbackend;

import com.alibaba.fastjson.JSONObject;

class Houses implements StubBackend.Area {
    private final StubBackend s;

    Houses(StubBackend s) {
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
