/*
 * Shows a help screen with a left menu of five or six rows and a fragment area on the right.
 * Focusing a row records its position and, 200 ms later, asks FaqFragmentSwitcher to show the
 * fragment for that position. The companion functions kill any running instance through
 * ActivityStackManager and start a new one, with the row to focus first in the bundle_position
 * extra. Key events are routed by hand: left moves focus back to a menu row, and right asks the
 * current fragment whether it can take focus, then calls that fragment's own focus method.
 * onDestroy clears the adapter and switcher, and the key and focus code checks both before using
 * them.
 */
package com.galrator.tv.yst.ui.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bl.KeyEventMonitor

import com.bilibili.api.BiliConfig
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.ui.base.BaseSideActivity
import com.galrator.tv.yst.ui.base.BaseSideFragment
import com.galrator.tv.yst.ui.base.RightFocusable
import com.galrator.tv.yst.ui.index.IndexLeftLinearLayoutManger
import com.galrator.tv.yst.ui.index.IndexRecyclerViewAdapter
import com.galrator.tv.yst.ui.web.WebViewFragment
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.galrator.tv.yst.widget.side.IconTitleVH
import com.galrator.tv.yst.widget.side.SideLeftRedSelectLinearLayout

import java.lang.ref.WeakReference

class FaqActivity : BaseSideActivity(), IPvTracker {

    companion object FaqNavigator {
        @JvmStatic
        fun openFaqFirstPage(context: Context?) {
            openFaqAtPosition(context, 0)
        }

        fun openFaqFromMenu(context: Context?) {
            // Position 5 is the sixth row, which exists only when BiliConfig.homeModeSwitch makes
            // getItemCount return 6.
            openFaqAtPosition(context, 5)
        }

        fun openFaqFromSettings(context: Context?) {
            openFaqAtPosition(context, 2)
        }

        @JvmStatic
        fun openFaqAtPosition(context: Context?, position: Int) {
            ActivityStackManager.getInstance().killActivity(FaqActivity::class.java)
            val intent = Intent(context, FaqActivity::class.java)
            intent.putExtra("bundle_position", position)
            context?.startActivity(intent)
        }
    }

    /**
     * Both fields stay null until continueCreate finds the recycler view, and they are nulled
     * again in onDestroy. Key handling falls back to default dispatch while either is null.
     */
    var leftListAdapter: LeftListRvAdapter? = null
    var fragmentHolder: FaqFragmentSwitcher? = null

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_faq
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        extractIntent()
        // A missing extra gives 0, so the first row is focused.
        val curPage = intent.getIntExtra("bundle_position", 0)
        mLeftRecyclerView = findViewById(R.id.recycler_view)
        val root = findViewById<LinearLayout>(R.id.root)
        val manager =
            IndexLeftLinearLayoutManger(this, LinearLayoutManager.VERTICAL, false)
        mLeftRecyclerView?.let {
            it.setLayoutManager(manager)
            // curPage becomes the adapter's first focus position, which decides which row gets
            // focus when the list first appears.
            leftListAdapter = LeftListRvAdapter(this, curPage, it)
            it.adapter = leftListAdapter
            it.isFocusable = false
            it.setHasFixedSize(true)
            fragmentHolder = FaqFragmentSwitcher(this, R.id.fragment_container)
        }
    }

    private fun extractIntent() {
        intent.extras ?: run {
            TvToastHelper.showToastShort(this, R.string.loading_error)
            finish()
        }

    }
    /**
     * Returns the fragment for the row that last gained focus, or null before setup and after
     * onDestroy.
     */
    override fun getCurrentFragment(): Fragment? {
        return if (fragmentHolder != null && leftListAdapter != null) {
            fragmentHolder?.getFragment(leftListAdapter!!.currentPosition)
        } else {
            null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the adapter has already been cleared, this falls back to the fragment at position 0.
        val fragmentGotScanResult =
            fragmentHolder?.getFragment(leftListAdapter?.currentPosition ?: 0)
        // Request 1002 forwards the scan-pay outcome to VipMoveFragment whether or not it
        // succeeded. Request 1003 only triggers a refresh when the result is RESULT_OK.
        if (requestCode == 1002) {
            if (fragmentGotScanResult is VipMoveFragment) {
                (fragmentGotScanResult as VipMoveFragment?)?.onScanPayResult(
                        true,
                        Activity.RESULT_OK == resultCode
                )
            }
        } else {
            if (requestCode == 1003) {
                if (Activity.RESULT_OK == resultCode) {
                    if (fragmentGotScanResult is VipMoveFragment) {
                        (fragmentGotScanResult as VipMoveFragment?)?.refreshState()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulling these makes ghostOriginDispatchKeyEvent and the adapter's focus listener and
        // runnable stop touching fragments after destruction.
        leftListAdapter = null
        fragmentHolder = null
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // every key event is reported to the key event monitor before it is handled
        KeyEventMonitor.onKeyEvent(event)
        return ghostOriginDispatchKeyEvent(event)
    }

    private fun ghostOriginDispatchKeyEvent(event: KeyEvent?): Boolean {
        // Before setup or after destroy, every key goes to the default handling.
        if (leftListAdapter == null || fragmentHolder == null) return super.dispatchKeyEvent(event)
        var fragment: Fragment?
        val action = event?.action
        val keyCode = event?.keyCode
        // Only key-down events are rerouted. Key-up and other actions always take the default
        // path.
        if (action == KeyEvent.ACTION_DOWN) {
            fragment = fragmentHolder?.getFragment(leftListAdapter?.currentPosition ?: 0)
            // VipMoveFragment gets the first chance at every key-down, together with the current
            // focus. If it consumes the key, nothing else runs.
            if (fragment is VipMoveFragment
                    && fragment.dispatchKeyEvent(event, currentFocus)) {
                return true
            }
            // Left is always consumed here, except inside a FeedBackFragment whose focus is not
            // yet at its left edge. In that case focus keeps moving inside the fragment.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (fragment is FeedBackFragment) {
                    if ((fragment as FeedBackFragment?)?.isLeftEdgeFocused() == false) {
                        return super.dispatchKeyEvent(event)
                    }
                }
                // Clearing this before the request means the content area is not affected. When a
                // menu row later loses focus, it is deselected instead of keeping the
                // selected-but-unfocused look.
                leftListAdapter?.keepFocusBackground = false
                var focusedLeftView = this.focusedLeftView
                focusedLeftView?.requestFocus()
                return true
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                fragment = fragmentHolder?.getFragment(leftListAdapter?.currentPosition ?: 0)
                // A missing fragment swallows the key, so focus does not leave the menu.
                if (fragment == null) {
                    return true
                }
                // Fragments that are neither RightFocusable nor BaseSideFragment get ordinary
                // focus search. Those that refuse through canFocusRight or canReceiveFocus swallow
                // the key.
                if (fragment is RightFocusable || fragment is BaseSideFragment) {
                    if (fragment is RightFocusable) {
                        val privilegeFragment = fragment as RightFocusable
                        if (!privilegeFragment.canFocusRight()) {
                            return true
                        }
                    }
                    if (fragment is BaseSideFragment) {
                        val baseSideFragment = fragment as? BaseSideFragment
                        if (baseSideFragment?.canReceiveFocus() == false) {
                            return true
                        }
                    }
                } else {
                    return super.dispatchKeyEvent(event)
                }
                // Set before focus leaves the menu, so that the row's unfocus listener keeps it
                // shown as selected while the content has focus.
                leftListAdapter?.keepFocusBackground = true
                when (fragment) {
                    is FaqFragment -> {
                        fragment.requestFaqFocus()
                    }
                    is VipFaqFragment -> {
                        fragment.requestVipFaqFocus()
                    }
                    is CouponFaqFragment -> {
                        fragment.requestCouponFaqFocus()
                    }
                    is WebViewFragment -> {
                        fragment.requestWebFocus()
                    }
                    is VipMoveFragment -> {
                        fragment.requestVipMoveFocus()
                    }
                    is FeedBackFragment -> {
                        // If a FeedBackFragment already holds focus in its content, right moves
                        // within it by the default search instead of resetting focus.
                        if ((fragment as FeedBackFragment?)?.hasContentFocus() == true) {
                            return super.dispatchKeyEvent(event)
                        }
                        fragment.requestFeedbackFocus()
                    }
                }
                // Any fragment type that passed the checks but is not listed above still consumes
                // the key without moving focus.
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Maps the tag of the focused view to a menu child. For example, vip_move_focus_tag selects
     * child 4, and any other tag selects the child at currentPosition. getChildAt counts laid-out
     * child views, not adapter positions. The !! means this must only be read while some view has
     * focus.
     */
    val focusedLeftView: View?
        get() {
            var v: View? = null
            val tag = currentFocus!!.tag
            if (tag == "faq_focus_tag") {
                v = mLeftRecyclerView?.getChildAt(0)
            } else if (tag == "vip_focus_tag") {
                v = mLeftRecyclerView?.getChildAt(1)
            } else if (tag == "coupon_focus_tag") {
                v = mLeftRecyclerView?.getChildAt(2)
            } else if (tag == "vip_move_focus_tag") {
                v = mLeftRecyclerView?.getChildAt(4)
            } else {
                v = mLeftRecyclerView
                        ?.getChildAt(leftListAdapter?.currentPosition ?: 0)
            }
            return v
        }

    /**
     * The adapter is its own Runnable. It is posted from a row's view after a focus change and
     * switches the fragment on the UI thread.
     */
    class LeftListRvAdapter internal constructor(
        activity: FaqActivity,
        private val firstFocusPosition: Int,
        recyclerView: RecyclerView,
    ) :
        IndexRecyclerViewAdapter<RecyclerView.ViewHolder>(recyclerView), Runnable {
        /**
         * Weak, so that a posted runnable or a live focus listener does not keep a finished
         * activity reachable. Each use checks for null and isFinishing.
         */
        private val activityRef: WeakReference<FaqActivity>
        /**
         * Written on every row focus and read later by run(), getCurrentFragment and key handling.
         * A pending switch therefore always shows the most recently focused row.
         */
        var currentPosition = 0
        /**
         * Time of the last row focus, used to cancel a switch that is still waiting when focus
         * moves on quickly.
         */
        private var lastFocusTime: Long = 0
        /**
         * Chooses how a row looks when it loses focus. True keeps a selected background for moves
         * into the content; false clears the selection.
         */
        var keepFocusBackground = false
        public override fun getFirstFocusPosition(): Int {
            return firstFocusPosition
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return IconTitleVH.create(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is IconTitleVH) {
                val iconTitleVH = holder
                // The position is captured at bind time, and both the title and the value stored
                // in currentPosition come from it.
                val adapterPosition = iconTitleVH.adapterPosition
                when (adapterPosition) {
                    0 -> {
                        iconTitleVH.getTvTitle().setText("快捷反馈")
                    }
                    1 -> {
                        iconTitleVH.getTvTitle().setText("常见问题")
                    }
                    2 -> {
                        iconTitleVH.getTvTitle().setText("会员问题")
                    }
                    3 -> {
                        iconTitleVH.getTvTitle().setText("兑换码问题")
                    }
                    4 -> {
                        // Only this row takes its title from a string resource; the others use
                        // literal text.
                        iconTitleVH.getTvTitle().setText(R.string.vip_move)
                    }
                    5 -> {
                        iconTitleVH.getTvTitle().setText("人工客服")
                    }
                }
                holder.itemView
                        .setOnFocusChangeListener(
                                View.OnFocusChangeListener { v, hasFocus ->
                                    val activity: FaqActivity? = activityRef.get()
                                    if (hasFocus) {
                                        if (activity == null || activity.isFinishing
                                                || activity.fragmentHolder == null
                                        ) {
                                            return@OnFocusChangeListener
                                        }
                                        if (activity.supportFragmentManager == null) {
                                            return@OnFocusChangeListener
                                        }
                                        // For example, focusing row 1 at t=0 posts a switch for
                                        // t=200. Focusing row 2 at t=150 is within 500 ms, so the
                                        // pending runnable is removed and reposted, and only row 2
                                        // is shown at t=350.
                                        if (System.currentTimeMillis() - lastFocusTime
                                                < 500
                                        ) {
                                            v.removeCallbacks(this@LeftListRvAdapter)
                                        }
                                        currentPosition = adapterPosition
                                        // The delay keeps fast scrolling through the menu from
                                        // building every fragment it passes over.
                                        v.postDelayed(
                                                this@LeftListRvAdapter,
                                                200
                                        )
                                        lastFocusTime = System.currentTimeMillis()
                                        holder.itemView
                                                .isSelected = true
                                    } else {
                                        // Unfocus first drops the row's background resource. It
                                        // then either restores a selected-but-unfocused look, for
                                        // rows that are SideLeftRedSelectLinearLayout, or clears
                                        // the selection.
                                        holder.itemView.setBackgroundResource(0)
                                        if (keepFocusBackground) {
                                            val focusUnFocusBackground =
                                                holder
                                                        .itemView as? SideLeftRedSelectLinearLayout
                                            focusUnFocusBackground
                                                    ?.setSelectUnFocusBackground()
                                        } else {
                                            holder.itemView
                                                    .isSelected = false
                                        }
                                    }
                                })
            }
        }

        override fun getItemCount(): Int {
            // The sixth row, at position 5, exists only when BiliConfig.homeModeSwitch is true.
            return if (BiliConfig.homeModeSwitch) 6 else 5
        }

        override fun run() {
            // The activity may have finished or been destroyed during the 200 ms delay, so every
            // condition is checked again before switching.
            val activity = activityRef.get() ?: return
            if (activity.isFinishing
                    || activity.fragmentHolder == null
            ) {
                return
            }
            if (activity.supportFragmentManager == null) {
                return
            }
            activity.fragmentHolder?.switchFragment(currentPosition)
        }

        init {
            activityRef = WeakReference(activity)
        }
    }

    /**
     * Page-view event id. getPvExtra builds its bundle from the same id without the .pv suffix.
     */
    override fun getPvEventId(): String {
        return "ott-platform.faq.0.0.pv"
    }

    override fun getPvExtra(): Bundle? {
        return NeuronAttributeUtil.generatePvBundle(null, "ott-platform.faq.0.0")
    }

    override fun shouldReport(): Boolean {
        return super.shouldReport()
    }
}
