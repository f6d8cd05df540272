/*
 * Stands in for the app's backend server: the "mine" area — counts, fans and following lists,
 * certifications (they stay in review until a reviewer decides), privacy and notification settings, the shop-window trial.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StubServer.Fail;
import static server.StubServer.Req;
import static server.StubServer.obj;
import static server.StubServer.ok;
import static server.StubServer.str;

final class Mine {
    private Mine() {
    }

    static final long DAY = 24L * 3600 * 1000;
    static final String[] PRIVACY = {"browse", "comment", "fabulous", "fans", "follow", "share", "tel"};
    static final String[] NOTIFY = {"ccgzfb", "cctjzp", "content", "duanxin", "gftz", "gz", "hdtz", "jytz", "kftz",
            "sixin", "tjtz", "zan"};

    static void register(StubServer s) {
        Store st = s.store;
        s.on("app/mys/getusertjInfovo", r -> {
            JsonObject v = st.userView(r.me(), r.myId());
            int likes = 0;
            for (JsonObject w : st.worksOf(r.myId(), false)) {
                likes += Works.count(st.likes, StubServer.integer(w, "id"));
            }
            return ok(obj("fieldNumber", v.get("fieldNumber"), "modelNumber", v.get("modelNumber"),
                    "institutionNumber", v.get("institutionNumber"), "careerNumber", v.get("careerNumber"),
                    "worksNumber", st.worksOf(r.myId(), false).size(), "fans", v.get("fans"),
                    "follow", v.get("follow"), "likes", likes));
        });
        StubServer.Handler fans = r -> {
            String me = str(r.me(), "userId");
            String uid = r.s("userId").isEmpty() ? me : r.s("userId");
            String key = r.s("seach");
            List<JsonObject> out = new ArrayList<>();
            for (String k : st.follows) {
                String a = k.substring(0, k.indexOf(':'));
                String b = k.substring(k.indexOf(':') + 1);
                String other = r.i("type", 0) == 0 ? (b.equals(uid) ? a : null) : (a.equals(uid) ? b : null);
                JsonObject u = other == null ? null : st.users.get(other);
                if (u != null && (key.isEmpty() || str(u, "nickname").contains(key))) {
                    boolean mutual = st.follows.contains(me + ":" + other) && st.follows.contains(other + ":" + me);
                    out.add(obj("userId", other, "nickname", str(u, "nickname"), "avatar", str(u, "avatar"),
                            "information", str(u, "information"), "type", mutual ? 1 : 0,
                            "followed", st.follows.contains(me + ":" + other)));
                }
            }
            return ok(StubServer.page(r, out));
        };
        s.on("app/mys/getuserfanslist", fans);
        s.on("app/mys/getuserfanslistbyseach", fans);
        // settings
        s.on("app/mys/getuserysshezhi", r -> ok(settings(st.privacy, r.myId(), PRIVACY, 1, r)));
        s.on("app/mys/upduserysshezhi", r -> {
            save(settings(st.privacy, str(r.me(), "userId"), PRIVACY, 1, r), r.body);
            return ok("设置成功", null);
        });
        s.on("app/mys/getusertzshezhi", r -> ok(settings(st.notifySettings, r.myId(), NOTIFY, 1, r)));
        s.on("app/mys/updusertzshezhi", r -> {
            save(settings(st.notifySettings, str(r.me(), "userId"), NOTIFY, 1, r), r.body);
            return ok("设置成功", null);
        });
        // certifications: a submission stays in review (status 0); nothing approves it
        s.on("app/mys/adduserauthsminfo", r -> submit(st.realNameAuth, r, "name", "code", "front", "reverseSide"));
        s.on("app/mys/adduserauthqyinfo", r -> submit(st.companyAuth, r, "name", "licensePic"));
        s.on("app/publish/professionSubmit", r -> submit(st.professionAuth, r, "realName"));
        s.on("app/mys/getusersmauthstatus", r -> ok(status(st.realNameAuth.get(str(r.me(), "userId")))));
        s.on("app/mys/getuserqqauthstatus", r -> ok(status(st.companyAuth.get(str(r.me(), "userId")))));
        s.on("app/publish/professionDetail", r -> {
            JsonObject a = st.professionAuth.get(str(r.me(), "userId"));
            JsonObject out = a == null ? new JsonObject() : a.deepCopy();
            copyStatus(status(a), out);
            return ok(out);
        });
        s.on("app/mys/getuserqqauthinfo", r -> {
            JsonObject a = st.companyAuth.get(str(r.me(), "userId"));
            JsonObject out = a == null ? new JsonObject() : a.deepCopy();
            copyStatus(status(a), out);
            return ok(out);
        });
        // shop-window trial: claim once, valid 30 days
        s.on("app/publish/checkShopwindow", r -> {
            String me = str(r.me(), "userId");
            Long at = st.windowClaims.get(me);
            boolean bond = bond(st, me);
            if (at == null) {
                return ok(obj("received", bond ? 1 : 0, "remind", 0, "expired", 0, "remindContent",
                        bond ? "" : "限时免费领取橱窗铺位功能"));
            }
            long end = at + 30 * DAY;
            long now = System.currentTimeMillis();
            boolean expired = now >= end;
            boolean remind = !bond && (expired || end - now <= DAY);
            return ok(obj("received", 1, "remind", remind ? 1 : 0, "expired", expired ? 1 : 0,
                    "receiveDate", Store.date(at), "expireDate", Store.date(end),
                    "remindContent", expired ? "您的橱窗铺位已于" + Store.date(end) + "到期，请缴纳保证金后继续使用"
                            : remind ? "您的橱窗铺位将于" + Store.date(end) + "到期" : ""));
        });
        s.on("app/publish/collectWindow", r -> {
            String me = str(r.me(), "userId");
            if (st.windowClaims.containsKey(me)) {
                throw new Fail(500, "已领取过橱窗铺位");
            }
            long now = System.currentTimeMillis();
            st.windowClaims.put(me, now);
            return ok("领取成功，有效期至" + Store.date(now + 30 * DAY), obj("expireDate", Store.date(now + 30 * DAY)));
        });
    }

    static boolean bond(Store st, String uid) {
        return st.balances.getOrDefault(uid, 0.0) > 0;
    }

    /** The shop window is open: a deposit is paid, or the free claim has not expired. */
    static boolean windowOpen(Store st, String uid) {
        Long at = st.windowClaims.get(uid);
        return bond(st, uid) || at != null && System.currentTimeMillis() < at + 30 * DAY;
    }

    static JsonObject settings(Map<String, JsonObject> map, String uid, String[] keys, int def, Req r) {
        if (uid.isEmpty()) {
            r.me();
        }
        JsonObject o = map.get(uid);
        if (o == null) {
            o = new JsonObject();
            for (String k : keys) {
                o.addProperty(k, def);
            }
            map.put(uid, o);
        }
        return o;
    }

    static void save(JsonObject into, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (into.has(e.getKey()) && e.getValue().isJsonPrimitive()) {
                into.add(e.getKey(), e.getValue());
            }
        }
    }

    static JsonObject submit(Map<String, JsonObject> map, Req r, String... required) {
        JsonObject me = r.me();
        for (String k : required) {
            if (r.s(k).trim().isEmpty()) {
                throw new Fail(500, "请填写完整的认证资料");
            }
        }
        JsonObject a = r.body.deepCopy();
        a.addProperty("userId", str(me, "userId"));
        a.addProperty("status", 0);
        a.addProperty("submitTime", Store.now());
        a.addProperty("auditTime", "");
        map.put(str(me, "userId"), a);
        return ok("提交成功，请等待审核", null);
    }

    /** AuthStatusModel: -1 nothing submitted, else the stored status (0 in review; a reviewer sets 1 or 2). */
    static JsonObject status(JsonObject a) {
        if (a == null) {
            return obj("status", -1, "authStatus", -1, "auditStatus", -1, "submitTime", "", "auditTime", "",
                    "content", "未提交");
        }
        int s = StubServer.integer(a, "status");
        return obj("status", s, "authStatus", s, "auditStatus", s, "submitTime", str(a, "submitTime"),
                "auditTime", "", "content", s == 0 ? "审核中" : s == 1 ? "审核通过" : "审核未通过");
    }

    static void copyStatus(JsonObject status, JsonObject into) {
        into.add("auditStatus", status.get("status"));
        into.add("status", status.get("status"));
        into.add("submitTime", status.get("submitTime"));
        into.add("auditTime", status.get("auditTime"));
        into.addProperty("auditInfo", "");
    }
}
