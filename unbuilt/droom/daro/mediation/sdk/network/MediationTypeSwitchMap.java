/*
 * Fills two tables when the class loads. The MediationNetwork table uses the fixed slots 1 and 0,
 * and the DaroMediationType table is keyed by the ordinals of DaroM (case 1) and Daro (case 2).
 * Ordinals that are not assigned stay 0.
 */
package droom.daro.mediation.sdk.network;

import droom.daro.core.model.DaroMediationType;

// The MediationNetwork table is built but not kept; the field holds the DaroMediationType table.
public abstract class MediationTypeSwitchMap {
    public static final int[] $SwitchMap$droom$daro$mediation$sdk$network$MediationNetwork;

    static {
        int[] networkMap = new int[MediationNetwork.values().length];
        try {
            networkMap[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Reading ADMOB is what can raise NoSuchFieldError. If that constant is absent, the
            // catch skips the store and slot 0 stays 0.
            MediationNetwork admob = MediationNetwork.ADMOB;
            networkMap[0] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        // Sized from DaroMediationType.values().length, so every ordinal of that enum has a slot.
        int[] typeMap = new int[DaroMediationType.values().length];
        try {
            typeMap[DaroMediationType.DaroM.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            typeMap[DaroMediationType.Daro.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$droom$daro$mediation$sdk$network$MediationNetwork = typeMap;
    }
}
