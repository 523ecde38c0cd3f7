/*
 * Empty marker interface that MediationCache implements and that adds no members to it.
 */
package droom.daro.mediation.sdk.cache;

public interface CacheContract {
}
