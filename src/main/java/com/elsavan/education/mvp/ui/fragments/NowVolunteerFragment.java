package com.elsavan.education.mvp.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.elsavan.education.R;
import com.elsavan.education.base.BaseSupportFragment;
import com.elsavan.education.mvp.model.entity.responsebody.ChangeVolunteerBean;
import com.elsavan.education.mvp.ui.fragments.tabviewfrag.TabFragment;
import com.jess.arms.di.component.AppComponent;

/**
 * The "当前" tab of ChangeVolunteerActivity: shows the stored application choices, read only.
 * setInfo may arrive before the views exist; the bean is then kept and shown once they do.
 */
public class NowVolunteerFragment extends BaseSupportFragment implements TabFragment {
    @BindView(R.id.tvEdu)
    TextView tvEdu;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvSubject)
    TextView tvSubject;
    @BindView(R.id.tvLanguage)
    TextView tvLanguage;
    @BindView(R.id.tvSch)
    TextView tvSch;
    @BindView(R.id.tvMajor)
    TextView tvMajor;
    private ChangeVolunteerBean bean;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_now_volunteer, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        showInfo();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public String getTitle() {
        return "当前";
    }

    /**
     * null is ignored, so the last shown choices stay.
     */
    public void setInfo(ChangeVolunteerBean bean) {
        if (bean == null) return;
        this.bean = bean;
        showInfo();
    }

    private void showInfo() {
        if (bean == null || tvEdu == null) return;
        tvEdu.setText(bean.getWhcdmc());//文化程度
        tvLevel.setText(bean.getCcmc());//报考层次
        tvSubject.setText(bean.getKlmc());//报考科类
        tvLanguage.setText(bean.getWyyzmc());//外语语种
        tvSch.setText(bean.getYxmc());//报考院校
        tvMajor.setText(bean.getZymc());//报考专业
    }
}
