/*
 * Shows the user's asset page, which has three areas: a left column of tabs loaded through
 * AwardViewModel, an optional middle column of status or order sub-tabs, and a content fragment
 * chosen by CouponFragmentSwitcher. The fragment's RecyclerView is given the coupon, movie coupon,
 * award or order adapter. When the tab list arrives, the activity builds both columns and starts
 * the coupon, movie coupon and order requests plus a view-model refresh. Each callback caches its
 * result and renders it only if mType names its tab. Focus changes in either column call the show*
 * methods, which read the cached data, pick the error, empty or content state of the shared
 * LoadingImageView and toggle the columns. dispatchKeyEvent moves D-pad focus between the three
 * areas, and onActivityResult and onResume decide what to reload.
 */
package com.galrator.tv.yst.ui.coupon

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes
import app.core.LayoutRes
import app.core.StringRes
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.YstSecondaryApiService
import com.galrator.tv.yst.api.coupon.CouponContent
import com.galrator.tv.yst.api.coupon.CouponData
import com.galrator.tv.yst.api.coupon.MovieCoupon
import com.galrator.tv.yst.api.coupon.MovieCouponDataObject
import com.galrator.tv.yst.api.coupon.MovieCouponInfo
import com.galrator.tv.yst.api.coupon.Order
import com.galrator.tv.yst.api.coupon.OrderData
import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.award.AwardRvAdapter
import com.galrator.tv.yst.ui.award.AwardViewModel
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.galrator.tv.yst.widget.FavoriteLeftLinearLayoutManger
import com.galrator.tv.yst.widget.IndexLeftLinearLayoutManger
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.base.side.SideLeftRedSelectLinearLayout
import com.vallevan.lib.util.ViewUtil.letGone
import com.vallevan.lib.util.ViewUtil.letVisible
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * 我的资产页：左侧页签按 extra_type 切换，"0" 卡券，"1" 影券，"2" 奖励权益，"3" 实物类，"4" 由页签自身的 fragment 展示
 */
class Coupon2Activity : BaseActivity(), IPvTracker {

    companion object {
        /**
         * Compared with extra_type through its string form, so it only matches the tab whose
         * extra_type is "3".
         */
        private const val ASSET_PRIZE = 3 //查询实物类

        /**
         * These values are matched against the order column's getSelectedSubType() in showGift, to
         * pick the empty-page text for the selected sub-tab.
         */
        private const val TAB_TYPE_ORDER = 1  //订单查询
        private const val TAB_TYPE_VIP = 2  //会员查询
        private const val TAB_TYPE_GIFT = 3  //活动礼包
        private const val TAB_TYPE_SUPER_POINT = 4  //超级积分

        private const val PARAM_SPMID = "spmid"
        private const val PARAM_COUPON_TYPE = "coupon_type"
        /**
         * onActivityResult compares this constant with resultCode and the two request codes below
         * with requestCode.
         */
        private const val RESULT_CODE_FROM_PAY_CENTER = 1022
        private const val REQUEST_CODE_6999 = 1010
        private const val REQUEST_CODE_FOR_WEB_AWARD_EXCHANGE = 2027
    }

    /**
     * Both of these stay null until the tabs observer runs, so dispatchKeyEvent passes every key
     * to the default handling until the tab list has arrived.
     */
    private var mLeftAdapter: CouponLeftAdapter? = null
    private var mFragmentSwitcher: CouponFragmentSwitcher? = null
    /**
     * Status adapter for the order column of the "3" tab. It is rebuilt from that tab's sub_tabs
     * on every emission of mViewModel.tabs.
     */
    private var mAdapter: CouponTabStatusAdapter? = null
    /**
     * Status column shared by the coupon and movie coupon tabs. Positions 0, 1 and 2 mean usable,
     * used and expired in convert and convertMovieCoupon, and loadMovieCouponData sends position +
     * 1 as the status parameter.
     */
    private val mTabStatusAdapter: Lazy<CouponTabStatusAdapter> =
        lazy { CouponTabStatusAdapter(this, mutableListOf("可使用", "已使用", "已过期")) }

    /**
     * Tab type used to pick the initial left tab and to decide whether a finished request may
     * render. It comes from the intent extra, falls back to the first tab, and is updated from the
     * left focus only in onPause.
     */
    private var mType: String? = null
    lateinit var mViewModel: AwardViewModel
    private var mRcvRoot: ViewGroup? = null

    private var mFragmentContainer: FrameLayout? = null
    private var mRcvType: TvRecyclerView? = null
    private var mRcvStatus: TvRecyclerView? = null
    private var mRcvOrderStatus: TvRecyclerView? = null
    private var mTvNumber: TextView? = null
    private var mTipNumber: View? = null
    private var mLoadingImageView: LoadingImageView? = null
    private var mSpmid: String? = null
    private var mFromPay = false
    /**
     * Guards loadMovieCouponData against overlapping page requests. Every exit path of that method
     * and of its callbacks clears it again.
     */
    private var mIsUsableLoading = false
    private var mIsLoadMore = true
    /**
     * Each flag is set when a page of its status came back with fewer than LIMIT_NUM items.
     * loadMovieCouponData checks the flag before asking for another page of that status.
     */
    private var mNoMoreUsable = false
    private var mNoMoreUsed = false
    private var mNoMoreExpired = false
    /**
     * Last coupon response, holding all three status lists. convert filters it again on every
     * render.
     */
    private var mCouponData: CouponData? = null

    /**
     * Shared by every request. The callback that finishes last decides the value, and showCoupon,
     * showMovieCoupon and showGift show the error page whenever it is true.
     */
    private var mIsLoadError = false
    private val mItemDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {}

    private val LIMIT_NUM = 20 //每页展示多少条电影卡券
    /**
     * Server total taken from the page info of the usable request, shown in the number tip. It is
     * an empty string when the page info or total is missing.
     */
    private var mTotalMovieCouponCount = ""//影券的总数目
    /**
     * One-shot flag. The next currentData emission consumes it and renders the award list as a
     * fresh first page instead of appending.
     */
    private var mRefreshCoupon = true
    /**
     * Holds the usable, used and expired responses. loadMovieCouponData appends later pages into
     * their couponInfo lists in place.
     */
    private var mMovieCouponResponse: MovieCoupon? =
        MovieCoupon() //用于保存电影券数据
    private var mCouponRvAdapter: CouponRvAdapter = CouponRvAdapter(WeakReference(this))
    private var mMovieCouponRvAdapter: MovieCouponRvAdapter =
        MovieCouponRvAdapter(WeakReference(this))
    private var mMovieCouponSelected = false

    /**
     * Set from the REQUEST_CODE_6999 result. While true, the next award render focuses position 0
     * and then clears it.
     */
    private var fromHalf: Boolean? = false
    /**
     * Snapshot of the vip info. After a payment result it is compared with the current info to
     * decide whether anything changed.
     */
    private var mRedVipResponse: TvVipInfo? = AccountHelper.tvVipInfo
    private var mAwardRvAdapter: AwardRvAdapter = AwardRvAdapter(WeakReference(this))
    private var mOrderAdapter: OrderAdapter = OrderAdapter(WeakReference(this))
    /**
     * While true, onResume skips its reload. It starts true so the first resume does not repeat
     * the loads started by the tabs observer, and onActivityResult sets it after reloading itself.
     */
    private var isReceive = true

    /**
     * 回到页面时是否刷新卡券数据，点击进入播放后置为false
     */
    private var needUpdate = true
    private var mGiftData: OrderData? = null

    val mOption: String by lazy { intent.getStringExtra("option") ?: "" }

    /**
     * Called by the left adapter with the newly focused tab's extra_type. Types "2", "3" and "4"
     * return early. "0" and every other value take the shared status-column path below, where
     * anything other than "0" is rendered as movie coupons.
     */
    private val mFocusChangedListener = object : CouponLeftAdapter.FocusChangedListener {
        override fun onFocusChanged(type: String, refresh: Boolean) {
            when (type) {
                "2" -> {
                    // The award list is scrolled to the top on every focus. The refresh argument
                    // only decides whether the list is rendered again.
                    getFragmentSwitcher()?.getCurrentFragment()?.scrollToPosition2(0)
                    if (refresh) {
                        showAwardTab()
                    }
                    return
                }

                "3" -> {
                    // Clears the highlight of the previously selected order sub-tab before
                    // resetting to position 0, so entering this tab always starts on its first
                    // sub-tab. getChildAt counts attached children, not adapter positions.
                    mAdapter?.let { adapter ->
                        val oldView = mRcvOrderStatus?.getChildAt(adapter.getFocusPosition())
                                as? SideLeftRedSelectLinearLayout
                        oldView?.setBackgroundResource(0)
                        oldView?.isSelected = false
                    }
                    mAdapter?.setFocusPosition(0)
                    (mRcvOrderStatus?.getChildAt(0) as? SideLeftRedSelectLinearLayout)
                        ?.setSelectUnFocusBackground()
                    mRcvOrderStatus?.letVisible()
                    showGift()
                    return
                }

                "4" -> {
                    showSuperPoint()
                    return
                }
            }
            // Same reset for the status column: switching between the coupon and movie coupon tabs
            // always restarts at the usable status, position 0.
            val oldView = mRcvStatus?.getChildAt(mTabStatusAdapter.value.getFocusPosition())
                    as? SideLeftRedSelectLinearLayout
            oldView?.setBackgroundResource(0)
            oldView?.isSelected = false
            mTabStatusAdapter.value.setFocusPosition(0)
            (mRcvStatus?.getChildAt(0) as? SideLeftRedSelectLinearLayout)?.setSelectUnFocusBackground()
            mRcvStatus?.letVisible()
            mRcvOrderStatus?.letGone()
            if (type == "0") {
                showCoupon()
            } else {
                showMovieCoupon()
            }
        }
    }

    /**
     * Shared by both status adapters. A status change re-renders whichever tab the left column has
     * focused: "0" shows coupons, "3" shows gifts, and any other value shows movie coupons.
     */
    private val mTabStatusSelectListener = object : CouponTabStatusAdapter.FocusChangedListener {
        override fun onFocusChanged(position: Int) {
            val type = mLeftAdapter?.getDataList()
                ?.get(mLeftAdapter?.getFocusPosition() ?: 0)?.extra_type
            if (type == "0") {
                showCoupon()
            } else if (type == "3") {
                showGift()
            } else {
                showMovieCoupon()
            }
            getFragmentSwitcher()?.getCurrentFragment()?.scrollToPosition2(0)
        }
    }

    override fun getContentLayoutId(): Int = LayoutRes.activity_coupon_new

    override fun getPvEventId(): String {
        return "ott-vip.card-voucher.0.0.pv"
    }

    override fun getPvExtra(): Bundle? {
        return NeuronAttributeUtil.generatePvBundle(null, "ott-vip.card-voucher.0.0")
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    // 不保存页面状态
    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Finds the views and attaches the loading view over the fragment container, so its states
     * cover only the content area. It then sets the layout managers and starts the asset-center
     * request. Everything that needs the tab list waits for the tabs observer.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        findViewById<TextView>(IdRes.tv_title).text = "我的资产"

        mRcvRoot = findViewById(IdRes.time_table_root)
        mFragmentContainer = findViewById(IdRes.fragment_container)
        mRcvType = findViewById(IdRes.rcv_type)
        mRcvStatus = findViewById(IdRes.rcv_status)
        mRcvOrderStatus = findViewById(IdRes.rcv_order_status)
        mTipNumber = findViewById(IdRes.number_tip)
        mTvNumber = findViewById(IdRes.tv_number)
        mFragmentContainer?.let {
            mLoadingImageView = LoadingImageView.attachTo(it, true, true)
        }

        mRcvType?.layoutManager =
            FavoriteLeftLinearLayoutManger(this, RecyclerView.VERTICAL, false)
        mRcvStatus?.layoutManager =
            IndexLeftLinearLayoutManger(this, RecyclerView.VERTICAL, false)
        mRcvOrderStatus?.layoutManager =
            IndexLeftLinearLayoutManger(this, RecyclerView.VERTICAL, false)

        mRcvType?.addItemDecoration(mItemDecoration)
        mRcvStatus?.addItemDecoration(mItemDecoration)
        mRcvOrderStatus?.addItemDecoration(mItemDecoration)

        mType = intent.getStringExtra(PARAM_COUPON_TYPE)
        mSpmid = intent.getStringExtra(PARAM_SPMID)
        // The spinner stays up until the tab list arrives. The observer then completes it.
        mLoadingImageView?.setRefreshing()

        mViewModel = AwardViewModel(application)
        mViewModel.requestAssetCenter()
        mRcvStatus?.adapter = mTabStatusAdapter.value
        mTabStatusAdapter.value.setFocusChangedListener(mTabStatusSelectListener)
        // Stable ids are turned on here, before any of these adapters is attached to a fragment
        // list, because RecyclerView.Adapter rejects the change once observers are registered.
        mMovieCouponRvAdapter.setHasStableIds(true)
        mAwardRvAdapter.setHasStableIds(true)
        mCouponRvAdapter.setHasStableIds(true)
        // Each emission rebuilds the order adapter, the switcher and the left adapter from
        // scratch, then reissues every request.
        mViewModel.tabs.observe(this) { dataList ->
            if (mType.isNullOrEmpty()) {
                // When no coupon_type extra was passed, the first tab becomes the initial
                // selection, so the list is expected to be non-empty here.
                mType = dataList[0].extra_type
            }
            val giftList =
                dataList.firstOrNull { data ->
                    data.extra_type == "3"
                }?.sub_tabs

            // The two default labels are used when there is no "3" tab or it has no sub_tabs.
            val gift = (giftList ?: mutableListOf("已购会员", "已购单片")).toMutableList()

            mAdapter = CouponTabStatusAdapter(this@Coupon2Activity, gift)

            mRcvOrderStatus?.adapter = mAdapter
            mAdapter?.setFocusChangedListener(mTabStatusSelectListener)

            val fm = supportFragmentManager
            val realFragmentContainerId = IdRes.fragment_container

            mFragmentSwitcher = CouponFragmentSwitcher(dataList, fm, realFragmentContainerId)
            // indexOfTab maps mType to a left-column position. The switcher selects the same
            // index, so the left focus and the shown fragment line up.
            val focusPos = mViewModel.indexOfTab(mType!!)
            mLeftAdapter = CouponLeftAdapter(this@Coupon2Activity, focusPos, dataList)
            mRcvType?.adapter = mLeftAdapter
            mLeftAdapter?.setFocusChangedListener(mFocusChangedListener)
            mLoadingImageView?.setRefreshComplete()
            mFragmentSwitcher?.selectTab(focusPos)
            // The initial tab decides the middle column. Award and super point keep both columns
            // hidden, "3" shows the order column, and the others show the status column.
            when (mType) {
                "2" -> {
                    showAward(true)
                }

                "3" -> {
                    mRcvOrderStatus?.letVisible()
                }

                "4" -> {
                    showSuperPoint()
                }

                else -> {
                    mRcvStatus?.letVisible()
                }
            }
            mIsLoadMore = false
            // All loads run whatever the initial tab is, so later tab switches can render from the
            // cached data.
            sendCouponService()
            sendMovieCouponService()
            sendOrderService()
            mViewModel.refresh()
        }
        mMovieCouponRvAdapter.listener = (object : MovieCouponRvAdapter.CouponActionListener {
            override fun onFocusChanged(selected: Boolean) {
                mMovieCouponSelected = selected
            }

            override fun onUseClicked() {
                // Returning from the screen opened by "use" then skips one onResume reload.
                needUpdate = false
            }
        })
        // Renders the award list. Emissions that arrive while neither mType nor the left focus is
        // "2" only consume mRefreshCoupon and draw nothing.
        mViewModel.currentData.observe(this) { _ ->
            val refresh = mRefreshCoupon
            mRefreshCoupon = false
            if (mType != "2" && mLeftAdapter?.getDataList()
                    ?.get(mLeftAdapter?.getFocusPosition() ?: 0)?.extra_type != "2"
            ) {
                return@observe
            }
            // mFromPay is not touched by the early return above, so after a web exchange the first
            // award render still replaces the list, even if earlier emissions arrived while
            // another tab was focused.
            if (mFromPay) {
                showAward(true)
                mFromPay = false
            } else {
                showAward(refresh)
            }
        }
    }

    /**
     * Focus moves between three areas: the left column (rcv_type), the middle status or order
     * column, and the content fragment's list. The super point popup check runs for both key down
     * and key up.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        KeyEventTransmitter.transmitDispatchOnPre(this, event)
        if (mLeftAdapter == null || mFragmentSwitcher == null || event == null) {
            return super.dispatchKeyEvent(event)
        }
        // 魔方范例详情展示时只响应返回键
        if (mFragmentSwitcher?.getCurrentFragment()?.type == "4" &&
            mFragmentSwitcher?.getCurrentFragment()?.isPopupOpen() == true
        ) {
            if (event.keyCode != KeyEvent.KEYCODE_BACK && event.keyCode != KeyEvent.KEYCODE_ESCAPE) {
                return true
            }
        }
        if (event.action == KeyEvent.ACTION_DOWN) {
            // With no focused view there is nothing to navigate from, so the key goes to the
            // default handling.
            val focusedView: View = currentFocus ?: return super.dispatchKeyEvent(event)
            val parentView: View? = focusedView.parent as? View

            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // Back from the middle column returns focus to the left column.
                    if (parentView?.id == IdRes.rcv_status || parentView?.id == IdRes.rcv_order_status) {
                        getLeftFocusView()?.requestFocus()
                        return true
                    }

                    // Back from the content goes to the visible middle column. Otherwise it first
                    // dismisses an open super point popup, and then returns to the left column.
                    // Back inside the left column falls through to the default handling.
                    if (parentView?.id != IdRes.rcv_type) {
                        if (mRcvStatus?.visibility == View.VISIBLE) {
                            getTabStatusView()?.requestFocus()
                        } else if (mRcvOrderStatus?.visibility == View.VISIBLE) {
                            getTabOrderStatusView()?.requestFocus()
                        } else {
                            val fragment = mFragmentSwitcher?.getCurrentFragment()
                            if (fragment?.type == "4") {
                                val visiable = fragment.getPopupWindow()?.isShowing == true
                                if (visiable) {
                                    fragment.getPopupWindow()?.dismiss()
                                    return true
                                }
                            }
                            getLeftFocusView()?.requestFocus()
                        }
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    val parentId = parentView?.id
                    if (parentId == IdRes.rcv_status || parentId == IdRes.rcv_order_status) {
                        getLeftFocusView()?.requestFocus()
                    } else if (parentId != IdRes.rcv_type) {
                        if (mRcvStatus?.visibility == View.VISIBLE) {
                            val fragment = mFragmentSwitcher?.getCurrentFragment()
                            //处理电影券左右键的逻辑
                            if (fragment?.type == "1" && mTabStatusAdapter.value.getFocusPosition() == 0) {
                                val holder = fragment.getRecyclerView()?.getChildViewHolder(focusedView)
                                val mItem = holder as? MovieCouponRvAdapter.MovieCouponUsableItemVH
                                if (mItem != null && !mMovieCouponRvAdapter.isLeftSelected(mItem)) {
                                    mMovieCouponRvAdapter.focusLeft(mItem, true)
                                    return true
                                }
                            }
                            // Interception is turned off before focus returns to the status
                            // column. DPAD_RIGHT turns it on again when focus leaves.
                            mTabStatusAdapter.value.setInterceptItemViewSelected(false)
                            mRcvStatus?.layoutManager?.findViewByPosition(
                                mTabStatusAdapter.value.getFocusPosition()
                            )?.requestFocus()
                        } else if (mRcvOrderStatus?.visibility == View.VISIBLE) {
                            mAdapter?.setInterceptItemViewSelected(false)
                            mRcvOrderStatus?.layoutManager?.findViewByPosition(
                                mAdapter?.getFocusPosition() ?: 0
                            )?.requestFocus()
                        } else {
                            val fragment = mFragmentSwitcher?.getCurrentFragment()
                            // In the two-column award grid, odd positions form the right column.
                            // For example, LEFT at position 5 posts focus to 4, while LEFT at
                            // position 4 goes to the left column. If the view is not found in the
                            // grid, the key is consumed without moving.
                            if (fragment?.type == "2") {
                                // 两列网格：右列向左移到同行左列
                                val recyclerView = fragment.getRecyclerView()
                                val childPosition = recyclerView?.getChildLayoutPosition(focusedView)
                                if (childPosition != null) {
                                    if (childPosition % 2 != 0 &&
                                        childPosition - 1 < (recyclerView.adapter?.itemCount ?: 0)
                                    ) {
                                        HandlerThreads.post(0) { fragment.postScrollAndFocus(childPosition - 1) }
                                        return true
                                    }
                                    getLeftFocusView()?.requestFocus()
                                }
                            } else {
                                getLeftFocusView()?.requestFocus()
                            }
                        }
                    }
                    // LEFT is always consumed here, so the default focus search never runs.
                    return true
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    val parentId = parentView?.id
                    if (parentId == IdRes.rcv_status) {
                        // Focus is sent into the content only while the loading view shows neither
                        // an error nor an empty page.
                        if (mLoadingImageView?.isErrorOrNothing() == false) {
                            mTabStatusAdapter.value.setInterceptItemViewSelected(true)
                            mFragmentSwitcher?.getCurrentFragment()?.postScrollAndFocus(0)
                        }
                    } else if (parentId == IdRes.rcv_order_status) {
                        if (mLoadingImageView?.isErrorOrNothing() == false) {
                            mAdapter?.setInterceptItemViewSelected(true)
                            mFragmentSwitcher?.getCurrentFragment()?.postScrollAndFocus(0)
                        }
                    } else if (parentId != IdRes.rcv_type) {
                        val fragment = mFragmentSwitcher?.getCurrentFragment()
                        val recyclerView = fragment?.getRecyclerView()
                        // RIGHT from an even position p moves to p + 1 if it exists. With 5 items,
                        // position 4 stays because 5 < 5 is false.
                        if (fragment?.type == "2") {
                            val childPosition = recyclerView?.getChildLayoutPosition(focusedView)
                            if (childPosition != null && childPosition % 2 == 0 &&
                                childPosition + 1 < (recyclerView.adapter?.itemCount ?: 0)
                            ) {
                                fragment.postScrollAndFocus(childPosition + 1)
                            }
                        } else if (fragment?.type == "1" && mTabStatusAdapter.value.getFocusPosition() == 0) {
                            val holder = fragment.getRecyclerView()?.getChildViewHolder(focusedView)
                            val mItem = holder as? MovieCouponRvAdapter.MovieCouponUsableItemVH
                            // From the left part of a usable movie coupon, RIGHT moves focus to
                            // its right part.
                            if (mItem != null && mMovieCouponRvAdapter.isLeftSelected(mItem)) {
                                mMovieCouponRvAdapter.focusRight(mItem, false, true)
                            }
                        }
                    } else {
                        // From the left column, focus enters the visible middle column. If neither
                        // middle column is visible, it goes straight to the content's first item.
                        val toFocusView = mFragmentSwitcher?.getCurrentFragment()

                        if (mRcvStatus?.visibility == View.VISIBLE) {
                            mTabStatusAdapter.value.setInterceptItemViewSelected(true)
                            getTabStatusView()?.requestFocus()
                        } else if (mRcvOrderStatus?.visibility == View.VISIBLE) {
                            mAdapter?.setInterceptItemViewSelected(true)
                            getTabOrderStatusView()?.requestFocus()
                        } else if (mLoadingImageView?.isErrorOrNothing() == false && null != toFocusView) {
                            toFocusView.postScrollAndFocus(0)
                        }
                    }
                    return true
                }

                // A confirm key closes an open super point popup and is consumed. Otherwise it
                // falls through to the default handling, so item clicks still work.
                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                    val fragment = mFragmentSwitcher?.getCurrentFragment()
                    if (fragment?.type == "4") {
                        val visiable = fragment.getPopupWindow()?.isShowing == true
                        if (visiable) {
                            fragment.getPopupWindow()?.dismiss()
                            return true
                        }
                    }
                }

                else -> {
                    return super.dispatchKeyEvent(event)
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After payment, data is reloaded only when the vip info differs, compared with !=.
        // Unchanged info falls through to the request-code checks below.
        if (resultCode == RESULT_CODE_FROM_PAY_CENTER) {
            if (mRedVipResponse != AccountHelper.tvVipInfo) {
                mRedVipResponse = AccountHelper.tvVipInfo
                mRefreshCoupon = true
                mViewModel.refresh()
                isReceive = true
                //更新订单、卡券和电影券
                sendOrderService()
                sendCouponService()
                sendMovieCouponService()
                return
            }
        }
        if (requestCode == REQUEST_CODE_6999) {
            // fromHalf is null when no data came back. Only true triggers the award refresh.
            fromHalf = data?.getBooleanExtra("fromHalf", false)
            if (fromHalf == true) {
                mRefreshCoupon = true
                mViewModel.refresh()
            }
        } else if (requestCode == REQUEST_CODE_FOR_WEB_AWARD_EXCHANGE) {
            // mFromPay makes the next award render replace the list, as explained in the
            // currentData observer.
            if (resultCode == Activity.RESULT_OK) {
                mRefreshCoupon = true
                mFromPay = true
                mViewModel.refresh()
            }
        } else {
            // Every other request reloads the coupons and movie coupons. isReceive keeps onResume
            // from reloading them a second time.
            isReceive = true
            //更新卡券和电影券
            sendCouponService()
            sendMovieCouponService()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the listener from the left adapter when the activity is destroyed.
        mLeftAdapter?.clearFocusChangedListener()
    }

    override fun onPause() {
        super.onPause()
        // 记录当前选中的页签
        if (mLeftAdapter?.getDataList()?.isNotEmpty() == true) {
            // mType now names the focused tab, so callbacks that finish later render against it.
            mType = mLeftAdapter?.getDataList()
                ?.get(mLeftAdapter?.getFocusPosition() ?: 0)?.extra_type
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the focused tab's data is reloaded, and focus goes back to the status column. The
        // award tab only refocuses the left column. Both flags are reset afterwards, so the next
        // resume reloads unless something suppresses it again.
        if (!isReceive && needUpdate) {
            val tag = getLeftFocusView()?.tag
            if (tag == "0") {
                sendCouponService()
                getTabStatusView()?.requestFocus()
            } else if (tag == "1") {
                sendMovieCouponService()
                getTabStatusView()?.requestFocus()
            } else if (tag == "2") {
                getLeftFocusView()?.requestFocus()
            }
        }
        needUpdate = true
        isReceive = false
    }

    private fun showSuperPoint() {
        // Super point uses neither middle column nor the number tip. The fragment at the left
        // focus position gets the current contract value, which may still be null.
        mTipNumber?.visibility = View.INVISIBLE
        mRcvStatus?.letGone()
        mRcvOrderStatus?.letGone()
        mLoadingImageView?.setRefreshComplete()

        mFragmentSwitcher?.getFragment(mLeftAdapter?.getFocusPosition() ?: 0)
            ?.setContractData(mViewModel.contract.value)
    }

    /**
     * 卡券
     */
    private fun sendCouponService() {
        // A single request returns the usable, used and expired lists together.
        ServiceGenerator.createService(YstSecondaryApiService::class.java)
            .getCoupon(
                BiliAccount.get(FoundationAlias.getFapp()).accessKey
            )
            .enqueue(object : BiliApiDataCallback<CouponData>() {
                override fun onError(t: Throwable?) {
                    setLoadError(true)
                    // The error page is shown whatever tab is currently focused.
                    mLoadingImageView?.setRefreshError(false)
                    BLog.e("CouponActivity.TA", "sendCouponService ERROR,Throwable message:" + t?.message)
                }

                override fun onDataSuccess(result: CouponData?) {
                    setLoadError(false)
                    mLoadingImageView?.setRefreshComplete()
                    result?.let {
                        mCouponData = result
                        // Renders only when mType is "0". Otherwise the data stays cached until
                        // convert reads it on the next focus.
                        if (mType == "0") {
                            showCoupon()
                        }
                    }
                }
            })
    }

    private fun sendMovieCouponService() {
        // Three first-page requests run in parallel, one per status "1", "2" and "3", each with
        // page "1". Each callback sets its own no-more flag: a page of 12 sets it, a page of 20
        // leaves it false so another page may be fetched.
        ServiceGenerator.createService(YstSecondaryApiService::class.java)
            .getMovieCouponData(
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                "1",
                "1",
                LIMIT_NUM.toString(),
            )
            .enqueue(object : BiliApiDataCallback<MovieCouponDataObject>() {
                override fun onError(t: Throwable?) {
                    setLoadError(true)
                    BLog.e("CouponActivity.TAG", "sendMovieCouponService ERROR,Throwable message:" + t?.message)
                }

                override fun onDataSuccess(result: MovieCouponDataObject?) {
                    setLoadError(false)
                    result?.let {
                        // Only the usable response updates the total count and may trigger a
                        // render.
                        mMovieCouponResponse?.UsableMovieCouponResponse?.data = result
                        // 获取影券专用的total参数
                        val pageInfo = result.page
                        mTotalMovieCouponCount = pageInfo?.total?.toString() ?: ""
                        if (mType == "1") {
                            showMovieCoupon()
                        }
                        mNoMoreUsable =
                            (result.couponInfo?.size ?: 0) < LIMIT_NUM
                    }
                }
            })
        ServiceGenerator.createService(YstSecondaryApiService::class.java)
            .getMovieCouponData(
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                "2",
                "1",
                LIMIT_NUM.toString(),
            )
            .enqueue(object : BiliApiDataCallback<MovieCouponDataObject>() {
                override fun onError(t: Throwable?) {
                    setLoadError(true)
                    BLog.e("CouponActivity.TAG", "sendMovieCouponService ERROR,Throwable message:" + t?.message)
                }

                override fun onDataSuccess(result: MovieCouponDataObject?) {
                    setLoadError(false)
                    result?.let {
                        // Stores the used page. It is shown only when the status column is moved
                        // to position 1.
                        mMovieCouponResponse?.UsedMovieCouponResponse?.data = result
                        mNoMoreUsed =
                            (result.couponInfo?.size ?: 0) < LIMIT_NUM
                    }
                }
            })
        ServiceGenerator.createService(YstSecondaryApiService::class.java)
            .getMovieCouponData(
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                "3",
                "1",
                LIMIT_NUM.toString(),
            )
            .enqueue(object : BiliApiDataCallback<MovieCouponDataObject>() {
                override fun onError(t: Throwable?) {
                    setLoadError(true)
                    BLog.e("CouponActivity.TAG", "sendMovieCouponService ERROR,Throwable message:" + t?.message)
                }

                override fun onDataSuccess(result: MovieCouponDataObject?) {
                    setLoadError(false)
                    result?.let {
                        // Stores the expired page. It is shown only when the status column is
                        // moved to position 2.
                        mMovieCouponResponse?.ExpiredMovieCouponResponse?.data = result
                        mNoMoreExpired =
                            (result.couponInfo?.size ?: 0) < LIMIT_NUM
                    }
                }
            })
    }

    /**
     * 订单查询
     */
    private fun sendOrderService() {
        // The result is stored even when null. getGiftList then returns null and showGift shows
        // the empty page.
        ServiceGenerator.createService(YstSecondaryApiService::class.java)
            .getOrderData(
                BiliAccount.get(FoundationAlias.getFapp()).accessKey
            )
            .enqueue(object : BiliApiDataCallback<OrderData>() {
                override fun onError(t: Throwable?) {
                    setLoadError(true)
                    BLog.e("CouponActivity.TAG", "sendOrderService ERROR,Throwable message:" + t?.message)
                }

                override fun onDataSuccess(result: OrderData?) {
                    setLoadError(false)
                    mGiftData = result
                    // Renders only when mType is "3". Otherwise the orders stay cached in
                    // mGiftData for the next showGift.
                    if (mType == "3") {
                        showGift()
                    }
                }
            })
    }

    /**
     * 奖励权益
     */
    private fun showAward(first: Boolean) {
        // Hides both middle columns and the tip, renders the award list, and attaches the award
        // adapter only when the fragment's list has none yet.
        BLog.i("coupon showAward.first:$first")
        mTipNumber?.visibility = View.INVISIBLE
        mRcvStatus?.letGone()
        mRcvOrderStatus?.letGone()
        renderAwardList(first)
        val fragment = mFragmentSwitcher?.getCurrentFragment()
        if (fragment?.getRecyclerView()?.adapter == null) {
            fragment?.getRecyclerView()?.adapter = mAwardRvAdapter
        }
    }

    private fun renderAwardList(first: Boolean) {
        // When first is true, the list is replaced, or the error or empty page is shown. Otherwise
        // non-empty data is appended, and errors and empty lists are ignored.
        val list = mViewModel.awardList
        val fragment = mFragmentSwitcher?.getFragment(mLeftAdapter?.getFocusPosition() ?: 0)
        if (first) {
            if (mViewModel.isError()) {
                mLoadingImageView?.setRefreshError(false)
            } else if (list.isNullOrEmpty()) {
                mLoadingImageView?.setRefreshNothing()
                mLoadingImageView?.showEmptyTips(StringRes.nothing_show)
            } else {
                mLoadingImageView?.setRefreshComplete()
                // 布局计算中不能直接刷新数据，延后执行
                if (fragment?.getRecyclerView()?.isComputingLayout == true) {
                    fragment.getRecyclerView()?.post { mAwardRvAdapter.setItems(list) }
                } else {
                    mAwardRvAdapter.setItems(list)
                }
                // Focus is moved to the first item only once after the REQUEST_CODE_6999 result,
                // then the flag is cleared.
                if (fromHalf == true) {
                    fragment?.postScrollAndFocus(0)
                    fromHalf = false
                }
            }
        } else if (!list.isNullOrEmpty()) {
            mLoadingImageView?.setRefreshComplete()
            if (fragment?.getRecyclerView()?.isComputingLayout == true) {
                fragment.getRecyclerView()?.post { mAwardRvAdapter.appendItems(list) }
            } else {
                mAwardRvAdapter.appendItems(list)
            }
        }
    }

    /**
     * Renders the award tab again without a refresh. It reuses the items the adapter already
     * holds, and only falls back to the view-model list when the adapter is empty.
     */
    private fun showAwardTab() {
        mTipNumber?.visibility = View.INVISIBLE
        mRcvStatus?.letGone()
        mRcvOrderStatus?.letGone()
        val fragment = mFragmentSwitcher?.getCurrentFragment()
        if (fragment?.getRecyclerView()?.adapter == null) {
            fragment?.getRecyclerView()?.adapter = mAwardRvAdapter
        }
        // 已有数据时直接展示
        if (mAwardRvAdapter.getItems()?.isEmpty() != true) {
            mLoadingImageView?.setRefreshComplete()
            return
        }
        // When the adapter is empty, the handling below is the same as the first-page path of
        // renderAwardList.
        val list = mViewModel.awardList
        if (mViewModel.isError()) {
            mLoadingImageView?.setRefreshError(false)
        } else if (list.isNullOrEmpty()) {
            mLoadingImageView?.setRefreshNothing()
            mLoadingImageView?.showEmptyTips(StringRes.nothing_show)
        } else {
            mLoadingImageView?.setRefreshComplete()
            if (fragment?.getRecyclerView()?.isComputingLayout == true) {
                fragment.getRecyclerView()?.post { mAwardRvAdapter.setItems(list) }
            } else {
                mAwardRvAdapter.setItems(list)
            }
            if (fromHalf == true) {
                fragment?.postScrollAndFocus(0)
                fromHalf = false
            }
        }
    }

    /**
     * 实物类
     */
    private fun getGiftList(): List<Order>? {
        // Returns null before the order response arrives or when the left tab is not "3". The
        // sub_type of the focused order sub-tab picks the matching order group. For example, if
        // focus 1 has sub_type 2, the group whose orderType is 2 is chosen.
        if (mGiftData == null) {
            return null
        }
        var list: List<Order>? = null
        val type = mLeftAdapter?.getDataList()
            ?.get(mLeftAdapter?.getFocusPosition() ?: 0)?.extra_type
        if (type == ASSET_PRIZE.toString()) { //"3"是实物类
            val tabs =
                mViewModel.tabs.value?.firstOrNull { data ->
                    data.extra_type == "3"
                }?.sub_tabs
            val subType = tabs?.get(mAdapter?.getFocusPosition() ?: 0)?.sub_type
            val filterData = mGiftData?.orderList?.firstOrNull { data ->
                data.orderType == subType
            }
            // 给每个实物奖品设置类型
            filterData?.orderList?.forEach { order ->
                order.content_type = filterData.orderType
            }
            list = filterData?.orderList
        }
        return list
    }

    private fun showGift() {
        // The order column keeps its visibility, since this tab uses it. The adapter list is
        // cleared on every call, so orders from the previous sub-tab never stay on screen.
        val list = getGiftList()
        mTipNumber?.visibility = View.INVISIBLE
        mRcvStatus?.letGone()
        val fragment = mFragmentSwitcher?.getCurrentFragment()
        if (fragment?.getRecyclerView()?.adapter == null) {
            fragment?.getRecyclerView()?.adapter = mOrderAdapter
        }
        mOrderAdapter.getDataList()?.clear()
        if (!list.isNullOrEmpty()) {
            mOrderAdapter.getDataList()?.addAll(list)
            mOrderAdapter.notifyDataSetChanged()
        }
        // A load error takes precedence over any data that was shown.
        if (mIsLoadError) {
            mLoadingImageView?.setRefreshError(false)
        } else if (mOrderAdapter.getDataList().isNullOrEmpty()) {
            mLoadingImageView?.setRefreshNothing()
            // 不同子页签的空页面文案不同
            when (mAdapter?.getSelectedSubType() ?: 0) {
                TAB_TYPE_ORDER -> {
                    mLoadingImageView?.showEmptyTips(StringRes.no_order)
                }

                TAB_TYPE_VIP -> {
                    mLoadingImageView?.showEmptyTips(StringRes.no_vip)
                }

                TAB_TYPE_GIFT -> {
                    mLoadingImageView?.showEmptyTips(StringRes.no_add_gift)
                }

                TAB_TYPE_SUPER_POINT -> {
                    mLoadingImageView?.showEmptyTips(StringRes.no_super_point)
                }

                else -> {
                    mLoadingImageView?.showEmptyTips(StringRes.nothing_show)
                }
            }
        } else {
            mLoadingImageView?.setRefreshComplete()
        }
    }

    /**
     * 影券
     */
    private fun showMovieCoupon() {

        // Order of precedence: load error, then no list (empty page), then content. In the first
        // two cases the adapter is emptied.
        val convert: List<MovieCouponInfo>? = convertMovieCoupon()

        if (mIsLoadError) {
            mLoadingImageView?.setRefreshError(false)

            mMovieCouponRvAdapter.setCoupons(arrayListOf())
        } else if (convert == null) {
            mLoadingImageView?.setRefreshNothing()
            mLoadingImageView?.showEmptyTips(StringRes.nothing_show)

            mMovieCouponRvAdapter.setCoupons(arrayListOf())
            mTipNumber?.visibility = View.INVISIBLE
        } else {
            mLoadingImageView?.setRefreshComplete()
            val fragment = mFragmentSwitcher?.getCurrentFragment()
            if (fragment?.getRecyclerView()?.adapter == null) {
                fragment?.getRecyclerView()?.adapter = mMovieCouponRvAdapter
            }
            if (fragment?.getRecyclerView()?.isComputingLayout == true) {
                fragment.getRecyclerView()?.post { mMovieCouponRvAdapter.setCoupons(convert) }
            } else {
                mMovieCouponRvAdapter.setCoupons(convert)
            }
            // The number tip shows only on the usable status. Its text is the server total, not
            // the length of the shown list.
            if (mTabStatusAdapter.value.getFocusPosition() != 0) {
                mTipNumber?.visibility = View.INVISIBLE
            } else {
                mTipNumber?.visibility = View.VISIBLE
            }
            mTvNumber?.text = mTotalMovieCouponCount
        }
    }

    /**
     * 卡券
     */
    private fun showCoupon() {

        // Same precedence as showMovieCoupon. Here the number is the size of the filtered list.
        val filteredList: List<CouponContent>? = convert()

        if (mIsLoadError) {
            mLoadingImageView?.setRefreshError(false)

            mCouponRvAdapter.setData(arrayListOf(), isUsableTab())
        } else if (filteredList == null) {
            mLoadingImageView?.setRefreshNothing()
            mLoadingImageView?.showEmptyTips(StringRes.nothing_show)

            mCouponRvAdapter.setData(arrayListOf(), isUsableTab())
            mTipNumber?.visibility = View.INVISIBLE
        } else {
            val fragment = mFragmentSwitcher?.getCurrentFragment()
            if (fragment?.getRecyclerView()?.adapter == null) {
                fragment?.getRecyclerView()?.adapter = mCouponRvAdapter
            }
            mLoadingImageView?.setRefreshComplete()
            if (fragment?.getRecyclerView()?.isComputingLayout == true) {
                // The posted task calls convert again when it runs, so it uses the focus and data
                // of that moment.
                fragment.getRecyclerView()?.post { mCouponRvAdapter.setData(convert()!!, isUsableTab()) }
            } else {
                mCouponRvAdapter.setData(filteredList, isUsableTab())
            }
            if (!isUsableTab()) {
                mTipNumber?.visibility = View.INVISIBLE
            } else {
                mTipNumber?.visibility = View.VISIBLE
            }
            mTvNumber?.text = filteredList.size.toString()
        }
    }

    /**
     * 取当前状态页签下的卡券列表，空列表返回null
     */
    private fun convert(): List<CouponContent>? {
        // Also returns null when the left tab is not "0", when the status position is outside
        // 0..2, or when the chosen status group is null.
        if (mCouponData == null) {
            return null
        }

        val type = mLeftAdapter?.getDataList()
            ?.get(mLeftAdapter?.getFocusPosition() ?: 0)?.extra_type
        if (type == "0") {
            when (mTabStatusAdapter.value.getFocusPosition()) {
                0 -> {
                    if (mCouponData?.usable?.couponList?.isEmpty() == true) {
                        return null
                    }
                    return mCouponData?.usable?.couponList
                }

                1 -> {
                    if (mCouponData?.used?.couponList?.isEmpty() == true) {
                        return null
                    }
                    return mCouponData?.used?.couponList
                }

                2 -> {
                    if (mCouponData?.expired?.couponList?.isEmpty() == true) {
                        return null
                    }
                    return mCouponData?.expired?.couponList
                }
            }
        }
        return null
    }

    /**
     * 取当前状态页签下的影券列表，空列表返回null
     */
    private fun convertMovieCoupon(): List<MovieCouponInfo>? {
        val usable = mMovieCouponResponse?.UsableMovieCouponResponse?.data
            ?.couponInfo

        val used = mMovieCouponResponse?.UsedMovieCouponResponse?.data
            ?.couponInfo

        val expired = mMovieCouponResponse?.ExpiredMovieCouponResponse?.data
            ?.couponInfo

        // Only when all three lists are present and empty does this return null for every status.
        // A missing list is handled in its own branch, where returning the null list also gives
        // null.
        if (usable?.isEmpty() == true && used?.isEmpty() == true
            && expired?.isEmpty() == true
        ) {
            return null
        }

        when (mTabStatusAdapter.value.getFocusPosition()) {
            0 -> {
                if (usable?.isEmpty() == true) {
                    return null
                }
                return usable
            }

            1 -> {
                // 使用过的
                if (used?.isEmpty() == true) {
                    return null
                }
                return used
            }

            2 -> {
                // 过期的
                if (expired?.isEmpty() == true) {
                    return null
                }
                return expired
            }

            else -> {
                return null
            }
        }
    }

    private fun isUsableTab(): Boolean {
        // The usable status always sits at position 0 of the status column.
        return mTabStatusAdapter.value.getFocusPosition() == 0
    }

    fun getFragmentSwitcher(): CouponFragmentSwitcher? {
        return mFragmentSwitcher
    }

    fun getSpmid(): String? {
        return mSpmid
    }

    fun setLoadError(error: Boolean) {
        mIsLoadError = error
    }

    fun setUsableLoading(loading: Boolean) {
        mIsUsableLoading = loading
    }

    fun getLeftFocusView(): View? {
        // getChildAt counts attached children. This matches the adapter position only while the
        // first item is laid out at child index 0.
        return mRcvType?.getChildAt(mLeftAdapter?.getFocusPosition() ?: 0)
    }

    fun getTabStatusView(): View? {
        return mRcvStatus?.getChildAt(mTabStatusAdapter.value.getFocusPosition())
    }

    fun getTabOrderStatusView(): View? {
        // Null until the tabs observer has built the order adapter.
        return mAdapter?.let { mRcvOrderStatus?.getChildAt(it.getFocusPosition()) }
    }

    /**
     * 加载当前状态页签的下一页影券
     */
    fun loadMovieCouponData() {
        // Status 0..2 becomes "1".."3". For example, with 40 usable coupons loaded, loadedPages is
        // 2 and page 3 is requested. A focus outside 0..2 falls into the else branch, which
        // requests page 2 with no list to append into.
        val tabType = (mTabStatusAdapter.value.getFocusPosition() + 1).toString()
        if (mIsUsableLoading) {
            return
        }
        mIsUsableLoading = true
        var oldSize = 0
        var movieCouponInfo: MutableList<MovieCouponInfo>? = null
        val loadedPages: Int
        when (tabType) {
            "1" -> {
                if (mNoMoreUsable) {
                    mIsUsableLoading = false
                    return
                }
                movieCouponInfo =
                    mMovieCouponResponse?.UsableMovieCouponResponse?.data
                        ?.couponInfo
                oldSize = movieCouponInfo?.size ?: 0
                loadedPages = oldSize / LIMIT_NUM
            }

            "2" -> {
                if (mNoMoreUsed) {
                    mIsUsableLoading = false
                    return
                }
                movieCouponInfo =
                    mMovieCouponResponse?.UsedMovieCouponResponse?.data
                        ?.couponInfo
                oldSize = movieCouponInfo?.size ?: 0
                loadedPages = oldSize / LIMIT_NUM
            }

            "3" -> {
                if (mNoMoreExpired) {
                    mIsUsableLoading = false
                    return
                }
                movieCouponInfo =
                    mMovieCouponResponse?.ExpiredMovieCouponResponse?.data
                        ?.couponInfo
                oldSize = movieCouponInfo?.size ?: 0
                loadedPages = oldSize / LIMIT_NUM
            }

            else -> {
                loadedPages = 1
            }
        }
        val pageNo = loadedPages + 1
        ServiceGenerator.createService(YstSecondaryApiService::class.java)
            .getMovieCouponData(
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                tabType,
                pageNo.toString(),
                LIMIT_NUM.toString(),
            )
            .enqueue(object : BiliApiDataCallback<MovieCouponDataObject>() {
                override fun onError(t: Throwable?) {
                    setLoadError(true)
                    mLoadingImageView?.setRefreshError(false)
                    BLog.e("CouponActivity.TAG", "sendMovieCouponService ERROR,Throwable message:" + t?.message)
                    setUsableLoading(false)
                }

                override fun onDataSuccess(result: MovieCouponDataObject?) {
                    setLoadError(false)
                    mLoadingImageView?.setRefreshComplete()
                    if (result != null && result.couponInfo != null) {
                        result.couponInfo?.let { couponInfo ->
                            movieCouponInfo?.addAll(oldSize, couponInfo)
                            // A short page marks the status as having no more pages. Only the
                            // usable status also refreshes the total shown in the tip.
                            if (couponInfo.size < LIMIT_NUM) {
                                when (tabType) {
                                    "1" -> {
                                        mNoMoreUsable = true
                                        // 获取影券专用的total参数
                                        val pageInfo = result.page
                                        mTotalMovieCouponCount =
                                            pageInfo?.total?.toString() ?: ""
                                    }

                                    "2" -> {
                                        mNoMoreUsed = true
                                    }

                                    "3" -> {
                                        mNoMoreExpired = true
                                    }
                                }
                            }
                            // Re-renders with the longer list, then releases the guard. A null
                            // result or null couponInfo only releases the guard.
                            showMovieCoupon()
                            setUsableLoading(false)
                        }
                    } else {
                        setUsableLoading(false)
                    }
                }
            })
    }
}
