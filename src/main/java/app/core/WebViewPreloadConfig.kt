/*
 * Holds WebView preload settings: pool sizes and a preload strategy, with value equality and a
 * readable dump of the strategy's four switches.
 */
package app.core

import com.bilibili.opd.app.bizcommon.hybridruntime.preload.PreloadStrategy

/**
 * The defaults give a pool of 2 with 1 free slot; the strategy has no default and must always be
 * supplied.
 */
class WebViewPreloadConfig(
    val maxPoolSize: Int = 2,
    val maxFreePoolSize: Int = 1,
    strategyMode: PreloadStrategy
) {
    val strategyMode: PreloadStrategy

    init {
        this.strategyMode = strategyMode
    }
    override fun toString(): String {
        // Calls the four strategy methods on every call, so the output shows the strategy's
        // current answers.
        return "WebViewPreloadConfig {maxPoolSize = " + maxPoolSize + ", maxFreePoolSize = " + maxFreePoolSize + ", strategyMode = [warmCore:" + strategyMode.warmCore() + ",webViewPreCreate:" + strategyMode.webViewPreCreate() + ",urlPreLoad:" + strategyMode.urlPreLoad() + ",viewReuse:" + strategyMode.viewReuse() + "]}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as WebViewPreloadConfig

        if (maxPoolSize != other.maxPoolSize) return false
        if (maxFreePoolSize != other.maxFreePoolSize) return false
        // The strategy is compared with its own equals.
        if (strategyMode != other.strategyMode) return false

        return true
    }

    /**
     * Uses the same three fields as equals. For example, sizes 2 and 1 give 2, then 31*2+1=63,
     * before the strategy hash is mixed in.
     */
    override fun hashCode(): Int {
        var result = maxPoolSize
        result = 31 * result + maxFreePoolSize
        result = 31 * result + strategyMode.hashCode()
        return result
    }

}
