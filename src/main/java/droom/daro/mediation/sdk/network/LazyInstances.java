package droom.daro.mediation.sdk.network;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyInstances {
    /**
     * Runs MappingParser.INSTANCE once, on first access, using Kotlin's default synchronized lazy
     * mode.
     */
    public static final Lazy instance = LazyKt.lazy(MappingParser.INSTANCE);
}
