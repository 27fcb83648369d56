/*
 * Part of the replacement for the app's backend server (see StubBackend): web pages and the JS bridge's endpoints (the web tiles, suggestions, membership pages, invoices, favourites, rent/sell).
 * Seed data: stubbackend/seed-web.json.
 */
package stubbackend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class WebPages implements StubBackend.Area {
    private final StubBackend s;
    private int next = 100;

    WebPages(StubBackend s) {
        this.s = s;
    }

    @Override
    public JSONObject api(String name, String arg, JSONObject b, JSONObject user) {
        JSONObject page = s.db.getJSONObject("webPages").getJSONObject(name);
        if (page != null && !name.equals(page.getString("page"))) {
            // A page-address endpoint: the URL of its page, carrying the values the app sent.
            StringBuilder url = new StringBuilder(s.base + "h5/" + page.getString("page") + "?");
            for (String key : new String[]{"communityId", "shopInfoId", "availableId", "storeId", "source"}) {
                if (!StubBackend.str(b, key).isEmpty()) {
                    url.append(key).append('=').append(URLEncoder.encode(StubBackend.str(b, key), StandardCharsets.UTF_8)).append('&');
                }
            }
            return StubBackend.ok(url.append("customerId=").append(user == null ? "" : user.getString("customerId")).toString());
        }
        switch (name) {
            case "uploadImg":
                if (user == null) {
                    return StubBackend.ended();
                }
                JSONArray images = new JSONArray();
                Object sent = b.get("imageFileList");
                for (Object url : sent instanceof JSONArray ? (JSONArray) sent : sent == null ? new JSONArray() : new JSONArray(List.of(sent))) {
                    JSONObject image = new JSONObject();
                    image.put("url", url);
                    images.add(image);
                }
                return images.isEmpty() ? StubBackend.reply(StubBackend.REFUSED, "请选择图片", null) : StubBackend.ok(images);
            case "addFeedback":
                // The suggestions page's form.
                JSONObject author = s.find("users", "customerId", StubBackend.str(b, "customerId"));
                if (author == null) {
                    return StubBackend.ended();
                }
                if (StubBackend.str(b, "feedbackContent").isEmpty()) {
                    return StubBackend.reply(StubBackend.REFUSED, "请填写建议内容", null);
                }
                JSONObject feedback = new JSONObject();
                feedback.put("feedbackId", String.valueOf(++next));
                feedback.put("communityId", StubBackend.str(b, "communityId"));
                feedback.put("phone", author.getString("phone"));
                feedback.put("userName", author.get("trueName"));
                feedback.put("userPhone", author.getString("phone"));
                feedback.put("feedbackTypeName", StubBackend.str(b, "feedbackTypeName").isEmpty() ? "建议" : StubBackend.str(b, "feedbackTypeName"));
                feedback.put("feedbackStateName", "待处理");
                feedback.put("feedbackContent", StubBackend.str(b, "feedbackContent"));
                feedback.put("replyContent", "");
                feedback.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                String pictures = StubBackend.str(b, "imageList");
                feedback.put("imageList", pictures.isEmpty() ? new JSONArray() : new JSONArray(new ArrayList<>(List.of(pictures.split(",")))));
                s.db.getJSONArray("feedbacks").add(0, feedback);
                return StubBackend.reply(StubBackend.OK, "提交成功", feedback.getString("feedbackId"));
            case "getFeedbackList":
                if (user == null) {
                    return StubBackend.ended();
                }
                JSONArray mine = new JSONArray();
                for (Object o : s.where("feedbacks", "phone", user.getString("phone"))) {
                    if (StubBackend.str((JSONObject) o, "communityId").equals(StubBackend.str(b, "communityId"))) {
                        mine.add(o);
                    }
                }
                int from = 0;
                for (int i = 0; i < mine.size(); i++) {
                    if (StubBackend.str(mine.getJSONObject(i), "feedbackId").equals(StubBackend.str(b, "feedbackId"))) {
                        from = i + 1;
                    }
                }
                return StubBackend.ok(new JSONArray(mine.subList(from, Math.min(from + StubBackend.PAGE, mine.size()))));
            case "getFeedbackDetail":
                JSONObject one = s.find("feedbacks", "feedbackId", StubBackend.str(b, "feedbackId"));
                if (user == null) {
                    return StubBackend.ended();
                }
                return one == null || !one.getString("phone").equals(user.getString("phone"))
                        ? StubBackend.reply(StubBackend.REFUSED, "该建议不存在", null) : StubBackend.ok(one);
            case "getShareInfoforRentAndSell":
                JSONObject housing = s.find("housings", "housingId", StubBackend.str(b, "businessId"));
                if (housing == null) {
                    return StubBackend.reply(StubBackend.REFUSED, "房源不存在", null);
                }
                JSONObject share = new JSONObject();
                share.put("shareTitle", housing.getString("title"));
                share.put("shareContent", StubBackend.str(housing, "content"));
                share.put("shareImg", s.base + "img/h" + housing.getString("housingId") + ".png");
                share.put("shareIcon", s.base + "img/h" + housing.getString("housingId") + ".png");
                share.put("shareLink", s.base + "h5/housing?housingId=" + housing.getString("housingId"));
                return StubBackend.ok(share);
            default:
                return null;
        }
    }

    @Override
    public byte[] page(String name, Map<String, String> q) {
        JSONObject page = null;
        for (Object o : s.db.getJSONObject("webPages").values()) {
            page = name.equals(((JSONObject) o).getString("page")) ? (JSONObject) o : page;
        }
        if (page == null) {
            return null;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page.getString("title")
                + "</title></head><body><h3>" + page.getString("title") + "</h3>");
        for (Map.Entry<String, String> sent : q.entrySet()) {
            html.append("<p class=\"sent\">").append(sent.getKey()).append("：").append(sent.getValue()).append("</p>");
        }
        JSONObject community = s.find("communities", "communityId", q.get("communityId"));
        if (community != null) {
            html.append("<p>").append(community.getString("shopInfoOrCommunityName")).append("</p>");
        }
        switch (page.getString("kind")) {
            case "goods":
                // Products to put in the cart, buy now or settle together (the bridge's Android object).
                JSONArray all = new JSONArray();
                for (Object o : s.db.getJSONArray("products")) {
                    JSONObject p = (JSONObject) o;
                    all.add(JSON.parseObject("{\"productId\":" + p.get("productId") + ",\"productCount\":1}"));
                    html.append("<p>").append(p.getString("productFullName")).append(" ￥").append(p.get("salesPrice"))
                            .append(" <button onclick=\"Android.buttonAddToShopCart(").append(p.get("productId")).append(",1,")
                            .append(p.get("availableStore")).append(")\">加入购物车</button> <button onclick=\"Android.buttonBuyNow(")
                            .append(p.get("productId")).append(",1,").append(p.get("availableStore")).append(")\">立即购买</button></p>");
                }
                // 去结算 and 购物车 show only where the bridge answers them (the product screen's, 908, does not).
                html.append("<span id=\"settle\" hidden><button onclick='Android.methodSettleAccounts(").append(all.toJSONString().replace("'", ""))
                        .append(")'>去结算</button> <button onclick=\"Android.methodJumpToShopCart()\">购物车</button></span><script>")
                        .append("if(window.Android&&Android.methodSettleAccounts)document.getElementById('settle').hidden=false;</script>");
                break;
            case "address":
                // The user's delivery addresses (Me's list), each picked through the bridge.
                JSONObject customer = s.find("users", "customerId", q.get("customerId"));
                for (Object o : customer == null ? new JSONArray() : s.where("addresses", "phone", customer.getString("phone"))) {
                    JSONObject a = (JSONObject) o;
                    html.append("<p><button onclick=\"Android.methodDeliveryAddress('").append(a.getString("consigneeAddressId")).append("')\">")
                            .append(a.getString("consigneeName")).append(" ").append(a.getString("consigneePhone")).append(" ")
                            .append(a.getString("consigneeAddress")).append("</button></p>");
                }
                break;
            case "vip":
                html.append("<button onclick=\"Android.methodBuyCard()\">去买卡</button> <button onclick=\"Android.cardDetailClick('1')\">会员卡</button> ")
                        .append("<button onclick=\"Android.orderHistoryClick()\">订货历史</button>");
                break;
            case "feedback":
                // The form posts to addFeedback; pictures come through the app (chooseImage -> reviewImage).
                html.append("<form method=\"post\" action=\"").append(s.base).append("app/v1/addFeedback\">")
                        .append("<input type=\"hidden\" name=\"communityId\" value=\"").append(q.getOrDefault("communityId", "")).append("\">")
                        .append("<input type=\"hidden\" name=\"customerId\" value=\"").append(q.getOrDefault("customerId", "")).append("\">")
                        .append("<input type=\"hidden\" name=\"imageList\" id=\"images\" value=\"\">")
                        .append("<textarea name=\"feedbackContent\"></textarea><button type=\"button\" onclick=\"Android.chooseImage()\">添加图片</button>")
                        .append("<button type=\"submit\">提交</button></form><div id=\"shown\"></div><script>function reviewImage(urls){var i=document.getElementById('images');")
                        .append("i.value=(i.value?i.value+',':'')+urls.join(',');document.getElementById('shown').innerHTML+='<img width=\"80\" src=\"'+urls[0]+'\">';}</script>");
                break;
            case "housing":
                for (Object o : s.where("housings", "communityId", q.getOrDefault("communityId", ""))) {
                    JSONObject h = (JSONObject) o;
                    html.append("<p>").append(h.getString("title")).append(" ").append(StubBackend.str(h, "monthlyRent")).append("元/月 ")
                            .append("<button onclick='Android.methodShareRentAndSell(JSON.stringify({businessId:\"").append(h.getString("housingId"))
                            .append("\"}))'>分享</button></p>");
                }
                break;
            default:
                html.append("<p>").append(page.getString("text")).append("</p>");
        }
        html.append("<script>function paymentResult(r){document.title=r.message;}</script></body></html>");
        return html.toString().getBytes(StandardCharsets.UTF_8);
    }
}
