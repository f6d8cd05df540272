package com.selmevia.muse.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.luck.picture.lib.entity.LocalMedia;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.MainActivity;
import com.selmevia.muse.MuseTestBase;
import com.selmevia.muse.R;
import com.selmevia.muse.enums.IntentType;
import com.selmevia.muse.pop.SelectPhotoPop;
import com.selmevia.muse.user.data.UserRepository;
import com.selmevia.muse.user.data.model.LoggedInUser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Filling in and editing the profile (UserInfoActivity, EditInfoActivity, pickers, avatar). */
public class ProfileTest extends MuseTestBase {

    /** Taps a row, types text on the EditInfoActivity it opens, taps 完成 and hands the result back. */
    private static void edit(UserInfoActivity info, View row, String text) {
        tap(row);
        ShadowActivity.IntentForResult opened = shadowOf(info).getNextStartedActivityForResult();
        EditInfoActivity edit = start(EditInfoActivity.class, opened.intent);
        edit.mEdtContent.setText(text);
        clickText(edit.getWindow().getDecorView(), "完成");
        shadowOf(info).receiveResult(opened.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    private static void confirmPicker() {
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /** Turns the job pop's wheels (the left one as a user's swipe would) and submits. */
    private static void pickJob(UserInfoActivity info, int menu, int item) throws Exception {
        tap(info.mTxtJob);
        idle(500);
        WheelView menuView = info.findViewById(R.id.menuView);
        Field listener = WheelView.class.getDeclaredField("listener");
        listener.setAccessible(true);
        menuView.setCurrentItem(menu);
        ((OnItemSelectedListener) listener.get(menuView)).onItemSelected(menu);
        ((WheelView) info.findViewById(R.id.post)).setCurrentItem(item);
        tap(info.findViewById(R.id.btnSubmit));
    }

    /** Signs a new phone user in and stores a filled-in profile for it, as the setup screen sends it. */
    private static void signedInWithProfile(String phone, String job) {
        signIn(phone);
        LoggedInUser user = AppContext.getInstance().getAppPref().getUserInfo();
        user.setNickname("阿" + phone.substring(7));
        user.setSex(1);
        user.setAddress("北京市 东城区");
        user.setGardenAge("2");
        user.setAuthenticationName(job);
        user.setAuthenticationId("3");
        await(UserRepository.getInstance().insertUserInfo(user));
    }

    private static UserInfoActivity openEdit() {
        UserInfoActivity info = start(UserInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UserInfoActivity.class).putExtra("intentType", IntentType.编辑));
        idle(500);
        return info;
    }

    @Test
    public void newUserFillsInProfileWithAvatarAndReachesMain() throws Exception {
        String phone = newPhone();
        UserInfoActivity info = follow(signIn(phone), UserInfoActivity.class);
        edit(info, info.mTxtName, "小林");
        tap(info.mTxtSex);
        confirmPicker();
        tap(info.mTxtAddress);
        confirmPicker();
        edit(info, info.mTxtYear, "3");
        pickJob(info, 0, 0);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(info.mLayoutHead);
        clickText(info.getWindow().getDecorView(), "从相册选择");
        ShadowActivity.IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
        LocalMedia media = new LocalMedia();
        media.setPath(image("head.png"));
        media.setRealPath(media.getPath());
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra("extra_result_media", new ArrayList<>(Collections.singletonList(media))));
        PreviewHeadActivity preview = follow(info, PreviewHeadActivity.class);
        tap(preview.mTxtOk);
        idle(600);
        String avatar = String.valueOf(info.ivUserHead.getTag());
        assertTrue(avatar, avatar.contains("/files/"));

        tap(info.mSubmit);
        idle(800);
        follow(info, MainActivity.class);
        info = openEdit();
        assertEquals("小林", info.mTxtName.getText().toString());
        assertEquals("男", info.mTxtSex.getText().toString());
        assertEquals("北京市 东城区", info.mTxtAddress.getText().toString());
        assertEquals("3", info.mTxtYear.getText().toString());
        assertEquals("摄影师", info.mTxtJob.getText().toString());
        assertEquals(avatar, info.ivUserHead.getTag());
        // with the profile filled in, the next login goes straight to the main screen
        follow(signIn(phone), MainActivity.class);
    }

    // faults the job rests on

    @Test
    public void editedPhoneIsShownFromTheFieldItIsSavedIn() {
        signedInWithProfile(newPhone(), "摄影师");
        UserInfoActivity info = openEdit();
        String other = newPhone();
        edit(info, info.mLayoutPhone, other);
        tap(info.mSubmit);
        idle(800);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        assertEquals(other, openEdit().mTxtPhone.getText().toString());
    }

    @Test
    public void schoolKeepsItsTwoHundredCharacterLimitWhileTyping() {
        signedInWithProfile(newPhone(), "摄影师");
        UserInfoActivity info = openEdit();
        tap(info.mLayoutSchool);
        EditInfoActivity edit = start(EditInfoActivity.class, shadowOf(info).getNextStartedActivityForResult().intent);
        String school = "北京市第一百零一中学高中部北京市第一百零一中学高中部";
        edit.mEdtContent.setText(school);
        edit.mEdtContent.append("一");
        assertEquals(school + "一", edit.mEdtContent.getText().toString());
        assertEquals("173/200", edit.mTxtHint.getText().toString());
    }

    @Test
    public void cancelOnTheBirthdayPickerKeepsTheBirthday() {
        signedInWithProfile(newPhone(), "摄影师");
        UserInfoActivity info = openEdit();
        String birthday = info.mTxtBirthday.getText().toString();
        tap(info.mTxtBirthday);
        idle(300);
        tap(info.findViewById(R.id.tv_cancel));
        assertEquals(birthday, info.mTxtBirthday.getText().toString());
    }

    @Test
    public void jobPickKeepsIndustryBeforeOccupation() throws Exception {
        signedInWithProfile(newPhone(), "广告传媒/摄影师");
        UserInfoActivity info = openEdit();
        pickJob(info, 0, 1);
        assertEquals("广告传媒/化妆师", info.mTxtJob.getText().toString());
        pickJob(info, 1, 3);
        assertEquals("影视制作/化妆师", info.mTxtJob.getText().toString());
    }

    @Test
    public void jobPickOnAPlainOrCompanyLabelKeepsTheIndustryAndIsSaved() throws Exception {
        signedInWithProfile(newPhone(), "广告传媒");
        UserInfoActivity info = openEdit();
        pickJob(info, 0, 1);
        assertEquals("广告传媒/化妆师", info.mTxtJob.getText().toString());

        signedInWithProfile(newPhone(), "摄影师");
        info = openEdit();
        pickJob(info, 0, 1);
        tap(info.mSubmit);
        idle(800);
        assertEquals("化妆师", openEdit().mTxtJob.getText().toString());

        // a company label opens on the institution wheel, and its pick is taken as an industry
        signedInWithProfile(newPhone(), "模特经纪公司/摄影师");
        info = openEdit();
        tap(info.mTxtJob);
        idle(500);
        ((WheelView) info.findViewById(R.id.post)).setCurrentItem(2);
        tap(info.findViewById(R.id.btnSubmit));
        assertEquals("广告传媒/摄影师", info.mTxtJob.getText().toString());
    }

    @Test
    public void headTapAsksForTheCameraAndOpensOnePicker() {
        UserInfoActivity info = follow(signIn(newPhone()), UserInfoActivity.class);
        tap(info.mLayoutHead);
        ShadowActivity.PermissionsRequest asked = shadowOf(info).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        info.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[1]);
        idle(100);
        ViewGroup content = info.findViewById(android.R.id.content);
        int pickers = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            pickers += content.getChildAt(i) instanceof SelectPhotoPop ? 1 : 0;
        }
        assertEquals(1, pickers);
    }
}
