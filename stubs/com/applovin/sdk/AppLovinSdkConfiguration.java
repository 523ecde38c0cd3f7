// Stands in for AppLovin MAX: the SDK: the configuration handed to the start-up listener.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
