package com.elsavan.education.mvp.ui.activity.signup;

import com.elsavan.education.R;
import com.elsavan.education.base.SpKeys;

/**
 * 报名协议: sign-up step 1. The agreement text is in the layout. The confirm button unlocks after
 * the "timeagree" wait, and confirming moves the sign-up on to the sign-up info step.
 */
public class SignAgreeActivity extends SignUpStepActivity {

    public SignAgreeActivity() {
        super(R.layout.activity_sign_agree, "报名协议", SpKeys.TIMEAGREE, 2, "已同意报名协议", "我已阅读并同意报名协议",
                SignUpInfoActivity.class);
    }
}
