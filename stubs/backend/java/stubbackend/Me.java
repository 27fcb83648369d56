/*
 * Part of the replacement for the app's backend server (see StubBackend): the profile, settings, messages, addresses, account security and the update.
 * Seed data: stubbackend/seed-me.json.
 */
package stubbackend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class Me implements StubBackend.Area {
    /** The profile fields updateCustomerInfo changes. */
    private static final List<String> PROFILE = Arrays.asList("sex", "constellation", "maritalStatus", "nickName", "occupation", "hobby", "trueName");
    private final StubBackend s;

    Me(StubBackend s) {
        this.s = s;
        release(s, s.db.getJSONObject("config").getString("apk"));
    }

    /**
     * Publishes an app release: the config's red_apk_download_url names it (its version follows the app
     * name in the file name, as "PropertyRed2.apk") and the APK is served at {base}apk/<name>.
     */
    public static void release(StubBackend s, String apk) {
        s.db.getJSONObject("config").put("apk", apk);
        byte[] bytes = new byte[64 * 1024];
        byte[] mark = ("PK" + apk).getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = mark[i % mark.length];
        }
        s.files.put("/apk/" + apk, bytes);
    }

    @Override
    public JSONObject api(String name, String arg, JSONObject b, JSONObject user) {
        if (!name.matches("updateCustomerInfo|uploadPhotoUrl|getCustomerMessagePage|getConsigneeAddressList|addConsigneeAddress"
                + "|updateConsigneeAddress|deleteConsigneeAddress|getChangePhoneSmsCode|changePhone|cancelCustomer")) {
            return null;
        }
        if (user == null) {
            return StubBackend.ended();
        }
        String phone = user.getString("phone");
        switch (name) {
            case "updateCustomerInfo":
            case "uploadPhotoUrl":
                if (!StubBackend.str(b, "customerId").equals(user.getString("customerId"))) {
                    return StubBackend.reply(StubBackend.REFUSED, "用户信息不符", null);
                }
                if (name.equals("uploadPhotoUrl")) {
                    if (!StubBackend.str(b, "imageFile").startsWith(s.base)) {
                        return StubBackend.reply(StubBackend.REFUSED, "请选择头像图片", null);
                    }
                    user.put("photoUrl", b.getString("imageFile"));
                    JSONObject avatar = new JSONObject();
                    avatar.put("url", user.getString("photoUrl"));
                    return StubBackend.reply(StubBackend.OK, "上传成功", avatar);
                }
                for (String key : PROFILE) {
                    if (b.containsKey(key)) {
                        user.put(key, b.get(key));
                    }
                }
                return StubBackend.reply(StubBackend.OK, "修改成功", null);
            case "getCustomerMessagePage":
                // Opening the messages (the first page) reads them all.
                JSONArray messages = s.where("notifications", "phone", phone);
                JSONArray page = page(messages, "messageId", StubBackend.str(b, "messageId"));
                if (StubBackend.str(b, "messageId").isEmpty()) {
                    for (Object o : messages) {
                        ((JSONObject) o).put("read", true);
                    }
                }
                return StubBackend.ok(page);
            case "getConsigneeAddressList":
                return StubBackend.ok(page(s.where("addresses", "phone", phone), "consigneeAddressId", StubBackend.str(b, "consigneeAddressId")));
            case "addConsigneeAddress":
            case "updateConsigneeAddress":
                JSONObject address = name.startsWith("add") ? new JSONObject() : mine("addresses", "consigneeAddressId", b, phone);
                if (address == null) {
                    return StubBackend.reply(StubBackend.REFUSED, "地址不存在", null);
                }
                for (String key : new String[]{"consigneeName", "consigneePhone", "consigneeAddress"}) {
                    if (StubBackend.str(b, key).trim().isEmpty()) {
                        return StubBackend.reply(StubBackend.REFUSED, "请填写完整的收货信息", null);
                    }
                }
                if (!StubBackend.str(b, "consigneePhone").matches("1\\d{10}")) {
                    return StubBackend.reply(StubBackend.REFUSED, "请输入有效手机号", null);
                }
                JSONArray owned = s.where("addresses", "phone", phone);
                boolean makeDefault = b.getIntValue("isDefault") == 1 || owned.isEmpty() || owned.size() == 1 && owned.contains(address);
                if (makeDefault) {
                    for (Object o : owned) {
                        ((JSONObject) o).put("isDefault", 0);
                    }
                }
                address.put("consigneeName", StubBackend.str(b, "consigneeName").trim());
                address.put("consigneePhone", StubBackend.str(b, "consigneePhone"));
                address.put("consigneeAddress", StubBackend.str(b, "consigneeAddress").trim());
                address.put("isDefault", makeDefault ? 1 : address.getIntValue("isDefault"));
                if (name.startsWith("add")) {
                    address.put("consigneeAddressId", String.valueOf(nextId("addresses", "consigneeAddressId")));
                    address.put("phone", phone);
                    s.db.getJSONArray("addresses").add(address);
                    return StubBackend.reply(StubBackend.OK, "添加成功", address.getString("consigneeAddressId"));
                }
                return StubBackend.reply(StubBackend.OK, "修改成功", null);
            case "deleteConsigneeAddress":
                JSONObject gone = mine("addresses", "consigneeAddressId", b, phone);
                if (gone == null) {
                    return StubBackend.reply(StubBackend.REFUSED, "地址不存在", null);
                }
                s.db.getJSONArray("addresses").remove(gone);
                // The default goes to the first address left.
                JSONArray left = s.where("addresses", "phone", phone);
                if (gone.getIntValue("isDefault") == 1 && !left.isEmpty()) {
                    left.getJSONObject(0).put("isDefault", 1);
                }
                return StubBackend.reply(StubBackend.OK, "删除成功", null);
            case "getChangePhoneSmsCode":
                if (!arg.matches("1\\d{10}")) {
                    return StubBackend.reply(StubBackend.REFUSED, "请输入有效手机号", null);
                }
                if (s.find("users", "phone", arg) != null) {
                    return StubBackend.reply(StubBackend.REFUSED, "该手机号已注册", null);
                }
                String code = String.format("%06d", s.random.nextInt(1000000));
                s.codes.put("phone:" + arg, code);
                System.out.println("[backend] SMS code for " + arg + ": " + code);
                JSONObject sms = new JSONObject();
                sms.put("time", 60);
                sms.put("codeLength", 6);
                return StubBackend.reply(StubBackend.OK, "验证码已发送", sms);
            case "changePhone":
                String next = StubBackend.str(b, "phone");
                if (s.find("users", "phone", next) != null) {
                    return StubBackend.reply(StubBackend.REFUSED, "该手机号已注册", null);
                }
                if (!s.takeCode("phone:" + next, StubBackend.str(b, "verificationCode"))) {
                    return StubBackend.reply(StubBackend.REFUSED, "验证码错误", null);
                }
                // The phone names the user everywhere: its houses, messages, addresses and live tokens follow it.
                for (Object list : s.db.values()) {
                    for (Object o : list instanceof JSONArray ? (JSONArray) list : new JSONArray()) {
                        for (String key : new String[]{"phone", "ownerPhone"}) {
                            if (o instanceof JSONObject && phone.equals(((JSONObject) o).getString(key))) {
                                ((JSONObject) o).put(key, next);
                            }
                        }
                    }
                }
                s.tokens.replaceAll((token, owner) -> owner.equals(phone) ? next : owner);
                return StubBackend.reply(StubBackend.OK, "手机号修改成功", null);
            default:
                // cancelCustomer: the account and its sessions end; its houses are free again.
                s.db.getJSONArray("users").remove(user);
                for (Object o : s.where("rooms", "ownerPhone", phone)) {
                    ((JSONObject) o).remove("ownerPhone");
                }
                s.tokens.values().removeIf(phone::equals);
                return StubBackend.reply(StubBackend.OK, "账号已注销", null);
        }
    }

    /** The user's item of a list named by the body's id, or null. */
    private JSONObject mine(String list, String key, JSONObject b, String phone) {
        JSONObject item = s.find(list, key, StubBackend.str(b, key));
        return item != null && phone.equals(item.getString("phone")) ? item : null;
    }

    private int nextId(String list, String key) {
        int max = 0;
        for (Object o : s.db.getJSONArray(list)) {
            max = Math.max(max, ((JSONObject) o).getIntValue(key));
        }
        return max + 1;
    }

    /** Newest first (highest id), the page after the cursor id ("" for the first). */
    private static JSONArray page(JSONArray items, String key, String cursor) {
        List<Object> sorted = new java.util.ArrayList<>(items);
        sorted.sort((x, y) -> Integer.compare(((JSONObject) y).getIntValue(key), ((JSONObject) x).getIntValue(key)));
        JSONArray out = new JSONArray();
        for (Object o : sorted) {
            if ((cursor.isEmpty() || ((JSONObject) o).getIntValue(key) < Integer.parseInt(cursor)) && out.size() < StubBackend.PAGE) {
                out.add(o);
            }
        }
        return out;
    }
}
