/*
 * Hosts a TV screen with three asset tabs: coupons, movie coupons and awards. A left-side menu
 * drives it, and only one of three stacked fragments is shown at a time. Coupons and the three
 * movie coupon lists (usable, used, expired) are fetched over the network into couponData and
 * movieCoupon, while awards come from an AwardViewModel observed as LiveData. Every network
 * callback re-renders through one of the update methods, which read mSelection (top tab and sub
 * tab) to choose a list and then toggle between the list layout and the empty-state layout. Movie
 * coupons are paged: the movie fragment's loading LiveData triggers loadMovieCoupons, which
 * appends a page in place. dispatchKeyEvent moves focus between the lists and the menu.
 */
package com.galrator.tv.yst.ui.coupon

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.coupon.CouponContent
import com.galrator.tv.yst.api.coupon.CouponData
import com.galrator.tv.yst.api.coupon.MovieCoupon
import com.galrator.tv.yst.api.coupon.MovieCouponDataObject
import com.galrator.tv.yst.api.coupon.MovieCouponInfo
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.award.AwardRvAdapter
import com.galrator.tv.yst.ui.award.AwardViewModel
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.galrator.tv.yst.widget.component.IOptionData
import com.galrator.tv.yst.widget.component.LeftSideCallback
import com.galrator.tv.yst.widget.component.LeftSideOptionComponent
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.network.isSuccess
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * Receives menu focus and selection events through LeftSideCallback (onFocus, onSelected) and
 * reports page views through getPvEventId and getPvExtra.
 */
class CouponActivity :
    BaseActivity(),
    View.OnFocusChangeListener,
    LeftSideCallback,
    IPvTracker {
    /**
     * Set by the movie adapter's prefToUpdate callback; while true, DPAD_LEFT inside a list falls
     * through to the default handling instead of jumping to the menu.
     */
    private var isBusy = false
    /**
     * Cleared by the movie adapter's onDataReceived callback so that the next onResume skips its
     * reload; onResume sets it back to true every time.
     */
    private var canResume = true
    /**
     * Guards movie coupon paging against overlapping requests; while true, dispatchKeyEvent
     * consumes every key.
     */
    private var isLoading = false
    /**
     * Page length for every movie coupon request, and the threshold for end-of-list detection: a
     * page shorter than this marks that type as ended.
     */
    private var pageSize = 20
    /**
     * Movie coupon type ("1", "2" or "3") that refreshObserver passes to loadMovieCoupons; set
     * when a movie sub tab gains focus.
     */
    private var currentTabType = "1" // 默认：可使用
    /**
     * Each ended flag is set once a response for its type returns fewer than pageSize items;
     * loadMovieCoupons then returns early for that type.
     */
    private var usableEnded = false
    private var usedEnded = false
    private var expiredEnded = false
    /**
     * Page total of the usable movie coupon response as a string, or empty when the response has
     * none; shown as the count on the movie tabs.
     */
    private var totalCount = ""
    /**
     * True while the third top tab (awards) is focused; switches dispatchKeyEvent to two-column
     * grid navigation.
     */
    private var isAwardTab = false
    /**
     * When true, the next successful award result replaces the adapter data (setData) rather than
     * updating it; refreshCouponState clears it afterwards.
     */
    private var needRefresh = true
    /**
     * Read from the result of request 1010; when true, updateAwardList focuses the first award
     * after a full replace and then resets it.
     */
    private var fromHalf: Boolean? = false

    // the movie coupon list asks for the next page
    private val refreshObserver = Observer<Boolean> {
        // Only a true value starts a load, and only when no page is already in flight.
        if (it == true && !isLoading) {
            loadMovieCoupons(currentTabType)
        }
    }

    /**
     * Used by delayedFocusTask to stop the spinner that onFocus started.
     */
    fun getLoadingView(): LoadingImageView? {
        return mLoadingView
    }

    /**
     * Last CouponData from loadCoupons; while null, every coupon list getter returns null and the
     * empty layout is shown.
     */
    private var couponData: CouponData? = null

    // shows the award list once the award tab has been focused
    private val delayedFocusTask =
        Runnable {
            getLoadingView()?.setRefreshComplete()
            mFragmentManager.beginTransaction().show(mAwardFragment!!).commitAllowingStateLoss()
            updateAwardList(true)
            if (mAwardFragment?.getRecyclerView()?.adapter?.itemCount == 0) {
                noCouponLayout?.isVisible = true
            } else {
                noCouponLayout?.isVisible = false
            }
        }

    /**
     * Read from the launching intent and passed on to the login flow.
     */
    private var backHome = false

    private var numberTip: View? = null
    private var tvNumber: TextView? = null
    private var noCouponLayout: LinearLayout? = null
    private var couponListLayout: FrameLayout? = null
    /**
     * Each adapter receives only a weak reference to this activity.
     */
    private var couponAdapter = CouponRvAdapter(WeakReference(this))
    private var movieAdapter = MovieCouponRvAdapter(WeakReference(this))
    private var awardAdapter = AwardRvAdapter(WeakReference(this))
    /**
     * Holds the usable, used and expired movie coupon responses. The writes in loadAllMovieCoupons
     * use safe calls, so they only take effect when the nested response objects exist.
     */
    private var movieCoupon: MovieCoupon? =
        MovieCoupon()
    private var mCouponFragment: CouponFragment? = null
    private var mMovieCouponFragment: CouponFragment? = null
    private var mAwardFragment: CouponFragment? = null
    lateinit var mViewModel: AwardViewModel
    /**
     * Taken from supportFragmentManager at construction; every show and hide transaction in this
     * class goes through it.
     */
    private var mFragmentManager: FragmentManager = supportFragmentManager
    private var mLoadingView: LoadingImageView? = null
    /**
     * Last focused top-level index; the value 2 (awards) decides whether award results may toggle
     * the empty layout.
     */
    private var topPosition: Int? = null
    private var mLeftSideOption: LeftSideOptionComponent? = null
    /**
     * Current menu selection: level is the top tab (0 coupons, 1 movie coupons, 2 awards), and
     * position is the sub tab, or null while only the top tab is focused.
     */
    private var mSelection = SelectionState()

    /**
     * Tab requested by the caller through "coupon_type", defaulting to "-1". While it is "-1", the
     * first loader that finds usable items claims focus and overwrites it.
     */
    private var couponType: String? = null
    /**
     * Starts true so that the first onResume does not repeat the loads onCreate already started;
     * onActivityResult sets it again for the same reason.
     */
    private var skipResume: Boolean = true
    /**
     * One-shot flag: only the first non-null coupon response may auto-focus the coupon tab.
     */
    private var focusPending = true
    /**
     * One-shot flag: only the first usable movie coupon response may auto-focus the movie tab.
     */
    private var restorePending = true

    override fun continueCreate(savedInstanceState: Bundle?) {
        // Default spmid, used for the login extension when the intent carries none.
        val beanKey: String = "ott-platform.ott-me.me-all.all.click"
        val extras = intent?.extras
        val bean = extras?.getString("spmid", beanKey) ?: beanKey

        tvNumber = findViewById(R.id.tv_number)
        numberTip = findViewById(R.id.number_tip)
        val root = findViewById<ViewGroup>(R.id.root)
        mLoadingView = LoadingImageView.attachTo(root)
        noCouponLayout = findViewById(R.id.ll_no_coupon)
        couponListLayout = findViewById(R.id.ll_coupon_list)
        mLeftSideOption = findViewById(R.id.left_side_component)

        couponType = intent.getStringExtra("coupon_type") ?: "-1"
        backHome = BundleUtil.getBoolean(this.intent.extras, "bundle_back_home", false)
        // The menu's initial focus is applied in a post block, so it runs after this method has
        // created and added the fragments.
        setupLeftSideOptions()

        mCouponFragment =
            CouponFragment()
        mMovieCouponFragment = CouponFragment()
        mAwardFragment =
            CouponFragment(1)

        mCouponFragment?.adapter = couponAdapter
        mMovieCouponFragment?.adapter = movieAdapter
        mAwardFragment?.adapter = awardAdapter

        // All three fragments share one container; from here on, only show and hide transactions
        // decide which one is visible.
        mFragmentManager.beginTransaction()
            .add(R.id.fragment_container, mCouponFragment!!)
            .add(R.id.fragment_container, mMovieCouponFragment!!)
            .add(R.id.fragment_container, mAwardFragment!!)
            .commit()

        // Lets the movie adapter block one resume reload (canResume) and suppress the left-key
        // jump while it is updating (isBusy).
        movieAdapter.setMoviesDataCallback(
            object :
                MovieCouponRvAdapter.MoviesDataCallback {
                override fun onDataReceived() {
                    canResume = false
                }

                override fun prefToUpdate(isUpdate: Boolean) {
                    isBusy = isUpdate
                }
            },
        )

        // A logged-out user is sent to login with request code 1003, and onActivityResult handles
        // the outcome.
        if (!BiliAccount.get(this).isLogin) {
            AccountHelper.login(
                this,
                1003,
                "21",
                "",
                AccountHelper.buildLoginExtend(bean, "4"),
                backHome = backHome,
            )
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_coupon
    }

    override fun getPvExtra(): Bundle? {
        return NeuronAttributeUtil.generatePvBundle(null, "ott-vip.card-voucher.0.0")
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // A 1003 result finishes the screen if the user is still logged out; otherwise it forces a
        // full award refresh.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1003) {
            if (!BiliAccount.get(this).isLogin) {
                finish()
            } else {
                needRefresh = true
                mViewModel.refresh()
            }
        }
        // back to award from half
        if (requestCode == 1010) {
            fromHalf = data?.getBooleanExtra("fromHalf", false)
            if (fromHalf == true) {
                needRefresh = true
                mViewModel.refresh()
            }
        } else {
            skipResume = true
            loadCoupons()
            loadAllMovieCoupons()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mViewModel is lateinit, so any access before this assignment throws; it is created after
        // super.onCreate.
        mViewModel = AwardViewModel(application)

        // Starts all initial loads: coupons, the first page of each movie coupon type, the award
        // observer and award data, and finally the observer that wires paging requests from the
        // movie fragment.
        loadCoupons()
        loadAllMovieCoupons()
        observeAwardResult()
        mViewModel.load()
        mMovieCouponFragment?.getLoadingLiveData()?.observe(this, refreshObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending award-tab runnable so that it cannot run fragment transactions after
        // destruction.
        HandlerThreads.getHandler(0).removeCallbacks(delayedFocusTask)
        mMovieCouponFragment?.getLoadingLiveData()?.removeObserver(refreshObserver)
    }

    /**
     * Level 0 is a top tab and level 1 is a sub tab. The award tab hides the other fragments and
     * defers showing its own by 100 ms. The coupon and movie tabs cancel that deferred task,
     * render their default (usable) list and show their fragment. Focusing a top tab always clears
     * the stored sub position.
     */
    override fun onFocus(
        curData: IOptionData?,
        lastData: IOptionData?,
    ) {
        when (curData?.level) {
            0 -> {
                topPosition = curData!!.position
                // The award entry has an empty sub-option list (see setupLeftSideOptions), so it
                // gets the narrow menu; the other two get the wide menu that shows the sub column.
                if (curData.subOption?.isEmpty() == true) {
                    resizeLeftSide(false)
                } else {
                    resizeLeftSide(true)
                }
                BLog.d("couponActivity", "rvRight's visibility is: ${if (findViewById<LeftSideOptionComponent>(R.id.left_side_component).rvRight.visibility == View.VISIBLE) "VISIBLE" else "GONE"}")
                BLog.d("couponActivity", "current focus is ${curData.title}")
                if (curData.position == 2) {
                    isAwardTab = true
                    // Resets the award fragment's stored position to 0; updateAwardList later
                    // scrolls to it when it updates rather than replaces.
                    mAwardFragment?.setPosition(0)
                    numberTip?.isVisible = false
                    mLoadingView?.setRefreshing()
                    mFragmentManager.beginTransaction()
                        .hide(mMovieCouponFragment!!)
                        .hide(mCouponFragment!!)
                        .commitAllowingStateLoss()
                    val mainHandler = HandlerThreads.getHandler(0)
                    mainHandler.postDelayed(delayedFocusTask, 100)
                } else {
                    isAwardTab = false
                    HandlerThreads.getHandler(0).removeCallbacks(delayedFocusTask)
                    if (curData.position == 0) {
                        updateUsableCouponList()
                        mFragmentManager.beginTransaction().hide(mAwardFragment!!)
                            .hide(mMovieCouponFragment!!)
                            .show(mCouponFragment!!).commitAllowingStateLoss()
                    }
                    if (curData.position == 1) {
                        updateMovieFragment()
                        mFragmentManager.beginTransaction().hide(mAwardFragment!!)
                            .show(mMovieCouponFragment!!)
                            .hide(mCouponFragment!!).commitAllowingStateLoss()
                    }
                }

                mSelection.level = curData.position
                mSelection.position = null
            }

            // The sub index maps to a list through mSelection.level, which the preceding top-level
            // focus recorded.
            1 -> {
                mSelection.position = curData?.position
                when (mSelection.level) {
                    0 -> {
                        updateCouponList()
                    }
                    1 -> {
                        // Maps sub index 0, 1, 2 to movie type "1", "2", "3", and anything else to
                        // "1". For example, focusing the third sub item sets currentTabType to
                        // "3", so later paging requests fetch expired coupons.
                        var index = when (curData?.position) {
                            0 -> "1"
                            1 -> "2"
                            2 -> "3"
                            else -> "1"
                        }
                        currentTabType = index
                        updateMovieList()
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Switches the menu between its wide width (px_624, sub column visible) and its narrow width
     * (px_363, sub column gone); assigning the params back applies the new width.
     */
    private fun resizeLeftSide(isLarge: Boolean) {
        var left = findViewById<LeftSideOptionComponent>(R.id.left_side_component)
        var lp = left.layoutParams
        if (isLarge) {
            lp.width = TvUtils.getDimensionPixelSize(R.dimen.px_624)
            left.rvRight.visibility = View.VISIBLE
        } else {
            lp.width = TvUtils.getDimensionPixelSize(R.dimen.px_363)
            left.rvRight.visibility = View.GONE
        }
        left.layoutParams = lp
    }

    /**
     * Renders the coupon list chosen by mSelection, or the empty layout when it returns null.
     */
    private fun updateCouponList() {
        val list = getSelectedCouponList()
        if (list == null) {
            noCouponLayout?.isVisible = true
            couponListLayout?.isVisible = false
        } else {
            noCouponLayout?.isVisible = false
            couponListLayout?.isVisible = true

            // RecyclerView rejects adapter changes while computing a layout, so the update is
            // posted; the posted block re-reads the list when it runs.
            if (mCouponFragment?.getRecyclerView()?.isComputingLayout() == true) {
                mCouponFragment?.getRecyclerView()?.post {
                    couponAdapter.setData(getSelectedCouponList()!!, isUsableSelected())
                }
            } else {
                couponAdapter.setData(list, isUsableSelected())
            }

            // The count is only shown for the usable sub tab; isInvisible keeps its space reserved
            // on the other sub tabs.
            if (!isUsableSelected()) {
                numberTip?.isInvisible = true
            } else {
                numberTip?.isVisible = true
            }
            tvNumber?.text = getSelectedCouponList()?.size.toString()
        }
    }

    /**
     * Reloads only the data of the current top tab (nothing for awards), then restores focus to
     * the stored sub tab. For example, returning later with level 1 and position 2 reloads all
     * movie lists and refocuses menu item (1, 2). Both flags are reset on every call, so a skip
     * lasts for one resume only.
     */
    override fun onResume() {
        super.onResume()
        if (!skipResume) {
            if (canResume) {
                when {
                    mSelection.level == 0 -> {
                        loadCoupons()
                    }
                    mSelection.level == 1 -> {
                        loadAllMovieCoupons()
                    }
                }

                if (mSelection.level != null && mSelection.position != null) {
                    mLeftSideOption?.requestDuplicateFocus(mSelection.level!!, mSelection.position!!)
                }
            }
        }
        canResume = true
        skipResume = false
    }

    /**
     * Only the coupon and movie tabs switch fragments here; the award fragment is shown by
     * delayedFocusTask.
     */
    override fun onSelected(
        curData: IOptionData?,
        lastData: IOptionData?,
    ) {
        if (curData?.level == 0) {
            when (curData.position) {
                0 -> {
                    mFragmentManager.beginTransaction()
                        .show(mCouponFragment!!)
                        .hide(mMovieCouponFragment!!)
                        .hide(mAwardFragment!!).commitAllowingStateLoss()
                }
                1 -> {
                    mFragmentManager.beginTransaction()
                        .show(mMovieCouponFragment!!)
                        .hide(mCouponFragment!!)
                        .hide(mAwardFragment!!).commitAllowingStateLoss()
                }
                else -> {}
            }
        }
    }

    /**
     * Used when the movie top tab gains focus: it shows the usable movie coupons and the page
     * total, with the count always visible.
     */
    private fun updateMovieFragment() {
        val list = getDefaultMovieCoupons()
        if (list == null) {
            noCouponLayout?.isVisible = true
            couponListLayout?.isVisible = false
        } else {
            noCouponLayout?.isVisible = false
            couponListLayout?.isVisible = true
            if (mMovieCouponFragment?.getRecyclerView()?.isComputingLayout() == true) {
                mMovieCouponFragment?.getRecyclerView()?.post { movieAdapter.setData(list) }
            } else {
                movieAdapter.setData(list)
            }
            numberTip?.isVisible = true
            tvNumber?.text = totalCount
        }
    }

    private fun isUsableSelected(): Boolean {
        // A null position (top tab focused) counts as not usable.
        return mSelection.position == 0
    }

    /**
     * Applies only at level 0; a null position is treated as the usable tab. Empty lists come back
     * as null so that callers show the empty layout. For example, level 0, position 1 with no used
     * coupons returns null.
     */
    private fun getSelectedCouponList(): List<CouponContent>? {
        val cpData = couponData ?: return null
        if (mSelection.level == 0) {
            when (mSelection.position) {
                0 -> {
                    val list = cpData.usable?.couponList
                    if (list?.isNotEmpty() == true) {
                        return list
                    }
                }

                1 -> {
                    val list = cpData.used?.couponList
                    if (list?.isNotEmpty() == true) {
                        return list
                    }
                }

                2 -> {
                    val list = cpData.expired?.couponList
                    if (list?.isNotEmpty() == true) {
                        return list
                    }
                }

                null -> {
                    val list = cpData.usable?.couponList
                    if (list?.isNotEmpty() == true) {
                        return list
                    }
                }
            }
        }

        return null
    }

    /**
     * Ignores mSelection; used when the coupon top tab itself gains focus.
     */
    private fun getUsableCoupons(): List<CouponContent>? {
        val cpData = couponData ?: return null
        val list = cpData.usable?.couponList
        if (list?.isNotEmpty() == true) {
            return list
        }
        return null
    }

    /**
     * Returns null when the usable list is empty; otherwise it returns the usable list unchanged,
     * which may itself be null. For example, usable empty and used with three items gives null.
     */
    private fun getDefaultMovieCoupons(): List<MovieCouponInfo>? {
        var usable = movieCoupon?.usableMovieCouponResponse?.data?.couponInfo
        var used = movieCoupon?.usedMovieCouponResponse?.data?.couponInfo
        var expired = movieCoupon?.expiredMovieCouponResponse?.data?.couponInfo

        if (usable?.isEmpty() == true && used?.isEmpty() == true && expired?.isEmpty() == true) {
            return null
        } else {
            return if (usable?.isEmpty() == true) {
                return null
            } else {
                usable
            }
        }
    }

    /**
     * Called on every award result change. A successful result renders the list, using a full
     * replace while needRefresh is set, and then clears the flag. A failed or missing result only
     * shows the empty layout when the award tab is the last focused top tab.
     */
    private fun refreshCouponState() {
        val data = mViewModel.getResult().value
        val isDataChanged = data != null && data.isSuccess()
        if (isDataChanged) {
            BLog.i("couponActivity", "data is changed.")
            updateAwardList(needRefresh)
            needRefresh = false
        } else {
            BLog.i("couponActivity", "data is not changed.")
            if (topPosition == 2) {
                noCouponLayout?.isVisible = true
                couponListLayout?.isVisible = false
            }
        }
    }

    private fun observeAwardResult() {
        // Observes the award LiveData for this activity's lifecycle.
        mViewModel.getResult().observe(this) {
            refreshCouponState()
        }
    }

    // 奖励
    private fun updateAwardList(isChanged: Boolean) {
        val list = mViewModel.awardList
        if (list == null) {
            if (topPosition == 2) {
                noCouponLayout?.isVisible = true
                couponListLayout?.isVisible = false
            }
        } else {
            if (topPosition == 2) {
                noCouponLayout?.isVisible = false
                couponListLayout?.isVisible = true
            }
            if (isChanged) {
                if (mAwardFragment?.getRecyclerView()?.isComputingLayout() == true) {
                    mAwardFragment?.getRecyclerView()?.post { awardAdapter.setData(list) }
                } else {
                    awardAdapter.setData(list)
                }
                if (fromHalf == true) {
                    mAwardFragment?.focusPosition(0)
                    fromHalf = false
                }
            } else {
                if (mAwardFragment?.getRecyclerView()?.isComputingLayout() == true) {
                    mAwardFragment?.getRecyclerView()?.post { awardAdapter.updateData(list) }
                } else {
                    awardAdapter.updateData(list)
                }
                mAwardFragment?.scrollTo(mAwardFragment!!.getPosition()!!)
            }
        }
    }

    private fun setupLeftSideOptions() {
        // LinkedHashMap keeps insertion order, so the menu's top indices are 0 coupons, 1 movie
        // coupons and 2 awards. The sub indices 0, 1, 2 line up with the usable, used and expired
        // lists the getters read.
        val options = LinkedHashMap<String, MutableList<String>>()
        options["优惠券"] = mutableListOf("可使用", "已使用", "已过期")
        options["观影券"] = mutableListOf("可使用", "已使用", "已过期")
        options["奖品"] = ArrayList()

        mLeftSideOption?.apply {
            renderDuplicate("我的资产", options, this@CouponActivity)
            // Applies the caller's tab once the menu has been laid out. "0" and "1" focus that
            // tab's usable sub item, "2" focuses the award tab, and "-1" focuses the first top tab
            // with no sub item. Any other value focuses nothing and leaves mSelection unset.
            post {
                // restore the tab requested by the caller
                when (couponType) {
                    "0" -> {
                        requestDuplicateFocus(0, 0)
                        mSelection.level = 0
                        mSelection.position = 0
                    }
                    "1" -> {
                        requestDuplicateFocus(1, 0)
                        mSelection.level = 1
                        mSelection.position = 0
                    }
                    "2" -> {
                        requestFocusByPosition(2, 0)
                        mSelection.level = 2
                        mSelection.position = null
                    }
                    "-1" -> {
                        requestFocusByPosition(0, 0)
                        mSelection.level = 0
                        mSelection.position = null
                    }
                }
            }
        }
    }

    /**
     * Renders the movie list chosen by mSelection. The count always shows the usable page total
     * (totalCount), and it is hidden with its space kept outside the usable sub tab.
     */
    private fun updateMovieList() {
        var list: List<MovieCouponInfo>? = getSelectedMovieCoupons()
        if (list == null) {
            noCouponLayout?.isVisible = true
            couponListLayout?.isVisible = false
        } else {
            noCouponLayout?.isVisible = false
            couponListLayout?.isVisible = true
            if (mMovieCouponFragment?.getRecyclerView()?.isComputingLayout() == true) {
                mMovieCouponFragment?.getRecyclerView()?.post { movieAdapter.setData(list) }
            } else {
                movieAdapter.setData(list)
            }
            if (!isUsableSelected()) {
                numberTip?.isInvisible = true
            } else {
                numberTip?.isVisible = true
            }
            tvNumber?.text = totalCount
        }
    }

    /**
     * Same flow as updateCouponList, but always for usable coupons, with the usable flag passed as
     * true and the count visible.
     */
    private fun updateUsableCouponList() {
        val list = getUsableCoupons()
        if (list == null) {
            noCouponLayout?.isVisible = true
            couponListLayout?.isVisible = false
        } else {
            noCouponLayout?.isVisible = false
            couponListLayout?.isVisible = true

            if (mCouponFragment?.getRecyclerView()?.isComputingLayout() == true) {
                mCouponFragment?.getRecyclerView()?.post {
                    couponAdapter.setData(getUsableCoupons()!!, true)
                }
            } else {
                couponAdapter.setData(list, true)
            }

            numberTip?.isVisible = true
            tvNumber?.text = getUsableCoupons()?.size.toString()
        }
    }

    /**
     * Applies only at level 1: null or 0 selects usable, 1 used and 2 expired. It returns null
     * when all three lists are non-null and empty, or when the chosen list is empty.
     */
    private fun getSelectedMovieCoupons(): List<MovieCouponInfo>? {
        var usable = movieCoupon?.usableMovieCouponResponse?.data?.couponInfo
        var used = movieCoupon?.usedMovieCouponResponse?.data?.couponInfo
        var expired = movieCoupon?.expiredMovieCouponResponse?.data?.couponInfo

        if (usable?.isEmpty() == true && used?.isEmpty() == true && expired?.isEmpty() == true) {
            return null
        }

        when {
            mSelection.level == 1 -> {
                var list = when (mSelection.position) {
                    0, null -> {
                        usable
                    }
                    1 -> {
                        used
                    }
                    2 -> {
                        expired
                    }
                    else -> {
                        null
                    }
                }
                if (list?.isEmpty() == true) {
                    return null
                } else {
                    return list
                }
            }
        }
        return null
    }

    /**
     * Fetches coupons with the current account's access key; errors are only logged and keep the
     * previous couponData.
     */
    private fun loadCoupons() {
        val service =
            ServiceGenerator.createService(
                BiliApiApiService::class.java,
            )
        service.getCoupon(BiliAccount.get(FoundationAlias.getFapp()).accessKey)
            .enqueue(
                object : BiliApiDataCallback<CouponData>() {
                    override fun onDataSuccess(data: CouponData?) {
                        if (data != null) {
                            couponData = data
                            val list = couponData?.usable?.couponList
                            var isSuccess = list?.isNotEmpty() == true
                            // On the first response, with no tab requested and usable coupons
                            // present, focus jumps to the coupon usable tab. Setting couponType to
                            // "0" stops the movie loader from claiming focus as well; whichever of
                            // the two responses arrives first with usable items wins. Later
                            // responses only re-render while the coupon tab is selected.
                            if (isSuccess && focusPending && couponType == "-1") {
                                mLeftSideOption?.requestDuplicateFocus(0, 0)
                                couponType = "0"
                                mSelection.level = 0
                                mSelection.position = 0
                                updateCouponList()
                            } else if (mSelection.level == 0) {
                                updateCouponList()
                            }
                            focusPending = false
                        }
                    }

                    override fun onError(t: Throwable?) {
                        BLog.e("CouponActivity", "sendCouponService ERROR,Throwable message:" + t?.message)
                    }
                },
            )
    }

    /**
     * Requests page 1 of types "1", "2" and "3" in parallel. Each callback replaces its slot's
     * data object, so pages appended earlier by loadMovieCoupons are dropped on reload.
     */
    private fun loadAllMovieCoupons() {
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .getMovieCouponData(BiliAccount.get(FoundationAlias.getFapp()).accessKey, "1", "1", pageSize.toString())
            .enqueue(
                object : BiliApiDataCallback<MovieCouponDataObject>() {
                    override fun onDataSuccess(obj: MovieCouponDataObject?) {
                        if (obj != null) {
                            movieCoupon?.usableMovieCouponResponse?.data = obj
                            totalCount = obj.page?.total?.toString() ?: ""

                            // Only the first usable response, while no tab is claimed, may move
                            // focus to the movie usable tab; it re-renders whether or not items
                            // were found.
                            if (couponType == "-1" && restorePending) {
                                if (movieCoupon?.usableMovieCouponResponse?.data?.couponInfo?.isNotEmpty() == true) {
                                    mLeftSideOption?.requestDuplicateFocus(1, 0)
                                    couponType = "1"
                                    mSelection.level = 1
                                    mSelection.position = 0
                                }
                                updateMovieList()
                            } else if (mSelection.level == 1) {
                                updateMovieList()
                            }
                            restorePending = false

                            // A short first page ends paging: for example, 7 items with pageSize
                            // 20 sets usableEnded, while exactly 20 leaves paging open for page 2.
                            usableEnded = (obj.couponInfo?.size ?: 0) < pageSize
                        }
                    }

                    override fun onError(t: Throwable?) {
                        BLog.e("CouponActivity", "sendMovieCouponService ERROR,Throwable message:" + t?.message)
                    }
                },
            )
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .getMovieCouponData(BiliAccount.get(FoundationAlias.getFapp()).accessKey, "2", "1", pageSize.toString())
            .enqueue(
                object : BiliApiDataCallback<MovieCouponDataObject>() {
                    override fun onDataSuccess(obj: MovieCouponDataObject?) {
                        if (obj != null) {
                            movieCoupon?.usedMovieCouponResponse?.data = obj

                            // Re-renders while no tab has been claimed, or while the movie tab is
                            // selected.
                            if (couponType == "-1") {
                                updateMovieList()
                            } else if (mSelection.level == 1) {
                                updateMovieList()
                            }

                            usedEnded = (obj.couponInfo?.size ?: 0) < pageSize
                        }
                    }

                    override fun onError(t: Throwable?) {
                        BLog.e("CouponActivity", "sendMovieCouponService ERROR,Throwable message:" + t?.message)
                    }
                },
            )
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .getMovieCouponData(BiliAccount.get(FoundationAlias.getFapp()).accessKey, "3", "1", pageSize.toString())
            .enqueue(
                object : BiliApiDataCallback<MovieCouponDataObject>() {
                    override fun onDataSuccess(obj: MovieCouponDataObject?) {
                        if (obj != null) {
                            movieCoupon?.expiredMovieCouponResponse?.data = obj

                            if (couponType == "-1") {
                                updateMovieList()
                            } else if (mSelection.level == 1) {
                                updateMovieList()
                            }

                            expiredEnded = (obj.couponInfo?.size ?: 0) < pageSize
                        }
                    }

                    override fun onError(t: Throwable?) {
                        BLog.e("CouponActivity", "sendMovieCouponService ERROR,Throwable message:" + t?.message)
                    }
                },
            )
    }

    // type: 1 usable, 2 used, 3 expired; loads the page after the ones already held
    private fun loadMovieCoupons(type: String) {
        if (isLoading) {
            return
        }
        isLoading = true
        var currentPage = 1
        var loadedCount = 0
        var loadedList: MutableList<MovieCouponInfo>? = null
        when (type) {
            "1" -> {
                if (usableEnded) {
                    isLoading = false
                    return
                }
                // Binds the list held in movieCoupon so that the new page is appended in place and
                // later renders see every page.
                loadedList = movieCoupon?.usableMovieCouponResponse?.data?.couponInfo as MutableList<MovieCouponInfo>?
                loadedCount = loadedList?.size ?: 0
                // Integer division gives the pages already held: 40 loaded items give 2, so page 3
                // is requested. A type outside "1" to "3" binds no list, requests page 2 and
                // stores nothing.
                currentPage = loadedCount / pageSize
            }
            "2" -> {
                if (usedEnded) {
                    isLoading = false
                    return
                }
                loadedList = movieCoupon?.usedMovieCouponResponse?.data?.couponInfo as MutableList<MovieCouponInfo>?
                loadedCount = loadedList?.size ?: 0
                currentPage = loadedCount / pageSize
            }
            "3" -> {
                if (expiredEnded) {
                    isLoading = false
                    return
                }
                loadedList = movieCoupon?.expiredMovieCouponResponse?.data?.couponInfo as MutableList<MovieCouponInfo>?
                loadedCount = loadedList?.size ?: 0
                currentPage = loadedCount / pageSize
            }
        }
        val nextPage = currentPage + 1
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .getMovieCouponData(BiliAccount.get(FoundationAlias.getFapp()).accessKey, type, nextPage.toString(), pageSize.toString())
            .enqueue(
                object : BiliApiDataCallback<MovieCouponDataObject>() {
                    override fun onDataSuccess(obj: MovieCouponDataObject?) {
                        if (obj?.couponInfo != null) {
                            val couponInfo = obj.couponInfo
                            if (couponInfo != null) {
                                // Inserts at the count taken when the request started, which is
                                // the end of the list at that moment.
                                loadedList?.addAll(loadedCount, couponInfo)
                                // A short page ends paging for that type; for usable coupons, the
                                // page total shown in the count is refreshed too.
                                if (couponInfo.size < pageSize) {
                                    when (type) {
                                        "1" -> {
                                            usableEnded = true
                                            totalCount = obj.page?.total?.toString() ?: ""
                                        }
                                        "2" -> usedEnded = true
                                        "3" -> expiredEnded = true
                                    }
                                }
                                updateMovieList()
                                // Keeps isLoading, and with it the key blocking, for 500 ms after
                                // rendering. It then scrolls to the last item of the pages held
                                // before, for example index 1 * 20 - 1 = 19 after loading page 2.
                                HandlerThreads.getHandler(0).postDelayed({
                                    mMovieCouponFragment?.scrollTo(currentPage * pageSize - 1)
                                    isLoading = false
                                }, 500L)
                            }
                        } else {
                            isLoading = false
                        }
                        // The fragment's loading signal is cleared after every successful
                        // response, whether or not it carried items.
                        mMovieCouponFragment?.getLoadingLiveData()?.value = false
                    }

                    override fun onError(t: Throwable?) {
                        BLog.e("CouponActivity", "sendMovieCouponService ERROR,Throwable message:" + t?.message)
                        // Clears both the signal and the guard so that a later request can retry
                        // the same page.
                        mMovieCouponFragment?.getLoadingLiveData()?.value = false
                        isLoading = false
                    }
                },
            )
    }

    /**
     * Shared by onFocus, the list getters, onResume and key handling; both fields stay null until
     * the menu sets them.
     */
    class SelectionState {
        var level: Int? = null
        var position: Int? = null
    }

    override fun onFocusChange(
        v: View?,
        hasFocus: Boolean,
    ) {
    }

    override fun getPvEventId(): String {
        return "ott-vip.card-voucher.0.0.pv"
    }

    /**
     * Key codes 4, 21 and 22 are Android's BACK, DPAD_LEFT and DPAD_RIGHT, and action 0 is
     * ACTION_DOWN; key-up events go straight to the default handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) {
            return false
        }
        if (isLoading) {
            return true
        }
        var keyCode: Int = event.getKeyCode()
        if (event.getAction() == 0) {
            // BACK while a list item has focus returns focus to the menu instead of leaving. On
            // the award tab it also focuses the top tab and forces a full award refresh. BACK with
            // no list focus passes through to super.
            if (keyCode == 4) {
                if (couponListLayout?.getFocusedChild() != null) {
                    // 从当前有焦点的列表返回
                    if (isAwardTab) {
                        mSelection.level?.let {
                            mLeftSideOption?.requestFocusByPosition(it, 0)
                            needRefresh = true
                            mViewModel.refresh()
                        }
                    }
                    mSelection.position?.let { mLeftSideOption?.requestFocusByPosition(it, 1) }
                    return true
                }
            } else if (keyCode == 21) {
                // LEFT inside a list jumps to the menu unless the movie adapter is busy. With a
                // sub tab selected it focuses that sub item. Without one, presses are throttled to
                // one per 400 ms, and on the award tab the two-column grid decides the target; any
                // other case is consumed without moving focus.
                if (couponListLayout?.getFocusedChild() != null && !isBusy) {
                    // 如果列表里面左键则直接拿左边的菜单栏焦点
                    if (mSelection.position == null) {
                        if (KeyReduceHelper.reduceSpeed(400)) {
                            return true
                        }
                        // 一排两个的时候拿左边的焦点
                        if (isAwardTab) {
                            var rv = mAwardFragment?.getRecyclerView()
                            var currentPos: Int? = rv?.indexOfChild(currentFocus)
                            if (currentPos != null) {
                                // indexOfChild counts the attached child views: an even index is
                                // the left column, so focus returns to the menu. An odd one moves
                                // to its left neighbour, for example child 3 goes to child 2.
                                if (currentPos % 2 == 0) {
                                    // 左侧
                                    mSelection.level?.let {
                                        HandlerThreads.post(0) {
                                            mLeftSideOption?.requestFocusByPosition(it, 0)
                                            needRefresh = true
                                            mViewModel.refresh()
                                        }
                                    }
                                } else {
                                    // 右侧
                                    HandlerThreads.post(0) { rv!!.getChildAt(currentPos - 1).requestFocus() }
                                }
                                return true
                            }
                        }
                    } else {
                        mSelection.position?.let { mLeftSideOption?.requestFocusByPosition(it, 1) }
                    }
                    return true
                }
            } else if (keyCode == 22) {
                // RIGHT is throttled to one press per 400 ms. From the menu with a sub tab chosen,
                // it selects that sub item and focuses the first list entry, but only when the
                // empty layout is gone, which is what isVisible = false produces.
                if (KeyReduceHelper.reduceSpeed(400)) {
                    return true
                }
                if (couponListLayout?.getFocusedChild() == null && mSelection.position != null) {
                    // 选中右侧焦点
                    mLeftSideOption?.selectByPosition(mSelection.position!!, 1)
                    if (mSelection.level == 0) {
                        if (noCouponLayout?.visibility == View.GONE) {
                            mCouponFragment?.focusPosition(0)
                        }
                    } else if (mSelection.level == 1) {
                        if (noCouponLayout?.visibility == View.GONE) {
                            mMovieCouponFragment?.focusPosition(0)
                        }
                    }
                    return true
                }
                // On the award tab, RIGHT from the menu selects the award item on the next
                // main-loop pass and focuses the first award. Inside the grid, an even adapter
                // position with a right neighbour moves to position + 1: with 4 items, 2 goes to
                // 3, while 3 stays.
                if (isAwardTab) {
                    var rv = mAwardFragment?.getRecyclerView()
                    if (couponListLayout?.getFocusedChild() == null) {
                        HandlerThreads.post(0) { mLeftSideOption?.selectByPosition(mSelection.level!!, 0) }
                        mAwardFragment?.focusPosition(0)
                    } else {
                        var currentPos: Int? = rv?.getChildAdapterPosition(currentFocus!!)
                        if (currentPos != null) {
                            if (currentPos % 2 == 0 &&
                                currentPos + 1 < (rv?.getAdapter()?.getItemCount() ?: 0)
                            ) {
                                mAwardFragment?.focusPosition(currentPos + 1)
                            }
                        }
                    }

                    return true
                }
                if (couponListLayout?.getFocusedChild() == null && mSelection.position == null && mSelection.level == 2) {
                    mMovieCouponFragment?.focusPosition(0)
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    companion object
}
