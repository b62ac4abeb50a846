/*
 * Runs the two-pane season browser of an UP-space fragment: it wires the recyclers and adapters,
 * shows the uploader header, fetches the first page of space data and pages more cards in either
 * direction. The fragment-facing methods each receive the fragment through a WeakReference and do
 * nothing once it has been cleared. Paged results are written to the fragment's right adapter, its
 * view model and its seasonMap, while SpaceSeasonCallback handles the first page. The canLoadMore
 * flag allows one paging request at a time: it is cleared when a request starts and set again on
 * success or error. layoutVisible is only applied when bindRepository runs.
 */
package com.galrator.tv.yst.ui.continuous.assistant

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ChannelApi
import app.core.DimenRes8
import app.core.RecyclerKeyInterceptor
import app.core.UpCtsLoader
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.facade.viewmodel.PlayerDataRepository
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.continuous.bean.BiliSpaceSeasons
import com.galrator.tv.yst.ui.continuous.bean.UpSpaseData
import com.galrator.tv.yst.ui.continuous.fragment.UpCtsFragment2
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class UpCtsDelegate : UpCtsLoader {
    // 控制关注区域是否显示
    private var layoutVisible = false
    // 是否允许加载更多（避免重复请求）
    private var canLoadMore = true

    /**
     * Keeps only the first cid of every card that has more than one, changing the cards in place;
     * for example, a cidList of three entries becomes a one-entry list. A null list yields a new
     * empty list; otherwise the same list object is returned.
     */
    internal fun trimCidLists(list: List<AutoPlayCard>?): List<AutoPlayCard> {
        if (list != null) {
            for (type in list) {
                // A null card, a null autoPlay or a null cidList counts as size 0 and is left
                // alone.
                if ((type?.autoPlay?.cidList?.size ?: 0) > 1) {
                    type?.autoPlay?.cidList = type.autoPlay?.cidList?.subList(0, 1)
                }
            }
        }
        return list ?: ArrayList()
    }

    /**
     * 添加带标题的 seasons，插入一个虚拟的0号 season
     */
    internal fun addTitledSeasons(
        list: List<BiliSpaceSeasons.BiliUgcSeason>?,
        title: String,
        function: (List<BiliSpaceSeasons.BiliUgcSeason>) -> Unit,
    ) {
        // The header season always sits at index 0 with id 0 and seasonType "-1". A null or empty
        // input therefore still produces a one-item list that holds only the header.
        val seasons = ArrayList<BiliSpaceSeasons.BiliUgcSeason>()
        seasons.add(
            BiliSpaceSeasons.BiliUgcSeason().apply {
                id = 0
                this.title = title
                seasonType = "-1"
            },
        )
        if (!list.isNullOrEmpty()) {
            seasons.addAll(list)
        }
        // The callback gets the combined list synchronously; a LeftRegionDataSetter passed here,
        // for example, would copy it into the left adapter.
        function.invoke(seasons)
    }

    /**
     * 分页加载更多数据
     */
    override fun attachActivity(
        fragmentWrf: WeakReference<UpCtsFragment2>,
        activityWrf: WeakReference<Activity>,
        seasonId: Long,
        position: Int,
        isUp: Boolean,
    ) {
        val fragment = fragmentWrf.get()

        // canLoadMore stays false from the moment a request is enqueued until onDataSuccess or
        // onError resets it, so repeated key presses do not stack page loads.
        if (!canLoadMore) {
            return
        }
        if (fragment != null) {
            fragment.updatePageCount(position, isUp)
            val pager = fragment.getPagerOrMin(position, isUp)
            // Paging backwards with a pager of 0 or below means there is no earlier page, so the
            // previous-page flag is cleared and no request is sent. Paging forward always sends a
            // request, even when the pager is 0 or below.
            if (pager <= 0 && !isUp) {
                fragment.setHasUpPrevPage2(position, false)
            }
            if ((pager > 0 || isUp)) {
                // The flag is cleared before the request is built. If the fragment is gone or the
                // pager check fails, the method returns earlier and the flag stays true.
                canLoadMore = false
                val api = ServiceGenerator.createService(ChannelApi::class.java)
                val accessKey: String = com.bilibili.lib.account.BiliAccount.get(
                    com.bilibili.lib.foundation.FoundationAlias
                        .getFapp(),
                ).accessKey
                val platform = com.bilibili.api.BiliConfig.getAppKey()
                val build = com.bilibili.api.BiliConfig
                    .getBiliVersionCode()
                    .toString()
                val relChannel = com.bilibili.api.BiliConfig.getChannel()
                val vmid = fragment.upMid.toString()
                val bliVersion = com.bilibili.api.BiliConfig.getMobiApp()
                // The page number comes straight from the fragment's pager, with 12 cards per
                // page, the same page size loadUpsData uses for the first page.
                val pageIndex = pager.toString()
                val pageSize = "12"
                val account = com.bilibili.lib.account.BiliAccount.get(
                    com.bilibili.lib.foundation.FoundationAlias
                        .getFapp(),
                )
                val siganature: String? = null // "sign" is added by DefaultRequestInterceptor
                val tsFlags = System.currentTimeMillis().toString()
                // 4K support is sent as 1 or 0.
                val support4k = if (TvUtils.isSupport4K()) 1 else 0
                val sp = fragment.peekSearchTrace()
                // Unlike loadUpsData, paging passes aid 0, withAid false and isSwitchPart false.
                // The call is also not stored in fragment.upCall, so a later loadUpsData does not
                // cancel it.
                val call =
                    api.getIndexSpace(
                        accessKey,
                        platform,
                        build,
                        relChannel,
                        vmid,
                        bliVersion,
                        "android",
                        pageIndex,
                        pageSize,
                        siganature,
                        tsFlags,
                        support4k,
                        sp,
                        seasonId,
                        0L,
                        false,
                        false,
                    )
                call?.enqueue(
                    object : BiliApiDataCallback<UpSpaseData>() {
                        override fun onDataSuccess(data: UpSpaseData?) {
                            BLog.i("UpCtsFragment2", "loadUpMore...success")
                            // The flag is reset before the activity check, so a response that
                            // arrives after the screen has closed still re-enables paging.
                            setCanLoadMore(true)
                            val activity = activityWrf.get()
                            // Nothing is applied when the activity is gone, finishing or
                            // destroyed, or when the response has no result list.
                            if (activity == null || activity.isFinishing ||
                                TvUtils.isActivityDestroy(activity) ||
                                data?.result == null
                            ) {
                                return
                            }

                            val cardList = trimCidLists(data?.result)
                            if (isUp) {
                                // An empty forward page marks that there is no next page, and the
                                // check below then stops here.
                                if (cardList.isEmpty()) {
                                    fragment.setHasUpNextPage2(position, false)
                                }
                                if (!fragment.hasUpNextPage(position)) {
                                    return
                                }
                                // A new untitled group is appended after the existing cards in the
                                // right list, whatever left position requested it. The view is
                                // then scrolled back to the selected left season and refreshed.
                                val season = fragment.createSeason("", cardList)
                                fragment.rightAdapter?.appendGroup(season)
                                fragment.scrollToSeasonAndRefresh(fragment.leftSelectPos, false)
                                // The playback queue and seasonMap are extended only when the page
                                // belongs to the season selected on the left. Pages for other
                                // positions change only the right list.
                                if (position == fragment.leftSelectPos) {
                                    // The result is trimmed a second time; its cards were already
                                    // trimmed in place above, so the same cards are copied into
                                    // the view model.
                                    fragment.ctsViewModel.addCtsDataToLast(trimCidLists(data?.result).toMutableList())
                                    val autoPlayCardList = season.autoPlayCardList
                                    if (autoPlayCardList != null) {
                                        // Inserting at the current size puts the new cards at the
                                        // end of the cached season for seasonId. For example, 12
                                        // cached cards plus 12 new ones occupy indices 0 to 23.
                                        // When seasonId has no cached entry, nothing is added.
                                        val size =
                                            fragment.seasonMap[seasonId]?.autoPlayCardList?.size
                                                ?: 0
                                        fragment.seasonMap[seasonId]?.autoPlayCardList?.addAll(
                                            size,
                                            autoPlayCardList,
                                        )
                                    }
                                }
                            } else {
                                // An empty backward page marks that there is no previous page, and
                                // the check below then stops here.
                                if (cardList.isEmpty()) {
                                    fragment.setHasUpPrevPage2(position, false)
                                }
                                if (!fragment.hasUpPrevPage(position)) {
                                    return
                                }
                                // The fragment is told how many cards are being inserted at the
                                // front for this position before the group is prepended.
                                fragment.addGroupIndex(position, cardList.size)
                                // The playing index moves by the same count so that it still
                                // points at the same video. With video 5 playing and 12 cards
                                // prepended, it becomes 17, and delayedRefresh is set to 17 as
                                // well.
                                fragment.ctsViewModel.curPlayingVideoPosInList += cardList.size
                                BLog.e(
                                    "UpCtsFragment2",
                                    "updateViewModel,size:" +
                                        fragment.ctsViewModel.curPlayingVideoPosInList,
                                )
                                fragment.delayedRefresh.setPosition(fragment.ctsViewModel.curPlayingVideoPosInList)
                                val season = fragment.createSeason("", cardList)
                                fragment.rightAdapter?.prependGroup(season)
                                fragment.scrollToSeasonAndRefresh(fragment.leftSelectPos, false)
                                // Prepended cards go to index 0 of the cached season, ahead of
                                // everything loaded before, which keeps the cache in the same
                                // order as the right list.
                                if (position == fragment.leftSelectPos) {
                                    fragment.ctsViewModel.addCtsDataToFirst(trimCidLists(data?.result).toMutableList())
                                    val root = season.autoPlayCardList
                                    if (root != null) {
                                        fragment.seasonMap[seasonId]?.autoPlayCardList?.addAll(
                                            0,
                                            root,
                                        )
                                    }
                                }
                            }
                        }

                        // A failed page also resets canLoadMore, so paging again retries the load.
                        // The next and previous page flags are left unchanged.
                        override fun onError(t: Throwable?) {
                            setCanLoadMore(true)
                            BLog.i("UpCtsFragment2", "up cts load data error, pager=$pager")
                        }
                    },
                )
            }
        }
    }

    /**
     * 加载UP主空间首页数据
     */
    override fun loadUpsData(
        fragmentWrf: WeakReference<UpCtsFragment2>,
        title: String,
        seasonId: Long,
        position: Int,
        isClearData: Boolean,
        isSwitchPart: Boolean,
        isUp: Boolean,
    ) {
        val fragment1 = fragmentWrf.get()
        if (fragment1 != null) {
            var aid: Long = 0
            var withAid = false
            // interactionEnabled is consumed here: it is set to false, so only the first load
            // after it was enabled sends currentAid with withAid true.
            if (fragment1.interactionEnabled) {
                fragment1.interactionEnabled = false
                aid = fragment1.currentAid
                withAid = true
            }
            // Clearing data overrides this and sets withAid to false, although aid may still hold
            // currentAid.
            if (isClearData) {
                withAid = false
            }

            // 1. 取消之前的请求
            fragment1.upCall?.cancel()

            // 2. 发起新请求并保存引用
            val api =
                ServiceGenerator.createService(
                    ChannelApi::class.java,
                )
            // The request parameters match the paging call in attachActivity, except for the fixed
            // page 1 and the aid, withAid and isSwitchPart values passed through here.
            val accessKey: String = com.bilibili.lib.account.BiliAccount.get(
                com.bilibili.lib.foundation.FoundationAlias
                    .getFapp(),
            ).accessKey
            val platform = com.bilibili.api.BiliConfig.getAppKey()
            val build = com.bilibili.api.BiliConfig
                .getBiliVersionCode()
                .toString()
            val relChannel = com.bilibili.api.BiliConfig.getChannel()
            val vmid = fragment1.upMid.toString()
            val bliVersion = com.bilibili.api.BiliConfig.getMobiApp()
            val pageIndex = "1" // 进来第一次必定从1开始加载
            val pageSize = "12"
            val account = com.bilibili.lib.account.BiliAccount.get(
                com.bilibili.lib.foundation.FoundationAlias
                    .getFapp(),
            )
            val siganature: String? = null // "sign" is added by DefaultRequestInterceptor
            val tsFlags = System.currentTimeMillis().toString()
            val support4k = if (TvUtils.isSupport4K()) 1 else 0
            val sp = fragment1.peekSearchTrace()

            val call = api.getIndexSpace(
                accessKey, platform, build, relChannel, vmid, bliVersion, "android",
                pageIndex, pageSize, siganature, tsFlags, support4k, sp, seasonId, aid, withAid, isSwitchPart,
            )
            // The call is stored so that the next loadUpsData can cancel it. Its response goes to
            // SpaceSeasonCallback together with this delegate and the title, seasonId, position,
            // isSwitchPart and isUp values.
            fragment1.upCall = call

            // 3. 执行请求
            fragment1.upCall?.enqueue(
                SpaceSeasonCallback(
                    fragment1,
                    this,
                    title,
                    seasonId,
                    position,
                    isSwitchPart,
                    isUp,
                ),
            )
        }
    }

    /**
     * 初始化左右两侧列表
     */
    override fun detachFragment(fragmentWrf: WeakReference<UpCtsFragment2>) {
        // rightAdapter is dereferenced with !! below, so this throws if the fragment has not
        // created it yet.
        val fragment1 = fragmentWrf.get()
        if (fragment1 != null) {
            val context = fragment1.context
            fragment1.rightLayoutManager = LeftRegionLayoutManager(context)

            fragment1.leftRecycler?.setLayoutManager(fragment1.rightLayoutManager)
            fragment1.leftRecycler?.setAdapter(fragment1.leftAdapter)
            fragment1.leftRecycler?.allowUp = true
            // Left items are spaced by the px_27 dimension and right items by px_6, both converted
            // to pixels through TvUtils.
            val spacingPx = TvUtils.getDimensionPixelSize(DimenRes8.px_27)
            fragment1.leftRecycler?.addItemDecoration(LeftRegionSpacingDecoration(spacingPx))
            // Key focus on the left list goes through PageSwitchListener, which selects the season
            // on which focus settles.
            fragment1.leftRecycler?.setOnInterceptListener(
                PageSwitchListener(fragment1),
            )
            fragment1.leftLayoutManager = LinearLayoutManager(fragment1.getContext(), RecyclerView.VERTICAL, false)
            fragment1.rightRecycler?.setLayoutManager(fragment1.leftLayoutManager)
            val rightSpacingPx = TvUtils.getDimensionPixelSize(DimenRes8.px_6)
            fragment1.rightRecycler?.addItemDecoration(RightRegionItemDecoration(fragment1, rightSpacingPx))
            // The card binder is registered for ICardInfo items before the adapter is attached to
            // the right recycler.
            fragment1.rightAdapter!!.register(ICardInfo::class.java, fragment1.itemBinder)
            fragment1.rightRecycler?.setAdapter(fragment1.rightAdapter)
        }
    }

    /**
     * 绑定数据，更新 UP 主信息显示
     */
    override fun bindRepository(
        fragmentWrf: WeakReference<UpCtsFragment2>,
        repository: PlayerDataRepository?,
    ) {
        val fragment1 = fragmentWrf.get()
        if (fragment1 != null) {
            // Avatar, name and archive count come from fragment.upData. A null upData passes a
            // null face and name, and the count falls back to an empty string.
            val instance = TvImageLoader.get()
            val data2 = fragment1.upData
            instance.displayImage(data2?.face, fragment1.avatarView)
            fragment1.titleView?.setText(fragment1.upData?.name)
            fragment1.videoCountView?.setText(fragment1.upData?.archiveCountText ?: "")
            // The follow widget reflects layoutVisible as it is when this method runs, so a later
            // setLayoutVisible has no visible effect until bindRepository runs again.
            if (layoutVisible) {
                fragment1.followWidget?.setVisibility(View.VISIBLE)
            } else {
                fragment1.followWidget?.setVisibility(View.GONE)
            }
        }
    }

    /**
     * 设置是否可以继续加载更多
     */
    fun setCanLoadMore(canLoadMore: Boolean) {
        // The paging callbacks in attachActivity call this to re-enable paging once a request has
        // finished.
        this.canLoadMore = canLoadMore
    }

    /**
     * 设置布局可见性
     */
    fun setLayoutVisible(visible: Boolean) {
        // Only bindRepository reads this flag.
        this.layoutVisible = visible
    }

    /**
     * 分页切换监听器
     */
    internal class PageSwitchListener(
        private val fragment: UpCtsFragment2,
    ) : RecyclerKeyInterceptor() {
        override fun onFocusSettled(position: Int) {
            // When focus settles on a season other than the selected one, the play states are
            // refreshed with -1 before the new position is selected. Settling on the already
            // selected season only selects it again.
            if (position != fragment.leftSelectPos) {
                fragment.itemBinder.refreshPlayStates(-1)
            }
            fragment.selectLeftPosition(position)
        }

        override fun onFocusMoved(position: Int) {
        }

        override fun reportPerf(
            reason: Int,
            params: BusinessPerfParams?,
        ) {
        }
    }
}
