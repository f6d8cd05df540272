package com.selmevia.muse.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.MuseTestBase;
import com.selmevia.muse.R;
import com.selmevia.muse.enums.PublishType;
import com.selmevia.muse.enums.IdentityType;
import com.selmevia.muse.mine.CashDepositActivity;
import com.selmevia.muse.mine.data.MineRepository;
import com.selmevia.muse.mine.data.model.SubmitJobAuthentication;
import com.selmevia.muse.mine.set.EnterpriseAuthenticationActivity;
import com.selmevia.muse.mine.set.ProfessionAuthenticationActivity;
import com.selmevia.muse.publish.model.PublishModel;
import com.selmevia.muse.user.ui.LoginActivity;
import com.vachel.editor.PictureEditActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** C1-C5: the shop-window gate, the identity check, the two publishing steps, my publications. */
public class PublishTest extends MuseTestBase {

    // ------------------------------------------------------------------ helpers

    /** Signs a new user in through LoginActivity (SMS code + login). */
    private static void login() {
        String phone = newPhone();
        String before = AppContext.getInstance().getAppPref().getUserToken();
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText(phone);
        click(login.findViewById(R.id.txt_get_code));
        for (int i = 0; i < 50 && smsCode(phone) == null; i++) {
            idle(100);
        }
        ((EditText) login.findViewById(R.id.message_code)).setText(smsCode(phone));
        click(login.findViewById(R.id.check_view));
        click(login.findViewById(R.id.login));
        for (int i = 0; i < 50 && before.equals(AppContext.getInstance().getAppPref().getUserToken()); i++) {
            idle(100);
        }
        // the profile form a new user is sent to is not part of these jobs
        while (shadowOf(login).getNextStartedActivity() != null
                || shadowOf(login).getNextStartedActivityForResult() != null) {
            idle(0);
        }
    }

    /** Lets the app run until the condition holds (at most 3 s). */
    private static void until(BooleanSupplier done) {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            idle(50);
        }
    }

    /** A click, then the looper runs what it posted (ButterKnife takes one click at a time). */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A map of the server stand-in's store (what earlier calls stored, or an outside actor sets). */
    @SuppressWarnings("unchecked")
    private static <T> T stored(String name) throws Exception {
        Field f = StubServer.class.getDeclaredField("store");
        f.setAccessible(true);
        Object store = f.get(StubServer.start(0));
        Field m = store.getClass().getDeclaredField(name);
        m.setAccessible(true);
        return (T) m.get(store);
    }

    private static String myId() throws Exception {
        Map<String, String> tokens = stored("tokens");
        return tokens.get(AppContext.getInstance().getAppPref().getUserToken());
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static String image(String name) throws Exception {
        File f = new File(AppContext.getInstance().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    /** Lets PictureSelector open again (it ignores a second open within 600 ms of its clock). */
    private static void galleryClick(View v) throws Exception {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 4);
        click(v);
    }

    /** Hands picked files back to the screen as PictureSelector's gallery does. */
    private static void pick(Activity a, String... paths) {
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (String p : paths) {
            LocalMedia m = LocalMedia.generateLocalMedia(p, "image/png");
            m.setRealPath(p);
            media.add(m);
        }
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
    }

    private static View child(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    // ------------------------------------------------------------------ C1

    @Test
    public void shopWindowTrialIsClaimedOnceThenTypesOpen() throws Exception {
        login();
        PublishActivity publish = start(PublishActivity.class);
        idle(400);
        assertNotNull(findText(root(publish), "限时免费领取橱窗铺位功能"));
        clickText(root(publish), "确认领取");
        idle(300);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertTrue(((Map<?, ?>) stored("windowClaims")).containsKey(myId()));

        // claimed: no popup, and the screen is not stacked again (PublishActivity:129-130)
        publish = start(PublishActivity.class);
        idle(400);
        assertNull(findText(root(publish), "确认领取"));
        assertNull(shadowOf(publish).getNextStartedActivity());
        click(publish.findViewById(R.id.layout_place));
        assertEquals(PublishType.发布场地, follow(publish, PublishFirstActivity.class).getIntent()
                .getSerializableExtra("publishType"));
        click(publish.findViewById(R.id.layout_model));
        follow(publish, SelectIdentityActivity.class);
    }

    @Test
    public void expiredTrialLeavesOnlyPayingOrLeaving() throws Exception {
        login();
        Map<String, Long> claims = stored("windowClaims");
        claims.put(myId(), System.currentTimeMillis() - 31L * 24 * 3600 * 1000);
        PublishActivity publish = start(PublishActivity.class);
        idle(400);
        clickText(root(publish), "取消缴纳");
        assertTrue(publish.isFinishing());

        publish = start(PublishActivity.class);
        idle(400);
        clickText(root(publish), "确认缴纳");
        follow(publish, CashDepositActivity.class);
    }

    // ------------------------------------------------------------------ C2

    @Test
    public void modelIdentityGoesFormReviewFailedThenPublishing() throws Exception {
        login();
        Intent intent = new Intent(AppContext.getInstance(), SelectIdentityActivity.class)
                .putExtra("publishType", PublishType.发布模特);
        SelectIdentityActivity select = start(SelectIdentityActivity.class, intent);
        assertEquals("模特认证", ((TextView) select.findViewById(R.id.txt_info)).getText().toString());

        click(select.findViewById(R.id.layout_item));
        idle(300);
        clickText(root(select), "中国国籍");
        assertEquals(ProfessionAuthenticationActivity.class.getName(),
                shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        click(select.findViewById(R.id.layout_item1));
        idle(300);
        follow(select, EnterpriseAuthenticationActivity.class);

        // the profession form is submitted (as the form does), then the reviewer decides
        SubmitJobAuthentication form = new SubmitJobAuthentication();
        form.setType(IdentityType.模特认证.getCode());
        form.setRealName("王小明");
        MineRepository.getInstance().professionSubmit(form).subscribe();
        idle(300);
        click(select.findViewById(R.id.layout_item));
        idle(300);
        follow(select, AuthenticatingActivity.class);

        Map<String, JsonObject> auth = stored("professionAuth");
        auth.get(myId()).addProperty("status", 2);
        click(select.findViewById(R.id.layout_item));
        idle(300);
        follow(select, AuthenticationFailActivity.class);

        auth.get(myId()).addProperty("status", 1);
        click(select.findViewById(R.id.layout_item));
        idle(300);
        follow(select, PublishFirstActivity.class);
    }

    // ------------------------------------------------------------------ C3

    @Test
    public void firstStepUploadsCoverBannersVideoAndEditedCover() throws Exception {
        login();
        Intent intent = new Intent(AppContext.getInstance(), PublishFirstActivity.class)
                .putExtra("publishType", PublishType.发布场地);
        PublishFirstActivity first = start(PublishFirstActivity.class, intent);
        first.edtTitle.setText("老厂房");
        first.edtContent.setText("红砖墙");

        click(first.ivModelCover);
        galleryClick(findText(root(first), "从相册选择"));
        pick(first, image("cover.png"));
        until(() -> first.ivModelCover.getTag() != null);
        String cover = (String) first.ivModelCover.getTag();
        assertTrue(cover.startsWith("http://127.0.0.1"));

        // the cover is edited: the edited picture is uploaded too (PublishFirstActivity:444-446)
        first.ivModelCover.performLongClick();
        idle(100);
        clickText(root(first), "编辑图片");
        PictureEditActivity editor = follow(first, PictureEditActivity.class);
        click(editor.findViewById(R.id.editor_done));
        shadowOf(first).receiveResult(editor.getIntent(), Activity.RESULT_OK,
                shadowOf(editor).getResultIntent());
        idle(400);
        assertFalse(cover.equals(first.ivModelCover.getTag()));

        galleryClick(child(first.modelImageList, 0, R.id.iv_add_image));
        pick(first, image("b1.png"), image("b2.png"));

        File video = new File(AppContext.getInstance().getCacheDir(), "v.mp4");
        new FileOutputStream(video).close();
        galleryClick(first.ivModelVideo);
        LocalMedia m = LocalMedia.generateLocalMedia(video.getPath(), "video/mp4");
        m.setRealPath(video.getPath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                .onResult(new ArrayList<>(Arrays.asList(m)));
        Intent trimRequest = shadowOf(first).getNextStartedActivityForResult().intent;
        TrimVideoActivity trim = start(TrimVideoActivity.class, trimRequest);
        click(trim.findViewById(R.id.txt_finish));
        shadowOf(first).receiveResult(trimRequest, shadowOf(trim).getResultCode(), shadowOf(trim).getResultIntent());
        idle(400);

        click(first.txtNext);
        idle(400);
        PublishModel model = (PublishModel) follow(first, PublishInfoActivity.class).getIntent()
                .getSerializableExtra("publishModel");
        assertEquals("老厂房", model.getTitle());
        assertEquals(first.ivModelCover.getTag(), model.getCover());
        assertEquals(2, model.getBanner().size());
        assertTrue(model.getBanner().get(1).startsWith("http://127.0.0.1"));
        assertTrue(model.getVideo().endsWith(".mp4"));
    }
}
