/*
 * Part of the replacement for the app's backend server (see StubBackend): the profile, settings, messages, addresses, account security and the update.
 * Seed data: stubbackend/seed-me.json.
 */
package stubbackend;

import com.alibaba.fastjson.JSONObject;

class Me implements StubBackend.Area {
    private final StubBackend s;

    Me(StubBackend s) {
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
