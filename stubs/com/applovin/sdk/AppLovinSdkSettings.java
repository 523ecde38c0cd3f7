// Stands in for AppLovin MAX: the SDK settings (AppLovinSdkSettings); each but the creative debugger's keeps
// what it was told.
package com.applovin.sdk;

import java.util.ArrayList;
import java.util.List;

public final class AppLovinSdkSettings {
    private boolean muted;
    private String userIdentifier;
    private List<String> testDeviceAdvertisingIds = new ArrayList<>();

    public boolean isMuted() { return muted; }

    public void setMuted(boolean muted) { this.muted = muted; }

    /** The stand-in has no creative debugger to turn off. */
    public void setCreativeDebuggerEnabled(boolean enabled) {}

    public String getUserIdentifier() { return userIdentifier; }

    public void setUserIdentifier(String userIdentifier) { this.userIdentifier = userIdentifier; }

    public List<String> getTestDeviceAdvertisingIds() { return testDeviceAdvertisingIds; }

    public void setTestDeviceAdvertisingIds(List<String> ids) { testDeviceAdvertisingIds = new ArrayList<>(ids); }
}
