/*
 * Hosts a left column of tabs and a ViewPager2 of child pages, one history page and one favorites
 * page, and routes remote-control keys between the two sides. Key handling works in pairs: an
 * ACTION_DOWN may move focus and set mIsFirstUpEvent or mIsFirstBackEvent, and the matching
 * ACTION_UP reads and clears that flag to decide whether to consume the release. focusPosition
 * indexes both the tab child view and the page fragment. onViewCreated sets mIsFirstLoading, and
 * the next onResume builds the page adapter through initRecyclerView and then clears the flag.
 */
package com.galrator.tv.yst.ui.main.content.my.children

import android.graphics.Rect
import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.DimenRes
import app.core.LayoutIds
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import com.bilibili.pvtracker.IPvTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseLazyFragment
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.IChildPageListener
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.my.children.adapter.ChildSupportStableIdAdapter
import com.galrator.tv.yst.ui.main.content.my.children.adapter.ChildVideoHistoryFragmentAdapter
import com.galrator.tv.yst.ui.main.content.my.children.binders.ChildItemBinder
import com.galrator.tv.yst.ui.main.content.my.children.entities.ChildTab
import com.galrator.tv.yst.ui.main.content.my.children.entities.ChildVideoHistoryFavPageItemData
import com.galrator.tv.yst.ui.main.content.my.children.interfaces.IChildHisFavEvents
import com.galrator.tv.yst.ui.main.content.my.children.subfragments.ChildFavFragment
import com.galrator.tv.yst.ui.main.content.my.children.subfragments.ChildHistoryFragment
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.tab.databinding.FragmentChildMyTabBinding
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * Several listener callbacks below are empty or only forward to the interface defaults; the real
 * behavior lives in the key dispatch, lifecycle and refresh methods.
 */
class ChildVideoHistoryFavFragment : BaseLazyFragment(), IChildPageListener, IPvTracker,
    View.OnFocusChangeListener, View.OnClickListener, AdapterListener,
    FirstItemAttachedListener {
    companion object {
        private const val TAG = "ChildVideoHistoryFavFragment"
        const val HISTORY = "history"
        const val FAVORITE = "favorite"

        private const val SPAN_COUNT = 4
        /**
         * These indexes match the order of entries in mChoices, which is the order of both tabs
         * and pages.
         */
        const val POS_HISTORY = 0
        const val POS_FAV = 1
    }

    /**
     * Used as the bottom spacing under every tab item in the decoration added by initRecyclerView.
     */
    private val px40 = TvUtils.getDimensionPixelSize(DimenRes.px_40)

    /**
     * The same list feeds the tab adapter in onResume and the page adapter in initRecyclerView, so
     * its order fixes which page each tab shows.
     */
    val mChoices: MutableList<ChildTab> by lazy {
        mutableListOf<ChildTab>().apply {
            add(ChildTab(HISTORY, "历史"))
            add(ChildTab(FAVORITE, "收藏"))
        }
    }
    var vpRight: ViewPager2? = null

    var rvLeft: RecyclerView? = null
    var vpAdapter: ChildVideoHistoryFragmentAdapter? = null

    /**
     * Set on a DPAD_UP press and read on its release, so that one release can be consumed instead
     * of taking the default path.
     */
    var mIsFirstUpEvent = false
    var mIsFirstBackEvent = false
    /**
     * True from onViewCreated until the next onResume, and it gates creation of vpAdapter so a new
     * adapter is made once per view.
     */
    var mIsFirstLoading = false
    /**
     * Changed only by refreshWholePage in this class, which sets it to 0.
     */
    var focusPosition = 0
    var binding: FragmentChildMyTabBinding? = null
    var mLoadingView: LoadingImageView? = null
    var childTabItemBinder: ChildItemBinder? = null

    /**
     * Built only while null, so the page fragments created here persist across view re-creation of
     * this fragment.
     */
    private var mPageItemData: List<Pair<ChildTab, ChildVideoHistoryFavPageItemData>>? =
        null
    /**
     * Returning true consumes the key and false leaves it to default handling; keys not matched
     * fall through to the IChildPageListener default.
     */
    override fun dispatchKeyEvent(event: KeyEvent?, firstVisibleView: View?): Boolean {

        if (event?.action == KeyEvent.ACTION_UP) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // 左侧tab获焦时，执行默认逻辑
                    if (rvLeft?.hasFocus() == true && !mIsFirstBackEvent) {
                        // 重新设置tab选中状态
                        rvLeft?.getChildAt(focusPosition)?.isSelected = true
                        // Tabs already hold focus and no Back press is pending, so the release
                        // falls to default handling, which can leave the page.
                        return false
                    } else if (rvLeft?.hasFocus() != true && vpRight?.hasFocus() != true && !mIsFirstBackEvent) {
                        // Focus is outside both the tabs and the pages, so the release is not
                        // consumed.
                        return false
                    } else {
                        // This is reached by the release of the Back press that just moved focus
                        // from the pages to the tabs. Consuming it keeps that press from also
                        // leaving the page. On the tabs, only a second Back returns false for
                        // default handling.
                        mIsFirstBackEvent = false
                        // 右侧获焦 啥都不干
                        return true
                    }
                }

                // The flag checked here is set by the DPAD_UP press, either from a page item at
                // adapter position 4 or later, or from the tab at child index 1.
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // 处理向上事件
                    // 左侧tab获焦时，执行默认逻辑
                    if (rvLeft?.hasFocus() == true && !mIsFirstUpEvent) {
                        // 重新设置tab选中状态
                        rvLeft?.getChildAt(focusPosition)?.isSelected = true
                        return false
                    } else if ((rvLeft?.hasFocus() != true && (vpRight?.hasFocus() != true))) return false
                    else if (mIsFirstUpEvent) {
                        // Clearing the flag means only the one release right after such a press is
                        // consumed.
                        mIsFirstUpEvent = false
                        return true
                    } else return false
                }
            }
        }
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                // Moving right from the tabs asks the current page to take focus; the result is
                // whatever that page reports.
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // 处理向右事件
                    if (rvLeft?.hasFocus() == true) {
                        // 当前焦点在左侧，尝试获取右侧
                        return requestCurrentFragmentFocus(getCurrentFragment())
                    }
                }

                KeyEvent.KEYCODE_BACK -> {
                    // 处理返回事件
                    // 当前焦点在右侧，尝试获取左侧
                    if (vpRight?.hasFocus() == true) {
                        // Marks the press so its release is consumed by the branch above instead
                        // of also leaving the page.
                        mIsFirstBackEvent = true
                        focusTab()
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_UP -> {
                    // 处理向上事件,如果当前焦点已无法继续向上，回到顶部
                    interceptForAdapterFocusMovement()
                    val currentFocus = when {
                        rvLeft?.focusedChild != null -> rvLeft
                        vpRight?.focusedChild != null -> vpRight
                        else -> null
                    }
                    // When no view lies above the focused child inside its container, focus is at
                    // the top edge, so the host is asked to scroll to top and the key is consumed.
                    if ((currentFocus != null) && (FocusFinder.getInstance()
                            .findNextFocus(currentFocus, currentFocus.focusedChild, View.FOCUS_UP)
                            == null)
                    ) {
                        go2Top()
                        return true
                    }
                    // 检查rvLeft的第1个子View是否获焦
                    val rvLeftFirstChild = rvLeft?.getChildAt(1)
                    if (rvLeftFirstChild != null && rvLeftFirstChild.hasFocus()) {
                        mIsFirstUpEvent = true
                    }
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // 处理向左事件,如果当前焦点在右侧，显示左侧tab并获焦
                    if (vpRight?.hasFocus() == true) {
                        return requestLeftRecyclerViewFocus(getCurrentFragment())
                    } else if (rvLeft?.hasFocus() == true) {
                        // Left on the tabs is consumed so focus cannot move past the tab column.
                        return true
                    }
                }
            }
        }
        return super<IChildPageListener>.dispatchKeyEvent(event, firstVisibleView)
    }

    /**
     * The tab is unselected before focusing it; the DPAD_UP and Back release paths set it selected
     * again while the tabs keep focus.
     */
    fun focusTab() {
        val leftSelectCircle = rvLeft?.getChildAt(focusPosition)
        leftSelectCircle?.isSelected = false
        leftSelectCircle?.requestFocus()
    }

    /**
     * When the page is missing, this returns null on this call and only schedules creation through
     * ensureFragmentCreated, so callers must handle null.
     */
    fun getCurrentFragment(): Fragment? {
        val currentFragment =
            vpAdapter?.getFragmentAt(focusPosition)
        BLog.e(TAG, "CurrentFrag is at Pos:${focusPosition}")
        if (currentFragment == null) {
            BLog.e(TAG, "Fragment at position $focusPosition not created yet or destroyed")
            ensureFragmentCreated(focusPosition)
        }
        return currentFragment
    }

    override fun getPvExtra(): Bundle? {
        val bundle = Bundle()
        bundle.putString("mode", "kid")
        return bundle
    }

    /**
     * Does nothing unless the hosting context implements IMainPagerFragment.
     */
    override fun go2Top() {
        if (context is IMainPagerFragment) {
            (context as IMainPagerFragment).go2Top()
        }
    }

    /**
     * Sets mIsFirstUpEvent when the current page has at least 5 items and focus sits at adapter
     * position 4 or later. Example: 8 items with focus at position 6 sets the flag; 8 items at
     * position 2, or 4 items anywhere, leaves it unchanged.
     */
    fun interceptForAdapterFocusMovement() {
        val currentFragment = getCurrentFragment()
        if (currentFragment is ChildHistoryFragment) {
            if (currentFragment.historyAdapter.itemCount < 5) return
            val rvChild = currentFragment.rvChild
            val findFocus = rvChild?.findFocus()
            if (findFocus == null) return
            val adapterPosition = rvChild.getChildAdapterPosition(findFocus)
            if (adapterPosition >= 4)
                mIsFirstUpEvent = true
        } else if (currentFragment is ChildFavFragment) {
            if (currentFragment.favAdapter.itemCount < 5) return
            val rvChild = currentFragment.rvChild
            val findFocus = rvChild?.findFocus()
            if (findFocus == null) return
            val adapterPosition = rvChild.getChildAdapterPosition(findFocus)
            if (adapterPosition >= 4)
                mIsFirstUpEvent = true
        }
    }

    /**
     * Loading is reported if either the current page or this fragment's loading view says so.
     */
    override fun isLoading(): Boolean {
        val isCurrentFragmentLoading = (getCurrentFragment() as? IChildHisFavEvents)?.isCurrentFragmentLoading() == true
        return isCurrentFragmentLoading || mLoadingView?.isLoading() == true
    }

    override fun onDestroyView() {
        BLog.e(TAG, "Frag destroy")
        super.onDestroyView()
    }

    /**
     * Only the history page is refreshed on lazy load; the favorites page is not.
     */
    override fun onLazyLoad() {
        val currentFragment = getCurrentFragment()
        if (currentFragment is ChildHistoryFragment)
            currentFragment.refreshData()
        super.onLazyLoad()
    }

    /**
     * A history refresh is triggered on pause as well.
     */
    override fun onPause() {
        super.onPause()
        val currentFragment = getCurrentFragment()
        if (currentFragment is ChildHistoryFragment) {
            currentFragment.refreshHelper.doRefresh()
        }
    }

    /**
     * The tab adapter, layout manager and binder are rebuilt on every resume, and the tab list is
     * set again from mChoices.
     */
    override fun onResume() {
        super.onResume()
        initRecyclerView()
        (rvLeft?.adapter as? MultiTypeAdapter)?.set(mChoices)

        // Selecting after a delay gives the list time to lay out; before that, getChildAt can
        // return null and the selection would be lost.
        rvLeft?.postDelayed({
            val leftDefaultTab = rvLeft?.getChildAt(focusPosition)
            leftDefaultTab?.isSelected = true
        }, 200)

        if (mIsFirstLoading) {
            // Posted so the pager switches to the first page after the adapter set in
            // initRecyclerView has been attached.
            vpRight?.post {
                vpRight?.setCurrentItem(0, false)
            }
            mIsFirstLoading = false
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        BLog.i(TAG, "Frag onViewCreated,$id")
        // View references are replaced on each view creation, so anything holding the old ones
        // sees stale views.
        binding = FragmentChildMyTabBinding.bind(view)
        rvLeft = binding?.rvLeft
        vpRight = binding?.vpRightContent
        binding?.clBase?.let { mLoadingView = LoadingImageView.attachTo(it, false, false, false, true) }
        if (mPageItemData == null) {
            mPageItemData = listOf<Pair<ChildTab, ChildVideoHistoryFavPageItemData>>(
                ChildTab(HISTORY, "历史") to ChildVideoHistoryFavPageItemData(ChildHistoryFragment.newInstance()),
                ChildTab(FAVORITE, "收藏") to ChildVideoHistoryFavPageItemData(ChildFavFragment.newInstance()),
            )
        }
        // Set before super so the following onResume builds the page adapter.
        mIsFirstLoading = true
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Returns true whenever the adapter exists, even if it has no created fragments; null entries
     * are skipped.
     */
    fun refreshAllFragmentData(): Boolean {
        vpAdapter?.getAllFragments()?.let {
            it.filterNotNull().forEach { item ->
                (item as? IChildHisFavEvents)?.refreshCurrentFragmentData(true)
            }
            return true
        }
        return false
    }

    /**
     * Acts only when forced or when the tabs hold focus; otherwise returns false without
     * refreshing.
     */
    fun refreshCurrentFragmentData(isRefresh: Boolean = false): Boolean {
        if (isRefresh || (rvLeft?.hasFocus() == true)) {
            val currentFragment = getCurrentFragment()
            (currentFragment as? IChildHisFavEvents)?.refreshCurrentFragmentData(isRefresh)
            return true
        }
        return false
    }

    /**
     * Resets to the first tab and page, moving the highlight from the old tab to the new one
     * before refreshing every page.
     */
    fun refreshWholePage(): Boolean {
        //先取消当前tab高亮
        getSelectCircle()?.isSelected = false
        focusPosition = 0
        //再切回第一页
        vpRight?.setCurrentItem(0, false)
        //然后高亮第一个tab
        getSelectCircle()?.isSelected = true
        //执行完点击后再执行刷新
        return refreshAllFragmentData()
    }

    /**
     * The page gets a weak reference, so it does not keep this fragment alive.
     */
    fun requestCurrentFragmentFocus(currentFragment: Fragment?): Boolean {
        return (currentFragment as? IChildHisFavEvents)?.requestCurrentFragmentFocus(WeakReference(this)) == true
    }

    fun requestLeftRecyclerViewFocus(currentFragment: Fragment?): Boolean {
        return (currentFragment as? IChildHisFavEvents)?.requestLeftRecyclerViewFocus(WeakReference(this)) ?: false
    }

    /**
     * 确保指定位置的Fragment被创建
     */
    private fun ensureFragmentCreated(targetPosition: Int) {
        // Posted to run after the current frame; if the target page is already current, rebinding
        // its item prompts creation, otherwise switching to it does.
        vpRight?.post {
            if (vpRight?.currentItem == targetPosition) {
                vpAdapter?.notifyItemChanged(targetPosition)
            } else {
                vpRight?.setCurrentItem(targetPosition, false)
            }
        }
    }

    /**
     * The tab is marked selected only when the current page supplies a default focus view.
     */
    private fun getFirstItemFocus(): View? {
        return (getCurrentFragment() as? IChildHisFavEvents)?.getDefaultFocusView()?.let {
            getSelectCircle()?.isSelected = true
            it
        }
    }


    /**
     * Falls back to the first child when no view exists at focusPosition, and returns null when
     * the list has no children.
     */
    private fun getSelectCircle(): View? {
        return rvLeft?.getChildAt(focusPosition) ?: if (rvLeft?.childCount == 0) null else rvLeft?.getChildAt(
            0
        )
    }

    private fun initRecyclerView() {
        childTabItemBinder = ChildItemBinder(
            WeakReference(this), this, this
        )
        rvLeft?.bringToFront()
        rvLeft?.apply {
            adapter = ChildSupportStableIdAdapter(
                null,
                WeakReference(this@ChildVideoHistoryFavFragment),
            ).also {
                // Safe to dereference here because the binder was assigned just above.
                it.register(ChildTab::class.java, childTabItemBinder!!)
                it.items = mutableListOf()
            }
        }

        // At the last tab, when no focusable view lies below, the focused view is returned so
        // focus stays in the tab list instead of leaving it downward.
        rvLeft?.layoutManager = object : LinearLayoutManager(context) {
            override fun onInterceptFocusSearch(
                focused: View,
                direction: Int
            ): View? {
                if (direction == View.FOCUS_DOWN) {
                    if (rvLeft != null && FocusFinder.getInstance()
                            .findNextFocus(rvLeft, focused, direction) == null
                    )
                        return focused
                }
                return super.onInterceptFocusSearch(focused, direction)
            }
        }

        // initRecyclerView runs on every resume, so the decoration is added only once to avoid
        // stacking spacing.
        if ((rvLeft?.itemDecorationCount ?: 0) == 0) {
            rvLeft?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.bottom = px40
                }
            })
        }
        // The page adapter is created only on the first resume after view creation, so later
        // resumes keep the existing pages.
        if (mIsFirstLoading) {
            vpRight?.let {
                vpAdapter = ChildVideoHistoryFragmentAdapter(this)
                vpAdapter!!.setData(mChoices)
                it.adapter = vpAdapter
            }
        }
    }

    private fun selectTab(selectCircle: View?) {
        selectCircle?.isSelected = true
    }

    override fun enableScreenOffAd(): Boolean = PlayStateHelper.enableScreenOffAd(this)
    fun findAndSelectTab() = selectTab(getSelectCircle())


    /**
     * Supplies the current page's default focus view and highlights the tab as a side effect.
     */
    override fun getDefaultView(): View? = getFirstItemFocus()

    override val deleteMode: Boolean get() = super<AdapterListener>.deleteMode


    override fun getPageSpmid(): String? = PvTrackerUtils.getPageName(this)


    /**
     * Logged each time the tracker asks for the event id.
     */
    override fun getPvEventId(): String? {
        BLog.i(TAG, "Reported:History Page Shown!")
        return "ott-platform.history-and-favourite.0.0.pv"
    }


    override fun isPollPlayState(): Boolean = PlayStateHelper.isPollPlayState(this)


    override fun onClick(v: View?) = Unit

    override fun onFirstItemAttached(itemView: View) = Unit


    override fun onFocusChange(position: Int, view: View?, hasFocus: Boolean) {
        super.onFocusChange(position, view, hasFocus)
    }


    override fun onFocusChange(view: View?, hasFocus: Boolean) = Unit

    override fun onInflateFragmentLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(LayoutIds.fragment_child_my_tab, container, false)


    override fun onItemClick(position: Int, view: View?) {
        super.onItemClick(position, view)
    }

    override fun onItemLongClick(position: Int, view: View?): Boolean {
        return super.onItemLongClick(position, view)
    }

    override fun onItemShow(position: Int, view: View?) {
        super.onItemShow(position, view)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * A click on this page's main tab resets and refreshes the whole page.
     */
    override fun onTabClicked(): Boolean? {
        return refreshWholePage()
    }

    override fun onTabFocusChanged(hasFocus: Boolean) {
        super<IChildPageListener>.onTabFocusChanged(hasFocus)
    }

    override fun pausePagePlay(fromAd: Boolean) {
        super<IChildPageListener>.pausePagePlay(fromAd)
    }

    override fun resumePagePlay(check: Boolean): Boolean {
        return super<IChildPageListener>.resumePagePlay(check)
    }

    /**
     * Ends the refresh state of this fragment's loading view only, not of the child pages.
     */
    fun setRefreshComplete() {
        mLoadingView?.setRefreshComplete()
    }

    override fun shouldReport(): Boolean = PvTrackerUtils.isTrackable(this)


}
