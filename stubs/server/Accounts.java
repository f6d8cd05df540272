/*
 * Stands in for the app's backend server: accounts, SMS codes, tokens, profiles, bindings,
 * cancellation, IM token, plus the common endpoints (agreements, versions, launch, uploads).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.StubServer.Fail;
import static server.StubServer.Part;
import static server.StubServer.Req;
import static server.StubServer.obj;
import static server.StubServer.ok;
import static server.StubServer.str;

final class Accounts {
    private Accounts() {
    }

    /** Fields a user may set on their own profile. */
    static final String[] PROFILE = {"nickname", "avatar", "sex", "birthday", "address", "information", "tel",
            "media", "wxNumber", "schoolName", "authenticationId", "authenticationName", "brand", "gardenAge", "artist"};

    static void register(StubServer s) {
        Store st = s.store;
        s.on("app/alogin/loginBymac", r -> {
            String mac = r.s("macInfo");
            JsonObject u = st.find("macInfo", mac);
            if (u == null || !u.get("tourist").getAsBoolean()) {
                u = st.newUser(true);
                u.addProperty("macInfo", mac);
            }
            return login(st, u, r, "游客登录成功");
        });
        s.on("app/alogin/loginPhoneByCode", r -> {
            String phone = r.s("phone");
            st.checkCode(phone, r.s("code"));
            JsonObject u = st.find("tel", phone);
            if (u == null) {
                u = st.newUser(false);
                setPhone(u, phone);
            }
            return login(st, u, r, "登录成功");
        });
        StubServer.Handler wx = r -> {
            String openId = r.s("openId");
            if (openId.isEmpty()) {
                throw new Fail(500, "缺少openId");
            }
            JsonObject u = st.find("openId", openId);
            if (u == null) {
                u = st.newUser(false);
                u.addProperty("openId", openId);
                u.addProperty("wxName", r.s("nickName"));
                u.addProperty("nickname", r.s("nickName").isEmpty() ? str(u, "nickname") : r.s("nickName"));
                u.addProperty("avatar", r.s("avatarUrl"));
            }
            return login(st, u, r, "登录成功");
        };
        s.on("app/alogin/loginBydisanfang", wx);
        // codes: login, bind, change binding, cancellation, check
        s.on("app/alogin/telloginBysms", r -> sent(st, r.s("phone")));
        StubServer.Handler bindCode = r -> {
            JsonObject other = st.find("tel", r.s("phone"));
            JsonObject me = r.user();
            if (other != null && me != null && other != me && !str(me, "tel").isEmpty()) {
                throw new Fail(500, "该手机号已被其他账号绑定");
            }
            return sent(st, r.s("phone"));
        };
        s.on("app/alogin/addbudingPhoneByuser", bindCode);
        s.on("app/alogin/updbudingPhoneByuser", bindCode);
        s.on("app/alogin/yanztelnumber", r -> {
            boolean bound = st.find("tel", r.s("phone")) != null;
            st.sendCode(r.s("phone"));
            return ok(bound ? "该手机号已注册" : "验证码已发送", bound);
        });
        s.on("app/alogin/cancellationBysms", r -> {
            JsonObject me = r.me();
            if (!r.s("phone").equals(str(me, "tel"))) {
                throw new Fail(500, "请输入当前账号绑定的手机号");
            }
            return sent(st, r.s("phone"));
        });
        StubServer.Handler bindPhone = r -> {
            JsonObject me = r.me();
            String phone = r.s("phone");
            st.checkCode(phone, r.s("code"));
            JsonObject other = st.find("tel", phone);
            if (other != null && other != me) {
                if (!str(me, "tel").isEmpty() || str(me, "openId").isEmpty() || !str(other, "openId").isEmpty()) {
                    throw new Fail(500, "该手机号已被其他账号绑定");
                }
                // a new WeChat account joins the phone's existing account
                other.addProperty("openId", str(me, "openId"));
                other.addProperty("wxName", str(me, "wxName"));
                st.removeUser(str(me, "userId"));
                return ok("绑定成功", null);
            }
            setPhone(me, phone);
            return ok("绑定成功", null);
        };
        s.on("app/alogin/updatePhoneByuser", bindPhone);
        s.on("app/alogin/updatebudingPhoneByuser", bindPhone);
        s.on("app/alogin/updcancellationBysms", r -> {
            JsonObject me = r.me();
            if (!r.s("phone").equals(str(me, "tel"))) {
                throw new Fail(500, "请输入当前账号绑定的手机号");
            }
            st.checkCode(r.s("phone"), r.s("code"));
            st.cancelVerified.add(str(me, "userId"));
            return ok("验证通过", null);
        });
        s.on("app/alogin/addUserCancellation", r -> {
            JsonObject me = r.me();
            String id = str(me, "userId");
            st.checkCode(str(me, "tel"), r.s("code"));
            if (!st.cancelVerified.remove(id)) {
                throw new Fail(500, "请先完成手机验证");
            }
            st.feedbacks.add(obj("id", st.id(), "userId", id, "type", "cancellation", "content", r.s("content"),
                    "pic", r.s("pic"), "time", Store.now()));
            st.removeUser(id);
            return ok("注销成功", null);
        });
        s.on("app/alogin/deluserInfocid", r -> {
            JsonObject me = r.me();
            me.addProperty("cid", "");
            return ok("退出成功", null);
        });
        s.on("app/alogin/getuserbindinfo", r -> bindInfo(st, r.me()));
        s.on("app/alogin/updatebindwxByuser", r -> {
            JsonObject me = r.me();
            if (r.i("type", 1) == 2) {
                if (str(me, "tel").isEmpty()) {
                    throw new Fail(500, "请先绑定手机号再解绑微信");
                }
                me.addProperty("openId", "");
                me.addProperty("wxName", "");
                return ok("解绑成功", null);
            }
            JsonObject other = st.find("openId", r.s("openId"));
            if (r.s("openId").isEmpty() || (other != null && other != me)) {
                throw new Fail(500, "该微信已绑定其他账号");
            }
            me.addProperty("openId", r.s("openId"));
            me.addProperty("wxName", r.s("nickName"));
            return ok("绑定成功", null);
        });
        StubServer.Handler im = r -> {
            JsonObject me = r.me();
            // the IM stand-in (RongIMClient.connect) signs in the user a token names: the app's IM id
            // of this user, "lg_" + userId, which is also the id the answer gives
            if (str(me, "imToken").isEmpty()) {
                me.addProperty("imToken", "lg_" + str(me, "userId"));
            }
            return ok(obj("id", "lg_" + str(me, "userId"), "userId", str(me, "userId"), "token", str(me, "imToken"),
                    "userName", str(me, "nickname"), "userPortrait", str(me, "avatar")));
        };
        s.on("app/alogin/getUsernameAndsig", im);
        s.on("app/alogin/updateUserInfozhiliao", r -> updateProfile(r, r.me()));
        s.on("app/mys/upduserinfo", r -> updateProfile(r, r.me()));
        s.on("app/mys/getuserInfovo", r -> ok(st.userView(r.me(), r.myId())));
        StubServer.Handler byUid = r -> ok(st.userView(st.userOrFail(r.s("userId")), r.myId()));
        s.on("app/mys/getuserInfovobyuid", byUid);
        s.on("app/share/getuserInfovobyuid", byUid);
        s.on("app/mys/getOtherUsertjInfovo", r -> {
            JsonObject v = st.userView(st.userOrFail(r.s("userId").isEmpty() ? r.myId() : r.s("userId")), r.myId());
            return ok(obj("fieldNumber", v.get("fieldNumber"), "modelNumber", v.get("modelNumber"),
                    "institutionNumber", v.get("institutionNumber"), "careerNumber", v.get("careerNumber")));
        });
        s.on("app/mys/upduserbkginfo", r -> {
            JsonObject me = r.me();
            me.addProperty("url", r.s("imgUrl"));
            me.addProperty("shType", r.s("imgUrl").isEmpty() ? 0 : 1);
            return ok("背景已更新", null);
        });
        s.on("app/homes/getuserinfobyid", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : r.list("ids")) {
                JsonObject u = st.users.get(id);
                if (u != null) {
                    String remark = st.remarks.get(r.myId() + ":" + id);
                    out.add(obj("id", id, "userId", id, "name", str(u, "nickname"), "url", str(u, "avatar"),
                            "phone", Works.phoneFor(st, u, r.myId()), "remarks", remark == null ? "" : remark));
                }
            }
            return ok(out);
        });

        // common
        s.on("app/homes/getagreement", r -> ok(agreements()));
        // the offered version, its notice (1 = forced) and apk URL: settings a run can give (README)
        StubServer.Handler version = r -> {
            String v = System.getProperty("update.version", "2.1.0");
            return ok(obj("androidVersion", v, "iosVersion", v, "notice", Integer.getInteger("update.notice", 0),
                    "apkName", "muse-" + v + ".apk", "apkFile", System.getProperty("update.apk", ""),
                    "updateContent", "新版本 " + v, "appStoreUrl", "",
                    "earnestMoney", Wallet.DEPOSIT, "reportSwitch", 1, "commentSwitch", 0, "informationSwitch", 1,
                    "messageSwitch", 1));
        };
        s.on("app/homes/getversions", version);
        s.on("app/share/getversions", version);
        s.on("app/homes/getlaunch", r -> ok(st.fileBase + "launch.png", null));
        s.on("app/homes/getadver", r -> {
            JsonObject w = Works.newest(st);
            if (w == null) {
                return ok(obj("id", 0, "cover", st.fileBase + "launch.png", "dataId", "", "jumpType", 0,
                        "pushId", 0, "showTime", 3));
            }
            return ok(obj("id", w.get("id"), "cover", str(w, "cover"), "dataId", str(w, "id"), "jumpType", 1,
                    "pushId", 0, "showTime", 3));
        });
        s.on("common/upload", r -> {
            if (r.parts.isEmpty()) {
                throw new Fail(500, "没有文件");
            }
            Part p = r.parts.get(0);
            String url = st.saveUpload(p.fileName, p.bytes);
            String name = url.substring(url.lastIndexOf('/') + 1);
            return ok(url, obj("url", url, "fileName", name, "newFileName", name, "originalFilename", p.fileName));
        });
    }

    static JsonObject sent(Store st, String phone) {
        st.sendCode(phone);
        return ok("验证码已发送", null);
    }

    static void setPhone(JsonObject u, String phone) {
        u.addProperty("tel", phone);
        u.addProperty("phone", phone);
        u.addProperty("phoneTime", Store.now());
        u.addProperty("tourist", false);
    }

    /** LoginModel: the envelope plus token and user. */
    static JsonObject login(Store st, JsonObject u, Req r, String msg) {
        if (!r.s("cid").isEmpty()) {
            u.addProperty("cid", r.s("cid"));
        }
        boolean isNew = !u.get("tourist").getAsBoolean() && (str(u, "tel").isEmpty() || !u.has("profileDone"));
        u.addProperty("isNew", isNew);
        String token = st.issueToken(u);
        JsonObject user = st.userView(u, str(u, "userId"));
        user.addProperty("token", token);
        JsonObject o = ok(msg, obj("token", token, "user", user, "isNew", isNew));
        o.addProperty("token", token);
        o.add("user", user);
        o.addProperty("isNew", isNew);
        return o;
    }

    static JsonObject updateProfile(Req r, JsonObject me) {
        for (String k : PROFILE) {
            JsonElement e = r.body.get(k);
            if (e != null && !e.isJsonNull()) {
                me.add(k, e);
            }
        }
        int sex = StubServer.integer(me, "sex");
        me.addProperty("userSex", sex == 1 ? "男" : sex == 2 ? "女" : "");
        me.addProperty("profileDone", true);
        me.addProperty("isNew", str(me, "tel").isEmpty());
        return ok("保存成功", null);
    }

    static JsonObject bindInfo(Store st, JsonObject me) {
        String id = str(me, "userId");
        JsonObject auth = st.professionAuth.get(id);
        JsonObject real = st.realNameAuth.get(id);
        JsonObject company = st.companyAuth.get(id);
        return ok(obj("tel", str(me, "tel"), "phoneTime", str(me, "phoneTime"),
                "wxBindStatus", !str(me, "openId").isEmpty(), "wxName", str(me, "wxName"), "appleName", "",
                "authName", real == null ? "" : str(real, "name"),
                "authProfession", auth == null ? null : (long) StubServer.num(auth, "professionId"),
                "authState", me.get("auth_state").getAsBoolean(),
                "companyProfession", company == null ? null : (long) StubServer.num(company, "industryId")));
    }

    static JsonObject agreements() {
        String app = "灵感";
        return obj("userAgreement", "<h3>用户协议</h3><p>欢迎使用" + app + "。注册即表示您同意遵守本平台的发布与交流规范，"
                        + "不发布违法、侵权或虚假的内容。</p>",
                "privacyPolicy", "<h3>隐私政策</h3><p>我们只收集提供服务所需的信息（手机号、发布内容、位置），"
                        + "不会向第三方出售您的个人信息。您可以随时在设置中注销账号。</p>",
                "cancelAgreement", "<h3>注销协议</h3><p>注销后账号的资料、作品与关系将被删除且无法恢复。</p>",
                "depositAgreement", "<h3>保证金协议</h3><p>保证金用于保障交易双方权益，无违规时可申请提现。</p>",
                "disclaimer", "<h3>免责声明</h3><p>用户发布的内容由用户自行负责。</p>",
                "certification", "<h3>认证说明</h3><p>请提交真实有效的证件，审核约需1-3个工作日。</p>",
                "enterpriseCertification", "<h3>企业认证说明</h3><p>请上传营业执照及法人信息。</p>",
                "modelCertification", "<h3>模特认证说明</h3><p>请上传本人证件及作品证明。</p>",
                "professionalCertification", "<h3>职业认证说明</h3><p>请上传职业证明材料。</p>");
    }
}
