/*
 * Puts a NoticeBean's getBt and getCjsj values into each row's tvTitle and tvTime views; the
 * adapter keeps no state of its own and sets no click handling.
 */
package com.elsavan.education.mvp.ui.adapter;

import android.content.Context;

import com.elsavan.education.R;
import com.elsavan.education.mvp.model.entity.responsebody.NoticeBean;
import com.elsavan.education.mvp.ui.holder.RecyclerViewHolder;

import java.util.List;

public class NoticeAdapter extends BaseRecyclerAdapter<NoticeBean> {
    public NoticeAdapter(Context mContext, int layoutId, List mList) {
        super(mContext, layoutId, mList);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, NoticeBean item, int position) {
        holder.setText(R.id.tvTitle, item.getBt());
        holder.setText(R.id.tvTime, item.getCjsj());
    }
}
