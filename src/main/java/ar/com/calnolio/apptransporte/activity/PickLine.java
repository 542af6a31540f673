/*
 * Lets the user pick a bus line from an expandable list and returns it to the caller in the LINE
 * extra with RESULT_OK, or with RESULT_CANCELED when the user navigates up. The caller's intent
 * can preset the GPS mode and a line. A preset line is returned at once from onCreate, without
 * waiting for a choice. The list fragment reads withGps from its host activity to build its
 * adapter. A click on a child, or on a group with no children, hands the descriptor back through
 * returnSelectedLine.
 */
package ar.com.calnolio.apptransporte.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import app.tucumantransporte.R;

import ar.com.calnolio.apptransporte.App;
import ar.com.calnolio.apptransporte.activity.base.BaseActionBarTransitionsActivity;
import ar.com.calnolio.apptransporte.adapter.LinesAdapter;
import ar.com.calnolio.apptransporte.adapter.LinesAdapter.BusLineDescriptor;

public class PickLine extends BaseActionBarTransitionsActivity {
    private static final String TAG = PickLine.class.getName();

    /**
     * Defaults to true when the intent has no WITH_GPS extra. It is passed to the adapter and
     * appears in the tracked screen name.
     */
    boolean withGps = true;
    BusLineDescriptor selectedLine;

    /**
     * Null arguments are left out of the extras, so the activity falls back to GPS mode and no
     * preset line.
     */
    public static Intent newIntent(Context context, Boolean withGps, BusLineDescriptor defaultSelectedLine) {
        Intent intent = new Intent(context, PickLine.class);

        Bundle arguments = new Bundle();
        if (withGps != null)
            arguments.putBoolean("WITH_GPS", withGps);

        if (defaultSelectedLine != null)
            arguments.putParcelable("LINE_DESCRIPTOR", defaultSelectedLine);

        intent.putExtras(arguments);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pick_line);

        Bundle data = getIntent().getExtras();
        if (data != null) {
            // The default of true applies again here when the extras exist but lack the key.
            withGps = data.getBoolean("WITH_GPS", true);
            selectedLine = data.getParcelable("LINE_DESCRIPTOR");
        }

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container,
                            LineListFragment.newInstance(),
                            LineListFragment.TAG)
                    .commit();
        }

        // A preset line finishes the activity right away, with that line as the result.
        if (selectedLine != null)
            returnSelectedLine(selectedLine);

        // setup toolbar
        setTitle(getTitle());
        setTitleIcon(R.drawable.ic_bus);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The screen name tells the two modes apart, so each mode is tracked as a separate screen.
        App.getTracker().sendScreenView("Seleccionar Línea " + (withGps ? "Con GPS" : "Con Recorrido"));
    }

    protected void returnSelectedLine(BusLineDescriptor descriptor) {
        Intent intent = new Intent();
        intent.putExtra("LINE", descriptor);

        setResult(RESULT_OK, intent);

        // A null descriptor is still returned with RESULT_OK; only the tracking label falls back
        // to a fixed name.
        String lineName = descriptor == null ? "Desconocida" : descriptor.name;
        App.getTracker().sendEvent(
                "Seleccionar Línea",
                "Seleccionar Línea - " + lineName);

        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button cancels without any result data and records a cancel event.
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);

            App.getTracker().sendEvent(
                    "Seleccionar Línea",
                    "Seleccionar Línea Cancelado");

            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class LineListFragment extends Fragment
            implements ExpandableListView.OnChildClickListener,
            ExpandableListView.OnGroupClickListener {
        private static final String TAG = LineListFragment.class.getName();

        public static LineListFragment newInstance() {
            return new LineListFragment();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ExpandableListView v = (ExpandableListView) inflater.inflate(R.layout.fragment_pick_line, container, false);
            // The cast requires PickLine as the host. Its withGps is set in onCreate before this
            // fragment is added, so the adapter sees the final mode.
            v.setAdapter(new LinesAdapter(getActivity(), ((PickLine) getActivity()).withGps));

            v.setOnChildClickListener(this);
            v.setOnGroupClickListener(this);

            return v;
        }

        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            ExpandableListAdapter adapter = parent.getExpandableListAdapter();
            BusLineDescriptor descriptor = (BusLineDescriptor) adapter.getChild(groupPosition, childPosition);

            ((PickLine) getActivity()).returnSelectedLine(descriptor);

            // Returning true marks the click as handled.
            return true;
        }

        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            ExpandableListAdapter adapter = parent.getExpandableListAdapter();

            boolean selected = false;
            // A group with zero children is itself a selectable line and is returned directly. A
            // group with children returns false, so the list expands it instead.
            if (adapter.getChildrenCount(groupPosition) == 0) {
                BusLineDescriptor descriptor = (BusLineDescriptor) adapter.getGroup(groupPosition);

                ((PickLine) getActivity()).returnSelectedLine(descriptor);
                selected = true;
            }

            return selected;
        }
    }
}
