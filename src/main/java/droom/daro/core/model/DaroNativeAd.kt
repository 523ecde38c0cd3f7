package droom.daro.core.model

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import droom.daro.core.listener.DaroAdListener

/**
 * A loaded native ad: its assets, which [buildViewAdWithBinder] puts into the app's views.
 */
abstract class DaroNativeAd : DaroAd<DaroAdListener>() {
    abstract val title: String?
    abstract val body: String?
    abstract val callToAction: String?
    abstract val icon: Drawable?

    /** The network's media view, or null when the ad has none. */
    abstract fun createMediaView(context: Context): View?

    /**
     * Hands the bound root and the binder's asset views to the network, which tracks impressions
     * and clicks on them; returns the view to show.
     */
    abstract fun registerView(rootView: View, binder: DaroNativeAdBinder): View

    fun buildViewAdWithBinder(context: Context, binder: DaroNativeAdBinder): DaroViewAd {
        val root = binder.rootView
        fun text(id: Int, value: String?) {
            if (id != 0) (root.findViewById<View>(id) as? TextView)?.text = value
        }
        text(binder.titleViewId, title)
        text(binder.bodyTextViewId, body)
        text(binder.callToActionViewId, callToAction)
        if (binder.iconViewId != 0) root.findViewById<ImageView>(binder.iconViewId)?.setImageDrawable(icon)
        if (binder.mediaViewGroupId != 0) root.findViewById<ViewGroup>(binder.mediaViewGroupId)?.run {
            removeAllViews()
            createMediaView(context)?.let(::addView)
        }
        val view = registerView(root, binder)

        val nativeAd = this
        return object : DaroViewAd() {
            init {
                ilrd = nativeAd.ilrd
            }

            override fun getView(): View = view

            override fun setListener(listener: DaroAdListener) = nativeAd.setListener(listener)

            override fun destroy() = nativeAd.destroy()
        }
    }
}
