/*
 * Builds a light popup ad by inflating a layout from ProviderHolder.provider, styling it with the
 * unit's options and wrapping it in a native ad binder, then loads a native ad into that binder
 * through a nested DaroNativeAdViewLoader. Each inner success is wrapped in DaroLightPopupAdImpl
 * and passed to this loader's onAdLoadSuccess, and inner failures are forwarded unchanged. Routing
 * calls go straight to the inner loader. The binder is built once at construction, so every load
 * reuses the same inflated view. If the provider is missing at that moment, the binder is null,
 * canLoadAd is false and each load attempt reports a failure.
 */
package droom.daro.loader

import android.content.Context
import android.graphics.PorterDuff
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import droom.daro.core.adunit.DaroLightPopupAdUnit
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.listener.DaroLightPopupAdLoaderListener
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError
import droom.daro.core.model.DaroLightPopupAd
import droom.daro.core.model.DaroMediationType
import droom.daro.core.model.DaroNativeAdBinder
import droom.daro.core.model.DaroNativeAdChoicePlacement
import droom.daro.core.model.DaroViewAd
import droom.daro.mediation.sdk.info.ProviderHolder

public class DaroLightPopupAdLoader(
    context: Context,
    public val adUnit: DaroLightPopupAdUnit,
) : DaroAdLoader<DaroLightPopupAdUnit, DaroLightPopupAd, DaroLightPopupAdLoaderListener>(
    context = context,
    adUnit = adUnit,
    sendEventLog = true,
    shouldPauseWhenBackground = false
) {

    /**
     * Kotlin initializes properties in declaration order, so binder must stay above viewLoader,
     * whose initializer reads it.
     */
    private val binder: DaroNativeAdBinder? = buildNativeAdBinder(context, adUnit)

    /**
     * The inner loader gets a DaroNativeAdUnit with the same key and event logging turned off,
     * while this loader passes sendEventLog = true to its base class.
     */
    private val viewLoader: DaroNativeAdViewLoader? = binder?.let { binder ->
        DaroNativeAdViewLoader(
            context = context,
            adUnit = DaroNativeAdUnit(adUnit.key),
            adBinder = binder,
            sendEventLog = false
        ).apply {
            setListener(object : DaroAdLoadListener<DaroViewAd> {
                override fun onAdLoadSuccess(ad: DaroViewAd, adInfo: DaroAdInfo) {
                    // The popup wrapper receives this loader's adEventListenerForEventLog, so ad
                    // events reach this loader's event log listener rather than the inner one.
                    this@DaroLightPopupAdLoader.onAdLoadSuccess(
                        DaroLightPopupAdImpl(
                            viewAd = ad,
                            adUnit = this@DaroLightPopupAdLoader.adUnit,
                            adInfo = adInfo,
                            adListenerForEventLog = this@DaroLightPopupAdLoader.adEventListenerForEventLog
                        ),
                        adInfo
                    )
                }

                override fun onAdLoadFail(err: DaroAdLoadError) {
                    this@DaroLightPopupAdLoader.onAdLoadFail(err)
                }
            })
        }
    }


    /**
     * This is false only when no provider was set when the loader was built, because the binder is
     * not rebuilt later.
     */
    override val canLoadAd: Boolean
        get() = binder != null

    override fun routeMediation() {
        viewLoader?.routeMediation()
    }

    override fun getRoutedMediation(): DaroMediationType? {
        return viewLoader?.getRoutedMediation()
    }


    // region == override functions ==
    override val retryThreshold: Int
        get() = 0

    override suspend fun loadAdOnceInternal() {
        // When viewLoader is null the safe call yields null, and the elvis branch reports a
        // failure with an anonymous DaroAdLoadError subclass.
        viewLoader?.load() ?: onAdLoadFail(object : DaroAdLoadError() {})
    }

    // endregion


    public companion object {
        /**
         * Returns null after logging a warning if no provider is set. Every findViewById below
         * uses !!, so a layout that lacks any of the listed ids throws during construction.
         */
        private fun buildNativeAdBinder(context: Context, unit: DaroLightPopupAdUnit): DaroNativeAdBinder? {
            if (ProviderHolder.provider == null) {
                Log.w("DARO SDK", "DaroResources not initialized. Please call Daro.init() first.")
            }
            val provider = ProviderHolder.provider ?: return null

            // With a null root, the inflated root's own layout_* attributes are not applied.
            val view = LayoutInflater.from(context)
                .inflate(provider.lightPopupLayout, null, false)
            val options = unit.options

            @Suppress("CheckResult")
            view.findViewById<FrameLayout>(provider.mediaContainerView)!!.apply layout@{
                // The listener is never removed and runs on every layout pass, capping the media
                // container's height. Example: a 2000 px screen at density 2.0 turns 470 dp into
                // 940 px, giving maxHeight 1060. A 1200 px container is set to 1060 and relaid,
                // and the next pass sees 1060, which is not greater, so it stops.
                viewTreeObserver.addOnGlobalLayoutListener {
                    val screenHeight = view.resources.displayMetrics.heightPixels
                    val statusBarMaxHeight = view.resources.run {
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            470.0f,
                            displayMetrics
                        ).toInt()
                    }
                    val maxHeight = screenHeight - statusBarMaxHeight
                    if (height > maxHeight) {
                        layoutParams.height = maxHeight
                        requestLayout()
                    }
                }
            }

            view.findViewById<TextView>(provider.titleView)!!
                .apply {
                    setTextColor(options.titleColor)
                }
            view.findViewById<TextView>(provider.bodyView)!!
                .apply {
                    setTextColor(options.bodyColor)
                }
            view.findViewById<TextView>(provider.closeButtonTextView)!!
                .apply {
                    setText(options.closeButtonText)
                    setTextColor(options.closeButtonColor)
                }
            // SRC_IN replaces the icon's colors with closeButtonColor while keeping its shape, so
            // the icon matches the close text.
            view.findViewById<ImageView>(provider.closeButtonIconView)!!
                .apply {
                    setColorFilter(options.closeButtonColor, PorterDuff.Mode.SRC_IN)
                }

            // The drawable is tinted before it is assigned. The !! throws if
            // provider.ctaButtonBackground does not resolve.
            view.findViewById<Button>(provider.ctaButton)!!
                .apply button@{
                    val bg = context.getDrawable(provider.ctaButtonBackground)!!
                    bg.setTint(options.ctaBackgroundColor)
                    background = bg

                    setTextColor(options.ctaTextColor)
                }

            view.findViewById<View>(provider.backgroundView)!!
                .apply {
                    setBackgroundColor(options.backgroundColor)
                }

            view.findViewById<View>(provider.adMainView)!!
                .apply view@{
                    // background.current is the drawable currently shown, for example the active
                    // state of a state list. It is tinted and assigned back as the whole
                    // background.
                    val drawable = background.current
                    drawable.setTint(options.containerColor)
                    background = drawable
                }

            view.findViewById<TextView>(provider.adMarkLabelView)!!
                .apply {
                    setTextColor(options.adMarkLabelTextColor)
                    setBackgroundColor(options.adMarkLabelBackgroundColor)
                }

            // Visibility is decided from whatever content the views hold when the popup attaches
            // to a window. Because the detach handler does nothing, a view hidden here stays
            // hidden until the next attach checks again.
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    val iconView = view.findViewById<ImageView>(provider.iconView)!!
                    val bodyView = view.findViewById<TextView>(provider.bodyView)!!
                    val titleView = view.findViewById<TextView>(provider.titleView)!!
                    val tagView = view.findViewById<View>(provider.adDetailsLayout)!!

                    // The ad details layout follows the title rather than its own content: a blank
                    // or null title hides it.
                    iconView.visibility = if (iconView.drawable != null) View.VISIBLE else View.GONE
                    bodyView.visibility =
                        if (bodyView.text?.isNotBlank() == true) View.VISIBLE else View.GONE
                    tagView.visibility =
                        if (titleView.text?.isNotBlank() == true) View.VISIBLE else View.GONE
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })

            // The media view group is provider.mediaView, which differs from the height-capped
            // mediaContainerView. AdChoices is fixed at the bottom-right corner whatever the unit
            // options say.
            return DaroNativeAdBinder.Builder(view)
                .setTitleViewId(provider.titleView)
                .setBodyTextViewId(provider.bodyView)
                .setCallToActionViewId(provider.ctaButton)
                .setIconViewId(provider.iconView)
                .setMediaViewGroupId(provider.mediaView)
                .setAdChoicePlacement(DaroNativeAdChoicePlacement.BOTTOM_RIGHT)
                .build()
        }
    }
}
