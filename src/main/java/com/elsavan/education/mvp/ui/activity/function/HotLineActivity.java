/*
 * Shows a static hotline screen from R.layout.activity_hot_line, sets its page title in initData
 * and closes when the back icon is clicked; it injects nothing and loads no data.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.jess.arms.di.component.AppComponent;

public class HotLineActivity extends CustomNormalBaseActivity {

    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_hot_line;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        tvPageTitle.setText("服务热线");

    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {

        // Only the back icon is bound to this handler, so the id check matches it and finish
        // closes the screen.
        if (view.getId() == R.id.ivBack) {
            finish();
        }

    }

}
