/*
 * Base for notification pages: it wraps the subclass layout in a FrameLayout that also holds a
 * loading view. It switches between loading, content, error and empty states by showing that view
 * and hiding or showing the layout. On attach it takes the host context as a FocusDelegate, and
 * back or key 1 presses ask that host to take default focus.
 */
package com.galrator.tv.yst.ui.notification

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import app.core.DrawableIds
import app.core.FocusDelegate
import app.core.StringResIds

import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.ui.base.LoadingImageView

/**
 * 通知页面共用基类：统一管理按键处理、加载视图以及异常态展示
 */
abstract class BaseNotificationFragment : BaseFragment(), FocusDelegate {

    private var host: FocusDelegate? = null
    private var loadingView: LoadingImageView? = null

    abstract fun getContentLayoutId(): Int

    /**
     * Relies on the subclass layout being the root's first child, which holds because it is
     * inflated before the loading view is attached.
     */
    val contentView: View?
        get() = (view as? ViewGroup)?.getChildAt(0)

    fun getFocusHost(): FocusDelegate? = host

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the context is not a FocusDelegate, and key events are then left
        // unhandled.
        host = context as? FocusDelegate
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = FrameLayout(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // With attachToRoot true, inflate returns the root FrameLayout, so the fragment's view is
        // the wrapper and not the subclass layout.
        val content = inflater.inflate(getContentLayoutId(), root, true)
        loadingView = LoadingImageView.attachTo(root, true)
        return content
    }

    fun showLoading() {
        loadingView?.setRefreshing()
        contentView?.visibility = View.GONE
    }

    fun showContent() {
        loadingView?.setRefreshComplete()
        contentView?.visibility = View.VISIBLE
    }

    fun showError(showRefresh: Boolean = true,message:String?=null) {
        loadingView?.setRefreshError(showRefresh,message)

        contentView?.visibility = View.GONE
    }

    /**
     * Default values are worked out at each call, so tips is null once the fragment has no
     * activity; a null imageRes keeps the current empty image.
     */
    fun showNothing(tips:String?=activity?.getString(StringResIds.nothing_show), imageRes: Int? = DrawableIds.notification_center_no_message) {
        loadingView?.setRefreshNothing()
        loadingView?.showEmptyTips(tips)
        imageRes?.let { loadingView?.setRefreshNothingImg(it) }
        contentView?.visibility = View.GONE
    }


    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        // Key-up is ignored so each press acts only once, on its key-down.
        if (event == null || event.action == KeyEvent.ACTION_UP) {
            return false
        }
        return when (event.keyCode) {
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_1 -> {
                // Gives true only when a host exists and accepts the focus request; otherwise the
                // key passes on.
                host?.requestDefaultFocus() == true
            }
            else -> false
        }
    }
}
