/*
 * Runs an interactive danmaku built from a command. Its content view comes from the host's dynamic
 * mod view by the command's tag. It follows the same load, show, hide and destroy flow as
 * BaseInteractDanmaku, with view and the focused, dismissed and cancelled flags as shared state.
 * Unlike that class, show does not ask the scheduler again, hide reports dismissal first, progress
 * is fixed at 0, and it is not stackable.
 */
package com.vallevan.dynamic.danmaku.core

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.core.DanmakuCommand
import app.core.DanmakuHost
import app.core.ViewFocusUtils
import com.vallevan.dynamic.danmaku.view.DanmakuDynamicContainerView
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.interact.helper.InteractScheduler
import tv.danmaku.biliplayerv2.service.interact.helper.InteractView

class MethodInteractDanmaku(
    private val danmakuBean: DanmakuCommand,
    private val mContainerProvider: DanmakuHost,
) : InteractDanmaku {
    private var cancelled = false // dismiss 后为 true
    /**
     * Taken from the command's sequence; setOrder can change it, but checkPriorityCanShow still
     * sends danmakuBean.sequence.
     */
    private var order = danmakuBean.sequence
    private var startTime = -1L
    private var duration = -1
    private var disabled = false// 未被使用
    private val container: FrameLayout = mContainerProvider.getContainerLayout()
    private val context: Context = container.context

    private var focused = false // 显示就true
    private var dismissed = false // 销毁就true

    private var view: View? = null

    companion object {
        private const val TAG = "MethodInteractDanmaku"

        private fun MethodInteractDanmaku.onViewLoaded(view: View) {
            this.focused = true
            ViewFocusUtils.requestFocus(view)
            BLog.d(TAG, "load view: focus:${this.focused}")
        }
    }


    /**
     * Builds the content from the command's tag with the host's lifecycle, handler and current
     * playable params; a null result makes load mark the danmaku dismissed.
     */
    override fun createContentView(mContext: Context, progress: Long): View? {
        val playerParams = mContainerProvider.playerContainer.videoPlayDirectorService.currentPlayableParams
        return mContainerProvider.getDynamicModView().createView(
            danmakuBean.tag,
            mContext,
            mContainerProvider.getLifecycle(),
            playerParams,
            mContainerProvider.getDanmakuHandler(),
            progress
        )
    }

    /**
     * 隐藏
     */
    override fun hide() {
        // Reported before any check, so the scheduler is told of the hide even when the danmaku is
        // already dismissed, has no view or is already invisible.
        InteractScheduler.onInteractDismissed(buildKey())
        if (isDismissed()) {
            return
        }
        val v = view ?: return
        if (v.visibility == View.INVISIBLE) {
            return
        }
        v.clearFocus()
        v.visibility = View.INVISIBLE
        mContainerProvider.getDynamicModView().sendEvent(
            getStyle(),
            "onDanmakuHide",
            ""
        )
    }

    override fun isShowing(): Boolean = (focused && view?.visibility == View.VISIBLE)

    override fun show(): Boolean {
        // There is no priority check here: once loaded, an undismissed, non-visible view is made
        // visible and focused.
        if (!isDismissed()) {
            val v = view
            if (v != null && v.visibility != View.VISIBLE) {
                v.visibility = View.VISIBLE
                requestFocus()
                this.focused = true
                mContainerProvider.getDynamicModView().sendEvent(
                    getStyle(),
                    "onDanmakuShow",
                    ""
                )
                return true
            }
        }
        return false
    }

    /**
     * Exceptions from view creation propagate to the caller; only the priority check catches its
     * own.
     */
    override fun load(progress: Long) {
        // 判断优先级
        if (!checkPriorityCanShow()) {
            BLog.i(TAG, "优先级不够，不展示method danmaku")
            return
        } else {
            if (view == null) {
                val v = createView3(danmakuBean.tag, progress)
                if (v == null) {
                    dismissed = true
                    return
                } else {
                    container.addView(v)
                    // The post acts only if the danmaku was not destroyed and this view is still
                    // current, so a destroy before the post cannot set focused back to true.
                    v.post { if (!dismissed && view === v) onViewLoaded(v) }
                    view = v
                }
            }
        }
    }

    override fun isStackable(): Boolean {
        return false
    }

    override fun setStartTime(startTime: Long) {
        this.startTime = startTime
    }

    override fun onDismissRequest(auto: Boolean) {
        destroyView(danmakuBean.tag)
    }

    override fun dismiss() {
        // Sets cancelled so isDue turns false, then destroys the view as onDismissRequest does.
        cancelled = true
        val v = view
        v?.visibility = View.INVISIBLE
        focused = false
        destroyView(danmakuBean.tag)
    }

    // 判断是否到回调的进度中
    override fun isDue(progress: Long): Boolean {
        if (cancelled) {
            return false
        }
        // Since getProgress is 0, any progress of 0 or more is due until dismiss; for example,
        // progress 0 gives true.
        return progress >= getProgress()
    }

    override fun requestFocus(): Boolean {
        val view = view
        if (view is DanmakuDynamicContainerView) {
            view.requestFocusToLast()
        }
        return true
    }

    override fun getOrder(): Int {
        return order
    }

    override fun getProgress(): Int {
        // Fixed at 0, so for non-negative progress isDue depends only on cancelled.
        return 0
    }

    override fun getStyle(): String {
        return danmakuBean.tag
    }

    override fun hasFocus(): Boolean {
        return focused
    }

    override fun setOrder(order: Int) {
        if (order > -1) {
            this.order = order
        }
    }

    override fun stop() {
    }

    override fun isReady(): Boolean {
        return !disabled
    }

    override fun isDismissed(): Boolean {
        return this.dismissed
    }

    override fun isBeforeProgress(progress: Long): Boolean {
        // Ignores progress and returns cancelled, so only a dismissed danmaku counts as before
        // progress.
        return this.cancelled
    }

    /**
     * 把内容View包进动态弹幕容器
     */
    private fun createView3(commandTag: String?, progress: Long): View? {
        BLog.d(TAG, "createView command:${commandTag}")
        val contentView = createContentView(context, progress)
        if (contentView != null) {
            // requestFocus checks for this wrapper type before calling requestFocusToLast.
            val dynamicView: FrameLayout = DanmakuDynamicContainerView(context)
            dynamicView.addView(contentView)
            return dynamicView
        }
        return null
    }

    /**
     * 优先级判断
     */
    private fun checkPriorityCanShow(): Boolean {
        return try {
            val projectionConfig =
                mContainerProvider.playerContainer.playerParams.config.isProjection
            val isLive =
                mContainerProvider.playerContainer.videoPlayDirectorService.currentPlayableParamsV2?.isLive
            val reason = buildKey()
            // For example, projection false, live true and command "cmd" give
            // "dynamic_false_truecmd".
            val newInteractId =
                "dynamic_${projectionConfig}_${isLive}${danmakuBean.command}"
            // The callback hides and then destroys this danmaku; the scheduler's answer decides
            // whether load goes on, and any throwable counts as not allowed.
            val interactView = InteractView(
                false,
                danmakuBean.sequence,
                { hide(); onDismissRequest(false) },
                reason,
                1,
                newInteractId
            )
            InteractScheduler.onNewInteractArriveCanShow(interactView)
        } catch (ex: Throwable) {
            BLog.d("BaseInteractDanmaku", "checkPriorityCanShow msg=$ex")
            false
        }
    }

    /**
     * 销毁View
     */
    private fun destroyView(style: String) {
        // Reports dismissal, sets dismissed, removes the view if there is one, and always releases
        // the tag in the dynamic mod view.
        InteractScheduler.onInteractDismissed(buildKey())
        dismissed = true
        val view = this.view
        if (view != null) {
            view.clearFocus()
            container.removeView(view)
            focused = false
            BLog.d(TAG, "destroyView command:${style}")
            this.view = null
        }
        mContainerProvider.getDynamicModView().release(style)
    }

    private fun buildKey(): String {
        // For example, command cmd, tag t, sequence 2 and method m give "dynamic_cmd_t_2_m"; the
        // string serves as both the priority reason and the dismissal key.
        return "dynamic_${danmakuBean.command}_${danmakuBean.tag}_${danmakuBean.sequence}_${danmakuBean.method}"
    }
}
