/*
 * The corner of a native ad where the AdChoices mark is placed.
 */
package droom.daro.core.model

enum class DaroNativeAdChoicePlacement {
    TOP_LEFT,
    BOTTOM_RIGHT,
    BOTTOM_LEFT,
    TOP_RIGHT,
}
