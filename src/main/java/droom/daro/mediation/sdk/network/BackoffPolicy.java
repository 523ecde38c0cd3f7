/*
 * Abstract base whose subclasses supply a retry delay through getDelay.
 */
package droom.daro.mediation.sdk.network;

public abstract class BackoffPolicy {
    public abstract long getDelay();
}
