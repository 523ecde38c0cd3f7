/*
 * Holds a light popup unit's key plus the colours and close label its popup is drawn with. Every
 * option has a default, so DaroLightPopupAdUnit(key) alone is a complete unit.
 */
package droom.daro.core.adunit

import android.graphics.Color

/**
 * A native ad shown in the library's own popup, coloured from [options].
 */
class DaroLightPopupAdUnit(
    key: String,
    val options: DaroLightPopupAdOptions = DaroLightPopupAdOptions(),
) : DaroAdUnit(key, DaroAdFormat.LIGHT_POPUP)

/**
 * Colours are packed ARGB ints. For example, 0x99000000 is black with alpha 0x99, which is 153 of
 * 255, or about 60 percent opaque.
 */
data class DaroLightPopupAdOptions(
    val backgroundColor: Int = 0x99000000.toInt(),
    val containerColor: Int = Color.WHITE,
    val titleColor: Int = Color.BLACK,
    val bodyColor: Int = Color.DKGRAY,
    val ctaBackgroundColor: Int = 0xFF1E6FD9.toInt(),
    val ctaTextColor: Int = Color.WHITE,
    val closeButtonText: String = "Close",
    val closeButtonColor: Int = Color.WHITE,
    val adMarkLabelTextColor: Int = Color.WHITE,
    val adMarkLabelBackgroundColor: Int = Color.GRAY,
)
