/*
 * Shows the signed-in user's followed accounts as a vertical list on the left and a detail
 * fragment on the right, driven by a TV remote. continueCreate binds the views and builds the
 * adapter, the FragmentHelper and a weakly held network callback. onPostCreate sets the layout
 * manager and then either shows a teenager-mode tip or requests the follow list. A successful
 * response fills both FragmentHelper and the adapter, attaches the adapter and schedules focus on
 * the first row. Focusing a row waits 500 ms before the adapter, acting as a Runnable, shows that
 * entry's fragment, while dispatchKeyEvent moves focus between the list and the fragment.
 */
package com.galrator.tv.yst.ui.attention

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.attention.AttentionResult
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.index.IndexRecyclerViewAdapter
import com.galrator.tv.yst.widget.IndexLeftLinearLayoutManger
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.base.BaseSideFragment
import com.galrator.tv.yst.widget.base.side.OnExpandGroupListener
import com.galrator.tv.yst.widget.base.side.SideLeftSelectLinearLayout
import com.galrator.tv.yst.widget.base.side.UpSideTitleVH
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class AttentionActivity : BaseActivity(), IPvTracker {
    private var contentName: TextView? = null
    private var fragmentContainer: FrameLayout? = null
    private var adapter: LeftListRvAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var loadingView: LoadingImageView? = null
    private var leftSection: View? = null
    private var fragmentHelper: FragmentHelper? = null

    /**
     * Holds the activity only through a WeakReference, so a response that arrives after the
     * activity is gone is dropped instead of touching its views.
     */
    private var followCallback: ActivityCallback? = null
    private var fromSource: String? = null

    companion object

    override fun getPvExtra(): Bundle? = null

    /**
     * Page-view event id reported through IPvTracker for this screen.
     */
    override fun getPvEventId(): String = "ott-platform.ott-follow.0.0.pv"

    override fun getContentLayoutId(): Int = R.layout.activity_attention

    /**
     * extractIntent may call finish(), but the view setup below still runs in that case.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        extractIntent()
        BLog.e("hecp", "AttentionActivity continueCreate")
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        contentName = findViewById<TextView>(R.id.content_name)
        fragmentContainer = findViewById<FrameLayout>(R.id.fragment_container)
        loadingView = findViewById<LoadingImageView>(R.id.loading_view)
        leftSection = findViewById(R.id.left_section)
        contentName?.let {
            it.text = getString(R.string.my_attention)
        }

        // The adapter starts with first focus position 0, and the recyclerView!! calls assume the
        // layout contains recycler_view.
        adapter = LeftListRvAdapter(this, 0, recyclerView!!)
        // The list itself is not focusable, so D-pad focus lands on its rows rather than on the
        // container.
        recyclerView!!.isFocusable = false
        recyclerView!!.setHasFixedSize(true)
        (recyclerView as? TvRecyclerView)?.let {
            it.setDispatchIntercept(DispatchIntercept())
        }
        val dp = TvUtils.getDimensionPixelSize(R.dimen.px_20)
        // Adds a px_20 gap below every row.
        recyclerView!!.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.bottom = dp
            }
        })
        fragmentHelper = FragmentHelper(this, R.id.fragment_container)

        val activityWr = WeakReference(this as Activity)
        followCallback = ActivityCallback(activityWr)
    }

    /**
     * Collects the indices of non-null items, takes the first one (or 0 if there are none) and
     * focuses the attached child at that index.
     */
    private fun requestFirstFocus() {
        val count = adapter?.itemCount ?: 0
        val focusPoss = (0 until count).mapIndexed { index, _ ->
            val result = adapter?.getItems()?.get(index)
            result?.let {
                index
            }
        }.filterNotNull()
        val firstFocusPos = if (focusPoss.isNotEmpty()) focusPoss[0] else 0
        val targetItem = recyclerView?.getChildAt(firstFocusPos)
        targetItem?.requestFocus()
    }

    /**
     * Only ACTION_DOWN events are routed here. Returning true consumes the key, and every other
     * path falls back to the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        val cAdapter = adapter
        if (cAdapter == null || fragmentHelper == null) {
            return super.dispatchKeyEvent(event)
        }

        val action = event?.action
        val keyCode = event?.keyCode
        if (action == KeyEvent.ACTION_DOWN) {
            val focue: View = currentFocus ?: return super.dispatchKeyEvent(event)
            when (keyCode) {
                // From a left row: with no fragment for the focused item the key is consumed so
                // focus stays put, and a BaseSideFragment that refuses focus also consumes it.
                // Otherwise the row is marked grey with its indicator, focus-loss handling is
                // suppressed so the row stays selected, and focus is restored inside the fragment.
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (focue is SideLeftSelectLinearLayout) {
                        // Move focus from the left list into the current fragment
                        val fragment = fragmentHelper?.fragmentFor(adapter?.getFocusedItem())

                        if (fragment != null) {
                            if (fragment is BaseSideFragment) {

                                if (!fragment.isAllowFragmentRequestFocus()) {
                                    return true
                                }
                                val focusedLeftLayout = focue as SideLeftSelectLinearLayout
                                focusedLeftLayout.setGayBackground()
                                focusedLeftLayout.showSelectIndicator()
                                adapter?.setSuppressFocusChange(true)
                                try {
                                    (fragment as AttentionFragment).restoreFocus()
                                } catch (e: Exception) {
                                }
                                return true
                            }
                        } else {
                            return true
                        }
                    } else {
                        // Falls back to the pending result when no focused item maps to a
                        // fragment, which covers the window before the first delayed run.
                        if (focue.id == R.id.root) {
                            try {
                                val fragment = fragmentHelper?.fragmentFor(adapter?.getFocusedItem())
                                        ?: fragmentHelper?.fragmentFor(adapter?.getPendingResult())
                                if (fragment is AttentionFragment) {
                                    fragment.restoreFocus()
                                    return true
                                }
                            } catch (e: Exception) {
                            }

                            return super.dispatchKeyEvent(event)
                        }
                    }
                }
                // Applies only when the focused view's parent is tagged "right". Focus returns to
                // the left list when nothing lies further left inside fragmentContainer, or when
                // the next view to the left is up_info.
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    val group = focue.parent as? View
                    val tag = group?.tag
                    if (TextUtils.equals(tag as? CharSequence, "right")) {
                        // Clears the suppression so the left rows react to focus loss again once
                        // focus leaves the fragment.
                        adapter?.setSuppressFocusChange(false)
                        val next = FocusFinder.getInstance().findNextFocus(fragmentContainer, focue, View.FOCUS_LEFT)
                        if (next == null) {
                            val fragment = fragmentHelper?.fragmentFor(adapter?.getFocusedItem())
                            if (fragment is AttentionFragment) {
                                // Stores the fragment's focused position before leaving it, so a
                                // later restoreFocus on DPAD_RIGHT can return there.
                                fragment.saveFocusedPosition()
                            }

                            val targetView = getLeftFocusView()
                            targetView?.requestFocus()
                            return true
                        } else {
                            if (next.id == R.id.up_info) {
                                val targetView = getLeftFocusView()
                                targetView?.requestFocus()
                                return true
                            }
                        }
                    }
                }
                // The key is consumed while the fragment's focused position is above 0, so the
                // activity only acts on UP at position 0 or below.
                KeyEvent.KEYCODE_DPAD_UP -> {
                    val fragment = getCurrentFragment()
                    if (fragment is BaseSideFragment) {
                        if (fragment.getFocusedPosition() > 0) {
                            return true
                        }
                    }
                }

                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                    val fragment = getCurrentFragment()
                    if (fragment is BaseSideFragment) {
                        // A fragment that needs reloading uses ENTER or CENTER to reload and
                        // consumes the key; otherwise the key goes on normally.
                        if (fragment.isNeedReload) {
                            fragment.reload()
                            return true
                        }
                    }
                }

                // BACK on a left row uses the default handling. Inside the fragment it scrolls the
                // fragment to the top and returns focus to the selected left row, and only falls
                // through when no row is selected.
                KeyEvent.KEYCODE_BACK -> {
                    if (focue is SideLeftSelectLinearLayout) {
                        return super.dispatchKeyEvent(event)
                    } else {
                        val fragment = fragmentHelper?.fragmentFor(adapter?.getFocusedItem())
                        if (fragment is AttentionFragment) {
                            fragment.scrollToTop()
                            val focusedChildItem = ViewUtils.findRecyclerViewSelectedItem(recyclerView)
                            if (focusedChildItem != null) {

                                adapter?.setSuppressFocusChange(false)
                                focusedChildItem.requestFocus()
                                return true
                            }
                        }
                    }
                }
            }
        }

        return super.dispatchKeyEvent(event)
    }

    /**
     * Picks the first attached row whose isSelected is true, which onItemFocusChanged sets on the
     * last focused row, and otherwise the first attached child.
     */
    private fun getLeftFocusView(): View? {
        return (0 until (recyclerView?.childCount ?: 0)).map { recyclerView?.getChildAt(it) }
                .filter { it?.isSelected == true }.firstOrNull()
                ?: recyclerView?.getChildAt(0)
    }

    /**
     * In teenager mode the left section is hidden and the follow list is never requested;
     * otherwise loading starts and the visit is reported with the intent's bundle_from value.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        recyclerView?.layoutManager = IndexLeftLinearLayoutManger(this, RecyclerView.VERTICAL, false)
        if (BiliConfig.isTeenagerMode()) {
            leftSection?.visibility = View.GONE
            loadingView?.showEmptyTips("青少年模式下不支持关注哦")
        } else {
            loadData()

            fromSource = intent.getStringExtra("bundle_from")
            InfoEyesReportHelper.reportVisit("tv_follow_view", fromSource)
        }

    }

    /**
     * Always returns false for every key event passed to it by TvRecyclerView.
     */
    private class DispatchIntercept : TvRecyclerView.DispatchIntercept {
        override fun onDispatchCallback(event: KeyEvent?): Boolean {
            return false
        }
    }

    /**
     * Each callback checks that the activity still exists, is not finishing or destroyed, and is
     * an AttentionActivity before forwarding the result.
     */
    private class ActivityCallback(private val activityRef: WeakReference<Activity>) :
            BiliApiCallback<GeneralResponse<List<AttentionResult>>>() {
        override fun onError(t: Throwable?) {
            val activity = activityRef.get()
            if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
                val wrActivity = activity as? AttentionActivity
                if (wrActivity != null) {
                    wrActivity.handleFollowsError(t)
                }
            }
        }

        override fun onSuccess(result: GeneralResponse<List<AttentionResult>>?) {
            val activity = activityRef.get()
            if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
                val wrActivity = activity as? AttentionActivity
                wrActivity?.handleFollowsCallback(result)

            }
        }
    }

    /**
     * Passes the error to TvUtils.isLoginCheck. The loading view is not changed here.
     */
    private fun handleFollowsError(t: Throwable?) {
        TvUtils.isLoginCheck(t, this@AttentionActivity)
    }

    /**
     * A null or empty list hides the left section and shows the nothing_show tip. Otherwise the
     * same copied list goes to FragmentHelper and to the adapter.
     */
    private fun handleFollowsCallback(result: GeneralResponse<List<AttentionResult>>?) {
        val data = result?.data
        if (data == null || data.isEmpty()) {
            leftSection?.visibility = View.GONE
            loadingView?.setRefreshComplete()
            loadingView?.setRefreshNothing()
            loadingView?.showEmptyTips(R.string.nothing_show)
            return
        }
        val filtered: List<AttentionResult> = mutableListOf()
        val newData = ArrayList<AttentionResult>()
        data.takeIf {
            it.isNotEmpty()
        }?.let {
            newData.addAll(it)
        }
        fragmentHelper?.setData(newData)
        adapter?.addData(newData)
        BLog.i("AttentionActivity", "handleFollowsCallback addData data size:" + data.size + ", list size :" + filtered.size)
        // The adapter is attached only on the first non-empty response. Later responses rely on
        // addData's insert notification.
        if (recyclerView?.adapter == null && recyclerView != null) {
            recyclerView!!.adapter = adapter
        }

        scheduleFocusFirst()
    }

    /**
     * The 200 ms delay gives the list time to lay out its children before requestFirstFocus looks
     * them up with getChildAt.
     */
    private fun scheduleFocusFirst() {
        recyclerView?.postDelayed({
            requestFirstFocus()
        }, 200)
    }

    /**
     * After this point, a pending adapter run and the row focus listeners find a null
     * FragmentHelper and return early.
     */
    override fun onDestroy() {
        super.onDestroy()
        adapter = null
        fragmentHelper = null
    }

    fun getFragmentHelper(): FragmentHelper? = fragmentHelper

    /**
     * Serves the left rows and also acts as the Runnable that is posted on the focused row to show
     * its fragment once focus settles.
     */
    class LeftListRvAdapter(activity: AttentionActivity,
                            private val firstFocusPosition: Int,
                            recyclerView: RecyclerView)
        : IndexRecyclerViewAdapter<RecyclerView.ViewHolder>(recyclerView),
            Runnable, OnExpandGroupListener {
        /**
         * Index of the last row that gained focus. The default 0 makes getFocusedItem return the
         * first entry before any row is focused.
         */
        private var focusedIndex: Int = 0
        private var lastFocusTime: Long = 0
        /**
         * Item whose fragment was last requested in run. It is used when the focused item maps to
         * no fragment.
         */
        private var pendingResult: AttentionResult? = null
        private val activityRef = WeakReference(activity)
        /**
         * While true, a row that loses focus keeps its selected state and padding, so the left
         * list shows which account the fragment belongs to.
         */
        private var suppressFocusChange = false
        private var items = mutableListOf<AttentionResult>()
        /**
         * Appends the entries and notifies only the new range. For example, 3 existing items plus
         * 5 new ones insert positions 3 through 7.
         */
        fun addData(data: ArrayList<AttentionResult>) {
            val curSize = this.items.size
            this.items.addAll(data)
            notifyItemRangeInserted(curSize, data.size)
        }

        /**
         * Returns null when the list is empty or the index is out of range.
         */
        fun getFocusedItem(): AttentionResult? {
            return if (focusedIndex < items.size) items[focusedIndex] else null
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return UpSideTitleVH.create(parent)
        }

        override fun onExpandGroup(expandView: View) {
        }

        /**
         * The focus listener captures pos at bind time, and a rebind replaces the listener with
         * one for the new position.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is UpSideTitleVH) {
                val pos = holder.adapterPosition
                val info = items[pos]
                holder.tvTitle.text = info?.name
                holder.upAvatar.setHasIcon(info != null && info.isLive)
                TvImageLoader.get().displayImage(ImageUrlHelper.forAvatarIcon(info?.face),
                        holder.upAvatar.getmCircleImageView())
                TvUtils.setVerifyIcon(info?.officialInfo, holder.upVerify)
                holder.itemView.let {
                    it.setOnFocusChangeListener { v, hasFocus ->
                        onItemFocusChanged(this, pos, holder, v, hasFocus)
                    }
                }
            }
        }

        /**
         * On focus gain the pending run is cancelled if the last gain was under 500 ms ago, and
         * then a new run is posted. For example, gains at 0, 300 and 700 ms leave only one run, at
         * 1200 ms, for the last row. Early returns skip onFocusPadding.
         */
        private fun onItemFocusChanged(adapter: LeftListRvAdapter,
                                       position: Int,
                                       holder: RecyclerView.ViewHolder,
                                       view: View,
                                       hasFocus: Boolean) {
            val wrActivity = adapter.activityRef.get()
            if (hasFocus) {
                if (wrActivity != null && !wrActivity.isFinishing) {
                    if (wrActivity.getFragmentHelper() == null) {
                        return
                    }
                    if (wrActivity.supportFragmentManager == null) {
                        return
                    }
                    if (System.currentTimeMillis() - lastFocusTime < 500) {
                        view.removeCallbacks(adapter)
                    }

                    focusedIndex = position
                    view.postDelayed(adapter, 500)
                    lastFocusTime = System.currentTimeMillis()
                    // Marks the row selected, which getLeftFocusView uses to find the way back
                    // from the fragment.
                    holder.itemView.isSelected = true
                    var vh = holder as UpSideTitleVH
                    vh.indicator.visibility = View.INVISIBLE
                    val itemView = holder.itemView as SideLeftSelectLinearLayout
                    itemView.onSelectedBackgroundChange()
                } else {
                    return
                }
            } else {
                if (suppressFocusChange) {
                    return
                }
                holder.itemView.isSelected = false
            }

            var vh = holder as UpSideTitleVH
            vh.onFocusPadding(hasFocus)
        }

        /**
         * Records the focused item as pending, asks FragmentHelper to show its fragment and
         * reports a follow-list click with option 3.
         */
        override fun run() {
            val activity = activityRef.get()
            if (activity != null && !activity.isFinishing) {
                if (activity.getFragmentHelper() == null) {
                    return
                }
                if (activity.supportFragmentManager == null) {
                    return
                }
                val helper = activity.getFragmentHelper()
                pendingResult = getFocusedItem()
                helper?.showFragment(getFocusedItem())
                val reportExtra = mapOf("option" to "3")
                NeuronReportHelper.reportClick("ott-platform.ott-follow.follow-list.all.click", reportExtra)

            }
        }

        override fun getFirstFocusPosition(): Int {
            return firstFocusPosition
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Returns the adapter's own list rather than a copy, so changes made through it bypass the
         * change notifications.
         */
        fun getItems(): MutableList<AttentionResult> {
            return items
        }
        fun setSuppressFocusChange(suppress: Boolean) {
            this.suppressFocusChange = suppress
        }

        fun getPendingResult(): AttentionResult? {
            return pendingResult
        }
    }

    /**
     * Requests the follow list with the current account's access key. The result reaches
     * handleFollowsCallback or handleFollowsError through followCallback.
     */
    private fun requestFollowList() {
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .getFollowList(BiliAccount.get(FoundationAlias.getFapp()).accessKey)
            .enqueue(followCallback)
    }

    /**
     * Without intent extras, shows a short loading_error toast and finishes the activity.
     */
    private fun extractIntent() {
        if (this.intent.extras == null) {
            TvToastHelper.showToastShort(this, R.string.loading_error)
            finish()
        }

    }

    private fun loadData() {
        requestFollowList()
    }

    /**
     * Resolves the fragment for the focused item, or for the pending result when the focused item
     * is null, and returns null once onDestroy has cleared the helper or adapter.
     */
    fun getCurrentFragment(): Fragment? {
        val helper = fragmentHelper ?: return null
        val leftAdapter = adapter ?: return null
        return helper.fragmentFor(leftAdapter.getFocusedItem() ?: leftAdapter.getPendingResult())
    }
}
