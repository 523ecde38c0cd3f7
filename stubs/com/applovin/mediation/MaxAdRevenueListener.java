// Stands in for AppLovin MAX's MaxAdRevenueListener: the paid event of an impression.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
