/*
 * Plays one 150 ms enter or exit animation over the bubble items laid out in the top-bar
 * RecyclerView, optionally with a fade of the top-right switcher and a matching change to the
 * placeholder's end margin. animate and cancelAnimation both bump operationId, and animate passes
 * the new value to animateInternal, so retries and end callbacks carrying an older value treat
 * themselves as stale. Before building animators, visible holder types are checked against the
 * adapter, and the attempt is re-posted to later frames while they disagree. LifecycleListener
 * resets each tracked holder that is still valid when the set ends.
 */
package app.core

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.databinding.YstuiFragmentTopBarBubbleContainerBinding
import com.galrator.tv.yst.topbar.view.ui.TopBubbleAdapter
import com.galrator.tv.yst.topbar.view.ui.anim.CommonItemAnimatorBuilder
import com.galrator.tv.yst.topbar.view.ui.anim.IconTextItemAnimatorBuilder
import com.galrator.tv.yst.topbar.view.ui.anim.ProfileItemAnimatorBuilder
import com.galrator.tv.yst.topbar.view.ui.anim.SearchItemAnimatorBuilder
import com.galrator.tv.yst.topbar.view.ui.anim.VipMarketingItemAnimatorBuilder
import com.galrator.tv.yst.topbar.view.ui.delegate.BaseTopBarHolder
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.lib.util.getEndMargin
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.setVisible
import tv.danmaku.android.log.BLog

/**
 * 顶部栏气泡动画控制器。
 *
 * 管理顶部栏气泡项的入场/出场动画，支持批量播放和取消。
 */
class TopBarBubbleAnimator(private val binding: YstuiFragmentTopBarBubbleContainerBinding?) {
    
    /**
     * 动画项跟踪器。
     *
     * 跟踪动画过程中 ViewHolder 的状态，用于验证动画有效性。
     */
    private inner class ItemTracker(
        val builder: ViewHolderAnimator,
        val holder: RecyclerView.ViewHolder
    ) : View.OnAttachStateChangeListener {
        /**
         * Captured at construction so isValidFor can tell whether the holder was rebound to
         * another view type during the animation.
         */
        val itemView: View = holder.itemView
        val itemViewType: Int = holder.itemViewType
        /**
         * Only ever set to true, so a detach followed by a reattach still counts as invalid.
         */
        var detached = false
            private set

        /**
         * 验证当前项是否仍然有效。
         *
         * @param operation 操作 ID
         * @param recyclerView RecyclerView 实例
         * @return true 如果动画仍然有效
         */
        fun isValidFor(operation: Long, recyclerView: RecyclerView): Boolean {
            // Stale if a newer animate or cancelAnimation has run, or if the view is off-window
            // now or left the window at any point since tracking began.
            if (operation != operationId || detached || !ViewCompat.isAttachedToWindow(itemView)) return false
            // RecyclerView may have moved itemView into a different holder; the identity check
            // plus the captured type rule that out.
            val currentHolder = recyclerView.findContainingViewHolder(itemView)
            return currentHolder === holder && holder.itemViewType == itemViewType
        }

        /**
         * 安装监听器。
         */
        fun attachListener() {
            // Called right after the tracker is created, so any detach while the set runs is
            // recorded.
            itemView.addOnAttachStateChangeListener(this)
        }

        /**
         * 移除监听器。
         */
        fun detachListener() {
            itemView.removeOnAttachStateChangeListener(this)
        }

        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            detached = true
        }
    }

    /**
     * 动画生命周期监听器。
     *
     * 在动画结束时重置仍然有效的项。
     */
    private class LifecycleListener(
        private val list: List<ItemTracker>,
        private val operation: Long,
        private val view: TvRecyclerView,
        private val owner: TopBarBubbleAnimator,
        private val onEnd: (() -> Unit)? = null
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        /**
         * The platform also delivers this after cancel, so onEnd and cleanup run for cancelled
         * sets too; onEnd fires before the per-item resets.
         */
        override fun onAnimationEnd(animation: Animator) {
            onEnd?.invoke()
            list.forEach {
                // Removed whether or not the item is reset, so no tracker outlives its set.
                it.detachListener()
                // Only holders still bound as they were at start get reset2; the rest are skipped
                // and logged.
                if (it.isValidFor(operation, view)) {
                    it.builder.reset2()
                } else {
                    BLog.w(
                        "TopBarAccountCollapseTrace",
                        "ANIM_SKIP_INVALID_RESET operation=$operation currentOperation=${owner.operationId} " +
                            "holder=${it.holder} targetType=${it.itemViewType} currentType=${it.holder.itemViewType} " +
                            "detached=${it.detached} attached=${ViewCompat.isAttachedToWindow(it.itemView)}"
                    )
                }
            }
        }
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * 开关动画监听器。
     *
     * 隐藏动画结束时隐藏右上角切换器。
     */
    private class SwitchAnimatorListener(
        private val show: Boolean,
        private val owner: TopBarBubbleAnimator
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            // This listener never makes the switcher visible; it hides it after a hide, including
            // one that was cancelled.
            if (!show) {
                owner.binding?.switcherTopRight?.setVisible(false)
            }
        }
    }

    /**
     * First visible child whose holder type disagrees with the adapter, kept only for logging.
     */
    private data class TypeMismatch(
        val position: Int,
        val actualType: Int,
        val expectedType: Int
    )

    /**
     * Most recently started set; cancelAnimation and isRunning see only this one.
     */
    private var currentAnimator: AnimatorSet? = null
    /**
     * Generation counter; work captured under an older value aborts or skips its resets.
     */
    private var operationId: Long = 0L

    /**
     * 构建开关动画。
     *
     * @param show true 显示 / false 隐藏
     */
    private fun buildSwitchAnimator(show: Boolean): AnimatorSet {
        // Both children start from the current alpha and margin, so a reversal continues from
        // where the views are. Example: with a switcher width of 120 and show=true, alpha goes to
        // 1 and the end margin grows to 120; with show=false, alpha goes to 0 and the margin
        // shrinks to 0.
        return AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding!!.switcherTopRight, "alpha", binding?.switcherTopRight?.alpha ?: 0f, if (show) 1f else 0f),
                ValueAnimator.ofInt(
                    binding?.placeholder?.getEndMargin() ?: 0,
                    if (show) (binding?.switcherTopRight?.width ?: 0) else 0
                ).apply {
                    // Writes the animated value into the existing margin params and reassigns
                    // them, so the view lays out again with the new margin.
                    addUpdateListener { animation ->
                        val placeholder = binding?.placeholder
                        if (placeholder != null) {
                            placeholder.layoutParams = (placeholder.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                                (animation.animatedValue as? Int)?.let { marginEnd = it }
                            }
                        }
                    }
                }
            )
            addListener(SwitchAnimatorListener(show, this@TopBarBubbleAnimator))
        }
    }

    /**
     * 创建项动画构建器。
     *
     * 根据 BizType 选择对应的动画构建器。
     */
    private fun createItemAnimatorBuilder(holder: RecyclerView.ViewHolder, fi: TopBarViewState): ViewHolderAnimator {
        // Fallback used when the holder is not a BaseTopBarHolder or has no item. Matches
        // VipMarketing instances or the VipMarketingDefault value; anything unlisted gets the
        // common animator.
        return when (fi.uiBizType) {
            is ClickActionTypes.Search -> SearchItemAnimatorBuilder()
            is ClickActionTypes.IconTextPrimary, is ClickActionTypes.IconTextSecondary, is ClickActionTypes.IconTextTertiary -> IconTextItemAnimatorBuilder()
            is ClickActionTypes.Profile -> {
                // Profile entries use the profile animator only in the expanded or large-logo
                // states; otherwise they animate like icon-text items.
                if (fi is ProfileExpandedViewData || fi is LargeLogoItem) {
                    ProfileItemAnimatorBuilder()
                } else {
                    IconTextItemAnimatorBuilder()
                }
            }
            is ClickActionTypes.VipMarketing, ClickActionTypes.VipMarketingDefault -> VipMarketingItemAnimatorBuilder()
            else -> CommonItemAnimatorBuilder()
        }
    }

    /**
     * 查找类型不匹配。
     */
    private fun findTypeMismatch(view: RecyclerView, adapter: TopBubbleAdapter): TypeMismatch? {
        // Returns at the first mismatch in child order; children that map to no holder are
        // ignored.
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            val holder = view.findContainingViewHolder(child) ?: continue
            @Suppress("DEPRECATION")
            val position = view.getChildAdapterPosition(child)
            // An unbound child reports NO_POSITION (-1), which is out of range and expects
            // INVALID_TYPE, so any real view type counts as a mismatch.
            val expectedType = if (position in 0 until adapter.itemCount) {
                adapter.getItemViewType(position)
            } else {
                RecyclerView.INVALID_TYPE
            }
            if (holder.itemViewType != expectedType) {
                return TypeMismatch(position, holder.itemViewType, expectedType)
            }
        }
        return null
    }

    /**
     * 内部动画执行。
     *
     * 若可见项的类型与适配器不一致，则在下一动画帧重试，超过次数后放弃。
     */
    private fun animateInternal(
        operation: Long,
        show: Boolean,
        animateSwitch: Boolean,
        onEnd: (() -> Unit)?,
        retryCount: Int
    ) {
        // Also ends re-posted retries once a newer animate or cancelAnimation has run.
        if (operation != operationId) return
        // Returns when binding is null as well, because the comparison with true then fails.
        if (binding?.root?.let { ViewCompat.isAttachedToWindow(it) } != true) return
        val view = binding?.rvTopBubbles ?: return
        val adapter = view.adapter as? TopBubbleAdapter ?: return
        // Items are read by adapter position, so a holder whose type disagrees would be paired
        // with the wrong item; the attempt waits instead.
        findTypeMismatch(view, adapter)?.let { mismatch ->
            if (retryCount == 0) {
                // Logged only on the first attempt, so retries don't repeat the warning.
                BLog.w(
                    "TopBarAccountCollapseTrace",
                    "ANIM_SKIP_TYPE_MISMATCH operation=$operation position=${mismatch.position} " +
                        "actualType=${mismatch.actualType} expectedType=${mismatch.expectedType} " +
                        "pendingAdapterUpdates=${view.hasPendingAdapterUpdates()}"
                )
            }
            // Attempts with retryCount 0, 1 and 2 re-post to the next frame, so at most three
            // retries follow the first try; at retryCount 3 the attempt aborts.
            if (retryCount < MAX_TYPE_MISMATCH_RETRY_COUNT) {
                ViewCompat.postOnAnimation(view) {
                    animateInternal(operation, show, animateSwitch, onEnd, retryCount + 1)
                }
                return
            }
            BLog.w(
                "TopBarAccountCollapseTrace",
                "ANIM_ABORT_TYPE_MISMATCH operation=$operation retryCount=$retryCount " +
                    "position=${mismatch.position} actualType=${mismatch.actualType} " +
                    "expectedType=${mismatch.expectedType} pendingAdapterUpdates=${view.hasPendingAdapterUpdates()}"
            )
            // On abort, onEnd still runs, but only if no newer operation has started.
            if (operation == operationId) {
                onEnd?.invoke()
            }
            return
        }
        val animators = mutableListOf<Animator>()
        val trackers = mutableListOf<ItemTracker>()
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            val holder = view.findContainingViewHolder(child) ?: continue
            @Suppress("DEPRECATION")
            val position = view.getChildAdapterPosition(child)
            // Repeats the per-child check, so a child with a bad position or type is skipped
            // rather than read from adapter.items.
            if (position !in 0 until adapter.itemCount || holder.itemViewType != adapter.getItemViewType(position)) {
                continue
            }
            val fi = adapter.items.getOrNull(position) as? TopBarViewState ?: continue
            // A BaseTopBarHolder's non-null item serves as its own animator; otherwise one is
            // chosen from the item's data.
            val builder = (holder as? BaseTopBarHolder<*>)?.item ?: createItemAnimatorBuilder(holder, fi)
            val animator = if (show) builder.animateIn(holder, fi) else builder.animateOut(holder, fi)
            // A null animator leaves the holder out of the set and untracked, so reset2 is never
            // called for it.
            if (animator == null) continue
            animators.add(animator)
            trackers.add(ItemTracker(builder, holder).apply { attachListener() })
        }
        if (animateSwitch) {
            // The switch runs opposite to the bubbles: hiding the bubbles shows the switcher, and
            // the reverse.
            animators.add(buildSwitchAnimator(!show))
        }
        // With nothing to play, no set starts and currentAnimator keeps its previous value.
        if (animators.isEmpty()) return
        AnimatorSet().apply {
            playTogether(animators)
            // AnimatorSet applies this to every child, overriding any duration the builders set.
            duration = 150L
            // Setting an interpolator on an AnimatorSet sets it on each child, so the builders'
            // interpolators are replaced.
            interpolator = LinearInterpolator()
            addListener(LifecycleListener(trackers, operation, view, this@TopBarBubbleAnimator, onEnd))
            // Replaces the reference without cancelling the previous set; that set keeps running
            // and, when it ends, skips its resets because its operation is stale.
            currentAnimator = this
        }.start()
    }

    /**
     * 取消当前动画。
     */
    fun cancelAnimation() {
        // Cancel makes the platform call onAnimationEnd right away, so valid items are reset and
        // onEnd runs before the counter moves. The increment then voids any pending retries.
        currentAnimator?.cancel()
        operationId++
    }

    /**
     * 执行动画。
     *
     * @param show true 显示 / false 隐藏
     * @param animateSwitch 是否同时执行开关动画
     * @param onEnd 动画结束回调
     */
    fun animate(show: Boolean, animateSwitch: Boolean, onEnd: (() -> Unit)? = null) {
        // Incremented before the attempt, so earlier retries and end listeners see their operation
        // as stale.
        operationId++
        animateInternal(operationId, show, animateSwitch, onEnd, retryCount = 0)
    }

    /**
     * 检查动画是否正在运行。
     */
    val isRunning: Boolean get() = currentAnimator?.isRunning.orFalse()

    companion object {
        // Extra frames to wait for view types to match before giving up.
        private const val MAX_TYPE_MISMATCH_RETRY_COUNT = 3
    }
}
