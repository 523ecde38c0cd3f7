// Stands in for AppLovin MAX's ad serving, shared by the MAX ad classes: a well-formed ad unit id
// (16 hex digits) fills and any other fails with a MaxError; results come on the main looper. An
// impression is the ad's onAdDisplayed followed by its paid event.
package com.applovin.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxErrorCode;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import java.util.function.Consumer;

public final class StandInAds {
    /** Revenue of one impression in US dollars (an eCPM of 1.50 unless a test sets another). */
    public static double revenue = 0.0015;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAds() {}

    public static void load(String adUnitId, MaxNativeAd nativeAd, Consumer<MaxAd> loaded, Consumer<MaxError> failed) {
        long start = SystemClock.elapsedRealtime();
        MAIN.post(() -> {
            if (adUnitId != null && adUnitId.matches("[0-9a-fA-F]{16}")) {
                loaded.accept(new Ad(nativeAd));
            } else {
                failed.accept(new Error(MaxErrorCode.INVALID_AD_UNIT_ID, "Invalid ad unit id: " + adUnitId,
                        SystemClock.elapsedRealtime() - start));
            }
        });
    }

    public static void display(MaxAd ad, MaxAdListener listener, MaxAdRevenueListener revenueListener) {
        if (listener != null) listener.onAdDisplayed(ad);
        if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
    }

    private static final class Ad implements MaxAd {
        private final MaxNativeAd nativeAd;

        Ad(MaxNativeAd nativeAd) { this.nativeAd = nativeAd; }

        public String getNetworkName() { return "AppLovin"; }

        public double getRevenue() { return revenue; }

        public String getRevenuePrecision() { return "exact"; }

        public MaxNativeAd getNativeAd() { return nativeAd; }
    }

    private static final class Error implements MaxError {
        private final int code;
        private final String message;
        private final long latency;

        Error(int code, String message, long latency) {
            this.code = code;
            this.message = message;
            this.latency = latency;
        }

        public int getCode() { return code; }

        public String getMessage() { return message; }

        public long getRequestLatencyMillis() { return latency; }
    }
}
