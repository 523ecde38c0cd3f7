// Stands in for AppLovin MAX's MaxNativeAdLoader: loads through StandInAds a native ad whose assets
// name the ad unit; a rendered view is an impression (MAX tells of it by the paid event only), and a
// click on a registered view is a click on the ad.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import com.applovin.impl.StandInAds;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import java.util.List;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        MaxNativeAd assets = new MaxNativeAd("Ad " + adUnitId, "A native ad of unit " + adUnitId, "Open",
                new MaxNativeAd.MaxNativeAdImage(new ColorDrawable(Color.BLUE)), new View(context));
        StandInAds.load(adUnitId, assets, ad -> {
            if (listener != null) listener.onNativeAdLoaded(null, ad);
        }, error -> {
            if (listener != null) listener.onNativeAdLoadFailed(adUnitId, error);
        });
    }

    public void registerClickableViews(List<View> views, ViewGroup container, MaxAd ad) {
        for (View view : views) {
            view.setOnClickListener(v -> {
                if (listener != null) listener.onNativeAdClicked(ad);
            });
        }
    }

    public void handleNativeAdViewRendered(View view, MaxAd ad) {
        StandInAds.display(ad, null, revenueListener);
    }

    /** The stand-in keeps nothing per ad: there is nothing to free. */
    public void destroy(MaxAd ad) {}

    public void destroy() {
        listener = null;
        revenueListener = null;
    }
}
