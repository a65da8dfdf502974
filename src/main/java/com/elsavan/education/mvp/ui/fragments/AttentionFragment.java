/*
 * Shows a layout of seven tappable text entries and, on a tap, opens H5PageActivity with an
 * integer h5Type extra that tells it which entry was chosen.
 */
package com.elsavan.education.mvp.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.BaseSupportFragment;
import com.elsavan.education.mvp.ui.activity.h5.H5PageActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

public class AttentionFragment extends BaseSupportFragment {

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_attention, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Each id listed here must also have a case in the switch below, which maps the ids to the
     * numbers 0 to 6 in listing order. For example, a tap on tv_cxyxxx sends h5Type 3. An id with
     * no matching case leaves type at its starting value 0.
     */
    @OnClick({R.id.tv_bmxz,R.id.tv_bmlc,R.id.tv_sybz,R.id.tv_cxyxxx,R.id.tv_cxzyml,R.id.tv_cxbmqrd,R.id.tv_cxkskm})
    public void clickView(View view){
        // The target class is set with the host activity as context, so the same Intent shape is
        // used for all seven entries and only the extra differs.
        Intent intent=new Intent();
        intent.setClass(getActivity(), H5PageActivity.class);

        int type=0;
        switch (view.getId()){
            case R.id.tv_bmxz:
                type=0;
                break;
            case R.id.tv_bmlc:
                type=1;
                break;
            case R.id.tv_sybz:
                type=2;
                break;
            case R.id.tv_cxyxxx:
                type=3;
                break;
            case R.id.tv_cxzyml:
                type=4;
                break;
            case R.id.tv_cxbmqrd:
                type=5;
                break;
            case R.id.tv_cxkskm:
                type=6;
                break;
        }

        intent.putExtra("h5Type",type);
        ArmsUtils.startActivity(intent);
    }


    @Override
    public void setData(@Nullable Object data) {

    }
}
