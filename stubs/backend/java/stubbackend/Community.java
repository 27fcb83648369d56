/*
 * Part of the replacement for the app's backend server (see StubBackend): community news and posts, public services, farm produce, borrowing, reports and house publishing.
 * Seed data: stubbackend/seed-community.json.
 */
package stubbackend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class Community implements StubBackend.Area {
    private final StubBackend s;
    private int next = 1000;
    /** Notice id -> the phones of its readers, and of those who like it. */
    private final Map<String, JSONArray> readers = new HashMap<>(), likers = new HashMap<>();

    Community(StubBackend s) {
        this.s = s;
    }

    @Override
    public JSONObject api(String name, String arg, JSONObject b, JSONObject user) {
        switch (name) {
            case "getNoticeLabelList":
                return StubBackend.ok(s.where("noticeLabels", "communityId", StubBackend.str(b, "communityId")));
            case "getAppNoticeInfoList":
            case "searchNoticeInfoList":
                return notices(name.equals("searchNoticeInfoList"), b, user);
            case "getNoticeSearchHistory":
                JSONArray history = new JSONArray();
                for (Object o : user == null ? new JSONArray() : s.where("noticeSearches", "phone", user.getString("phone"))) {
                    if (StubBackend.str((JSONObject) o, "communityId").equals(StubBackend.str(b, "communityId"))) {
                        history.add(o);
                    }
                }
                return StubBackend.ok(history);
            case "deleteNoticeSearch":
                if (user == null) {
                    return StubBackend.ended();
                }
                JSONObject search = s.find("noticeSearches", "noticeSearchId", StubBackend.str(b, "noticeSearchId"));
                if (search == null || !search.getString("phone").equals(user.getString("phone"))) {
                    return StubBackend.reply(StubBackend.REFUSED, "搜索记录不存在", null);
                }
                s.db.getJSONArray("noticeSearches").remove(search);
                return StubBackend.ok(null);
            case "getNoticeInfoWebPage":
                JSONObject notice = s.find("notices", "noticeId", StubBackend.str(b, "noticeId"));
                if (notice == null) {
                    return StubBackend.reply(StubBackend.REFUSED, "文章不存在", null);
                }
                if (user != null && !list(readers, notice).contains(user.getString("phone"))) {
                    list(readers, notice).add(user.getString("phone"));
                }
                notice.put("readTotal", notice.getIntValue("readTotal") + 1);
                return StubBackend.ok(s.base + "h5/notice?noticeId=" + notice.getString("noticeId") + "&reader=" + (user == null ? "" : user.getString("customerId")));
            case "uploadCoverLogoImg":
                if (user == null) {
                    return StubBackend.ended();
                }
                JSONObject cover = new JSONObject();
                cover.put("urlSuffix", StubBackend.str(b, "imageFile"));
                return StubBackend.ok(cover);
            case "publishNotice":
                if (user == null) {
                    return StubBackend.ended();
                }
                JSONObject post = new JSONObject();
                post.put("noticeId", String.valueOf(++next));
                post.put("communityId", StubBackend.str(b, "communityId"));
                post.put("noticeLabelId", StubBackend.str(b, "noticeLabelId"));
                post.put("title", StubBackend.str(b, "title"));
                post.put("summary", StubBackend.str(b, "content"));
                post.put("logoImg", StubBackend.str(b, "coverLogo"));
                post.put("images", files(b));
                post.put("nickName", user.getString("nickName"));
                post.put("photoUrl", StubBackend.str(user, "photoUrl"));
                // The newest post comes first, on Home and in the news list.
                s.db.getJSONArray("notices").add(0, post);
                return StubBackend.reply(StubBackend.OK, "发布成功", post.getString("noticeId"));
            case "getGovernmentNewsList":
                return paged(s.where("governmentNews", "communityId", StubBackend.str(b, "communityId")), "governmentNewsId", StubBackend.str(b, "governmentNewsId"));
            case "getGeneralServiceList":
                return paged(s.where("generalServices", "parentCode", StubBackend.str(b, "purviewCode")), "purviewCode", StubBackend.str(b, "lastPurviewCode"));
            case "getGoodsManageList":
                return paged(s.where("borrowGoods", "communityId", StubBackend.str(b, "communityId")), "goodsManageId", StubBackend.str(b, "goodsManageId"));
            case "addGoodsBorrow":
                if (user == null) {
                    return StubBackend.ended();
                }
                JSONObject goods = s.find("borrowGoods", "goodsManageId", StubBackend.str(b, "goodsManageId"));
                if (goods == null || goods.getIntValue("inventory") <= 0) {
                    return StubBackend.reply(StubBackend.REFUSED, "库存不足", null);
                }
                goods.put("inventory", goods.getIntValue("inventory") - 1);
                JSONObject borrow = new JSONObject();
                borrow.put("goodsBorrowId", String.valueOf(++next));
                borrow.put("borrowNO", "JY" + next);
                borrow.put("phone", user.getString("phone"));
                borrow.put("borrower", user.getString("trueName"));
                borrow.put("borrowTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                borrow.put("quantityLent", "1");
                borrow.put("storageLocation", goods.getString("storageLocation"));
                borrow.put("isReturn", 0);
                borrow.put("goodsManageVoList", new JSONArray(java.util.List.of(goods.clone())));
                s.db.getJSONArray("borrows").add(0, borrow);
                return StubBackend.ok(borrow.getString("goodsBorrowId"));
            case "getMyGoodsBorrowList":
                if (user == null) {
                    return StubBackend.ended();
                }
                return paged(s.where("borrows", "phone", user.getString("phone")), "goodsBorrowId", StubBackend.str(b, "goodsBorrowId"));
            case "returnGoodsBorrow":
                if (user == null) {
                    return StubBackend.ended();
                }
                JSONObject lent = s.find("borrows", "goodsBorrowId", StubBackend.str(b, "goodsBorrowId"));
                if (lent == null || !lent.getString("phone").equals(user.getString("phone")) || lent.getIntValue("isReturn") != 0) {
                    return StubBackend.reply(StubBackend.REFUSED, "该借用已归还或不存在", null);
                }
                if (StubBackend.str(b, "file").isEmpty()) {
                    return StubBackend.reply(StubBackend.REFUSED, "请签字确认归还", null);
                }
                lent.put("isReturn", 1);
                lent.put("returnSignature", b.get("file"));
                for (Object o : lent.getJSONArray("goodsManageVoList")) {
                    JSONObject back = s.find("borrowGoods", "goodsManageId", ((JSONObject) o).getString("goodsManageId"));
                    back.put("inventory", back.getIntValue("inventory") + 1);
                }
                return StubBackend.ok(null);
            case "addReport":
                if (user == null) {
                    return StubBackend.ended();
                }
                JSONObject report = fields(b, "communityId", "reportAddress", "reportContent");
                report.put("reportId", String.valueOf(++next));
                report.put("phone", user.getString("phone"));
                report.put("images", files(b));
                s.db.getJSONArray("reports").add(report);
                return StubBackend.ok(report.getString("reportId"));
            case "getReportDetailWebPage":
                return s.find("reports", "reportId", StubBackend.str(b, "reportId")) == null ? StubBackend.reply(StubBackend.REFUSED, "举报不存在", null)
                        : StubBackend.ok(s.base + "h5/report?reportId=" + StubBackend.str(b, "reportId"));
            case "addFarmProduct":
            case "updateFarmProduct":
                return farm(name.equals("addFarmProduct"), b, user);
            case "getFarmProductList":
                if (user == null) {
                    return StubBackend.ended();
                }
                JSONArray mine = new JSONArray();
                for (Object o : s.where("farmProducts", "phone", user.getString("phone"))) {
                    if (StubBackend.str(b, "reviewState").isEmpty() || StubBackend.str((JSONObject) o, "reviewState").equals(StubBackend.str(b, "reviewState"))) {
                        mine.add(o);
                    }
                }
                return paged(mine, "farmProductId", StubBackend.str(b, "farmProductId"));
            case "getFarmProductById":
                JSONObject product = mineFarm(arg, user);
                return product == null ? StubBackend.reply(StubBackend.REFUSED, "商品不存在", null) : StubBackend.ok(product);
            case "cancelFarmProduct":
            case "deleteFarmProduct":
                JSONObject farm = mineFarm(StubBackend.str(b, "farmProductId"), user);
                if (farm == null) {
                    return user == null ? StubBackend.ended() : StubBackend.reply(StubBackend.REFUSED, "商品不存在", null);
                }
                if (name.equals("deleteFarmProduct")) {
                    s.db.getJSONArray("farmProducts").remove(farm);
                } else if (farm.getString("reviewState").equals("1")) {
                    // Taken back out of review: it stays under 全部, to be published again.
                    farm.put("reviewState", "0");
                } else {
                    return StubBackend.reply(StubBackend.REFUSED, "该商品不在审核中", null);
                }
                return StubBackend.ok(null);
            case "getFarmProductWebPage":
                return s.find("farmProducts", "farmProductId", StubBackend.str(b, "farmProductId")) == null ? StubBackend.reply(StubBackend.REFUSED, "商品不存在", null)
                        : StubBackend.ok(s.base + "h5/farmSell?farmProductId=" + StubBackend.str(b, "farmProductId"));
            case "getRentingAccessoryList":
                return StubBackend.ok(s.db.getJSONArray("rentingAccessories"));
            case "getPayModeList":
                return StubBackend.ok(s.db.getJSONArray("payModes"));
            case "getSameCompanyCommunities":
                return StubBackend.ok(s.db.getJSONArray("communities"));
            case "addHousing":
                if (user == null) {
                    return StubBackend.ended();
                }
                JSONObject house = fields(b, "title", "communityId", "contactPerson", "contactPhone", "houseArea", "houseType", "houseFace", "houseFloor",
                        "monthlyRent", "payMode", "content", "accessoryIds");
                house.put("housingId", String.valueOf(++next));
                house.put("phone", user.getString("phone"));
                house.put("images", files(b));
                s.db.getJSONArray("housings").add(house);
                return StubBackend.reply(StubBackend.OK, "发布成功", house.getString("housingId"));
            default:
                return null;
        }
    }

    /** The news of a community: under one label, or (a search) every title or text holding the keywords. */
    private JSONObject notices(boolean search, JSONObject b, JSONObject user) {
        String community = StubBackend.str(b, "communityId"), label = StubBackend.str(b, "noticeLabelId"), words = StubBackend.str(b, "keyWords");
        JSONArray labels = s.where("noticeLabels", "communityId", community);
        JSONArray rows = new JSONArray();
        for (Object o : s.where("notices", "communityId", community)) {
            JSONObject n = (JSONObject) o;
            // A notice of the property office names no label: it is under the community's first.
            String its = n.containsKey("noticeLabelId") || labels.isEmpty() ? StubBackend.str(n, "noticeLabelId") : labels.getJSONObject(0).getString("noticeLabelId");
            if (search ? (StubBackend.str(n, "title") + StubBackend.str(n, "summary")).contains(words) : its.equals(label)) {
                JSONObject row = new JSONObject();
                row.put("noticeId", n.get("noticeId"));
                row.put("title", n.get("title"));
                row.put("coverLogo", StubBackend.str(n, "logoImg"));
                row.put("nickName", n.containsKey("nickName") ? n.get("nickName") : "物业服务中心");
                row.put("photoUrl", StubBackend.str(n, "photoUrl"));
                row.put("readTotal", n.getIntValue("readTotal"));
                row.put("commentTotal", 0);
                row.put("spotFabulousTotal", list(likers, n).size());
                row.put("isReaded", user != null && list(readers, n).contains(user.getString("phone")) ? 1 : 0);
                row.put("isLiked", user != null && list(likers, n).contains(user.getString("phone")) ? 1 : 0);
                rows.add(row);
            }
        }
        if (search && user != null && !words.isEmpty() && StubBackend.str(b, "noticeId").isEmpty()) {
            // A keyword searched again keeps its record, moved to the front of the history.
            JSONObject record = null;
            for (Object o : s.where("noticeSearches", "searchContent", words)) {
                record = ((JSONObject) o).getString("phone").equals(user.getString("phone")) ? (JSONObject) o : record;
            }
            if (record == null) {
                record = new JSONObject();
                record.put("noticeSearchId", ++next);
                record.put("customerId", user.getIntValue("customerId"));
                record.put("phone", user.getString("phone"));
                record.put("communityId", community);
                record.put("searchContent", words);
            }
            record.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            s.db.getJSONArray("noticeSearches").remove(record);
            s.db.getJSONArray("noticeSearches").add(0, record);
        }
        JSONObject out = new JSONObject();
        JSONArray page = paged(rows, "noticeId", StubBackend.str(b, "noticeId")).getJSONArray("data");
        out.put("dataList", page);
        out.put("dataCount", rows.size());
        return StubBackend.ok(out);
    }

    private JSONObject farm(boolean add, JSONObject b, JSONObject user) {
        if (user == null) {
            return StubBackend.ended();
        }
        JSONObject product = add ? new JSONObject() : mineFarm(StubBackend.str(b, "farmProductId"), user);
        if (product == null) {
            return StubBackend.reply(StubBackend.REFUSED, "商品不存在", null);
        }
        if (files(b).size() < 3) {
            return StubBackend.reply(StubBackend.REFUSED, "请上传商品图片，最少3张", null);
        }
        product.putAll(fields(b, "farmProductName", "farmProductOrigin", "farmProductNum", "minPrice", "maxPrice", "productIntroduce"));
        product.put("productImgList", files(b));
        product.put("reviewState", "1");
        if (add) {
            product.put("farmProductId", String.valueOf(++next));
            product.put("phone", user.getString("phone"));
            s.db.getJSONArray("farmProducts").add(0, product);
        }
        return StubBackend.reply(StubBackend.OK, "发布成功", product.getString("farmProductId"));
    }

    private JSONObject mineFarm(String id, JSONObject user) {
        JSONObject product = s.find("farmProducts", "farmProductId", id);
        return product == null || user == null || !product.getString("phone").equals(user.getString("phone")) ? null : product;
    }

    /** One page of a list: the PAGE items after the cursor's (from the start for an empty cursor). */
    private JSONObject paged(JSONArray all, String key, String cursor) {
        int from = 0;
        for (int i = 0; !cursor.isEmpty() && i < all.size(); i++) {
            if (StubBackend.str(all.getJSONObject(i), key).equals(cursor)) {
                from = i + 1;
            }
        }
        return StubBackend.ok(new JSONArray(all.subList(Math.min(from, all.size()), Math.min(from + StubBackend.PAGE, all.size()))));
    }

    private static JSONObject fields(JSONObject b, String... names) {
        JSONObject out = new JSONObject();
        for (String name : names) {
            out.put(name, StubBackend.str(b, name));
        }
        return out;
    }

    /** The served URLs of the form's fileList parts. */
    private static JSONArray files(JSONObject b) {
        Object files = b.get("fileList");
        return files instanceof JSONArray ? (JSONArray) files : files == null || files.toString().isEmpty() ? new JSONArray() : new JSONArray(java.util.List.of(files));
    }

    private static JSONArray list(Map<String, JSONArray> by, JSONObject notice) {
        return by.computeIfAbsent(notice.getString("noticeId"), id -> new JSONArray());
    }

    @Override
    public byte[] page(String name, Map<String, String> q) {
        String title, text;
        switch (name) {
            case "notice":
                // The article; its like button posts noticeLike and tells the app (Android.methodLikeSuccess).
                JSONObject notice = s.find("notices", "noticeId", q.get("noticeId"));
                if (notice == null) {
                    return null;
                }
                String like = "noticeLike?noticeId=" + notice.getString("noticeId") + "&reader=" + q.getOrDefault("reader", "");
                title = notice.getString("title");
                text = StubBackend.str(notice, "summary") + "</p><p><a id=\"like\" href=\"#\" onclick=\"fetch('" + like
                        + "').then(r=>r.text()).then(t=>Android.methodLikeSuccess(parseInt(t)))\">点赞 " + list(likers, notice).size() + "</a>";
                break;
            case "noticeLike":
                // A reader's like, or its undoing; answers 1 when liked, 0 when not.
                JSONObject liked = s.find("notices", "noticeId", q.get("noticeId"));
                JSONObject reader = s.find("users", "customerId", q.get("reader"));
                if (liked == null || reader == null) {
                    return null;
                }
                JSONArray fans = list(likers, liked);
                boolean now = !fans.remove(reader.getString("phone")) && fans.add(reader.getString("phone"));
                return (now ? "1" : "0").getBytes(StandardCharsets.UTF_8);
            case "report":
                JSONObject report = s.find("reports", "reportId", q.get("reportId"));
                if (report == null) {
                    return null;
                }
                title = "举报详情";
                text = report.getString("reportAddress") + "：" + report.getString("reportContent");
                break;
            case "farmSell":
                JSONObject farm = s.find("farmProducts", "farmProductId", q.get("farmProductId"));
                if (farm == null) {
                    return null;
                }
                title = "我要出售";
                text = farm.getString("farmProductName") + " ¥" + farm.getString("minPrice") + "-" + farm.getString("maxPrice") + "，数量" + farm.getString("farmProductNum");
                break;
            default:
                return null;
        }
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p id=\"text\">" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
