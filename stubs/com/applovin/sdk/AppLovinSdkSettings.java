// Stands in for AppLovin MAX: the SDK settings (AppLovinSdkSettings); each keeps what it was told.
package com.applovin.sdk;

import java.util.ArrayList;
import java.util.List;

public final class AppLovinSdkSettings {
    private boolean muted;
    private boolean creativeDebuggerEnabled = true;
    private String userIdentifier;
    private List<String> testDeviceAdvertisingIds = new ArrayList<>();

    public boolean isMuted() { return muted; }

    public void setMuted(boolean muted) { this.muted = muted; }

    public boolean isCreativeDebuggerEnabled() { return creativeDebuggerEnabled; }

    public void setCreativeDebuggerEnabled(boolean enabled) { creativeDebuggerEnabled = enabled; }

    public String getUserIdentifier() { return userIdentifier; }

    public void setUserIdentifier(String userIdentifier) { this.userIdentifier = userIdentifier; }

    public List<String> getTestDeviceAdvertisingIds() { return testDeviceAdvertisingIds; }

    public void setTestDeviceAdvertisingIds(List<String> ids) { testDeviceAdvertisingIds = new ArrayList<>(ids); }
}
