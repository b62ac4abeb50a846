/*
 * Pairs an interface path rule with the backoff configuration to apply to it; both default to
 * fresh instances.
 */
package tv.danmaku.bili.report.sample.rule.backoff

import androidx.annotation.Keep
import com.bilibili.lib.moss.utils.backoff.BackoffConfig
import tv.danmaku.bili.report.sample.rule.path.PathRule

/**
 * 指定接口的 backoff 策略
 */
@Keep
data class PathBackoff(
    var path: PathRule = PathRule(),
    var backoff: BackoffConfig = BackoffConfig()
) {
    companion object
}
