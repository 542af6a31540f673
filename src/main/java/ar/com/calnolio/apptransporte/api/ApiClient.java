/*
 * Builds and caches the two Retrofit services, one per base URL string resource, sharing a Jackson
 * mapper that ignores unknown JSON fields. A call given an ApiCallback wraps its result or failure
 * into an ApiResponse tagged with its Endpoint and hands it to a ResponseHandler. The callback
 * executor posts to the main looper, so handlers run on the UI thread.
 */
package ar.com.calnolio.apptransporte.api;

import android.os.Handler;
import android.os.Looper;

import app.tucumantransporte.R;

import ar.com.calnolio.apptransporte.App;
import ar.com.calnolio.apptransporte.model.BusStop;
import ar.com.calnolio.apptransporte.model.LineResponse;
import ar.com.calnolio.apptransporte.model.News;
import ar.com.calnolio.apptransporte.model.NewsListResponse;
import ar.com.calnolio.apptransporte.model.Pharmacy;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The remote services: bus positions (api_base_url) and municipal services (smt_base_url).
 * Every answer reaches its ResponseHandler on the main thread as an ApiResponse.
 */
public class ApiClient {

    /**
     * Error code of a request that got no answer (status_code 504).
     */
    public static final int NO_CONNECTION = -940;

    /**
     * Tags each response so one handler can tell which request answered; the callback receives the
     * tag at construction and copies it into every ApiResponse.
     */
    public enum Endpoint {
        LINE, GET_BUS_LINE2, MUN_PHARMACIES_ON_DUTY, MUN_NEWS_LIST, MUN_NEWS_VIEW,
        MUN_BUS_STOP_LIST, MUN_BUS_STOP_LIST2
    }

    public interface ApiService {
        /**
         * keys: comma-joined branch tags; units come back under each key as sent.
         */
        @GET("lines")
        Call<LineResponse> getLines(@Query("keys") String keys);
    }

    public interface SmtService {
        /**
         * date: yyyy-MM-dd
         */
        @GET("pharmacies")
        Call<ArrayList<Pharmacy>> getPharmaciesOnDuty(@Query("date") String date);

        @GET("news")
        Call<NewsListResponse> getNewsList(@Query("page") int page);

        @GET("news/{id}")
        Call<News> getNews(@Path("id") int id);

        @GET("stops")
        Call<ArrayList<BusStop>> getBusStops(@Query("tag") String tag);
    }

    public interface ResponseHandler {
        void onEvent(ApiResponse response);
    }

    /**
     * For HTTP errors, code and status_code are both the HTTP status; when no answer arrives, code
     * is NO_CONNECTION and status_code is 504.
     */
    public static class ApiError {
        public int code;
        public int status_code;
        public String message;

        ApiError(int code, int statusCode, String message) {
            this.code = code;
            this.status_code = statusCode;
            this.message = message;
        }

        @Override
        public String toString() {
            // A 404 with the message Not Found prints as "404 (404): Not Found"; a failure prints
            // "504 (-940): " followed by the exception text.
            return status_code + " (" + code + "): " + message;
        }
    }

    /**
     * success stays false unless a 2xx answer arrived. In that case data holds the parsed body and
     * error is null; otherwise error is set and data is null.
     */
    public static class ApiResponse {
        public boolean success;
        public Endpoint endpoint;
        public ApiError error;
        private Object data;

        ApiResponse(Endpoint endpoint) {
            this.endpoint = endpoint;
        }

        public Object getData() {
            return data;
        }
    }

    /**
     * Hands the answer of a call to the handler, tagged with the endpoint.
     */
    public static class ApiCallback<T> implements Callback<T> {
        private final Endpoint endpoint;
        private final ResponseHandler handler;

        public ApiCallback(Endpoint endpoint, ResponseHandler handler) {
            this.endpoint = endpoint;
            this.handler = handler;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            ApiResponse result = new ApiResponse(endpoint);
            result.success = response.isSuccessful();
            if (result.success) {
                // Writes the private data field directly, which Java allows because ApiResponse is
                // nested in the same top-level class.
                result.data = response.body();
            } else {
                // Both code fields get the HTTP status, so handlers can test either one.
                result.error = new ApiError(response.code(), response.code(), response.message());
            }
            handler.onEvent(result);
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            ApiResponse result = new ApiResponse(endpoint);
            // success is left at its default of false, and a throwable with no message yields a
            // null message.
            result.error = new ApiError(NO_CONNECTION, HttpURLConnection.HTTP_GATEWAY_TIMEOUT, t.getMessage());
            handler.onEvent(result);
        }
    }

    /**
     * Unknown properties are skipped, so extra fields sent by the servers do not break parsing of
     * the model classes.
     */
    private static final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private static ApiService apiService;
    private static SmtService smtService;

    public static ObjectMapper getMapper() {
        return mapper;
    }

    /**
     * Built once and then reused; synchronized so that concurrent first calls cannot build two
     * instances.
     */
    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            apiService = build(R.string.api_base_url).create(ApiService.class);
        }
        return apiService;
    }

    public static synchronized SmtService getSmtService() {
        if (smtService == null) {
            smtService = build(R.string.smt_base_url).create(SmtService.class);
        }
        return smtService;
    }

    private static Retrofit build(int baseUrl) {
        // Needs App.getInstance(), so it must not run before the application's onCreate. The
        // executor posts each callback to the main looper.
        return new Retrofit.Builder()
                .baseUrl(App.getInstance().getString(baseUrl))
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
    }
}
