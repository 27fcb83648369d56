/*
 * Part of the replacement for the app's backend server (see StubBackend): orders, returns, coupons, VIP cards and records, decoration and furniture orders.
 * Seed data: stubbackend/seed-orders.json.
 *
 * A goods order in db "orders" (appended to by others too, e.g. submitOrder; newest last) is what
 * response/MyOrderBean parses, plus the buyer's "phone":
 *   {"orderId":"16", "orderNo":"PR...", "phone":"13800138000", "orderState":0, "orderStateInfo":"待付款",
 *    "isVipOrder":0, "payTypeCode":"WECHAT_APP", "receiptAddress":"..", "createTime":"yyyy-MM-dd HH:mm:ss",
 *    "finalAmount":79.8, "returnApplyNo":null,
 *    "orderDetails":[{"detailId":"1601", "productId":1, "productFullName":"..", "logoImg":"..", "specification":"..",
 *                     "productUnit":"..", "salesPrice":39.9, "productCount":1, "isCancel":1 (returnable), "cancelReason":".."}]}
 * orderState: 0 待付款, 11 待收货, 20 已完成, 40 已取消. Payment answers unpaid (WeChat Pay and Alipay are outside
 * services), so paying leaves an order at 0.
 * A coupon in db "coupons" is what response/CouponBean parses, plus "phone", "useStatus" (0 unused, 1 used, 2 expired)
 * and "minAmount" (the least goods total it applies to): checkout (Shopping) takes the largest usable one and marks it used.
 * Other lists: "returnApplies", "vipCards" (by communityId), "vipCardOrders", "vipRecords", "decorationOrders",
 * "furnitureOrders" (each item with the customer's "phone"); the ways to pay are checkout's "payTypes" (response/PayTypeList,
 * seed-shop.json).
 */
package stubbackend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

class Orders implements StubBackend.Area {
    private final StubBackend s;

    Orders(StubBackend s) {
        this.s = s;
    }

    @Override
    public JSONObject api(String name, String arg, JSONObject b, JSONObject user) {
        if (!name.matches("getOrderList|getOrderDetail|payOrder|cancelOrder|confirmReceipt|getOrderDetailsByOrderNo|returnProductsByOrder"
                + "|getReturnApplyDetail|cancelReturnApply|getCustomerCouponListPage|getVipCardList|getVipCardDetail|buyVipCard"
                + "|getVipCustomerRecordList|getDecorationOrderList|getDecorationOrderDetail|payDecorationOrder|getProjectDetailWebPage|getFurnitureOrderList")) {
            return null;
        }
        if (user == null) {
            return StubBackend.ended();
        }
        String phone = user.getString("phone");
        JSONObject order = mine("orders", "orderNo", StubBackend.str(b, "orderNo"), phone);
        switch (name) {
            case "getOrderList":
                JSONArray orders = new JSONArray();
                for (Object o : s.where("orders", "phone", phone)) {
                    if (StubBackend.str(b, "orderState").isEmpty() || StubBackend.str(b, "orderState").equals(StubBackend.str((JSONObject) o, "orderState"))) {
                        orders.add(0, o);
                    }
                }
                return StubBackend.ok(after(orders, "orderId", StubBackend.str(b, "orderId")));
            case "getOrderDetail":
                return order == null ? noOrder() : StubBackend.ok(order);
            case "payOrder":
                if (order == null || order.getIntValue("orderState") != 0) {
                    return order == null ? noOrder() : StubBackend.reply(StubBackend.REFUSED, "订单不是待付款状态", null);
                }
                return pay(StubBackend.str(b, "payTypeCode"));
            case "cancelOrder":
                return change(order, 0, 40, "已取消", "订单已取消");
            case "confirmReceipt":
                return change(order, 11, 20, "已完成", "已确认收货");
            case "getOrderDetailsByOrderNo":
                if (order == null || !returnable(order)) {
                    return order == null ? noOrder() : StubBackend.reply(StubBackend.REFUSED, "该订单不能申请退货", null);
                }
                JSONObject apply = new JSONObject();
                apply.put("orderDetailList", order.getJSONArray("orderDetails"));
                return StubBackend.ok(apply);
            case "returnProductsByOrder":
                return returnProducts(order, b, phone);
            case "getReturnApplyDetail":
                JSONObject returnApply = mine("returnApplies", "returnApplyNo", StubBackend.str(b, "returnApplyNo"), phone);
                return returnApply == null ? StubBackend.reply(StubBackend.REFUSED, "退货申请不存在", null) : StubBackend.ok(returnDetail(returnApply));
            case "cancelReturnApply":
                JSONObject cancelled = mine("returnApplies", "returnApplyNo", StubBackend.str(b, "returnApplyNo"), phone);
                if (cancelled == null || !"退货审核中".equals(cancelled.getString("returnState"))) {
                    return StubBackend.reply(StubBackend.REFUSED, "该退货申请不能撤销", null);
                }
                cancelled.put("returnState", "已撤销");
                return StubBackend.reply(StubBackend.OK, "撤销成功", null);
            case "getCustomerCouponListPage":
                JSONArray coupons = new JSONArray();
                for (Object o : s.where("coupons", "phone", phone)) {
                    if (StubBackend.str((JSONObject) o, "useStatus").equals(StubBackend.str(b, "useStatus"))) {
                        coupons.add(o);
                    }
                }
                JSONObject couponPage = new JSONObject();
                couponPage.put("dataCount", coupons.size());
                couponPage.put("dataList", after(coupons, "couponCustomerId", StubBackend.str(b, "couponCustomerId")));
                return StubBackend.ok(couponPage);
            case "getVipCardList":
                return StubBackend.ok(s.where("vipCards", "communityId", StubBackend.str(b, "communityId")));
            case "getVipCardDetail":
                JSONObject card = s.find("vipCards", "vipCardId", StubBackend.str(b, "vipCardId"));
                return card == null ? StubBackend.reply(StubBackend.REFUSED, "会员卡不存在", null) : StubBackend.ok(payable(card));
            case "buyVipCard":
                JSONObject bought = s.find("vipCards", "vipCardId", StubBackend.str(b, "vipCardId"));
                if (bought == null || !StubBackend.str(bought, "communityId").equals(StubBackend.str(b, "communityId"))) {
                    return StubBackend.reply(StubBackend.REFUSED, "会员卡不存在", null);
                }
                JSONObject cardOrder = new JSONObject();
                cardOrder.put("orderNo", "VO" + System.currentTimeMillis());
                cardOrder.put("phone", phone);
                cardOrder.put("vipCardId", bought.get("vipCardId"));
                cardOrder.put("finalAmount", bought.get("salesPrice"));
                cardOrder.put("orderState", 0);
                s.db.getJSONArray("vipCardOrders").add(cardOrder);
                return pay(StubBackend.str(b, "payTypeCode"));
            case "getVipCustomerRecordList":
                JSONArray records = new JSONArray();
                for (Object o : s.where("vipRecords", "phone", phone)) {
                    if (StubBackend.str((JSONObject) o, "communityId").equals(StubBackend.str(b, "communityId"))) {
                        records.add(o);
                    }
                }
                return StubBackend.ok(after(records, "vipUseRecordId", StubBackend.str(b, "vipUseRecordId")));
            case "getDecorationOrderList":
                return StubBackend.ok(after(s.where("decorationOrders", "phone", phone), "decorationOrderId", StubBackend.str(b, "decorationOrderId")));
            case "getDecorationOrderDetail":
                JSONObject decoration = mine("decorationOrders", "decorationOrderId", StubBackend.str(b, "decorationOrderId"), phone);
                return decoration == null ? noOrder() : StubBackend.ok(payable(decoration));
            case "payDecorationOrder":
                JSONObject toPay = mine("decorationOrders", "decorationOrderId", StubBackend.str(b, "decorationOrderId"), phone);
                if (toPay == null || toPay.getIntValue("isToPay") != 1) {
                    return toPay == null ? noOrder() : StubBackend.reply(StubBackend.REFUSED, "该订单无需支付", null);
                }
                return pay(StubBackend.str(b, "payTypeCode"));
            case "getProjectDetailWebPage":
                JSONObject project = mine("decorationOrders", "decorationOrderId", StubBackend.str(b, "decorationOrderId"), phone);
                return project == null ? noOrder() : StubBackend.ok(s.base + "h5/decorationProject?decorationOrderId=" + project.getString("decorationOrderId"));
            default:
                return StubBackend.ok(after(s.where("furnitureOrders", "phone", phone), "furnitureOrderId", StubBackend.str(b, "furnitureOrderId")));
        }
    }

    /** The project page of a decoration order (web flag 6). */
    @Override
    public byte[] page(String name, java.util.Map<String, String> q) {
        JSONObject order = name.equals("decorationProject") ? s.find("decorationOrders", "decorationOrderId", q.get("decorationOrderId")) : null;
        if (order == null) {
            return null;
        }
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>装修项目</title></head><body><h3>" + order.getString("decorationPlan")
                + "</h3><p id=\"text\">" + order.getString("communityName") + " " + order.getString("roomNumber") + "，" + order.getString("orderStateInfo")
                + "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The user's item of a list, or null. */
    private JSONObject mine(String list, String key, String value, String phone) {
        for (Object o : s.where(list, key, value)) {
            if (phone.equals(((JSONObject) o).getString("phone"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The page after the item whose key is the cursor (the first page for an empty or unknown cursor). */
    private static JSONArray after(JSONArray list, String key, String cursor) {
        int from = 0;
        for (int i = 0; i < list.size() && !cursor.isEmpty(); i++) {
            if (cursor.equals(StubBackend.str(list.getJSONObject(i), key))) {
                from = i + 1;
            }
        }
        return new JSONArray(list.subList(from, Math.min(from + StubBackend.PAGE, list.size())));
    }

    private static JSONObject noOrder() {
        return StubBackend.reply(StubBackend.REFUSED, "订单不存在", null);
    }

    private static boolean returnable(JSONObject order) {
        int state = order.getIntValue("orderState");
        return (state == 11 || state == 20) && StubBackend.str(order, "returnApplyNo").isEmpty();
    }

    private static JSONObject change(JSONObject order, int from, int to, String info, String message) {
        if (order == null || order.getIntValue("orderState") != from) {
            return order == null ? noOrder() : StubBackend.reply(StubBackend.REFUSED, "订单状态已变更", null);
        }
        order.put("orderState", to);
        order.put("orderStateInfo", info);
        return StubBackend.reply(StubBackend.OK, message, null);
    }

    /** A card or decoration order with the ways to pay it (WeChat first). */
    private JSONObject payable(JSONObject item) {
        JSONObject out = (JSONObject) item.clone();
        out.remove("phone");
        out.put("payTypes", s.db.getJSONArray("payTypes"));
        out.put("payTypeCode", s.db.getJSONArray("payTypes").getJSONObject(0).get("payTypeCode"));
        return out;
    }

    /** The payment order to hand to WeChat Pay or Alipay (AccountPaySubmitBean); neither is here, so it stays unpaid. */
    private JSONObject pay(String payTypeCode) {
        if (s.find("payTypes", "payTypeCode", payTypeCode) == null) {
            return StubBackend.reply(StubBackend.REFUSED, "请选择支付方式", null);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        JSONObject bean = new JSONObject();
        bean.put("payToken", token);
        bean.put("payTypeCode", payTypeCode);
        if (payTypeCode.equals("ALIPAY_APP")) {
            JSONObject alipay = new JSONObject();
            alipay.put("payInfo", "out_trade_no=" + token);
            bean.put("alipayPay", alipay);
        } else {
            JSONObject wechat = new JSONObject();
            wechat.put("appid", "wxstubbackend");
            wechat.put("partnerid", "1900000000");
            wechat.put("prepayid", "wx" + token);
            wechat.put("noncestr", token.substring(0, 16));
            wechat.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wechat.put("pkg", "Sign=WXPay");
            wechat.put("sign", token.substring(16));
            bean.put("wechatPay", wechat);
        }
        return StubBackend.ok(bean);
    }

    /**
     * A return of the ticked lines ("a, b") of a received or completed order, once per order; lines that may not
     * be returned are refused, and a VIP order goes back whole.
     */
    private JSONObject returnProducts(JSONObject order, JSONObject b, String phone) {
        if (order == null || !returnable(order)) {
            return order == null ? noOrder() : StubBackend.reply(StubBackend.REFUSED, "该订单不能申请退货", null);
        }
        List<String> ids = Arrays.asList(StubBackend.str(b, "orderDetailIds").split(",\\s*"));
        JSONArray lines = order.getJSONArray("orderDetails");
        int found = 0;
        for (Object o : lines) {
            JSONObject line = (JSONObject) o;
            if (ids.contains(StubBackend.str(line, "detailId"))) {
                if (line.getIntValue("isCancel") != 1) {
                    return StubBackend.reply(StubBackend.REFUSED, line.getString("productFullName") + "不支持退货~", null);
                }
                found++;
            }
        }
        if (found == 0 || found != ids.size()) {
            return StubBackend.reply(StubBackend.REFUSED, "请勾选退货商品~", null);
        }
        if (order.getIntValue("isVipOrder") == 1 && found != lines.size()) {
            return StubBackend.reply(StubBackend.REFUSED, "会员商品，不支持单商品退货~", null);
        }
        if (StubBackend.str(b, "returnApplyDesc").trim().isEmpty()) {
            return StubBackend.reply(StubBackend.REFUSED, "请填写退货原因~", null);
        }
        Object images = b.get("imgFiles");
        JSONObject apply = new JSONObject();
        apply.put("returnApplyNo", "RA" + System.currentTimeMillis());
        apply.put("orderNo", order.get("orderNo"));
        apply.put("phone", phone);
        apply.put("detailIds", new JSONArray(List.copyOf(ids)));
        apply.put("returnApplyDesc", StubBackend.str(b, "returnApplyDesc"));
        apply.put("imgFiles", images instanceof JSONArray ? images : images == null ? new JSONArray() : new JSONArray(List.of(images)));
        apply.put("returnState", "退货审核中");
        s.db.getJSONArray("returnApplies").add(apply);
        order.put("returnApplyNo", apply.get("returnApplyNo"));
        return StubBackend.reply(StubBackend.OK, "提交成功", apply.getString("returnApplyNo"));
    }

    /** A return application as ShopCartBeanApplyForList: its state and reason, whether it may be withdrawn, its lines. */
    private JSONObject returnDetail(JSONObject apply) {
        JSONObject order = s.find("orders", "orderNo", apply.getString("orderNo"));
        JSONArray lines = new JSONArray();
        for (Object o : order.getJSONArray("orderDetails")) {
            if (apply.getJSONArray("detailIds").contains(StubBackend.str((JSONObject) o, "detailId"))) {
                lines.add(o);
            }
        }
        JSONObject out = new JSONObject();
        out.put("applyInfo", apply.getString("returnState") + "\n退货单号：" + apply.getString("returnApplyNo") + "\n订单编号："
                + apply.getString("orderNo") + "\n退货原因：" + apply.getString("returnApplyDesc") + "\n图片：" + apply.getJSONArray("imgFiles").size() + "张");
        out.put("isCanCancel", "退货审核中".equals(apply.getString("returnState")) ? 1 : 0);
        out.put("orderDetailList", lines);
        return out;
    }
}
