/*
 * Drives one interactive danmaku on the player. load asks the interact scheduler for priority,
 * wraps the subclass's content view in a dynamic container and adds it to the host layout. show
 * and hide toggle visibility and send show or hide events to the host's dynamic mod view, while
 * dismiss and onDismissRequest tear it down. The view reference and the focused, dismissed and
 * cancelled flags are the shared state, and show does nothing until load has created a view.
 */
package com.vallevan.dynamic.danmaku.core

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.core.DanmakuBean
import app.core.DanmakuHost
import app.core.ViewFocusUtils
import com.vallevan.dynamic.danmaku.view.DanmakuDynamicContainerView
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.interact.helper.InteractScheduler
import tv.danmaku.biliplayerv2.service.interact.helper.InteractView

/**
 * 互动弹幕基类，子类提供内容View
 */
abstract class BaseInteractDanmaku(
    private val danmakuBean: DanmakuBean,
    private val mContainerProvider: DanmakuHost,
) : InteractDanmaku {
    private var cancelled = false // dismiss 后为 true
    private var order = danmakuBean.getOrder()
    private var startTime = danmakuBean.getDelay()
    private var duration = danmakuBean.getDuration()
    private var disabled = false// 未被使用
    private val container: FrameLayout = mContainerProvider.getContainerLayout()
    private val context: Context = container.context

    private var focused = false // 显示就true
    private var dismissed = false // 销毁就true

    /**
     * Wrapper view from load; it stays null before load or when the content view is null, and
     * destroyView resets it to null.
     */
    private var view: View? = null

    companion object {
        private const val TAG = "BaseInteractDanmaku"

        /**
         * Runs from the view's post and marks the danmaku focused, so isShowing becomes true while
         * the freshly added view is still visible by default.
         */
        private fun BaseInteractDanmaku.onViewLoaded(view: View) {
            this.focused = true
            ViewFocusUtils.requestFocus(view)
            BLog.d(TAG, "load view: focus:${this.focused}")
        }
    }

    /**
     * 隐藏
     */
    override fun hide() {
        // A dismissed danmaku, or one with no view or an already invisible view, sends no event
        // and is not reported to the scheduler again.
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
        // The key from buildKey is reported as dismissed only after the view was actually hidden.
        InteractScheduler.onInteractDismissed(buildKey())
    }

    override fun isShowing(): Boolean = (focused && view?.visibility == View.VISIBLE)

    // 显示
    override fun show(): Boolean {
        // 优先级判断
        if (!checkPriorityCanShow()) {
            // Each show asks the scheduler again, so a danmaku that has lost priority stays hidden
            // even though its view exists.
            BLog.i(
                TAG,
                "in show CommandInteractDanmaku show intercept, ${
                    buildKey()
                }}"
            )
            return false
        } else {
            // Needs a loaded, undismissed view that is not yet visible; showing an already visible
            // view returns false and sends no second event.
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
    }

    override fun load(time: Long) {
        // Any throwable from the priority check, view creation or addView is logged and swallowed,
        // and view is left unchanged.
        try {
            if (!checkPriorityCanShow()) {
                BLog.i(
                    TAG,
                    "in load CommandInteractDanmaku load intercept, ${
                        buildKey()
                    }}"
                )
                return
            } else {
                if (view == null) {
                    val v = createView2(danmakuBean.getAttributes(), time)
                    if (v == null) {
                        // A null content view marks the danmaku dismissed, so show returns false
                        // from then on.
                        dismissed = true
                        return
                    } else {
                        container.addView(v)
                        // Focus is requested in a later UI-thread pass via post, but view is
                        // assigned at once, so a repeated load does not add a second view.
                        v.post { onViewLoaded(v) }
                        view = v
                    }
                }
            }
        } catch (ignored: Throwable) {
            val message = ignored.message
            val items = ignored.toString()
            ignored.printStackTrace()
            BLog.e(TAG, "CommandInteractDanmaku load fail: $message, $items, ${Unit}")
        }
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
            // For example, projection true, live null (no current params) and id 7 give
            // "dynamic_true_null7"; nothing separates the live flag from the id.
            val newInteractId =
                "dynamic_${projectionConfig}_${isLive}${danmakuBean.getId()}"
            // Registers a callback that hides and then destroys this danmaku, together with the
            // buildKey reason; the scheduler's answer is the result, and any throwable counts as
            // not allowed.
            val interactView = InteractView(
                false,
                danmakuBean.getOrder(),
                { hide(); onDismissRequest(false) },
                reason,
                1,
                newInteractId
            )
            InteractScheduler.onNewInteractArriveCanShow(interactView)
        } catch (ex: Throwable) {
            BLog.d(TAG, "checkPriorityCanShow msg=$ex")
            false
        }
    }


    /**
     * 把内容View包进动态弹幕容器
     */
    private fun createView2(style: String?, progress: Long): View? {
        BLog.d(TAG, "createView style:${style}")
        val contentView = createContentView(context, progress)
        if (contentView != null) {
            val dynamicView: FrameLayout = DanmakuDynamicContainerView(context)
            dynamicView.addView(contentView)
            return dynamicView
        }
        return null
    }

    /**
     * 销毁View
     */
    private fun destroyView(style: String) {
        // Reports dismissal first, then sets dismissed so no later show succeeds; the dynamic mod
        // view is released for the style even when no view exists.
        InteractScheduler.onInteractDismissed(buildKey())
        dismissed = true
        val view = this.view
        if (view != null) {
            view.clearFocus()
            container.removeView(view)
            focused = false
            BLog.d(TAG, "destroyView style:${style}")
            this.view = null
        }
        mContainerProvider.getDynamicModView().release(style)
    }

    override fun dismiss() {
        // Unlike onDismissRequest, dismiss also sets cancelled, which makes isDue return false
        // from then on.
        cancelled = true
        val v = view
        v?.visibility = View.INVISIBLE
        focused = false
        destroyView(danmakuBean.getAttributes())
    }

    override fun requestFocus(): Boolean {
        BLog.d(TAG, "requestFocus")
        val view = view
        if (view is DanmakuDynamicContainerView) {
            view.requestFocusToLast()
        }
        return true
    }

    // 判断是否到回调的进度中
    override fun isDue(progress: Long): Boolean {
        // For example, with bean progress 3000, progress 2999 gives false and 3000 gives true;
        // after dismiss the result is always false.
        if (cancelled) {
            return false
        }
        return progress >= getProgress()
    }

    override fun isStackable(): Boolean {
        return true
    }

    override fun setStartTime(time: Long) {
        super.setStartTime(time)
    }

    override fun onDismissRequest(auto: Boolean) {
        destroyView(danmakuBean.getAttributes())
    }

    override fun getOrder(): Int {
        return order
    }

    override fun getProgress(): Int {
        return danmakuBean.getProgress()
    }

    override fun getStyle(): String {
        return danmakuBean.getAttributes()
    }

    override fun hasFocus(): Boolean {
        return focused
    }

    override fun setOrder(order: Int) {
        // Negative values are ignored. checkPriorityCanShow and buildKey read danmakuBean.getOrder(),
        // so a value set here does not reach the scheduler.
        if (order > -1) {
            this.order = order
        }
    }

    override fun stop() {}

    override fun isReady(): Boolean {
        return !disabled
    }

    override fun isDismissed(): Boolean {
        return this.dismissed
    }

    override fun isBeforeProgress(progress: Long): Boolean {
        return progress < getProgress()
    }

    /**
     * For example, id 5, progress 3000, duration 2000, command c and order 1 give
     * "dynamic_5_3000_2000_c_1"; the same string is the reason in checkPriorityCanShow and the key
     * for onInteractDismissed.
     */
    private fun buildKey(): String {
        return "dynamic_${danmakuBean.getId()}_${danmakuBean.getProgress()}_${danmakuBean.getDuration()}_${danmakuBean.getCommand()}_${danmakuBean.getOrder()}"
    }
}
