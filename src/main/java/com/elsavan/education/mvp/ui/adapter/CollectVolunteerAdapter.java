/*
 * Drives an ExpandableListView whose group headings come from mGroupList. Every group has one text
 * child taken from mItemList at the same index, and the final group also holds one child per entry
 * of mInfoList, shown as school and major lines. Group and child views reuse convertView and read
 * the lists on every call, so a refill plus notifyDataSetChanged is all an update needs.
 */
package com.elsavan.education.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.elsavan.education.R;
import com.elsavan.education.mvp.model.entity.responsebody.CollectVolunteerBean;

import java.util.List;

/**
 * Groups of the collection-round screen. Group i has one child, the text of items.get(i); the
 * last group ("征集志愿") also lists the open ranges, one child per school and major. All three
 * lists are the caller's and are read live, so the caller refills them and calls
 * notifyDataSetChanged.
 */
public class CollectVolunteerAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<String> mGroupList;
    /**
     * Raw list: its elements are shown with String.valueOf, so any element type works, and it may
     * be shorter than the group list.
     */
    private List mItemList;
    private List<CollectVolunteerBean.ZJZYFWBean> mInfoList;

    public CollectVolunteerAdapter(Context context, List<String> groupList, List itemList, List<CollectVolunteerBean.ZJZYFWBean> infoList) {
        mContext = context;
        mGroupList = groupList;
        mItemList = itemList;
        mInfoList = infoList;
    }

    private boolean isLastGroup(int groupPosition) {
        return groupPosition == mGroupList.size() - 1;
    }

    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: three groups and two ranges give child counts 1, 1 and 3 for groups 0, 1 and 2.
        return 1 + (isLastGroup(groupPosition) ? mInfoList.size() : 0);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupList.get(groupPosition);
    }

    /**
     * Child 0 is the group's text; in the last group, child n > 0 is range n - 1.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (childPosition == 0) {
            // A missing text for this group yields null, which getChildView shows as an empty
            // line.
            return groupPosition < mItemList.size() ? mItemList.get(groupPosition) : null;
        }
        return mInfoList.get(childPosition - 1);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Unique only within one group, which hasStableIds returning false allows.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_collect_group, parent, false);
        }
        TextView tvGroup = convertView.findViewById(R.id.tvGroup);
        tvGroup.setText(mGroupList.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_collect_volunteer, parent, false);
        }
        TextView tvContent = convertView.findViewById(R.id.tvContent);
        // Both child kinds share one layout, so a recycled view can have shown either; the type of
        // the child, not its position, decides the text.
        Object child = getChild(groupPosition, childPosition);
        if (child instanceof CollectVolunteerBean.ZJZYFWBean) {
            CollectVolunteerBean.ZJZYFWBean range = (CollectVolunteerBean.ZJZYFWBean) child;
            // A null school or major name prints as an empty field instead of the word null.
            tvContent.setText("院校：" + nullToEmpty(range.getYxmc()) + "\n专业：" + nullToEmpty(range.getZymc()));
        } else {
            tvContent.setText(child == null ? "" : String.valueOf(child));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
