package com.galrator.tv.yst.ui.main.content.ugc

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.R
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.ChannelJumpItem
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.main.ITabViewGetter
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.MenuAnimatorHelper
import com.galrator.tv.yst.ui.main.content.ugc.adapter.GroupItemViewData
import com.galrator.tv.yst.ui.main.content.ugc.adapter.OnGroupItemFocusedCallBack
import com.galrator.tv.yst.ui.main.content.ugc.adapter.UGCGroupListAdapter
import com.galrator.tv.yst.ui.main.content.ugc.adapter.UGCSquareListAdapter
import com.galrator.tv.yst.ui.main.content.ugc.api.GroupItem
import com.galrator.tv.yst.ui.main.content.ugc.intent.UGCSquareState
import com.galrator.tv.yst.ui.main.content.ugc.viewmodel.UGCSquareViewModelBaseMvi
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.galrator.tv.yst.widget.itembinder.utils.add
import com.galrator.tv.yst.widget.safeRequestFocusPosition
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.IMain
import com.vallevan.lib.base.PageStateFragment
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.lifecycle.ViewModelGenerator
import com.vallevan.lib.route.schemeUri
import com.vallevan.tab.databinding.FragmentUgcSquareBinding
import java.lang.ref.WeakReference

/**
 * The UGC channel square tab (category type 21 with abValue 2, route /main/ugc_square): the
 * groups on the left and the channels of the focused group as a grid on the right. Choosing a
 * channel opens its video list (/ugc/square_list) with the grid cached in UGCSquareListRepo.
 */
class UGCSquareFragment : PageStateFragment(), IMainPagerFragment, IPvTracker, FirstItemAttachedListener {

    private var mBinding: FragmentUgcSquareBinding? by ViewBindingBinder(FragmentUgcSquareBinding::class.java) { getContentView() }
    private val mViewModel by ViewModelGenerator(null, UGCSquareViewModelBaseMvi::class.java)
    private var categoryMeta: CategoryMeta? = null
    private var tabAnimator: TabMenuAnimator? = null
    private var mCurrentGroup: GroupItemViewData? = null
    private var lastGroupPosition = -1
    private var mLoaded = false

    private val groupAdapter: UGCGroupListAdapter?
        get() = mBinding?.mGroupRv?.adapter as? UGCGroupListAdapter

    private val squareAdapter: UGCSquareListAdapter?
        get() = mBinding?.mCardListRv?.adapter as? UGCSquareListAdapter

    private val iMain: IMain?
        get() = activity as? IMain

    override fun getContentLayoutId(): Int = R.layout.fragment_ugc_square

    override fun initData() {
        categoryMeta = arguments?.getBundle(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE)?.getParcelable("content_page_category")
        mViewModel?.render(lifecycleScope) { state ->
            when (state) {
                is UGCSquareState.ShowGroupList -> renderGroupList(state.items)
                is UGCSquareState.ShowSquareList -> renderSquareList(state)
                else -> {}
            }
        }
        if (tabAnimator == null) {
            tabAnimator = TabMenuAnimator(parentFragment as? ITabViewGetter, TvUtils.getDimensionPixelSize(R.dimen.px_105))
        }
    }

    override fun initView() {
        mBinding?.mGroupRv?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = UGCGroupListAdapter(false, WeakReference(this@UGCSquareFragment)).apply {
                onGroupItemFocusedCallBack = OnGroupItemFocusedCallBack { position, item -> onGroupItemFocused(position, item) }
            }
        }
        mBinding?.mCardListRv?.apply {
            layoutManager = GridLayoutManager(context, SQUARE_SPAN)
            adapter = UGCSquareListAdapter().apply {
                onSquareItemFocusedCallBack = com.galrator.tv.yst.ui.main.content.ugc.adapter.OnSquareItemFocusedCallBack {
                    focusNextCardItem { page -> loadSquarePage(page) }
                }
                onSquareItemClickCallBack = com.galrator.tv.yst.ui.main.content.ugc.adapter.OnSquareItemClickCallBack { item ->
                    openChannel(item)
                }
            }
        }
    }

    override fun setUserVisibleCompat(isShowing: Boolean) {
        super.setUserVisibleCompat(isShowing)
        if (isShowing && !mLoaded) {
            loadData()
        }
        if (!isShowing) {
            showTab(true, 0L)
            tabAnimator?.endAnimation()
        }
        tabAnimator?.setUserVisibleHint(isShowing)
    }

    private fun loadData() {
        showLoading()
        mViewModel?.reqGroupList(categoryMeta?.realId, categoryMeta?.abValue, 0, null, categoryMeta?.regionArg)
    }

    private fun renderGroupList(groupItems: List<GroupItem>?) {
        val data = groupItems?.map { GroupItemViewData(it.title, it.id, false, it.default, raw = it) }
        if (data.isNullOrEmpty()) {
            showNothing()
            return
        }
        showContent()
        mLoaded = true
        groupAdapter?.set(data)
        val target = groupAdapter?.getDefaultGroupPosition() ?: 0
        lastGroupPosition = target
        mCurrentGroup = data.getOrNull(target)
        groupAdapter?.showIndicator(target)
        loadSquarePage(1)
    }

    private fun onGroupItemFocused(position: Int, item: GroupItemViewData?) {
        if (position == lastGroupPosition) return
        lastGroupPosition = position
        mCurrentGroup = item
        groupAdapter?.showIndicator(position)
        squareAdapter?.resetDisplayId()
        loadSquarePage(1)
    }

    private fun loadSquarePage(page: Int) {
        mViewModel?.reqSquareList(
            categoryMeta?.realId,
            categoryMeta?.abValue,
            mCurrentGroup?.id,
            page == 1,
            page,
            lastGroupPosition + 1,
            mCurrentGroup?.text,
        )
    }

    private fun renderSquareList(state: UGCSquareState.ShowSquareList) {
        val adapter = squareAdapter ?: return
        adapter.setLoadState(state.pn, state.loadAll)
        val items = state.items ?: emptyList()
        if (state.isFirstPage) {
            adapter.resetDisplayId()
            adapter.setLoadState(state.pn, state.loadAll)
            adapter.set(items)
            mBinding?.mCardListRv?.scrollToPosition(0)
        } else if (items.isNotEmpty()) {
            adapter.add(items)
        }
    }

    /**
     * The clicked channel opens its list; the adapter has already cached the grid for that page.
     * As the other callers of /ugc/square_list do, id and title name the first-level channel (the
     * focused group) and secondChannelId the chosen channel.
     */
    private fun openChannel(item: GroupItem?) {
        item ?: return
        val jump = ChannelJumpItem(
            categoryMeta?.realId, categoryMeta?.abValue, mCurrentGroup?.text, mCurrentGroup?.id, item.aid, false,
            item.id?.toLongOrNull() ?: 0L,
        )
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/ugc/square_list")).extras {
                put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, bundleOf(
                    "content_page_jumps" to jump,
                    "spmid_from" to (categoryMeta?.spmid ?: ""),
                ))
            }.build(), activity
        )
    }

    override fun dispatchKeyEvent(event: KeyEvent?, currentFocus: View?): Boolean {
        val rv = if (mBinding?.mGroupRv?.hasFocus() == true) mBinding?.mGroupRv else mBinding?.mCardListRv
        MenuAnimatorHelper.dispatchKeyEvent(event, rv) { showTab(it, 0L) }
        return super<IMainPagerFragment>.dispatchKeyEvent(event, currentFocus)
    }

    override fun showTab(isShow: Boolean, duration: Long) {
        tabAnimator?.setShowState(isShow, duration)
        iMain?.revertOrFoldOnScroll(!isShow)
    }

    override fun go2Top() {
        iMain?.go2Title()
        showTab(true, 0)
    }

    override fun refreshData(): Boolean {
        loadData()
        return true
    }

    override fun getRequestFocus(): View? {
        val groupRv = mBinding?.mGroupRv ?: return null
        return groupRv.layoutManager?.findViewByPosition(lastGroupPosition.coerceAtLeast(0))
            ?: groupRv.getChildAt(0)
    }

    override fun requestDefaultFocus(forceFocus: Int): Boolean {
        mBinding?.mGroupRv?.safeRequestFocusPosition(lastGroupPosition.coerceAtLeast(0))
        return true
    }

    override fun shouldExpandTabOnResume(): Boolean = tabAnimator?.getShowState() ?: true

    override fun getTranslationContent(): View? = mBinding?.baseContent

    override fun onLoginChanged(loginType: LoginType) {
    }

    override fun onFirstItemAttached(itemView: View) {
    }

    override fun getPageSpmid(): String = categoryMeta?.spmid ?: super.getPageSpmid()

    override fun getPvEventId(): String = "ott-platform.ott-region.0.0.pv"

    override fun getPvExtra(): Bundle = bundleOf(
        "regionid" to (categoryMeta?.tid?.toString() ?: ""),
        "region" to (categoryMeta?.name ?: ""),
        "is_vip" to AccountHelper.isTvVip().toString(),
    )

    override fun isRouteErrorFragment(): Boolean = super<IMainPagerFragment>.isRouteErrorFragment()

    companion object {
        private const val SQUARE_SPAN = 4
    }
}
