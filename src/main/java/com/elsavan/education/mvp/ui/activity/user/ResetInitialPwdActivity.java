/*
 * Lets the user set a new password after verification. initData reads verifyToken, account and
 * phone from the launching Intent and hooks up both password fields. Each edit or focus gain runs
 * checkPassword on that field, which redraws the three shared rule checkboxes, stores that field's
 * own pass flag and calls checkEnable, so the confirm button is enabled only while both fields
 * pass. Clicking the button runs commit, which rejects mismatched entries, encrypts the password,
 * posts it with the Intent values and on success sends the user to DomainLoginActivity. The eye
 * icons toggle masking of each field independently.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.ViewUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetInitialPwdActivity extends CustomNormalBaseActivity {
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.cbLetter)
    CheckBox cbLetter;
    @BindView(R.id.cbNumber)
    CheckBox cbNumber;
    @BindView(R.id.cbLength)
    CheckBox cbLength;
    @BindView(R.id.ivPwdCover)
    ImageView ivPwdCover;
    @BindView(R.id.btnConfirmInit)
    Button btnConfirmInit;
    @BindView(R.id.etConfirmPwd)
    EditText etConfirmPwd;
    @BindView(R.id.ivConfirmPwdCover)
    ImageView ivConfirmPwdCover;

    private String token= "";
    /**
     * True while etPwd is masked; the first click on ivPwdCover reveals the text and flips this to
     * false.
     */
    private boolean isCovered = true;
    private boolean isConfirmCovered = true;
    /**
     * Pass flags for each field, written only by checkPassword when it checks that field; both
     * must be true for checkEnable to enable the button, and each keeps its last value while the
     * other field is edited.
     */
    private boolean isPwdCorrect = false;
    private boolean isConfirmCorrect = false;
    private String phone;
    private String verifyToken;

    private String account;

    /**
     * Missing extras come back from getStringExtra as null and are then put into the request map
     * as null in commit.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        verifyToken = intent.getStringExtra("verifyToken");
        account = intent.getStringExtra("account");
        phone = intent.getStringExtra("phone");
        initEdit();
    }

    /**
     * Validation is wired to both text changes and focus gains, so the checkboxes follow whichever
     * field the user is working in.
     */
    private void initEdit(){
        etPwd.addTextChangedListener(pwdWatcher);
        etConfirmPwd.addTextChangedListener(confirmPwdWatcher);

        etPwd.setOnFocusChangeListener(onFocusChangeListener);
        etConfirmPwd.setOnFocusChangeListener(onFocusChangeListener);
    }

    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Losing focus does nothing; only the field receiving focus is re-checked, which
            // switches the shared checkboxes to that field's state.
            if (v.getId() == R.id.etPwd & hasFocus){
                checkPassword(etPwd);
            }else if(v.getId() == R.id.etConfirmPwd && hasFocus){
                checkPassword(etConfirmPwd);
            }

        }
    };

    private TextWatcher pwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Runs after every edit, so isPwdCorrect is current on each keystroke, including deletion
        // back to empty, which fails all three rules.
        @Override
        public void afterTextChanged(Editable s) {
            checkPassword(etPwd);
        }
    };

    private TextWatcher confirmPwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Works as for etPwd but writes isConfirmCorrect.
        @Override
        public void afterTextChanged(Editable s) {
            checkPassword(etConfirmPwd);
        }
    };

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_reset_initial_pwd;
    }
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler declared here after the base setup
        // has run.
        ButterKnife.bind(this);
    }

    private void commit() {
        // Blocks the button for 1000 ms, on top of the same delay set in onViewClicked, to stop
        // repeat submissions.
        ViewUtils.disableViewForAWhile(btnConfirmInit,1000);
        String pwd = etPwd.getText().toString();
        String confirmPwd = etConfirmPwd.getText().toString();
        // The rule checks run on each field alone, so two passing but different entries such as
        // "Abcdefg1" and "Abcdefg2" enable the button and are only caught here.
        if (!pwd.equals(confirmPwd)){
            CommonUtils.toast("两次密码不一致");
            return;
        }
        // Only the encrypted form of the password is placed in the request.
        String newPwd = CommonUtils.encrypt(pwd,"");
        Map<String, String> map = new HashMap<>();
        map.put("newPassword", newPwd);
        map.put("account",account);
        map.put("phoneNum",phone);
        map.put("verifyToken",verifyToken);
        // The progress indicator stays up until one of the two callbacks hides it.
        showProgress(true);
        ApiManager.getInstance().getLoginAttachService().setPwdRegister(CommonUtils.generateRequestBody(map,"")).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                // Re-applies the button state from the pass flags once the request ends, so a
                // failed attempt can be retried.
                checkEnable();
                    // Success needs an HTTP 2xx status, a parsed body and that body's own success
                    // flag.
                    if (response.isSuccessful() && response.body() != null && response.body().isSuccess()){
                        CommonUtils.toast("设置密码成功，请重新登录");
                        // Finishing removes this screen from the back stack, so the user must log
                        // in again with the new password.
                        ArmsUtils.startActivity(DomainLoginActivity.class);
                        finish();
                    }else {
                        // Prefers the server's message; when no body was parsed, as on an error
                        // status, it falls back to the HTTP status message.
                        CommonUtils.toast(response.body() != null ? response.body().getMsg() : response.message());
                    }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showProgress(false);
                // Covers network and conversion errors; the button state is restored the same way
                // as after a response.
                CommonUtils.toast(t.getMessage());
                checkEnable();
            }
        });
    }

    @OnClick({R.id.btnConfirmInit, R.id.ivBack,R.id.ivPwdCover,R.id.ivConfirmPwdCover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back goes to DomainLoginActivity and closes this screen rather than returning to the
            // previous one.
            case R.id.ivBack:
                ArmsUtils.startActivity(DomainLoginActivity.class);
                finish();
                break;
            case R.id.btnConfirmInit:
                ViewUtils.disableViewForAWhile(view,1000);
                commit();
                break;
            case R.id.ivPwdCover:
                // HideReturnsTransformationMethod shows the characters as typed and
                // PasswordTransformationMethod masks them again; the icon swaps to match.
                if (isCovered){
                    ivPwdCover.setImageDrawable(getDrawable(R.mipmap.icon_eyes_sel));
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isCovered=false;
                }else {
                    ivPwdCover.setImageDrawable(getDrawable(R.mipmap.icon_eyes_nor));
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isCovered=true;
                }
                break;
            case R.id.ivConfirmPwdCover:
                if (isConfirmCovered){
                    ivConfirmPwdCover.setImageDrawable(getDrawable(R.mipmap.icon_eyes_sel));
                    etConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isConfirmCovered=false;
                }else{
                    ivConfirmPwdCover.setImageDrawable(getDrawable(R.mipmap.icon_eyes_nor));
                    etConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isConfirmCovered=true;
                }
                break;
            default:
        }
    }

    /**
     * The parameter is the field being checked, etPwd or etConfirmPwd. Rules:
     * at least one upper-case letter and one lower-case letter, at least one digit, and length of
     * at least 8. "Abcdefg1" passes all three, while "abcdefg1" fails the letter rule. The
     * checkboxes are shared, so they always show the field checked last.
     */
    private void checkPassword(EditText editText) {
        String password = editText.getText().toString();
        int length = password.length();
        boolean hasNumber = false;
        boolean hasLetter = false;
        boolean hasCapitalLetter = false;
        boolean hasLowerLetter = false;
        // Makes one pass over the characters; letters without case, such as CJK characters, and
        // symbols set no flag and only add to the length.
        for (int i = 0; i < length; i++) {
            char ch = password.charAt(i);
            if (Character.isDigit(ch)) {
                hasNumber = true;
            }

            if (Character.isUpperCase(ch)) {
                hasCapitalLetter = true;
            }

            if (Character.isLowerCase(ch)) {
                hasLowerLetter = true;
            }
        }
        // Both cases are required, so "ABCDEFG1" leaves the letter box unchecked.
        hasLetter = hasCapitalLetter && hasLowerLetter;

        cbLetter.setChecked(hasLetter);
        cbNumber.setChecked(hasNumber);
        // Length counts UTF-16 chars, so "Abc1234" with 7 fails and "Abc12345" with 8 passes.
        cbLength.setChecked(length >= 8);
        // Only the checked field's flag is updated, and it is read back from the three checkboxes
        // just set.
        if (editText.getId() == R.id.etPwd){
            this.isPwdCorrect = cbLetter.isChecked() && cbNumber.isChecked() && cbLength.isChecked();
        }else if(editText.getId() == R.id.etConfirmPwd){
            this.isConfirmCorrect = cbLetter.isChecked() && cbNumber.isChecked() && cbLength.isChecked();
        }

        checkEnable();
    }

    /**
     * Called after every check and after every request, which keeps the button in step with both
     * flags.
     */
    private void checkEnable(){
        btnConfirmInit.setEnabled(isPwdCorrect && isConfirmCorrect);
    }


}
