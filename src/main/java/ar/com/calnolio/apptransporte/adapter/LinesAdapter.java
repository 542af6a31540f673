/*
 * Expandable-list adapter over a fixed two-level table of bus lines: groups are lines, and
 * children are their branches. The boolean given to the constructor chooses which of two top-level
 * sets of groups to show. Both rows are plain TextViews showing a descriptor's name. Descriptors
 * can be passed between components as Parcelables.
 */
package ar.com.calnolio.apptransporte.adapter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import app.tucumantransporte.R;

public class LinesAdapter extends BaseExpandableListAdapter {
    public static final String TAG = LinesAdapter.class.getName();

    private LayoutInflater inflater;
    /**
     * Example: outbound true gives 0, so getGroupCount returns the length of lineGroups[0]; false
     * gives 1.
     */
    private int groupSetIndex;

    public LinesAdapter( Context context, boolean outbound) {
        inflater = LayoutInflater.from(context);
        groupSetIndex = outbound ? 0 : 1;
    }

    /**
     * Two shapes: a group, with a name and children and lineId left at 0, or a leaf, with an id
     * and name and children null.
     */
    public static class BusLineDescriptor implements Parcelable {

        public BusLineDescriptor(String name, BusLineDescriptor[] children) {
            this.name = name;
            this.children = children;
        }

        public int lineId;
        public String name;
        public BusLineDescriptor[] children;

        public BusLineDescriptor(int id, String name) {
            this.lineId = id;
            this.name = name;
        }

        /**
         * Reads in the same order writeToParcel writes, int then string; children is not in the
         * parcel, so a descriptor rebuilt from one has children null.
         */
        private BusLineDescriptor(Parcel in) {
            this.lineId = in.readInt();
            this.name = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(lineId);
            dest.writeString(name);
        }

        public static final Parcelable.Creator<BusLineDescriptor> CREATOR = new Creator<BusLineDescriptor>() {
            @Override
            public BusLineDescriptor createFromParcel(Parcel source) {
                return new BusLineDescriptor(source);
            }

            @Override
            public BusLineDescriptor[] newArray(int size) {
                return new BusLineDescriptor[size];
            }
        };
    }

    @Override
    public int getGroupCount() {
        return BusLineData.lineGroups[this.groupSetIndex].length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        BusLineDescriptor[] c = BusLineData.lineGroups[this.groupSetIndex][groupPosition].children;
        // A group with null children counts as having no children, so the list never asks for its
        // child views.
        return c == null ? 0 : c.length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return BusLineData.lineGroups[this.groupSetIndex][groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        BusLineDescriptor[] c = BusLineData.lineGroups[this.groupSetIndex][groupPosition].children;
        return c == null ? null : c[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        // All ids are 0 and hasStableIds is false, so the list can't match rows across data
        // changes by id.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Recycled views are cast straight to TextView, so the root of row_line_parent and
        // row_line_child must be a TextView.
        TextView v = (TextView) convertView;

        if (v == null)
            v = (TextView) inflater.inflate(R.layout.row_line_parent, parent, false);
        BusLineDescriptor desc = (BusLineDescriptor) getGroup(groupPosition);
        v.setText(desc.name);

        return v;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView v = (TextView) convertView;

        if (v == null)
            v = (TextView) inflater.inflate(R.layout.row_line_child, parent, false);
        // getChild returns null for a childless group, but that path is not reached, because
        // getChildrenCount gives 0 there.
        BusLineDescriptor desc = (BusLineDescriptor) getChild(groupPosition, childPosition);
        v.setText(desc.name);

        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
