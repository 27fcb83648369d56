/*
 * Part of the replacement for the app's backend server (see StubBackend): orders, returns, coupons, VIP cards and records, decoration and furniture orders.
 * Seed data: stubbackend/seed-orders.json.
 */
package stubbackend;

import com.alibaba.fastjson.JSONObject;

class Orders implements StubBackend.Area {
    private final StubBackend s;

    Orders(StubBackend s) {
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
