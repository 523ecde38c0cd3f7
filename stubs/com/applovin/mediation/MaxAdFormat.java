// Stands in for AppLovin MAX's MaxAdFormat: the view formats a MaxAdView loads.
package com.applovin.mediation;

public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat();
    public static final MaxAdFormat MREC = new MaxAdFormat();

    private MaxAdFormat() {}
}
