/*
 * Builds the RetryPolicy for four broadcast stream cases from BroadcastSwitch settings. Each
 * builder parses its JSON setting into a BackoffConfig, or falls back to a BackoffConfig with a
 * case-specific attempt limit. It then converts the config with toTrafficConfig and logs the
 * result under moss.brdcst.traffic.
 */
package app.core

import bl.Logger as ApplicationLogger
import com.bilibili.lib.moss.internal.stream.internal.traffic.BackoffConfig

fun createBidiStreamRegConfig(): RetryPolicy {
    val trafficConfig = parseBackoffConfig(BroadcastSwitch.bidiStreamRegConfig()) ?: defaultBackoffConfig(3)
    return trafficConfig.toTrafficConfig().also {
        ApplicationLogger.info("moss.brdcst.traffic", "BidiStreamReg config %s.", it.describe())
    }
}

/**
 * Null or blank input, and any exception thrown while parsing, yield null, so a malformed setting
 * falls back to the default instead of failing.
 */
private fun parseBackoffConfig(json: String?): BackoffConfig? {
    if (json.isNullOrBlank()) {
        return null
    }
    return runCatching {
        SessionManager.instance.fromJson(json, BackoffConfig::class.java)
    }.getOrNull()
}

fun createRestartConfig(): RetryPolicy {
    // The default limits are Int.MAX_VALUE for restart, 5 for retry and 3 for each stream
    // registration.
    val trafficConfig = parseBackoffConfig(BroadcastSwitch.restartConfig()) ?: defaultBackoffConfig(Int.MAX_VALUE)
    return trafficConfig.toTrafficConfig().also {
        ApplicationLogger.info("moss.brdcst.traffic", "Restart config %s.", it.describe())
    }
}

fun createRetryConfig(): RetryPolicy {
    val trafficConfig = parseBackoffConfig(BroadcastSwitch.retryConfig()) ?: defaultBackoffConfig(5)
    return trafficConfig.toTrafficConfig().also {
        ApplicationLogger.info("moss.brdcst.traffic", "Retry config %s.", it.describe())
    }
}

fun createSvrStreamRegConfig(): RetryPolicy {
    val trafficConfig = parseBackoffConfig(BroadcastSwitch.svrStreamRegConfig()) ?: defaultBackoffConfig(3)
    return trafficConfig.toTrafficConfig().also {
        ApplicationLogger.info("moss.brdcst.traffic", "SvrStreamReg config %s.", it.describe())
    }
}

private fun defaultBackoffConfig(maxTimes: Int): BackoffConfig {
    return BackoffConfig(maxTimes)
}

/**
 * maxTimes, factor and jitter are copied as is; initialDelay and maxDelay first pass through
 * DebugConfig2, and RetryPolicy gets whatever those calls return.
 */
private fun BackoffConfig.toTrafficConfig(): RetryPolicy {
    return RetryPolicy(
        maxTimes = maxTimes,
        initialDelay = DebugConfig2.broadcastRetryCount(initialDelay),
        maxDelay = DebugConfig2.broadcastTimeoutSeconds(maxDelay),
        factor = factor,
        jitter = jitter,
    )
}
