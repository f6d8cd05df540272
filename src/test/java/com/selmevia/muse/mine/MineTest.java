package com.selmevia.muse.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selmevia.muse.MainActivity;
import com.selmevia.muse.enums.ListType;
import com.selmevia.muse.mine.set.SetBgActivity;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.publish.model.PublishModel;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** E1-E4: the mine tab, another user's home, fans and following, the background image. */
public class MineTest extends MineTestSupport {

    private static MineFragment openMineTab() {
        MainActivity main = start(MainActivity.class);
        main.mTabLayout.findViewWithTag(4).performClick();
        idle(600);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no mine tab");
    }

    @Test
    public void mineTabShowsProfileAndSharesHome() {
        String me = signIn();
        MineFragment mine = openMineTab();
        assertEquals("用户" + me, mine.mTxtUserName.getText().toString());
        assertEquals("粉丝\n0", mine.mTxtFans.getText().toString());
        assertEquals("个人资料", mine.slidingTabLayout.getTitleView(0).getText().toString());

        int shared = ShareAction.getSharedRecords().size();
        mine.ivShare.performClick();
        idle(100);
        clickRow(mine.getActivity().getWindow().getDecorView(), "微信好友");
        assertEquals(shared + 1, ShareAction.getSharedRecords().size());
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getSharedRecords().get(shared).platform);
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
        MineFragment mine = openMineTab();
        assertEquals("场地2", mine.slidingTabLayout.getTitleView(0).getText().toString());
    }

    @Test
    public void enterpriseUserSeesCompanyInfoTab() {
        String me = signIn();
        storedUser(me).addProperty("level", 4);
        refreshUser();
        MineFragment mine = openMineTab();
        assertEquals("企业资料", mine.slidingTabLayout.getTitleView(0).getText().toString());
        assertTrue(mine.vpContent.getAdapter() != null);
        Object page = mine.vpContent.getAdapter().instantiateItem(mine.vpContent, 0);
        assertTrue(page.toString(), page instanceof MineCompanyInfoFragment);
    }

    @Test
    public void followAndContactFromAnotherUsersHome() {
        String other = signIn();
        String me = signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineHomeActivity.class).putExtra("userId", other);
        MineHomeActivity home = start(MineHomeActivity.class, intent);
        idle(400);
        assertEquals("用户" + other, home.txtUserName.getText().toString());
        assertEquals("+关注", home.txtAttentionStatus.getText().toString());

        home.txtAttentionStatus.performClick();
        idle(400);
        assertEquals("已关注", home.txtAttentionStatus.getText().toString());
        assertEquals("粉丝\n1", home.txtFans.getText().toString());
        assertTrue(MineTest.<java.util.Set<String>>stored("follows").contains(me + ":" + other));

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
        PublishRepository.getInstance().attention(me).subscribe(e -> { });
        idle(200);
        userId(signIn(phone));
        MineListActivity list = start(MineListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineListActivity.class).putExtra("listType", ListType.我的粉丝));
        idle(400);
        Activity a = list;
        assertTrue(findText(a.getWindow().getDecorView(), "回关") != null);
        findText(a.getWindow().getDecorView(), "回关").performClick();
        idle(400);
        assertTrue(findText(a.getWindow().getDecorView(), "相互关注") != null);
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
        assertTrue(picker != null);
        assertEquals(null, next(bg));

        java.io.File file = java.io.File.createTempFile("mine-bg", ".jpg");
        java.nio.file.Files.write(file.toPath(), new byte[]{1, 2, 3});
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> list = new java.util.ArrayList<>();
        list.add(media);
        shadowOf(bg).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(com.luck.picture.lib.config.PictureConfig.EXTRA_RESULT_SELECTION, list));
        idle(500);
        bg.mTxtFinish.performClick();
        idle(300);
        assertTrue(storedUser(me).get("url").getAsString().startsWith("http"));
    }
}
