/*
 * Stands in for the app's backend server: message counts, notices, follows/likes/comments of mine,
 * contacts, remarks, reports and feedback.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static server.StubServer.Fail;
import static server.StubServer.integer;
import static server.StubServer.obj;
import static server.StubServer.ok;
import static server.StubServer.rows;
import static server.StubServer.str;

final class Messages {
    private Messages() {
    }

    // notice types: 1 follow, 2 comment, 3 like, 4 new work of a followed user, 5 collect, 6 system
    static void register(StubServer s) {
        Store st = s.store;
        s.on("app/messger/getusermesvo", r -> {
            String me = str(r.me(), "userId");
            int follow = 0;
            int comment = 0;
            int fab = 0;
            int notice = 0;
            for (JsonObject n : st.notices) {
                if (!me.equals(str(n, "toUserId")) || n.get("read").getAsBoolean()) {
                    continue;
                }
                int t = integer(n, "type");
                if (t == 1) {
                    follow++;
                } else if (t == 2) {
                    comment++;
                } else if (t == 3 || t == 5) {
                    fab++;
                }
                notice++;
            }
            return ok(obj("follow", follow, "comment", comment, "fabulous", fab, "notice", notice));
        });
        s.on("app/messger/getusernoticelistVo", r -> rows(r, mine(st, r, 0)));
        s.on("app/messger/getuserfollowlistinfo", r -> {
            String me = str(r.me(), "userId");
            read(st, me, 1);
            List<JsonObject> out = new ArrayList<>();
            for (String k : st.follows) {
                if (k.endsWith(":" + me)) {
                    String fan = k.substring(0, k.indexOf(':'));
                    JsonObject u = st.users.get(fan);
                    if (u != null) {
                        out.add(obj("userId", fan, "name", str(u, "nickname"), "imgUrl", str(u, "avatar"),
                                "type", st.follows.contains(me + ":" + fan) ? 3 : 1));
                    }
                }
            }
            return rows(r, out);
        });
        s.on("app/messger/getuserzanandshouclist", r -> {
            String me = str(r.me(), "userId");
            read(st, me, 3);
            read(st, me, 5);
            List<JsonObject> out = new ArrayList<>();
            for (int i = st.likeEvents.size() - 1; i >= 0; i--) {
                JsonObject e = st.likeEvents.get(i);
                JsonObject u = st.users.get(str(e, "userId"));
                JsonObject w = st.works.get(integer(e, "workId"));
                if (me.equals(str(e, "toUserId")) && u != null && w != null) {
                    out.add(obj("userId", str(u, "userId"), "name", str(u, "nickname"), "imgUrl", str(u, "avatar"),
                            "pic", str(w, "cover"), "siteId", integer(w, "id"), "time", str(e, "time"),
                            "type", integer(e, "type") == 0 ? 1 : 2));
                }
            }
            return rows(r, out);
        });
        s.on("app/messger/getusercommentlist", r -> {
            String me = str(r.me(), "userId");
            read(st, me, 2);
            List<JsonObject> out = new ArrayList<>();
            for (int i = st.comments.size() - 1; i >= 0; i--) {
                JsonObject c = st.comments.get(i);
                JsonObject w = st.works.get(integer(c, "workId"));
                JsonObject u = st.users.get(str(c, "userId"));
                if (w != null && u != null && me.equals(str(w, "userId")) && !me.equals(str(c, "userId"))) {
                    out.add(obj("userId", str(u, "userId"), "name", str(u, "nickname"), "imgUrl", str(u, "avatar"),
                            "pic", str(w, "cover"), "siteId", integer(w, "id"), "content", str(c, "commentText"),
                            "time", str(c, "commentTime"), "type", 1));
                }
            }
            return rows(r, out);
        });
        s.on("app/messger/getusercommunicationlistinfo", r -> {
            String me = str(r.me(), "userId");
            Set<String> ids = new LinkedHashSet<>();
            for (String k : st.follows) {
                String a = k.substring(0, k.indexOf(':'));
                String b = k.substring(k.indexOf(':') + 1);
                if (a.equals(me)) {
                    ids.add(b);
                } else if (b.equals(me)) {
                    ids.add(a);
                }
            }
            List<JsonObject> out = new ArrayList<>();
            for (String id : ids) {
                JsonObject u = st.users.get(id);
                if (u != null && (r.s("search").isEmpty() || str(u, "nickname").contains(r.s("search")))) {
                    out.add(contact(st, me, u, str(u, "tel")));
                }
            }
            return ok(StubServer.page(r, out));
        });
        s.on("app/messger/getusercontactsbymail", r -> {
            String me = r.myId();
            List<JsonObject> out = new ArrayList<>();
            JsonElement phones = r.body.get("phones");
            if (phones != null && phones.isJsonArray()) {
                for (JsonElement e : phones.getAsJsonArray()) {
                    String phone = e.isJsonPrimitive() ? e.getAsString() : firstOf(e.getAsJsonObject(),
                            "phone", "phoneNumber", "number", "mobile", "tel");
                    phone = phone.replaceAll("[^0-9]", "");
                    if (phone.startsWith("86") && phone.length() == 13) {
                        phone = phone.substring(2);
                    }
                    JsonObject u = st.find("tel", phone);
                    if (u != null && !str(u, "userId").equals(me)) {
                        JsonObject c = contact(st, me, u, phone);
                        if (e.isJsonObject()) {
                            String name = firstOf(e.getAsJsonObject(), "name", "displayName");
                            if (!name.isEmpty()) {
                                c.addProperty("contactName", name);
                            }
                        }
                        out.add(c);
                    }
                }
            }
            return ok(out);
        });
        s.on("app/messger/updUserremarks", r -> {
            String me = str(r.me(), "userId");
            st.userOrFail(r.s("pid"));
            st.remarks.put(me + ":" + r.s("pid"), r.s("name"));
            return ok("备注已保存", null);
        });
        s.on("app/messger/addUserReport", r -> {
            JsonObject me = r.me();
            if (r.s("type").isEmpty() && r.s("typeId").isEmpty()) {
                throw new Fail(500, "请选择举报类型");
            }
            JsonObject rep = r.body.deepCopy();
            rep.addProperty("id", st.id());
            rep.addProperty("userId", str(me, "userId"));
            rep.addProperty("time", Store.now());
            st.reports.add(rep);
            st.notice(str(me, "userId"), "0", 6, "举报已受理", "我们已收到你的举报（" + r.s("type") + "），会尽快核实处理。", 0);
            return ok("举报成功", null);
        });
        s.on("app/messger/addUserFeedback", r -> {
            JsonObject me = r.me();
            JsonObject fb = r.body.deepCopy();
            fb.addProperty("id", st.id());
            fb.addProperty("userId", str(me, "userId"));
            fb.addProperty("time", Store.now());
            st.feedbacks.add(fb);
            st.notice(str(me, "userId"), "0", 6, "反馈已收到", "感谢你的反馈，我们会认真处理。", 0);
            return ok("反馈成功", null);
        });
    }

    static String firstOf(JsonObject o, String... keys) {
        for (String k : keys) {
            if (!str(o, k).isEmpty()) {
                return str(o, k);
            }
        }
        return "";
    }

    static JsonObject contact(Store st, String me, JsonObject u, String phone) {
        String id = str(u, "userId");
        boolean iFollow = st.follows.contains(me + ":" + id);
        boolean theyFollow = st.follows.contains(id + ":" + me);
        return obj("userId", id, "contactId", id, "name", str(u, "nickname"), "imgUrl", str(u, "avatar"),
                "phone", phone, "type", iFollow && theyFollow ? 3 : theyFollow ? 1 : iFollow ? 3 : 2);
    }

    /**
     * The caller's notices, newest first; those on the page a list asks for are marked read (type 0 = all),
     * not the one-row page of the message tab's preview of the newest notice.
     */
    static List<JsonObject> mine(Store st, StubServer.Req r, int type) {
        String me = str(r.me(), "userId");
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> stored = new ArrayList<>();
        for (int i = st.notices.size() - 1; i >= 0; i--) {
            JsonObject n = st.notices.get(i);
            if (me.equals(str(n, "toUserId")) && (type == 0 || integer(n, "type") == type)) {
                out.add(n.deepCopy());
                stored.add(n);
            }
        }
        if (r.i("pageSize", 10) > 1) {
            for (JsonElement shown : StubServer.page(r, stored)) {
                shown.getAsJsonObject().addProperty("read", true);
            }
        }
        return out;
    }

    static void read(Store st, String me, int type) {
        for (JsonObject n : st.notices) {
            if (me.equals(str(n, "toUserId")) && integer(n, "type") == type) {
                n.addProperty("read", true);
            }
        }
    }
}
