package droom.daro.mediation.sdk.network;

import droom.daro.mediation.sdk.model.AdUnitInfo;

import kotlin.coroutines.Continuation;

public interface ConfigSource {
    /**
     * Suspending fetch in the Kotlin calling form. It returns either the result or the coroutine
     * suspension marker.
     */
    Object fetchRemote(String str, Continuation continuation);

    float getThreshold();

    AdUnitInfo findCached(String placementId);
}
