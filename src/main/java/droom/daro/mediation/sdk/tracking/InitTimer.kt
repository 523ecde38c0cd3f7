package droom.daro.mediation.sdk.tracking

/**
 * How long start-up took to initialize the mediations, in milliseconds; 0 before it has.
 */
internal object InitTimer {
    @Volatile
    var elapsed: Long = 0
}
