/*
 * Part of the replacement for the app's backend server (see StubBackend): the product page, cart, checkout, pick-up points and the daily home advert.
 * Seed data: stubbackend/seed-shop.json; the coupons and orders are Orders' lists ("coupons", "orders"; see Orders).
 */
package stubbackend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class Shopping implements StubBackend.Area {
    private final StubBackend s;
    /** Orders priced by confirmOrder and not yet placed, by their beforeOrderNo. */
    private final Map<String, JSONObject> priced = new HashMap<>();

    Shopping(StubBackend s) {
        this.s = s;
    }

    @Override
    public JSONObject api(String name, String arg, JSONObject b, JSONObject user) {
        switch (name) {
            case "getSelfMentionVoPage":
                // Pages by number: pagination 1 is the first page; nextPagination is the page to ask for next.
                JSONArray points = s.where("selfMentions", "communityId", StubBackend.str(b, "communityId"));
                int page = Math.max(1, b.getIntValue("pagination")), from = Math.min((page - 1) * StubBackend.PAGE, points.size());
                JSONObject pickUp = new JSONObject();
                pickUp.put("dataList", new JSONArray(points.subList(from, Math.min(from + StubBackend.PAGE, points.size()))));
                pickUp.put("nextPagination", page + 1);
                return StubBackend.ok(pickUp);
            case "getProductWebPage":
                // The product page of productId; with none, every product on sale (the county products).
                String id = StubBackend.str(b, "productId");
                return StubBackend.ok(s.base + (id.isEmpty() ? "h5/products" : "h5/product?productId=" + id));
            case "confirmOrder":
                return user == null ? StubBackend.ended() : confirm(b, user);
            case "submitOrder":
                return user == null ? StubBackend.ended() : submit(b, user);
            default:
                return null;
        }
    }

    /** Prices the goods for the user: the pick-up point or delivery address, the best usable coupon, the ways to pay. */
    private JSONObject confirm(JSONObject b, JSONObject user) {
        JSONObject community = s.find("communities", "communityId", StubBackend.str(b, "communityId"));
        if (community == null) {
            return s.noCommunity();
        }
        JSONArray lines = new JSONArray();
        BigDecimal total = BigDecimal.ZERO;
        boolean pickUp = true;
        for (Object o : b.getJSONArray("products") == null ? new JSONArray() : b.getJSONArray("products")) {
            JSONObject wanted = (JSONObject) o, product = s.find("products", "productId", StubBackend.str(wanted, "productId"));
            int count = wanted.getIntValue("productCount");
            if (product == null || product.getIntValue("isPutSale") != 1) {
                return StubBackend.reply(StubBackend.REFUSED, "商品已下架", null);
            }
            if (count < 1 || count > product.getIntValue("availableStore")) {
                return StubBackend.reply(StubBackend.REFUSED, "库存不足", null);
            }
            JSONObject line = (JSONObject) product.clone();
            line.put("productCount", count);
            lines.add(line);
            total = total.add(product.getBigDecimal("salesPrice").multiply(BigDecimal.valueOf(count)));
            pickUp &= !StubBackend.str(product, "pickingAddInfo").isEmpty();
        }
        if (lines.isEmpty()) {
            return StubBackend.reply(StubBackend.REFUSED, "结算错误", null);
        }
        JSONObject trans = new JSONObject();
        trans.put("receiptCode", pickUp ? 1 : 2);
        if (pickUp) {
            JSONArray points = s.where("selfMentions", "communityId", community.getString("communityId"));
            JSONObject point = s.find("selfMentions", "selfMentionId", StubBackend.str(b, "selfMentionId"));
            point = point != null && points.contains(point) ? point : points.isEmpty() ? null : points.getJSONObject(0);
            trans.put("selfMentionId", point == null ? "" : point.getString("selfMentionId"));
            trans.put("pickingAdd", point == null ? "" : point.getString("selfMentionName"));
        } else {
            // The address chosen, else the user's default one, else the first.
            JSONArray mine = s.where("addresses", "phone", user.getString("phone"));
            JSONObject address = s.find("addresses", "consigneeAddressId", StubBackend.str(b, "consigneeAddressId"));
            if (address == null || !mine.contains(address)) {
                address = mine.isEmpty() ? null : mine.getJSONObject(0);
                for (Object o : mine) {
                    address = ((JSONObject) o).getIntValue("isDefault") == 1 ? (JSONObject) o : address;
                }
            }
            trans.put("consigneeAddressId", address == null ? "" : address.getString("consigneeAddressId"));
            trans.put("receiptAddress", address == null ? "" : address.getString("consigneeName") + " "
                    + address.getString("consigneePhone") + " " + address.getString("consigneeAddress"));
        }
        // The coupons of the user unused (useStatus 0): those whose least amount the goods reach are usable, the largest taken.
        JSONArray usable = new JSONArray(), disabled = new JSONArray();
        JSONObject coupon = null;
        for (Object o : s.where("coupons", "phone", user.getString("phone"))) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("useStatus") != 0) {
                continue;
            }
            boolean fits = total.compareTo(c.getBigDecimal("minAmount")) >= 0;
            (fits ? usable : disabled).add(c);
            if (fits && (coupon == null || c.getBigDecimal("couponAmount").compareTo(coupon.getBigDecimal("couponAmount")) > 0)) {
                coupon = c;
            }
        }
        BigDecimal discount = coupon == null ? BigDecimal.ZERO : coupon.getBigDecimal("couponAmount");
        JSONObject shop = new JSONObject();
        shop.put("shopInfoId", community.getString("shopInfoId"));
        shop.put("shopName", community.getString("shopInfoOrCommunityName"));
        shop.put("distributionModeInfo", pickUp ? "到店自提" : "送货上门");
        shop.put("products", lines);
        JSONArray shops = new JSONArray();
        shops.add(shop);
        JSONArray payTypes = s.db.getJSONArray("payTypes");
        String orderNo = "B" + System.currentTimeMillis() + s.random.nextInt(1000);
        trans.put("beforeOrderNo", orderNo);
        trans.put("userName", user.getString("trueName"));
        trans.put("userPhone", user.getString("phone"));
        trans.put("totalAmount", total.setScale(2, RoundingMode.HALF_UP));
        trans.put("freightAmount", BigDecimal.ZERO.setScale(2));
        trans.put("couponCustomerId", coupon == null ? "" : coupon.getString("couponCustomerId"));
        trans.put("couponUsableList", usable);
        trans.put("couponDisableList", disabled);
        trans.put("discountAmount", discount.setScale(2, RoundingMode.HALF_UP));
        trans.put("finalAmount", total.subtract(discount).max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP));
        trans.put("payTypes", payTypes);
        trans.put("payTypeCode", payTypes.getJSONObject(0).getString("payTypeCode"));
        trans.put("isToPay", 1);
        trans.put("shopList", shops);
        priced.put(orderNo, trans);
        return StubBackend.ok(trans);
    }

    /**
     * Places the order priced last under beforeOrderNo: the stock is taken, the coupon used, and the order joins
     * the order lists unpaid (待付款); the reply carries what the chosen way of paying needs.
     */
    private JSONObject submit(JSONObject b, JSONObject user) {
        JSONObject trans = priced.get(StubBackend.str(b, "beforeOrderNo"));
        String payTypeCode = StubBackend.str(b, "payTypeCode");
        if (trans == null || !trans.getString("userPhone").equals(user.getString("phone"))) {
            return StubBackend.reply(StubBackend.REFUSED, "订单已失效，请重新下单", null);
        }
        if (s.find("payTypes", "payTypeCode", payTypeCode) == null) {
            return StubBackend.reply(StubBackend.REFUSED, "请选择支付方式", null);
        }
        JSONArray lines = trans.getJSONArray("shopList").getJSONObject(0).getJSONArray("products");
        for (Object o : lines) {
            JSONObject line = (JSONObject) o;
            if (line.getIntValue("productCount") > s.find("products", "productId", line.getString("productId")).getIntValue("availableStore")) {
                return StubBackend.reply(StubBackend.REFUSED, "库存不足", null);
            }
        }
        priced.remove(StubBackend.str(b, "beforeOrderNo"));
        for (Object o : lines) {
            JSONObject line = (JSONObject) o, product = s.find("products", "productId", line.getString("productId"));
            product.put("availableStore", product.getIntValue("availableStore") - line.getIntValue("productCount"));
            // A cart line settled as it stands (结算 sends the lines with their counts) leaves the cart.
            user.getJSONObject("cart").remove(line.getString("productId"), line.getInteger("productCount"));
        }
        JSONObject coupon = s.find("coupons", "couponCustomerId", trans.getString("couponCustomerId"));
        if (coupon != null) {
            coupon.put("useStatus", 1);
        }
        if (s.db.getJSONArray("orders") == null) {
            s.db.put("orders", new JSONArray());
        }
        JSONArray orders = s.db.getJSONArray("orders");
        int id = 1000;
        for (Object o : orders) {
            id = Math.max(id, ((JSONObject) o).getIntValue("orderId"));
        }
        Date now = new Date();
        JSONObject order = new JSONObject(true);
        order.put("orderId", String.valueOf(id + 1));
        order.put("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(now) + (id + 1));
        order.put("orderState", 0);
        order.put("orderStateInfo", "待付款");
        order.put("isVipOrder", 0);
        order.put("payTypeCode", payTypeCode);
        order.put("receiptAddress", trans.getIntValue("receiptCode") == 1 ? "自提点：" + trans.getString("pickingAdd") : trans.getString("receiptAddress"));
        order.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        order.put("finalAmount", trans.getBigDecimal("finalAmount"));
        for (int i = 0; i < lines.size(); i++) {
            // Lines as Orders' own: an id under the order's, returnable.
            lines.getJSONObject(i).put("detailId", (id + 1) + String.format("%02d", i + 1));
            lines.getJSONObject(i).put("isCancel", 1);
        }
        order.put("orderDetails", lines);
        order.put("phone", user.getString("phone"));
        order.put("customerId", user.getString("customerId"));
        order.put("communityId", StubBackend.str(b, "communityId"));
        order.put("payToken", "T" + order.getString("orderNo"));
        orders.add(order);
        JSONObject pay = new JSONObject();
        pay.put("payToken", order.getString("payToken"));
        pay.put("payTypeCode", payTypeCode);
        if (payTypeCode.equals("ALIPAY_APP")) {
            JSONObject alipay = new JSONObject();
            // The Alipay SDK on the app side expects payInfo to be the complete signed order
            // string from the merchant server, carrying the app id, method and a sign. This stub
            // sends only the trade number and amount, so no real Alipay payment can start from it.
            alipay.put("payInfo", "out_trade_no=" + order.getString("orderNo") + "&total_amount=" + order.getBigDecimal("finalAmount"));
            pay.put("alipayPay", alipay);
        } else if (payTypeCode.equals("WECHAT_APP")) {
            JSONObject wechat = new JSONObject();
            wechat.put("appid", "WECHAT_APP_ID_PLACEHOLDER");
            wechat.put("partnerid", "stub");
            wechat.put("prepayid", "wx" + order.getString("orderNo"));
            wechat.put("noncestr", Long.toHexString(s.random.nextLong()));
            wechat.put("timestamp", String.valueOf(now.getTime() / 1000));
            wechat.put("pkg", "Sign=WXPay");
            // The appid and partnerid are fixed placeholders, and the sign is the fixed word
            // "stub" rather than a signature over these fields. WeChat Pay checks that signature
            // on a real APP payment request, so such a request could not be accepted there.
            wechat.put("sign", "stub");
            pay.put("wechatPay", wechat);
        }
        return StubBackend.ok(pay);
    }

    @Override
    public byte[] page(String name, Map<String, String> q) {
        String html;
        switch (name) {
            case "products":
                StringBuilder list = new StringBuilder();
                for (Object o : s.db.getJSONArray("products")) {
                    JSONObject p = (JSONObject) o;
                    if (p.getIntValue("isPutSale") == 1 && (!q.containsKey("kind") || q.get("kind").equals(p.getString("kind")))) {
                        list.append("<li><a href=\"").append(s.base).append("h5/product?productId=").append(p.getString("productId"))
                                .append("\">").append(p.getString("productFullName")).append("</a> ¥").append(p.get("salesPrice")).append("</li>");
                    }
                }
                html = "<title>商品列表</title></head><body><ul>" + list + "</ul>";
                break;
            case "product":
                JSONObject product = s.find("products", "productId", q.get("productId"));
                if (product == null) {
                    return null;
                }
                String args = "(" + product.getString("productId") + ",1," + product.getIntValue("availableStore") + ")";
                html = "<title>" + product.getString("productFullName") + "</title></head><body><img src=\"" + product.getString("logoImg")
                        + "\" width=\"100%\"><h3>" + product.getString("productFullName") + "</h3><p>¥" + product.get("salesPrice") + " / "
                        + product.getString("productUnit") + "　库存" + product.getIntValue("availableStore") + "</p><p>"
                        + StubBackend.str(product, "pickingAddInfo") + "</p><button onclick=\"Android.buttonAddToShopCart" + args
                        + "\">加入购物车</button><button onclick=\"Android.buttonBuyNow" + args + "\">立即购买</button>";
                break;
            default:
                return null;
        }
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">" + html + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
