/*
 * Holds process-wide mediation state in volatile fields: the ad-unit map, fee rate, weights DTO,
 * routing policy and an initialized flag. It also holds a database handle and a store, both built
 * from a Context. The static $prod_release accessors and the instance getters and setters read and
 * write the same fields, so a write through either path is seen by the other. Nothing in the class
 * enforces the order of the setters or checks the values they receive.
 */
package droom.daro.mediation.sdk.cache;

import android.content.Context;

import droom.daro.core.data.database.AdUnitInfoDatabase;
import droom.daro.core.data.network.model.MediationWeightsDto;
import droom.daro.core.routing.RoutingPolicy;
import droom.daro.mediation.sdk.store.MediationStore;

import java.util.Map;

import kotlin.collections.MapsKt;

/**
 * Each field is volatile on its own. A reader may see new ad units together with an old fee rate
 * or weights DTO, because the setters are separate writes.
 */
public final class MediationCache implements CacheContract {
    public static final Companion Companion = new Companion();
    /**
     * The field is static volatile, so a cache assigned here on one thread is visible to readers
     * on other threads.
     */
    public static volatile MediationCache instance;
    public final AdUnitInfoDatabase database;
    public final MediationStore store;
    /**
     * Because this starts as an empty map, getAdUnits returns an empty map rather than null before
     * setAdUnits runs. The setters still accept and store null.
     */
    public volatile Map adUnits = MapsKt.emptyMap();
    /**
     * Default fee rate of 0.2 until setFeeRate is called.
     */
    public volatile float feeRate = 0.2f;
    /**
     * False until one of the two markInitialized methods sets it. No method in this class sets it
     * back to false.
     */
    public volatile boolean initialized;
    /**
     * Null until set, so getMediationWeights returns null before setMediationWeights or the static
     * setter runs.
     */
    public volatile MediationWeightsDto weightsDto;
    /**
     * Written only through the static setter, and this class has no getter that returns it.
     */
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

    public static final Map getAdUnits$prod_release(MediationCache cache) {
        return cache.adUnits;
    }

    /**
     * Both dependencies are built from the same Context. The database is obtained through
     * AdUnitInfoDatabase.Companion.getInstance, while a new MediationStore is created for each
     * cache.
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

    public static final void setAdUnits$prod_release(MediationCache cache, Map adUnits) {
        cache.adUnits = adUnits;
    }

    public static final void setFeeRate$prod_release(MediationCache cache, float feeRate) {
        cache.feeRate = feeRate;
    }

    /**
     * Static form of markInitialized(). Both forms set the same volatile flag on the cache passed
     * in.
     */
    public static final void markInitialized(MediationCache cache) {
        cache.initialized = true;
    }

    public final Map<String, CachedAdUnitInfo> getAdUnits() {
        return this.adUnits;
    }

    public final void setAdUnits(Map<String, CachedAdUnitInfo> adUnits) {
        this.adUnits = adUnits;
    }

    /**
     * Replaces the 0.2 default as it stands, with no range check, so a negative value or NaN is
     * stored as given.
     */
    public final void setFeeRate(float feeRate) {
        this.feeRate = feeRate;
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
