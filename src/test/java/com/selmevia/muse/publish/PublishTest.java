package com.selmevia.muse.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.MuseTestBase;
import com.selmevia.muse.R;
import com.selmevia.muse.enums.PublishType;
import com.selmevia.muse.enums.IdentityType;
import com.lxj.xpopup.XPopup;
import com.selmevia.muse.mine.AccountSafeActivity;
import com.selmevia.muse.mine.CashDepositActivity;
import com.selmevia.muse.pop.BindPhonePop;
import com.selmevia.muse.mine.data.MineRepository;
import com.selmevia.muse.mine.data.model.SubmitJobAuthentication;
import com.selmevia.muse.mine.set.EnterpriseAuthenticationActivity;
import com.selmevia.muse.mine.set.ProfessionAuthenticationActivity;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.publish.model.PublishModel;
import com.vachel.editor.PictureEditActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The shop-window gate, the identity check, the two publishing steps, my publications. */
public class PublishTest extends MuseTestBase {

    /** Lets the app run until the condition holds (at most 3 s). */
    private static void until(BooleanSupplier done) {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            idle(50);
        }
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Publishing needs the shop window. */
    private static void claimWindow() {
        await(PublishRepository.getInstance().collectWindow());
    }

    /** Opens PictureSelector's gallery from v. */
    private static void galleryClick(View v) {
        openGalleryAgain();
        tap(v);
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

    /** The list row that shows text. */
    private static View row(Activity a, String text) {
        View v = findText(root(a), text);
        while (v.findViewById(R.id.txt_delete) == null) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static <T extends Activity> T open(Class<T> cls, PublishType type) {
        return start(cls, new Intent(AppContext.getInstance(), cls).putExtra("publishType", type));
    }

    private static String title(Activity a) {
        return find(root(a), TitleBarView.class).getTextView(Gravity.CENTER).getText().toString();
    }

    @Test
    public void shopWindowTrialIsClaimedOnceThenTypesOpen() {
        signInAs("发布者");
        PublishActivity publish = start(PublishActivity.class);
        idle(400);
        assertNotNull(findText(root(publish), "限时免费领取橱窗铺位功能"));
        clickText(root(publish), "确认领取");
        idle(300);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        // claimed: no popup, and the screen is not stacked again (PublishActivity:129-130)
        publish = start(PublishActivity.class);
        idle(400);
        assertNull(findText(root(publish), "确认领取"));
        assertNull(shadowOf(publish).getNextStartedActivity());
        tap(publish.findViewById(R.id.layout_place));
        assertEquals(PublishType.发布场地, follow(publish, PublishFirstActivity.class).getIntent()
                .getSerializableExtra("publishType"));
        tap(publish.findViewById(R.id.layout_model));
        follow(publish, SelectIdentityActivity.class);
    }

    @Test
    public void expiredTrialLeavesOnlyPayingOrLeaving() {
        String me = signInAs("发布者");
        Map<String, Long> claims = stored("windowClaims");
        claims.put(me, System.currentTimeMillis() - 31L * 24 * 3600 * 1000);
        PublishActivity publish = start(PublishActivity.class);
        idle(400);
        clickText(root(publish), "取消缴纳");
        assertTrue(publish.isFinishing());

        publish = start(PublishActivity.class);
        idle(400);
        clickText(root(publish), "确认缴纳");
        follow(publish, CashDepositActivity.class);
    }

    @Test
    public void modelIdentityGoesFormReviewFailedThenPublishing() {
        String me = signInAs("模特");
        SelectIdentityActivity select = open(SelectIdentityActivity.class, PublishType.发布模特);
        assertEquals("模特认证", text(select, R.id.txt_info));

        tap(select.findViewById(R.id.layout_item));
        idle(300);
        clickText(root(select), "中国国籍");
        follow(select, ProfessionAuthenticationActivity.class);
        tap(select.findViewById(R.id.layout_item1));
        idle(300);
        follow(select, EnterpriseAuthenticationActivity.class);

        // the form is submitted, then the reviewer decides
        SubmitJobAuthentication form = new SubmitJobAuthentication();
        form.setType(IdentityType.模特认证.getCode());
        form.setRealName("王小明");
        MineRepository.getInstance().professionSubmit(form).subscribe();
        idle(300);
        tap(select.findViewById(R.id.layout_item));
        idle(300);
        assertEquals("模特认证", title(follow(select, AuthenticatingActivity.class)));

        Map<String, JsonObject> auth = stored("professionAuth");
        auth.get(me).addProperty("status", 2);
        tap(select.findViewById(R.id.layout_item));
        idle(300);
        follow(select, AuthenticationFailActivity.class);

        auth.get(me).addProperty("status", 1);
        tap(select.findViewById(R.id.layout_item));
        idle(300);
        follow(select, PublishFirstActivity.class);
    }

    @Test
    public void firstStepUploadsCoverBannersVideoAndEditedCover() throws Exception {
        signInAs("发布者");
        PublishFirstActivity first = open(PublishFirstActivity.class, PublishType.发布场地);
        first.edtTitle.setText("老厂房");
        first.edtContent.setText("红砖墙");

        tap(first.ivModelCover);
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
        tap(editor.findViewById(R.id.editor_done));
        shadowOf(first).receiveResult(editor.getIntent(), Activity.RESULT_OK,
                shadowOf(editor).getResultIntent());
        idle(400);
        assertFalse(cover.equals(first.ivModelCover.getTag()));

        galleryClick(child(first.modelImageList, 0, R.id.iv_add_image));
        pick(first, image("b1.png"), image("b2.png"));

        String video = image("v.mp4");
        galleryClick(first.ivModelVideo);
        LocalMedia m = LocalMedia.generateLocalMedia(video, "video/mp4");
        m.setRealPath(video);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                .onResult(new ArrayList<>(Arrays.asList(m)));
        Intent trimRequest = shadowOf(first).getNextStartedActivityForResult().intent;
        TrimVideoActivity trim = start(TrimVideoActivity.class, trimRequest);
        tap(trim.findViewById(R.id.txt_finish));
        shadowOf(first).receiveResult(trimRequest, shadowOf(trim).getResultCode(), shadowOf(trim).getResultIntent());
        idle(400);

        tap(first.txtNext);
        idle(400);
        PublishModel model = (PublishModel) follow(first, PublishInfoActivity.class).getIntent()
                .getSerializableExtra("publishModel");
        assertEquals("老厂房", model.getTitle());
        assertEquals(first.ivModelCover.getTag(), model.getCover());
        assertEquals(2, model.getBanner().size());
        assertTrue(model.getBanner().get(1).startsWith("http://127.0.0.1"));
        assertTrue(model.getVideo().endsWith(".mp4"));
    }

    @Test
    public void bothStepsAreTitledByTheirType() {
        signInAs("发布者");
        PublishType[] types = {PublishType.发布场地, PublishType.发布团队, PublishType.发布模特};
        String[] titles = {"发布场地租赁", "发布团队", "发布模特"};
        for (int i = 0; i < types.length; i++) {
            assertEquals(titles[i], title(open(PublishFirstActivity.class, types[i])));
            assertEquals(titles[i], title(info(types[i], stepOne(titles[i]), false)));
        }
    }

    /** What the first step hands on. */
    private static PublishModel stepOne(String title) {
        PublishModel m = new PublishModel();
        m.setTitle(title);
        m.setIntroduction("介绍");
        m.setCover("http://127.0.0.1/files/c.png");
        m.setBanner(new ArrayList<>(Arrays.asList("http://127.0.0.1/files/b.png")));
        return m;
    }

    /** Whether the screen has its institution list, which publishing a team reads. */
    private static boolean institutionsLoaded(PublishInfoActivity info) {
        try {
            Field list = PublishInfoActivity.class.getDeclaredField("institutionList");
            list.setAccessible(true);
            return list.get(info) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static PublishInfoActivity info(PublishType type, PublishModel model, boolean edit) {
        Intent i = new Intent(AppContext.getInstance(), PublishInfoActivity.class).putExtra("publishModel", model)
                .putExtra("publishType", type).putExtra("isedit", edit);
        PublishInfoActivity info = start(PublishInfoActivity.class, i);
        until(() -> info.mClassityLists.getAdapter() != null && info.mStyleLists.getAdapter() != null);
        return info;
    }

    private static JsonObject storedWork(String title) {
        Map<Integer, JsonObject> works = stored("works");
        for (JsonObject w : works.values()) {
            if (title.equals(w.get("title").getAsString())) {
                return w;
            }
        }
        return null;
    }

    @Test
    public void secondStepPublishesWithAddressAuthPriceStyleAndSavesDraft() {
        signInAs("发布者");
        claimWindow();
        PublishInfoActivity info = info(PublishType.发布场地, stepOne("咖啡馆"), false);
        tap(info.txtSelectAddress);
        Intent request = shadowOf(info).getNextStartedActivityForResult().intent;
        SelectAddressActivity address = start(SelectAddressActivity.class, request);
        Tip tip = new Tip();
        tip.setName("园区");
        tip.setAddress("朝阳路1号");
        tip.setDistrict("北京市朝阳区");
        tip.setPostion(new LatLonPoint(39.9, 116.4));
        BaseQuickAdapter<Tip, ?> tips = (BaseQuickAdapter<Tip, ?>) address.addressList.getAdapter();
        tips.setList(Arrays.asList(tip)); // the AMap search's answer (no AMap host here)
        tips.getOnItemClickListener().onItemClick(tips, address.addressList, 0);
        shadowOf(info).receiveResult(request, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertEquals("朝阳路1号园区", info.txtSelectAddress.getText().toString()); // PublishInfoActivity:746-750

        tap(info.txtSelectAuthorization);
        until(() -> findText(root(info), "确定") != null);
        clickText(root(info), "确定");
        tap(info.txtPhoneAuthorization);
        until(() -> findText(root(info), "确定") != null);
        clickText(root(info), "确定");
        tap(info.txt_price_type);
        clickText(root(info), "确定");
        info.txtMinPrice.setText("200");
        tap(info.txtPublish); // the lists have loaded, but nothing in them is picked
        assertEquals("请选择风格", ShadowToast.getTextOfLatestToast());
        BaseQuickAdapter<?, ?> styles = (BaseQuickAdapter<?, ?>) info.mStyleLists.getAdapter();
        styles.getOnItemClickListener().onItemClick(styles, info.mStyleLists, 1);
        tap(info.txtPublish);
        assertEquals("请选择面积", ShadowToast.getTextOfLatestToast());
        BaseQuickAdapter<?, ?> areas = (BaseQuickAdapter<?, ?>) info.mClassityLists.getAdapter();
        areas.getOnItemClickListener().onItemClick(areas, info.mClassityLists, 0);
        info.edtDesc.setText("安静");
        info.edtCooperation.setText("提前预约");
        tap(info.txtPublish);
        until(() -> findText(root(info), "发布成功") != null);
        assertNotNull(findText(root(info), "发布成功"));
        JsonObject work = storedWork("咖啡馆");
        assertEquals("所有人可分享", work.get("authName").getAsString());
        assertEquals("小时", work.get("unitName").getAsString());

        PublishInfoActivity draft = info(PublishType.发布场地, stepOne("草稿一"), false);
        tap(draft.txtDraft);
        clickText(root(draft), "确定");
        until(draft::isFinishing);
        assertEquals("保存草稿箱成功", ShadowToast.getTextOfLatestToast());
        assertTrue(storedWork("草稿一").get("draft").getAsBoolean());
    }

    @Test
    public void editRestoresAgencyModelAndSendsChangedDescriptionImages() throws Exception {
        signInAs("经纪");
        claimWindow();
        PublishModel m = stepOne("经纪模特");
        m.setTypeId(2); // 经纪公司 as radio2 saves it
        m.setAddress("朝阳路1号");
        m.setAuthName("所有人可分享");
        m.setPhoneAuthName("所有人可见");
        m.setPriceType(1);
        m.setStyleIdList(new ArrayList<>(Arrays.asList(102)));
        m.setAreaName("平面模特");
        m.setCooperation("提前预约");
        String files = AppContext.getInstance().getString(R.string.api_base_url) + "files/";
        Files.copy(Paths.get(image("d2.png")), Paths.get("target/stub-uploads/d2.png"), StandardCopyOption.REPLACE_EXISTING);
        m.setDescriptionImgs(new ArrayList<>(Arrays.asList(files + "d1.png", files + "d2.png")));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION); // no location prompt
        PublishInfoActivity info = info(PublishType.发布模特, m, true);
        assertTrue(info.radio2.isChecked()); // PublishInfoActivity:571-577

        tap(child(info.modelImageList, 0, R.id.ll_del));
        idle(100);
        galleryClick(child(info.modelImageList, 1, R.id.iv_add_image));
        pick(info, image("d3.png"));
        idle(100);
        // the kept image is edited: the editor hands back the saved path and the image's "index"
        child(info.modelImageList, 0, R.id.iv_image).performLongClick();
        idle(100);
        clickText(root(info), "编辑图片");
        until(() -> shadowOf(info).peekNextStartedActivityForResult() != null); // the saved image is fetched
        Intent edit = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(PictureEditActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(new File(edit.<Uri>getParcelableExtra("image_uri").getPath()).isFile());
        shadowOf(info).receiveResult(edit, Activity.RESULT_OK,
                new Intent().putExtra("result_image_save_path", image("d2e.png")).putExtra("index", edit.getIntExtra("index", -1)));
        tap(info.txtPublish);
        until(() -> findText(root(info), "发布成功") != null);
        JsonObject work = storedWork("经纪模特");
        assertEquals(2, work.get("descriptionImgs").getAsJsonArray().size());
        for (JsonElement url : work.get("descriptionImgs").getAsJsonArray()) {
            assertTrue(url.getAsString().contains(":" + Uri.parse(AppContext.getInstance().getString(R.string.api_base_url)).getPort() + "/files/")); // both uploaded, d1 gone
        }
        assertEquals(2, work.get("typeId").getAsInt());
    }

    @Test
    public void myPublicationsEditUnlistListAndDelete() {
        signInAs("发布者");
        claimWindow();
        for (String title : new String[]{"甲场地", "乙场地"}) {
            PublishModel m = stepOne(title);
            m.setDataType(0);
            await(PublishRepository.getInstance().publishSiteModel(m));
        }
        PublishListActivity list = start(PublishListActivity.class);
        tap(list, "场地租赁");
        until(() -> findText(root(list), "甲场地") != null);
        tap(list, "未发布");
        idle(400); // each tap's reload and the load-more after it settle, as between a user's taps
        tap(list, "已发布");
        idle(400);
        assertNotNull(findText(root(list), "甲场地")); // a tab tap reloads from page 1
        View a = row(list, "甲场地");
        tap(a.findViewById(R.id.txt_edit));
        PublishFirstActivity first = follow(list, PublishFirstActivity.class);
        until(() -> "甲场地".contentEquals(first.edtTitle.getText()));
        assertEquals("甲场地", first.edtTitle.getText().toString());

        tap(a.findViewById(R.id.txt_operation)); // 下架
        clickText(root(list), "确定");
        until(() -> findText(root(list), "甲场地") == null);
        assertEquals(0, storedWork("甲场地").get("upDown").getAsInt());

        tap(row(list, "乙场地").findViewById(R.id.txt_delete));
        until(() -> findText(root(list), "乙场地") == null);
        assertNull(storedWork("乙场地"));
    }

    @Test
    public void anEditedTeamKeepsItsTypeAndANewTeamMustPickOne() {
        signInAs("团队");
        publish(2, 0, "摄影团队", "杭州", "300", m -> {
            m.teamType = "摄影师";
            m.setAuthName("所有人可分享");
            m.setPhoneAuthName("所有人可见");
            m.setStyleIdList(new ArrayList<>(Arrays.asList(201)));
            m.setDescription("跟拍");
            m.setCooperation("提前预约");
        });
        PublishListActivity list = start(PublishListActivity.class);
        until(() -> findText(root(list), "摄影团队") != null);
        tap(row(list, "摄影团队").findViewById(R.id.txt_edit));
        PublishFirstActivity first = follow(list, PublishFirstActivity.class);
        until(() -> "摄影团队".contentEquals(first.edtTitle.getText()));
        first.edtTitle.setText("摄影团队二");
        tap(first.txtNext);
        idle(400);
        PublishInfoActivity info = follow(first, PublishInfoActivity.class);
        until(() -> info.mStyleLists.getAdapter() != null && institutionsLoaded(info));
        tap(info.txtPublish); // the restored type stands for a pick (PublishInfoActivity:581-584)
        until(() -> findText(root(info), "发布成功") != null);
        assertEquals("摄影师", storedWork("摄影团队二").get("teamType").getAsString());

        PublishModel m = stepOne("新团队");
        m.setAddress("朝阳路1号");
        m.setAuthName("所有人可分享");
        m.setPhoneAuthName("所有人可见");
        PublishInfoActivity fresh = info(PublishType.发布团队, m, false);
        tap(fresh.txt_price_type);
        clickText(root(fresh), "确定");
        fresh.txtMinPrice.setText("200");
        BaseQuickAdapter<?, ?> styles = (BaseQuickAdapter<?, ?>) fresh.mStyleLists.getAdapter();
        styles.getOnItemClickListener().onItemClick(styles, fresh.mStyleLists, 0);
        tap(fresh.txtPublish);
        assertEquals("请选择所属类型", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindPhonePopStaysOpenWhenTheServerRefuses() {
        signInAs("绑定");
        AccountSafeActivity safe = start(AccountSafeActivity.class);
        BindPhonePop pop = new BindPhonePop(safe, "");
        new XPopup.Builder(safe).asCustom(pop).show();
        pop.mEdtPhone.setText(newPhone());
        pop.mEdtMessageCode.setText("000000"); // no code was sent to this number
        tap(pop.mTxtOk);
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(pop.isShow()); // pop/BindPhonePop.java:120-126
    }
}
