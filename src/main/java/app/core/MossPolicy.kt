/*
 * Chooses the network protocol for a call by testing conditions in a fixed order: streaming first,
 * then the dev tool's test policy, then a per-method downgrade, then a device-wide downgrade. If
 * none applies, it falls back to failover. Each branch logs its reason, and the chosen protocol is
 * logged before returning.
 */
package app.core

import bl.Logger as ApplicationLogger
import com.bilibili.lib.moss.api.test.Dev

object MossPolicy {
    private const val TAG = "moss.policy"

    @JvmStatic
    fun choosePolicy(method: String, useStream: Boolean): Protocol2 {
        val policy: Protocol2
        // The order sets precedence, so a streamed call ignores dev and downgrade settings.
        if (useStream) {
            ApplicationLogger.info(
                TAG,
                "Using stream config."
            )
            policy = Protocol2.STREAM
        } else if (Dev.isToolEnable()) {
            ApplicationLogger.info(TAG, "Using dev tools config.")
            policy = Dev.testPolicy()
        } else if (MossDowngradeUtils.isBizDowngraded(method)) {
            ApplicationLogger.info(
                TAG,
                "Using online biz fixed http1.1."
            )
            policy = Protocol2.OKHTTP_HTTP1_1
        } else if (MossDowngradeUtils.isDeviceDowngraded()) {
            ApplicationLogger.info(
                TAG,
                "Using online device fixed http1.1."
            )
            policy = Protocol2.OKHTTP_HTTP1_1
        } else {
            ApplicationLogger.info(TAG, "Using brpc failover.")
            policy = Protocol2.FAILOVER
        }

        ApplicationLogger.info(TAG, "Engine policy=%s.", policy.protocol)
        return policy
    }
}
