/*
 * Shows the privacy policy in one of two modes chosen by the isFromMinePage extra: a read-only
 * mode with a single link line, or a consent mode with agree and disagree buttons and a tip text
 * in which two key phrases open policy pages. Agreeing stores the consent flag, opens MainActivity
 * if a login flag is stored and WelcomeActivity if not, then finishes. Disagreeing only finishes.
 * Policy pages open H5PageActivity with an h5Type of 7 or 8. A camera and storage permission flow
 * uses the three boolean fields to track grants across RxPermissions' per-permission results and
 * shows at most one denial reaction per run.
 */
package com.elsavan.education.mvp.ui.activity.user;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.base.SpKeys;
import com.elsavan.education.mvp.ui.activity.MainActivity;
import com.elsavan.education.mvp.ui.activity.WelcomeActivity;
import com.elsavan.education.mvp.ui.activity.h5.H5PageActivity;
import com.elsavan.education.mvp.ui.widget.htmlview.HtmlTextView;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.SpUtils;
import com.elsavan.education.utils.ViewUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.widget.CustomPopupWindow;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 隐私协议页面
 */
public class PrivacyPageActivity extends CustomNormalBaseActivity {
    @BindView(R.id.tv_privacyTitle)
    TextView tv_privacyTitle;   //标题
    @BindView(R.id.ll_buttonView)
    LinearLayout ll_buttonView;   //两个按钮控件
    @BindView(R.id.tv_disagree)
    TextView tv_disagree;   //不同意
    @BindView(R.id.tv_agree)
    TextView tv_agree;   //同意
    @BindView(R.id.ll_titleView)
    LinearLayout ll_titleView;
    @BindView(R.id.tv_privacy_tips1)
    TextView tv_privacy_tips1;
    @BindView(R.id.tvPermission1)
    HtmlTextView tvPermission1;
    @BindView(R.id.tvPermission2)
    HtmlTextView tvPermission2;
    @BindView(R.id.tvPermission4)
    HtmlTextView tvPermission4;
    @BindView(R.id.tv_privacy_tips)
    TextView tv_privacy_tips;
    /**
     * Reset at the start of checkPermission, so that when both permissions are refused only one
     * toast or settings launch happens.
     */
    boolean denialReported;
    /**
     * Seeded from the current grant state, then set to true as each granted result arrives.
     */
    boolean cameraPermission;
    boolean storagePermission;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        this.initTitle();
        tvTitle.setText("隐私政策");
        ivRight.setVisibility(View.GONE);
        initPrivacyText();
        // Defaults to false when the extra is missing, which selects the consent mode with
        // buttons.
        boolean isFromMinePage = getIntent().getBooleanExtra("isFromMinePage",false);
        if(isFromMinePage){
            // In the mode opened from the mine page, the title bar and the plain link line are
            // shown, and the consent buttons and clickable tips are hidden.
            ll_titleView.setVisibility(View.VISIBLE);
            tv_privacyTitle.setVisibility(View.GONE);
            ll_buttonView.setVisibility(View.GONE);
            tv_privacy_tips.setVisibility(View.GONE);
            tv_privacy_tips1.setVisibility(View.VISIBLE);
        }else {
            ll_titleView.setVisibility(View.GONE);
            tv_privacyTitle.setVisibility(View.VISIBLE);
            ll_buttonView.setVisibility(View.VISIBLE);
            tv_privacy_tips.setVisibility(View.VISIBLE);
            tv_privacy_tips1.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the three permission descriptions from inline HTML, then turns the two key phrases in
     * the privacy tips string into green, 15dp, clickable ranges.
     */
    private void initPrivacyText() {
        String permission1 = "<p style=\"text-align: left;\"><span style=\"color:#323232;\"><strong><span style=\"font-size:14px;\">使用相机权限</span></strong></span><br/><span style=\"font-size:12px;color:#666666;\">如您需要身份认证、上传图片等，我们将使用该权限。</span></p>";
        tvPermission1.setHtml(permission1,null);

        String permission2 = "<p style=\"text-align: left;\"><span style=\"color:#323232;\"><strong><span style=\"font-size:14px;\">使用存储权限</span></strong></span><br/><span style=\"font-size:12px;color:#666666;\">如您需要数据缓存、文件存储等，我们将使用该权限。</span></p>";
        tvPermission2.setHtml(permission2,null);

        String permission4 = "<p style=\"text-align: left;\"><span style=\"color:#323232;\"><strong><span style=\"font-size:14px;\">使用设备信息权限</span></strong></span><br/><span style=\"font-size:12px;color:#666666;\">如您需要身份认证，我们将使用该权限。</span></p>";
        tvPermission4.setHtml(permission4,null);

        //添加点击跳转页面的文字
        String tipsContent = getResources().getString(R.string.privacy_tips);
        String content1 = getResources().getString(R.string.privacy_tips_key1);
        String content2 = getResources().getString(R.string.privacy_tips_key2);

        // Both key strings must occur in privacy_tips. If one is absent, indexOf returns -1 and
        // setSpan throws IndexOutOfBoundsException. Only the first occurrence of each is styled.
        int content1Start = tipsContent.indexOf(content1);
        int content2Start = tipsContent.indexOf(content2);

        SpannableString spanString = new SpannableString(tipsContent);
        // Two separate span objects are needed, because setting the same span object again moves
        // it rather than adding a second copy.
        ForegroundColorSpan foreSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_green_color));
        ForegroundColorSpan foreSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.main_green_color));

        // SPAN_EXCLUSIVE_INCLUSIVE would let text inserted at the end of a range join the span;
        // the text here is never edited.
        spanString.setSpan(foreSpan,content1Start,content1Start + content1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanString.setSpan(foreSpan2,content2Start,content2Start + content2.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The true flag makes 15 a dip value rather than raw pixels.
        AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(15,true);
        AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(15,true);
        spanString.setSpan(span1,content1Start,content1Start + content1.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanString.setSpan(span2,content2Start,content2Start + content2.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Passes 7 as the h5Type; clickSpan2 passes 8.
                gotoPrivacyPage(7);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding without calling super skips the default link colour and underline, so
                // the green from the ForegroundColorSpan stays and no underline is drawn.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                gotoPrivacyPage(8);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spanString.setSpan(clickSpan,content1Start,content1Start + content1.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanString.setSpan(clickSpan2,content2Start,content2Start + content2.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Without LinkMovementMethod the TextView does not send taps to ClickableSpan.onClick.
        tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_tips.setText(spanString);
    }

    @OnClick({R.id.tv_disagree,R.id.tv_agree,R.id.tv_privacy_tips1})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.tv_disagree:
                // Finishes without writing the consent flag.
                finish();
                break;
            case R.id.tv_agree:
                // Ignores further taps for 1000 ms, so a double tap does not start two
                // navigations.
                ViewUtils.disableViewForAWhile(view,1000);
                jumpToLoginOrMainActivity();
                break;
            case R.id.tv_privacy_tips1:
                ViewUtils.disableViewForAWhile(view,1000);
                gotoPrivacyPage(7);
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void checkPermission(){
        denialReported = false;
        cameraPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PERMISSION_GRANTED;
        storagePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED;
        // If both permissions are already granted, no prompt is shown and the flow moves on at
        // once.
        boolean allPermission = cameraPermission && storagePermission;
        if(allPermission){
            jumpToLoginOrMainActivity();
        }else {
            RxPermissions rxPermissions = new RxPermissions(this);
            // requestEach emits one Permission per requested name, so accept runs once for each
            // permission.
            rxPermissions
                    .requestEach(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if(permission.granted){
                                if(permission.name.equals(Manifest.permission.CAMERA)){
                                    cameraPermission = true;
                                }else if(permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                                    storagePermission = true;
                                }
                                // Navigates only when both flags are true. Example: camera was
                                // already granted and storage is granted now, so the storage
                                // result triggers the jump.
                                if(cameraPermission && storagePermission){
                                    jumpToLoginOrMainActivity();
                                }
                            } else if (permission.shouldShowRequestPermissionRationale) { // 拒绝了权限
                                if(!denialReported){
                                    CommonUtils.toast("拒绝了权限");
                                    denialReported = true;
                                }

                            } else { // 拒绝了权限并且勾选了不再提醒
                                // Permanent refusal: shows the manual-enable toast and opens this
                                // app's details page in system settings, at most once per run.
                                if(!denialReported){
                                    CommonUtils.toast("需要手动打开权限");
                                    Uri packageURI = Uri.parse("package:" + getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivity(intent);
                                    denialReported = true;
                                }
                            }
                        }
                    });
        }
    }

    /***
     * 跳转到隐私政策相关页面
     */
    private void gotoPrivacyPage(int type){
        // The type is passed on as the h5Type extra; H5PageActivity reads it to pick the page.
        Intent intent = new Intent();
        intent.setClass(this, H5PageActivity.class);
        intent.putExtra("h5Type",type);
        ArmsUtils.startActivity(intent);
    }

    private void showDisagreeTips(){
        // Shows a hint popup whose confirm action only dismisses it, and only if it is still
        // showing.
        CommonUtils.showHint(this, "您需同意《潇湘成招App隐私政策》方可使用本软件", "提示", new CommonUtils.OnEnsureClickListener() {
            @Override
            public void onEnsureClick(CustomPopupWindow customPopup) {
                if(customPopup != null && customPopup.isShowing()){
                    customPopup.dismiss();
                }
            }
        });
    }

    private void jumpToLoginOrMainActivity(){
        // Consent is written before navigating, whichever branch follows.
        SpUtils.put(this,SpKeys.IS_AGREE_PRIVACY,true);
        // Defaults to false when no login flag is stored, which leads to WelcomeActivity.
        boolean isLogin = (boolean) SpUtils.get(this, SpKeys.IS_LOGIN, false);
        if(isLogin){
            ArmsUtils.startActivity(MainActivity.class);
        }else {
            ArmsUtils.startActivity(WelcomeActivity.class);
        }
        // Finishes so that pressing back does not return to this page.
        finish();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_privacy_page;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
