/*
 * Part of the replacement for the app's backend server (see StubBackend): houses, family members, tenants and face records.
 * Seed data: stubbackend/seed-houses.json.
 * A house is a room of the shared "rooms" list: its ownerPhone is the user who authenticated it (identHouseCustomer), and
 * userName/userPhone the owner's name and phone as the form gave them. "houseCustomers" are the members (auditType 1) and
 * tenants (auditType 2) of a house; "faces" the faces a user collected for a community's doors.
 */
package stubbackend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class Houses implements StubBackend.Area {
    private final StubBackend s;

    Houses(StubBackend s) {
        this.s = s;
    }

    @Override
    public JSONObject api(String name, String arg, JSONObject b, JSONObject user) {
        if (!name.matches("getVillageCustomerHouse|getCustomerHouse|identHouseCustomer|getHouseCustomerList|deleteById"
                + "|saveOrUpdateHouseRenter|getFaceCollectionList|deleteFaceCollection|getCommunityWithUniview")) {
            return null;
        }
        if (name.equals("getCommunityWithUniview")) {
            JSONArray communities = new JSONArray();
            for (Object o : s.db.getJSONArray("communities")) {
                JSONObject c = (JSONObject) o, face = new JSONObject();
                face.put("areaId", c.get("areaId"));
                face.put("communityId", c.get("communityId"));
                face.put("communityName", c.get("communityName"));
                communities.add(face);
            }
            return StubBackend.ok(communities);
        }
        if (user == null) {
            return StubBackend.ended();
        }
        String phone = user.getString("phone");
        switch (name) {
            case "getVillageCustomerHouse":
            case "getCustomerHouse":
                // The user's houses (in the community asked for, when one is): the room pickers of the tenant and repair forms.
                JSONArray houses = new JSONArray();
                for (Object o : s.where("rooms", "ownerPhone", phone)) {
                    JSONObject house = house((JSONObject) o);
                    if (StubBackend.str(b, "communityId").isEmpty() || StubBackend.str(b, "communityId").equals(house.getString("communityId"))) {
                        houses.add(house);
                    }
                }
                return StubBackend.ok(houses);
            case "identHouseCustomer":
                return authenticate(b, phone);
            case "getHouseCustomerList":
                JSONArray people = new JSONArray();
                for (Object o : s.where("houseCustomers", "auditType", StubBackend.str(b, "auditType"))) {
                    JSONObject person = (JSONObject) o, room = s.find("rooms", "houseId", StubBackend.str(person, "houseId"));
                    if (room != null && phone.equals(room.getString("ownerPhone"))) {
                        JSONObject row = (JSONObject) person.clone();
                        row.put("houseNo", room.get("houseNo"));
                        people.add(row);
                    }
                }
                return StubBackend.ok(page(people, "houseCustomerId", StubBackend.str(b, "houseCustomerId")));
            case "deleteById":
                JSONObject gone = own(arg, phone);
                if (gone == null) {
                    return StubBackend.reply(StubBackend.REFUSED, "该人员不存在", null);
                }
                s.db.getJSONArray("houseCustomers").remove(gone);
                return StubBackend.reply(StubBackend.OK, "删除成功", null);
            case "saveOrUpdateHouseRenter":
                return saveRenter(b, phone);
            case "getFaceCollectionList":
                JSONArray faces = new JSONArray();
                for (Object o : s.where("faces", "phone", phone)) {
                    JSONObject face = (JSONObject) ((JSONObject) o).clone();
                    if (face.getString("communityId").equals(StubBackend.str(b, "communityId"))) {
                        face.put("communityName", s.find("communities", "communityId", face.getString("communityId")).get("communityName"));
                        faces.add(face);
                    }
                }
                return StubBackend.ok(faces);
            default: // deleteFaceCollection
                JSONObject face = s.find("faces", "faceId", StubBackend.str(b, "faceId"));
                if (face == null || !phone.equals(face.getString("phone"))) {
                    return StubBackend.reply(StubBackend.REFUSED, "该人脸记录不存在", null);
                }
                s.db.getJSONArray("faces").remove(face);
                return StubBackend.reply(StubBackend.OK, "删除成功", null);
        }
    }

    /** A room as HouseAuthBean: where it is and whose it is. */
    private JSONObject house(JSONObject room) {
        JSONObject building = s.find("buildings", "buildingId", StubBackend.str(room, "buildingId"));
        JSONObject community = s.find("communities", "communityId", building.getString("communityId"));
        JSONObject owner = s.find("users", "phone", room.getString("ownerPhone"));
        JSONObject house = new JSONObject();
        house.put("houseId", StubBackend.str(room, "houseId"));
        house.put("houseNo", room.get("houseNo"));
        house.put("houseAddress", community.getString("communityName") + building.getString("buildingName"));
        house.put("communityId", community.get("communityId"));
        house.put("areaId", community.get("areaId"));
        house.put("areaName", community.getString("communityName") + building.getString("buildingName"));
        house.put("shopName", community.get("communityName"));
        house.put("userName", room.containsKey("userName") ? room.get("userName") : owner == null ? "" : owner.get("trueName"));
        house.put("userPhone", room.containsKey("userPhone") ? room.get("userPhone") : room.get("ownerPhone"));
        return house;
    }

    /** identHouseCustomer: a free room of the building picked becomes the user's, under the name and phone given. */
    private JSONObject authenticate(JSONObject b, String phone) {
        JSONObject room = s.find("rooms", "houseId", StubBackend.str(b, "houseId"));
        JSONObject building = room == null ? null : s.find("buildings", "buildingId", StubBackend.str(room, "buildingId"));
        if (building == null || !StubBackend.str(b, "buildingId").equals(StubBackend.str(room, "buildingId"))
                || !StubBackend.str(b, "communityId").equals(building.getString("communityId"))) {
            return StubBackend.reply(StubBackend.REFUSED, "房屋信息有误，请重新选择", null);
        }
        if (room.containsKey("ownerPhone")) {
            return StubBackend.reply(StubBackend.REFUSED, "该房屋已被认证", null);
        }
        if (StubBackend.str(b, "userName").isEmpty() || !StubBackend.str(b, "userPhone").matches("1\\d{10}")) {
            return StubBackend.reply(StubBackend.REFUSED, "请填写姓名和有效手机号", null);
        }
        room.put("ownerPhone", phone);
        room.put("userName", StubBackend.str(b, "userName"));
        room.put("userPhone", StubBackend.str(b, "userPhone"));
        return StubBackend.reply(StubBackend.OK, "认证成功", null);
    }

    /** saveOrUpdateHouseRenter: a new tenant of one of the user's houses ("" id), or the tenant of that id edited. */
    private JSONObject saveRenter(JSONObject b, String phone) {
        String id = StubBackend.str(b, "houseCustomerId");
        JSONObject tenant = id.isEmpty() ? new JSONObject() : own(id, phone);
        JSONObject room = s.find("rooms", "houseId", StubBackend.str(b, "houseId"));
        Object images = b.get("imageFiles");
        JSONArray urls = images instanceof JSONArray ? (JSONArray) images : new JSONArray();
        if (images instanceof String && !((String) images).isEmpty()) {
            urls.add(images);
        }
        if (tenant == null || !"2".equals(tenant.getOrDefault("auditType", "2"))) {
            return StubBackend.reply(StubBackend.REFUSED, "该租客不存在", null);
        }
        if (room == null || !phone.equals(room.getString("ownerPhone"))) {
            return StubBackend.reply(StubBackend.REFUSED, "请选择您的房屋", null);
        }
        if (StubBackend.str(b, "userName").isEmpty() || !StubBackend.str(b, "userPhone").matches("1\\d{10}")) {
            return StubBackend.reply(StubBackend.REFUSED, "请填写租客姓名和有效手机号", null);
        }
        if (!StubBackend.str(b, "idCard").matches("\\d{17}[\\dX]")) {
            return StubBackend.reply(StubBackend.REFUSED, "身份证号码有误", null);
        }
        if (urls.isEmpty()) {
            return StubBackend.reply(StubBackend.REFUSED, "请上传身份证件图片", null);
        }
        if (id.isEmpty()) {
            int next = 1;
            for (Object o : s.db.getJSONArray("houseCustomers")) {
                next = Math.max(next, Integer.parseInt(StubBackend.str((JSONObject) o, "houseCustomerId")) + 1);
            }
            tenant.put("houseCustomerId", String.valueOf(next));
            tenant.put("auditType", "2");
            s.db.getJSONArray("houseCustomers").add(tenant);
        }
        tenant.put("houseId", StubBackend.str(b, "houseId"));
        tenant.put("userName", StubBackend.str(b, "userName"));
        tenant.put("userPhone", StubBackend.str(b, "userPhone"));
        tenant.put("idCard", StubBackend.str(b, "idCard"));
        tenant.put("idCardImgsUrl", urls);
        return StubBackend.reply(StubBackend.OK, "保存成功", tenant.getString("houseCustomerId"));
    }

    /** The member or tenant of this id, when their house is the user's; else null. */
    private JSONObject own(String houseCustomerId, String phone) {
        JSONObject person = s.find("houseCustomers", "houseCustomerId", houseCustomerId);
        JSONObject room = person == null ? null : s.find("rooms", "houseId", StubBackend.str(person, "houseId"));
        return room != null && phone.equals(room.getString("ownerPhone")) ? person : null;
    }

    /** One page of a list: the PAGE rows after the row whose key is the cursor ("" for the first page). */
    private static JSONArray page(JSONArray rows, String key, String cursor) {
        int from = cursor.isEmpty() ? 0 : rows.size();
        for (int i = 0; i < rows.size() && !cursor.isEmpty(); i++) {
            if (StubBackend.str(rows.getJSONObject(i), key).equals(cursor)) {
                from = i + 1;
            }
        }
        return new JSONArray(rows.subList(Math.min(from, rows.size()), Math.min(from + StubBackend.PAGE, rows.size())));
    }
}
