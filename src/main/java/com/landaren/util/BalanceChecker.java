package com.landaren.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import ar.com.calnolio.apptransporte.App;
import ar.com.calnolio.apptransporte.Constants;

import b.ab;
import b.ad;
import b.u;
import b.v;
import b.y;

import com.c.a.q;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.regex.Pattern;

public class BalanceChecker implements u {
    private final String CAPTCHA_TAG = "BalanceChecker.captcha";
    private final String balanceResultUrl = "http://tucuman.miredbus.com.ar/resultadoSaldo.htm?external=";
    private final String balanceResultUrlBackup = "http://tucuman.miredbus.com.ar/resultadoSaldo.htm?external=";
    private final String baseUrl = "http://tucuman.miredbus.com.ar";
    private final String balanceFormUrl = "http://tucuman.miredbus.com.ar/consultaSaldo.htm";
    private final String captchaUrl = "http://tucuman.miredbus.com.ar/captcha.png";
    private static final String TAG = BalanceChecker.class.getName();
    private final y httpClient;
    private String userAgent;
    private boolean loading = false;

    private com.c.a.u picasso;

    private WeakReference<BalanceCheckListener> listenerRef;

    public static enum BalanceResult {
        UNKNOWN_ERROR,
        INVALID_CAPTCHA,
        INVALID_CARD_NUMBER,
        DISABLED_CARD_NUMBER,
        OK;

        static final String[] cardNumberErrorPatterns = {"[\\s\\S]*nroExternoTarjeta\\.errors[\\s\\S]*",
                "[\\s\\S]*mero de tarjeta no es v[\\s\\S]*"};

        static final String[] captchaErrorPatterns = {"[\\s\\S]*verificacionCaptcha\\.errors[\\s\\S]*",
                "[\\s\\S]*Complete el texto de verificaci[\\s\\S]*"};

        static final String[] disabledCardPatterns = {"[\\s\\S]*dtoConsultaSaldo\\.errors[\\s\\S]*",
                "[\\s\\S]*Concurra a Redbus y solicite el recambio[\\s\\S]*"};

        // Classifies the result page by the error markers it contains
        public static BalanceResult fromResponse(String result) {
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

    private b.f responseCallback = new b.f() {
        @Override
        public void a(b.e call, IOException e) {
            e.printStackTrace(System.err);
            loading = false;
            if (listenerRef.get() != null) {
                listenerRef.get().onBalanceError(BalanceResult.UNKNOWN_ERROR);
            }
        }

        @Override
        public void a(b.e call, ad response) throws IOException {
            loading = false;
            if (response.d()) {
                String body = response.h().f();
                BalanceResult balanceResult = BalanceResult.fromResponse(body);
                if (balanceResult == BalanceResult.OK) {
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
                if (listenerRef.get() != null) {
                    listenerRef.get().onBalanceError(BalanceResult.UNKNOWN_ERROR);
                }
            }
        }
    };

    public com.c.a.y loadCaptcha(Context context, boolean cache) {
        com.c.a.y rc = picasso.a("http://tucuman.miredbus.com.ar/captcha.png").a(CAPTCHA_TAG);
        if (cache) {
            rc.a(q.NO_CACHE, q.NO_STORE);
        }
        return rc;
    }

    public void clearCaptchaCache(Context context) {
        picasso.b(CAPTCHA_TAG);
    }

    public void requestBalance(String cardNumber, String captchaAnswer,
                               BalanceCheckListener listener) {
        loading = true;
        listenerRef = new WeakReference<BalanceCheckListener>(listener);

        b.q.a_2 formBuilder = new b.q.a_2().a("nroExternoTarjeta", cardNumber)
                .a("verificacionCaptcha", captchaAnswer)
                .a("opp", "Consultar");
        ab request = new ab.a_2()
                .a("http://tucuman.miredbus.com.ar/resultadoSaldo.htm?external=")
                .a(formBuilder.a()).a();
        httpClient.a(request).a(responseCallback);
    }

    public interface BalanceCheckListener {
        public void onBalanceLoaded(Balance balance);

        public void onBalanceError(BalanceResult result);
    }

    public BalanceChecker(Context context) {
        initUserAgent(context);
        CookieManager manager = new CookieManager();
        manager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        v cookieJar = new v(manager);

        y.a_2 clientBuilder = new y.a_2();
        clientBuilder.a(cookieJar);
        clientBuilder.a(new b.b.a_2().a(Constants.CIPHER_SUITES));
        clientBuilder.b(this);
        httpClient = clientBuilder.a();

        com.c.a.u.a_2 builder = new com.c.a.u.a_2(App.getInstance());
        builder.a(new com.b.a.a_2(httpClient));
        picasso = builder.a();
    }

    private void initUserAgent(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(TAG, 0);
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
    public ad a(u.a_2 chain) throws IOException {
        ab request = chain.a();
        ab.a_2 newRequest = request.e();

        newRequest.b("User-Agent").b("User-Agent", userAgent);

        newRequest.b("Accept-Language").b("Accept-Language", "en-US,en;q=0.8,es;q=0.6");

        if (request.a().toString().equals(captchaUrl)) {
            newRequest.b("Accept").b("Accept", "image/webp,*/*;q=0.8");
            newRequest.b("Referer").b("Referer", balanceResultUrl);
        } else {
            newRequest.b("Accept").b("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9," +
                    "image/webp,*/*;q=0.8");
            newRequest.b("Origin").b("Origin", baseUrl);
            newRequest.b("Referer").b("Referer", balanceFormUrl);
        }

        return chain.a(newRequest.a());
    }

    public boolean isLoading() {
        return loading;
    }

    public static class Balance implements Parcelable {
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
            parcel.writeString(cardNumber);
            parcel.writeString(cardType);
            parcel.writeString(status);
            parcel.writeString(balance);
            parcel.writeString(lastTransaction);
        }
    }
}
