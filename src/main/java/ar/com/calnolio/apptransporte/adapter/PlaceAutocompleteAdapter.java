/*
 * Backs an autocomplete text field with place predictions from the Play services GeoDataClient.
 * Android's Filter runs performFiltering on a worker thread, where fetchPredictions blocks on the
 * predictions task; publishResults then replaces the shared predictions list on the UI thread and
 * notifies the view. getView renders each prediction's primary and secondary text, with the parts
 * matching the query in bold. Every query is biased toward a fixed latitude/longitude rectangle
 * built in the constructor.
 */
package ar.com.calnolio.apptransporte.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.tucumantransporte.R;

import com.google.android.gms.common.data.DataBufferUtils;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBufferResponse;
import com.google.android.gms.location.places.GeoDataClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PlaceAutocompleteAdapter extends ArrayAdapter implements Filterable {
    /**
     * One shared span instance is passed to getPrimaryText and getSecondaryText to style the
     * matched parts of each prediction.
     */
    private static final CharacterStyle BOLD_STYLE = new StyleSpan(Typeface.BOLD);
    private GeoDataClient placesClient;
    private LatLngBounds bounds;
    private AutocompleteFilter autocompleteFilter;
    /**
     * Replaced as a whole by publishResults, never changed in place; getCount and getPrediction
     * read whichever list is current.
     */
    private ArrayList<AutocompletePrediction> predictions = new ArrayList<>();

    public PlaceAutocompleteAdapter(Context context, GeoDataClient placesClient, AutocompleteFilter autocompleteFilter) {
        super(context, R.layout.adapter_autocomplete);
        // South-west corner first, then north-east, the order LatLngBounds expects: latitude
        // -26.9259801 is below -26.7116765 and longitude -65.3049009 is west of -65.0849637.
        this.bounds = new LatLngBounds(
            new LatLng(-26.9259801, -65.3049009), new LatLng(-26.7116765, -65.0849637)
        );
        this.placesClient = placesClient;
        // A null filter falls back to one built with type filter 1007; a caller-supplied filter is
        // used as given.
        if (autocompleteFilter == null) this.autocompleteFilter = new AutocompleteFilter.Builder().setTypeFilter(1007).build();
        else this.autocompleteFilter = autocompleteFilter;
    }

    @Override
    public int getCount() {
        // predictions stays empty until a filter run publishes results.
        return predictions.size();
    }

    @Override
    public Object getItem(int position) {
        return getPrediction(position);
    }

    public AutocompletePrediction getPrediction(int position) {
        return predictions.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.adapter_autocomplete, null);
        }
        AutocompletePrediction item = getPrediction(position);
        if (item != null) {
            TextView nameText = view.findViewById(R.id.txt_address);
            TextView addressText = view.findViewById(R.id.txt_location);
            nameText.setText(item.getPrimaryText(BOLD_STYLE));
            addressText.setText(item.getSecondaryText(BOLD_STYLE));
        }
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Starts empty, so a null constraint yields zero results without querying the
                // places client.
                ArrayList<AutocompletePrediction> filterData = new ArrayList<>();
                if (constraint != null)
                    filterData = fetchPredictions(constraint);
                results.values = filterData;
                // fetchPredictions returns null when the result cannot be read, and that case is
                // counted as zero results.
                if (filterData != null) results.count = filterData.size();
                else results.count = 0;
                return results;
            }
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Zero or missing results leave the current predictions untouched and only mark
                // the view's data invalid.
                if (filterResults != null && filterResults.count > 0) {
                    // The unchecked cast holds because performFiltering always stores an ArrayList
                    // of predictions in values, and count > 0 rules out the null one.
                    predictions = (ArrayList<AutocompletePrediction>) filterResults.values;
                    notifyDataSetChanged();
                } else notifyDataSetInvalidated();
            }
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                if (resultValue instanceof AutocompletePrediction) {
                    // When a suggestion is picked, the field receives the prediction's full text,
                    // unstyled because no span is given.
                    return ((AutocompletePrediction) resultValue).getFullText(null);
                } else return super.convertResultToString(resultValue);
            }
        };
    }

    /**
     * Blocks the calling thread, which under getFilter is the filter's worker thread, and returns
     * the predictions as a plain list, or null when the task failed or had not finished.
     */
    private ArrayList<AutocompletePrediction> fetchPredictions(CharSequence query) {
        Log.i("PlaceAutAdapter", "Starting autocomplete query for: " + query);
        Task<AutocompletePredictionBufferResponse> prediction =
            placesClient.getAutocompletePredictions(query.toString(), bounds, autocompleteFilter);
        try {
            // Waits up to 60 seconds; a timeout or failure is only logged and getResult below
            // decides what is returned: null when the task failed or has not finished.
            Tasks.await(prediction, 60, TimeUnit.SECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException exception) {
            exception.printStackTrace();
        }
        ArrayList<AutocompletePrediction> predictionsResults = null;
        try {
            // getResult throws RuntimeExecutionException if the task failed and
            // IllegalStateException if it is still running after the wait; both are caught below
            // and leave predictionsResults null.
            AutocompletePredictionBufferResponse autocompletePredictions = prediction.getResult();
            Log.i("PlaceAutAdapter", "Query completed. Received " + autocompletePredictions.getCount() + " predictions.");
            // freezeAndClose copies each prediction out of the buffer into a list and releases the
            // buffer, so the returned items stay usable after it is closed.
            predictionsResults = DataBufferUtils.freezeAndClose(autocompletePredictions);
        } catch (RuntimeExecutionException | IllegalStateException apiException) {
            Log.e("PlaceAutAdapter", "Error getting autocomplete prediction API call", apiException);
        }
        return predictionsResults;
    }
}
