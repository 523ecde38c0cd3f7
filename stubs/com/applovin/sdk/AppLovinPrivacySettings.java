// Stands in for AppLovin MAX: the privacy settings (AppLovinPrivacySettings): keeps the consent it was told.
package com.applovin.sdk;

public final class AppLovinPrivacySettings {
    private static Boolean hasUserConsent;
    private static Boolean doNotSell;

    public static void setHasUserConsent(boolean consent) { hasUserConsent = consent; }

    /** What setHasUserConsent was told last, or null before any call. */
    public static Boolean hasUserConsent() { return hasUserConsent; }

    public static void setDoNotSell(boolean value) { doNotSell = value; }

    /** What setDoNotSell was told last, or null before any call. */
    public static Boolean isDoNotSell() { return doNotSell; }
}
