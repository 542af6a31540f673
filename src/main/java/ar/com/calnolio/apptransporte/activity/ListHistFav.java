/*
 * Shows the saved trips as a list, either the history or the favourites, and hands the tapped trip
 * back to the activity that started it. A caller builds the start intent with createIntent, whose
 * flag picks the list and sets the title and icon. The flag is passed on to HistFavFragment as its
 * own argument. The fragment reads the rows from DatabaseHelper and gives them to HistFavAdapter,
 * which calls back through StateListener for a delete or a tap. A tap ends in returnResult, which
 * sets RESULT_OK with the trip's two addresses and coordinates and closes the activity.
 */
package ar.com.calnolio.apptransporte.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.tucumantransporte.R;

import ar.com.calnolio.apptransporte.App;
import ar.com.calnolio.apptransporte.activity.base.BaseActionBarTransitionsActivity;
import ar.com.calnolio.apptransporte.adapter.HistFavAdapter;
import ar.com.calnolio.apptransporte.database.DatabaseHelper;
import ar.com.calnolio.apptransporte.database.TripRecord;
import ar.com.calnolio.apptransporte.ui.StateListener;

import com.landaren.util.SettingsStore;

import java.util.List;

public class ListHistFav extends BaseActionBarTransitionsActivity {

    private static final String TAG = ListHistFav.class.getName();

    /**
     * The flag is stored under "isHistory", the key onCreate reads back; passing false opens the
     * favourites.
     */
    public static Intent createIntent(Context context, boolean isHistorical){
        Intent intent = new Intent(context, ListHistFav.class);
        intent.putExtra("isHistory", isHistorical);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hisfav);
        // Without the extra the value defaults to true, so an intent built by hand without it
        // shows the history.
        boolean isHistorical = this.getIntent().getBooleanExtra("isHistory", true);
        // The fragment is only added on a fresh start; after recreation the fragment manager
        // restores the one already in the container, and adding again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, HistFavFragment.newInstance(isHistorical), HistFavFragment.TAG).commit();
        }
        setTitle(getString(isHistorical ? R.string.history : R.string.favority));
        this.setTitleIcon(isHistorical ? R.drawable.ic_history : R.drawable.favction_name);
    }

    /**
     * Puts the origin under the F keys and the destination under the T keys for the caller's
     * onActivityResult, then finishes the activity.
     */
    protected void returnResult(TripRecord addresses) {
        Intent data = new Intent();
        data.putExtra("addF", addresses.addressFrom);
        data.putExtra("latF", addresses.latFrom);
        data.putExtra("lonF", addresses.lonFrom);
        data.putExtra("addT", addresses.addressTo);
        data.putExtra("latT", addresses.latTo);
        data.putExtra("lonT", addresses.lonTo);
        setResult(RESULT_OK, data);
        this.finish();
    }

    public static class HistFavFragment extends Fragment implements StateListener {

        private static final String TAG = HistFavFragment.class.getName();

        private SettingsStore settings;
        private DatabaseHelper dao;
        private ListView listView;
        /**
         * Rows behind the current adapter; the positions the adapter reports index into this list,
         * so it is replaced together with the adapter on each delete.
         */
        private List<TripRecord> entries;
        private TextView errorView;


        public static HistFavFragment newInstance(boolean isHistorical) {
            HistFavFragment fragment = new HistFavFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isHistorical", isHistorical);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.settings = App.getInstance().getSettings();
            // The helper is opened here and closed in onDestroy(), so it stays open for the fragment's
            // whole life.
            this.dao = new DatabaseHelper(getContext());
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_hisfav, container, false);
            // Reads the fragment's own argument key, which differs from the activity's extra key
            // "isHistory".
            boolean isHistorical = getArguments().getBoolean("isHistorical", true);
            Log.e("HISTORICO", String.format("%b", isHistorical));
            errorView = view.findViewById(R.id.txt_error);
            listView = view.findViewById(R.id.listview);
            if (isHistorical) {
                entries = dao.getHistory();
            } else {
                entries = dao.getFavorites();
            }
            // On an empty list no adapter is set and only the error text is shown.
            if(entries.size() == 0) {
                errorView.setVisibility(View.VISIBLE);
            } else {
                HistFavAdapter adapter = new HistFavAdapter(getContext(), entries, isHistorical, this);
                listView.setAdapter(adapter);
            }
            return view;
        }

        @Override
        public void onDestroy() {
            if (this.dao != null) {
                this.dao.close();
            }
            super.onDestroy();
        }

        /**
         * Deletes the row at position from the list that is showing, history or favourites, and
         * reloads that list.
         */
        @Override
        public void onDeleteClick(int position) {
            boolean isHistorical = getArguments().getBoolean("isHistorical", true);
            // The record is taken before the delete, since the position refers to the list as it
            // was shown.
            TripRecord record = entries.get(position);
            if (isHistorical) {
                dao.deleteHistory(record.historyId);
            } else {
                // Favourites are removed by matching both addresses, their coordinates and the
                // route id, not by a single row id.
                dao.removeFavorite(record.addressFrom, record.latFrom, record.lonFrom,
                        record.addressTo, record.latTo, record.lonTo, record.routeId);
            }
            // The list is read again and a new adapter built, so positions match the rows that
            // remain; the error text is only made visible here, never hidden again.
            entries = isHistorical ? dao.getHistory() : dao.getFavorites();
            HistFavAdapter adapter = new HistFavAdapter(getContext(), entries, isHistorical, this);
            listView.setAdapter(adapter);
            if(entries.size() == 0) {
                errorView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onEntryClick(int position) {
            // The cast requires the fragment to be hosted by ListHistFav.
            TripRecord record = entries.get(position);
            ((ListHistFav)getActivity()).returnResult(record);
        }
    }
}
