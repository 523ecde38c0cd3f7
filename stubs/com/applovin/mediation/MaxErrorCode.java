// Stands in for AppLovin MAX's MaxErrorCode: the codes of a MaxError.
package com.applovin.mediation;

public interface MaxErrorCode {
    int NO_FILL = 204;
    int NETWORK_ERROR = -1000;
    int NETWORK_TIMEOUT = -1001;
    int NO_NETWORK = -1009;
    int INVALID_AD_UNIT_ID = -5603;
}
