/*
 * Supplies an animated expandable side menu. Each group is a SidebarCategory and its children are
 * that category's sub-departments. Group and child labels are shown upper-cased. A group row's
 * arrow points down when collapsed and is rotated 180 degrees when expanded. Both row kinds reuse
 * convertView when one is offered and inflate their layout only when none is.
 */
package com.jalrevel.chumbakecomapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.library.AnimatedExpandableListView;
import com.jalrevel.chumbakecomapp.modal.bannerSlideMenu.SidebarCategory;
import com.jalrevel.chumbakecomapp.modal.bannerSlideMenu.SlideBarSubDepartment;

import java.util.HashMap;
import java.util.List;

public class LeftMenuExpandableListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private Context context;
    private List<SidebarCategory> slideList;
    private HashMap<String, List<String>> Child;

    public LeftMenuExpandableListAdapter(Context context, List<SidebarCategory> menuList) {
        this.context = context;
        this.slideList = menuList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children are read straight from the group's sub-department list; out-of-range positions
        // throw from the list.
        return this.slideList.get(groupPosition).getSubDepartment().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * AnimatedExpandableListAdapter routes child rows through this method, so the child view is
     * built here rather than in getChildView.
     */
    @Override
    public View getRealChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Each sub-department entry must be a SlideBarSubDepartment, or the cast throws.
        SlideBarSubDepartment slidelistSubDepartment = (SlideBarSubDepartment) this.slideList.get(groupPosition).getSubDepartment().get(childPosition);
        String childText = slidelistSubDepartment.getName();
        // toUpperCase() without a locale uses the device's default locale rules.
        childText = childText.toUpperCase();
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root, the inflated row's own root layout parameters are not applied
            // against a parent.
            convertView = infalInflater.inflate(R.layout.expandable_list_sub_item_view, null);
        }

        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.sub_text);

        txtListChild.setText(childText);
        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // The count comes from the same sub-department list getChild indexes, so the two stay
        // consistent.
        return this.slideList.get(groupPosition).getSubDepartment().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.slideList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.slideList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, consistent with hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = this.slideList.get(groupPosition).getName();
        headerTitle = headerTitle.toUpperCase();
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.expandable_list_main_item_view, null);

        }

        Button lblListHeader = (Button) convertView.findViewById(R.id.main_text);
        lblListHeader.setText(headerTitle);


        ImageView imgListHeader = (ImageView) convertView.findViewById(R.id.header_image);

        // the same arrow is rotated to point up while the group is expanded
        if (isExpanded) {

            imgListHeader.setImageResource(R.drawable.downarrow);
            // Both branches set the image and rotation because a recycled convertView may still
            // carry the other state.
            imgListHeader.setRotation(180);


        } else {
            imgListHeader.setImageResource(R.drawable.downarrow);
            imgListHeader.setRotation(0);

        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver child clicks.
        return true;
    }


}
