/*
 * Carries the root view and the view ids that DaroNativeAd.buildViewAdWithBinder fills with a
 * native ad's assets, plus where the AdChoices mark goes.
 */
package droom.daro.core.model

import android.view.View

/**
 * Names the views of the app's layout that a native ad's assets are bound into. An id of 0 leaves
 * that asset unbound.
 */
class DaroNativeAdBinder private constructor(
    val rootView: View,
    val titleViewId: Int,
    val bodyTextViewId: Int,
    val callToActionViewId: Int,
    val iconViewId: Int,
    val mediaViewGroupId: Int,
    val adChoicePlacement: DaroNativeAdChoicePlacement,
) {
    /**
     * Only the root view is required. Each setter returns the builder for chaining, and any id
     * left unset stays 0, so buildViewAdWithBinder skips that asset.
     */
    class Builder(private val rootView: View) {
        private var titleViewId = 0
        private var bodyTextViewId = 0
        private var callToActionViewId = 0
        private var iconViewId = 0
        private var mediaViewGroupId = 0
        /**
         * BOTTOM_RIGHT applies whenever setAdChoicePlacement is not called.
         */
        private var adChoicePlacement = DaroNativeAdChoicePlacement.BOTTOM_RIGHT

        fun setTitleViewId(id: Int) = apply { titleViewId = id }
        fun setBodyTextViewId(id: Int) = apply { bodyTextViewId = id }
        fun setCallToActionViewId(id: Int) = apply { callToActionViewId = id }
        fun setIconViewId(id: Int) = apply { iconViewId = id }
        fun setMediaViewGroupId(id: Int) = apply { mediaViewGroupId = id }
        fun setAdChoicePlacement(placement: DaroNativeAdChoicePlacement) = apply { adChoicePlacement = placement }

        /**
         * build copies the current values, so setter calls made afterwards don't change a binder
         * that is already built.
         */
        fun build() = DaroNativeAdBinder(
            rootView, titleViewId, bodyTextViewId, callToActionViewId, iconViewId, mediaViewGroupId, adChoicePlacement
        )
    }
}
