/*
 * Replacement for the app's backend server (it cannot be had): a small working stand-in on the JDK's
 * com.sun.net.httpserver, listening on 127.0.0.1, its state in memory seeded from stubbackend/seed.json.
 * Paths follow constant.Constants: {prefix}app/v1/<method>[/<argument>], {prefix}h5/<page>,
 * {prefix}pub/v1/token/getToken/RedProperty_<uuid>; replies are {"code":20000,"message":..,"data":..}.
 * The start, account and home endpoints are here; each other area of the app has its own class (an Area)
 * beside this one, and its seed data in stubbackend/seed-<area>.json, merged into seed.json's.
 */
package stubbackend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class StubBackend {
    static final int OK = 20000, REFUSED = 20002, TOKEN_ENDED = 20401;
    /** Page size of cursor-paged lists; captcha size, piece size and accepted distance in pixels. */
    static final int PAGE = 10, W = 310, H = 155, PIECE = 47, TOLERANCE = 5;

    /** One area's endpoints and pages: null when the name is none of its. */
    interface Area {
        JSONObject api(String name, String arg, JSONObject b, JSONObject user) throws Exception;

        default byte[] page(String name, Map<String, String> q) {
            return null;
        }
    }

    private final HttpServer server;
    final String base;
    final JSONObject db;
    final SecureRandom random = new SecureRandom();
    /** Uploaded files (and other files served as they are), by path. */
    final Map<String, byte[]> files = new HashMap<>();
    private final List<Area> areas = new ArrayList<>();
    /** "login:phone" / "sign:phone" / "visitor:phone" -> the last code sent. */
    final Map<String, String> codes = new HashMap<>();
    /** Live user token -> phone. */
    final Map<String, String> tokens = new HashMap<>();
    /** Captcha token -> {secret key, answer x}. */
    private final Map<String, String[]> captchas = new HashMap<>();
    private volatile String lastCaptcha;
    /** Web-login QR id -> "" while waiting, then the phone that confirmed it. */
    private final Map<String, String> qrLogins = new HashMap<>();
    /** Device code -> the user token it last logged in with. */
    private final Map<String, String> deviceTokens = new HashMap<>();
    /** Devices (deviceCode header) that signed the privacy agreement. */
    private final java.util.Set<String> signedDevices = new java.util.HashSet<>();
    /** Failure reports posted by the app through addLog. */
    public final List<JSONObject> logs = new ArrayList<>();

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private StubBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try (InputStream in = StubBackend.class.getResourceAsStream("seed.json")) {
            db = seed(in);
        }
        for (String area : AREAS) {
            try (InputStream in = StubBackend.class.getResourceAsStream("seed-" + area + ".json")) {
                if (in != null) {
                    merge(db, seed(in));
                }
            }
        }
        areas.addAll(List.of(new WebPages(this), new Shopping(this), new Orders(this), new PropertyServices(this), new Houses(this), new Community(this), new Me(this)));
        server.createContext("/", this::handle);
        server.start();
    }

    private static final String[] AREAS = {"web", "shop", "orders", "property", "houses", "community", "me"};

    private JSONObject seed(InputStream in) throws IOException {
        return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base));
    }

    /** An area's seed joins the main one: lists are appended to, objects merged. */
    private static void merge(JSONObject into, JSONObject from) {
        for (Map.Entry<String, Object> e : from.entrySet()) {
            Object old = into.get(e.getKey());
            if (old instanceof JSONArray && e.getValue() instanceof JSONArray) {
                ((JSONArray) old).addAll((JSONArray) e.getValue());
            } else if (old instanceof JSONObject && e.getValue() instanceof JSONObject) {
                merge((JSONObject) old, (JSONObject) e.getValue());
            } else {
                into.put(e.getKey(), e.getValue());
            }
        }
    }

    /** Starts a backend on 127.0.0.1; port 0 picks a free port. */
    public static StubBackend start(int port) throws IOException {
        return new StubBackend(port);
    }

    public static void main(String[] args) throws Exception {
        StubBackend backend = start(Integer.getInteger("backend.port", 8686));
        System.out.println("[backend] listening at " + backend.baseUrl());
        Thread.currentThread().join();
    }

    /** The app's prefix setting for this backend, with the trailing slash. */
    public String baseUrl() {
        return base;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The SMS code last sent to a phone, as the log shows it. */
    public String smsCode(String phone) {
        return codes.getOrDefault("login:" + phone, codes.getOrDefault("sign:" + phone, codes.getOrDefault("visitor:" + phone, codes.get("phone:" + phone))));
    }

    /** One list of the backend's state, as the requests so far left it. */
    public JSONArray list(String name) {
        return db.getJSONArray(name);
    }

    /** The token of the captcha served last. */
    public String lastCaptcha() {
        return lastCaptcha;
    }

    /** Where a captcha's piece belongs (x in image pixels). */
    public int captchaX(String token) {
        return Integer.parseInt(captchas.get(token)[1]);
    }

    private void handle(HttpExchange ex) throws IOException {
        // Raw target: "//pub/..." (the app joins a prefix ending in "/" with "/pub/...") is no authority here;
        // a request through an HTTP proxy names its absolute URI, of which the path counts.
        String[] target = ex.getRequestURI().toString().replaceFirst("^(?i)https?://[^/]*", "").split("\\?", 2);
        String path = target[0].replaceAll("/+", "/");
        String query = target.length > 1 ? target[1] : null;
        int status = 200;
        byte[] out;
        String type = "application/json;charset=utf-8";
        try {
            byte[] raw = ex.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8).trim();
            JSONObject reply = null;
            // A page-address endpoint ({prefix}h5/<name>, POST, or GET for a webPages entry) answers JSON like the API.
            JSONObject endpoint = path.startsWith("/h5/") ? db.getJSONObject("webPages").getJSONObject(path.substring(4)) : null;
            if (path.startsWith("/app/v1/") || path.startsWith("/h5/") && ("POST".equals(ex.getRequestMethod())
                    || endpoint != null && !path.substring(4).equals(endpoint.getString("page")))) {
                String[] p = path.substring(path.startsWith("/h5/") ? 4 : 8).split("/", 2);
                JSONObject b = body.startsWith("{") ? JSON.parseObject(body) : new JSONObject();
                String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                if (contentType.startsWith("multipart/form-data")) {
                    multipart(raw, contentType.substring(contentType.indexOf("boundary=") + 9), b);
                } else if (contentType.startsWith("application/x-www-form-urlencoded")) {
                    form(body, b);
                }
                form(query, b);
                reply = api(p[0], p.length > 1 ? p[1] : "", b, ex.getRequestMethod(), ex.getRequestHeaders().getFirst("userToken"),
                        ex.getRequestHeaders().getFirst("deviceCode"));
            } else if (path.startsWith("/pub/v1/token/getToken/RedProperty_")) {
                // A device that logged in keeps its user token while it lives; any other gets a guest token.
                String token = deviceTokens.get(path.substring(path.lastIndexOf('_') + 1));
                token = token != null && tokens.containsKey(token) ? token : "G" + UUID.randomUUID().toString().replace("-", "");
                reply = reply(OK, "成功", token);
            }
            if (reply != null) {
                // An object met twice (a tile in two lists) is written out again, as a server does, not as a "$ref".
                out = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
                System.out.println("[backend] " + ex.getRequestMethod() + " " + path + " -> " + reply.get("code"));
            } else if (files.containsKey(path)) {
                type = java.net.URLConnection.guessContentTypeFromName(path);
                type = type == null ? "application/octet-stream" : type;
                out = files.get(path);
            } else if (path.startsWith("/img/")) {
                type = "image/png";
                out = png(tile(path.hashCode()));
            } else if (path.matches("/(h5|app/v1)/[^/]+") && (out = page(path.substring(path.lastIndexOf('/') + 1), query)) != null) {
                // A page, or an API address the app loads in its web view (getMyReceipt).
                type = "text/html;charset=utf-8";
            } else {
                status = 404;
                out = "not found".getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** One API method; null when there is no such method. */
    private JSONObject api(String name, String arg, JSONObject b, String method, String token, String device) throws Exception {
        JSONObject user = token == null ? null : find("users", "phone", tokens.get(token));
        // A user token ("U...") that is no longer live has ended: every call but the config and logs says so.
        if (user == null && token != null && token.startsWith("U") && !name.matches("getSystemConfig|addLog")) {
            return reply(TOKEN_ENDED, "登录已失效，请重新登录", null);
        }
        switch (name) {
            case "getNewPrivacyAgreement":
                return ok(signedDevices.contains(device) ? "1" : "0");
            case "signNewPrivacyAgreement":
                signedDevices.add(device);
                return ok(null);
            case "getLaunchAdvertisement":
                return ok(db.getJSONObject("ads").getJSONObject("launch").toJSONString());
            case "getHomeAdvertisement":
                return ok(db.getJSONObject("ads").getJSONObject("home").toJSONString());
            case "getUnreadMessageCount":
                int unread = 0;
                for (Object o : user == null || db.getJSONArray("notifications") == null ? new JSONArray() : db.getJSONArray("notifications")) {
                    JSONObject n = (JSONObject) o;
                    unread += user.getString("phone").equals(n.getString("phone")) && !n.getBooleanValue("read") ? 1 : 0;
                }
                return ok(String.valueOf(unread));
            case "getSystemConfig":
                JSONArray config = new JSONArray();
                config.add(entry("public_url_prefix", base));
                config.add(entry("currencySymbol", db.getJSONObject("config").getString("currencySymbol")));
                config.add(entry("red_apk_download_url", base + "apk/" + db.getJSONObject("config").getString("apk")));
                config.add(entry("broadcastingTime", db.getJSONObject("config").getString("broadcastingTime")));
                return ok(config);
            case "addLog":
                if ("GET".equals(method)) {
                    return ok(logs);
                }
                logs.add(b);
                System.out.println("[backend] addLog " + b.toJSONString());
                return ok(null);
            case "getAppLoginSmsCode":
            case "getAppSignInSmsCode":
            case "getVisitorSmsCode":
                boolean login = name.equals("getAppLoginSmsCode"), visitor = name.equals("getVisitorSmsCode");
                if (!arg.matches("1\\d{10}")) {
                    return reply(REFUSED, "请输入有效手机号", null);
                }
                JSONObject known = find("users", "phone", arg);
                if (visitor ? known != null && known.getIntValue("visitor") == 0 : login != (known != null)) {
                    return reply(REFUSED, login ? "该手机号未注册，请先注册" : "该手机号已注册，请直接登录", null);
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put((login ? "login:" : visitor ? "visitor:" : "sign:") + arg, code);
                System.out.println("[backend] SMS code for " + arg + ": " + code);
                JSONObject sms = new JSONObject();
                sms.put("time", 60);
                sms.put("codeLength", 6);
                return ok(sms);
            case "captchaGet":
                return captchaGet();
            case "captchaCheck":
                String[] answer = captchas.remove(str(b, "token"));
                if (answer == null || !pointMatches(str(b, "pointJson"), answer)) {
                    return reply(REFUSED, "验证失败，请重试", null);
                }
                JSONObject passed = new JSONObject();
                passed.put("token", str(b, "token"));
                passed.put("result", true);
                return ok(passed);
            case "appLogin":
                JSONObject account = find("users", "phone", str(b, "phone"));
                if (account == null) {
                    return reply(REFUSED, "该手机号未注册，请先注册", null);
                }
                if (!takeCode("login:" + str(b, "phone"), str(b, "verificationCode"))) {
                    return reply(REFUSED, "验证码错误", null);
                }
                return login(account, device);
            case "visitorRegist":
                // A visitor logs in with a code sent to the phone; the first time makes a visitor account.
                JSONObject visited = find("communities", "communityId", str(b, "communityId"));
                if (visited == null) {
                    return reply(REFUSED, "请选择小区~", null);
                }
                if (!takeCode("visitor:" + str(b, "phone"), str(b, "verificationCode"))) {
                    return reply(REFUSED, "验证码错误", null);
                }
                JSONObject guest = find("users", "phone", str(b, "phone"));
                if (guest == null) {
                    guest = new JSONObject();
                    guest.put("phone", str(b, "phone"));
                    guest.put("customerId", String.valueOf(1000 + db.getJSONArray("users").size() + 1));
                    guest.put("nickName", "游客" + str(b, "phone").substring(7));
                    guest.put("visitor", 1);
                    guest.put("cart", new JSONObject());
                    db.getJSONArray("users").add(guest);
                }
                guest.put("areaId", visited.get("areaId"));
                guest.put("communityId", visited.get("communityId"));
                return login(guest, device);
            case "getAreaIds":
                return ok(where("areas", "parentId", arg));
            case "getVisitorArea":
                return ok(db.getJSONArray("communities"));
            case "singnIn":
                return signIn(b);
            case "getHouseAuditStatus":
                return ok(user != null && owner(user) == 1 ? "1" : "0");
            case "getVillageCommunityList":
                return ok(db.getJSONArray("communities"));
            case "getAreaCommunity":
                // The communities of the area and of its sub-areas.
                JSONArray inArea = new JSONArray();
                for (Object c : db.getJSONArray("communities")) {
                    JSONObject area = find("areas", "areaId", str((JSONObject) c, "areaId"));
                    if (str((JSONObject) c, "areaId").equals(arg) || area != null && str(area, "parentId").equals(arg)) {
                        inArea.add(c);
                    }
                }
                return ok(inArea);
            case "getBuildingByCommunityId":
                return ok(where("buildings", "communityId", arg));
            case "getNotAuditHouse":
                JSONArray free = new JSONArray();
                for (Object room : where("rooms", "buildingId", arg)) {
                    if (!((JSONObject) room).containsKey("ownerPhone")) {
                        free.add(room);
                    }
                }
                return ok(free);
            case "getShareInfo":
                JSONObject share = (JSONObject) db.getJSONObject("share").clone();
                share.put("recommendCode", user == null ? "" : user.getString("customerId"));
                return ok(share);
            case "getCartShopInfo":
                return ok(cart(user));
            case "getAppHelpPhoneList":
                JSONArray phones = where("phones", "communityId", str(b, "communityId"));
                int from = 0;
                if (!str(b, "helpPhoneId").isEmpty()) {
                    from = phones.size();
                    for (int i = 0; i < phones.size(); i++) {
                        if (str(phones.getJSONObject(i), "helpPhoneId").equals(str(b, "helpPhoneId"))) {
                            from = i + 1;
                        }
                    }
                }
                return ok(new JSONArray(phones.subList(from, Math.min(from + PAGE, phones.size()))));
        }
        // The rest work on a community, or need a logged-in user (20401 for an unknown or ended token).
        JSONObject community = find("communities", "communityId", str(b, "communityId"));
        switch (name) {
            case "getVillageAppHome":
                return community == null ? noCommunity() : ok(home(community));
            case "getUserPurview":
                if (community == null) {
                    return noCommunity();
                }
                JSONArray sections = new JSONArray();
                for (Object o : db.getJSONArray("categories")) {
                    JSONObject section = (JSONObject) ((JSONObject) o).clone();
                    section.put("appPurviewList", tiles(section.getJSONArray("codes")));
                    section.remove("codes");
                    section.put("communityId", community.get("communityId"));
                    section.put("shopInfoId", community.get("shopInfoId"));
                    sections.add(section);
                }
                return ok(sections);
            case "getShopHome":
                if (community == null) {
                    return noCommunity();
                }
                JSONObject shop = new JSONObject();
                shop.put("broadcastings", db.getJSONObject("home").get("shopBanners"));
                shop.put("products", where("products", "kind", "promotion"));
                return ok(shop);
            case "saveLastLoginShopOrCommunity":
                if (community == null) {
                    return noCommunity();
                }
                if (user != null) {
                    user.put("communityId", community.getString("communityId"));
                }
                return ok(null);
        }
        if (user == null && name.matches("goToExitVue|getPhoneCode|saveOrUpdateCart")) {
            return reply(TOKEN_ENDED, "登录已失效，请重新登录", null);
        }
        switch (name) {
            case "goToExitVue":
                tokens.remove(token);
                return reply(OK, "退出成功", null);
            case "getPhoneCode":
                if (!"".equals(qrLogins.get(str(b, "qrcodeId")))) {
                    return reply(REFUSED, "二维码已失效，请刷新后重试", null);
                }
                qrLogins.put(str(b, "qrcodeId"), user.getString("phone"));
                return reply(OK, "登录确认成功", null);
            case "saveOrUpdateCart":
                JSONObject product = find("products", "productId", str(b, "productId"));
                if (product == null || product.getIntValue("isPutSale") != 1) {
                    return reply(REFUSED, "商品已下架", null);
                }
                JSONObject cart = user.getJSONObject("cart");
                int count = cart.getIntValue(str(b, "productId")) + b.getIntValue("productCount");
                if (count > product.getIntValue("availableStore")) {
                    return reply(REFUSED, "库存不足", null);
                }
                if (count > 0) {
                    cart.put(str(b, "productId"), count);
                } else {
                    cart.remove(str(b, "productId"));
                }
                return reply(OK, "添加成功", String.valueOf(count));
        }
        for (Area area : areas) {
            JSONObject reply = area.api(name, arg, b, user);
            if (reply != null) {
                return reply;
            }
        }
        return null;
    }

    /** Url-encoded parameters (a form body or a query) join the body's fields; the body's own stay. */
    private static void form(String encoded, JSONObject b) {
        for (String pair : encoded == null || encoded.isEmpty() ? new String[0] : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            b.putIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    /**
     * A multipart form: text parts join the body's fields, each file is stored and served at /file/<n>.<ext>,
     * its URL taking the file's place. A name sent more than once gets a list.
     */
    private void multipart(byte[] raw, String boundary, JSONObject b) {
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            String content = part.substring(split + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            Object value;
            if (file.find()) {
                String fileName = file.group(1), ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "";
                String stored = "/file/" + (files.size() + 1) + ext;
                files.put(stored, content.getBytes(StandardCharsets.ISO_8859_1));
                value = base + stored.substring(1);
            } else {
                value = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
            String key = new String(name.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            Object old = b.get(key);
            if (old instanceof JSONArray) {
                ((JSONArray) old).add(value);
            } else if (old != null) {
                b.put(key, new JSONArray(new ArrayList<>(List.of(old, value))));
            } else {
                b.put(key, value);
            }
        }
    }

    /** A new user token for the account, and the login reply (LoginTools.LoginBean). */
    private JSONObject login(JSONObject account, String device) {
        String userToken = "U" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(userToken, account.getString("phone"));
        if (device != null) {
            deviceTokens.put(device, userToken);
        }
        JSONObject bean = (JSONObject) account.clone();
        bean.remove("cart");
        bean.put("userToken", userToken);
        bean.put("isHouseOwner", owner(account));
        JSONObject community = find("communities", "communityId", account.getString("communityId"));
        if (community != null) {
            bean.put("shopInfoVo", community);
        }
        return ok(bean);
    }

    private JSONObject signIn(JSONObject b) {
        // The house-owner form sends the user in userName/userPhone and a houseId; the plain form name/phone.
        boolean withHouse = b.containsKey("houseId");
        String phone = str(b, withHouse ? "userPhone" : "phone"), name = str(b, withHouse ? "userName" : "name");
        if (phone.isEmpty() || name.isEmpty()) {
            return reply(REFUSED, "请填写姓名和手机号", null);
        }
        if (find("users", "phone", phone) != null) {
            return reply(REFUSED, "该手机号已注册，请直接登录", null);
        }
        JSONObject room = withHouse ? find("rooms", "houseId", str(b, "houseId")) : null;
        if (withHouse && (room == null || room.containsKey("ownerPhone") || !str(room, "buildingId").equals(str(b, "buildingId")))) {
            return reply(REFUSED, "该房屋已认证或不存在", null);
        }
        if (!takeCode("sign:" + phone, str(b, "verificationCode"))) {
            return reply(REFUSED, "验证码错误", null);
        }
        JSONObject user = new JSONObject();
        user.put("phone", phone);
        user.put("customerId", String.valueOf(1000 + db.getJSONArray("users").size() + 1));
        user.put("trueName", name);
        user.put("nickName", name);
        user.put("areaId", str(b, "areaId"));
        user.put("address", str(b, "address"));
        user.put("communityId", str(b, "communityId"));
        user.put("cart", new JSONObject());
        db.getJSONArray("users").add(user);
        if (room != null) {
            room.put("ownerPhone", phone);
        }
        return reply(OK, "注册成功", user.getString("customerId"));
    }

    private JSONObject home(JSONObject community) {
        JSONObject home = db.getJSONObject("home"), data = new JSONObject();
        data.putAll(home);
        data.remove("shopBanners");
        data.put("shopName", community.get("shopInfoOrCommunityName"));
        data.put("shopInfoAppPurviewVoList", tiles(home.getJSONArray("tiles")));
        data.remove("tiles");
        JSONArray labels = new JSONArray();
        for (Object o : home.getJSONArray("appPurviewLabelList")) {
            JSONObject label = (JSONObject) ((JSONObject) o).clone();
            label.put("appPurviewList", tiles(label.getJSONArray("codes")));
            label.remove("codes");
            labels.add(label);
        }
        data.put("appPurviewLabelList", labels);
        JSONArray notices = where("notices", "communityId", community.getString("communityId"));
        data.put("noticeVoList", notices);
        data.put("noticeListForCover", notices);
        String[][] lists = {{"productPromotionVoList", "promotion"}, {"productPreSaleList", "presale"},
                {"productVoList", "supply"}, {"agricultureProductList", "agri"}, {"wyzgList", "wyzg"}};
        for (String[] list : lists) {
            data.put(list[0], where("products", "kind", list[1]));
        }
        return data;
    }

    private JSONObject cart(JSONObject user) {
        JSONArray products = new JSONArray(), shops = new JSONArray();
        if (user != null) {
            for (Map.Entry<String, Object> line : user.getJSONObject("cart").entrySet()) {
                JSONObject product = (JSONObject) find("products", "productId", line.getKey()).clone();
                product.put("productCount", line.getValue());
                products.add(product);
            }
        }
        if (!products.isEmpty()) {
            JSONObject shop = new JSONObject();
            shop.put("shopName", db.getJSONObject("share").get("shareTitle"));
            shop.put("products", products);
            shops.add(shop);
        }
        JSONObject data = new JSONObject();
        data.put("availableShopInfo", shops);
        data.put("areaLimitedShopInfo", new JSONArray());
        return data;
    }

    private JSONObject captchaGet() throws IOException {
        int x = PIECE + random.nextInt(W - 2 * PIECE), y = random.nextInt(H - PIECE);
        BufferedImage back = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = back.createGraphics();
        g.setPaint(new GradientPaint(0, 0, new Color(random.nextInt(0xffffff)), W, H, new Color(random.nextInt(0xffffff))));
        g.fillRect(0, 0, W, H);
        for (int i = 0; i < 12; i++) {
            g.setColor(new Color(random.nextInt(0xffffff)));
            g.fillOval(random.nextInt(W), random.nextInt(H), 15 + random.nextInt(50), 15 + random.nextInt(50));
        }
        // The piece keeps its height in a strip as high as the background; the background gets a dark hole.
        BufferedImage piece = new BufferedImage(PIECE, H, BufferedImage.TYPE_INT_ARGB);
        Graphics2D pg = piece.createGraphics();
        pg.drawImage(back.getSubimage(x, y, PIECE, PIECE), 0, y, null);
        pg.setColor(Color.WHITE);
        pg.drawRect(0, y, PIECE - 1, PIECE - 1);
        g.setColor(new Color(0, 0, 0, 160));
        g.fillRect(x, y, PIECE, PIECE);
        String token = UUID.randomUUID().toString().replace("-", "");
        StringBuilder key = new StringBuilder();
        while (key.length() < 16) {
            key.append("abcdefghijkmnpqrstuvwxyz23456789".charAt(random.nextInt(32)));
        }
        captchas.put(token, new String[]{key.toString(), String.valueOf(x)});
        lastCaptcha = token;
        JSONObject data = new JSONObject();
        data.put("token", token);
        data.put("secretKey", key.toString());
        data.put("originalImageBase64", Base64.getEncoder().encodeToString(png(back)));
        data.put("jigsawImageBase64", Base64.getEncoder().encodeToString(png(piece)));
        return ok(data);
    }

    /** The point {"x":..,"y":..} arrives AES/ECB (PKCS#7) and Base64 encoded with the captcha's secret key. */
    private static boolean pointMatches(String pointJson, String[] answer) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(answer[0].getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] point = cipher.doFinal(Base64.getMimeDecoder().decode(pointJson));
            double x = JSON.parseObject(new String(point, StandardCharsets.UTF_8)).getDoubleValue("x");
            return Math.abs(x - Integer.parseInt(answer[1])) <= TOLERANCE;
        } catch (Exception e) {
            return false;
        }
    }

    private byte[] page(String name, String query) {
        Map<String, String> q = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String title, text;
        if (name.equals("qrLogin")) {
            // A web login waiting for the app to scan and confirm it (getPhoneCode).
            String id = q.get("id");
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                qrLogins.put(id, "");
            }
            String phone = qrLogins.get(id);
            title = "扫码登录";
            text = phone == null ? "二维码已失效" : !phone.isEmpty() ? "已确认登录：" + phone
                    : "{\"qrcod_login\":{\"qrcodeId\":\"" + id + "\",\"dzzw\":\"1\",\"endTime\":\""
                    + (System.currentTimeMillis() + 300000) + "\",\"information\":\"扫码登录确认\",\"type\":\"1\"}}";
        } else {
            for (Area area : areas) {
                byte[] page = area.page(name, q);
                if (page != null) {
                    return page;
                }
            }
            JSONArray known = db.getJSONObject("pages").getJSONArray(name);
            if (known == null) {
                return null;
            }
            title = q.getOrDefault("name", "") + known.getString(0);
            text = known.getString(1);
        }
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p id=\"text\">" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** The reply to a guest or an ended token where a user is needed. */
    static JSONObject ended() {
        return reply(TOKEN_ENDED, "登录已失效，请重新登录", null);
    }

    JSONObject noCommunity() {
        return reply(REFUSED, "小区不存在", null);
    }

    int owner(JSONObject user) {
        return where("rooms", "ownerPhone", user.getString("phone")).isEmpty() ? 0 : 1;
    }

    /** A code is good once: it is taken when it matches. */
    boolean takeCode(String key, String code) {
        return !code.isEmpty() && codes.remove(key, code);
    }

    JSONArray tiles(JSONArray codes) {
        JSONArray out = new JSONArray();
        for (Object code : codes) {
            out.add(find("tiles", "purviewCode", String.valueOf(code)));
        }
        return out;
    }

    JSONArray where(String list, String key, String value) {
        JSONArray out = new JSONArray();
        for (Object o : db.getJSONArray(list)) {
            if (str((JSONObject) o, key).equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    JSONObject find(String list, String key, String value) {
        JSONArray found = value == null ? new JSONArray() : where(list, key, value);
        return found.isEmpty() ? null : found.getJSONObject(0);
    }

    static String str(JSONObject o, String key) {
        Object v = o.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static JSONObject entry(String key, String value) {
        JSONObject o = new JSONObject();
        o.put("key", key);
        o.put("value", value);
        return o;
    }

    static JSONObject ok(Object data) {
        return reply(OK, "成功", data);
    }

    static JSONObject reply(int code, String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        o.put("data", data);
        return o;
    }

    static BufferedImage tile(int seed) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(seed & 0xffffff));
        g.fillRect(0, 0, 64, 64);
        return image;
    }

    static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
