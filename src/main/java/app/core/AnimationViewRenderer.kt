/*
 * Renders an animation container node as a FlexLayout. bind keeps the layout's child views in step
 * with the node's children by tag, then picks one animation kind from the node and starts or
 * cancels it. Each animation kind reads its props with defaults and sets shared timing through
 * applyAnimationParams. It stores the running animation as a view tag so a later bind can cancel
 * it. A per-layout detach listener, kept in a weak map, cancels the animation when the layout
 * leaves the window, and each new animation replaces the previous listener.
 */
package app.core

import android.content.Context
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.sapling.SapNode
import com.bilibili.dynamicview2.view.render.sapNodeRenderFactory
import com.bilibili.dynamicview2.view.widget.FlexLayout
import java.util.WeakHashMap

class AnimationViewRenderer : DynamicViewRenderer<View> {

    /**
     * Maps each layout to its current detach listener so the old one can be removed before a new
     * one is added; weak keys let a discarded layout be collected without clearing the entry by
     * hand.
     */
    private val detachListeners = WeakHashMap<FlexLayout, AnimationDetachListener>()

    /**
     * Cancels the given animation when the view it listens on is detached; attaching does nothing,
     * so a reattached view does not restart it.
     */
    private class AnimationDetachListener(val animation: Animation?) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View?) {

        }

        override fun onViewDetachedFromWindow(v: View?) {
            animation?.cancel()
        }

    }

    // play: 1 starts a new animation, 0 cancels the running one, anything else leaves it untouched
    private fun applyTranslateAnimation(layout: FlexLayout, context: DynamicContext, sapNode: SapNode) {
        when (sapNode.play) {
            2 -> {

            }
            1 -> {
                // The tag holds whatever animation last ran on this layout; the safe cast only
                // matches a TranslateAnimation, so an earlier animation of another kind is not
                // cancelled here.
                val from = layout.getTag(R.id.dynamic_animation_view_node_renders_tag) as? TranslateAnimation
                from?.cancel()

                val fromXType = sapNode.fromXType ?: "relative_to_self"
                val fromYType = sapNode.fromYType ?: "relative_to_self"
                val toXType = sapNode.toXType ?: "relative_to_self"
                val toYType = sapNode.toYType ?: "relative_to_self"
                // Omitted deltas default to 0, so an axis with no values set does not move.
                val fromXDelta = sapNode.fromXDelta ?: 0f
                val fromYDelta = sapNode.fromYDelta ?: 0f
                val toXDelta = sapNode.toXDelta ?: 0f
                val toYDelta = sapNode.toYDelta ?: 0f

                // Arguments go as type then value for fromX, toX, fromY and toY, matching the
                // TranslateAnimation constructor.
                val animation = TranslateAnimation(
                    fromXType.parseAnchorType(), fromXDelta,
                    toXType.parseAnchorType(), toXDelta,
                    fromYType.parseAnchorType(), fromYDelta,
                    toYType.parseAnchorType(), toYDelta
                )
                // Timing is set before the animation is attached and started; the tag keeps it for
                // the next bind to cancel, and the listener cancels it on detach.
                applyAnimationParams(animation, sapNode)
                layout.setAnimation(animation)
                layout.setTag(R.id.dynamic_animation_view_node_renders_tag, animation)
                animation.start()
                attachDetachListener(layout, animation)
            }
            0 -> {
                val from = layout.getTag(R.id.dynamic_animation_view_node_renders_tag) as? TranslateAnimation
                from?.cancel()
            }
            else -> {

            }
        }
    }

    private fun applyScaleAnimation(layout: FlexLayout, context: DynamicContext, sapNode: SapNode) {
        when (sapNode.play) {
            2 -> {

            }
            1 -> {
                val from = layout.getTag(R.id.dynamic_animation_view_node_renders_tag) as? ScaleAnimation
                from?.cancel()

                // Pivot values default to 0 with the relative_to_self type string.
                val pivotX = sapNode.pivotX ?: 0f
                val pivotXType = sapNode.pivotXType ?: "relative_to_self"
                val pivotY = sapNode.pivotY ?: 0f
                val pivotYType = sapNode.pivotYType ?: "relative_to_self"
                // Every scale defaults to 0, so with only toXScale and toYScale set to 1 the view
                // grows from zero size to full size, and with nothing set it stays at zero size
                // while the animation runs.
                val fromXScale = sapNode.fromXScale ?: 0f
                val fromYScale = sapNode.fromYScale ?: 0f
                val toXScale = sapNode.toXScale ?: 0f
                val toYScale = sapNode.toYScale ?: 0f

                val animation = ScaleAnimation(
                    fromXScale, toXScale, fromYScale, toYScale,
                    pivotXType.parseAnchorType(), pivotX,
                    pivotYType.parseAnchorType(), pivotY
                )
                applyAnimationParams(animation, sapNode)
                layout.setAnimation(animation)
                layout.setTag(R.id.dynamic_animation_view_node_renders_tag, animation)
                animation.start()
                attachDetachListener(layout, animation)
            }
            0 -> {
                val from = layout.getTag(R.id.dynamic_animation_view_node_renders_tag) as? ScaleAnimation
                from?.cancel()
            }
            else -> {

            }
        }
    }

    private fun applyAlphaAnimation(layout: FlexLayout, context: DynamicContext, sapNode: SapNode) {
        when (sapNode.play) {
            2 -> {

            }
            1 -> {
                val from = layout.getTag(R.id.dynamic_animation_view_node_renders_tag) as? AlphaAnimation
                from?.cancel()

                // Both alphas default to 1, so an omitted pair keeps the view fully opaque and
                // shows no change.
                val fromAlpha = sapNode.fromAlpha ?: 1f
                val toAlpha = sapNode.toAlpha ?: 1f

                val animation = AlphaAnimation(fromAlpha, toAlpha)
                applyAnimationParams(animation, sapNode)
                layout.setAnimation(animation)
                layout.setTag(R.id.dynamic_animation_view_node_renders_tag, animation)
                animation.start()
                attachDetachListener(layout, animation)
            }
            0 -> {
                val from = layout.getTag(R.id.dynamic_animation_view_node_renders_tag) as? AlphaAnimation
                from?.cancel()
            }
            else -> {

            }
        }
    }

    private fun applyRotateAnimation(layout: FlexLayout, context: DynamicContext, sapNode: SapNode) {
        when (sapNode.play) {
            2 -> {

            }
            1 -> {
                val from = layout.getTag(R.id.dynamic_animation_view_node_renders_tag) as? RotateAnimation
                from?.cancel()

                val pivotX = sapNode.pivotX ?: 0f
                val pivotXType = sapNode.pivotXType ?: "relative_to_self"
                val pivotY = sapNode.pivotY ?: 0f
                val pivotYType = sapNode.pivotYType ?: "relative_to_self"
                // Degrees default to 0; for example fromDegrees 0 and toDegrees 360 gives one full
                // turn around the pivot.
                val fromDegrees = sapNode.fromDegrees ?: 0f
                val toDegrees = sapNode.toDegrees ?: 0f

                val animation = RotateAnimation(
                    fromDegrees, toDegrees,
                    pivotXType.parseAnchorType(), pivotX,
                    pivotYType.parseAnchorType(), pivotY
                )
                applyAnimationParams(animation, sapNode)
                layout.setAnimation(animation)
                layout.setTag(R.id.dynamic_animation_view_node_renders_tag, animation)
                animation.start()
                attachDetachListener(layout, animation)
            }
            0 -> {
                val from = layout.getTag(R.id.dynamic_animation_view_node_renders_tag) as? RotateAnimation
                from?.cancel()
            }
            else -> {

            }
        }
    }

    /**
     * Copies the node's timing props onto the animation, filling gaps with defaults.
     */
    private fun applyAnimationParams(animation: Animation, sapNode: SapNode) {
        val interpolator = sapNode.interpolator ?: "linear_interpolator"
        // Android counts repeats after the first run, so the default of 1 plays the animation
        // twice.
        val repeatCount = sapNode.repeatCount ?: 1
        val repeatMode = sapNode.repeatMode ?: "restart"
        val fillBefore = sapNode.fillBefore ?: true
        val fillAfter = sapNode.fillAfter ?: false
        val startOffset = sapNode.startOffset ?: 0
        // Without a positive duration the method returns before setting anything, so the animation
        // keeps Animation's own values for every field here, not just duration.
        val duration = sapNode.duration ?: return
        if (duration <= 0) {
            return
        }
        animation.interpolator = interpolator.parseInterpolator()
        // Duration and start offset are taken as milliseconds, for example 300 becomes 300L.
        animation.duration = duration.toLong()
        animation.repeatCount = repeatCount
        animation.repeatMode = repeatMode.parseRepeatMode()
        animation.fillBefore = fillBefore
        animation.fillAfter = fillAfter
        animation.startOffset = startOffset.toLong()
    }

    /**
     * Walks the node's children by index. A child view whose renderer already holds a node with
     * the same tag is rebound; any other slot gets a freshly created view. Extra trailing views
     * are then removed and the animation is applied.
     */
    fun bind(dynamicContext: DynamicContext, view: FlexLayout, sapNode: SapNode) {
        view.sapNode = sapNode
        // Throws if the model has no native node tree; the layout gets the same tree.
        val nativeNodeTree = dynamicContext.dynamicModel.nativeNodeTree!!
        view.nativeNodeTree = nativeNodeTree

        // Child count before the loop, used to decide whether a slot had a view to remove and to
        // trim the tail afterwards.
        val nodeSize = view.childCount
        var needDuplicate = false
        sapNode.children.forEachIndexed { index, child ->
            val nodeView = view.getChildAt(index) as? NodeViewHost
            val nodeViewRenderer = nodeView?.nodeViewRenderer
            // A slot with no view, a view that is not a NodeViewHost, or a different tag leads to
            // a new view.
            if (nodeViewRenderer?.sapNode?.tag != child.tag) {
                // Slots beyond the original count have nothing to remove, so the new view is just
                // inserted at that index.
                if (index < nodeSize) {
                    view.removeViewAt(index)
                }
                val nodeViewRenderer = dynamicContext.sapNodeRenderFactory.createView(child, dynamicContext)
                nodeViewRenderer.bindNode(dynamicContext, child)
                view.addView(nodeViewRenderer.rootView, index)
            } else {
                // Records whether the reused view had duplicate-parent-state off before rebinding,
                // so a switch to on during bindNode can be detected.
                val needDuplicateGroup = !nodeViewRenderer!!.rootView.isDuplicateParentStateEnabled
                nodeViewRenderer.bindNode(dynamicContext, child)
                if (needDuplicateGroup && nodeViewRenderer.rootView.isDuplicateParentStateEnabled) {
                    needDuplicate = true
                }
            }
        }

        // Example: 3 children and 5 original views removes 2 views starting at index 3.
        if (sapNode.children.size < nodeSize) {
            view.removeViews(sapNode.children.size, nodeSize - sapNode.children.size)
        }

        // Adding and removing a child makes the layout refresh the duplicated parent state
        if (needDuplicate) {
            val duplicateFrameLayout = View(dynamicContext.context)
            duplicateFrameLayout.isDuplicateParentStateEnabled = true
            view.addView(duplicateFrameLayout)
            view.removeView(duplicateFrameLayout)
        }

        when {
            // Only the first matching kind runs, in the order rotate, scale, alpha, translate; a
            // node that reports several kinds gets just one.
            sapNode.isRotate() == true -> {
                applyRotateAnimation(view, dynamicContext, sapNode)
            }
            sapNode.isScale() == true -> {
                applyScaleAnimation(view, dynamicContext, sapNode)
            }
            sapNode.isAlpha() == true -> {
                applyAlphaAnimation(view, dynamicContext, sapNode)
            }
            sapNode.isTranslate() == true -> {
                applyTranslateAnimation(view, dynamicContext, sapNode)
            }
        }
    }

    /**
     * Removes any listener left from an earlier animation on this layout, so each layout has at
     * most one listener in this map, and that one cancels the newest animation.
     */
    private fun attachDetachListener(layout: FlexLayout, animation: Animation) {
        detachListeners.remove(layout)?.let { layout.removeOnAttachStateChangeListener(it) }
        val listener = AnimationDetachListener(animation)
        detachListeners[layout] = listener
        layout.addOnAttachStateChangeListener(listener)
    }

    /**
     * The view must be a FlexLayout, as createView returns; any other view throws
     * ClassCastException.
     */
    override fun bindView(context: DynamicContext, view: View, sapNode: SapNode) {
        bind(context, view as FlexLayout, sapNode)
    }

    override fun unbindView(context: DynamicContext, view: View, sapNode: SapNode) {
        super.unbindView(context, view, sapNode)
    }

    /**
     * Claims only the tag animationview; every other tag returns false.
     */
    override fun dispatchEvent(tag: String, sapNode: SapNode): Boolean {
        return tag == "animationview"
    }

    override fun createView(dynamicContext: DynamicContext, context: Context): FlexLayout {
        return FlexLayout(context)
    }
}

// The node's animation props (SapProps getters), read here as properties.
private val SapNode.duration get() = getDuration()
private val SapNode.fillAfter get() = getFillAfter()
private val SapNode.fillBefore get() = getFillBefore()
private val SapNode.fromAlpha get() = getFromAlpha()
private val SapNode.fromDegrees get() = getFromDegrees()
private val SapNode.fromXDelta get() = getFromXDelta()
private val SapNode.fromXScale get() = getFromXScale()
private val SapNode.fromXType get() = getFromXType()
private val SapNode.fromYDelta get() = getFromYDelta()
private val SapNode.fromYScale get() = getFromYScale()
private val SapNode.fromYType get() = getFromYType()
private val SapNode.interpolator get() = getInterpolator()
private val SapNode.pivotX get() = getPivotX()
private val SapNode.pivotXType get() = getPivotXType()
private val SapNode.pivotY get() = getPivotY()
private val SapNode.pivotYType get() = getPivotYType()
private val SapNode.play get() = getPlay()
private val SapNode.repeatCount get() = getRepeatCount()
private val SapNode.repeatMode get() = getRepeatMode()
private val SapNode.startOffset get() = getStartOffset()
private val SapNode.toAlpha get() = getToAlpha()
private val SapNode.toDegrees get() = getToDegrees()
private val SapNode.toXDelta get() = getToXDelta()
private val SapNode.toXScale get() = getToXScale()
private val SapNode.toXType get() = getToXType()
private val SapNode.toYDelta get() = getToYDelta()
private val SapNode.toYScale get() = getToYScale()
private val SapNode.toYType get() = getToYType()
