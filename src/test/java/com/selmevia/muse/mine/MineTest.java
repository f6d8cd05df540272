package com.selmevia.muse.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.selmevia.muse.enums.ListType;
import com.selmevia.muse.mine.set.SetBgActivity;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.publish.model.PublishModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The mine tab, another user's home, fans and following, the background image. */
public class MineTest extends MineTestSupport {

    @Test
    public void mineTabShowsProfileAndSharesHomeAndEnterpriseUserSeesCompanyInfoTab() {
        String me = signIn();
        MineFragment mine = mineTab();
        assertEquals("用户" + me, mine.mTxtUserName.getText().toString());
        assertEquals("粉丝\n0", mine.mTxtFans.getText().toString());
        assertEquals("个人资料", mine.slidingTabLayout.getTitleView(0).getText().toString());

        int shared = ShareAction.getSharedRecords().size();
        mine.ivShare.performClick();
        idle(100);
        tap(mine.getActivity(), "微信好友");
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getSharedRecords().get(shared).platform);

        storedUser(me).addProperty("level", 4);
        refreshUser();
        mine = mineTab();
        assertEquals("企业资料", mine.slidingTabLayout.getTitleView(0).getText().toString());
        Object page = mine.vpContent.getAdapter().instantiateItem(mine.vpContent, 0);
        assertTrue(page.toString(), page instanceof MineCompanyInfoFragment);
    }

    @Test
    public void spacesTabCountsTheSpacesNotTheTeams() {
        signIn();
        await(PublishRepository.getInstance().collectWindow());
        for (int dataType : new int[]{0, 0, 2}) {
            PublishModel work = new PublishModel();
            work.setDataType(dataType);
            work.setTitle("作品" + dataType);
            await(PublishRepository.getInstance().publishSiteModel(work));
        }
        MineFragment mine = mineTab();
        assertEquals("场地2", mine.slidingTabLayout.getTitleView(0).getText().toString());
    }

    @Test
    public void followAndContactFromAnotherUsersHome() {
        String other = signIn();
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineHomeActivity.class).putExtra("userId", other);
        MineHomeActivity home = start(MineHomeActivity.class, intent);
        home.ivShare.performClick(); // before the profile has loaded
        idle(400);
        assertEquals("用户" + other, home.txtUserName.getText().toString());
        assertEquals("+关注", home.txtAttentionStatus.getText().toString());

        home.txtAttentionStatus.performClick();
        idle(400);
        assertEquals("已关注", home.txtAttentionStatus.getText().toString());
        assertEquals("粉丝\n1", home.txtFans.getText().toString());

        home.txtContact.performClick();
        idle(300);
        Intent chat = next(home);
        assertTrue(String.valueOf(chat), chat != null && chat.toString().contains("Conversation"));
    }

    @Test
    public void fanIsFollowedBackFromFansList() {
        String phone = newPhone();
        String me = userId(signIn(phone));
        signIn();
        await(PublishRepository.getInstance().attention(me));
        userId(signIn(phone));
        MineListActivity list = start(MineListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineListActivity.class).putExtra("listType", ListType.我的粉丝));
        idle(400);
        tap(list, "回关");
        idle(400);
        assertNotNull(findText(list.getWindow().getDecorView(), "相互关注"));
    }

    @Test
    public void backgroundPickerOpensOnceAndImageIsSaved() throws Exception {
        String me = signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_CALENDAR, Manifest.permission.CAMERA);
        SetBgActivity bg = start(SetBgActivity.class);
        while (next(bg) != null) {
            // what earlier screens started
        }
        bg.mTxtChange.performClick();
        idle(100);
        Intent picker = next(bg);
        assertNotNull(picker);
        assertNull(next(bg));
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(LocalMedia.generateLocalMedia(image("mine-bg.png"), "image/png"));
        shadowOf(bg).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
        idle(500);
        bg.mTxtFinish.performClick();
        idle(300);
        assertTrue(storedUser(me).get("url").getAsString().startsWith("http"));
    }
}
