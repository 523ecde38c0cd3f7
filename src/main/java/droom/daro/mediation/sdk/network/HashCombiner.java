/*
 * Folds a string's hashCode into a running hash as (hash + initHash) * prime, which wraps on int
 * overflow.
 */
package droom.daro.mediation.sdk.network;

public abstract class HashCombiner {
    public static int combineHash(String value, int initHash, int prime) {
        return (value.hashCode() + initHash) * prime;
    }
}
