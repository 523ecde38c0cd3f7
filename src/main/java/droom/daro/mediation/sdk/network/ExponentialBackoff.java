/*
 * Singleton backoff policy whose delay arithmetic is in the static computeDelay. Every
 * ExponentialBackoff equals every other one and shares a constant hash code.
 */
package droom.daro.mediation.sdk.network;

public final class ExponentialBackoff extends BackoffPolicy {
    public static final ExponentialBackoff INSTANCE = new ExponentialBackoff();

    // 1s for the first attempt, doubling with each further attempt.
    public static long computeDelay(int attempt) {
        // For example, attempt 1 gives 1000, and attempt 3 gives 1000 * (1 << 2) = 4000. For
        // attempt 0 the shift count is -1, which Java takes as 63, so the product wraps.
        return 1000L * (1L << (attempt - 1));
    }

    @Override // droom.daro.mediation.sdk.network.BackoffPolicy
    public final long getDelay() {
        throw null;
    }

    @Override
    public final String toString() {
        return "ExponentialBackoff";
    }

    @Override
    public final int hashCode() {
        return -97941159;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExponentialBackoff)) {
            return false;
        }
        return true;
    }
}
