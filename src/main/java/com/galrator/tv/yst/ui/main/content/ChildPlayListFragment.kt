/*
 * Shows a TV kid-playlist page as a four-column grid of favorite cards, led by a full-width button
 * row, or as an empty-state panel when there is nothing to list. refreshData resets paging and
 * exposure state, increments mDataGeneration and requests page 1. getData hands the captured
 * generation and page to ChildFavCallback. The play-all prefetch and deleteFav also capture
 * mDataGeneration and drop their results once a refresh has moved it on. Key handling is split:
 * dispatchKeyEvent forwards arrow keys to the grid, and the grid's intercept listener handles the
 * button row, paging, edge shakes and leaving delete mode. Page exposure is sent once per
 * tab-focus session, and only when the tab is focused and the page data is ready.
 */
package com.galrator.tv.yst.ui.main.content

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.DimenRes
import app.core.DrawableResources
import app.core.IdRes3
import app.core.IdRes6
import app.core.LayoutIds

import com.bilibili.api.BiliConfig
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AbstractPlayCard
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.favorite.FavorVideoRsp
import com.galrator.tv.yst.api.firing.KidPlaylistCreateResult
import com.galrator.tv.yst.api.history.ChildFav
import com.galrator.tv.yst.api.history.ChildPlayHistory
import com.galrator.tv.yst.exposure.IExposeKeyGetter
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.base.BaseLazyFragment
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.continuousplayback.IContinuousSaveDataInstance
import com.galrator.tv.yst.ui.main.IChildPageListener
import com.galrator.tv.yst.ui.main.children.ChildFavApiService
import com.galrator.tv.yst.ui.main.content.my.children.binders.ChildStarItemBinder
import com.galrator.tv.yst.ui.main.content.viewholder.ChildPlayListCardItemBinder
import com.galrator.tv.yst.ui.main.content.viewholder.ChildPlayListTopBtn
import com.galrator.tv.yst.ui.main.content.viewholder.ChildPlayListTopBtnBinder
import com.galrator.tv.yst.ui.main.content.viewholder.KidPlaylistEntryCard
import com.galrator.tv.yst.ui.main.content.viewholder.KidPlaylistEntryCardBinder
import com.galrator.tv.yst.ui.main.dialog.KidPlaylistGuideDialog
import com.galrator.tv.yst.ui.topic.kidplaylist.KidPlaylistActivity
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.FocusListener
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.DeleteCardType
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.utils.add
import com.vallevan.lib.IChildMain
import com.vallevan.lib.dialog.YstDialog
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.JumpChildModeUtil
import com.vallevan.lib.util.getIntValue
import com.vallevan.lib.util.setSize
import com.vallevan.lib.util.setTopMargin

import java.lang.ref.WeakReference

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.danmaku.android.log.BLog

/**
 * The parent fragment is reached through casts to IChildMain, so every parent call is skipped when
 * the parent is some other type.
 */
class ChildPlayListFragment :
    BaseLazyFragment(),
    AdapterListener,
    IChildPageListener,
    IPvTracker
{

    // One provider instance, handed to the ChildPlayListCardItemBinder registered in
    // onViewCreated.
    private val cardInfoProvider = ChildPlayListCardInfoProvider()
    // Picks the view that takes focus when the page is entered. With the empty panel shown, the
    // create button comes first, then the remembered star card, then the star list itself. With
    // the grid shown, it returns the view at position 0, but only when the grid is visible and not
    // in a layout pass.
    override fun getDefaultView(): View? {
            // 空状态下，焦点优先给”空状态按钮“；无按钮时给”空状态一行列表“
            if (llEmptyContent?.visibility == View.VISIBLE) {
                if (tvPlaylistEmptyBtn?.visibility == View.VISIBLE) return tvPlaylistEmptyBtn
                
                if (rvEmptyStars?.visibility == View.VISIBLE) {
                    // 使用 lastEmptyStarsFocusPosition 记忆焦点位置
                    val lm = rvEmptyStars?.layoutManager as? LinearLayoutManager
                    val view = lm?.findViewByPosition(lastEmptyStarsFocusPosition)
                    // findViewByPosition is null when the remembered card is not laid out, so
                    // focus falls back to the list view.
                    return view ?: rvEmptyStars
                }
                
                // The empty panel is showing but has neither a button nor stars, so there is
                // nothing to focus.
                return null
            }
            
            val rv = recyclerView
            val isLayouting = rv?.isComputingLayout ?: false
            return if (rv != null && rv.getVisibility() == View.VISIBLE && !isLayouting) {
                // This is null when position 0 has no laid-out view yet.
                return layoutManager?.findViewByPosition(0)
            } else {
                null
            }
        }

    // Set to true by getData and by the play-all prefetch. loadMore and onPlayAllClicked refuse to
    // start a request while it is true, and isLoading reports it.
    internal var isRequesting = false  //数据是否正在请求中
    // A 1-based page index. loadMore increments it before calling getData, so it names the page in
    // flight. The play-all chain sets it after each page arrives.
    var currentPage = 1
    // The paging bound, reset to 1 by refreshData. While it stays 1, loadMore and the play-all
    // prefetch never request a second page.
    var mMaxPage = 1//最大页数

    private var llEmptyContent: View? = null
    private var llPlaylistEmptyContent: View? = null
    private var ivPlaylistEmpty: BiliImageView? = null
    private var tvPlaylistEmptyTitle: TextView? = null
    private var tvPlaylistEmptySubtitle: TextView? = null
    private var tvPlaylistEmptyBtn: TextView? = null
    private var tvEmptyStarsTitle: TextView? = null
    private var rvEmptyStars: TvRecyclerView? = null
    // Set by onResume when an outside refresh flag was found. renderEmptyState consumes it once to
    // send focus back to the tab.
    private var shouldFocusTabAfterRefresh = false
    // 记忆空状态IP列表焦点位置
    internal var lastEmptyStarsFocusPosition = 0

    // Together with cachedHasContent, this holds the arguments of the last
    // cacheAndReportPageExposure call, for when tab focus arrives after the data.
    private var cachedPlaylistCreated = false
    private var cachedHasContent = false
    // True once data for the current refresh has been delivered. refreshData clears it, so stale
    // data can't trigger a report.
    private var pageDataReady = false
    private var isTabFocused = false
    // Limits reporting to one exposure per focus session. Tab blur and refreshData clear it.
    private var hasReportedPageExposure = false

    // Resolved once, when the fragment is constructed. px81 and px63 pad the grid, px42 spaces
    // grid rows, and px52 spaces star cards.
    private val px81 = TvUtils.getDimensionPixelSize(DimenRes.px_81)
    private val px63 = TvUtils.getDimensionPixelSize(DimenRes.px_63)
    private val px42 = TvUtils.getDimensionPixelSize(DimenRes.px_42)
    private val px52 = TvUtils.getDimensionPixelSize(DimenRes.px_52)
    private val topContentSpace: Int = TvUtils.getDimensionPixelSize(DimenRes.px_190)

    // Adapter for the horizontal star row in the empty state. renderEmptyState refills its list in
    // place and refreshData empties it.
    private val emptyAdapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter().apply {
            register(
                ChildPlayHistory.IpItem::class.java,
                ChildStarItemBinder(IpItemClickAction(this@ChildPlayListFragment))
            )
            // A mutable ArrayList, so the MutableList casts in renderEmptyState and refreshData
            // succeed.
            items = ArrayList<Any>()
        }
    }

    // Decides whether the entry card creates a playlist or opens the add page. It is also sent as
    // is_list in item reports and as an extra to KidPlaylistActivity.
    internal var isPlaylistCreated = false
    // elapsedRealtime of the last accepted create click.
    private var lastCreateClickTime = 0L  // 防抖：上次创建点击时间戳
    // True from sending the create request until its response. It drives the dimmed, disabled
    // empty button and is read by the entry card binder.
    private var isCreatingPlaylist = false  // 防止重复请求
    // Passed to KidPlaylistGuideDialog. It is chosen at click time from whether any playable card
    // is in the grid.
    private var currentCreateType = ""
    // True while play-all fetches the remaining pages. refreshData clears it, which ends the chain
    // at its next alive check.
    private var isPreparingPlayAll = false

    // Records the page's playlist and content state. The report itself still waits for tab focus.
    // Example: data arrives while another tab has focus, so pageDataReady becomes true, but
    // nothing is sent until onTabFocusChanged(true).
    internal fun cacheAndReportPageExposure(playlistCreated: Boolean, hasContent: Boolean) {
        cachedPlaylistCreated = playlistCreated
        cachedHasContent = hasContent
        pageDataReady = true
        tryReportPageExposure()
    }

    private fun tryReportPageExposure() {
        // Three gates must pass: the tab is focused, the data is ready, and no report has been
        // sent this session. The flag is set before reporting, so a re-entrant call can't send
        // twice.
        if (!isTabFocused || !pageDataReady || hasReportedPageExposure) return
        hasReportedPageExposure = true
        reportPageExposure(cachedPlaylistCreated, cachedHasContent)
    }

    // Create flow: debounce, in-flight guard, click report, type choice, UI disable, then the
    // create API call. Every outcome re-enables the UI. Success schedules a refresh, and each path
    // other than the guide dialog posts focus back to the tab.
    private fun onCreatePlaylistClicked() {
        val now = SystemClock.elapsedRealtime()
        // Example: a click at 5000 ms is accepted and one at 5600 ms is dropped. The timestamp
        // moves only on accepted clicks, so a click at 6200 ms is accepted again.
        if (now - lastCreateClickTime < 1000L) {
            BLog.w(TAG, "createKidPlaylist: skip anti-shake")
            return
        }
        lastCreateClickTime = now

        // The debounce can't cover a response slower than 1000 ms, so this flag blocks a second
        // request until the first settles.
        if (isCreatingPlaylist) {
            BLog.w(TAG, "createKidPlaylist: skip duplicate request")
            return
        }

        NeuronReportHelper.reportClick("ott-platform.kids-playlist.create-entry.all.click", emptyMap())
        // Entry cards are also AutoPlayCards, so they are excluded. Only real content makes the
        // type "3".
        val hasPlayableContent = mAdapter.items.any {
            it is AutoPlayCard && !AutoPlayUtils.isKidPlaylistEntry(it.cardType)
        }
        currentCreateType = if (hasPlayableContent) "3" else "4"
        updateCreatePlaylistUiState(creating = true)

        val accessKey = BiliAccount.get(fapp).accessKey

        ServiceGenerator.createService(BiliApiApiService::class.java)
            .createKidPlaylist(accessKey)
            ?.enqueueSafe(object : Callback<GeneralResponse<KidPlaylistCreateResult>> {
                override fun onResponse(
                    call: Call<GeneralResponse<KidPlaylistCreateResult>>,
                    response: Response<GeneralResponse<KidPlaylistCreateResult>>
                ) {
                    val body = response.body()
                    // When there is popup data and an AppCompatActivity, the guide dialog opens
                    // and later hands focus over through FocusCurrentTabAction. Otherwise an
                    // optional toast shows and focus returns to the tab at once. Both branches
                    // reload after 500 ms so the new playlist state is fetched.
                    if (body != null && body.isSuccess) {
                        BLog.i(TAG, "createKidPlaylist success")
                        val popupData = body.data?.popup
                        val activity = activity as? AppCompatActivity
                        if (popupData != null && activity != null) {
                            updateCreatePlaylistUiState(creating = false)
                            // Scheduled on the grid view, so no refresh is queued when
                            // recyclerView is null.
                            recyclerView?.postDelayed({ refreshData() }, 500L)
                            KidPlaylistGuideDialog.show(activity, popupData, DimenRes.px_45, 0, false, currentCreateType)
                                .setOnPlaylistCreatedListener(FocusCurrentTabAction(this@ChildPlayListFragment))
                        } else {
                            val toastText = body.data?.toast
                            if (!toastText.isNullOrEmpty()) {
                                ToastHelper.showToastShort(fapp, toastText)
                            }
                            updateCreatePlaylistUiState(creating = false)
                            recyclerView?.postDelayed({ refreshData() }, 500L)
                            // Posted, so the focus moves after the current callback and layout
                            // work has finished.
                            recyclerView?.post { (parentFragment as? IChildMain)?.focusCurrentTab() }
                        }
                    } else {
                        // Covers a non-success body as well as a null body. The logged code and
                        // message may both be null.
                        updateCreatePlaylistUiState(creating = false)
                        BLog.e(TAG, "createKidPlaylist failed: code=${body?.code} msg=${body?.message}")
                        ToastHelper.showToastShort(fapp, "创建失败，请重试")
                        recyclerView?.post { (parentFragment as? IChildMain)?.focusCurrentTab() }
                    }
                }

                // A network failure gets the same recovery as a server-side failure: re-enable,
                // toast, focus the tab.
                override fun onFailure(call: Call<GeneralResponse<KidPlaylistCreateResult>>, t: Throwable) {
                    updateCreatePlaylistUiState(creating = false)
                    BLog.e(TAG, "createKidPlaylist onFailure: ${t.message}")
                    ToastHelper.showToastShort(fapp, "创建失败，请重试")
                    recyclerView?.post { (parentFragment as? IChildMain)?.focusCurrentTab() }
                }
            })
    }

    // Once the playlist is created, its entry card opens the add page; before that it creates the playlist.
    private fun onEntryClicked() {
        if (!isPlaylistCreated) {
            onCreatePlaylistClicked()
            return
        }
        // Without an attached activity, the click is ignored.
        val context = activity ?: return
        // The earlier return leaves isPlaylistCreated true here, so is_list is always the string
        // "true".
        context.startActivity(Intent(context, KidPlaylistActivity::class.java)
            .putExtra("from_spmid", spmid)
            .putExtra("is_list", isPlaylistCreated.toString()))
    }

    // The only place that toggles the in-flight flag together with the empty button's look. The
    // full rebind refreshes the entry card, whose binder reads isCreatingPlaylist through its
    // lambda.
    private fun updateCreatePlaylistUiState(creating: Boolean) {
        isCreatingPlaylist = creating
        tvPlaylistEmptyBtn?.apply {
            isEnabled = !creating
            isClickable = !creating
            alpha = if (creating) 0.6f else 1f
        }
        // notifyDataSetChanged rebinds every item on each state change.
        mAdapter.notifyDataSetChanged()
    }

    // Play-all plays everything in the adapter, so when pages remain it fetches them one after
    // another first. Example: currentPage 1 and mMaxPage 3 fetch page 2, then page 3, then call
    // startPlayAll.
    private fun onPlayAllClicked() {
        // A second press during the prefetch is ignored.
        if (isPreparingPlayAll) return

        if (currentPage < mMaxPage) {
            // A paging request is already in flight, so the chain is not started alongside it and
            // a toast is shown instead.
            if (isRequesting) {
                ToastHelper.showToastShort(fapp, "内容加载中，请稍候再试")
                return
            }
            isPreparingPlayAll = true
            // Holding isRequesting keeps loadMore from starting its own request while the chain
            // runs.
            isRequesting = true
            loadingView?.setRefreshing()
            // The generation captured here ties every later step to the current data.
            fetchRemainingPagesThenPlayAll(currentPage + 1, mDataGeneration)
            return
        }

        startPlayAll()
    }

    // Each response appends its page, records it in currentPage and requests the next page, until
    // page passes mMaxPage. Pages land in order because each request starts only after the
    // previous one has answered.
    private fun fetchRemainingPagesThenPlayAll(page: Int, generation: Long) {
        if (!isPlayAllRequestAlive(generation)) return

        // Terminal step: clears both flags, stops the loading view and plays what the adapter
        // holds.
        if (page > mMaxPage) {
            isPreparingPlayAll = false
            isRequesting = false
            loadingView?.setRefreshComplete()
            startPlayAll()
            return
        }

        val accessKey = BiliAccount.get(fapp).accessKey
        // Uses the same arguments as getData, so these pages match what normal paging would load.
        ServiceGenerator.createService(ChildFavApiService::class.java)
            .getChildFavorites(1L, page, accessKey, "1")
            ?.enqueueSafe(object : Callback<GeneralResponse<ChildFav>> {
                override fun onResponse(
                    call: Call<GeneralResponse<ChildFav>>,
                    response: Response<GeneralResponse<ChildFav>>
                ) {
                    // A refresh, a detach or a cleared play-all flag since the request started
                    // ends the chain. The page is not appended.
                    if (!isPlayAllRequestAlive(generation)) return

                    val data = response.body()?.data
                    // With a missing or empty list nothing is appended, but the page still counts
                    // as loaded and the chain moves on.
                    data?.mDataList?.let { dataList ->
                        if (dataList.isNotEmpty()) {
                            val items = ArrayList<Any>(dataList.size)
                            dataList.forEach { item ->
                                if (AutoPlayUtils.isKidPlaylistEntry(item.cardType)) {
                                    items.add(KidPlaylistEntryCard.from(item))
                                } else {
                                    item.deleteManagerType = DeleteCardType.Favorite
                                    items.add(item)
                                }
                            }
                            mAdapter.add(items)
                        }
                    }
                    currentPage = page
                    fetchRemainingPagesThenPlayAll(page + 1, generation)
                }

                // On failure, playback starts with the pages already loaded rather than aborting.
                // The log comes before the alive check, so failures of stale chains are still
                // recorded.
                override fun onFailure(call: Call<GeneralResponse<ChildFav>>, t: Throwable) {
                    BLog.e(TAG, "fetchRemainingPagesThenPlayAll page=$page failed: ${t.message}")
                    if (!isPlayAllRequestAlive(generation)) return
                    isPreparingPlayAll = false
                    isRequesting = false
                    loadingView?.setRefreshComplete()
                    startPlayAll()
                }
            })
    }

    // Alive only while all of these hold: the generation is unchanged, the fragment is added, it
    // has an activity, and play-all is pending. refreshData breaks the first and last of these.
    private fun isPlayAllRequestAlive(generation: Long): Boolean =
        generation == mDataGeneration && isAdded && activity != null && isPreparingPlayAll

    // Collects every AutoPlayCard in adapter order and leaves out items of other types. When none
    // are found, nothing is routed or reported.
    private fun startPlayAll() {
        val videoData = ArrayList<AutoPlayCard>()
        videoData.addAll(mAdapter.items.filterIsInstance<AutoPlayCard>())
        if (videoData.isNotEmpty()){
            val dataService = BLRouter.get(IContinuousSaveDataInstance::class.java)
            // When no IContinuousSaveDataInstance is registered, the list is not stored, but
            // navigation still happens.
            dataService?.continuousPlaybackData = videoData
            jumpToContinuousPlayback("宝贝片单")
            NeuronReportHelper.reportClick("ott-platform.ott-favourate.play-all.0.click", mapOf(
                "is_login" to BiliAccount.get(fapp).isLogin.getIntValue().toString(),
                "mid" to BiliAccount.get(fapp).mid().toString(),
                "spmid" to "ott-platform.ott-region.0.0.429"
            ))
        }
    }

    private fun jumpToContinuousPlayback(title: String? = null) {
        // Any exception from building the request or routing it is logged and swallowed.
        try {
            val request = RouteRequest.Builder(schemeUri("/continuous_page"))
                .extras { put("title", title) }
                .build()
            BLRouter.routeTo(request)
        } catch (e: Exception) {
            BLog.d(TAG, "requireActivity error, message: ${e.message}")
        }
    }

    // The "type" value is inverted between the two events. A created page sends "2" when it has
    // content, while an uncreated page sends "2" when it has none.
    private fun reportPageExposure(playlistCreated: Boolean, hasContent: Boolean) {
        if (playlistCreated) {
            NeuronReportHelper.reportExposure("ott-platform.kids-playlist.created-page.all.show", mapOf(
                "type" to if (hasContent) "2" else "1"
            ))
        } else {
            NeuronReportHelper.reportExposure("ott-platform.kids-playlist.uncreated-page.all.show", mapOf(
                "type" to if (!hasContent) "2" else "1"
            ))
        }
    }

    // Switches from the grid to the empty panel and fills it from the server's empty data. Title
    // and create button appear only when no playlist exists. Subtitle and star row appear whenever
    // their data is present.
    internal fun renderEmptyState(fav: ChildFav) {
        llEmptyContent?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE

        // The panel sits lower (px_315) before a playlist exists than after (px_283).
        val topMarginPx = if (!fav.playlistCreated) {
            TvUtils.getDimensionPixelSize(DimenRes.px_315)
        } else {
            TvUtils.getDimensionPixelSize(DimenRes.px_283)
        }
        (llPlaylistEmptyContent?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = topMarginPx
            llPlaylistEmptyContent?.layoutParams = it
        }

        val emptyData = fav.playlistEmpty

        ivPlaylistEmpty?.visibility = View.VISIBLE

        // A remote icon loads with the local icon as its failure image. Without a URL, the local
        // icon is set at 168×143 px units. The remote branch keeps whatever size the view already
        // had.
        if (!emptyData?.iconUrl.isNullOrEmpty()) {
            ivPlaylistEmpty?.let { iv ->
                BiliImageLoader.with(iv.context)
                    .url(emptyData?.iconUrl ?: "")
                    .failureImageDrawable(TvUtils.getDrawable(DrawableResources.tab_kid_empty_icon))
                    .into(iv)
            }
        } else {
            ivPlaylistEmpty?.layoutParams?.let { lp ->
                lp.width = TvUtils.getDimensionPixelSize(DimenRes.px_168)
                lp.height = TvUtils.getDimensionPixelSize(DimenRes.px_143)
                ivPlaylistEmpty?.layoutParams = lp
            }
            ivPlaylistEmpty?.setImageResource(DrawableResources.tab_kid_empty_icon)
        }

        if (!emptyData?.subtitle.isNullOrEmpty()) {
            tvPlaylistEmptySubtitle?.visibility = View.VISIBLE
            tvPlaylistEmptySubtitle?.text = emptyData?.subtitle
        } else {
            tvPlaylistEmptySubtitle?.visibility = View.GONE
        }

        // A null playlistEmpty makes isNullOrEmpty true, so the title hides. The same holds for
        // the subtitle and the button.
        if (!fav.playlistCreated && !emptyData?.title.isNullOrEmpty()) {
            tvPlaylistEmptyTitle?.visibility = View.VISIBLE
            tvPlaylistEmptyTitle?.text = emptyData?.title
        } else {
            tvPlaylistEmptyTitle?.visibility = View.GONE
        }

        if (!fav.playlistCreated && !emptyData?.btnText.isNullOrEmpty()) {
            tvPlaylistEmptyBtn?.visibility = View.VISIBLE
            tvPlaylistEmptyBtn?.text = emptyData?.btnText
            // A render can happen while a create request is still running, so the button mirrors
            // the current in-flight state.
            tvPlaylistEmptyBtn?.isEnabled = !isCreatingPlaylist
            tvPlaylistEmptyBtn?.isClickable = !isCreatingPlaylist
            tvPlaylistEmptyBtn?.alpha = if (isCreatingPlaylist) 0.6f else 1f
            // Each render sets a new listener, replacing the previous one.
            tvPlaylistEmptyBtn?.setOnClickListener {
                onCreatePlaylistClicked()
            }
        } else {
            tvPlaylistEmptyBtn?.visibility = View.GONE
        }

        val childEmpty = fav.childEmpty
        val starsData = childEmpty?.ipList
        if (!starsData.isNullOrEmpty()) {
            tvEmptyStarsTitle?.visibility = View.VISIBLE
            // Missing or blank tip text falls back to a fixed label.
            tvEmptyStarsTitle?.text = childEmpty?.tipText?.takeIf { it.isNotBlank() } ?: "动画明星"
            rvEmptyStars?.visibility = View.VISIBLE

            (emptyAdapter.items as? MutableList<Any>)?.apply {
                clear()
                addAll(starsData)
            }
            emptyAdapter.notifyDataSetChanged()

            // The star expose helper is built on the first non-empty render. The post lets the row
            // lay out before its visible items are checked.
            initIpExposeHelper()
            rvEmptyStars?.post {
                mIpExposeHelper?.handleCurrentVisibleItems()
            }
        } else {
            tvEmptyStarsTitle?.visibility = View.GONE
            rvEmptyStars?.visibility = View.GONE
        }

        // One-shot: it runs only after a refresh that onResume started.
        if (shouldFocusTabAfterRefresh) {
            shouldFocusTabAfterRefresh = false
            llEmptyContent?.post {
                (parentFragment as? IChildMain)?.focusCurrentTab()
            }
        }
    }

    // A static empty panel with only the local icon and a fixed subtitle; title, button and star
    // row are hidden. When the drawable lookup returns null, the image is left as it was.
    internal fun renderFallbackEmptyState() {
        llEmptyContent?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE

        ivPlaylistEmpty?.visibility = View.VISIBLE
        ivPlaylistEmpty?.layoutParams?.let { lp ->
            lp.width = TvUtils.getDimensionPixelSize(DimenRes.px_168)
            lp.height = TvUtils.getDimensionPixelSize(DimenRes.px_143)
            ivPlaylistEmpty?.layoutParams = lp
        }
        TvUtils.getDrawable(DrawableResources.tab_kid_empty_icon)?.let { drawable ->
            ivPlaylistEmpty?.genericProperties?.setImage(drawable)
        }
        tvPlaylistEmptyTitle?.visibility = View.GONE
        tvPlaylistEmptySubtitle?.visibility = View.VISIBLE
        tvPlaylistEmptySubtitle?.text = "当前片单内容为空，快去播放页将喜欢的内容加入片单吧"
        tvPlaylistEmptyBtn?.visibility = View.GONE
        tvEmptyStarsTitle?.visibility = View.GONE
        rvEmptyStars?.visibility = View.GONE
    }

    // Captures the generation before the request, so ChildFavCallback can tell whether its
    // response still matches the live data. Errors raised while building or enqueuing the call are
    // logged and then rethrown.
    fun getData(page: Int) {
        val requestGeneration = mDataGeneration
        isRequesting = true
        BLog.i(TAG, "child play list getData")
        try {

            val mAccessKey = BiliAccount.get(fapp).accessKey
            ServiceGenerator.createService(ChildFavApiService::class.java)
                .getChildFavorites(1L, page, mAccessKey, "1")
                ?.enqueueSafe(
                    ChildFavCallback(
                        requestGeneration,
                        this,
                        page
                    )
                )
        } catch (e: Exception) {
            BLog.e(TAG, "Error ${e.message},get Fav ERROR!")
            throw e
        }
    }

    // Example: not requesting, current page 2, max 3: currentPage becomes 3 and page 3 is
    // requested. A later call finds 3 < 3 false, logs and skips.
    fun loadMore() {
        if (!isRequesting && currentPage < mMaxPage) {
            currentPage += 1
            getData(currentPage)
        } else {
            BLog.w(TAG, "loadMore: skip, isRequesting=$isRequesting page=$currentPage/$mMaxPage")
        }
    }

    // Built in onInflateFragmentLayout and used only as the parent passed to inflate.
    protected var mContentLayout: FrameLayout? = null

    override fun onInflateFragmentLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mContentLayout = FrameLayout(inflater.context).apply {
            id = IdRes3.frame
            isFocusable = false
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // attachToRoot is false, so the inflated layout only takes layout params from
        // mContentLayout and is returned unattached.
        return inflater.inflate(LayoutIds.fragment_child_play_list, mContentLayout, false)
    }

    private var mRegionName: String? = null
    private var mRegionId: String? = null
    internal var loadingView: LoadingImageView? = null

    internal var spmid: String? = null

    internal var layoutManager: GridLayoutManager? = null
    var recyclerView: TvRecyclerView? = null

    // Incremented by every refreshData. Async results whose captured value differs are discarded.
    internal var mDataGeneration = 0L

    private var mCategoryMeta: CategoryMeta? = null

    // In delete mode, content-card clicks open the delete dialog and Back leaves the mode. The top
    // button binder and deleteMode read it.
    var deleteHistoryMode: Boolean = false

    // Reads the arguments, binds the empty-panel views, sets up the star row, then configures the
    // grid: adapter registrations, spacing, layout manager, span lookup and key intercept.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        spmid = arguments?.getString("spmid")
        mRegionName = arguments?.getString("region_name")
        mRegionId = arguments?.getString("region_id")
        BLog.i(TAG, "init child play list ,spmid = $spmid")

        recyclerView = view.findViewById(IdRes6.child_play_list_rv)
        llEmptyContent = view.findViewById(IdRes6.cl_child_empty_page)
        llPlaylistEmptyContent = view.findViewById(IdRes6.ll_playlist_empty_content)
        ivPlaylistEmpty = view.findViewById(IdRes6.iv_child_playlist_empty)
        tvPlaylistEmptyTitle = view.findViewById(IdRes6.tv_child_playlist_empty_title)
        tvPlaylistEmptySubtitle = view.findViewById(IdRes6.tv_child_playlist_empty_subtitle)
        tvPlaylistEmptyBtn = view.findViewById(IdRes6.tv_child_playlist_empty_btn)

        // On the empty button, Up key-down moves focus to the tab. Left and Right are consumed on
        // both key-down and key-up, so focus can't leave sideways. Every other key, including Up
        // key-up, passes through.
        tvPlaylistEmptyBtn?.let { btn ->
            btn.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event?.action == KeyEvent.ACTION_DOWN) {
                    (parentFragment as? IChildMain)?.focusCurrentTab()
                    true
                } else keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
            }
        }

        tvEmptyStarsTitle = view.findViewById(IdRes6.tv_child_empty_stars_title)
        rvEmptyStars = view.findViewById(IdRes6.rv_child_empty_stars)
        // A horizontal row with a px52 gap to the right of every star card.
        rvEmptyStars?.let { rv ->
            rv.setAdapter(emptyAdapter)
            rv.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
            rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.set(0, 0, px52, 0)
                }
            })
            rv.allowVerticalTouch = true
            // When focus can't move up out of the star row, it goes to the tab.
            rv.setFoucusListener(object : FocusListener {
                override fun onFocusFailed(v: View, direction: Int) {
                    if (direction == View.FOCUS_UP) {
                        (parentFragment as? IChildMain)?.focusCurrentTab()
                    }
                }
            })
            // Each attached card triggers an exposure check and gets a focus listener. The
            // position is read at focus time, so a recycled view reports its current index.
            rv.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    mIpExposeHelper?.handleCurrentVisibleItems()
                    
                    // 记录获得焦点的IP卡片位置
                    view.setOnFocusChangeListener { v, hasFocus ->
                        if (hasFocus) {
                            val pos = rv.getChildAdapterPosition(v)
                            // NO_POSITION, seen while items change, is ignored so the remembered
                            // index is never set to -1.
                            if (pos != RecyclerView.NO_POSITION) {
                                lastEmptyStarsFocusPosition = pos
                            }
                        }
                    }
                }
                override fun onChildViewDetachedFromWindow(view: View) {}
            })
        }

        val flHistoryContainer: FrameLayout? = view.findViewById(IdRes6.fl_history_container)
        flHistoryContainer?.let {
            // The loading view is attached to the history container, not to the grid.
            loadingView = LoadingImageView.attachTo(it, false, false, false, true)
        }

        updateTopSpace()
        recyclerView?.setSize(ViewGroup.LayoutParams.MATCH_PARENT to ViewGroup.LayoutParams.MATCH_PARENT)
        recyclerView?.setPadding(px81, 0, px63, px81)
        recyclerView?.visibility = View.VISIBLE

        // A mutable ArrayList, so the MutableList casts in refreshData and deleteFav succeed.
        mAdapter.items = ArrayList<Any>()
        // The second lambda lets the entry card binder read isCreatingPlaylist each time it binds.
        mAdapter.register(KidPlaylistEntryCard::class.java, KidPlaylistEntryCardBinder({ onEntryClicked() }, { isCreatingPlaylist }))
        // The binder holds the fragment only through a WeakReference.
        mAdapter.register(ICardInfo::class.java, ChildPlayListCardItemBinder(WeakReference(this@ChildPlayListFragment), cardInfoProvider = cardInfoProvider))

        // Lambdas for play-all, entering delete mode, and reading the current mode.
        val playListTopBtnBinder = ChildPlayListTopBtnBinder(
            { onPlayAllClicked() },
            { enterDeleteMode() },
            { deleteHistoryMode }
        )
        mAdapter.register(ChildPlayListTopBtn::class.java, playListTopBtnBinder)
        recyclerView?.setAdapter(mAdapter)

        // 添加按钮与列表之间的间距
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Only the button row gets no bottom gap. A NO_POSITION index of -1 yields null
                // from getOrNull, so such a view gets the px42 gap.
                val pos = parent.getChildAdapterPosition(view)
                if (mAdapter.items.getOrNull(pos) is ChildPlayListTopBtn) {
                    outRect.set(0, 0, 0, 0)
                } else {
                    outRect.set(0, 0, 0, px42) // 底部间距
                }
            }
        })

        // On Down, when no focusable view lies below, it scrolls toward position + SPAN_COUNT + 1
        // and keeps focus, so the next press finds the new cards. Example: focus on position 6 in
        // four columns scrolls toward position 11.
        layoutManager = object : GridLayoutManager(activity, SPAN_COUNT, GridLayoutManager.VERTICAL, false) {
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                // A focused view that is not a direct grid child keeps focus.
                if (focused.parent !is RecyclerView) return focused
                val position = getPosition(focused)
                if (direction == View.FOCUS_DOWN) {
                    val next = FocusFinder.getInstance().findNextFocus(recyclerView, focused, direction)
                    if (next == null) {
                        recyclerView?.smoothScrollToPosition(position + SPAN_COUNT + 1)
                        return focused
                    }
                }
                return super.onInterceptFocusSearch(focused, direction)
            }

            // Exceptions from layout and recycling are logged and swallowed instead of
            // propagating.
            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: Exception) {
                    BLog.e(TAG, "onLayoutChildren: ${e.message}")
                }
            }

            override fun removeAndRecycleViewAt(index: Int, recycler: RecyclerView.Recycler) {
                try {
                    super.removeAndRecycleViewAt(index, recycler)
                } catch (e: Exception) {
                    BLog.e(TAG, "removeAndRecycleViewAt: ${e.message}")
                }
            }
        }
        recyclerView?.setLayoutManager(layoutManager)

        // The button row spans all four columns; every other item takes one. Example: [btn, a, b,
        // c, d, e] gives a button row, then a–d, then e alone on the next row.
        layoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = mAdapter.items.getOrNull(position) as? ChildPlayListTopBtn
                return if (item != null) SPAN_COUNT else 1
            }
        }

        // The listener returns 1 on branches where it moved focus, shook a view, let the button
        // binder handle the key or left delete mode, and 3 otherwise.
        recyclerView?.setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {
            override fun onIntercept(event: KeyEvent, rv: TvRecyclerView, focused: View): Int {
                val pos = rv.getChildAdapterPosition(focused)
                val isBtn = mAdapter.items.getOrNull(pos) is ChildPlayListTopBtn

                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        if (isBtn) return 3 // 按钮不允许继续上移
                        // When a card has nothing focusable above it, the grid scrolls up by 50 px
                        // to reveal more.
                        val fe = FocusFinder.getInstance().findNextFocus(rv, focused, View.FOCUS_UP)
                        if (fe == null) {
                            rv.scrollBy(0, -50)
                        }
                        return 3
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        if (isBtn) {
                            // 按钮 → 跳到第一个卡片
                            val firstCardPos = findFirstFocusableCardPosition()
                            if (firstCardPos >= 0) {
                                rv.layoutManager?.findViewByPosition(firstCardPos)?.requestFocus()
                            }
                            return 1
                        }
                        // 分页加载
                        if (pos >= mAdapter.itemCount - SPAN_COUNT * 2) loadMore()
                        return 3
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        if (isBtn) {
                            // Left and Right on the button row let the binder move between its
                            // buttons. When there is no holder, or the binder declines the key,
                            // the row shakes.
                            val vh = rv.findViewHolderForAdapterPosition(pos) as? ChildPlayListTopBtnBinder.ViewHolder
                            if (vh == null || !playListTopBtnBinder.handleKeyEvent(vh, event.keyCode)) {
                                ViewShakable.get().shake(focused, false)
                            }
                            return 1
                        }
                        return 3
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (isBtn) {
                            val vh = rv.findViewHolderForAdapterPosition(pos) as? ChildPlayListTopBtnBinder.ViewHolder
                            if (vh == null || !playListTopBtnBinder.handleKeyEvent(vh, event.keyCode)) {
                                ViewShakable.get().shake(focused, false)
                            }
                            return 1
                        }
                        // 最后一个卡片点击右键震动
                        if (pos == mAdapter.itemCount - 1) {
                            ViewShakable.get().shake(focused, false)
                            return 1
                        }
                        return 3
                    }
                    KeyEvent.KEYCODE_BACK -> {
                        // Outside delete mode, Back falls through to the final return.
                        if (deleteHistoryMode) {
                            exitDeleteMode()
                            return 1
                        }
                    }
                }
                return 3
            }
        })
    }

    // Returns -1 when the list is empty or holds only buttons. The result may be an entry card.
    private fun findFirstFocusableCardPosition(): Int {
        return mAdapter.items.indexOfFirst { it !is ChildPlayListTopBtn }
    }

    // Entering delete mode rebinds every item so binders see the mode, then focuses the first real
    // content card after the current frame. When there is no such card, focus stays where it is.
    private fun enterDeleteMode() {
        deleteHistoryMode = true
        NeuronReportHelper.reportClick("ott-platform.history-and-favourite.management-button.0.click", mapOf(
            "primary_tab" to "宝贝片单",
            "secondary_tab" to ""
        ))
        mAdapter.notifyDataSetChanged()
        val cardPos = findFirstPlayableCardPosition()
        if (cardPos >= 0) {
            recyclerView?.post { layoutManager?.findViewByPosition(cardPos)?.requestFocus() }
        }
    }

    // Excludes entry cards. Returns -1 when no content card exists.
    private fun findFirstPlayableCardPosition(): Int {
        return mAdapter.items.indexOfFirst { it is AutoPlayCard && !AutoPlayUtils.isKidPlaylistEntry(it.cardType) }
    }

    // Its items are set to a mutable ArrayList in onViewCreated. Many methods cast them to
    // MutableList or index them by adapter position.
    val mAdapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter()
    }

    // The grid position that had focus at the last key-down, or -1 when no grid child was focused.
    private var latestPosition = -1

    private var mExposeHelper: RecyclerViewItemExposeHelper? = null
    private var mIpExposeHelper: RecyclerViewItemExposeHelper? = null

    // The helper is created once, but the listener is attached again on every call. Keys have the
    // form "cardId-cardType"; non-AutoPlayCard positions get the empty key. Entry cards are never
    // reported.
    internal fun initExposeHelper() {
        if (mExposeHelper == null) {
            mExposeHelper = RecyclerViewItemExposeHelper().apply {
                setKeyGetter(object : IExposeKeyGetter {
                    override fun getKey(position: Int): String {
                        val card = mAdapter.items.getOrNull(position) as? AutoPlayCard ?: return ""
                        return card.cardId.toString() + "-" + card.cardType
                    }
                })
            }
        }
        mExposeHelper?.setRecyclerItemExposeListener(recyclerView) { pos ->
            val card = mAdapter.items.getOrNull(pos) as? AutoPlayCard ?: return@setRecyclerItemExposeListener
            if (AutoPlayUtils.isKidPlaylistEntry(card.cardType)) return@setRecyclerItemExposeListener
            NeuronReportHelper.reportExposure("ott-platform.kid-homepage.playlist-content-card.0.show", buildItemReportMap(card))
        }
    }

    // Returns early without a star list view. Keys are ipId, with the empty key for missing ids or
    // items of another type.
    private fun initIpExposeHelper() {
        val rv = rvEmptyStars ?: return
        if (mIpExposeHelper == null) {
            mIpExposeHelper = RecyclerViewItemExposeHelper().apply {
                setKeyGetter(object : IExposeKeyGetter {
                    override fun getKey(position: Int): String {
                        val item = emptyAdapter.items.getOrNull(position) as? ChildPlayHistory.IpItem ?: return ""
                        return item.ipId ?: ""
                    }
                })
            }
        }
        mIpExposeHelper?.setRecyclerItemExposeListener(rv) { pos ->
            val item = emptyAdapter.items.getOrNull(pos) as? ChildPlayHistory.IpItem ?: return@setRecyclerItemExposeListener
            NeuronReportHelper.reportExposure("ott-platform.kids-playlist.ip-card.0.show", mapOf(
                "name" to (item.ipTitle ?: ""),
                "from_spmid" to (spmid ?: ""),
                "mode" to "kid"
            ))
        }
    }

    // The first lazy load runs a full refresh.
    override fun onLazyLoad() {
        refreshData()
    }

    // While the empty panel is visible this returns false, leaving keys to default focus movement.
    // Otherwise arrow keys are forwarded to the grid, where the intercept listener acts, and are
    // consumed. Up from the button row goes to super so focus can leave the grid.
    override fun dispatchKeyEvent(event: KeyEvent?, parent: View?): Boolean {
        // 空状态下不拦截按键，交给系统默认的焦点移动处理
        llEmptyContent?.let {
            if (it.visibility == View.VISIBLE) {
                return false
            }
        }
        
        val recyclerView = recyclerView
        val position = recyclerView?.focusedChild?.let {
            layoutManager?.getPosition(it)
        } ?: -1

        event?.let {
            if (it.action == KeyEvent.ACTION_DOWN) {
                // Only key-down records the position, so the key-up of the same press uses the
                // same value.
                latestPosition = position
            }
            when(it.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    val isOnBtn = mAdapter.items.getOrNull(latestPosition) is ChildPlayListTopBtn
                    if (isOnBtn) return super.dispatchKeyEvent(event, parent)
                    this.recyclerView?.dispatchKeyEvent(it); return true
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    this.recyclerView?.dispatchKeyEvent(it); return  true
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    this.recyclerView?.dispatchKeyEvent(it); return true
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    this.recyclerView?.dispatchKeyEvent(it); return true
                }
                KeyEvent.KEYCODE_BACK -> {
                    // Back exits delete mode on key-up. Back key-down and Back outside delete mode
                    // go to super.
                    if (it.action == KeyEvent.ACTION_UP && deleteHistoryMode) {
                        exitDeleteMode()
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event, parent)
    }

    // Leaves delete mode, rebinds, scrolls to the top, and on the next layout focuses the manage
    // button inside position 0, or position 0 itself when no such button exists. The listener
    // removes itself first, so it runs once.
    internal fun exitDeleteMode() {
        deleteHistoryMode = false
        mAdapter.notifyDataSetChanged()
        recyclerView?.scrollToPosition(0)
        recyclerView?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                recyclerView?.removeOnLayoutChangeListener(this)
                layoutManager?.findViewByPosition(0)?.findViewById<View>(IdRes6.tv_manage_btn)?.requestFocus() ?: layoutManager?.findViewByPosition(0)?.requestFocus()
            }
        })
    }

    // Page-view extras. location is the parent's region position plus one and is omitted when the
    // parent gives -1. Example: position 2 sends location 3.
    override fun getPvExtra(): Bundle {
        val extra = Bundle().apply {
            putString("teenager_mode", BiliConfig.getHomeModeStorage().toString())
            putString("mode", "kid")
            putString("source_type", JumpChildModeUtil.mSourceType.toString())
            putString("region", mRegionName)
            putString("regionid", mRegionId ?: "")
            putString("chidresource", JumpChildModeUtil.mFromSpmid)
            // The value is true when either VIP check passes.
            putString("is_vip", (TvUtils.isTvVip() || AccountHelper.isTvGuestVip()).toString())
        }
        val child = (parentFragment as? IChildMain)
        val pos = child?.getCurrentRegionPos() ?: -1
        if (pos != -1) extra.putInt("location", pos + 1)
        return extra
    }

    override fun getPvEventId(): String = "ott-platform.ott-region.0.0.pv"

    override val deleteMode: Boolean get() = deleteHistoryMode

    override fun isLoading(): Boolean = isRequesting

    override fun go2Top() {
        recyclerView?.scrollToPosition(0)
    }

    // A tab click always refreshes and always returns true.
    override fun onTabClicked(): Boolean? {
        refreshData()
        return true
    }

    // Blur resets the report flag, so every new focus session can report again. Example: focus,
    // blur, focus with ready data sends two exposures.
    override fun onTabFocusChanged(isTabFocused: Boolean) {
        this.isTabFocused = isTabFocused
        if (isTabFocused) {
            tryReportPageExposure()
        } else {
            hasReportedPageExposure = false
        }
    }

    override fun onItemClick(position: Int, view: View?) {
        // Entry cards create the playlist or open the add page even in delete mode. Other cards
        // open the delete dialog in delete mode and play otherwise.
        val card = mAdapter.items.getOrNull(position) as? AutoPlayCard ?: return
        if (AutoPlayUtils.isKidPlaylistEntry(card.cardType)) {
            onEntryClicked()
            return
        }
        if (deleteHistoryMode) {
            showDeleteDialog(card, position)
            return
        }
        // When the view's context yields no wrapper activity, the click is ignored.
        val wrapperActivity = TvUtils.getWrapperActivity(view?.context) ?: return
        // OGV cards get a jump info carrying the first cid's videoId. Without a cid, card.jump is
        // left unchanged.
        if (AutoPlayUtils.isOGV(card.cardType)) {
            val cid = card.autoPlay?.cidList?.firstOrNull()
            if (cid != null) {
                val info = AbstractPlayCard.JumpInfo()
                info.VideoId = cid.videoId
                card.jump = info
            }
        }
        // The last argument is 1 for OGV cards and 0 for others.
        with(AutoPlayUtils) { card.goto(wrapperActivity, false, null, spmid, null, if (AutoPlayUtils.isOGV(card.cardType)) 1 else 0) }
        NeuronReportHelper.reportClick("ott-platform.kid-homepage.playlist-content-card.0.click", buildItemReportMap(card))
    }

    override fun onResume() {
        super.onResume()
        // The flag is consumed once. The refresh also arms a focus return to the tab if the empty
        // panel renders.
        if (RefreshHelper.kidPlaylistRefresh) {
            RefreshHelper.kidPlaylistRefresh = false
            shouldFocusTabAfterRefresh = true
            refreshData()
        }
    }

    // content_type checks UGC, then OGV, then serial, giving "1", "2" or "3", with "0" otherwise.
    // A missing watchRight becomes the string "null". resource_from falls back to pgcExt and then
    // to a fixed default.
    fun buildItemReportMap(item: AutoPlayCard): Map<String, String> {
        val contentId = item.cardId.toString()
        val contentType = when {
            AutoPlayUtils.isUGC(item.cardType) -> "1"
            AutoPlayUtils.isOGV(item.cardType) -> "2"
            AutoPlayUtils.isSerial(item.cardType) -> "3"
            else -> "0"
        }
        val watchRight = item.autoPlay?.cidList?.firstOrNull()?.watchRight
        val resourceFrom = item.resourceFrom ?: item.pgcExt?.resourceFrom ?: "bilibili"
        return mapOf(
            "spmid" to (spmid ?: ""),
            "content_id" to contentId,
            "content_type" to contentType,
            "watch_right" to watchRight.toString(),
            "resource_from" to resourceFrom,
            "is_list" to isPlaylistCreated.toString()
        )
    }

    // The generation moves first, so every pending callback from the old data sees a mismatch.
    // Then paging, exposure and play-all state are reset, both adapters are emptied, the grid is
    // shown and the loading view starts. The create UI is re-enabled even when a create request is
    // still in flight.
    fun refreshData() {
        mDataGeneration++
        isPreparingPlayAll = false
        currentPage = 1
        mMaxPage = 1
        mExposeHelper?.clean()

        pageDataReady = false
        hasReportedPageExposure = false
        mIpExposeHelper?.clean()

        (mAdapter.items as? MutableList<Any>)?.clear()
        mAdapter.notifyDataSetChanged()
        recyclerView?.scrollToPosition(0)
        llEmptyContent?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
        (emptyAdapter.items as? MutableList<Any>)?.clear()
        emptyAdapter.notifyDataSetChanged()
        loadingView?.setRefreshing()

        updateCreatePlaylistUiState(creating = false)

        getData(currentPage)
    }

    // Applies the fixed top margin, then asks the parent for a new layout.
    fun updateTopSpace() {
        recyclerView?.setTopMargin(topContentSpace)
        recyclerView?.setSize(ViewGroup.LayoutParams.MATCH_PARENT to ViewGroup.LayoutParams.MATCH_PARENT)
        (recyclerView?.parent as? ViewGroup)?.requestLayout()
    }

    // The request fields depend on the card type, checked in this order. Serial: oid is the first
    // cid's playurlArgs.objectId and the type is "serial". OGV: the first videoId with "pgc".
    // Class: cardId with "cheese". Anything else: cardId with "archive". Missing ids become 0.
    private fun deleteFav(card: AutoPlayCard, pos: Int) {
        val context = context ?: return
        val mAccessKey = BiliAccount.get(fapp).accessKey
        // Screen width, height and density in that order.
        val wh = context.resources.displayMetrics.run { mutableListOf(widthPixels, heightPixels, densityDpi) }
        val isOGV = AutoPlayUtils.isOGV(card.cardType)

        val oid = if (AutoPlayUtils.isSerial(card.cardType)) {
            card.autoPlay?.cidList?.firstOrNull()?.playurlArgs?.objectId ?: 0L
        } else if (!isOGV) {
            card.cardId
        } else {
            card.autoPlay?.cidList?.firstOrNull()?.videoId ?: 0L
        }

        // A season or class id is sent only for OGV or class cards. ogvVideoId is sent only for
        // OGV cards.
        val seasonOrClassId = if (!isOGV && !AutoPlayUtils.isClass(card.cardType)) null else card.cardId.toString()
        val ogvVideoId = if (isOGV) card.autoPlay?.cidList?.firstOrNull()?.videoId?.toString() else null

        val oidType = (
            if (AutoPlayUtils.isSerial(card.cardType)) "serial" else
                if (AutoPlayUtils.isClass(card.cardType)) "cheese" else
                    if (isOGV) "pgc" else "archive"
            )
        val resourceFrom = card.resourceFrom ?: card.pgcExt?.resourceFrom
        val requestGeneration = mDataGeneration

        ServiceGenerator.createService(ChildFavApiService::class.java)
            .kidFavorite(
                2,
                oid,
                mAccessKey,
                1L,
                wh,
                if (isOGV) 42 else 0,
                resourceFrom ?: "",
                spmid,
                null,
                oidType,
                seasonOrClassId,
                ogvVideoId
            )
            ?.enqueue(object : BiliApiDataCallback<FavorVideoRsp>() {
                override fun onDataSuccess(data: FavorVideoRsp?) {
                    // pos is the index captured when the dialog opened. A refresh since the request
                    // started replaced the list that pos points into, so the result is dropped then.
                    if (requestGeneration != mDataGeneration) return
                    val ds = mAdapter.items as? MutableList<Any> ?: return
                    ds.removeAt(pos)
                    mAdapter.notifyItemRemoved(pos)
                    // When no content card remains, delete mode ends, the page reloads and focus
                    // goes to the tab.
                    val hasItems = ds.any { it is AutoPlayCard && !AutoPlayUtils.isKidPlaylistEntry(it.cardType) }
                    if (!hasItems) {
                        deleteHistoryMode = false
                        refreshData()
                        recyclerView?.post { (parentFragment as? IChildMain)?.focusCurrentTab() }
                        return
                    }
                    // Reads whether the view holder before the removed index is the button row.
                    // This is true only when that holder is bound.
                    val preIsBtn = recyclerView?.findViewHolderForAdapterPosition(pos - 1) is ChildPlayListTopBtnBinder.ViewHolder
                    BLog.i(TAG, "delete pre position = ${pos - 1}, pre is button? $preIsBtn, item count = ${mAdapter.itemCount}")
                    // Example: deleting position 1 after the button at 0 scrolls to 1, the next
                    // card. Deleting position 5 scrolls to 4. A one-shot layout listener then
                    // restores focus.
                    recyclerView?.scrollToPosition(if (preIsBtn) pos else pos - 1)
                    recyclerView?.addOnLayoutChangeListener(DeleteFavLayoutChangeListener(this@ChildPlayListFragment, preIsBtn, pos - 1, pos))
                }

                override fun onError(t: Throwable?) {
                    // On error the list is left unchanged.
                    BLog.e(TAG, "deleteFav onError: ${t?.message}")
                }
            })
    }

    // The confirm button deletes using the index captured when the dialog opened, then dismisses.
    // The other button only dismisses.
    fun showDeleteDialog(item: AutoPlayCard, itemPos: Int) {
        val builder = YstDialog.Builder()
        builder.setCancelable(true)
        builder.setTitle("确定取消收藏该内容吗？")
        builder.setPositiveButton("确定", { dialog, _ ->
            deleteFav(item, itemPos)
            dialog.dismiss()
        })
        builder.setNegativeButton("手滑了", { dialog, _ -> dialog.dismiss() })
        builder.build().show(parentFragmentManager)
    }

    companion object {
        const val TAG = "ChildPlayListFragment"
        private const val PLAYLIST_PLAY_TYPE_SINGLE = 1
        /**
         * The column count. It is shared by the grid, the span lookup, the paging threshold and
         * the Down scroll target.
         */
        private const val SPAN_COUNT = 4
    }
}
