/*
 * Binds one card per ChangeVolunteerListBean, showing a request's number, time and status text, a
 * status colour chosen from getShzt, and six fields side by side from the old and the new choice
 * objects. Cancel and log taps pass the card's bean to listeners registered through the setters;
 * with no listener set, a tap does nothing.
 */
package com.elsavan.education.mvp.ui.adapter;

import android.content.Context;

import com.elsavan.education.R;
import com.elsavan.education.mvp.model.entity.responsebody.ChangeVolunteerListBean;
import com.elsavan.education.mvp.ui.holder.RecyclerViewHolder;

import java.util.List;

public class VolunteerApplyAdapter extends BaseRecyclerAdapter<ChangeVolunteerListBean> {


    public VolunteerApplyAdapter(Context mContext, int layoutId, List<ChangeVolunteerListBean> mList) {
        super(mContext, layoutId, mList);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, ChangeVolunteerListBean item, int position) {
        holder.setText(R.id.tvNo, item.getGdbh());
        holder.setText(R.id.tvTime, item.getTjsj());
        holder.setText(R.id.tvStatus, item.getShztmc());
        // Only "1" and "0" have their own colours; every other getShzt value shows red.
        if (item.getShzt().equals("1")) { //审核中blue
            holder.setTextColor(R.id.tvStatus, mContext.getResources().getColor(R.color.main_blue_color));
        } else if (item.getShzt().equals("0")) { //已通过text_blue
            holder.setTextColor(R.id.tvStatus, mContext.getResources().getColor(R.color.text_blue_color));
        } else { // 驳回red
            holder.setTextColor(R.id.tvStatus, mContext.getResources().getColor(R.color.red_hint_color));
        }
        // The first six fields come from getOldZhiYuanInfo into the views ending in Old, and the
        // next six from getNewZhiYuanInfo into the matching views without that suffix, so both
        // objects must be non-null for a card to bind.
        holder.setText(R.id.tvEduOld, item.getOldZhiYuanInfo().getWhcdmc());//文化程度
        holder.setText(R.id.tvLevelOld, item.getOldZhiYuanInfo().getCcmc());//层次
        holder.setText(R.id.tvSubjectOld, item.getOldZhiYuanInfo().getKlmc());//科类
        holder.setText(R.id.tvLanguageOld, item.getOldZhiYuanInfo().getWyyzmc());//外语语种
        holder.setText(R.id.tvSchoolOld, item.getOldZhiYuanInfo().getYxmc());//意向院校
        holder.setText(R.id.tvMajorOld, item.getOldZhiYuanInfo().getZymc());//意向专业

        holder.setText(R.id.tvEdu, item.getNewZhiYuanInfo().getWhcdmc());//文化程度
        holder.setText(R.id.tvLevel, item.getNewZhiYuanInfo().getCcmc());//层次
        holder.setText(R.id.tvSubject, item.getNewZhiYuanInfo().getKlmc());//科类
        holder.setText(R.id.tvLanguage, item.getNewZhiYuanInfo().getWyyzmc());//外语语种
        holder.setText(R.id.tvSchool, item.getNewZhiYuanInfo().getYxmc());//意向院校
        holder.setText(R.id.tvMajor, item.getNewZhiYuanInfo().getZymc());//意向专业

        // Each bind replaces both click listeners with lambdas holding this item, so a recycled
        // card never reports the bean it showed before.
        holder.setOnClickListener(R.id.tvCancel, v -> {
            if (null != onCancelClickListener)
                onCancelClickListener.OnCancel(item);
        });
        holder.setOnClickListener(R.id.tvLog, v -> {
            if (null != onLogClickListener)
                onLogClickListener.OnLog(item);
        });
    }

    /**
     * Read at tap time, so it can be set or changed after the list has been shown.
     */
    private OnCancelClickListener onCancelClickListener;

    public interface OnCancelClickListener {
        public void OnCancel(ChangeVolunteerListBean bean);
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    private OnLogClickListener onLogClickListener;

    public interface OnLogClickListener {
        public void OnLog(ChangeVolunteerListBean bean);
    }

    public void setOnLogClickListener(OnLogClickListener onLogClickListener) {
        this.onLogClickListener = onLogClickListener;
    }
}
