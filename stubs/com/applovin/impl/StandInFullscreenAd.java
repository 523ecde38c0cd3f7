// Stands in for AppLovin MAX's full-screen ad base: loads through StandInAds; a show displays the ad
// and, as the stand-in puts nothing on screen, hides it again.
package com.applovin.impl;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

public class StandInFullscreenAd {
    protected final String adUnitId;
    protected MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;

    protected StandInFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        StandInAds.load(adUnitId, null, loaded -> {
            ad = loaded;
            if (listener != null) listener.onAdLoaded(loaded);
        }, error -> {
            if (listener != null) listener.onAdLoadFailed(adUnitId, error);
        });
    }

    protected void show() {
        StandInAds.MAIN.post(() -> {
            if (ad == null || listener == null) return;
            StandInAds.display(ad, listener, revenueListener);
            listener.onAdHidden(ad);
        });
    }

    public void destroy() {
        ad = null;
        listener = null;
        revenueListener = null;
    }
}
