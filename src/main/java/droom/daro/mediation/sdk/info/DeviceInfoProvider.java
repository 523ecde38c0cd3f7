package droom.daro.mediation.sdk.info;

/**
 * Every value, even device id, locale and carrier code, comes back as an int; no units or ranges
 * are fixed here.
 */
public interface DeviceInfoProvider {

    int getPriority();

    int getTimeout();

    int getRetryCount();

    int getScreenWidth();

    int getScreenHeight();

    int getBatteryLevel();

    int getAppVersion();

    int getCarrierCode();

    int getOrientation();

    int getFontScale();

    int getTimezoneOffset();

    int getConnectionType();

    int getPixelDensity();

    int getUptime();

    int getDeviceId();

    int getMemoryUsage();

    int getStorageFree();

    int getIconCount();

    int getWifiStrength();

    int getHeadroom();

    int getVolumeLevel();

    int getLocaleCode();

    int getGraphicsLevel();

    int getBootCount();
}
