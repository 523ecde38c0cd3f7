// Stands in for AppLovin MAX's MaxAdView (banner and MREC): loads through StandInAds; being attached
// to a window while loaded is an impression, and a click on the view is a click on the ad.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;
import com.applovin.impl.StandInAds;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;

    public MaxAdView(String adUnitId, MaxAdFormat adFormat, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        setOnClickListener(view -> {
            if (ad != null && listener != null) listener.onAdClicked(ad);
        });
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        StandInAds.load(adUnitId, null, loaded -> {
            ad = loaded;
            if (listener != null) listener.onAdLoaded(loaded);
            if (isAttachedToWindow()) StandInAds.display(ad, listener, revenueListener);
        }, error -> {
            if (listener != null) listener.onAdLoadFailed(adUnitId, error);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ad != null) StandInAds.display(ad, listener, revenueListener);
    }

    // The stand-in loads once per loadAd and never refreshes on its own: there is nothing to start or stop.
    public void startAutoRefresh() {}

    public void stopAutoRefresh() {}

    public void destroy() {
        listener = null;
        revenueListener = null;
    }
}
