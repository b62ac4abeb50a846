/*
 * Builds StateResources<Drawable> from expressions. Plain values and the "theme" "0" form become
 * ColorDrawables from colors the DynamicContext resolves. "focus" and "theme" "1" branch on a
 * state and build each argument recursively. "gradient" crosses two state-dependent color sets
 * into linear GradientDrawables. "dominantColor" yields RemoteImageDrawables that take their color
 * from an image later. The DynamicContext field supplies color and float parsing and the lifecycle
 * for remote images; the Context parameter, which shadows it, is what the drawables receive.
 */
package com.bilibili.dynamicview2.resource

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import app.core.DrawableFactory
import app.core.DynamicExpression
import app.core.ResourceResolver
import app.core.FunctionResourceExpression
import app.core.ResourceIds6
import app.core.ValueResourceExpression
import com.bilibili.dynamicview2.DynamicContext

internal class DrawableResourceResolver(private val context: DynamicContext) :
    DrawableFactory {

    private fun resolveStateDrawable(
        context: Context,
        expression: FunctionResourceExpression
    ): StateResources<Drawable>? {
        // These branching forms use the same argument order as the color resolver: args[1] and
        // args[0] for "focus", and args[2] and args[1] for "theme" flag "1". A null drawable for
        // any of them throws at !!.
        val stateResources = when (expression.name) {
            "focus" -> {
                StateResources.addStateBranch(
                    android.R.attr.state_focused,
                    createDrawable(context, expression.args[1])!!,
                    createDrawable(context, expression.args[0])!!
                )
            }
            "theme" -> {
                when ((expression.args[0] as ValueResourceExpression).text) {
                    "1" -> {
                        StateResources.addStateBranch(
                            ResourceIds6.dynamic_view_view_state_night_mode,
                            createDrawable(context, expression.args[2])!!,
                            createDrawable(context, expression.args[1])!!
                        )
                    }
                    else -> null
                }
            }
            else -> null
        }
        if (stateResources != null) return stateResources
        val args = expression.args
        return when (expression.name) {
            "theme" -> when ((args[0] as ValueResourceExpression).text) {
                "0" -> {
                    // The whole "theme" expression goes to the DynamicContext's color parsing, and
                    // each resulting color becomes a ColorDrawable under its same state set.
                    this.context.parseColor(
                        expression
                    )?.run {
                        StateResources(states, resources.map { ColorDrawable(it) })
                    }
                }
                else -> null
            }
            "gradient" -> {
                val orientationText = (args[1] as ValueResourceExpression).text
                // The text names the side the gradient starts from, so "bottom" runs bottom to
                // top; unknown text falls back to TOP_BOTTOM.
                val orientation = when (orientationText) {
                    "bottom" -> GradientDrawable.Orientation.BOTTOM_TOP
                    "top" -> GradientDrawable.Orientation.TOP_BOTTOM
                    "left" -> GradientDrawable.Orientation.LEFT_RIGHT
                    "right" -> GradientDrawable.Orientation.RIGHT_LEFT
                    else -> GradientDrawable.Orientation.TOP_BOTTOM
                }
                val startColors = this.context.parseColor(
                    args[2]
                )!!
                val endColors = this.context.parseColor(
                    args[3]
                )!!
                val states = arrayListOf<Set<Int>>()
                val drawables = arrayListOf<Drawable>()
                // Builds the cross product of both color sets' states and merges each pair into
                // one state set. Start states {focused},{-focused} and end states {night},{-night}
                // yield four drawables. A pair like {focused} with {-focused} is dropped, because
                // a negative id means the negated state.
                startColors.states.forEachIndexed { startColorStartIndex, startColorState ->
                    endColors.states.forEachIndexed { endColorIndex, endColorState ->
                        // Skip combinations where a state and its negation appear together
                        val isStateConflict = startColorState.any { endColorState.contains(-it) }
                        // The labelled return leaves only the inner lambda, so it acts as a
                        // continue to the next end state.
                        if (isStateConflict) return@forEachIndexed
                        states.add(startColorState + endColorState)
                        // The local names are crossed, but intArrayOf(endColor, startColor) puts
                        // the args[2] color first and the args[3] color second.
                        val startColor = endColors.resources[endColorIndex]
                        val endColor = startColors.resources[startColorStartIndex]

                        drawables.add(
                            GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                gradientType = GradientDrawable.LINEAR_GRADIENT
                                colors = intArrayOf(endColor, startColor)
                                this.orientation = orientation
                            }
                        )
                    }
                }
                // states and drawables are appended in step, so index i of one matches index i of
                // the other.
                StateResources(states, drawables)
            }
            "dominantColor" -> {
                val imageUrl = (args[0] as ValueResourceExpression).text
                // Saturation and brightness are required and throw at !! when missing; alpha
                // defaults to 1 and the fallback color to transparent.
                val saturation = ResourceResolver.parseFloatExpressions(this.context, args[1])!!
                val brightness = ResourceResolver.parseFloatExpressions(this.context, args[2])!!
                val alpha = ResourceResolver.parseFloatExpressions(this.context, args[3])
                    ?: StateResources.single(1f)
                val degradeColor = this.context.parseColor(
                    args[4]
                ) ?: StateResources.single(Color.TRANSPARENT)
                // zipWith4 combines the four state-dependent values, and the lambda creates a
                // RemoteImageDrawable for the same URL from each set of values it is given.
                StateResources.Companion.zipWith4(
                    saturation,
                    brightness,
                    alpha,
                    degradeColor
                ) { s, b, a, degrade ->
                    createRemoteImageDrawable(
                        context,
                        this,
                        imageUrl,
                        s,
                        b,
                        a,
                        degrade
                    )
                }
            }
            else -> null
        }
    }

    private fun createRemoteImageDrawable(
        context: Context,
        resolver: DrawableResourceResolver,
        imageUrl: String,
        s: Float,
        b: Float,
        a: Float,
        degrade: Int
    ): Drawable {
        // The lifecycle comes from the resolver's DynamicContext, so the image's coroutine runs in
        // that lifecycle's scope.
        return RemoteImageDrawable(
            context,
            resolver.context.lifecycle,
            imageUrl,
            degrade,
            s,
            b,
            a
        )
    }


    override fun createDrawable(
        context: Context,
        expression: DynamicExpression
    ): StateResources<Drawable>? =
        when (expression) {
            is ValueResourceExpression -> {
                // Each parsed color becomes a ColorDrawable that keeps its state set; if color
                // parsing returns null, the result is null.
                this.context.parseColor(expression)
                    ?.run {
                        StateResources(
                            states,
                            resources.map { ColorDrawable(it) }
                        )
                    }
            }
            is FunctionResourceExpression -> {
                resolveStateDrawable(
                    context,
                    expression
                )
            }
        }
}
