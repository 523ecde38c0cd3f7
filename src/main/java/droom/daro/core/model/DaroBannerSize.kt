/*
 * The sizes a DaroBannerAdUnit can request.
 */
package droom.daro.core.model

enum class DaroBannerSize {
    BANNER,
    MEDIUM_RECTANGLE,
}
