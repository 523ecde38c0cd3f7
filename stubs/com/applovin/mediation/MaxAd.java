// Stands in for AppLovin MAX's MaxAd: a loaded ad, the network that served it and its revenue.
package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;

public interface MaxAd {
    String getNetworkName();

    /** Revenue of the impression in US dollars. */
    double getRevenue();

    /** "exact", "publisher_defined", "estimated" or "undefined". */
    String getRevenuePrecision();

    /** The assets of a native ad; null for other formats. */
    MaxNativeAd getNativeAd();
}
