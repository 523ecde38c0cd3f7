/*
 * Shares one static ResourceIdProvider across the process; abstract, so it is never instantiated.
 */
package droom.daro.mediation.sdk.info;

public abstract class ProviderHolder {
    /**
     * Starts null until some code assigns it.
     */
    public static ResourceIdProvider provider;
}
