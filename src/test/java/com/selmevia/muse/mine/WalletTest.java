package com.selmevia.muse.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.selmevia.muse.R;
import com.selmevia.muse.mine.set.BankCardWithdrawActivity;
import com.selmevia.muse.mine.set.BindBankCardActivity;
import com.selmevia.muse.mine.set.RechargeActivity;
import com.selmevia.muse.mine.set.SelectBankActivity;
import com.selmevia.muse.mine.set.WithdrawActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Deposit and bills, recharge (payment answers unpaid), withdraw with a bank card. */
public class WalletTest extends MineTestSupport {

    private static int rows(Activity a) {
        RecyclerView list = find(a.getWindow().getDecorView(), RecyclerView.class);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void rechargeNeedsAgreementAndLeavesOrderUnpaidThenDepositShowsBalanceAndBillsFilterByType() {
        signIn();
        RechargeActivity recharge = start(RechargeActivity.class);
        idle(200);
        click(recharge, R.id.txt_recharge);
        assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast());
        click(recharge, R.id.check_view);
        click(recharge, R.id.txt_recharge);
        recharge.getWindow().getDecorView().findViewById(R.id.txt_alipay_pay).performClick();
        idle(3000);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        CashDepositActivity deposit = start(CashDepositActivity.class);
        idle(300);
        assertEquals("￥0.00", text(deposit, R.id.txt_money));
        assertEquals(1, rows(deposit));

        click(deposit, R.id.txt_all_bill);
        BillActivity bills = follow(deposit, BillActivity.class);
        idle(300);
        assertEquals(1, rows(bills));
        assertEquals("充值：0.0", text(bills, R.id.txt_chongzhi));
        pickType(bills, 1);
        assertEquals("充值", text(bills, R.id.txt_pay_type));
        assertEquals(1, rows(bills));
        RecyclerView list = find(bills.getWindow().getDecorView(), RecyclerView.class);
        assertEquals("充值", ((TextView) list.getChildAt(0).findViewById(R.id.txt_type)).getText().toString());
        pickType(bills, 2);
        assertEquals("提现", text(bills, R.id.txt_pay_type));
        assertEquals(0, rows(bills));
    }

    private static void pickType(BillActivity bills, int item) {
        click(bills, R.id.txt_pay_type);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(picker, WheelView.class).setCurrentItem(item);
        clickText(picker, "确定");
        idle(300);
    }

    @Test
    public void bankCardIsBoundAndBalanceWithdrawnThenUnboundCardRowOpensBindingAgain() {
        String me = signIn();
        WalletTest.<Map<String, Double>>stored("balances").put(me, 100.0);
        WithdrawActivity withdraw = start(WithdrawActivity.class);
        idle(300);
        assertEquals("100.00", text(withdraw, R.id.txt_money));

        click(withdraw, R.id.layout_bind_card);
        BindBankCardActivity bind = follow(withdraw, BindBankCardActivity.class);
        type(bind, R.id.edt_name, "张三");
        type(bind, R.id.edt_card_number, "6222020200112233445");
        click(bind, R.id.txt_card_type);
        SelectBankActivity banks = follow(bind, SelectBankActivity.class);
        idle(100);
        tap(banks, "中国工商银行");
        assertEquals("中国工商银行", text(bind, R.id.txt_card_type));
        click(bind, R.id.txt_next);
        idle(400);
        assertTrue(text(withdraw, R.id.txt_bank_tip).startsWith("已绑定"));

        click(withdraw, R.id.layout_bind_card);
        BankCardWithdrawActivity card = follow(withdraw, BankCardWithdrawActivity.class);
        idle(300);
        click(card, R.id.txt_recharge);
        idle(400);
        assertEquals("0.00", text(withdraw, R.id.txt_money));

        click(withdraw, R.id.txt_bank_tip);
        withdraw.getWindow().getDecorView().findViewById(R.id.tvt_unbind).performClick();
        idle(400);
        assertEquals("需要添加的银行卡账户", text(withdraw, R.id.txt_bank_tip));
        click(withdraw, R.id.txt_bank_tip); // no card: nothing to unbind
        click(withdraw, R.id.layout_bind_card);
        follow(withdraw, BindBankCardActivity.class);
    }
}
