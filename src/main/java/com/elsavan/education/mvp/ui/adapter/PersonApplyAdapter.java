/*
 * Binds one card per ChangePersonListBean, showing a request's number, time and status text, a
 * status colour chosen from getShzt, and a nested list of changed fields drawn by the inner
 * ChangeAdapter. Cancel and log taps on a card pass that card's bean to listeners the host
 * registers through the two setters, and a tap does nothing while no listener is set.
 */
package com.elsavan.education.mvp.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavan.education.R;
import com.elsavan.education.mvp.model.entity.responsebody.ChangePersonListBean;
import com.elsavan.education.mvp.ui.holder.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PersonApplyAdapter extends BaseRecyclerAdapter<ChangePersonListBean> {

    /**
     * Kept from the constructor and used for colour lookups and to build the nested adapter and
     * its layout manager.
     */
    private Context mContext;

    public PersonApplyAdapter(Context mContext, int layoutId, List<ChangePersonListBean> mList) {
        super(mContext, layoutId, mList);
        this.mContext = mContext;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, ChangePersonListBean item, int position) {
        holder.setText(R.id.tvNo, item.getGdbh());
        holder.setText(R.id.tvTime, item.getTjsj());
        holder.setText(R.id.tvStatus, item.getShztmc());
        // Only "1" and "0" get their own colours; every other getShzt value falls to the red
        // branch.
        if (item.getShzt().equals("1")) { //审核中blue
            holder.setTextColor(R.id.tvStatus,mContext.getResources().getColor(R.color.main_blue_color));
        }
        else if (item.getShzt().equals("0")) { //已通过text_blue
            holder.setTextColor(R.id.tvStatus,mContext.getResources().getColor(R.color.text_blue_color));
        }
        else { // 驳回red
            holder.setTextColor(R.id.tvStatus,mContext.getResources().getColor(R.color.red_hint_color));
        }
        RecyclerView rv = holder.getView(R.id.rv);
        List<ChangePersonListBean.ChangeBean> list = item.getModifyItems();
        // The nested list is built only when there is at least one changed field; otherwise a
        // recycled card drops the list it showed for another request.
        if (null != list && list.size() > 0) {
            // The header row is an ordinary ChangeBean, so ChangeAdapter draws it with the same
            // three text views as the data rows; with two changed fields the nested list shows
            // three rows.
            ChangePersonListBean.ChangeBean bean = new ChangePersonListBean.ChangeBean();
            bean.setZdmc("修改项");
            bean.setOldval("原值");
            bean.setNewval("新值");
            // header row goes into a copy so rebinding does not stack headers
            List<ChangePersonListBean.ChangeBean> rows = new ArrayList<>(list);
            rows.add(0, bean);
            // A new adapter and layout manager are attached on every bind, so nothing from a
            // previous card's list survives in a recycled view.
            ChangeAdapter adapter = new ChangeAdapter(mContext, R.layout.item_person_change, rows);
            rv.setAdapter(adapter);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            rv.setLayoutManager(manager);
        } else {
            rv.setAdapter(null);
        }
        // The lambdas capture this bind's item, and the listener fields are read at tap time, so a
        // listener set after the list is shown still receives taps.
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
     * Copies each ChangeBean's getZdmc, getOldval and getNewval into three text views, in list
     * order with the header row first.
     */
    class ChangeAdapter extends BaseRecyclerAdapter<ChangePersonListBean.ChangeBean> {

        public ChangeAdapter(Context mContext, int layoutId, List mList) {
            super(mContext, layoutId, mList);
        }

        @Override
        protected void convert(RecyclerViewHolder holder, ChangePersonListBean.ChangeBean item, int position) {
            holder.setText(R.id.tvType, item.getZdmc());
            holder.setText(R.id.tvOld, item.getOldval());
            holder.setText(R.id.tvNew, item.getNewval());
        }
    }

    private OnCancelClickListener onCancelClickListener;

    public interface OnCancelClickListener {
        public void OnCancel(ChangePersonListBean bean);
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }
    private OnLogClickListener onLogClickListener;
    public interface OnLogClickListener{
        public void OnLog(ChangePersonListBean bean);
    }
    public void setOnLogClickListener(OnLogClickListener onLogClickListener) {
        this.onLogClickListener = onLogClickListener;
    }

}
