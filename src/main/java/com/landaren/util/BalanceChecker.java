/*
 * Checks a transit card's balance by posting the card number and a user-typed captcha answer to a
 * web form, then classifying and scraping the returned HTML page. The captcha image (loaded
 * through Picasso) and the form post share one OkHttp client, so they share its cookie jar and its
 * header-rewriting interceptor. requestBalance stores the listener weakly and queues the call. The
 * shared callback clears the loading flag, maps the page to a BalanceResult, and on OK builds a
 * Parcelable Balance for the listener. setListener lets a new listener receive the result of a
 * call already in flight.
 */
package com.landaren.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import ar.com.calnolio.apptransporte.App;
import ar.com.calnolio.apptransporte.Constants;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.squareup.picasso.MemoryPolicy;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Arrays;
import java.util.regex.Pattern;

public class BalanceChecker implements Interceptor {
    private final String CAPTCHA_TAG = "BalanceChecker.captcha";
    private final String balanceResultUrl = "http://tucuman.miredbus.com.ar/resultadoSaldo.htm?external=";
    private final String balanceResultUrlBackup = "http://tucuman.miredbus.com.ar/resultadoSaldo.htm?external=";
    private final String baseUrl = "http://tucuman.miredbus.com.ar";
    private final String balanceFormUrl = "http://tucuman.miredbus.com.ar/consultaSaldo.htm";
    private final String captchaUrl = "http://tucuman.miredbus.com.ar/captcha.png";
    private static final String TAG = BalanceChecker.class.getName();
    private final OkHttpClient httpClient;
    private String userAgent;
    private boolean loading = false;

    private com.squareup.picasso.Picasso picasso;

    private WeakReference<BalanceCheckListener> listenerRef;

    public static enum BalanceResult {
        UNKNOWN_ERROR,
        INVALID_CAPTCHA,
        INVALID_CARD_NUMBER,
        DISABLED_CARD_NUMBER,
        OK;

        /**
         * Each pattern is wrapped in [\s\S]* because String.matches must match the whole page, so
         * these work as "contains" tests that also span line breaks.
         */
        static final String[] cardNumberErrorPatterns = {"[\\s\\S]*nroExternoTarjeta\\.errors[\\s\\S]*",
                "[\\s\\S]*mero de tarjeta no es v[\\s\\S]*"};

        static final String[] captchaErrorPatterns = {"[\\s\\S]*verificacionCaptcha\\.errors[\\s\\S]*",
                "[\\s\\S]*Complete el texto de verificaci[\\s\\S]*"};

        static final String[] disabledCardPatterns = {"[\\s\\S]*dtoConsultaSaldo\\.errors[\\s\\S]*",
                "[\\s\\S]*Concurra a Redbus y solicite el recambio[\\s\\S]*"};

        // Classifies the result page by the error markers it contains
        public static BalanceResult fromResponse(String result) {
            // Checks run in a fixed order: card number, then captcha, then disabled card, so a
            // page carrying both a card-number and a captcha marker yields INVALID_CARD_NUMBER. A
            // null or empty page is UNKNOWN_ERROR, and any non-empty page with no marker counts as
            // OK.
            if (!TextUtils.isEmpty(result)) {
                for (String cardNumberErrorPattern : cardNumberErrorPatterns) {
                    if (result.matches(cardNumberErrorPattern)) {
                        return INVALID_CARD_NUMBER;
                    }
                }

                for (String captchaErrorPattern : captchaErrorPatterns) {
                    if (result.matches(captchaErrorPattern)) {
                        return INVALID_CAPTCHA;
                    }
                }

                for (String disabledCardPattern : BalanceResult.disabledCardPatterns) {
                    if (result.matches(disabledCardPattern)) {
                        return DISABLED_CARD_NUMBER;
                    }
                }

                return OK;
            } else {
                return UNKNOWN_ERROR;
            }
        }
    }

    /**
     * OkHttp runs these callbacks on its own background thread, so listeners are called off the
     * main thread. listenerRef is always set before a call is queued, and a collected listener
     * simply gets no result.
     */
    private okhttp3.Callback responseCallback = new okhttp3.Callback() {
        @Override
        public void onFailure(okhttp3.Call call, IOException e) {
            e.printStackTrace(System.err);
            loading = false;
            if (listenerRef.get() != null) {
                listenerRef.get().onBalanceError(BalanceResult.UNKNOWN_ERROR);
            }
        }

        @Override
        public void onResponse(okhttp3.Call call, Response response) throws IOException {
            // The flag is cleared before any listener call, so a listener that checks isLoading
            // already sees the query as finished.
            loading = false;
            if (response.isSuccessful()) {
                // Reading the body with string() consumes and closes it, which is why only the
                // failure branch closes the response itself.
                String body = response.body().string();
                BalanceResult balanceResult = BalanceResult.fromResponse(body);
                if (balanceResult == BalanceResult.OK) {
                    // The body is scanned twice: once to classify it and once to extract the
                    // fields.
                    Balance balance = Balance.parse(body);
                    if (listenerRef.get() != null) {
                        listenerRef.get().onBalanceLoaded(balance);
                    }
                } else {
                    if (listenerRef.get() != null) {
                        listenerRef.get().onBalanceError(balanceResult);
                    }
                }
            } else {
                Log.e(TAG, "Unexpected code " + response);
                response.close();
                if (listenerRef.get() != null) {
                    listenerRef.get().onBalanceError(BalanceResult.UNKNOWN_ERROR);
                }
            }
        }
    };

    // A refresh skips the memory cache, so the site serves a new captcha.
    public com.squareup.picasso.RequestCreator loadCaptcha(Context context, boolean refresh) {
        // The tag ties every captcha load to CAPTCHA_TAG so clearCaptchaCache can cancel them all
        // at once.
        com.squareup.picasso.RequestCreator rc = picasso.load(captchaUrl).tag(CAPTCHA_TAG);
        if (refresh) {
            rc.memoryPolicy(MemoryPolicy.NO_CACHE);
        }
        return rc;
    }

    public void clearCaptchaCache(Context context) {
        // Cancelling pending loads and invalidating the cached image together ensures the next
        // loadCaptcha fetches a fresh image instead of showing the old one.
        picasso.cancelTag(CAPTCHA_TAG);
        picasso.invalidate(captchaUrl);
    }

    public void requestBalance(String cardNumber, String captchaAnswer,
                               BalanceCheckListener listener) {
        // Each call replaces the listener, so only the latest caller receives the result of
        // whichever call finishes.
        loading = true;
        listenerRef = new WeakReference<BalanceCheckListener>(listener);

        // The field names must match the site's form; they are the same names the error markers in
        // BalanceResult look for.
        okhttp3.FormBody.Builder formBuilder = new okhttp3.FormBody.Builder().add("nroExternoTarjeta", cardNumber)
                .add("verificacionCaptcha", captchaAnswer)
                .add("opp", "Consultar");
        Request request = new Request.Builder()
                .url(balanceResultUrl)
                .post(formBuilder.build()).build();
        httpClient.newCall(request).enqueue(responseCallback);
    }

    // Hands the result of the query still running to another listener, e.g. a recreated screen.
    public void setListener(BalanceCheckListener listener) {
        // Only a weak reference is kept, so the caller must hold its own strong reference for as
        // long as it wants callbacks.
        listenerRef = new WeakReference<BalanceCheckListener>(listener);
    }

    public interface BalanceCheckListener {
        public void onBalanceLoaded(Balance balance);

        public void onBalanceError(BalanceResult result);
    }

    public BalanceChecker(Context context) {
        initUserAgent(context);
        CookieManager manager = new CookieManager();
        manager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        JavaNetCookieJar cookieJar = new JavaNetCookieJar(manager);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.cookieJar(cookieJar);
        // Cleartext is allowed alongside modern TLS because every URL here uses plain http.
        clientBuilder.connectionSpecs(Arrays.asList(new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).cipherSuites(Constants.CIPHER_SUITES).build(), ConnectionSpec.CLEARTEXT));
        // As a network interceptor, this class rewrites headers on every request sent, including
        // Picasso's captcha downloads, because Picasso is given this same client.
        clientBuilder.addNetworkInterceptor(this);
        httpClient = clientBuilder.build();

        com.squareup.picasso.Picasso.Builder builder = new com.squareup.picasso.Picasso.Builder(App.getInstance());
        // Routing Picasso through httpClient makes the captcha download carry the same cookies as
        // the later form post.
        builder.downloader(new com.jakewharton.picasso.OkHttp3Downloader(httpClient));
        picasso = builder.build();
    }

    private void initUserAgent(Context context) {
        // The user agent is chosen once and saved, so later runs keep sending the same one instead
        // of drawing a new random value.
        SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        if (prefs.contains("UserAgent")) {
            userAgent = prefs.getString("UserAgent", "");
        } else {
            userAgent = UserAgents.random();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("UserAgent", userAgent);
            editor.apply();
        }
    }

    // Replaces the request headers with browser-like ones for the balance site
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder newRequest = request.newBuilder();

        // Each header is removed before it is added so the request carries exactly one value, not
        // a duplicate next to OkHttp's default.
        newRequest.removeHeader("User-Agent").addHeader("User-Agent", userAgent);

        newRequest.removeHeader("Accept-Language").addHeader("Accept-Language", "en-US,en;q=0.8,es;q=0.6");

        // The URL is compared as an exact string, so only the captcha image gets image-style
        // headers; every other request is treated as the form post.
        if (request.url().toString().equals(captchaUrl)) {
            newRequest.removeHeader("Accept").addHeader("Accept", "image/webp,*/*;q=0.8");
            newRequest.removeHeader("Referer").addHeader("Referer", balanceResultUrl);
        } else {
            newRequest.removeHeader("Accept").addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9," +
                    "image/webp,*/*;q=0.8");
            newRequest.removeHeader("Origin").addHeader("Origin", baseUrl);
            newRequest.removeHeader("Referer").addHeader("Referer", balanceFormUrl);
        }

        return chain.proceed(newRequest.build());
    }

    public boolean isLoading() {
        return loading;
    }

    public static class Balance implements Parcelable {
        /**
         * Each field defaults to "-" and keeps it when parse cannot find its value, so callers
         * never see null from a parsed page.
         */
        public String cardNumber = "-";
        public String cardType = "-";
        public String status = "-";
        public String balance = "-";
        public String lastTransaction = "-";

        private Balance(Parcel parcel) {
            cardNumber = parcel.readString();
            cardType = parcel.readString();
            status = parcel.readString();
            balance = parcel.readString();
            lastTransaction = parcel.readString();
        }

        public Balance() {
        }

        /**
         * The typed fromParcel and newBalanceArray helpers do the work behind the raw Creator
         * methods Android calls.
         */
        public static final Parcelable.Creator<Balance> CREATOR = new Creator() {
            @Override
            public Object createFromParcel(Parcel parcel) {
                return fromParcel(parcel);
            }

            @Override
            public Object[] newArray(int i) {
                return newBalanceArray(i);
            }

            public Balance fromParcel(Parcel parcel) {
                return new Balance(parcel);
            }

            public Balance[] newBalanceArray(int i) {
                return new Balance[i];
            }
        };

        /**
         * Each pattern finds a label and then the first following cell; if nothing matches, the
         * field stays "-". For example, "Saldo tarjeta</td><td>$ 12.50</td>" yields a balance of
         * "12.50" with the dollar sign and spaces dropped.
         */
        public static Balance parse(String response) {
            Balance balance = new Balance();
            if (!TextUtils.isEmpty(response)) {
                String val = TextUtilsPlus.findRegexGroup("mero de tarjeta[\\s\\S]+?<td>(\\d+)<\\/td>",
                        response, Pattern.MULTILINE);
                if (!TextUtils.isEmpty(val)) {
                    balance.cardNumber = val;
                }
                val = TextUtilsPlus.findRegexGroup("Tipo de tarjeta[\\s\\S]+?<td>(\\w+)<\\/td>",
                        response, Pattern.MULTILINE);
                if (!TextUtils.isEmpty(val)) {
                    balance.cardType = val;
                }
                val = TextUtilsPlus.findRegexGroup("Estado[\\s\\S]+?<td>(\\w+)<\\/td>",
                        response, Pattern.MULTILINE);
                if (!TextUtils.isEmpty(val)) {
                    balance.status = val;
                }
                val = TextUtilsPlus.findRegexGroup("Saldo tarjeta[\\s\\S]+?<td>\\$\\s*([\\d\\.]*)<\\/td>",
                        response, Pattern.MULTILINE);
                if (!TextUtils.isEmpty(val)) {
                    balance.balance = val;
                }
                // The ".+?" gaps skip whatever accented characters sit in the label, and the cell
                // may hold letters, digits, slashes, colons and spaces, as in a date and time.
                val = TextUtilsPlus.findRegexGroup("Informaci.+?n luego de la transacci.+?n del d.+?a[\\s\\S]+?<td>([\\w\\/:\\s]+)<\\/td>",
                        response, Pattern.MULTILINE);
                if (!TextUtils.isEmpty(val)) {
                    balance.lastTransaction = val;
                }
            }
            return balance;
        }

        @Override
        public String toString() {
            return cardNumber + " | " + cardType + " | " + status + " | " + balance + " | "
                    + lastTransaction;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Fields are written in the same order the Parcel constructor reads them; changing one
            // order without the other would shift every value.
            parcel.writeString(cardNumber);
            parcel.writeString(cardType);
            parcel.writeString(status);
            parcel.writeString(balance);
            parcel.writeString(lastTransaction);
        }
    }
}
