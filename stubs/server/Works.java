/*
 * Stands in for the app's backend server: works (场地/模特/团队) — publishing, drafts, detail, lists
 * with filters, search, banners, hot cities, comments, likes, collects, follows, browsing records,
 * the user's own lists, and the option lists the publish forms use.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StubServer.Fail;
import static server.StubServer.Req;
import static server.StubServer.integer;
import static server.StubServer.num;
import static server.StubServer.obj;
import static server.StubServer.ok;
import static server.StubServer.rows;
import static server.StubServer.str;

final class Works {
    private Works() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.on("app/publish/publishSiteModel", r -> publish(st, r));
        s.on("app/v2/publishSiteModel", r -> publish(st, r));
        StubServer.Handler detail = r -> {
            JsonObject w = work(st, r.s("id"));
            String me = r.myId();
            w.addProperty("browse", integer(w, "browse") + 1);
            if (!me.isEmpty()) {
                st.records.removeIf(x -> me.equals(str(x, "userId")) && integer(x, "workId") == integer(w, "id"));
                st.records.add(0, obj("userId", me, "workId", integer(w, "id"), "time", Store.now()));
            }
            return ok(view(st, w, me));
        };
        s.on("app/publish/siteModelDetail", detail);
        s.on("app/share/siteModelDetail", detail);
        s.on("app/publish/siteModelList", r -> {
            List<JsonObject> found = filter(st, r, r.i("dataType", 0));
            int typeId = r.i("typeId", -1);
            JsonObject holder = new JsonObject();
            if (r.i("dataType", 0) == 1 && typeId == 2) {
                holder.add("companyList", StubServer.page(r, companies(st, found, r.myId())));
                holder.add("list", new JsonArray());
            } else {
                holder.add("list", StubServer.page(r, views(st, found, r.myId())));
                holder.add("companyList", new JsonArray());
            }
            holder.addProperty("total", found.size());
            return ok(holder);
        });
        s.on("app/v2/teamList", r -> {
            List<JsonObject> found = filter(st, r, 2);
            return ok(StubServer.page(r, views(st, found, r.myId())));
        });
        s.on("app/v2/userList", r -> {
            String text = r.s("searchText");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : st.users.values()) {
                if (u.get("tourist").getAsBoolean() || !(contains(str(u, "nickname"), text)
                        || contains(str(u, "information"), text) || contains(str(u, "userId"), text))) {
                    continue;
                }
                JsonObject v = st.userView(u, r.myId());
                out.add(obj("userId", str(u, "userId"), "nickName", str(u, "nickname"), "nickname", str(u, "nickname"),
                        "avatar", str(u, "avatar"), "address", str(u, "address"),
                        "authenticationName", str(u, "authenticationName"), "fans", v.get("fans"),
                        "worksCount", st.worksOf(str(u, "userId"), false).size(),
                        "followStatus", st.follows.contains(r.myId() + ":" + str(u, "userId")) ? 1 : 0));
            }
            return ok(StubServer.page(r, out));
        });
        s.on("app/v2/bannerList", r -> {
            List<JsonObject> all = published(st);
            all.sort(Comparator.comparingInt(w -> -score(st, w)));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : all) {
                if (!str(w, "cover").isEmpty() && out.size() < 5) {
                    out.add(obj("id", w.get("id"), "image", str(w, "cover"), "title", str(w, "title"),
                            "redirectType", integer(w, "dataType") == 1 ? 2 : 1, "redirectContent", str(w, "id")));
                }
            }
            // the platform's own banner: its user agreement as a web page
            out.add(obj("id", 0, "image", st.fileBase + "launch.png", "title", "用户协议", "redirectType", 3,
                    "redirectContent", st.agreementPage()));
            return ok(out);
        });
        s.on("app/publish/searchComplete", r -> {
            String text = r.s("searchText");
            Map<String, Integer> titles = new LinkedHashMap<>();
            for (JsonObject w : newestFirst(published(st))) {
                if ((r.i("dataType", -1) < 0 || integer(w, "dataType") == r.i("dataType", -1) || r.i("dataType", -1) > 2)
                        && !text.isEmpty() && contains(str(w, "title"), text)) {
                    titles.putIfAbsent(str(w, "title"), integer(w, "id"));
                }
            }
            // each title with the id of its newest work, which a tapped suggestion opens
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, Integer> t : titles.entrySet()) {
                out.add(obj("id", t.getValue(), "title", t.getKey()));
            }
            return rows(r, out);
        });
        s.on("app/publish/getHotCityList", r -> {
            Map<String, Integer> count = new LinkedHashMap<>();
            for (JsonObject w : published(st)) {
                String c = str(w, "city");
                if (!c.isEmpty()) {
                    count.put(c, count.getOrDefault(c, 0) + 1);
                }
            }
            List<String> cities = new ArrayList<>(count.keySet());
            cities.sort(Comparator.comparingInt(c -> -count.get(c)));
            return ok(cities.subList(0, Math.min(12, cities.size())));
        });
        // comments
        StubServer.Handler comments = r -> {
            int id = r.i("id", 0);
            JsonObject w = st.works.get(id);
            List<JsonObject> out = new ArrayList<>();
            for (int i = st.comments.size() - 1; i >= 0; i--) {
                JsonObject c = st.comments.get(i);
                if (integer(c, "workId") == id) {
                    JsonObject v = c.deepCopy();
                    JsonObject u = st.users.get(str(c, "userId"));
                    v.addProperty("nickname", u == null ? "已注销" : str(u, "nickname"));
                    v.addProperty("avatar", u == null ? "" : str(u, "avatar"));
                    boolean author = w != null && str(w, "userId").equals(str(c, "userId"));
                    v.addProperty("author", author);
                    v.addProperty("isAuthor", author);
                    out.add(v);
                }
            }
            return rows(r, out);
        };
        s.on("app/publish/siteModelCommentList", comments);
        s.on("app/share/siteModelCommentList", r -> {
            JsonObject list = comments.handle(r);
            return ok(obj("rows", list.get("rows"), "total", list.get("total")));
        });
        s.on("app/publish/siteModelComment", r -> {
            JsonObject me = r.me();
            JsonObject w = work(st, r.s("id"));
            String text = r.s("commentText").trim();
            if (text.isEmpty()) {
                throw new Fail(500, "评论内容不能为空");
            }
            st.comments.add(obj("id", st.id(), "workId", integer(w, "id"), "userId", str(me, "userId"),
                    "commentText", text, "commentTime", Store.now()));
            st.notice(str(w, "userId"), str(me, "userId"), 2, "评论", str(me, "nickname") + " 评论了你的作品《"
                    + str(w, "title") + "》：" + text, integer(w, "id"));
            return ok("评论成功", null);
        });
        s.on("app/publish/siteModelThumbsUp", r -> toggle(st, r, st.likes, 0, "点赞"));
        s.on("app/publish/siteModelCollect", r -> toggle(st, r, st.collects, 1, "收藏"));
        s.on("app/publish/siteModelFollow", r -> ok(follow(st, r.me(), r.s("userId"))));
        s.on("app/publish/siteModelShareCheck", r -> {
            JsonObject w = work(st, r.s("id"));
            int auth = integer(w, "authId");
            if (auth == 0 || auth == 1 || str(w, "userId").equals(r.myId())) {
                return ok(1);
            }
            if (auth == 2) {
                return ok(st.follows.contains(str(w, "userId") + ":" + r.myId()) ? 1 : 2);
            }
            return ok(3);
        });
        // my lists
        s.on("app/mys/getuserfabucourselistbyid", r -> {
            String me = str(r.me(), "userId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : st.worksOf(me, false)) {
                if (integer(w, "dataType") == r.i("type", 0) && integer(w, "upDown") == r.i("upDown", 1)
                        && (!r.has("typeId") || integer(w, "typeId") == r.i("typeId", 0))) {
                    out.add(w);
                }
            }
            return rows(r, views(st, newestFirst(out), me));
        });
        s.on("app/mys/getusercgcourseInfobyid", r -> {
            String me = str(r.me(), "userId");
            return rows(r, views(st, newestFirst(st.worksOf(me, true)), me));
        });
        s.on("app/mys/getuserzcourseInfobyid", r -> {
            String me = str(r.me(), "userId");
            Set<String> set = r.i("type", 1) == 0 ? st.likes : st.collects;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : newestFirst(published(st))) {
                if (set.contains(me + ":" + integer(w, "id"))) {
                    out.add(w);
                }
            }
            return rows(r, views(st, out, me));
        });
        s.on("app/mys/delusercgsite", r -> {
            JsonObject w = work(st, r.s("siteId"));
            if (!str(w, "userId").equals(str(r.me(), "userId"))) {
                throw new Fail(500, "只能删除自己的作品");
            }
            st.works.remove(integer(w, "id"));
            return ok("删除成功", null);
        });
        s.on("app/mys/updusersitecgsite", r -> {
            JsonObject w = work(st, r.s("siteId"));
            if (!str(w, "userId").equals(str(r.me(), "userId"))) {
                throw new Fail(500, "只能操作自己的作品");
            }
            w.addProperty("upDown", r.i("type", 0) == 1 ? 1 : 0);
            return ok(r.i("type", 0) == 1 ? "上架成功" : "下架成功", null);
        });
        s.on("app/mys/getUserreloads", r -> {
            String me = str(r.me(), "userId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rec : st.records) {
                JsonObject w = st.works.get(integer(rec, "workId"));
                if (me.equals(str(rec, "userId")) && w != null) {
                    JsonObject v = view(st, w, me);
                    v.addProperty("browseTime", str(rec, "time"));
                    out.add(v);
                }
            }
            return rows(r, out);
        });
        s.on("app/v2/deleteUserRecords", r -> {
            String me = str(r.me(), "userId");
            List<String> ids = r.list("ids");
            st.records.removeIf(x -> me.equals(str(x, "userId")) && ids.contains(str(x, "workId")));
            return ok("删除成功", null);
        });
        StubServer.Handler byUser = r -> {
            String uid = r.s("userId").isEmpty() ? str(r.me(), "userId") : r.s("userId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : st.worksOf(uid, false)) {
                if (integer(w, "upDown") == 1 && (!r.has("type") || integer(w, "dataType") == r.i("type", 0))) {
                    out.add(w);
                }
            }
            return rows(r, views(st, newestFirst(out), r.myId()));
        };
        s.on("app/mys/getcourseInfobyid", byUser);
        s.on("app/mys/getcourseInfobyuserid", byUser);
        s.on("app/share/getcourseInfobyuserid", byUser);
        Options.register(s);
    }

    // ---------------------------------------------------------------- publishing

    static JsonObject publish(Store st, Req r) {
        JsonObject me = r.me();
        if (me.get("tourist").getAsBoolean()) {
            throw new Fail(401, "请先登录");
        }
        JsonObject b = r.body;
        boolean draft = integer(b, "draft") == 1;
        if (!draft && str(b, "title").trim().isEmpty()) {
            throw new Fail(500, "请填写标题");
        }
        if (!draft && !Mine.windowOpen(st, str(me, "userId"))) {
            throw new Fail(500, "橱窗铺位未开通或已到期");
        }
        JsonObject w;
        int id = integer(b, "id");
        if (id > 0 && st.works.containsKey(id)) {
            w = st.works.get(id);
            if (!str(w, "userId").equals(str(me, "userId"))) {
                throw new Fail(500, "只能编辑自己的作品");
            }
        } else {
            id = st.nextWorkId++;
            w = obj("id", id, "userId", str(me, "userId"), "browse", 0, "createTime", Store.now());
            st.works.put(id, w);
        }
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("userId")) {
                w.add(e.getKey(), e.getValue());
            }
        }
        JsonObject send = b.deepCopy();
        send.addProperty("id", id);
        w.addProperty("sendJson", send.toString());
        w.addProperty("draft", draft);
        w.addProperty("upDown", draft ? 0 : 1);
        w.addProperty("auditStatus", 1);
        w.addProperty("publicTime", Store.now());
        w.addProperty("dataType", r.i("dataType", 0));
        if (!draft) {
            for (String k : st.follows) {
                if (k.endsWith(":" + str(me, "userId"))) {
                    st.notice(k.substring(0, k.indexOf(':')), str(me, "userId"), 4, "关注的人发布了新作品",
                            str(me, "nickname") + " 发布了《" + str(w, "title") + "》", id);
                }
            }
        }
        return ok(draft ? "已保存到草稿箱" : "发布成功", id);
    }

    static JsonObject work(Store st, String id) {
        JsonObject w = null;
        try {
            w = st.works.get((int) Double.parseDouble(id));
        } catch (NumberFormatException ignored) {
        }
        if (w == null) {
            throw new Fail(500, "作品不存在或已删除");
        }
        return w;
    }

    static List<JsonObject> published(Store st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : st.works.values()) {
            if (!w.get("draft").getAsBoolean() && integer(w, "upDown") == 1) {
                out.add(w);
            }
        }
        return out;
    }

    static JsonObject newest(Store st) {
        List<JsonObject> all = newestFirst(published(st));
        return all.isEmpty() ? null : all.get(0);
    }

    static List<JsonObject> newestFirst(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>(l);
        out.sort(Comparator.comparingInt(w -> -integer(w, "id")));
        return out;
    }

    static int score(Store st, JsonObject w) {
        int id = integer(w, "id");
        return count(st.likes, id) * 3 + count(st.collects, id) * 3 + commentCount(st, id) * 2 + integer(w, "browse");
    }

    static int count(Set<String> set, int workId) {
        int n = 0;
        for (String k : set) {
            if (k.endsWith(":" + workId)) {
                n++;
            }
        }
        return n;
    }

    static int commentCount(Store st, int workId) {
        int n = 0;
        for (JsonObject c : st.comments) {
            if (integer(c, "workId") == workId) {
                n++;
            }
        }
        return n;
    }

    /** A work as the viewer sees it: the stored fields plus author, counts and the viewer's states. */
    static JsonObject view(Store st, JsonObject w, String viewer) {
        JsonObject v = w.deepCopy();
        int id = integer(w, "id");
        String uid = str(w, "userId");
        JsonObject u = st.users.get(uid);
        v.addProperty("nickname", u == null ? "" : str(u, "nickname"));
        v.addProperty("userName", u == null ? "" : str(u, "nickname"));
        v.addProperty("avatar", u == null ? "" : str(u, "avatar"));
        JsonObject company = st.companyAuth.get(uid);
        v.addProperty("userCompany", company != null ? str(company, "name") : u == null ? "" : str(u, "authenticationName"));
        v.addProperty("thumbsUp", st.likes.contains(viewer + ":" + id) ? 1 : 0);
        v.addProperty("collect", st.collects.contains(viewer + ":" + id) ? 1 : 0);
        v.addProperty("followed", st.follows.contains(viewer + ":" + uid) ? 1 : 0);
        v.addProperty("thumbs", count(st.likes, id));
        v.addProperty("collects", count(st.collects, id));
        v.addProperty("comments", commentCount(st, id));
        int phoneAuth = integer(w, "phoneAuthId");
        v.addProperty("phone", u == null || phoneAuth == 3 || (phoneAuth == 2 && !st.follows.contains(uid + ":" + viewer)
                && !uid.equals(viewer)) ? "" : str(u, "tel"));
        v.addProperty("siteId", id);
        v.addProperty("reminder", str(w, "cooperation"));
        for (String k : new String[]{"minPrice", "latitude", "longitude", "priceType", "typeId", "priceUnitId", "areaId"}) {
            double d = num(w, k);
            v.addProperty(k, d == Math.rint(d) ? (Number) (long) d : (Number) d);
        }
        for (String k : new String[]{"banner", "styleList", "descriptionImgs", "cooperationImgs", "styleIdList"}) {
            if (!v.has(k) || !v.get(k).isJsonArray()) {
                v.add(k, new JsonArray());
            }
        }
        v.remove("draft");
        return v;
    }

    /** The user's phone as the viewer may see it (privacy setting tel: 1 all, 2 followed, 3 nobody). */
    static String phoneFor(Store st, JsonObject u, String viewer) {
        String uid = str(u, "userId");
        JsonObject p = st.privacy.get(uid);
        int tel = p == null ? 1 : integer(p, "tel");
        boolean ok = uid.equals(viewer) || tel == 1 || (tel == 2 && st.follows.contains(uid + ":" + viewer));
        return ok ? str(u, "tel") : "";
    }

    static List<JsonObject> views(Store st, List<JsonObject> l, String viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : l) {
            out.add(view(st, w, viewer));
        }
        return out;
    }

    /** Users whose 机构 works matched, each with those works (PublishCompanyModel). */
    static List<JsonObject> companies(Store st, List<JsonObject> found, String viewer) {
        Map<String, JsonArray> byUser = new LinkedHashMap<>();
        for (JsonObject w : found) {
            byUser.computeIfAbsent(str(w, "userId"), k -> new JsonArray()).add(view(st, w, viewer));
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonArray> e : byUser.entrySet()) {
            JsonObject u = st.users.get(e.getKey());
            if (u == null) {
                continue;
            }
            JsonObject v = st.userView(u, viewer);
            JsonObject company = st.companyAuth.get(e.getKey());
            out.add(obj("id", Integer.parseInt(e.getKey()), "userId", e.getKey(),
                    "authName", company != null ? str(company, "name") : str(u, "nickname"),
                    "avatar", str(u, "avatar"), "fans", v.get("fans"), "follow", v.get("follow"),
                    "popularity", v.get("popularity"), "followed", st.follows.contains(viewer + ":" + e.getKey()) ? 1 : 0,
                    "modelList", e.getValue()));
        }
        return out;
    }

    // ---------------------------------------------------------------- filters

    static List<JsonObject> filter(Store st, Req r, int dataType) {
        List<JsonObject> out = new ArrayList<>();
        String city = r.s("city").replace("市", "");
        double lat = r.d("latitude", 0);
        double lng = r.d("longitude", 0);
        double maxKm = r.i("nearby", 0) > 0 ? r.i("nearby", 0) : r.d("maxDistance", 0);
        double minKm = r.d("minDistance", 0);
        int typeId = r.i("typeId", -1);
        int idType = r.i("idType", 1);
        for (JsonObject w : published(st)) {
            int id = integer(w, "id");
            if (integer(w, "dataType") != dataType) {
                continue;
            }
            if (dataType == 2) {
                if ((idType == 2 && integer(w, "typeId") != 0) || (idType == 3 && integer(w, "typeId") != 1)) {
                    continue;
                }
            } else if (typeId >= 0 && r.has("typeId") && integer(w, "typeId") != typeId) {
                continue;
            }
            if (!city.isEmpty() && !city.equals("全国") && !str(w, "city").replace("市", "").equals(city)) {
                continue;
            }
            if (r.has("province") && !str(w, "province").equals(r.s("province"))) {
                continue;
            }
            if (r.has("district") && !str(w, "district").equals(r.s("district"))) {
                continue;
            }
            String text = r.s("searchText");
            JsonObject author = st.users.get(str(w, "userId"));
            if (!text.isEmpty() && !(contains(str(w, "title"), text) || contains(str(w, "introduction"), text)
                    || contains(str(w, "address"), text) || contains(str(w, "teamType"), text)
                    || (author != null && contains(str(author, "nickname"), text)))) {
                continue;
            }
            List<String> areas = r.list("areaId");
            if (!areas.isEmpty() && !areas.contains(String.valueOf(integer(w, "areaId")))) {
                continue;
            }
            List<String> teamTypes = r.list("teamTypes");
            if (!teamTypes.isEmpty() && !teamTypes.contains(str(w, "teamType"))) {
                continue;
            }
            List<String> styles = r.list("styleIdList");
            if (!styles.isEmpty()) {
                List<String> mine = new ArrayList<>();
                for (String x : Store.strings(w.get("styleIdList"))) {
                    mine.add(String.valueOf((int) Double.parseDouble(x)));
                }
                boolean any = false;
                for (String x : styles) {
                    try {
                        any |= mine.contains(String.valueOf((int) Double.parseDouble(x)));
                    } catch (NumberFormatException e) {
                        any |= Store.strings(w.get("styleList")).contains(x);
                    }
                }
                if (!any) {
                    continue;
                }
            }
            double price = num(w, "minPrice");
            if (r.has("minPrice") && price < r.d("minPrice", 0)) {
                continue;
            }
            if (r.has("maxPrice") && price > r.d("maxPrice", Double.MAX_VALUE)) {
                continue;
            }
            if (r.has("priceUnitId") && integer(w, "priceUnitId") != r.i("priceUnitId", 0)) {
                continue;
            }
            if (r.has("priceType") && r.i("priceType", -1) > 0 && integer(w, "priceType") != r.i("priceType", -1)) {
                continue;
            }
            if (!within(count(st.likes, id), r, "minThumbs", "maxThumbs")
                    || !within(count(st.collects, id), r, "minCollects", "maxCollects")
                    || !within(commentCount(st, id), r, "minComments", "maxComments")) {
                continue;
            }
            if (maxKm > 0 || minKm > 0) {
                double km = distanceKm(lat, lng, num(w, "latitude"), num(w, "longitude"));
                if ((maxKm > 0 && km > maxKm) || km < minKm) {
                    continue;
                }
            }
            out.add(w);
        }
        out = newestFirst(out);
        String order = r.s("orderByPriceStr");
        if (r.i("hot", 0) == 1) {
            out.sort(Comparator.comparingInt(w -> -score(st, w)));
        } else if (order.endsWith("asc")) {
            out.sort(Comparator.comparingDouble(w -> num(w, "minPrice")));
        } else if (order.endsWith("desc")) {
            out.sort(Collections.reverseOrder(Comparator.comparingDouble(w -> num(w, "minPrice"))));
        } else if (r.i("nearby", 0) > 0) {
            out.sort(Comparator.comparingDouble(w -> distanceKm(lat, lng, num(w, "latitude"), num(w, "longitude"))));
        }
        return out;
    }

    static boolean within(int n, Req r, String min, String max) {
        return (!r.has(min) || n >= r.i(min, 0)) && (!r.has(max) || n <= r.i(max, Integer.MAX_VALUE));
    }

    static boolean contains(String hay, String needle) {
        return !needle.isEmpty() && hay.toLowerCase().contains(needle.toLowerCase());
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---------------------------------------------------------------- likes, collects, follows

    static JsonObject toggle(Store st, Req r, Set<String> set, int kind, String what) {
        JsonObject me = r.me();
        JsonObject w = work(st, r.s("id"));
        String key = str(me, "userId") + ":" + integer(w, "id");
        boolean on = !set.remove(key);
        if (on) {
            set.add(key);
            st.likeEvents.add(obj("id", st.id(), "userId", str(me, "userId"), "toUserId", str(w, "userId"),
                    "workId", integer(w, "id"), "type", kind, "time", Store.now()));
            st.notice(str(w, "userId"), str(me, "userId"), kind == 0 ? 3 : 5, what, str(me, "nickname") + " "
                    + what + "了你的作品《" + str(w, "title") + "》", integer(w, "id"));
        } else {
            st.likeEvents.removeIf(e -> str(e, "userId").equals(str(me, "userId"))
                    && integer(e, "workId") == integer(w, "id") && integer(e, "type") == kind);
        }
        return ok(on ? what + "成功" : "已取消" + what, on ? 1 : 0);
    }

    /** Toggles the follow of a user; returns the new state (1 followed, 0 not). */
    static int follow(Store st, JsonObject me, String target) {
        String uid = str(me, "userId");
        st.userOrFail(target);
        if (uid.equals(target)) {
            throw new Fail(500, "不能关注自己");
        }
        String key = uid + ":" + target;
        if (st.follows.remove(key)) {
            return 0;
        }
        st.follows.add(key);
        st.notice(target, uid, 1, "新的关注", str(me, "nickname") + " 关注了你", 0);
        return 1;
    }
}
