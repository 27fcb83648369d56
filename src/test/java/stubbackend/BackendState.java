package stubbackend;

import com.alibaba.fastjson.JSONObject;

/** What the stub backend keeps, for tests that check what a job left there. */
public final class BackendState {

    private BackendState() {
    }

    public static JSONObject db(StubBackend backend) {
        return backend.db;
    }
}
