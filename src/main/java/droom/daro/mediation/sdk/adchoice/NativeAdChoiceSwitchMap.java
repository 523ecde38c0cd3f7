/*
 * Builds, once when the class loads, an int table that maps each DaroNativeAdChoicePlacement
 * ordinal to case numbers 1 to 4, and any ordinal not assigned stays 0. Each store has its own
 * try, so a constant missing at run time leaves only its slot at 0 and class initialization still
 * completes.
 */
package droom.daro.mediation.sdk.adchoice;

import droom.daro.core.model.DaroNativeAdChoicePlacement;

// Case numbers used by switches over DaroNativeAdChoicePlacement, indexed by ordinal.
public abstract class NativeAdChoiceSwitchMap {
    public static final int[] $SwitchMap$droom$daro$core$model$DaroNativeAdChoicePlacement;

    static {
        // The array is sized from values().length, so every ordinal present at run time has a
        // slot, including any constant not listed below.
        int[] map = new int[DaroNativeAdChoicePlacement.values().length];
        try {
            map[DaroNativeAdChoicePlacement.TOP_LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[DaroNativeAdChoicePlacement.BOTTOM_RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[DaroNativeAdChoicePlacement.BOTTOM_LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[DaroNativeAdChoicePlacement.TOP_RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$droom$daro$core$model$DaroNativeAdChoicePlacement = map;
    }
}
