/*
 * Backs an ExpandableListView with a list of MemberListEntity groups, where each group's item list
 * supplies its children. getChildrenCount treats a null item list as zero children, so the list
 * view asks for no children of such a group; getChild and getChildView read the item list
 * directly. Ids are plain positions and hasStableIds returns false, so ids carry no meaning after
 * the data changes.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.project.buxiaosheng.Entity.MemberListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * 部门-成员两级列表：组为部门，子项为部门下的成员。组与子项的布局由调用方传入，
 * 两种布局都用 tv_name 显示名称。
 */
public class MemberExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<MemberListEntity> members;
    private int groupLayoutId;
    private int childLayoutId;

    public MemberExpandableAdapter(Context context, List<MemberListEntity> members, int groupLayoutId, int childLayoutId) {
        this.context = context;
        this.members = members;
        this.groupLayoutId = groupLayoutId;
        this.childLayoutId = childLayoutId;
    }

    @Override
    public int getGroupCount() {
        return members.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null item list counts as 0, so a department without members still appears as a group
        // but shows no child rows.
        return members.get(groupPosition).getItemList() == null ? 0 : members.get(groupPosition).getItemList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return members.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return members.get(groupPosition).getItemList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view is reused when given; only the name text is reset on it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(groupLayoutId, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(members.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(childLayoutId, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(members.get(groupPosition).getItemList().get(childPosition).getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every member row reports itself as selectable, so child clicks reach the list's
        // listener.
        return true;
    }
}
