package com.selmevia.muse.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.selmevia.muse.R;
import com.selmevia.muse.enums.IdentityType;
import com.selmevia.muse.mine.data.MineRepository;
import com.selmevia.muse.mine.set.AuthenticationManagerActivity;
import com.selmevia.muse.mine.set.CertificateInfoActivity;
import com.selmevia.muse.mine.set.EnterpriseAuthenticationActivity;
import com.selmevia.muse.mine.set.PersonalCertificateActivity;
import com.selmevia.muse.mine.set.ProfessionAuthenticationActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Certification — real-name, enterprise (approved, refused and edited), profession. */
public class CertificationTest extends MineTestSupport {

    private static Map<String, JsonObject> companyAuth() {
        return stored("companyAuth");
    }

    private static AuthenticationManagerActivity openRow(String row) {
        AuthenticationManagerActivity manager = start(AuthenticationManagerActivity.class);
        idle(100);
        tap(manager, row);
        idle(300);
        return manager;
    }

    @Test
    public void realNameOpensFormThenShowsSubmissionAndApprovedEnterpriseShowsCertificate() {
        String me = signIn();
        follow(openRow("实名认证"), PersonalCertificateActivity.class);
        await(MineRepository.getInstance().submitAuthInfo("张三", "110101199003071234", "http://f/1.jpg", "http://f/2.jpg"));
        follow(openRow("实名认证"), CertificateInfoActivity.class);

        JsonObject a = new JsonObject();
        a.addProperty("status", 1);
        companyAuth().put(me, a);
        CertificateInfoActivity info = follow(openRow("企业认证"), CertificateInfoActivity.class);
        assertNotNull(findText(info.getWindow().getDecorView(), "企业认证"));
    }

    @Test
    public void refusedEnterpriseIsResubmittedWithItsNicknameAndLicence() {
        String me = signIn();
        JsonObject a = new JsonObject();
        String[][] fields = {{"nikeName", "影棚小王"}, {"name", "某某影棚"}, {"industry", "摄影"}, {"industryId", "3"},
                {"address", "北京"}, {"information", "专业影棚"}, {"licensePic", "http://127.0.0.1/lic.jpg"},
                {"code", "91350100M000100Y43"}, {"frName", "王五"}, {"establishYear", "2020"}};
        for (String[] f : fields) {
            a.addProperty(f[0], f[1]);
        }
        a.addProperty("status", 2);
        companyAuth().put(me, a);
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), EnterpriseAuthenticationActivity.class)
                .putExtra("isEdit", true);
        EnterpriseAuthenticationActivity form = start(EnterpriseAuthenticationActivity.class, edit);
        idle(300);
        form.findViewById(R.id.check_view).performClick();
        idle(20);
        form.findViewById(R.id.txt_submit).performClick();
        idle(300);
        JsonObject sent = companyAuth().get(me);
        assertEquals(0, sent.get("status").getAsInt());
        assertEquals("影棚小王", sent.get("nikeName").getAsString());
        assertEquals("某某影棚", sent.get("name").getAsString());
        assertEquals("http://127.0.0.1/lic.jpg", sent.get("licensePic").getAsString());
    }

    @Test
    public void enterpriseWithoutDomicileIsAskedForIt() {
        signIn();
        EnterpriseAuthenticationActivity form = start(EnterpriseAuthenticationActivity.class);
        form.findViewById(R.id.check_view).performClick();
        idle(20);
        type(form, R.id.edt_nick_name, "影棚小王");
        type(form, R.id.edt_enterprise_name, "某某影棚");
        form.findViewById(R.id.txt_industry).performClick();
        idle(300);
        form.findViewById(R.id.btnSubmit).performClick();
        idle(20);
        form.findViewById(R.id.txt_submit).performClick();
        assertEquals("请选择注册地", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void modelCertificationIsTitledSo() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfessionAuthenticationActivity.class)
                .putExtra("identityType", IdentityType.模特认证);
        View root = start(ProfessionAuthenticationActivity.class, intent).getWindow().getDecorView();
        assertNotNull(findText(root, "模特认证"));
    }
}
