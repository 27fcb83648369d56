/*
 * Part of the replacement for the app's backend server (see StubBackend): doors, visitors, door records, property fees, repairs and parking.
 * Seed data: stubbackend/seed-property.json.
 */
package stubbackend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;

class PropertyServices implements StubBackend.Area {
    private static final String[] REPAIR_STATES = {"", "待受理", "维修中", "已完成", "已取消"};
    private final StubBackend s;

    PropertyServices(StubBackend s) {
        this.s = s;
    }

    @Override
    public JSONObject api(String name, String arg, JSONObject b, JSONObject user) {
        if (!name.matches("getDeviceList|unlockDevice|validateVisited|getOpenDoorRecordPage|addVisitorPass|cancelVisitorPass|getAppNotificationPage"
                + "|getPropertyPaymentList|submitPropertyPayment|getOneStairRepairType|getTwoStairRepairType|nightRepair"
                + "|addRepair|getVillageRepairList|getRepairDetail|cancelRepair|getRepairProgress|addRepairEva|uploadRepairUserSignImg"
                + "|getParkingSpaceList|addCarNo|deleteCarNo")) {
            return null;
        }
        if (user == null) {
            return StubBackend.ended();
        }
        String phone = user.getString("phone");
        switch (name) {
            case "getDeviceList":
                return rooms(phone, arg).isEmpty() ? notOwner() : StubBackend.ok(s.where("doorDevices", "communityId", arg));
            case "unlockDevice":
                JSONObject device = s.find("doorDevices", "communityDeviceId", StubBackend.str(b, "communityDeviceId"));
                if (device == null || !StubBackend.str(device, "communityId").equals(StubBackend.str(b, "communityId"))) {
                    return StubBackend.reply(StubBackend.REFUSED, "设备不存在", null);
                }
                if (rooms(phone, device.getString("communityId")).isEmpty()) {
                    return notOwner();
                }
                JSONObject opening = new JSONObject();
                opening.put("openDoorRecordId", nextId("doorRecords", "openDoorRecordId"));
                opening.put("phone", phone);
                opening.put("communityId", device.getString("communityId"));
                opening.put("deviceName", device.getString("deviceName"));
                opening.put("openTime", now());
                s.db.getJSONArray("doorRecords").add(0, opening);
                return StubBackend.reply(StubBackend.OK, "开门成功", null);
            case "validateVisited":
                return StubBackend.ok(s.db.getJSONArray("visitorCommunities").contains(StubBackend.str(b, "communityId")));
            case "getOpenDoorRecordPage":
                return StubBackend.ok(page(mine("doorRecords", phone, "communityId", StubBackend.str(b, "communityId")), "openDoorRecordId",
                        StubBackend.str(b, "openDoorRecordId")));
            case "addVisitorPass":
                return addVisitorPass(b, phone);
            case "cancelVisitorPass":
                JSONObject pass = s.find("visitorPasses", "visitorId", StubBackend.str(b, "visitorId"));
                if (pass == null || !phone.equals(pass.getString("phone")) || pass.getBooleanValue("cancelled")) {
                    return StubBackend.reply(StubBackend.REFUSED, "邀约不存在或已取消", null);
                }
                pass.put("cancelled", true);
                return StubBackend.reply(StubBackend.OK, "邀约已取消", null);
            case "getAppNotificationPage":
                JSONArray history = new JSONArray();
                for (Object o : page(s.where("visitorPasses", "phone", phone), "visitorId", StubBackend.str(b, "notificationId"))) {
                    JSONObject p = (JSONObject) o, row = new JSONObject();
                    row.put("lastoneid", p.get("visitorId"));
                    row.put("title", "访客邀约 有效期至" + p.getString("endDate") + (p.getBooleanValue("cancelled") ? "（已取消）" : ""));
                    row.put("content", p.getString("communityName"));
                    row.put("createTime", p.get("createTime"));
                    history.add(row);
                }
                return StubBackend.ok(history);
            case "getPropertyPaymentList":
                JSONArray fees = new JSONArray();
                for (Object room : rooms(phone, StubBackend.str(b, "communityId"))) {
                    for (Object o : s.where("bills", "houseId", StubBackend.str((JSONObject) room, "houseId"))) {
                        if (!((JSONObject) o).getBooleanValue("paid")) {
                            JSONObject fee = (JSONObject) ((JSONObject) o).clone();
                            fee.put("houseNo", ((JSONObject) room).get("houseNo"));
                            fees.add(fee);
                        }
                    }
                }
                return StubBackend.ok(fees);
            case "submitPropertyPayment":
                return submitPayment(b, phone);
            case "getOneStairRepairType":
                return StubBackend.ok(s.where("repairTypes", "communityId", arg));
            case "getTwoStairRepairType":
                JSONObject parent = s.find("repairTypes", "repairTypeId", arg);
                if (parent == null || !"0".equals(parent.getString("parentId"))) {
                    return StubBackend.reply(StubBackend.REFUSED, "报修类型不存在", null);
                }
                JSONObject tags = new JSONObject();
                JSONArray items = new JSONArray();
                for (Object o : s.where("repairTypes", "parentId", arg)) {
                    JSONObject item = new JSONObject();
                    item.put("repairTypeId", ((JSONObject) o).get("repairTypeId"));
                    item.put("typeName", ((JSONObject) o).get("repairTypeName"));
                    item.put("imgUrl", ((JSONObject) o).get("imgUrl"));
                    items.add(item);
                }
                tags.put("repairTypes", items);
                tags.put("spaces", s.where("repairSpaces", "communityId", parent.getString("communityId")));
                return StubBackend.ok(tags);
            case "nightRepair":
                JSONObject settings = s.find("repairSettings", "communityId", StubBackend.str(b, "communityId"));
                if (settings == null) {
                    return s.noCommunity();
                }
                int hour = LocalDateTime.now().getHour();
                JSONObject judgment = new JSONObject();
                boolean open = hour >= settings.getIntValue("fromHour") && hour < settings.getIntValue("toHour");
                judgment.put("status", open ? 1 : 0);
                judgment.put("promptMessage", open ? "" : "当前为夜间时段，暂不受理线上报修，紧急情况请拨打夜间值班电话");
                judgment.put("nightTelephone", settings.get("nightTelephone"));
                return StubBackend.ok(judgment);
            case "addRepair":
                return addRepair(b, user);
            case "getVillageRepairList":
                JSONArray repairs = new JSONArray();
                for (Object o : page(s.where("repairs", "phone", phone), "repairId", StubBackend.str(b, "repairId"))) {
                    repairs.add(repairRow((JSONObject) o));
                }
                return StubBackend.ok(repairs);
        }
        // The repair ones act on one repair of the user; then parking.
        JSONObject repair = s.find("repairs", "repairId", name.equals("getRepairDetail") || name.equals("getRepairProgress") ? arg : StubBackend.str(b, "repairId"));
        if (name.matches("getRepairDetail|getRepairProgress|cancelRepair|addRepairEva|uploadRepairUserSignImg")
                && (repair == null || !phone.equals(repair.getString("phone")))) {
            return StubBackend.reply(StubBackend.REFUSED, "报修不存在", null);
        }
        switch (name) {
            case "getRepairDetail":
                JSONObject detail = repairRow(repair);
                JSONObject room = s.find("rooms", "houseId", repair.getString("houseId"));
                detail.put("houseNo", room == null ? "" : room.get("houseNo"));
                for (String key : new String[]{"userName", "userPhone", "serviceTime", "spaceIds", "images"}) {
                    detail.put(key, repair.get(key));
                }
                return StubBackend.ok(detail);
            case "getRepairProgress":
                return StubBackend.ok(repair.getJSONArray("progress"));
            case "cancelRepair":
                if (repair.getIntValue("status") != 1) {
                    return StubBackend.reply(StubBackend.REFUSED, "物业已受理，不能取消", null);
                }
                return step(repair, 4, "报修已取消", "取消成功");
            case "addRepairEva":
                if (repair.getIntValue("status") != 3 || repair.containsKey("evaluation")) {
                    return StubBackend.reply(StubBackend.REFUSED, "该报修不能评价", null);
                }
                JSONObject evaluation = new JSONObject();
                for (String key : new String[]{"attitude", "speed", "quality"}) {
                    int stars = b.getIntValue(key);
                    if (stars < 1 || stars > 5) {
                        return StubBackend.reply(StubBackend.REFUSED, "请选择评分", null);
                    }
                    evaluation.put(key, stars);
                }
                evaluation.put("content", StubBackend.str(b, "content"));
                repair.put("evaluation", evaluation);
                return step(repair, 3, "业主已评价", "评价成功");
            case "uploadRepairUserSignImg":
                if (repair.getIntValue("status") != 3 || repair.containsKey("signImg")) {
                    return StubBackend.reply(StubBackend.REFUSED, "该工单不能签字", null);
                }
                if (!(b.get("file") instanceof String) || !b.getString("file").startsWith(s.base + "file/")) {
                    return StubBackend.reply(StubBackend.REFUSED, "请上传签名图片", null);
                }
                repair.put("signImg", b.getString("file"));
                return step(repair, 3, "业主已签字确认", "签字成功");
            case "getParkingSpaceList":
                JSONArray spaces = new JSONArray();
                for (Object o : mine("parkingSpaces", phone, "communityId", StubBackend.str(b, "communityId"))) {
                    JSONObject space = (JSONObject) ((JSONObject) o).clone();
                    space.put("availableDay", String.valueOf(Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(space.getString("parkingEndTime"))))));
                    space.put("carNoList", s.where("carNos", "parkingSpaceId", space.getString("parkingSpaceId")));
                    spaces.add(space);
                }
                return StubBackend.ok(spaces);
            case "addCarNo":
                JSONObject space = s.find("parkingSpaces", "parkingSpaceId", StubBackend.str(b, "parkingSpaceId"));
                if (space == null || !phone.equals(space.getString("phone"))) {
                    return StubBackend.reply(StubBackend.REFUSED, "车位不存在", null);
                }
                String carNo = StubBackend.str(b, "carNo").toUpperCase();
                if (carNo.isEmpty()) {
                    return StubBackend.reply(StubBackend.REFUSED, "请输入车牌号", null);
                }
                if (s.find("carNos", "carNo", carNo) != null) {
                    return StubBackend.reply(StubBackend.REFUSED, "该车牌已添加", null);
                }
                JSONObject plate = new JSONObject();
                plate.put("carNoId", nextId("carNos", "carNoId"));
                plate.put("parkingSpaceId", space.getString("parkingSpaceId"));
                plate.put("carNo", carNo);
                s.db.getJSONArray("carNos").add(plate);
                return StubBackend.reply(StubBackend.OK, "添加成功", null);
            case "deleteCarNo":
                JSONObject gone = s.find("carNos", "carNoId", StubBackend.str(b, "carNoId"));
                JSONObject of = gone == null ? null : s.find("parkingSpaces", "parkingSpaceId", gone.getString("parkingSpaceId"));
                if (of == null || !phone.equals(of.getString("phone"))) {
                    return StubBackend.reply(StubBackend.REFUSED, "车牌不存在", null);
                }
                s.db.getJSONArray("carNos").remove(gone);
                return StubBackend.reply(StubBackend.OK, "删除成功", null);
            default:
                return null;
        }
    }

    private JSONObject addVisitorPass(JSONObject b, String phone) {
        String communityId = StubBackend.str(b, "communityId");
        if (rooms(phone, communityId).isEmpty()) {
            return notOwner();
        }
        if (!s.db.getJSONArray("visitorCommunities").contains(communityId)) {
            return StubBackend.reply(StubBackend.REFUSED, "该小区未开通访客邀约", null);
        }
        LocalDate end;
        try {
            end = LocalDate.parse(StubBackend.str(b, "endDate"));
        } catch (RuntimeException e) {
            return StubBackend.reply(StubBackend.REFUSED, "请选择有效日期", null);
        }
        if (end.isBefore(LocalDate.now())) {
            return StubBackend.reply(StubBackend.REFUSED, "请选择有效日期", null);
        }
        JSONObject pass = new JSONObject();
        pass.put("visitorId", nextId("visitorPasses", "visitorId"));
        pass.put("phone", phone);
        pass.put("communityId", communityId);
        pass.put("communityName", s.find("communities", "communityId", communityId).get("communityName"));
        pass.put("endDate", end.toString());
        pass.put("createTime", now());
        pass.put("qrCode", "VISITOR:" + pass.get("visitorId") + ":" + communityId + ":" + end + ":" + Long.toHexString(s.random.nextLong()));
        s.db.getJSONArray("visitorPasses").add(0, pass);
        return StubBackend.ok(pass);
    }

    /** A payment order for unpaid bills of the user's houses; the bills stay unpaid until the payment service says paid. */
    private JSONObject submitPayment(JSONObject b, String phone) {
        JSONArray ids = b.getJSONArray("receiptIds");
        if (ids == null || ids.isEmpty()) {
            return StubBackend.reply(StubBackend.REFUSED, "暂无待缴费用", null);
        }
        for (Object id : ids) {
            JSONObject bill = s.find("bills", "receiptId", String.valueOf(id));
            JSONObject room = bill == null ? null : s.find("rooms", "houseId", bill.getString("houseId"));
            if (room == null || !phone.equals(room.getString("ownerPhone")) || bill.getBooleanValue("paid")) {
                return StubBackend.reply(StubBackend.REFUSED, "账单不存在或已缴", null);
            }
        }
        JSONObject order = new JSONObject();
        order.put("appid", "WX_APP_ID_PLACEHOLDER");
        order.put("partnerid", "stub");
        order.put("prepayid", "wx" + Long.toHexString(s.random.nextLong()));
        order.put("package", "Sign=WXPay");
        order.put("noncestr", Long.toHexString(s.random.nextLong()));
        order.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        order.put("sign", Long.toHexString(s.random.nextLong()));
        return StubBackend.ok(order);
    }

    private JSONObject addRepair(JSONObject b, JSONObject user) {
        JSONObject room = s.find("rooms", "houseId", StubBackend.str(b, "houseId"));
        if (room == null || !user.getString("phone").equals(room.getString("ownerPhone"))) {
            return StubBackend.reply(StubBackend.REFUSED, "请选择房间号", null);
        }
        JSONObject type = s.find("repairTypes", "repairTypeId", StubBackend.str(b, "repairTypeId"));
        if (type == null || "0".equals(type.getString("parentId"))) {
            return StubBackend.reply(StubBackend.REFUSED, "请选择维修物品", null);
        }
        for (String[] field : new String[][]{{"spaceIds", "请选择物品所属空间"}, {"userName", "请填写姓名"}, {"userPhone", "请填写手机号"}, {"content", "请填写报修内容"}}) {
            if (StubBackend.str(b, field[0]).trim().isEmpty()) {
                return StubBackend.reply(StubBackend.REFUSED, field[1], null);
            }
        }
        JSONObject repair = new JSONObject();
        repair.put("repairId", nextId("repairs", "repairId"));
        repair.put("phone", user.getString("phone"));
        for (String key : new String[]{"houseId", "repairTypeId", "spaceIds", "content", "userName", "userPhone", "serviceTime"}) {
            repair.put(key, StubBackend.str(b, key));
        }
        Object files = b.get("fileList");
        repair.put("images", files instanceof JSONArray ? files : files == null || "".equals(files) ? new JSONArray() : new JSONArray(List.of(files)));
        repair.put("createTime", now());
        repair.put("progress", new JSONArray());
        step(repair, 1, "报修已提交，等待物业受理", null);
        s.db.getJSONArray("repairs").add(0, repair);
        return StubBackend.ok(repair.getString("repairId"));
    }

    /** A repair as PropertyRepairBean reads it. */
    private JSONObject repairRow(JSONObject repair) {
        JSONObject row = new JSONObject();
        JSONObject type = s.find("repairTypes", "repairTypeId", repair.getString("repairTypeId"));
        JSONObject parent = type == null ? null : s.find("repairTypes", "repairTypeId", type.getString("parentId"));
        row.put("repairId", repair.get("repairId"));
        row.put("repairTypeName", (parent == null ? "" : parent.getString("repairTypeName") + "-") + (type == null ? "" : type.getString("repairTypeName")));
        row.put("content", repair.get("content"));
        row.put("createTime", repair.get("createTime"));
        row.put("status", repair.get("status"));
        row.put("statusName", REPAIR_STATES[repair.getIntValue("status")]);
        JSONObject room = s.find("rooms", "houseId", repair.getString("houseId"));
        JSONObject settings = s.find("repairSettings", "communityId", room == null ? null : communityOf(room));
        row.put("telephone", settings == null ? "" : settings.get("telephone"));
        row.put("evaluated", repair.containsKey("evaluation"));
        row.put("signed", repair.containsKey("signImg"));
        return row;
    }

    /** Moves a repair to a state with a progress step; the reply carries the message when one is given. */
    private JSONObject step(JSONObject repair, int status, String content, String message) {
        JSONObject progress = new JSONObject();
        progress.put("content", content);
        progress.put("createTime", now());
        repair.getJSONArray("progress").add(progress);
        repair.put("status", status);
        return StubBackend.reply(StubBackend.OK, message, null);
    }

    /** A room of the user as HouseAuthBean reads it. */
    private String communityOf(JSONObject room) {
        JSONObject building = s.find("buildings", "buildingId", StubBackend.str(room, "buildingId"));
        return building == null ? "" : building.getString("communityId");
    }

    /** The user's rooms in a community. */
    private JSONArray rooms(String phone, String communityId) {
        JSONArray out = new JSONArray();
        for (Object o : s.where("rooms", "ownerPhone", phone)) {
            if (communityOf((JSONObject) o).equals(communityId)) {
                out.add(o);
            }
        }
        return out;
    }

    private JSONArray mine(String list, String phone, String key, String value) {
        JSONArray out = new JSONArray();
        for (Object o : s.where(list, "phone", phone)) {
            if (StubBackend.str((JSONObject) o, key).equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The page after the item whose id is the cursor (the first page for an empty cursor). */
    private static JSONArray page(JSONArray items, String idKey, String cursor) {
        int from = cursor.isEmpty() ? 0 : items.size();
        for (int i = 0; !cursor.isEmpty() && i < items.size(); i++) {
            if (StubBackend.str(items.getJSONObject(i), idKey).equals(cursor)) {
                from = i + 1;
            }
        }
        return new JSONArray(items.subList(Math.min(from, items.size()), Math.min(from + StubBackend.PAGE, items.size())));
    }

    private String nextId(String list, String idKey) {
        int max = 0;
        for (Object o : s.db.getJSONArray(list)) {
            max = Math.max(max, Integer.parseInt(StubBackend.str((JSONObject) o, idKey)));
        }
        return String.valueOf(max + 1);
    }

    private static JSONObject notOwner() {
        return StubBackend.reply(StubBackend.REFUSED, "您还未添加房产信息~", null);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
