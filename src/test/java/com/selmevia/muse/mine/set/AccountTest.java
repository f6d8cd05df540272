package com.selmevia.muse.mine.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.MainActivity;
import com.selmevia.muse.MuseTestBase;
import com.selmevia.muse.R;
import com.selmevia.muse.dao.MuseDBManager;
import com.selmevia.muse.entity.UserAccount;
import com.selmevia.muse.mine.AboutActivity;
import com.selmevia.muse.mine.adapter.AccountListAdapter;
import com.selmevia.muse.user.data.UserRepository;
import com.selmevia.muse.user.ui.LoginActivity;

import io.rong.imlib.RongIMClient;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Switch account, log out, cancel the account. */
public class AccountTest extends MuseTestBase {

    private static AppContext.AppPref pref() {
        return AppContext.getInstance().getAppPref();
    }

    @Test
    public void switchesToASavedAccountThatLoggedOutAndDeletesAnother() {
        signIn(newPhone());
        String first = pref().getUserInfo().getNickname();
        String firstId = pref().getUserInfo().getUserId();
        String firstToken = pref().getUserToken();
        SetActivity set = start(SetActivity.class);
        tap(set.findViewById(R.id.txt_exit));
        tap(set.findViewById(R.id.xpopup_tv_confirm));
        idle(300);
        signIn(newPhone());
        String second = pref().getUserInfo().getNickname();
        String secondToken = pref().getUserToken();

        ChangeAccountActivity change = start(ChangeAccountActivity.class);
        RecyclerView rows = change.findViewById(R.id.rv_contentFastLib);
        AccountListAdapter adapter = (AccountListAdapter) rows.getAdapter();
        change.onItemClicked(adapter, null, position(adapter.getData(), first));
        idle(600);
        assertEquals(MainActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertEquals("已切换到" + first + "的账号", ShadowToast.getTextOfLatestToast());
        assertEquals(firstToken, pref().getUserToken());
        assertEquals("lg_" + firstId, RongIMClient.getInstance().getCurrentUserId()); // logging out kept the token valid
        change.onItemClicked(adapter, null, position(adapter.getData(), second));
        idle(600);
        assertEquals("已切换到" + second + "的账号", ShadowToast.getTextOfLatestToast());
        assertEquals(secondToken, pref().getUserToken());

        View page = change.getWindow().getDecorView();
        clickText(page, "管理");
        int current = position(adapter.getData(), second);
        rows.scrollToPosition(current);
        idle(50);
        assertFalse(rows.findViewHolderForAdapterPosition(current).itemView.findViewById(R.id.iv_delete).isEnabled());
        clickText(page, "完成");
        idle(50);
        assertTrue(rows.findViewHolderForAdapterPosition(current).itemView.isEnabled());
        clickText(page, "管理");
        int at = position(adapter.getData(), first);
        rows.scrollToPosition(at);
        idle(50);
        tap(rows.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.iv_delete));
        tap(change.findViewById(R.id.xpopup_tv_confirm));
        for (UserAccount a : MuseDBManager.getInstance(change).queryUserAccountList()) {
            assertFalse(a.getUserName().equals(first));
        }
    }

    @Test
    public void exitUnbindsPushAndLogsOutToTheLoginScreen() {
        signIn(newPhone());
        JsonObject me = MuseTestBase.<Map<String, JsonObject>>stored("users").get(pref().getUserInfo().getUserId());
        assertFalse(me.get("cid").getAsString().isEmpty());
        SetActivity set = start(SetActivity.class);
        tap(set.findViewById(R.id.txt_exit));
        tap(set.findViewById(R.id.xpopup_tv_confirm));
        idle(300);
        assertEquals("", me.get("cid").getAsString());
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertTrue(set.isFinishing());
        assertNull(pref().getUserInfo());
        assertEquals("", pref().getUserToken());
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.SIGN_OUT,
                RongIMClient.getInstance().getCurrentConnectionStatus());
    }

    @Test
    public void cancellationWithTheCheckedCodeRemovesTheAccountAndEndsTheSession() {
        String phone = newPhone();
        signIn(phone);
        String token = pref().getUserToken();
        SetActivity set = start(SetActivity.class);
        tap(set.findViewById(R.id.txt_about));
        AboutActivity about = follow(set, AboutActivity.class);
        tap(about.findViewById(R.id.txt_logout));
        LogoutVerificationActivity verify = follow(about, LogoutVerificationActivity.class);
        assertEquals(phone, verify.mUsername.getText().toString());
        tap(verify.mTxtGetCode);
        idle(400);
        verify.mMessageCode.setText(smsCode(phone));
        tap(verify.mLogoutNext);
        idle(400);
        LogoutRemindActivity remind = follow(verify, LogoutRemindActivity.class);
        tap(remind.mCheckView);
        tap(remind.mLogoutRemindNext);
        LogoutReasonActivity reason = follow(remind, LogoutReasonActivity.class);
        tap(reason.mRadioButton1);
        tap(reason.mTxtSubmit);
        idle(400);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", pref().getUserToken());

        // the account is gone: its token no longer signs in
        pref().saveUserToken(token);
        assertEquals(401, await(UserRepository.getInstance().getUserInfo()).code);
    }
}
