/*
 * Empty final class whose single shared instance is stored in MediationCache.Companion.
 */
package droom.daro.mediation.sdk.cache;

public final class Companion {
}
