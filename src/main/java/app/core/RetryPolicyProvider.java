/*
 * Supplies a retry policy list and backoff settings, along with a shared default backoff constant.
 */
package app.core;

import org.jetbrains.annotations.NotNull;

public interface RetryPolicyProvider {
    JitteredBackoff DEFAULT_CONFIG = new JitteredBackoff(3,120,1.6f,0.2f);

    @NotNull
    NodeList getRetryPolicy();

    @NotNull
    JitteredBackoff getConfig();
}
