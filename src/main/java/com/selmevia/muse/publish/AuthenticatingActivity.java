/*
 * Shows how far a certification request has got, as a horizontal step bar and a vertical list of
 * dated steps. Callers start it through showPcActivity with an identity type and, optionally, a
 * status already known. initStep picks the title from the identity and either binds that status at
 * once or fetches it with getStatus. bindStatus turns the numeric status into step texts and
 * progress positions for both views. The title is kept in mTitle, which setTitleBar shows as it
 * stands when called.
 */
package com.selmevia.muse.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.retrofit.FastLoadingObserver;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.enums.IdentityType;
import com.selmevia.muse.mine.data.model.AuthStatusModel;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.publish.model.CertificationModel;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.widget.stepview.StepModel;
import com.selmevia.muse.widget.stepview.StepView;
import com.selmevia.muse.widget.stepview.VerticalStepView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 认证进度页面
 */

public class AuthenticatingActivity extends FastTitleActivity {

    @BindView(R.id.top_stepView)
    StepView stepView;
    @BindView(R.id.stepView)
    VerticalStepView verticalStepView;

    private IdentityType identityType;
    private AuthStatusModel authStatusModel;
    private String mTitle;

    /**
     * Without a status extra, initStep falls back to requesting the status from the server.
     */
    public static void showPcActivity(Context context, IdentityType identityType) {
        Intent intent = new Intent(context, AuthenticatingActivity.class);
        intent.putExtra("identityType", identityType);
        context.startActivity(intent);
    }

    /**
     * @param authStatusModel 状态
     */
    public static void showPcActivity(Context context, IdentityType identityType, AuthStatusModel authStatusModel) {
        // A status passed here lets initStep bind it without a request; it is read back with
        // getSerializableExtra under the same key.
        Intent intent = new Intent(context, AuthenticatingActivity.class);
        intent.putExtra("identityType", identityType);
        intent.putExtra("authStatusModel", authStatusModel);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initStep();
    }

    private void initStep() {
       // Keys must match those written by showPcActivity; a missing extra reads as null.
       identityType= (IdentityType) getIntent().getSerializableExtra("identityType");
       authStatusModel= (AuthStatusModel) getIntent().getSerializableExtra("authStatusModel");
        stepView.setSteps(Arrays.asList(getResources().getStringArray(R.array.bottomNames)));
        // Any identity other than the two named ones, null included, gets the enterprise title.
        if (identityType ==IdentityType.职业认证) {
            mTitle = "职业认证";
        } else if (identityType == IdentityType.模特认证) {
            mTitle = "模特认证";
        } else {
            mTitle = "企业认证";
        }
       // A known status is drawn straight away; otherwise the views stay unset until the request
       // returns.
       if (authStatusModel!=null){
        bindStatus(authStatusModel);}
       else {
           getStatus();
       }
    }

    private void bindStatus(AuthStatusModel authStatusModel){
        List<StepModel> lists = new ArrayList<>();
        List<String> stepsBeanList = new ArrayList<>();

        //认证状态 0审核中 1通过 2拒绝
        if (authStatusModel.getStatus()==0){
            stepsBeanList.add("发起提交申请 "+authStatusModel.getSubmitTime());
            stepsBeanList.add("审核中");
            stepsBeanList.add("审核通过");
        }else if (authStatusModel.getStatus()==2){
            stepsBeanList.add("发起提交申请 "+authStatusModel.getSubmitTime());
            stepsBeanList.add("审核中 ");
            stepsBeanList.add("审核拒绝 "+authStatusModel.getAuditTime());

        }else if (authStatusModel.getStatus()==1){
            stepsBeanList.add("发起提交申请 "+authStatusModel.getSubmitTime());
            stepsBeanList.add("审核中 ");
            stepsBeanList.add("审核通过 "+authStatusModel.getAuditTime());
        }

        StepModel step1 = new StepModel("提交资料", 1);
        StepModel step2 = new StepModel("审核状态", 1);
        StepModel step3 = new StepModel("认证完成", 1);
        lists.add(step1);
        lists.add(step2);
        lists.add(step3);
        Log.d("AuthStatusModel","状态="+authStatusModel.getStatus());
        // Example: status 2 (refused) marks the vertical view up to position 2 and moves the top
        // bar to step 2. That is the same top step as status 1, which instead fills all 3 vertical
        // positions. Other codes move neither view.
        switch (authStatusModel.getStatus()){
            case 0:
                verticalStepView.setStepsViewIndicatorComplectingPosition(1);
                stepView.go(1,true);
                break;
            case 1:
                verticalStepView.setStepsViewIndicatorComplectingPosition(3);
                stepView.go(2,true);
                break;

            case 2:
                verticalStepView.setStepsViewIndicatorComplectingPosition(2);
                stepView.go(2,true);
                break;
        }

            // Lines are drawn in list order, submission first; completed and uncompleted text
            // share one grey, so progress shows only through line colors and icons.
            verticalStepView.setStepViewTexts(stepsBeanList)//总步骤
                    .setTextSize(12)//set textSize
                    .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(mContext, R.color.color_58B95C))//设置StepsViewIndicator完成线的颜色
                    .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(mContext, R.color.color_DD5B59))//设置StepsViewIndicator未完成线的颜色
                    .setStepViewComplectedTextColor(ContextCompat.getColor(mContext, R.color.color_666666))//设置StepsView text完成的颜色
                    .setStepViewUnComplectedTextColor(ContextCompat.getColor(mContext, R.color.color_666666))//设置StepsView text未完成的颜色
                    .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(mContext, R.drawable.shape_finish))//设置StepsViewIndicator默认的icon
                    .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(mContext, R.mipmap.check_ing_bg))
                    .reverseDraw(false)
                    .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(mContext, R.drawable.shape_init));//设置StepsViewIndicator完成的icon
    }

    /**
     * Makes the same profession-detail request whatever the identity type, and drops the
     * subscription when the activity is destroyed.
     */
    private void getStatus(){
        PublishRepository.getInstance().professionDetail().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseEntity<CertificationModel>>() {
                    @Override
                    public void _onNext(BaseEntity<CertificationModel> model) {
                        // Only a response passing filterError is copied into an AuthStatusModel
                        // and bound; otherwise the step views keep their state.
                        if (ApiHelper.filterError(model)) {
                            AuthStatusModel authStatusModel=new AuthStatusModel();
                            authStatusModel.setStatus(model.data.getAuditStatus());
                            authStatusModel.setSubmitTime(model.data.getSubmitTime());
                            authStatusModel.setAuditTime(model.data.getAuditTime());
                            bindStatus(authStatusModel);
                        }
                    }
                });
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        // mTitle is set only in initStep, so it holds the chosen title only if initView has
        // already run.
        titleBar.setTitleMainText(mTitle);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_pc;
    }
}
