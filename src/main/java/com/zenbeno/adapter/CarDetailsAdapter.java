/*
 * Shows car models grouped by model year in an expandable list: groups come from yearGroupList and
 * children from the CarDetailsList at the same index. A single selection is tracked across all
 * groups through group and child. Tapping a row clears the previous selection's flag, marks the
 * tapped CarDetail, redraws the list and reports the model through selectCar. The selected state
 * lives on the CarDetail objects themselves, and the check icon is drawn from that flag each time
 * a row is bound.
 */
package com.zenbeno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbeno.R;
import com.zenbeno.model.CarDetail;
import com.zenbeno.model.CarDetailsList;
import com.zenbeno.tools.GlideImageLoader;

import java.util.List;

/**
 * 汽车详情列表
 */
public abstract class CarDetailsAdapter extends BaseExpandableListAdapter {

    /**
     * Models per year, parallel to yearGroupList: index k here holds the models for the year at
     * index k there.
     */
    private List<CarDetailsList> carDetailsList;
    private List<String> yearGroupList;
    private Context context;

    /**
     * Position of the most recently tapped child. Both stay null until the first tap, so there is
     * nothing to clear then.
     */
    private Integer group = null;
    private Integer child = null;

    public CarDetailsAdapter(Context context, List<String> yearGroupList, List<CarDetailsList> carDetailsList) {
        this.context = context;
        this.carDetailsList = carDetailsList;
        this.yearGroupList = yearGroupList;
    }

    @Override
    public int getGroupCount() {
        return yearGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Relies on carDetailsList having an entry for every group index.
        return carDetailsList.get(groupPosition).getCarDetailList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return yearGroupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return carDetailsList.get(groupPosition).getCarDetailList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are the positions themselves and are reported as stable.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupHolder groupHolder;
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_group_header, null);
            groupHolder.year = (TextView) convertView.findViewById(R.id.year);
            groupHolder.indicator = (ImageView) convertView.findViewById(R.id.indicator);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // The indicator shows the dropdown image when the group is expanded and the dropup image
        // when it is collapsed.
        if (isExpanded) {
            GlideImageLoader.displayImageByInt(context, R.mipmap.dropdown, groupHolder.indicator);
        } else {
            GlideImageLoader.displayImageByInt(context, R.mipmap.dropup, groupHolder.indicator);
        }
        // A year such as "2018" is shown as "2018 款".
        groupHolder.year.setText(yearGroupList.get(groupPosition) + " 款");
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_car_detail_list, null);
            childHolder.salesName = (TextView) convertView.findViewById(R.id.sales_name);
            childHolder.induction = (TextView) convertView.findViewById(R.id.induction);
            childHolder.transmissionDescription = (TextView) convertView.findViewById(R.id.transmission_description);
            childHolder.selectBtn = (ImageView) convertView.findViewById(R.id.select);
            childHolder.line = (View) convertView.findViewById(R.id.line);
            childHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.linear_layout);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        final CarDetail carDetail = carDetailsList.get(groupPosition).getCarDetailList().get(childPosition);
        // Shows the sales name followed by the seat count and 座.
        childHolder.salesName.setText(carDetail.getSalesName() + " " + carDetail.getSeats() + "座");
        childHolder.induction.setText(carDetail.getInduction());
        childHolder.transmissionDescription.setText(carDetail.getTransmissionDescription());

        // The icon follows the model's own select flag, so a recycled view shows the right state
        // after notifyDataSetChanged.
        if (carDetail.getSelect()) {
            childHolder.selectBtn.setImageResource(R.mipmap.checked);
        } else {
            childHolder.selectBtn.setImageResource(R.mipmap.check);
        }

        // A new listener is set on every bind and captures this row's group position, child
        // position and model.
        childHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the flag on the previously tapped model, so after each tap only the
                // latest tapped model carries the flag set here.
                if (group != null) {
                    carDetailsList.get(group).getCarDetailList().get(child).setSelect(false);
                }
                group = groupPosition;
                child = childPosition;
                carDetail.setSelect(true);
                // Redraws all rows so the old check icon is turned off and the new one on, before
                // the subclass is told.
                notifyDataSetChanged();
                selectCar(carDetail);
            }
        });

        //最后一个不显示下划线
        if (isLastChild) {
            childHolder.line.setVisibility(View.GONE);
        } else {
            childHolder.line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are reported selectable, though the tap itself is handled by the inner layout's
        // click listener.
        return true;
    }

    private class ChildHolder {
        private TextView salesName;
        private TextView seats;
        private TextView induction;
        private TextView transmissionDescription;
        private ImageView selectBtn;
        private View line;
        private LinearLayout linearLayout;

    }

    private class GroupHolder {
        private TextView year;
        private ImageView indicator;
    }

    /**
     * Receives the model that has just been marked as selected.
     */
    public abstract void selectCar(CarDetail carDetail);
}
