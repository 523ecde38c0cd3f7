// Stands in for Google Mobile Ads: MobileAds and the request configuration it keeps.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * Ignores every Context it is given, while the Google Mobile Ads SDK uses the context to set
 * itself up. Initialize reports just one adapter, always READY, whatever adapters the app has,
 * while the SDK reports a status for each adapter it finds.
 */
object MobileAds {
    private var requestConfiguration = RequestConfiguration.Builder().build()
    private var initializationStatus: InitializationStatus? = null

    /** What setAppMuted was last told. */
    var muted = false
        private set

    /** Completes on the main looper with one adapter status, keyed by this class's name. */
    fun initialize(context: Context, listener: OnInitializationCompleteListener) = StandIn.post {
        val status = InitializationStatus(mapOf(MobileAds::class.java.name to AdapterStatus(AdapterStatus.State.READY)))
        initializationStatus = status
        listener.onInitializationComplete(status)
    }

    fun getInitializationStatus() = initializationStatus

    fun getRequestConfiguration() = requestConfiguration

    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }

    fun setAppMuted(muted: Boolean) {
        this.muted = muted
    }

    /** The stand-in has nothing to inspect: the inspector closes at once, without error. */
    fun openAdInspector(context: Context, listener: OnAdInspectorClosedListener) = StandIn.post {
        listener.onAdInspectorClosed(null)
    }
}

fun interface OnAdInspectorClosedListener {
    fun onAdInspectorClosed(error: AdError?)
}

enum class AgeRestrictedTreatment { UNSPECIFIED, CHILD }

class RequestConfiguration private constructor(
    val testDeviceIds: List<String>,
    val ageRestrictedTreatment: AgeRestrictedTreatment,
    val publisherPrivacyPersonalizationState: PublisherPrivacyPersonalizationState,
) {
    enum class PublisherPrivacyPersonalizationState { DEFAULT, ENABLED, DISABLED }

    fun toBuilder() = Builder().setTestDeviceIds(testDeviceIds).setAgeRestrictedTreatment(ageRestrictedTreatment)
        .setPublisherPrivacyPersonalizationState(publisherPrivacyPersonalizationState)

    class Builder {
        private var testDeviceIds = emptyList<String>()
        private var treatment = AgeRestrictedTreatment.UNSPECIFIED
        private var state = PublisherPrivacyPersonalizationState.DEFAULT

        fun setTestDeviceIds(ids: List<String>) = apply { testDeviceIds = ids }
        fun setAgeRestrictedTreatment(value: AgeRestrictedTreatment) = apply { treatment = value }
        fun setPublisherPrivacyPersonalizationState(value: PublisherPrivacyPersonalizationState) = apply { state = value }
        fun build() = RequestConfiguration(testDeviceIds, treatment, state)
    }
}
