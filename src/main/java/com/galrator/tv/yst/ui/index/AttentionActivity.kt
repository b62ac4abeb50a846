/*
 * Shows a TV screen with the followed uploaders in a left-hand RecyclerView and, on the right, a
 * page per uploader through SideFragmentPager. initContentView binds the views and builds the
 * weakly held callback, then onPostCreate sets the layout manager and enqueues the follow-list
 * request with that callback, so the two must run in that order. A successful response feeds the
 * same list to the pager and to LeftListRvAdapter, so adapter position i matches pager fragment i.
 * Focusing a left item posts a delayed switch of the right page, and dispatchKeyEvent moves focus
 * between the two areas, with keepSelected holding the left highlight while the right side has
 * focus.
 */
package com.galrator.tv.yst.ui.index

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.util.SparseArrayCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bl.ActivityStackHelper
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.lib.account.BiliAccount
import bl.FocusUtils
import com.bilibili.lib.image.ImageLoader
import bl.ImageUrls
import com.galrator.tv.yst.report.ReportHelper
import bl.ServiceFactory
import bl.SideFragmentPager
import com.bilibili.droid.ToastHelper
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.MainApplication
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.attention.AttentionResult
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.attention.AttentionFragment
import com.galrator.tv.yst.ui.base.BaseSideActivity
import com.galrator.tv.yst.ui.base.BaseSideFragment
import com.galrator.tv.yst.widget.side.SideLeftSelectLinearLayout
import com.galrator.tv.yst.widget.side.UpSideTitleVH
import java.lang.ref.WeakReference

class AttentionActivity : BaseSideActivity() {
    private var adapter: LeftListRvAdapter? = null
    private var titleView: TextView? = null
    private var fragmentPager: SideFragmentPager? = null
    private var followList: List<AttentionResult>? = null
    /**
     * Created in initContentView and enqueued by loadFollowList from onPostCreate, so the request
     * is only sent after the callback exists.
     */
    private var callback: FollowListCallback? = null

    fun getFragmentPager(): SideFragmentPager? {
        return fragmentPager
    }

    private var fromSource: String? = null

    companion object {
        @JvmStatic
        fun start(context: Context, from: String) {
            // Any AttentionActivity that ActivityStackHelper tracks is asked to finish before the
            // new one is launched.
            ActivityStackHelper.getInstance().finishActivity(AttentionActivity::class.java)
            val loginIntent = Intent(context, AttentionActivity::class.java)
            // Read back in onPostCreate for the view report. An intent with no extras at all makes
            // checkIntentExtras finish the screen.
            loginIntent.putExtra("bundle_from", from)
            context.startActivity(loginIntent)
        }

        /**
         * These companion helpers let the nested callback classes reach the activity's private
         * display methods.
         */
        private fun onFollowSuccess(
            activity: AttentionActivity,
            response: GeneralResponse<List<AttentionResult>>?,
        ) {
            activity.showFollowList(response)
        }

        private fun onFollowError(activity: AttentionActivity, e: Throwable?) {
            activity.showError(e)
        }
    }


    override fun initContentView(savedInstanceState: Bundle?) {
        // finish() inside checkIntentExtras does not return from here, so the rest of the setup
        // still runs on a finishing activity.
        checkIntentExtras()
        setRecyclerView(findViewById(R.id.recycler_view))
        titleView = findViewById(R.id.content_name)
        titleView?.text = "我的关注"
        fragmentPager = SideFragmentPager(this, R.id.fragment_container)
        // The weak reference lets a pending request outlive the activity without keeping it alive.
        callback = FollowListCallback(WeakReference(this))
    }

    private fun checkIntentExtras() {
        val intent = intent
        if (intent.extras == null) {
            ToastHelper.showToastShort(this, R.string.loading_error)
            finish()
            return
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The layout manager is set before the request goes out, so the adapter attached in
        // showFollowList always finds one.
        val layoutManger = IndexLeftLinearLayoutManger(this, LinearLayoutManager.VERTICAL, false)
        getRecyclerView()?.layoutManager = layoutManger
        loadFollowList()

        fromSource = intent.getStringExtra("bundle_from")
        ReportHelper.reportEvent("tv_follow_view", fromSource)
    }

    private fun loadFollowList() {
        val service = ServiceFactory.create(BiliApiApiService::class.java)
        val account = BiliAccount.get(MainApplication.getInstance())

        val call = service.getFollowList(account.getAccessKey())
        call.enqueue(callback)
    }

    private fun showFollowList(response: GeneralResponse<List<AttentionResult>>?) {
        // Null or empty data ends here with the empty view, so the later run blocks are only
        // fallbacks for a null pager or RecyclerView.
        if (response?.data == null || response.data.isNullOrEmpty()) {
            TvUtils.showEmptyView(this, true, "暂未关注UP主，赶快去关注吧！")
            return
        }
        val attention = response?.data ?: run {
            showEmptyTip()
            return
        }

        followList = attention
        // fragmentPager is null once onDestroy has run, so a late response stops here instead of
        // building pages.
        val pager = fragmentPager ?: run {
            showEmptyTip()
            return
        }
        pager.setData(attention)


        val count = pager.getCount()
        val fragmentIds = SparseArrayCompat<String>()
        for (i in 0 until count) {
            fragmentIds.put(i, pager.getPageTitle(i).toString())
        }

        val rv = getRecyclerView() ?: run {
            showEmptyTip()
            return
        }

        // First focus position is 0. The adapter gets the same list as the pager, which keeps the
        // left rows and the right pages index-aligned.
        adapter = LeftListRvAdapter(this, 0, rv)
        rv.adapter = adapter
        // The list itself takes no focus, so D-pad focus lands on the item views, whose focus
        // listeners drive the page switch.
        rv.isFocusable = false
        rv.setHasFixedSize(true)
        adapter!!.setItems(attention)
    }

    /**
     * Shows the empty tip unless the activity is finishing or already destroyed.
     */
    private fun showEmptyTip() {
        if (isFinishing || TvUtils.isActivityDestroy(this)) return
        TvUtils.showEmptyView(this, true, "暂未关注UP主，赶快去关注吧！")
    }

    private fun showError(e: Throwable?) {
        // Errors only go through TvUtils.isLoginCheck, and no list or empty view is shown here.
        TvUtils.isLoginCheck(e, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // With these cleared, dispatchKeyEvent and getCurrentFragment fall back to defaults, and a
        // still-posted adapter run() returns early because getFragmentPager() is null.
        adapter = null
        fragmentPager = null
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Until the list has loaded, every key gets the default handling.
        adapter ?: return super.dispatchKeyEvent(event)
        fragmentPager ?: return super.dispatchKeyEvent(event)

        val action = event?.action
        val keyCode = event?.keyCode
        if (action == KeyEvent.ACTION_DOWN) {
            val focus = currentFocus ?: return super.dispatchKeyEvent(event)
            when {
                // A parent tagged "right" marks a view in the page area. Leaving it clears
                // keepSelected, and a view tagged "left_edge" sends focus back to the selected
                // left row, consuming the key.
                keyCode == KeyEvent.KEYCODE_DPAD_LEFT -> {
                    val parent = focus.parent
                    if (TextUtils.equals(
                            ((parent as? View)?.tag) as? CharSequence ?: "", "right"
                        )
                    ) {
                        adapter?.setKeepSelected(false)
                        val edgeTag = focus.getTag(R.id.tag_index_left_edge)
                        if (TextUtils.equals((edgeTag as? CharSequence) ?: "", "left_edge")) {
                            //如果是左边缘，则回到选中的item
                            val selectedView = findSelectedChild()
                            selectedView?.requestFocus()
                            return true
                        }
                    }
                }

                keyCode == KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // Moving right from a left row targets the page at the adapter's current
                    // position. A missing page, or one with nothing focusable, consumes the key so
                    // focus stays on the row.
                    if (focus is SideLeftSelectLinearLayout) {// 去Fragment区域
                        val fragment = fragmentPager?.getFragment(adapter?.getCurrentPosition() ?: 0)
                            ?: return true
                        if (fragment is BaseSideFragment) {
                            if (!fragment.hasFocusableContent()) {
                                return true
                            }
                            // The row is greyed and keepSelected is set, so when it loses focus it
                            // stays marked selected while the page holds focus.
                            focus.setGayBackground()
                            adapter?.setKeepSelected(true)
                            try {
                                (fragment as AttentionFragment).requestContentFocus()
                            } catch (e: Exception) {
                            }
                            return true
                        }
                    }
                }


                // Vertical keys fall through to super.dispatchKeyEvent, so the RecyclerView and
                // pages handle them.
                keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP -> {
                    // vertical moves are left to the default handling
                }

                keyCode == KeyEvent.KEYCODE_BACK -> {
                    // Back while focus is inside a page resets that page's focus and returns focus
                    // to the selected left row. Back on a left row, or with no selected row, goes
                    // to default handling.
                    if (focus !is SideLeftSelectLinearLayout) {
                        val fragment =
                            fragmentPager?.getFragment(adapter?.getCurrentPosition() ?: 0)
                        if (fragment is AttentionFragment) {
                            fragment.resetFocus()
                            val selectedIndexView = FocusUtils.getSelectedChild(getRecyclerView())
                            if (selectedIndexView != null) {
                                selectedIndexView.requestFocus()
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
     * Only attached children are scanned. Without a selected one it returns the first visible
     * child, or null when the list is empty.
     */
    private fun findSelectedChild(): View? {
        for (i in 0 until (getRecyclerView()?.childCount ?: 0)) {
            val childAt = getRecyclerView()?.getChildAt(i)
            if (childAt?.isSelected == true) {
                return childAt
            }
        }
        return getRecyclerView()?.getChildAt(0)
    }

    /**
     * The page shown for the adapter's current position, or null before loading or after
     * onDestroy.
     */
    override fun getCurrentFragment(): Fragment? {
        if (fragmentPager == null || adapter == null) {
            return null
        }
        return fragmentPager?.getFragment(adapter?.getCurrentPosition() ?: 0)
    }

    /**
     * Delivers the follow-list result only while the activity is alive, checked again on each
     * callback because the reference may clear at any time.
     */
    class FollowListCallback(activityWr: WeakReference<Activity>) :
        BiliApiCallback<GeneralResponse<List<AttentionResult>>?>() {
        private val activityRef: WeakReference<Activity>

        init {
            activityRef = activityWr
        }

        override fun onSuccess(response: GeneralResponse<List<AttentionResult>>?) {
            deliverResponse(response)
        }

        /**
         * Reports cancellation once the activity is gone, finishing or destroyed, the same test
         * deliverResponse and onError repeat.
         */
        override fun isCancel(): Boolean {
            val activity = activityRef.get()
            return activity == null || activity!!.isFinishing || TvUtils.isActivityDestroy(activity)
        }

        fun deliverResponse(response: GeneralResponse<List<AttentionResult>>?) {
            val activity = activityRef.get()
            if (activity == null || activity!!.isFinishing || TvUtils.isActivityDestroy(activity)) {
                return
            }
            if (activity is AttentionActivity) {
                onFollowSuccess(activity, response)
            }
        }

        override fun onError(t: Throwable?) {
            val activity = activityRef.get()
            if (activity == null || activity!!.isFinishing || TvUtils.isActivityDestroy(activity)) {
                return
            }
            if (activity is AttentionActivity) {
                onFollowError(activity, t)
            }
        }
    }

    /**
     * Left list of uploaders. It posts itself as the delayed Runnable that shows the page for the
     * focused row.
     */
    class LeftListRvAdapter(
        activity: AttentionActivity,
        firstFocusPosition: Int,
        recyclerView: RecyclerView,
    ) : IndexRecyclerViewAdapter<RecyclerView.ViewHolder>(
        recyclerView
    ), Runnable {

        private var keepSelected = false
        private val firstFocusPosition = firstFocusPosition
        private val activityRef: WeakReference<AttentionActivity>
        private var lastFocusTime: Long = 0
        /**
         * Starts empty, so getItemCount is 0 until setItems is called from showFollowList.
         */
        private var items: List<AttentionResult> = ArrayList()

        fun setCurrentPosition(position: Int) {
            this.currentPosition = position
        }

        fun getCurrentPosition(): Int {
            return currentPosition
        }

        /**
         * Index of the most recently focused row. run() and the activity's key handling both use
         * it to pick the page.
         */
        private var currentPosition: Int = 0

        init {
            activityRef = WeakReference(activity)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int,
        ): RecyclerView.ViewHolder {
            return UpSideTitleVH.create(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is UpSideTitleVH) {
                // pos is taken at bind time and captured by the focus listener below.
                val pos = holder.adapterPosition
                val item = items[pos]
                holder.tvTitle.text = item.name
                holder.upAvatar.setBorder(
                    TvUtils.getColor(R.color.white), TvUtils.getDimensionPixelSize(R.dimen.px_1)
                )
                ImageLoader.getInstance().displayImage(ImageUrls.getAvatarUrl(item.face), holder.upAvatar)
                TvUtils.setVerifyIcon(item.officialInfo, holder.upVerify)
                holder.itemView?.setOnFocusChangeListener { view, hasFocus ->
                    val activity = activityRef.get()
                    if (hasFocus) {
                        if (activity == null
                            || activity!!.isFinishing
                            || activity!!.getFragmentPager() == null
                        ) {
                            return@setOnFocusChangeListener
                        }
                        if (activity?.supportFragmentManager == null) {
                            return@setOnFocusChangeListener
                        }
                        // Refocusing within 500 ms cancels the pending switch before reposting.
                        // For example, focus at t=0 schedules t=500, and the next row at t=200
                        // reschedules to t=700, so fast scrolling only opens the row where focus
                        // rests.
                        if (System.currentTimeMillis() - lastFocusTime < 500) {// 防止快速滚动
                            view.removeCallbacks(this@LeftListRvAdapter)
                        }
                        setCurrentPosition(pos)
                        view.postDelayed(this, 500)

                        lastFocusTime = System.currentTimeMillis()
                        // The selected flag is what findSelectedChild and
                        // FocusUtils.getSelectedChild later use to find the row to return focus
                        // to.
                        holder.itemView.isSelected = true
                        (holder.itemView as SideLeftSelectLinearLayout).onSelectedBackgroundChange()
                    } else {
                        // While focus is in the page area, keepSelected leaves the row marked
                        // selected.
                        if (keepSelected)
                            return@setOnFocusChangeListener
                        holder.itemView.isSelected = false
                    }
                }
            }
        }

        fun setItems(list: List<AttentionResult>) {
            items = list
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        override fun getFirstFocusPosition(): Int {
            return firstFocusPosition
        }

        fun setKeepSelected(b: Boolean) {
            keepSelected = b
        }

        /**
         * currentPosition is read when the task runs, not when it was posted, so only the latest
         * focused row's page is shown.
         */
        override fun run() {
            val activity = activityRef.get()
            if (activity == null
                || activity!!.isFinishing
                || activity!!.getFragmentPager() == null
            ) {
                return
            }
            if (activity?.supportFragmentManager == null) {
                return
            }
            activity!!.getFragmentPager()?.showFragment(currentPosition)
        }
    }


    /**
     * Layout containing recycler_view, content_name and fragment_container used in
     * initContentView.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_attention
    }
}
