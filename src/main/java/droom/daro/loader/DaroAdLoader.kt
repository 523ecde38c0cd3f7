/*
 * Runs one ad load with optional retries and reports each step. load() marks the loader active and
 * calls startLoadAttempt, which routes mediation, reports an attempt and runs the subclass's
 * loadAdOnceInternal on the main-thread scope. The outcome comes back through this class's own
 * DaroAdLoadListener methods. A failure schedules another attempt after a growing delay until
 * retryThreshold, destroy() or canLoadAd stops it, and only then is the user's listener told. The
 * loading flag covers the whole sequence, so load() calls made during retries are ignored.
 */
package droom.daro.loader

import android.content.Context
import droom.daro.DaroCoreSDK
import droom.daro.core.adunit.DaroAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.model.DaroAd
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError
import droom.daro.core.model.DaroError
import droom.daro.core.model.DaroErrorCode
import droom.daro.core.model.DaroMediationType
import droom.daro.mediation.sdk.dto.EventReporter
import droom.daro.mediation.sdk.model.AdLoadFailure
import droom.daro.mediation.sdk.event.AdClickEvent
import droom.daro.mediation.sdk.event.AdImpressionEvent
import droom.daro.mediation.sdk.event.LoadAttemptEvent
import droom.daro.mediation.sdk.event.LoadFailureEvent
import droom.daro.mediation.sdk.event.LoadSuccessEvent
import droom.daro.mediation.sdk.log.DebugLogger
import droom.daro.mediation.sdk.revenue.AdRevenueTracker
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class DaroAdLoader<T : DaroAdUnit, Ad : DaroAd<*>, LISTENER : DaroAdLoadListener<in Ad>>(
    context: Context, adUnit: T,
    internal val sendEventLog: Boolean, private val logEnabled: Boolean = true,
    private val shouldPauseWhenBackground: Boolean = true
) : DaroAdLoadListener<Ad> {

    /**
     * Kept as the base DaroAdUnit type and used for logging and every event report.
     */
    private val adUnit: DaroAdUnit = adUnit
    private val loggerTag = "AdLoader"

    private var loading: Boolean = false
    /**
     * Starts true, so a failure reported before the first load(), such as the not-initialized one,
     * skips the retry branch and goes straight to the listener.
     */
    private var destroyed: Boolean = true

    /**
     * Counts the retries already scheduled in the current load: it is 0 on the first attempt,
     * which the attempt logs show as #0.
     */
    private var retryCount = 0

    abstract val retryThreshold: Int
    abstract val canLoadAd: Boolean

    /**
     * Runs each load attempt on the main thread.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Logs impressions and clicks, and when sendEventLog is set it reports each one with a fresh
     * random UUID, the current mediation and the current time.
     */
    val adEventListenerForEventLog = object : DaroAdListener {
        override fun onAdImpression(responseInfo: DaroAdInfo) {
            logMessage("Ad impression recorded")
            if (sendEventLog) {
                EventReporter.report(
                    AdImpressionEvent(
                        adUnit = adUnit,
                        uuid = UUID.randomUUID().toString(),
                        mediationType = routedMediation,
                        adInfo = responseInfo,
                        timestamp = System.currentTimeMillis()
                    )
                )
            }
        }

        override fun onAdClicked(responseInfo: DaroAdInfo) {
            logMessage("Ad click recorded")

            if (sendEventLog) {
                EventReporter.report(
                    AdClickEvent(
                        adUnit = adUnit,
                        uuid = UUID.randomUUID().toString(),
                        mediationType = routedMediation,
                        adInfo = responseInfo,
                        timestamp = System.currentTimeMillis()
                    )
                )
            }
        }
    }

    var adLoadListener: LISTENER? = null

    private var retryJob: Job? = null

    /**
     * Read at each report, so events carry whatever routeMediation last chose; the base version
     * returns null.
     */
    internal open val routedMediation: DaroMediationType?
        get() = getRoutedMediation()

    open fun getRoutedMediation(): DaroMediationType? = null

    internal open fun routeMediation() {}

    internal open val shouldRefreshWhenImpressionFailed: Boolean
        get() = false

    fun load() {
        // Goes through onAdLoadFail so reporting and the listener see it like any other failure.
        if (DaroCoreSDK.notInitialized) {
            val message = "Daro.init() must be called before load()"
            val code = DaroErrorCode.NOT_INITIALIZED
            onAdLoadFail(
                AdLoadFailure(
                    code.code,
                    message,
                    null,
                    0,
                    DaroError(
                        code = code.code,
                        reason = code,
                        message = message,
                        adNetworkName = null,
                        latency = 0
                    )
                )
            )
            return
        }
        // loading stays true across every retry until success or the final failure, so this also
        // blocks calls made while a retry is pending.
        if (loading) {
            logMessage("Load request ignored - already loading")
            return
        }

        // Resets the per-load state before the first attempt.
        loading = true
        destroyed = false
        retryCount = 0

        startLoadAttempt()
    }

    abstract suspend fun loadAdOnceInternal()

    fun setListener(adListener: LISTENER) {
        adLoadListener = adListener
    }

    // region DaroAdLoadListener implementation

    final override fun onAdLoadSuccess(ad: Ad, responseInfo: DaroAdInfo) {
        logMessage("Load successful (attempt #${retryCount})")
        if (sendEventLog) {
            EventReporter.report(LoadSuccessEvent.create(adUnit, routedMediation, responseInfo))
        }
        // Attaches a revenue tracker only when the ad has none, and does so before the listener
        // sees the ad.
        if (ad.ilrd == null) {
            ad.ilrd = AdRevenueTracker(
                adUnit = adUnit,
                mediationType = routedMediation
            )
        }
        adLoadListener?.onAdLoadSuccess(ad, responseInfo)

        // Cleared after the callback, so a load() called from inside onAdLoadSuccess is still
        // ignored.
        loading = false
    }

    final override fun onAdLoadFail(err: DaroAdLoadError) {
        logMessage("Load failed (attempt #${retryCount})")
        if (sendEventLog) {
            EventReporter.report(
                LoadFailureEvent.create(adUnit, routedMediation, err)
            )
        }

        // Retry after a growing delay while the threshold allows it
        if (retryCount < retryThreshold && !destroyed && canLoadAd) {
            // Incremented before the delay is computed, so with the default delay the first retry
            // waits 1 × 500 ms.
            retryCount++
            val retryDelayTime = calculateRetryDelayTime(retryCount)
            retryJob = CoroutineScope(Dispatchers.Main).launch {
                delay(retryDelayTime)
                startLoadAttempt()
            }
        } else {
            // Final failure: the listener is called once with each form of the error.
            adLoadListener?.onAdLoadFail(resolveLegacyLoadError(err))
            adLoadListener?.onAdLoadFail(resolveDaroLoadError(err))
            // Reset last, so a load() called from within the failure callbacks is ignored.
            loading = false
        }
    }

    // endregion

    fun destroy() {
        // Any failure reported after this skips the retry branch and goes to the listener.
        destroyed = true
        // Cancelling coroutineScope's jobs below would not reach this job, since it was launched in a
        // separate scope.
        retryJob?.cancel()
        retryJob = null

        logMessage("Load request cancelled")

        // Only the scope's jobs are cancelled, so a later load() can still launch in it.
        coroutineScope.coroutineContext.cancelChildren()
    }

    open fun calculateRetryDelayTime(retryCount: Int): Long {
        // Linear backoff: retry 1 waits 500 ms and retry 4 waits 2000 ms; with a threshold of 10,
        // the last retry waits 5000 ms.
        return retryCount * 500L
    }

    private fun logMessage(message: String) {
        if (logEnabled) {
            DebugLogger.log(loggerTag, adUnit.key, message)
        }
    }

    private fun startLoadAttempt() {
        logMessage("Loading attempt #$retryCount")
        // Routing runs before the attempt event so that the event carries the mediation chosen for
        // this attempt.
        routeMediation()

        if (sendEventLog) {
            EventReporter.report(
                LoadAttemptEvent.create(adUnit, routedMediation)
            )
        }
        // The result isn't returned here; this class learns it only when its onAdLoadSuccess or
        // onAdLoadFail is called.
        coroutineScope.launch {
            loadAdOnceInternal()
        }
    }
}
