/*
 * Provides the login screen, where the user signs in either with account and password or with
 * phone number and SMS code, each on its own page of a ViewPager tied to a TabLayout. Text
 * watchers and the privacy checkbox call checkEnabled, which turns on the login button only when
 * the current page's fields are valid, plus the image captcha once one is required. Login calls go
 * to the injected LoginPresenter, which answers through the LoginContract.View callbacks below.
 * The state these methods share is isPhoneLogin, the two captcha flags, tempCaptchaId and
 * loginType, and success writes the results to SpUtils preferences. A dialog can also replace the
 * three server base URLs while the app runs.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.google.android.material.tabs.TabLayout;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.base.ServerApi;
import com.elsavan.education.base.SpKeys;
import com.elsavan.education.base.simple_request.RequestHelper;
import com.elsavan.education.base.simple_request.ServerCallback;
import com.elsavan.education.di.component.DaggerLoginComponent;
import com.elsavan.education.di.module.LoginModule;
import com.elsavan.education.mvp.contract.LoginContract;
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;
import com.elsavan.education.mvp.model.entity.responsebody.LoginBean;
import com.elsavan.education.mvp.presenter.LoginPresenter;
import com.elsavan.education.mvp.ui.activity.MainActivity;
import com.elsavan.education.mvp.ui.activity.h5.H5PageActivity;
import com.elsavan.education.mvp.ui.activity.login.RegisterActivity;
import com.elsavan.education.utils.BackgroundTasks;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Response;

import timber.log.Timber;

/**
 * 通过域名访问登录
 */
public class DomainLoginActivity extends CustomNormalBaseActivity<LoginPresenter> implements LoginContract.View, OnOptionPickedListener {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vpLogin)
    ViewPager vpLogin;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.rlAcPwd)
    RelativeLayout rlAcPwd;

    /**
     * Adapter over viewList that serves the two prebuilt input pages; created in initTabs.
     */
    private PagerAdapter adapter;
    private EditText etAccount;//用户名
    private EditText etPwd;//密码
    private EditText etPhone;//手机号
    private EditText etVCode;//验证码
    private EditText etImgCode;//图形验证码
    private Button btnGetCode;//获取验证码
    private TextView tvForgetPwd;//忘记密码
    private TextView tvChangePhone;//更换手机号
    private LinearLayout llImgCode;
    private ImageView imgCode;//显示图形验证码
    private CheckBox cbRemember;//是否记住当前账号和密码
    /**
     * Holds exactly two pages after initInputViews: index 0 is the account page and index 1 the
     * phone page. The ViewPager position indexes into it directly, and onPageSelected treats
     * position 1 as phone login.
     */
    private List<View> viewList = new ArrayList<>();
    private boolean isPhoneLogin = false;//是否手机号登录

    @BindView(R.id.tvTip)
    TextView tvTip;//tvTip的显示隐藏

    @BindView(R.id.cbPrivacy)
    CheckBox cbPrivacy;//是否阅读隐私政策
    /**
     * Filled from the "captcha-id" response header each time a captcha image is fetched, and sent
     * with the next login when the current mode needs a captcha.
     */
    private String tempCaptchaId = "";//当前获取的图形验证码id
    /**
     * Set to true only by showImgCode; once true it stays true while this activity lives, so phone
     * login keeps requiring the image code.
     */
    private boolean requiredCaptcha = false;//短信登录的时候，是否需要图形验证码
    /**
     * Same as requiredCaptcha but for account login; showImgCode sets it when called with
     * loginType 1.
     */
    private boolean requiredAcCaptcha = false;//账号密码登录的时候，是否需要图形验证码

    /**
     * Tick length in milliseconds; with a 1000 ms interval, onTick's millisUntilFinished / 1000
     * gives whole seconds left.
     */
    private final int countDownInterval = 1000; //获取验证码倒计时间隔
    private CountDownTimer countDownTimer; //获取验证码倒计时

    /**
     * Three parallel lists read at the same index as the server spinner's position, so each must
     * have at least as many entries as the spinner has items or get() throws.
     */
    private List<String> ssoList = new ArrayList<>();
    private List<String> platformList = new ArrayList<>();
    private List<String> h5List = new ArrayList<>();

    /**
     * Either "0" or "1": read from preferences in setProveData (default "0"), changed by the
     * option picker, sent with each login, and on success "0" opens MainActivity while anything
     * else opens AdminActivity.
     */
    private String loginType = "";
    private List<BasicCode> loginTypeList = new ArrayList<>();
    /**
     * Device id sent with every login; created once and persisted in initData.
     */
    private String uuid = "";

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger graph with this activity as the LoginContract.View, so the injected
        // presenter reports results back to the callbacks in this class.
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout id handed to the base activity, which sets it as the content view.
        return R.layout.activity_domain_login;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Order matters: initInputViews must run before initTabs because the adapter reads
        // viewList, and before the remember-me restore because it looks up cbRemember and the
        // input fields.
        initTitle();
        tvTitle.setText("登录");
        ivRight.setVisibility(View.GONE);

        initInputViews();

        initTabs();

        //从本地读取当前是否选择记住账号和密码
        boolean remember = (boolean) SpUtils.get(mContext, SpKeys.REMEMBER_USER, false);

        // Reuses the stored id so it stays the same across launches; only when none is stored is a
        // new one made, e.g. a random UUID with its four dashes removed is 32 hex characters, and
        // with the "Android" prefix the id is 39 characters.
        uuid = (String) SpUtils.get(this, SpKeys.ANDROIDUUID, "");
        if (uuid.isEmpty()) {
            uuid = "Android" + UUID.randomUUID().toString().replaceAll("-", "");
            SpUtils.put(this, SpKeys.ANDROIDUUID, uuid);
        }

        // If this changes the checkbox state, the listener added in initInputViews fires and
        // writes the same value back to REMEMBER_USER, so the stored flag is unchanged.
        cbRemember.setChecked(remember);
        if (remember) {
            // The stored password is blank unless remember-me was checked at the last account
            // login, because accountLogin writes an empty string otherwise.
            etAccount.setText((String) SpUtils.get(mContext, SpKeys.USER_ACCOUNT, ""));
            etPwd.setText((String) SpUtils.get(mContext, SpKeys.USER_PWD, ""));
        }

        //延迟动态计算View Pager的尺寸
        BackgroundTasks.getInstance().postDelayed(() -> calculateVp(0), 300);

        initServerList();

        // Ticking or unticking the privacy box re-runs the enable check, since every login mode
        // requires it to be checked.
        cbPrivacy.setOnCheckedChangeListener((buttonView, isChecked) -> checkEnabled());

        getTip();// 获取显示提示的接口
        setProveData();
    }

    /**
     * 获取显示提示的接口
     */
    private void getTip() {
        // Stays hidden unless the request succeeds with a non-null message; onError leaves it
        // hidden.
        tvTip.setVisibility(View.GONE);

        RequestHelper.getInstance().getTip(new ServerCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                if (response.body() != null && response.body().isSuccess() && response.body().getResponse() != null) {
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText(response.body().getResponse());
                }
            }

            @Override
            public void onError(int errorType, String error) {
            }
        });
    }

    private void setProveData() {

        // Shows the saved user type in the title bar's right text; any stored value other than "0"
        // is labelled as administrator.
        tvRightDetail.setTextColor(getResources().getColor(R.color.main_blue_color));
        tvRightDetail.setVisibility(View.VISIBLE);
        loginType = (String) SpUtils.get(this, SpKeys.LOGINTYPE, "0");
        if (loginType.equals("0")) {
            tvRightDetail.setText("用户类型：考生");
        } else {
            tvRightDetail.setText("用户类型：管理员");
        }
        // Builds the picker's two choices in a fixed order: index 0 has code "0" and index 1 has
        // code "1". The loop appends, so this runs once, from initData.
        for (int i = 0; i < 2; i++) {
            BasicCode basicCode = new BasicCode();
            if (i == 0) {
                basicCode.setName("考生");
                basicCode.setCode("0");
            }
            if (i == 1) {
                basicCode.setName("管理员");
                basicCode.setCode("1");
            }
            loginTypeList.add(basicCode);
        }

    }

    /**
     * 初始化可切换的服务器地址列表
     */
    private void initServerList() {
        // Each list gets three entries, one per spinner position in the server dialog.
        ssoList.add("");
        ssoList.add("");
        ssoList.add("");

        platformList.add("");
        platformList.add("");
        platformList.add("");

        h5List.add("");
        h5List.add("");
        h5List.add("");
    }

    private void initInputViews() {
        // Clearing first keeps the list at exactly two pages if this method runs again.
        viewList.clear();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Pages are inflated without a parent; the ViewPager attaches them later in
        // instantiateItem.
        View accountLogin = inflater.inflate(R.layout.layout_domain_account_login, null);
        View phoneLogin = inflater.inflate(R.layout.layout_domain_phone_login, null);

        // These tags become the tab titles through getPageTitle.
        accountLogin.setTag("密码登录");
        phoneLogin.setTag("验证码登录");

        etAccount = accountLogin.findViewById(R.id.etAccount);
        etPwd = accountLogin.findViewById(R.id.etPwd);
        ivPwdCover = accountLogin.findViewById(R.id.ivPwdCover);
        // These lookups search the activity's own layout, not the detached pages, so the remember
        // box, the forgot and change-phone links and the whole image-captcha row are single views
        // shared by both login modes.
        cbRemember = findViewById(R.id.cbRemember);
        tvForgetPwd = findViewById(R.id.tvForgetPwd);
        tvChangePhone = findViewById(R.id.tvChangePhone);

        etPhone = phoneLogin.findViewById(R.id.etPhone);
        etVCode = phoneLogin.findViewById(R.id.etVCode);
        btnGetCode = phoneLogin.findViewById(R.id.btnGetCode);
        llImgCode = findViewById(R.id.llImgCode);
        etImgCode = findViewById(R.id.etImgCode);
        imgCode = findViewById(R.id.imgCode);
        ivRefresh = findViewById(R.id.ivRefresh);

        CommonUtils.setInputToPhone(etPhone);
        CommonUtils.setInputToVCode(etVCode);

        // Adding order fixes the positions: account page at 0, phone page at 1.
        viewList.add(accountLogin);
        viewList.add(phoneLogin);

        //获取验证码
        btnGetCode.setOnClickListener(v -> getVerifyCode());

        //刷新图形验证码
        ivRefresh.setOnClickListener(v -> {
            refreshImg();
        });

        //忘记密码
        tvForgetPwd.setOnClickListener(v -> {
            ArmsUtils.startActivity(ForgetPasswordActivity.class);
        });

        //修改手机号
        tvChangePhone.setOnClickListener(v -> {
            ArmsUtils.startActivity(ChangeStuPhoneActivity.class);
        });

        //显示或者隐藏密码
        ivPwdCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between masked and plain text and swaps the eye icon to match;
                // isPwdCovered records which state is showing.
                if (isPwdCovered) {
                    ivPwdCover.setImageDrawable(getDrawable(R.mipmap.icon_eyes_sel));
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isPwdCovered = false;
                } else {
                    ivPwdCover.setImageDrawable(getDrawable(R.mipmap.icon_eyes_nor));
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isPwdCovered = true;
                }
                // Puts the cursor back at the end of the password after the transformation is
                // swapped.
                etPwd.setSelection(etPwd.getText().length());
            }
        });

        // All five inputs share one watcher, so any edit on either page re-runs checkEnabled.
        etAccount.addTextChangedListener(enableWatcher);
        etPwd.addTextChangedListener(enableWatcher);
        etPhone.addTextChangedListener(enableWatcher);
        etVCode.addTextChangedListener(enableWatcher);
        etImgCode.addTextChangedListener(enableWatcher);

        // The remember choice is saved as soon as it is toggled, not only at login.
        cbRemember.setOnCheckedChangeListener((buttonView, isChecked) -> SpUtils.put(mContext, SpKeys.REMEMBER_USER, isChecked));
    }

    /**
     * Starts true to match the masked password field shown first.
     */
    private boolean isPwdCovered = true;

    private ImageView ivPwdCover;

    private ImageView ivRefresh;

    /**
     * 检测当前启用状态
     */
    private void checkEnabled() {
        // Rules per mode: phone login needs privacy checked, an 11-character phone and a non-empty
        // SMS code, plus the image code when requiredCaptcha is set; account login needs privacy
        // checked and non-empty account and password, plus the image code when requiredAcCaptcha
        // is set. E.g. phone "13800000000" with code "1234" and no captcha enables the button,
        // while a 10-digit number leaves it disabled.
        if (isPhoneLogin) {
            String phone = etPhone.getText().toString();
            String vCode = etVCode.getText().toString();
            String formCode = etImgCode.getText().toString();
            if (requiredCaptcha) {
                btnLogin.setEnabled(cbPrivacy.isChecked() && !TextUtils.isEmpty(phone) && phone.length() == 11 && !TextUtils.isEmpty(vCode) && !TextUtils.isEmpty(formCode));
            } else {
                btnLogin.setEnabled(cbPrivacy.isChecked() && !TextUtils.isEmpty(phone) && phone.length() == 11 && !TextUtils.isEmpty(vCode));
            }
        } else {
            String account = etAccount.getText().toString();
            String pwd = etPwd.getText().toString();
            String formCode = etImgCode.getText().toString();
            if (requiredAcCaptcha) {
                btnLogin.setEnabled(cbPrivacy.isChecked() && !TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(formCode));
            } else {
                btnLogin.setEnabled(cbPrivacy.isChecked() && !TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd));
            }
        }
    }

    private void initTabs() {
        // The pages are fixed views that are never rebuilt: instantiateItem adds the same object
        // from viewList and returns it as the page key, which is why isViewFromObject compares
        // identity.
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                Timber.e("YQL PagerAdapter:isViewFromObject");
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Timber.e("YQL PagerAdapter:instantiateItem");
                container.addView(viewList.get(position));
                return viewList.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                Timber.e("YQL PagerAdapter:destroyItem");
                container.removeView(viewList.get(position));
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // Reads the String tag set in initInputViews.
                return (CharSequence) viewList.get(position).getTag();
            }
        };
        vpLogin.setAdapter(adapter);
        // Creates one tab per page, titled from getPageTitle, and keeps tab and page selection in
        // step.
        tabLayout.setupWithViewPager(vpLogin);
        vpLogin.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Timber.e("YQL addOnPageChangeListener---onPageSelected");
                // Mode is derived only from the position: 1 means phone login and anything else
                // account login.
                isPhoneLogin = position == 1;
                if (isPhoneLogin) {//手机号登录
                    rlAcPwd.setVisibility(View.GONE);
                } else {
                    rlAcPwd.setVisibility(View.VISIBLE);
                }

                //手机号登录
                if (isPhoneLogin) {
                    // The captcha row is shared, so its visibility is reset from the flag of the
                    // mode just selected.
                    if (requiredCaptcha) {
                        llImgCode.setVisibility(View.VISIBLE);
                    } else {
                        llImgCode.setVisibility(View.GONE);
                    }
                } else {//用户名密码登录
                    if (requiredAcCaptcha) {
                        llImgCode.setVisibility(View.VISIBLE);
                    } else {
                        llImgCode.setVisibility(View.GONE);
                    }
                }
                //重新计算View Pager当前的尺寸
                calculateVp(position);
                // The required fields differ per page, so the button state is recalculated after a
                // switch.
                checkEnabled();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 计算当前View Pager尺寸
     */
    private void calculateVp(int position) {
        // Sizes the ViewPager to the page content by summing each direct child's measured height
        // plus its top and bottom margins. E.g. children of 120 and 150 px, each with 10 px top
        // and 10 px bottom margin, give 140 + 170 = 310 px. It reads existing measurements, so the
        // callers in initData and showImgCode post it 300 ms later, after layout; an unmeasured
        // child counts as 0.
        ViewGroup parent = (ViewGroup) viewList.get(position);
        int height = 0;
        for (int k = 0; k < parent.getChildCount(); k++) {
            View child = parent.getChildAt(k);
            ViewGroup.MarginLayoutParams childParams = (ViewGroup.MarginLayoutParams) parent.getChildAt(k).getLayoutParams();
            int margin = childParams.topMargin + childParams.bottomMargin;
            height += child.getMeasuredHeight() + margin;
        }
        ViewGroup.LayoutParams lp = vpLogin.getLayoutParams();
        lp.height = height;
        vpLogin.setLayoutParams(lp);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @OnClick({R.id.btnLogin, R.id.btnSwitchServer, R.id.tvPrivacy, R.id.tvRightDetail,R.id.tv_register})
    public void onClick(View v) {
        // Routes the bound clicks: login, server switch dialog, privacy page, user-type picker and
        // registration.
        switch (v.getId()) {
            case R.id.btnLogin://登录
                commitLogin();
                break;
            case R.id.btnSwitchServer://切换服务器
                showServerWindow();
                break;
            case R.id.tvPrivacy://查看隐私条款
                gotoPrivacyPage();
                break;
            case R.id.tvRightDetail:
                selectLoginType();
                break;
            case R.id.tv_register://注册
                ArmsUtils.startActivity(RegisterActivity.class);
                break;
        }
    }

    /**
     * 跳转到隐私页面
     */
    private void gotoPrivacyPage() {
        Intent intent = new Intent();
        intent.setClass(this, H5PageActivity.class);
        intent.putExtra("h5Type", 7);
        ArmsUtils.startActivity(intent);
    }

    private void refreshImg() {
        // Fetches a new captcha image from the SSO server's captcha endpoint with a new
        // OkHttpClient. The callbacks run on an OkHttp background thread, so the decoded bitmap is
        // posted to the UI thread before it is set on imgCode.
        CommonUtils.rotateArrow(ivRefresh, false, 1000);

        showProgress(false);
        String requestImgUrl = ServerApi.SSO_SERVER + "/api/auth/captcha";
        OkHttpClient httpClient = new OkHttpClient();
        Call call = httpClient.newCall(new Request.Builder().url(requestImgUrl).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showProgress(false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                showProgress(false);
                // If the header is missing this becomes null, and that value is what the next
                // captcha login sends as captchaId.
                tempCaptchaId = response.header("captcha-id");
                // Throws if the response has no body; the response is closed only after decoding
                // has read the stream.
                Bitmap bitmap = BitmapFactory.decodeStream(Objects.requireNonNull(response.body()).byteStream());
                response.close();
                runOnUiThread(() -> imgCode.setImageBitmap(bitmap));
            }
        });
    }

    private void getVerifyCode() {
        // Disabled while the request is in flight so the code is not requested twice; it is
        // re-enabled on a bad number or on error.
        btnGetCode.setEnabled(false);
        String phone = etPhone.getText().toString();
        // Local check before any request: the number must start with "1" and be exactly 11
        // characters, so "13800000000" passes while "23800000000" or a 10-digit number fails.
        if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() != 11) {
            CommonUtils.toast("请输入正确的手机号码");
            btnGetCode.setEnabled(true);
            return;
        }
        showProgress(true);
        Map<String, String> params = new HashMap<>();
        params.put("sjh", phone);
        RequestHelper.getInstance().getVerifyCode(CommonUtils.generateRequestBody(params, ""), new ServerCallback<BaseResponse>() {

            @Override
            public void onSuccess(Response<BaseResponse> response) {
                showProgress(false);
                btnGetCode.setEnabled(true);
                CommonUtils.toast("验证码已发送, 请注意查收");
                btnGetCode.setEnabled(false);
                // Keeps the button disabled for the 60-second countdown, after which onFinish
                // re-enables it.
                getCountDownTimer().start();
            }

            @Override
            public void onError(int errorType, String error) {
                showProgress(false);
                btnGetCode.setEnabled(true);
                CommonUtils.toast(error);
            }
        });
    }

    private void commitLogin() {
        if (isPhoneLogin) {
            phoneLogin();
        } else {
            accountLogin();
        }
    }

    private String userName;

    private void accountLogin() {
        String account = etAccount.getText().toString();
        String pwd = etPwd.getText().toString();
        // The account is always stored; the password is stored only when remember-me is checked,
        // so initData can refill both on the next launch.
        SpUtils.put(mContext, SpKeys.USER_ACCOUNT, account);
        SpUtils.put(mContext, SpKeys.USER_PWD, cbRemember.isChecked() ? pwd : "");

        String formCode = "";
        String captchaId = "";
        this.userName = account;
        // Captcha values are sent only in a captcha round; otherwise both stay empty strings and
        // the flag passed along is false.
        if (requiredAcCaptcha) {
            formCode = etImgCode.getText().toString();
            captchaId = tempCaptchaId;
        }

        showProgress(true);
        // mPresenter is injected in setupActivityComponent; the progress shown above is hidden
        // again by the presenter's callbacks.
        if (mPresenter != null) {
            mPresenter.accountLogin(account, pwd, uuid, loginType, formCode, captchaId, requiredAcCaptcha);
        }
    }

    private void phoneLogin() {
        String phone = etPhone.getText().toString();
        String vCode = etVCode.getText().toString();
        // checkEnabled only requires a non-empty code, so codes shorter than 4 characters are
        // rejected here before reaching the presenter.
        if (vCode.length() < 4) {
            CommonUtils.toast("验证码无效");
            return;
        }
        String formCode = "";
        String captchaId = "";
        this.userName = phone;
        if (requiredCaptcha) {
            formCode = etImgCode.getText().toString();
            captchaId = tempCaptchaId;
        }
        showProgress(true);
        if (mPresenter != null) {
            mPresenter.phoneCodeLogin(phone, vCode, uuid, loginType, formCode, captchaId, requiredCaptcha);
        }
    }

    /**
     * Same captcha fetch as refreshImg, called from showImgCode when the presenter first asks for
     * an image code.
     */
    private void requestImg() {
        CommonUtils.rotateArrow(ivRefresh, false, 1000);

        showProgress(false);
        String requestImgUrl = ServerApi.SSO_SERVER + "/api/auth/captcha";
        OkHttpClient httpClient = new OkHttpClient();
        Call call = httpClient.newCall(new Request.Builder().url(requestImgUrl).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showProgress(false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                showProgress(false);
                tempCaptchaId = response.header("captcha-id");
                Bitmap bitmap = BitmapFactory.decodeStream(Objects.requireNonNull(response.body()).byteStream());
                response.close();
                runOnUiThread(() -> imgCode.setImageBitmap(bitmap));
            }
        });
    }

    /**
     * Created lazily once and then reused; each start() runs the full 60 seconds again. E.g. a
     * tick with about 59,000 ms left shows "59秒后重发".
     */
    private CountDownTimer getCountDownTimer() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60 * 1000L, countDownInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Guard so a late tick does nothing when the button reference is null.
                    if (btnGetCode == null) {
                        return;
                    }
                    btnGetCode.setText(millisUntilFinished / 1000 + "秒后重发");
                    btnGetCode.setEnabled(false);
                    btnGetCode.setClickable(false);
                    btnGetCode.setTextColor(getResources().getColor(R.color._D6D6D6));
                    btnGetCode.setBackground(getDrawable(R.drawable.reset_pwd_input_border));
                }

                @Override
                public void onFinish() {
                    if (btnGetCode == null) {
                        return;
                    }
                    btnGetCode.setText("重新获取");
                    btnGetCode.setTextColor(getResources().getColor(R.color.main_green_color));
                    btnGetCode.setBackground(getDrawable(R.drawable.green_border_bg_5_r));
                    btnGetCode.setEnabled(true);
                    btnGetCode.setClickable(true);
                }
            };
        }
        return countDownTimer;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no tick or finish touches the button after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void loginSuccess(LoginBean loginBean) {
        // Persists the session: the logged-in flag, the name used, loginType, the three time
        // values, the cancel flag and a non-empty step. It then opens MainActivity for type "0" or
        // AdminActivity otherwise, and finishes so Back does not return to login.
        showProgress(false);
        if (loginBean == null) return;
        String step = loginBean.getStep();
        Log.e("abc", "登录获取当前报名步骤" + step);
        SpUtils.put(this, SpKeys.IS_LOGIN, true);

        // The saved name follows the page shown at the moment of success: phone number on the
        // phone page, account otherwise.
        if (isPhoneLogin) {
            SpUtils.put(this, SpKeys.LOGINPHONE, etPhone.getText().toString());
        } else {
            SpUtils.put(this, SpKeys.LOGINPHONE, etAccount.getText().toString());
        }
        SpUtils.put(this, SpKeys.LOGINTYPE, loginType);
        SpUtils.put(this, SpKeys.TIMETIP, loginBean.getT1());
        SpUtils.put(this, SpKeys.TIMEAGREE, loginBean.getT2());
        SpUtils.put(this, SpKeys.TIMEORDER, loginBean.getT3());
        SpUtils.put(this, SpKeys.CANCANCEL, loginBean.getCanCancel());
        if (!step.isEmpty()) {
            SpUtils.put(this, SpKeys.SIGNUP_STATUS, step);
        }

        if (loginType.equals("0")) {
            ArmsUtils.startActivity(MainActivity.class);
        } else {
            ArmsUtils.startActivity(AdminActivity.class);
        }

        finish();
    }

    @Override
    public void loginFailed(String msg, boolean refreshImg) {
        CommonUtils.toast(msg);
        showProgress(false);
    }

    @Override
    public void resetInitialPwd() {
        showProgress(false);
        String acc = etAccount.getText().toString();
        Intent intent = new Intent(mContext, ResetInitialPwdActivity.class);
        // Forwards the token stored under VERIFY_TOKEN together with the typed account; the phone
        // extra is left blank for this flow.
        intent.putExtra("verifyToken", (String) SpUtils.get(mContext, SpKeys.VERIFY_TOKEN, ""));
        intent.putExtra("phone", "");
        intent.putExtra("account", acc);
        startActivity(intent);
        finish();
    }

    @Override
    public void bindPhone() {
        showProgress(false);
        String acc = etAccount.getText().toString();
        Intent intent = new Intent(mContext, BindPhoneActivity.class);
        // Hands the typed account to the phone-binding screen, then closes the login screen.
        intent.putExtra("account", acc);
        startActivity(intent);
        finish();
    }

    @Override
    public void showReLogin() {
        showProgress(false);
        // Shows a hint dialog built from the reLogin_hint string with a single re-login button and
        // no actions.
        CommonUtils.showHint(mContext, getString(R.string.reLogin_hint), "提示", "重新登录", null, null);
    }

    @Override
    public void showImgCode(int loginType) {
        showProgress(false);
        // A loginType of 1 marks account login as needing a captcha, and any other value marks
        // phone login. The shared row is then shown, the page height is recalculated after layout,
        // the button is re-checked (and stays disabled until the image code is typed) and a
        // captcha image is fetched.
        if (loginType == 1) {
            requiredAcCaptcha = true;
        } else {
            requiredCaptcha = true;
        }
        llImgCode.setVisibility(View.VISIBLE);
        BackgroundTasks.getInstance().postDelayed(() -> calculateVp(vpLogin.getCurrentItem()), 300);
        checkEnabled();
        requestImg();
    }

    private void showServerWindow() {
        // Dialog for entering the SSO, platform and H5 server addresses, prefilled from the
        // spinner's chosen preset.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View dialogChooseServer = View.inflate(mContext, R.layout.layout_choose_server, null);

        EditText etSSO = dialogChooseServer.findViewById(R.id.etSSO);
        EditText etPlatform = dialogChooseServer.findViewById(R.id.etPlatform);
        EditText etH5Server = dialogChooseServer.findViewById(R.id.etH5Server);

        TextView cancelView = dialogChooseServer.findViewById(R.id.tvCancel);
        TextView ensureView = dialogChooseServer.findViewById(R.id.tvEnsure);
        Spinner spSever = dialogChooseServer.findViewById(R.id.spSever);

        builder.setView(dialogChooseServer);
        final Dialog dialog = builder.create();
        ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sso = etSSO.getText().toString();
                String platform = etPlatform.getText().toString();
                String h5 = etH5Server.getText().toString();
                // All three addresses are required; if any is empty the dialog stays open and
                // nothing changes.
                boolean hasEmpty = TextUtils.isEmpty(sso) || TextUtils.isEmpty(platform) || TextUtils.isEmpty(h5);
                if (hasEmpty) {
                    CommonUtils.toast("服务地址不能为空");
                    return;
                }
                dialog.dismiss();
                //切换服务器时，需要更改3个Url

                ServerApi.SSO_SERVER = sso;
                ServerApi.PLATFORM_SERVER = platform;

                ServerApi.H5_SERVER = h5;
                // the services built for the old servers are dropped, so later requests go to the new ones
                ApiManager.getInstance().reset();
                RequestHelper.getInstance().reset();
                // Sends later Retrofit requests to the new platform server as the global domain,
                // after the cached services were reset above.
                RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.PLATFORM_SERVER);
            }
        });
        cancelView.setOnClickListener(v -> dialog.dismiss());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Window window = dialog.getWindow();
        // The window exists only once the dialog is shown; it is stretched to full width with
        // height wrapping its content.
        Objects.requireNonNull(window).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Copies the preset at the selected position from the three parallel lists into
                // the fields, which the user can still edit before confirming.
                String sso = ssoList.get(position);
                String platform = platformList.get(position);
                String h5 = h5List.get(position);

                etSSO.setText(sso);
                etPlatform.setText(platform);
                etH5Server.setText(h5);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
        spSever.setOnItemSelectedListener(itemSelectedListener);
    }

    public void selectLoginType() {
        // The picker gets a copy of the two types and always opens at position 0, whatever
        // loginType currently holds.
        List<BasicCode> data = new ArrayList<>();
        data.addAll(loginTypeList);
        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(data);
        picker.setDefaultPosition(0);
        picker.show();
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        // The choice changes loginType only in memory; loginSuccess is what writes it to
        // preferences.
        BasicCode basicCode = (BasicCode) item;
        tvRightDetail.setText("用户类型：" + basicCode.getName());
        loginType = basicCode.getCode();
    }

    /**
     * Only afterTextChanged acts, re-checking the button state after every edit.
     */
    private TextWatcher enableWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkEnabled();
        }
    };
}
