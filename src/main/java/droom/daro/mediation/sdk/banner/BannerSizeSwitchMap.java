/*
 * Builds, at class load, an int table that maps DaroBannerSize ordinals to case numbers 1 and 2,
 * with every other ordinal left at 0. A missing constant only leaves its slot unset.
 */
package droom.daro.mediation.sdk.banner;

import droom.daro.core.model.DaroBannerSize;

// Case numbers used by switches over DaroBannerSize, indexed by ordinal.
public abstract class BannerSizeSwitchMap {
    public static final int[] $SwitchMap$droom$daro$core$model$DaroBannerSize;

    static {
        int[] map = new int[DaroBannerSize.values().length];
        try {
            map[DaroBannerSize.MEDIUM_RECTANGLE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[DaroBannerSize.BANNER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$droom$daro$core$model$DaroBannerSize = map;
    }
}
