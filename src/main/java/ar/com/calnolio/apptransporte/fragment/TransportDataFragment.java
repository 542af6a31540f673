/*
 * Supplies data to the transport screens from two sources. Bus cards, hospitals and police points
 * are parsed synchronously from JSON raw resources. Lines, pharmacies, news and bus stops are
 * requested asynchronously from the two API services. Each request is tagged with an endpoint
 * constant and registers this fragment as the response handler. onEvent therefore receives every
 * reply and shows failures to the user, rate-limiting the no-connection warning.
 */
package ar.com.calnolio.apptransporte.fragment;

import android.text.TextUtils;
import android.util.Log;

import app.tucumantransporte.R;

import ar.com.calnolio.apptransporte.api.ApiClient;
import ar.com.calnolio.apptransporte.model.BusCard;
import ar.com.calnolio.apptransporte.model.HospitalPoints;
import ar.com.calnolio.apptransporte.model.PolicePoint;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Locale;

public class TransportDataFragment extends BaseFragment implements ApiClient.ResponseHandler {

    /**
     * Static, so the 30-second warning throttle is shared by all instances; zero lets the first
     * timeout warn immediately.
     */
    private static long lastInternetWarning;
    private static final String TAG = TransportDataFragment.class.getName();

    /**
     * Uses the shared mapper with a List<BusCard> collection type built from the type factory, so
     * the elements are typed objects rather than generic maps. Returns null if reading or parsing
     * throws an IOException, and needs the fragment attached for getActivity().
     */
    public List<BusCard> getBusCards() {
        List<BusCard> cards = null;
        try {
            InputStream inputStream = getActivity().getResources().openRawResource(R.raw.cards);
            cards = ApiClient.getMapper().readValue(inputStream,
                    ApiClient.getMapper().getTypeFactory()
                            .constructCollectionType(List.class, BusCard.class));
        } catch (IOException e) {
            Log.e(TAG, "" + e.getMessage());
            e.printStackTrace();
        }
        return cards;
    }

    /**
     * Follows the same parse path as getBusCards, reading the hospitals raw resource into
     * HospitalPoints objects; returns null on an IOException.
     */
    public List<HospitalPoints> getHospitalPoints() {
        List<HospitalPoints> points = null;
        try {
            InputStream inputStream = getActivity().getResources().openRawResource(R.raw.hospitales);
            points = ApiClient.getMapper().readValue(inputStream,
                    ApiClient.getMapper().getTypeFactory()
                            .constructCollectionType(List.class, HospitalPoints.class));
        } catch (IOException e) {
            Log.e(TAG, "" + e.getMessage());
            e.printStackTrace();
        }
        return points;
    }

    /**
     * Follows the same parse path, reading the police raw resource into PolicePoint objects;
     * returns null on an IOException.
     */
    public List<PolicePoint> getPolicePoints() {
        List<PolicePoint> points = null;
        try {
            InputStream inputStream = getActivity().getResources().openRawResource(R.raw.policias);
            points = ApiClient.getMapper().readValue(inputStream,
                    ApiClient.getMapper().getTypeFactory()
                            .constructCollectionType(List.class, PolicePoint.class));
        } catch (IOException e) {
            Log.e(TAG, "" + e.getMessage());
            e.printStackTrace();
        }
        return points;
    }

    public void requestLines(String... keys) {
        // Keys are sent as one comma-separated value; for example, "12" and "19" become "12,19",
        // and no keys give an empty string.
        ApiClient.getApiService().getLines(TextUtils.join(",", keys))
                       .enqueue(new ApiClient.ApiCallback(ApiClient.Endpoint.LINE, this));
    }
    public void requestBusLine(String lineId) {
        // Makes the same service call as requestLines with a single id, but tags the reply
        // GET_BUS_LINE2 so the handler can tell the two kinds of reply apart.
        ApiClient.getApiService().getLines(lineId)
                       .enqueue(new ApiClient.ApiCallback(ApiClient.Endpoint.GET_BUS_LINE2, this));
    }

    public void requestPharmacies(String when) {
        ApiClient.getSmtService().getPharmaciesOnDuty(when)
                       .enqueue(new ApiClient.ApiCallback(ApiClient.Endpoint.MUN_PHARMACIES_ON_DUTY, this));
    }
    public void requestNewsList(int limit) {
        ApiClient.getSmtService().getNewsList(limit)
                       .enqueue(new ApiClient.ApiCallback(ApiClient.Endpoint.MUN_NEWS_LIST, this));
    }
    public void requestBusStopList(String search) {
        ApiClient.getSmtService().getBusStops(search)
                       .enqueue(new ApiClient.ApiCallback(ApiClient.Endpoint.MUN_BUS_STOP_LIST, this));
    }
    public void requestBusStopDetails(String search) {
        // Makes the same query as requestBusStopList; only the MUN_BUS_STOP_LIST2 tag differs,
        // which lets the reply be routed to the details view.
        ApiClient.getSmtService().getBusStops(search)
                       .enqueue(new ApiClient.ApiCallback(ApiClient.Endpoint.MUN_BUS_STOP_LIST2, this));
    }
    public void requestNewsDetail(int id) {
        ApiClient.getSmtService().getNews(id)
                       .enqueue(new ApiClient.ApiCallback(ApiClient.Endpoint.MUN_NEWS_VIEW, this));
    }

    // ApiClient.ResponseHandler
    @Override
    public void onEvent(ApiClient.ApiResponse response) {
        // Successful responses pass through untouched, and only failures are logged and shown.
        if (!response.success) {
            Log.e(TAG, String.format(Locale.ENGLISH, "Event: %s, %s",
                                     response.endpoint, response.error));
            switch (response.error.status_code) {
                case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
                    // A gateway timeout is treated as lost connectivity. For example, a warning
                    // shown at t=100000 ms blocks further warnings until the clock passes 130000
                    // ms.
                    if (isAdded() && lastInternetWarning + 1000 * 30 /*30 seconds*/ < System.currentTimeMillis()) {
                        showSuccessMessage(getString(R.string.check_internet_access));
                        lastInternetWarning = System.currentTimeMillis();
                    }
                    // Blanks the message even when the warning is suppressed, so any code reading
                    // response.error.message afterwards sees an empty string.
                    response.error.message = "";
                    break;
                default:
                    showErrorMessage(response.error.message);
                    break;
            }
        }
    }
}
