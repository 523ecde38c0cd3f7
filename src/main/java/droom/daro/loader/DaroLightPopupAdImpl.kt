/*
 * Wraps a loaded view ad as a light popup shown in a full-screen, transparent Dialog. The
 * constructor routes the view ad's clicks and impressions first to the event-log listener and then
 * to the listener set through setListener. Each call to show builds a new dialog, moves the ad
 * view into it, binds the close button, and dismisses the dialog automatically eight seconds after
 * it appears. Shown, dismissed and failure events go to the listener. safeDismiss dismisses only
 * on the main thread and only while the dialog's window is attached.
 */
package droom.daro.loader

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import droom.daro.core.adunit.DaroLightPopupAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroLightPopupAdListener
import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroLightPopupAd
import droom.daro.core.model.DaroViewAd
import droom.daro.mediation.sdk.resource.DaroResources

data class DaroLightPopupAdImpl(
        val viewAd: DaroViewAd,
        val adUnit: DaroLightPopupAdUnit,
        val adInfo: DaroAdInfo,
        val adListenerForEventLog: DaroAdListener
) : DaroLightPopupAd() {

    /**
     * Null until setListener is called; events before then reach only the event-log listener.
     */
    private var listener: DaroLightPopupAdListener? = null

    init {
        // Takes the ilrd from the view ad and tags it with this popup's unit.
        ilrd = viewAd.ilrd
        ilrd?.adUnit = adUnit

        viewAd.setListener(object : DaroAdListener {
            override fun onAdClicked(adInfo: DaroAdInfo) {
                adListenerForEventLog.onAdClicked(adInfo)
                listener?.onAdClicked(adInfo)
            }

            override fun onAdImpression(adInfo: DaroAdInfo) {
                adListenerForEventLog.onAdImpression(adInfo)
                listener?.onAdImpression(adInfo)
            }
        })
    }

    override fun show(activity: Activity) {
        try {
            val dialog = Dialog(activity)
            // The handler is bound to the main looper, so the auto-dismiss runs on the UI thread.
            val handler = Handler(Looper.getMainLooper())
            val dismissRunnable = Runnable {
                if (dialog.isShowing) {
                    dialog.safeDismiss()
                }
            }
            val adView = viewAd.getView()

            // The loader binds each ad into one view: it leaves the dialog of an earlier popup first.
            (adView.parent as? ViewGroup)?.removeView(adView)
            dialog.setContentView(adView)

            // Runs on every layout pass and rebinds the click on the view whose id is
            // DaroResources.closeButtonView; nothing is bound until DaroResources exists.
            adView.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                if (DaroResources == null) {
                    Log.w("DARO SDK", "DaroResources not initialized. Please call Daro.init() first.")
                }
                DaroResources?.run {
                    view.findViewById<View>(closeButtonView)?.setOnClickListener {
                        dialog.safeDismiss()
                    }
                }
            }

            dialog.setOnShowListener {
                listener?.onShown(adInfo)

                // The delay is in milliseconds, and the timer starts only once the dialog is
                // actually showing.
                handler.postDelayed(dismissRunnable, 8_000)
            }

            dialog.setOnDismissListener {
                // Cancels the pending auto-dismiss when the dialog closes any other way, such as
                // by the close button.
                handler.removeCallbacks(dismissRunnable)
                listener?.onDismiss(adInfo)
            }

            dialog.show()
            // Window settings are applied after show(); a dialog without a window keeps its
            // default layout.
            dialog.window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                decorView.setPadding(0, 0, 0, 0)
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            }
        } catch (exception: Exception) {
            // Any exception while building or showing the dialog is reported here, with an empty
            // message if the exception has none; nothing is reported if no listener is set.
            listener?.onFailedToShow(adInfo, DaroAdDisplayFailError(exception.message ?: ""))
        }
    }

    override fun setListener(listener: DaroLightPopupAdListener) {
        this.listener = listener
    }

    override fun destroy() {
        // Releases only the view ad and does not dismiss a dialog that is still open.
        viewAd.destroy()
    }
}

private fun Dialog.safeDismiss() {
    // Off the main thread, it reposts itself to the main looper and returns, so the checks and
    // dismiss run on the UI thread.
    if (Looper.myLooper() != Looper.getMainLooper()) {
        Handler(Looper.getMainLooper()).post { this.safeDismiss() }
        return
    }

    // 창(Window)이 붙어 있고, 액티비티가 종료되지 않았는지 확인
    val windowReady = window?.let { runCatching { it.decorView.windowToken != null }.getOrDefault(false) } ?: false
    val ownerGone = runCatching {
        val act = ownerActivity
        when {
            act == null -> false                            // 오너가 없으면 종료된 것으로 보지 않음
            act.isFinishing -> true                         // 액티비티 종료 중
            else -> act.isDestroyed
        }
    }.getOrDefault(false)

    // If any check fails, the call does nothing, and the dialog stays open.
    if (isShowing && windowReady && !ownerGone) {
        try {
            dismiss()
        } catch (e: IllegalArgumentException) {
            // 레이스로 창이 이미 사라진 경우만 무시. 나머지는 상위로 던져도 됨.
        }
    }
}
