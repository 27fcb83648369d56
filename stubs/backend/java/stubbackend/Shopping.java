/*
 * Part of the replacement for the app's backend server (see StubBackend): the product page, cart, checkout, pick-up points and the daily home advert.
 * Seed data: stubbackend/seed-shop.json.
 */
package stubbackend;

import com.alibaba.fastjson.JSONObject;

class Shopping implements StubBackend.Area {
    private final StubBackend s;

    Shopping(StubBackend s) {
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
