// Stands in for AppLovin MAX's MaxError: why a load or show failed.
package com.applovin.mediation;

public interface MaxError {
    /** One of MaxErrorCode. */
    int getCode();

    String getMessage();

    long getRequestLatencyMillis();
}
