package com.elsavan.education.mvp.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elsavan.education.R;
import com.elsavan.education.base.BaseSupportFragment;
import com.elsavan.education.base.SpKeys;
import com.elsavan.education.mvp.model.entity.responsebody.SignUpProcessBean;
import com.elsavan.education.mvp.ui.adapter.SignUpProcessAdapter;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * The "报名" tab: the seven sign-up steps in order, each marked done, current or not yet reached.
 * The current step comes from "signupstatus": N means step N - 1 (counting from 0) is the current
 * one and the steps before it are done. Login stores it, and each step screen raises it when it
 * finishes, so the list is rebuilt whenever this tab comes back into view.
 */
public class SignUpFragment extends BaseSupportFragment {

    /**
     * Step names; the order must match the positions SignUpProcessAdapter opens screens by.
     */
    private static final String[] PROCESS_NAMES = {"报名须知", "报名协议", "报名信息", "填报志愿", "资料上传", "预约确认", "查看报名信息"};
    private static final int STATUS_TODO = 0;
    private static final int STATUS_CURRENT = 1;
    private static final int STATUS_DONE = 2;

    @BindView(R.id.rv)
    RecyclerView rv;
    private List<SignUpProcessBean> processList = new ArrayList<>();
    private SignUpProcessAdapter processAdapter;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_up, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        processAdapter = new SignUpProcessAdapter(getContext(), R.layout.item_sign_up_process, processList);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(processAdapter);
        refreshProcess();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshProcess();
    }

    /**
     * The main screen switches tabs by hiding and showing fragments, so coming back to this tab
     * arrives here rather than in onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshProcess();
        }
    }

    private void refreshProcess() {
        if (processAdapter == null || getContext() == null) return;
        int current = currentStep() - 1;
        processList.clear();
        for (int i = 0; i < PROCESS_NAMES.length; i++) {
            int status = i < current ? STATUS_DONE : (i == current ? STATUS_CURRENT : STATUS_TODO);
            processList.add(new SignUpProcessBean(i, PROCESS_NAMES[i], status));
        }
        processAdapter.notifyDataSetChanged();
    }

    /**
     * The stored step, 1 to 7; nothing stored, or a value that is not a number, counts as 1.
     */
    private int currentStep() {
        int step;
        try {
            step = Integer.parseInt((String) SpUtils.get(getContext(), SpKeys.SIGNUP_STATUS, "1"));
        } catch (NumberFormatException e) {
            step = 1;
        }
        return Math.max(1, Math.min(PROCESS_NAMES.length, step));
    }
}
