/*
 * Sandwich retry rule: shouldRetry is true while attempt is at most 3, and retryTimeout always
 * returns 1000. Both methods ignore the status code.
 */
package droom.daro.mediation.sdk.dto;

import com.skydoves.sandwich.retry.RetryPolicy;

public final class DefaultRetryPolicy implements RetryPolicy {
    private final int maxRetries = 3;
    private final int retryDelay = 1000;

    @Override // com.skydoves.sandwich.retry.RetryPolicy
    public final boolean shouldRetry(int attempt, String statusCode) {
        return attempt <= this.maxRetries;
    }

    @Override // com.skydoves.sandwich.retry.RetryPolicy
    public final int retryTimeout(int attempt, String statusCode) {
        return this.retryDelay;
    }
}
