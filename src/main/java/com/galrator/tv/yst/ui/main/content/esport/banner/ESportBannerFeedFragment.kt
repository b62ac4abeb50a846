/*
 * Shows a vertical list of e-sport banner groups, fed by a view model shared with the parent
 * fragment. initView builds the adapter and layout manager, then calls handleResult, which fills
 * the adapter from the view model's live data; refresh clears the view model's pointEmbedmentSet
 * and repeats that step. D-pad keys go through delegateKeyEvent, which moves focus between items,
 * centres the newly focused view and shakes the view at an edge. initData builds an exposure
 * helper that keys rows by position and type and hands group rows on to each group's own helper.
 */
package com.galrator.tv.yst.ui.main.content.esport.banner

import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.LayoutIds
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.ChannelJumpItem
import com.galrator.tv.yst.exposure.IExposeKeyGetter
import com.galrator.tv.yst.exposure.IgnoreVisibilityStrategy
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.main.content.jump
import com.galrator.tv.yst.ui.main.content.esport.ESportLiveData
import com.galrator.tv.yst.ui.main.content.esport.FragmentInteraction
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.base.PageStateFragment
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.lifecycle.ViewModelGenerator
import com.vallevan.lib.network.isSuccess
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.getTopInAncestor
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.orZero
import com.vallevan.lib.util.traceReport
import com.vallevan.tab.databinding.YsttabFragmentEsportBannerFeedLayoutBinding

class ESportBannerFeedFragment : PageStateFragment() {
    /**
     * Binds to the page-state content view, falling back to the fragment's view; set back to null
     * in onDestroy.
     */
    private var mBinding: YsttabFragmentEsportBannerFeedLayoutBinding? by ViewBindingBinder(
        YsttabFragmentEsportBannerFeedLayoutBinding::class.java
    ) {
        getContentView() ?: view
    }

    /**
     * Scoped to parentFragment, so this fragment and its parent get the same view model; the !!
     * throws if this fragment is not nested.
     */
    private val mViewModel: ESportBannerViewModel? by ViewModelGenerator(
        { parentFragment!! },
        ESportBannerViewModel::class.java
    )

    /**
     * Read from the RecyclerView on every access, so it is null before initView installs the
     * adapter and after the binding is cleared.
     */
    private val mAdapter: ESportBannerAdapter?
        get() = mBinding?.rvBannerFeed?.adapter as? ESportBannerAdapter
    /**
     * Created in initData; until then dispatchExposure does nothing.
     */
    private var exposeHelper: RecyclerViewItemExposeHelper? = null

    /**
     * Always shows content first, so a failed or empty result leaves an empty list on screen
     * rather than an error state.
     */
    private fun handleResult() {
        showContent()

        // If the live data value is not an ESportLiveData or has no result, orFalse turns the
        // check into false and the list is cleared.
        if (!(mViewModel?.eSportLiveData?.value as? ESportLiveData)?.result?.isSuccess().orFalse()) {
            mAdapter?.set(emptyList())
        } else if (mViewModel?.getESportData().isNullOrEmpty()) {
            mAdapter?.set(emptyList())
        } else {
            handleSuccess()
        }
    }

    private fun handleSuccess() {
        if (mViewModel?.getESportData() == null) {
            return
        }

        // 一级页
        mAdapter?.set(mViewModel?.makeBannerViewData() ?: emptyList())
        // Runs after the adapter gets its data, so the newly set rows are what the helper
        // measures.
        dispatchExposure()
    }

    /**
     * Example: a view whose top is 300 px inside the list and whose height is 200 has its centre
     * at 400; with a 600 px list (centre 300) the list scrolls down by 100.
     */
    private fun scroll2Center(view: View) {
        val viewCenter = getTopInAncestor(view, mBinding?.rvBannerFeed) + view.height / 2
        val listCenter = mBinding?.rvBannerFeed?.height.orZero() / 2
        mBinding?.rvBannerFeed?.smoothScrollBy(0, (viewCenter - listCenter))
    }

    /**
     * Returns true only when the key is consumed. focusedView is the deepest focused view inside
     * the list's focused child, and may be null.
     */
    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        val focusedView = mBinding?.rvBannerFeed?.focusedChild?.findFocus()
        when (event?.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                val nextView = FocusFinder.getInstance()
                    .findNextFocus(mBinding?.rvBannerFeed, focusedView, View.FOCUS_UP)
                // Focus search runs within the whole list, so up can jump from a nested row to the
                // row above.
                if (nextView != null) {
                    nextView.requestFocus()
                    scroll2Center(nextView)
                    return true
                }
                // 已经到顶部了，交给父页面请求默认焦点
                val consumed = (parentFragment as? FragmentInteraction)?.requestDefaultFocus() == true
                // If the parent does not take focus, execution falls through to the final return
                // false and the key is not consumed.
                if (consumed) {
                    return true
                }
            }

            // Down is always consumed: it moves to the next view, or shakes the current one
            // vertically at the bottom.
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                val nextView = FocusFinder.getInstance()
                    .findNextFocus(mBinding?.rvBannerFeed, focusedView, View.FOCUS_DOWN)
                if (nextView != null) {
                    nextView.requestFocus()
                    scroll2Center(nextView)
                } else {
                    ViewShakable.get().shake(focusedView, true)
                }
                return true
            }

            // Left and right are only handled when the focused view sits directly in a
            // RecyclerView, such as a horizontal row inside a group.
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                val focusedDirection =
                    if (event?.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) View.FOCUS_LEFT else View.FOCUS_RIGHT
                // A view whose parent is not a RecyclerView leaves container null, so nothing
                // below runs and the key is passed on.
                val container = if (focusedView?.parent is RecyclerView) {
                    focusedView?.parent as? RecyclerView
                } else {
                    null
                }
                val layoutManager = container?.layoutManager
                // 自己实现一套左右焦点处理，往前能找到位置就还原默认查找，否则现自己处理，容器消费了，再往当前的view去找但并且没找到，到边缘了，执行焦点震动效果
                if (container != null && focusedView != null) {
                    val nextFocus = FocusFinder.getInstance()
                        .findNextFocus(container, focusedView, focusedDirection)
                    if (nextFocus != null) {
                        val interceptFocus =
                            layoutManager?.onInterceptFocusSearch(focusedView, focusedDirection)
                        // Any result other than the focused view itself, null included, hands the
                        // key back to normal focus search; getting the focused view back counts as
                        // reaching the edge.
                        if (interceptFocus != focusedView) {
                            return false // 还原正常的查找
                        }
                    }
                    // 在到边界时执行焦点任会到边界事件
                    ViewShakable.get().shake(focusedView, false)
                }
            }

            else -> return false
        }
        // Left, right and an unconsumed up end here, so even after a shake the key is reported as
        // not consumed.
        return false
    }

    /**
     * Must run before exposure is dispatched; the helper is built with the same pointEmbedmentSet
     * that initView gives the adapter.
     */
    override fun initData() {
        exposeHelper = RecyclerViewItemExposeHelper(mViewModel?.pointEmbedmentSet.orEmpty()).apply {
            setIgnoreStrategy(object : IgnoreVisibilityStrategy {
                override fun ignore(position: Int): Boolean {
                    // Group rows are skipped at this level; their inner cards are exposed by the
                    // nested helper below.
                    return mAdapter?.items?.getOrNull(position) is BannerGroupViewData
                }
            })
            setKeyGetter(object : IExposeKeyGetter {
                override fun getKey(position: Int): String {
                    // Example: a group titled "A" at position 3 gives "level1-3-A"; a row of any
                    // other type gives "level1-3-other".
                    return "level1-$position-" + when (val item = mAdapter?.items?.getOrNull(position)) {
                        is BannerGroupViewData -> item.title.orEmpty()
                        is ESportTailViewData -> item.buttonText.orEmpty()
                        else -> "other"
                    }
                }
            })

            // Only group rows do anything here; if the row's holder is not laid out, the lookup
            // returns null and nothing is exposed.
            setRecyclerItemExposeListener(mBinding?.rvBannerFeed) { childPosition ->
                when (mAdapter?.items?.getOrNull(childPosition)) {
                    is BannerGroupViewData -> {
                        // 二级的曝光
                        val holder = mBinding?.rvBannerFeed?.findViewHolderForAdapterPosition(childPosition)
                        if (holder is BannerGroupViewHolder) {
                            holder.exposeHelper?.handleCurrentVisibleItems()
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        mBinding?.rvBannerFeed?.run {
            setHasFixedSize(true)
            // Receives the same pointEmbedmentSet as the exposure helper, which refresh clears.
            adapter = ESportBannerAdapter(mViewModel?.pointEmbedmentSet.orEmpty()).apply {
                callback = (object : MultiItemActionCallback {
                    override fun onClick(view: View?, position: Int, subPosition: Int, data: Any?) {
                        // Navigation depends on the runtime type of the clicked data; the report
                        // below is sent afterwards.
                        when (data) {
                            is BannerSingleViewData -> {
                                data.data?.jump(
                                    activity,
                                    mViewModel?.categoryData?.tid.orZero(),
                                    false,
                                    mViewModel?.categoryData?.spmid ?: ""
                                )
                            }

                            is BannerChannelSingleViewData -> {
                                // 区分点击的是 更多，还是单个的
                                if (!data.isMore) {
                                    // Season and video ids fall back to 0 when missing; the item
                                    // is passed to the square list route inside the default extra
                                    // bundle.
                                    val jumps = ChannelJumpItem(
                                        mViewModel?.categoryData?.realId, 0, null, "${data.data?.seasonId.orZero()}",
                                        null, false, data.data?.videoId.orZero()
                                    )
                                    BLRouter.routeTo(
                                        RouteRequest.Builder(
                                            schemeUri("/ugc/square_list")
                                        ).extras {
                                            put(
                                                BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE,
                                                Bundle().apply {
                                                    putParcelable("content_page_jumps", jumps)
                                                    putString("spmid_from", "ott-platform.ott-region.0.0.87")
                                                }
                                            )
                                        }.build(), context
                                    )
                                } else {
                                    // 点击更多跳转搜索页
                                    mViewModel?.goToSearchPage(context)
                                }
                            }

                            is ESportTailViewData -> {
                                (parentFragment as? FragmentInteraction)?.go2Top()
                            }

                            else -> {
                                // Types with no handler are only traced; no navigation happens.
                                traceReport("The type of data is excluded.", data)
                            }
                        }

                        // Sent for any BaseSingleViewData. toString on a null module or card value
                        // gives the text "null", not an empty string.
                        if (data is BaseSingleViewData) {
                            NeuronReportHelper.reportClick(
                                "ott-platform.ott-region.card.all.click",
                                mapOf(
                                    "region_scene_page" to (mViewModel?.regionScenePage ?: ""),
                                    "scmid" to (mViewModel?.scmid ?: ""),
                                    "region_scene_module" to (data.moduleData?.regionSceneModule).toString(),
                                    "region_scene_card" to (data.data?.regionSceneCard).toString()
                                )
                            )
                        }
                    }

                    override fun onViewExposure(
                        view: View?,
                        position: Int,
                        data: BaseSingleViewData?
                    ) {
                        // Uses the same four keys as the click report, so clicks and exposures can
                        // be matched.
                        NeuronReportHelper.reportExposure(
                            "ott-platform.ott-region.card.all.show",
                            mapOf(
                                "region_scene_page" to (mViewModel?.regionScenePage ?: ""),
                                "scmid" to (mViewModel?.scmid ?: ""),
                                "region_scene_module" to (data?.moduleData?.regionSceneModule).toString(),
                                "region_scene_card" to (data?.data?.regionSceneCard).toString()
                            )
                        )
                    }

                    // Focus changes are deliberately ignored here; centring is done in
                    // delegateKeyEvent.
                    override fun onFocusChange(
                        view: View?,
                        position: Int,
                        subPosition: Int,
                        hasFocus: Boolean,
                        data: Any?
                    ) {
                    }
                })
            }

            // Set after the adapter and before handleResult, so the first data set is laid out at
            // once.
            this.layoutManager = LinearLayoutManager(context)
        }
        // Fills the list from data the view model may already hold, without waiting for a new
        // load.
        handleResult()
    }

    override fun getContentLayoutId(): Int = LayoutIds.ysttab_fragment_esport_banner_feed_layout

    /**
     * The binding is dropped in onDestroy, not onDestroyView, so mAdapter stays readable until
     * then.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBinding = null
    }

    /**
     * Empties the set that both the adapter and the exposure helper were built with, then rebuilds
     * the list.
     */
    fun refresh() {
        mViewModel?.pointEmbedmentSet?.clear()
        handleResult()
    }

    fun scroll2Top() {
        mBinding?.rvBannerFeed?.scrollToPosition(0)
    }

    /**
     * Returns false when there are no items so the caller can pick another target; otherwise it
     * scrolls to the top whether or not focus was granted.
     */
    override fun requestDefaultFocus(position: Int): Boolean {
        if (mAdapter?.items.isNullOrEmpty()) {
            return false
        }

        // apply keeps the Boolean from requestFocus as the result while scrolling as a side
        // effect.
        return mBinding?.rvBannerFeed?.requestFocus().orFalse().apply {
            scroll2Top()
        }

    }

    /**
     * Passes a 500 ms delay to the helper, giving fresh rows time to lay out before visibility is
     * checked.
     */
    fun dispatchExposure() {
        exposeHelper?.handleCurrentVisibleItems(500L)
    }

}
