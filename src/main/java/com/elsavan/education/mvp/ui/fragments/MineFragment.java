/*
 * Shows the "mine" account page and drives its actions through MinePresenter, which reports
 * results back through the MineContract.View callbacks in this class. User info and the avatar are
 * requested on every resume and on pull-to-refresh, and whichever callback arrives ends the
 * refresh spinner. A version check runs once in initData; a version code that differs from the
 * server's opens an update popup, which starts a download whose progress and result come back to
 * the apk callbacks and end in the system installer. Logout enqueues a server call, then clears
 * local user data and restarts at the login screen without waiting for the reply.
 */
package com.elsavan.education.mvp.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.BaseSupportFragment;
import com.elsavan.education.base.SpKeys;
import com.elsavan.education.di.component.DaggerMineComponent;
import com.elsavan.education.di.module.MineModule;
import com.elsavan.education.mvp.contract.MineContract;
import com.elsavan.education.mvp.model.entity.responsebody.ApkVersionBean;
import com.elsavan.education.mvp.model.entity.responsebody.UserInfoBean;
import com.elsavan.education.mvp.presenter.MinePresenter;
import com.elsavan.education.mvp.ui.activity.user.AboutUsActivity;
import com.elsavan.education.mvp.ui.activity.user.DomainLoginActivity;
import com.elsavan.education.mvp.ui.activity.user.ForgetPasswordActivity;
import com.elsavan.education.mvp.ui.activity.user.LogoffActivity;
import com.elsavan.education.mvp.ui.activity.user.UserImageActivity;
import com.elsavan.education.mvp.ui.activity.user.UserInfoActivity;
import com.elsavan.education.mvp.ui.activity.user.VerifyPhoneActivity;
import com.elsavan.education.mvp.ui.widget.RoundImageView;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.CustomPopupWindowUtils;
import com.elsavan.education.utils.ImageUtils;
import com.elsavan.education.utils.PackageUtils;
import com.elsavan.education.utils.SpUtils;
import com.elsavan.education.utils.ViewUtils;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MineFragment extends BaseSupportFragment<MinePresenter> implements MineContract.View{

    /**
     * ButterKnife fills these fields; tv_phoneNum is filled from getSfzh in getInfoSuccess.
     */
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_phoneNum)
    TextView tv_phoneNum;
    @BindView(R.id.iv_userInfo)
    RoundImageView iv_userInfo;
    @BindView(R.id.tvUserInfo)
    TextView tv_userInfo;
    @BindView(R.id.tvChangePhone)
    TextView tv_changePhone;
    @BindView(R.id.tvResetPwd)
    TextView tv_resetPwd;
    @BindView(R.id.tvAboutUs)
    TextView tv_aboutUs;
    @BindView(R.id.tvLogout)
    TextView tv_logout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Root view inflated in initView.
     */
    private View mBaseView;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the module's view and injects the
        // fields; mPresenter, which later code dereferences, comes from this injection.
        DaggerMineComponent.builder().appComponent(appComponent)
                .mineModule(new MineModule(this))
                .build().inject(this);
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the caller adds the returned view to the container.
        mBaseView = inflater.inflate(R.layout.fragment_mine, container, false);
        return mBaseView;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        initRefresher();
        // Type 0 is a silent check: only a differing version shows anything, while "up to date"
        // and failure toasts are reserved for type 1.
        mPresenter.checkAppVersion(getActivity(), 0);
    }

    /**
     * Sends two independent requests. Each one's success or failure callback ends an active
     * refresh, so the spinner stops when the first of the two answers.
     */
    public void refreshUserData(){
        mPresenter.getUserInfo();
        mPresenter.downloadAvatar(getActivity());
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    @OnClick({R.id.tvLogoff, R.id.llUserInfo, R.id.tvUserInfo, R.id.tvChangePhone, R.id.tvResetPwd, R.id.tvAboutUs,R.id.tvLogout})
    public void onViewClicked(View view) {
        // Disables the tapped view for 1000 ms so a fast second tap cannot open the same screen
        // twice.
        ViewUtils.disableViewForAWhile(view,1000);
        switch (view.getId()) {
            case R.id.llUserInfo://头像：查看大图、拍照、从相册选择
                OptionPicker picker = new OptionPicker(getActivity());
                // The picker position is zero-based; adding 1 passes 1, 2 or 3 for view large,
                // take photo and pick from album.
                picker.setOnOptionPickedListener((position, item) -> UserImageActivity.startUserImageActivity(getActivity(), position + 1));
                picker.setData(Arrays.asList("查看大图", "拍照", "从相册选择"));
                picker.show();
                break;

            case R.id.tvUserInfo://用户信息编辑

                ArmsUtils.startActivity(UserInfoActivity.class);
                break;
            case R.id.tvChangePhone://变更手机号
                ArmsUtils.startActivity(VerifyPhoneActivity.class);
                break;
            case R.id.tvResetPwd://修改密码
                ArmsUtils.startActivity(ForgetPasswordActivity.class);
                break;
            case R.id.tvAboutUs://关于我们
                ArmsUtils.startActivity(AboutUsActivity.class);
                break;

            case R.id.tvLogoff://注销
                ArmsUtils.startActivity(LogoffActivity.class);
                break;
            case R.id.tvLogout://退出登录
                // Shows a confirm dialog; logOut runs only when the red confirm button is pressed,
                // and the last argument labels the cancel button.
                CommonUtils.showHint(getActivity(), "确认退出登录？", null, "退出登录", getContext().getResources().getColor(R.color.red_hint_color), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Waits 100 ms on the calling thread before logging out; an
                            // interruption is swallowed and logout still runs.
                            Thread.sleep(100L);
                        }catch (Exception e){}
                        logOut();
                    }
                }, "取消");
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume means edits made in the user-info, phone or avatar screens
        // appear when the user comes back.
        refreshUserData();
    }



    private void logOut(){
        // The login type is read from preferences with "0" as the default when none is stored, and
        // the request is sent asynchronously.
        ApiManager.getInstance().commonService().logout((String) SpUtils.get(getContext(), SpKeys.LOGINTYPE,"0")).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                // The server reply is only logged, and a failure is ignored, so logout never
                // depends on the network.
                Log.e("abc","考生退出登录"+(body != null ? body.getResponse() : null));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
                // These steps run right after enqueueing, without waiting for the response: user
                // data is cleared, every activity is finished, and the login screen starts fresh.
                CommonUtils.clearUserInfo(getContext());
                ArmsUtils.killAll();
                ArmsUtils.startActivity(DomainLoginActivity.class);
    }

    @Override
    public void getInfoSuccess(UserInfoBean userInfo) {
        // Loads started by onResume don't show the spinner, so finishRefresh is called only when a
        // pull-to-refresh is actually running.
        if (refreshLayout.isRefreshing())refreshLayout.finishRefresh(true);
        // A null result leaves the previously shown name and number unchanged.
        if (userInfo != null){
            tv_userName.setText(userInfo.getXm());
            tv_phoneNum.setText(userInfo.getSfzh());
        }
    }

    @Override
    public void requestFailed(String errMsg) {
        if (refreshLayout.isRefreshing())refreshLayout.finishRefresh(false);
    }

    @Override
    public void downloadAvatarSuccess() {
        if (refreshLayout.isRefreshing())refreshLayout.finishRefresh(true);
        showUserIcon();
    }

    @Override
    public void downloadAvatarFailed(String errMsg) {
        if (refreshLayout.isRefreshing())refreshLayout.finishRefresh(false);
        // Falls back to the default avatar when the download fails.
        iv_userInfo.setImageDrawable(mContext.getDrawable(R.mipmap.nav_photo_user));
    }

    @Override
    public void apkVersionCheckSuccess(ApkVersionBean apkVersionBean, int type) {
        int appVersionCode = PackageUtils.getAppVersionCode(getActivity());
        // Any difference triggers the prompt, not only a newer version: server "12" against app 12
        // shows nothing, while "11" or "13" prompts. A version code that isn't numeric makes
        // parseInt throw NumberFormatException.
        if (apkVersionBean != null && (Integer.parseInt(apkVersionBean.getVersionCode()) != appVersionCode)) {
            //提示版本更新
            showUpdateHint(apkVersionBean.getVersionName(), apkVersionBean.getUrl());
        } else {
            // Only a check with type 1 confirms that the app is up to date.
            if (type==1)CommonUtils.toast("当前已是最新版本");
        }
    }

    private void showUpdateHint(String versionName, String apkPath){
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_hint, null);
        // The popup covers the whole screen.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Returning false leaves key events, including back, unconsumed by this view.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
        // tv_logout serves only as the anchor whose window hosts the centred popup.
        popupWindow.showAtLocation(tv_logout, Gravity.CENTER, 0, 0);

        TextView hintContentView = view.findViewById(R.id.tvHintContent);
        TextView hintTitleView = view.findViewById(R.id.tvHintTitle);
        TextView ensureView = view.findViewById(R.id.tvEnsure);

        hintTitleView.setText("版本更新");
        ensureView.setText("立即更新");
        hintContentView.setText("检测到有更新版本" + versionName + "，是否更新？");
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> popupWindow.dismiss());

        ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                //弹出下载进度框
                CustomPopupWindowUtils.reset();
                // The progress popup is reset, then shown. apkDownloadProgress updates it, and
                // apkDownloadSuccess or apkDownloadFailed dismisses it.
                CustomPopupWindowUtils.getInstance(getActivity()).show();
                //开始下载新版本apk
                if (mPresenter != null){
                    mPresenter.downloadApp(mContext, apkPath);
                }
            }
        });
    }

    @Override
    public void apkVersionCheckFailed(String errMsg,int type) {
        // Failures of the silent type-0 check are not shown to the user.
        if (type==1)CommonUtils.toast("版本检测失败，请重试");
    }

    @Override
    public void apkDownloadSuccess(String filePath) {
        //下载成功，关闭下载弹窗，开始安装
        CustomPopupWindowUtils.getInstance(getActivity()).dimiss();
        File file = new File(filePath);

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                Uri contentUri= FileProvider.getUriForFile(mContext,"com.iflytek.education.fileProvider",file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri,"application/vnd.android.package-archive");
            }else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            getActivity().startActivity(intent);
            // The current activity finishes once the installer is launched.
            getActivity().finish();
        }catch (Exception e){
            Timber.e("installApk 安装更新包出现异常"+e.toString());
        }
    }

    @Override
    public void apkDownloadProgress(int progress) {
        Timber.e("progress:" + progress);
        CustomPopupWindowUtils.getInstance(getActivity()).setProgress(progress);
    }

    @Override
    public void apkDownloadFailed(String errMsg) {
        CommonUtils.toast("下载失败，请重试");
        //下载失败，关闭下载弹窗
        CustomPopupWindowUtils.getInstance(getActivity()).dimiss();
    }


    /**
     * 设置用户头像
     */
    private void showUserIcon() {
        // With no stored user name the key is "default", so the file read is
        // <cacheDir>/default_userIcon.jpg.
        String userName = (String) SpUtils.get(getActivity(), SpKeys.USER_NAME, "default");
        String iconPath = getActivity().getCacheDir().getAbsolutePath() + File.separator + userName + "_userIcon.jpg";
        if (iv_userInfo!= null){
            // If the image can't be set from the file, the default avatar is shown instead.
            if (!ImageUtils.setImageFromFile(iv_userInfo, iconPath,getResources())){
                iv_userInfo.setImageDrawable(mContext.getDrawable(R.mipmap.nav_photo_user));
            }
        }

    }


    private void initRefresher(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshUserData();
            }
        });

        // Load-more is disabled; the listener would only close the footer after a 2000 ms delay.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
            }
        });
    }

}
