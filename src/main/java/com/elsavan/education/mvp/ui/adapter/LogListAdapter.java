package com.elsavan.education.mvp.ui.adapter;

import android.content.Context;

import com.elsavan.education.R;
import com.elsavan.education.mvp.model.entity.responsebody.LogListBean;
import com.elsavan.education.mvp.ui.holder.RecyclerViewHolder;

import java.util.List;

/**
 * One row per review-log entry of a work order: time, operator, action and remark.
 */
public class LogListAdapter extends BaseRecyclerAdapter<LogListBean> {

    public LogListAdapter(Context mContext, int layoutId, List<LogListBean> mList) {
        super(mContext, layoutId, mList);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, LogListBean item, int position) {
        holder.setText(R.id.tvTime, item.getCzsj());//操作时间
        holder.setText(R.id.tvName, item.getCzr());//操作人
        holder.setText(R.id.tvStatus, item.getCzlx());//操作类型 (审核状态)
        holder.setText(R.id.tvContent, item.getCzbz());//操作备注 (审核意见)
    }
}
