/*
 * Part of the replacement for the app's backend server (see StubBackend): doors, visitors, door records, property fees, repairs and parking.
 * Seed data: stubbackend/seed-property.json.
 */
package stubbackend;

import com.alibaba.fastjson.JSONObject;

class PropertyServices implements StubBackend.Area {
    private final StubBackend s;

    PropertyServices(StubBackend s) {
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
