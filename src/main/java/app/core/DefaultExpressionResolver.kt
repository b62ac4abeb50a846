package app.core

import android.content.Context
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.DynamicViewCoreConfiguration
import com.bilibili.dynamicview2.resource.parseExpression

/**
 * Resolves a url expression with the string rules of the context ("focus", "theme" branches).
 * A url has no view state, so the branch is picked for an unfocused view in the current night
 * mode.
 */
class DefaultExpressionResolver(private val dynamicContext: DynamicContext) : ExpressionResolver {
    override fun resolveExpression(context: Context, expression: DynamicExpression): String? {
        val resources = dynamicContext.parseExpression(expression) ?: return null
        val states = if (DynamicViewCoreConfiguration.templateResourceProvider.isDarkMode(context)) {
            intArrayOf(ResourceIds6.dynamic_view_view_state_night_mode)
        } else {
            IntArray(0)
        }
        return resources.findMatching(states)
    }
}
