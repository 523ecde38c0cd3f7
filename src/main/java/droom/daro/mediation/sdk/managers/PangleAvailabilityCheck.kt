package droom.daro.mediation.sdk.managers

/**
 * Whether the Pangle mediation adapter is on the class path.
 */
internal object PangleAvailabilityCheck {
    fun check(): Boolean = try {
        Class.forName("com.google.ads.mediation.pangle.PangleMediationAdapter")
        true
    } catch (_: ClassNotFoundException) {
        false
    }
}
