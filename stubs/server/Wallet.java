/*
 * Stands in for the app's backend server: the deposit wallet — balance, bills, Alipay and bank card
 * bindings, recharge orders (created unpaid: nothing is ever paid here) and withdrawals.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static server.StubServer.Fail;
import static server.StubServer.envelope;
import static server.StubServer.integer;
import static server.StubServer.num;
import static server.StubServer.obj;
import static server.StubServer.ok;
import static server.StubServer.str;

final class Wallet {
    private Wallet() {
    }

    /** The deposit (保证金) a recharge order asks for. */
    static final double DEPOSIT = 500.0;

    static void register(StubServer s) {
        Store st = s.store;
        s.on("app/mys/getuserbzmoney", r -> {
            String me = str(r.me(), "userId");
            JsonObject o = envelope(true, 200, "查询成功");
            o.add("data", bills(st, me, "", 0));
            o.addProperty("userMoney", String.format("%.2f", st.balances.getOrDefault(me, 0.0)));
            return o;
        });
        s.on("app/mys/getuserallmoney", r -> {
            String me = str(r.me(), "userId");
            JsonArray list = bills(st, me, r.s("time"), r.i("type", 0));
            double pay = 0;
            double recharge = 0;
            for (int i = 0; i < list.size(); i++) {
                JsonObject b = list.get(i).getAsJsonObject();
                if (integer(b, "payStatus") == 1) {
                    if (integer(b, "orderType") == 0) {
                        recharge += num(b, "orderPrice");
                    } else {
                        pay += num(b, "orderPrice");
                    }
                }
            }
            JsonObject o = envelope(true, 200, "查询成功");
            o.add("data", list);
            o.addProperty("payMoney", pay);
            o.addProperty("rechargeMoney", recharge);
            return o;
        });
        s.on("app/mys/getuserbind2infovo", r -> {
            String me = str(r.me(), "userId");
            JsonObject a = st.alipay.get(me);
            return ok(obj("alyName", a == null ? "" : str(a, "name"), "alyId", a == null ? "" : str(a, "id"),
                    "alyPhone", a == null ? "" : str(a, "phone"), "banks", st.banks.getOrDefault(me, new ArrayList<>())));
        });
        s.on("app/mys/adduseralybindInfo", r -> {
            String me = str(r.me(), "userId");
            if (r.s("name").trim().isEmpty() || r.s("phone").trim().isEmpty()) {
                throw new Fail(500, "请填写支付宝账号和姓名");
            }
            st.alipay.put(me, obj("id", "aly" + st.id(), "name", r.s("name"), "phone", r.s("phone")));
            return ok("支付宝绑定成功", null);
        });
        s.on("app/mys/adduseralybindbankInfo", r -> {
            String me = str(r.me(), "userId");
            String no = r.s("bankNo").replace(" ", "");
            if (r.s("name").trim().isEmpty() || !no.matches("\\d{12,19}")) {
                throw new Fail(500, "请填写正确的持卡人和卡号");
            }
            List<JsonObject> cards = st.banks.computeIfAbsent(me, k -> new ArrayList<>());
            for (JsonObject c : cards) {
                if (no.equals(str(c, "bankNo"))) {
                    throw new Fail(500, "该银行卡已绑定");
                }
            }
            cards.add(obj("ucId", String.valueOf(st.id()), "name", r.s("name"), "bankNo", no,
                    "bankCode", r.s("bankCode"), "bankName", r.s("bankName")));
            return ok("银行卡绑定成功", null);
        });
        s.on("app/mys/deluseralybindbankInfo", r -> {
            String me = str(r.me(), "userId");
            String id = r.s("id");
            JsonObject a = st.alipay.get(me);
            if (a != null && id.equals(str(a, "id"))) {
                st.alipay.remove(me);
                return ok("解绑成功", null);
            }
            for (Iterator<JsonObject> it = st.banks.getOrDefault(me, new ArrayList<>()).iterator(); it.hasNext(); ) {
                if (id.equals(str(it.next(), "ucId"))) {
                    it.remove();
                    return ok("解绑成功", null);
                }
            }
            throw new Fail(500, "未找到该绑定");
        });
        s.on("app/mys/adduserorder", r -> {
            String me = str(r.me(), "userId");
            int payType = r.i("payType", 0);
            if (r.i("type", 1) == 2) {
                double balance = st.balances.getOrDefault(me, 0.0);
                double amount;
                try {
                    amount = Double.parseDouble(r.s("name"));
                } catch (NumberFormatException e) {
                    throw new Fail(500, "请输入提现金额");
                }
                if (amount <= 0 || amount > balance) {
                    throw new Fail(500, "余额不足，无法提现");
                }
                st.balances.put(me, balance - amount);
                st.bills.add(obj("userId", me, "orderType", 1, "payStatus", 1, "payTime", Store.now(),
                        "orderPrice", String.format("%.2f", amount), "userPrice", String.format("%.2f", balance - amount),
                        "account", r.s("number")));
                return ok("提现申请已提交", null);
            }
            String orderNo = "M" + System.currentTimeMillis() + st.id();
            JsonObject order = obj("orderNo", orderNo, "userId", me, "orderType", 0, "payType", payType, "payStatus", 0,
                    "payTime", Store.now(), "orderPrice", String.format("%.2f", DEPOSIT),
                    "userPrice", String.format("%.2f", st.balances.getOrDefault(me, 0.0)));
            st.orders.add(order);
            st.bills.add(order);
            if (payType == 1) {
                return ok("订单已创建", obj("appid", "", "partnerid", "", "prepayid", orderNo, "packageValue", "Sign=WXPay",
                        "noncestr", orderNo, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", ""));
            }
            return ok("app_id=&biz_content={\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\""
                    + String.format("%.2f", DEPOSIT) + "\",\"subject\":\"保证金\"}&method=alipay.trade.app.pay", orderNo);
        });
    }

    /**
     * The user's bills, newest first, of the month (yyyyMM, yyyy-MM or yyyy-MM-dd prefix) and type (0 all,
     * 1 top-ups, 2 withdrawals); a bill's orderType is 0 for a top-up, 1 for a withdrawal.
     */
    static JsonArray bills(Store st, String me, String time, int type) {
        JsonArray a = new JsonArray();
        String month = time.matches("\\d{6}.*") ? time.substring(0, 4) + "-" + time.substring(4, 6)
                : time.length() >= 7 ? time.substring(0, 7) : time;
        for (int i = st.bills.size() - 1; i >= 0; i--) {
            JsonObject b = st.bills.get(i);
            if (me.equals(str(b, "userId")) && str(b, "payTime").startsWith(month)
                    && (type == 0 || integer(b, "orderType") == type - 1)) {
                a.add(b);
            }
        }
        return a;
    }
}
