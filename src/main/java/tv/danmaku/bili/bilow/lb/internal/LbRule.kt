package tv.danmaku.bili.bilow.lb.internal

import androidx.annotation.Keep
import kotlin.random.Random

/**
 * One order of hosts to try, chosen with a chance proportional to its weight, e.g.
 * {"weight":4000,"rule":["a","b","c"]}.
 */
@Keep
data class LbRule(
    var weight: Int = 0,
    var rule: List<String>? = null
)

/**
 * Picks one rule by weight and gives its hosts, in order. Null without rules or hosts; rules
 * whose weights are all 0 or less are picked with equal chance.
 */
fun hostsFromRules(rules: List<LbRule>?, random: Random = Random.Default): List<String>? {
    val candidates = rules?.filter { !it.rule.isNullOrEmpty() }.orEmpty()
    if (candidates.isEmpty()) return null
    val total = candidates.sumOf { it.weight.coerceAtLeast(0).toLong() }
    if (total <= 0L) return candidates[random.nextInt(candidates.size)].rule
    var point = random.nextLong(total)
    for (candidate in candidates) {
        point -= candidate.weight.coerceAtLeast(0)
        if (point < 0) return candidate.rule
    }
    return candidates.last().rule
}
