package droom.daro.mediation.sdk.cache;

import android.content.Context;

import droom.daro.core.data.database.AdUnitInfoDatabase;
import droom.daro.core.data.network.model.MediationWeightsDto;
import droom.daro.core.routing.RoutingPolicy;
import droom.daro.mediation.sdk.store.MediationStore;

import java.util.Map;

import kotlin.collections.MapsKt;

/**
 * Each field is volatile on its own. A reader may see new weights together with an old threshold
 * or DTO, because the setters are separate writes.
 */
public final class MediationCache implements CacheContract {
    public static final Companion Companion = new Companion();
    public static volatile MediationCache instance;
    public final AdUnitInfoDatabase database;
    public final MediationStore store;
    /**
     * Starts as an empty map, so lookups before any weights are set find nothing rather than null.
     */
    public volatile Map weights = MapsKt.emptyMap();
    /**
     * Default threshold of 0.2 until setThreshold is called.
     */
    public volatile float threshold = 0.2f;
    /**
     * In the shown code this only moves from false to true.
     */
    public volatile boolean initialized;
    public volatile MediationWeightsDto weightsDto;
    public volatile RoutingPolicy routingPolicy;

    public static final AdUnitInfoDatabase getDatabase$prod_release(MediationCache cache) {
        return cache.database;
    }

    public static final MediationStore getStore$prod_release(MediationCache cache) {
        return cache.store;
    }

    public static final MediationWeightsDto getWeightsDto$prod_release(MediationCache cache) {
        return cache.weightsDto;
    }

    public static final Map getWeights$prod_release(MediationCache cache) {
        return cache.weights;
    }

    /**
     * Both the database and the store are created eagerly, so construction needs a usable Context.
     */
    public MediationCache(Context context) {
        this.database = AdUnitInfoDatabase.Companion.getInstance(context);
        this.store = new MediationStore(context);
    }

    public static final void setRoutingPolicy$prod_release(MediationCache cache, RoutingPolicy routingPolicy) {
        cache.routingPolicy = routingPolicy;
    }

    public static final void setWeightsDto$prod_release(MediationCache cache, MediationWeightsDto weightsDto) {
        cache.weightsDto = weightsDto;
    }

    /**
     * The map reference is stored as given and replaces the previous one wholesale.
     */
    public static final void setWeights$prod_release(MediationCache cache, Map map) {
        cache.weights = map;
    }

    public static final void setThreshold$prod_release(MediationCache cache, float f) {
        cache.threshold = f;
    }

    public static final void markInitialized(MediationCache cache) {
        cache.initialized = true;
    }

    public final Map<String, CachedAdUnitInfo> getWeights() {
        return this.weights;
    }

    public final void setWeights(Map<String, CachedAdUnitInfo> map) {
        this.weights = map;
    }

    public final void setThreshold(float f) {
        this.threshold = f;
    }

    public final MediationWeightsDto getMediationWeights() {
        return this.weightsDto;
    }

    public final void setMediationWeights(MediationWeightsDto weightsDto) {
        this.weightsDto = weightsDto;
    }

    public final void markInitialized() {
        this.initialized = true;
    }
}
