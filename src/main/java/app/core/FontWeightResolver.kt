package app.core

import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.resource.StateResources
import com.bilibili.dynamicview2.resource.parseString

/**
 * The "font-weight" style as a stateful number: "normal" is 400, "bold" 700, a number is taken as
 * it is; anything else counts as 400.
 */
object FontWeightResolver {
    fun resolve(dynamicContext: DynamicContext, weight: String): StateResources<Int>? {
        val weights = dynamicContext.parseString(weight) ?: return null
        return StateResources(weights.states, weights.resources.map { toWeight(it) })
    }

    private fun toWeight(value: String): Int = when (val text = value.trim().lowercase()) {
        "bold" -> 700
        "normal" -> 400
        else -> text.toFloatOrNull()?.toInt() ?: 400
    }
}
