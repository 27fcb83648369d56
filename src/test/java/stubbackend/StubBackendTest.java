/*
 * Drives StubBackend over real HTTP. One backend starts on a free port before all tests and stops
 * after them, so every test shares its state and the same phone number. call sends each request
 * with a userToken header and parses the JSON answer, and login chains the SMS-code request with
 * appLogin, reading the code straight from the backend. The tests cover code checking, token
 * expiry, captcha tolerance and cursor paging.
 */
package stubbackend;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class StubBackendTest {
    private static final String PHONE = "13800138000";
    private static StubBackend backend;

    @BeforeClass
    public static void start() throws Exception {
        backend = StubBackend.start(0);
    }

    @AfterClass
    public static void stop() {
        backend.stop();
    }

    /**
     * Passing a body, even an empty one, turns on output, which makes HttpURLConnection send a
     * POST; a null body leaves it a GET.
     */
    private static JSONObject call(String path, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestProperty("userToken", token);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static String login() throws Exception {
        call("app/v1/getAppLoginSmsCode/" + PHONE, null, "");
        return call("app/v1/appLogin", "{\"phone\":\"" + PHONE + "\",\"verificationCode\":\"" + backend.smsCode(PHONE) + "\"}", "")
                .getJSONObject("data").getString("userToken");
    }

    @Test
    public void smsCodeRightAcceptedWrongRefused() throws Exception {
        call("app/v1/getAppLoginSmsCode/" + PHONE, null, "");
        // The wrong code is chosen to differ from whatever code was issued, for example 111111
        // when the real one is 000000.
        String code = backend.smsCode(PHONE), wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals(20002, call("app/v1/appLogin", "{\"phone\":\"" + PHONE + "\",\"verificationCode\":\"" + wrong + "\"}", "").getIntValue("code"));
        JSONObject ok = call("app/v1/appLogin", "{\"phone\":\"" + PHONE + "\",\"verificationCode\":\"" + code + "\"}", "");
        assertEquals(20000, ok.getIntValue("code"));
        assertEquals(1, ok.getJSONObject("data").getIntValue("isHouseOwner"));
    }

    @Test
    public void endedOrUnknownTokenAnswers20401() throws Exception {
        String token = login();
        // Exit succeeds once and ends the token, so the same call then answers 20401, as does a
        // token the backend never issued.
        assertEquals(20000, call("app/v1/goToExitVue", "", token).getIntValue("code"));
        assertEquals(20401, call("app/v1/goToExitVue", "", token).getIntValue("code"));
        assertEquals(20401, call("app/v1/saveOrUpdateCart", "{\"productId\":1,\"productCount\":1}", "nobody").getIntValue("code"));
    }

    @Test
    public void captchaCheckedWithinTolerance() throws Exception {
        // Offsets TOLERANCE and TOLERANCE+1 probe both sides of the limit: the first must pass
        // with 20000 and the second fail with 20002.
        for (int off : new int[]{StubBackend.TOLERANCE, StubBackend.TOLERANCE + 1}) {
            JSONObject get = call("app/v1/captchaGet", "{\"captchaType\":\"blockPuzzle\"}", "").getJSONObject("data");
            String token = get.getString("token"), point = "{\"x\":" + (backend.captchaX(token) + off) + ",\"y\":5}";
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // pointJson is the point JSON encrypted with AES/ECB/PKCS5 under the UTF-8 bytes of
            // the returned secretKey, then Base64 encoded.
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(get.getString("secretKey").getBytes(StandardCharsets.UTF_8), "AES"));
            String pointJson = Base64.getEncoder().encodeToString(aes.doFinal(point.getBytes(StandardCharsets.UTF_8)));
            JSONObject check = call("app/v1/captchaCheck", "{\"token\":\"" + token + "\",\"pointJson\":\"" + pointJson + "\"}", "");
            assertEquals(off <= StubBackend.TOLERANCE ? 20000 : 20002, check.getIntValue("code"));
        }
    }

    @Test
    public void helpPhonesPagedByCursor() throws Exception {
        String cursor = "";
        int total = 0, pages = 0;
        JSONArray page;
        do {
            page = call("app/v1/getAppHelpPhoneList", "{\"communityId\":\"1\",\"helpPhoneId\":\"" + cursor + "\"}", "").getJSONArray("data");
            total += page.size();
            pages++;
            // Each request passes the last helpPhoneId of the previous page, and an empty page
            // ends the loop, so pages counts that final empty call and the 11 entries arrive in
            // two non-empty pages.
            cursor = page.isEmpty() ? cursor : page.getJSONObject(page.size() - 1).getString("helpPhoneId");
        } while (!page.isEmpty());
        assertEquals(11, total);
        assertEquals(3, pages);
    }
}
