/*
 * Stands in for the app's backend server: the fixed option lists (styles, price units, areas,
 * professions, industries, report types, help questions) the forms and filters offer.
 */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.StubServer.obj;
import static server.StubServer.ok;

final class Options {
    private Options() {
    }

    static final String[][] STYLES = {
            {"日系", "复古", "工业风", "简约", "欧式", "中式", "森系", "ins风"},
            {"清新", "时尚", "甜美", "古风", "运动", "商务", "街拍", "汉服"},
            {"婚纱", "写真", "商业", "活动", "短视频", "电商", "证件照", "纪实"}};
    static final String[] UNITS = {"小时", "天", "次", "套", "组"};
    static final String[][] AREAS = {
            {"50㎡以下", "50-100㎡", "100-200㎡", "200-500㎡", "500㎡以上"},
            {"平面模特", "走秀模特", "网拍模特", "礼仪模特", "试衣模特", "儿童模特"}};
    static final String[] JOBS = {"摄影师", "化妆师", "造型师", "修图师", "摄像师", "灯光师", "导演"};
    static final String[] MODEL_TYPES = {"平面模特", "走秀模特", "网拍模特", "礼仪模特"};
    static final String[] INDUSTRIES = {"摄影工作室", "模特经纪公司", "广告传媒", "影视制作", "婚纱影楼"};
    static final String[] REPORTS = {"色情低俗", "政治敏感", "违法犯罪", "欺诈骗钱", "侵权", "垃圾广告", "其他"};
    static final String[] HELP_TYPES = {"账号问题", "发布问题", "保证金问题"};
    static final String[][] FAQ = {
            {"0", "如何登录？", "在登录页输入手机号获取验证码即可登录，新用户会自动注册。"},
            {"0", "如何更换绑定的手机号？", "在 设置-账号与安全 中点击手机号，验证新手机号后即可更换。"},
            {"0", "如何注销账号？", "在 设置-账号与安全-注销账号 中验证手机号并填写原因，注销后数据无法恢复。"},
            {"1", "如何发布作品？", "点击底部发布按钮，选择场地、模特或团队，填写信息后发布。"},
            {"1", "作品为什么看不到了？", "作品下架后不会出现在列表中，可在 我的发布 中重新上架。"},
            {"2", "保证金有什么用？", "缴纳保证金后主页会显示已缴纳保证金，提高可信度。"},
            {"2", "如何提现？", "在 保证金 页面绑定支付宝或银行卡后申请提现，余额不足时无法提现。"}};

    static List<JsonObject> config(String[] names, int idBase) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            int id = idBase + i + 1;
            out.add(obj("id", id, "name", names[i], "typeName", names[i], "authId", id, "authName", names[i],
                    "checked", false));
        }
        return out;
    }

    static List<JsonObject> auth(String[] names, int firstId) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            out.add(obj("authId", firstId + i, "authName", names[i], "typeName", names[i], "checked", false));
        }
        return out;
    }

    static void register(StubServer s) {
        s.on("app/publish/styleList", r -> ok(config(STYLES[Math.max(0, Math.min(2, r.i("dataType", 0)))],
                100 * Math.max(0, Math.min(2, r.i("dataType", 0))))));
        s.on("app/publish/priceUnitList", r -> ok(config(UNITS, 0)));
        s.on("app/publish/areaList", r -> ok(config(AREAS[r.i("dataType", 0) == 1 ? 1 : 0], r.i("dataType", 0) == 1 ? 10 : 0)));
        s.on("app/publish/professionList", r -> ok(config(JOBS, 0)));
        s.on("app/publish/companyList", r -> ok(config(INDUSTRIES, 0)));
        StubServer.Handler authList = r -> {
            int t = r.i("type", 0);
            return ok(t == 2 ? config(INDUSTRIES, 0) : t == 1 ? config(MODEL_TYPES, 20) : config(JOBS, 0));
        };
        s.on("app/mys/getauthenticationlist", authList);
        s.on("app/publish/publishAuthList", r -> ok(obj(
                "authList", auth(new String[]{"所有人可分享", "仅我关注的人可分享", "禁止分享"}, 1),
                "phoneAuthList", auth(new String[]{"所有人可见", "仅我关注的人可见", "不公开"}, 1),
                "priceList", auth(new String[]{"价格", "面议", "互勉", "免费"}, 0))));
        s.on("app/messger/getuserjublist", r -> ok(config(REPORTS, 0)));
        s.on("app/messger/getuserbzlist", r -> ok(config(HELP_TYPES, -1)));
        s.on("app/messger/getuserbzproblemlist", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (int i = 0; i < FAQ.length; i++) {
                if (!r.has("typeId") || r.s("typeId").equals(FAQ[i][0])) {
                    out.add(obj("id", i + 1, "typeId", Integer.parseInt(FAQ[i][0]), "title", FAQ[i][1], "content", FAQ[i][2]));
                }
            }
            return ok(out);
        });
    }
}
