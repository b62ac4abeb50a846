/*
 * The activity wires a channel list on the left and a video list on the right. A view-model state
 * stream in turn fills both lists, the favorite button and the toast shown after a favorite
 * request. Focus on a channel row pages in more channels and schedules a delayed video request.
 * Focus on a card goes through the card adapter, which calls back into showContent or
 * loadNextPage. Lifecycle callbacks stop, resume and tear down the preview, the pending request
 * and the shared channel cache.
 */
package com.galrator.tv.yst.ui.main.content.ugc

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.core.os.HandlerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.LayoutIds
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ChannelJumpItem
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.main.content.ugc.adapter.GroupItemViewData
import com.galrator.tv.yst.ui.main.content.ugc.adapter.OnCardItemFocusedCallBack
import com.galrator.tv.yst.ui.main.content.ugc.adapter.OnGroupItemFocusedCallBack
import com.galrator.tv.yst.ui.main.content.ugc.adapter.UGCCardListAdapter
import com.galrator.tv.yst.ui.main.content.ugc.adapter.UGCGroupListAdapter
import com.galrator.tv.yst.ui.main.content.ugc.api.ChannelFav
import com.galrator.tv.yst.ui.main.content.ugc.api.GroupItem
import com.galrator.tv.yst.ui.main.content.ugc.intent.UGCSquareState
import com.galrator.tv.yst.ui.main.content.ugc.utils.UGCSquareListRepo
import com.galrator.tv.yst.ui.main.content.ugc.viewmodel.UGCSquareViewModelBaseMvi
import com.galrator.tv.yst.util.visibleOrHide
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.itembinder.utils.add
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.galrator.tv.yst.widget.safeRequestFocusPosition
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.lifecycle.ViewModelGenerator
import com.vallevan.tab.databinding.ActivityUgcSquareBinding
import java.lang.ref.WeakReference

/**
 * This is a file-level var, so it is shared by every instance: the activity created last sets it
 * in continueCreate, and getReportData reads it, falling back to empty when the extras lack
 * "spmid_from".
 */
var sFromSpmid: String = ""

/**
 * The video list of one UGC channel (route /ugc/square_list): the channels of the square page on
 * the left (the grid UGCSquareListRepo cached when a channel was chosen, else the channel's square
 * list from the server), the focused channel's videos on the right, and the focused video playing
 * in the preview. The extras carry a ChannelJumpItem under "content_page_jumps" and the source
 * spmid under "spmid_from", inside the default extra bundle.
 */
class UGCSquareListActivity : BaseActivity(), IPlayOwner {

    /**
     * Null until continueCreate binds it; every later use goes through a safe call, so work done
     * before binding or after a failed bind does nothing.
     */
    private var binding: ActivityUgcSquareBinding? = null
    private val mViewModel by ViewModelGenerator({ this }, UGCSquareViewModelBaseMvi::class.java)
    private var jumpItem: ChannelJumpItem? = null
    private var mCurrentGroup: GroupItemViewData? = null
    /**
     * Starts at -1 so the first focused row never counts as already chosen; the value plus one
     * goes out with each card request, so row 0 is sent as 1.
     */
    private var lastGroupPosition = -1
    /**
     * Kept in step with the server by renderFavorite and onFavoriteResult; it picks the action
     * that toggleFavorite sends.
     */
    private var isFavorited = false
    private var channelFav: ChannelFav? = null
    /**
     * squarePage is the last channel page shown and squareRequestedPage the last one asked for;
     * with page 1 shown and page 2 in flight, 1 + 1 > 2 is false, so page 2 is not asked for
     * twice.
     */
    private var squarePage = 1
    private var squareLoadAll = false
    private var squareRequestedPage = 0
    /**
     * Runs on the main thread and holds the delayed card request under CARD_REQUEST_TOKEN, so a
     * newer focus can drop an older one.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Both adapters are read from their RecyclerViews on each access and are null before binding.
     */
    private val groupAdapter: UGCGroupListAdapter?
        get() = binding?.mGroupRv?.adapter as? UGCGroupListAdapter

    private val cardAdapter: UGCCardListAdapter?
        get() = binding?.mCardListRv?.adapter as? UGCCardListAdapter

    override fun getContentLayoutId(): Int = LayoutIds.activity_ugc_square

    override fun continueCreate(savedInstanceState: Bundle?) {
        val root = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val binding = ActivityUgcSquareBinding.bind(root).also { binding = it }
        val extra = intent?.extras?.getBundle(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE)
        jumpItem = extra?.getParcelable("content_page_jumps")
        sFromSpmid = extra?.getString("spmid_from") ?: ""
        binding.tvGroup.text = jumpItem?.title

        binding.mGroupRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.mGroupRv.adapter = UGCGroupListAdapter(true).apply {
            onGroupItemFocusedCallBack = OnGroupItemFocusedCallBack { position, item -> onGroupItemFocused(position, item) }
        }
        binding.mCardListRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.mCardListRv.adapter = UGCCardListAdapter(false, TvUtils.ab166CardEnlarge).apply {
            onCardItemFocusedCallBack = OnCardItemFocusedCallBack { card ->
                cardAdapter?.focusCardItem(card, this@UGCSquareListActivity::showContent, this@UGCSquareListActivity::loadNextPage)
            }
        }
        // Both lists redraw the focused row on focus (the indicator, the play state): a change animation would hand
        // the focus to a new holder, whose focus redraws it again, frame after frame.
        binding.mGroupRv.itemAnimator = null
        binding.mCardListRv.itemAnimator = null
        binding.mainPlayView.setPlayOwner(WeakReference(this))
        binding.tvCollect.setOnClickListener { toggleFavorite() }

        mViewModel?.render(lifecycleScope) { state ->
            when (state) {
                is UGCSquareState.ShowSquareList -> renderSquareList(state)
                is UGCSquareState.ShowCardList -> renderCardList(state.isFirstPage, state.items)
                is UGCSquareState.ShowFavorite -> renderFavorite(state.channelFav)
                is UGCSquareState.HandleFavorite -> onFavoriteResult(state)
                else -> {}
            }
        }

        // A non-empty cache comes with its page number, so any later paging continues from it.
        // Otherwise page 1 is fetched from the server.
        val (cached, page) = UGCSquareListRepo.getData()
        if (cached.isNotEmpty()) {
            squarePage = page
            renderGroups(cached.toList(), true)
        } else {
            requestSquarePage(1)
        }
    }

    private fun requestSquarePage(page: Int) {
        val jump = jumpItem
        // Recorded before the request so onGroupItemFocused cannot send the same page again while
        // it is in flight.
        squareRequestedPage = page
        mViewModel?.reqSquareList(
            jump?.pageId, jump?.abValue, jump?.id, page == 1, page, 0, jump?.title, jump?.secondChannelId,
        )
    }

    private fun renderSquareList(state: UGCSquareState.ShowSquareList) {
        squarePage = state.pn
        squareLoadAll = state.loadAll
        if (!state.channelName.isNullOrEmpty()) {
            binding?.tvGroup?.text = state.channelName
        }
        val items = state.items ?: emptyList()
        if (state.isFirstPage) {
            // Every item's flag is overwritten: it is true only where the id equals the jump's
            // secondChannelId as a string, so if nothing matches, all are false.
            items.forEach { it.default = it.id == jumpItem?.secondChannelId?.toString() }
            renderGroups(items, true)
        } else if (items.isNotEmpty()) {
            // Later pages are appended as they come, keeping the server's default flags.
            groupAdapter?.add(items.map { GroupItemViewData(it.title, it.id, false, it.default, raw = it) })
        }
    }

    private fun renderGroups(items: List<GroupItem>, first: Boolean) {
        val data = items.map { GroupItemViewData(it.title, it.id, false, it.default, raw = it) }
        groupAdapter?.set(data)
        // A later page or an empty list only replaces the data; no row is chosen and no videos are
        // requested.
        if (!first || data.isEmpty()) return
        val target = groupAdapter?.getDefaultGroupPosition() ?: 0
        lastGroupPosition = target
        mCurrentGroup = data.getOrNull(target)
        groupAdapter?.showIndicator(target)
        binding?.mGroupRv?.scrollToPosition(target)
        requestCards(1)
        // Posted so the focus request runs after the scroll above has been laid out.
        binding?.mGroupRv?.post { binding?.mGroupRv?.safeRequestFocusPosition(target) }
    }

    private fun onGroupItemFocused(position: Int, item: GroupItemViewData?) {
        // More channels are asked for as focus nears the end of the left list.
        val count = groupAdapter?.itemCount ?: 0
        // More channels are asked for only when all of these hold: not all are loaded, the next
        // page isn't already requested, there is no cache, and focus is within the last three
        // rows. With 20 rows, focus on row 17 triggers it.
        if (!squareLoadAll && squarePage + 1 > squareRequestedPage && UGCSquareListRepo.getData().first.isEmpty() && position >= count - 3) {
            requestSquarePage(squarePage + 1)
        }
        // Returning to the same row keeps its videos and sends nothing.
        if (position == lastGroupPosition) return
        lastGroupPosition = position
        mCurrentGroup = item
        groupAdapter?.showIndicator(position)
        // The in-flight request and any pending delayed one are both dropped, so the list cannot
        // fill with an earlier channel's videos.
        cardAdapter?.resetDisplayId()
        mViewModel?.cancelRequest()
        handler.removeCallbacksAndMessages(CARD_REQUEST_TOKEN)
        // Only the channel where focus settles is requested.
        HandlerCompat.postDelayed(handler, { requestCards(1) }, CARD_REQUEST_TOKEN, 400)
    }

    private fun requestCards(page: Int) {
        val group = mCurrentGroup ?: return
        // The jump's aid goes only with page 1 of the channel the jump names; other pages and
        // channels pass null. A jump id that is not numeric is sent as 0.
        mViewModel?.reqCardList(
            group.id, page, if (page == 1 && group.id == jumpItem?.secondChannelId?.toString()) jumpItem?.aid else null,
            lastGroupPosition + 1, group.text, jumpItem?.title,
            jumpItem?.id?.toLongOrNull() ?: 0L,
        )
    }

    private fun loadNextPage(page: Int) {
        requestCards(page)
    }

    private fun renderCardList(isFirstPage: Boolean, cards: List<AutoPlayCard>?) {
        val adapter = cardAdapter ?: return
        // A first page replaces the list, scrolls to the top and starts the first card in the
        // preview; a later page is appended only if non-empty.
        if (isFirstPage) {
            adapter.resetData()
            adapter.set(cards ?: emptyList())
            binding?.mCardListRv?.scrollToPosition(0)
            adapter.getFirstCard()?.let { showContent(it, 0) }
        } else if (!cards.isNullOrEmpty()) {
            adapter.add(cards)
        }
    }

    private fun showContent(card: AutoPlayCard, position: Int) {
        binding?.mainPlayView?.let { playView ->
            playView.visibleOrHide(true)
            // Shows the card in the preview, then stores the current channel row in the card
            // adapter.
            playView.showContent(card, true, true, binding?.topLayer)
        }
        cardAdapter?.mCurrentGroupPosition = lastGroupPosition
    }

    private fun renderFavorite(fav: ChannelFav?) {
        channelFav = fav
        // Only favorite == 1 counts as favorited; when the matching message is null or empty, the
        // button is hidden.
        isFavorited = fav?.favorite == 1
        val text = if (isFavorited) fav?.hasFavMsg else fav?.notFavMsg
        binding?.tvCollect?.visibleOrHide(!text.isNullOrEmpty())
        binding?.tvCollect?.text = text
    }

    private fun toggleFavorite() {
        mViewModel?.reqFavorite(mCurrentGroup?.id, if (isFavorited) FAV_ACTION_CANCEL else FAV_ACTION_ADD)
    }

    private fun onFavoriteResult(state: UGCSquareState.HandleFavorite) {
        // On failure, the state and the label stay unchanged and only the server message is shown.
        if (!state.isSuccess) {
            TvToastHelper.showToastShort(this, state.message ?: "")
            return
        }
        isFavorited = state.action == FAV_ACTION_ADD
        val fav = channelFav
        // The toast prefers the channel's own add or cancel text, then the server message, then an
        // empty string.
        TvToastHelper.showToastShort(this, (if (isFavorited) fav?.favAddToast else fav?.favCancelToast) ?: state.message ?: "")
        binding?.tvCollect?.text = if (isFavorited) fav?.hasFavMsg else fav?.notFavMsg
    }

    /**
     * The preview's report data, as the channel tab's: without it the player's reports have no spmid.
     */
    override fun getReportData(): CommonData.ReportData {
        return CommonData.ReportData().also {
            it.spmid = UGCChannelFragment.SPMID
            it.fromSpmid = sFromSpmid
        }
    }

    override fun onPause() {
        super.onPause()
        // The play item is reset along with the stop, so onResume can start the current card
        // again.
        binding?.mainPlayView?.stopPlaying(false, false)
        cardAdapter?.resetPlayItem()
    }

    override fun onResume() {
        super.onResume()
        val adapter = cardAdapter ?: return
        // Replays whichever card the adapter marks as current, if it holds one.
        adapter.getItem(adapter.mCurrentPosition)?.let { showContent(it, adapter.mCurrentPosition) }
    }

    override fun onDestroy() {
        // A null token removes every pending callback, so a delayed card request cannot fire after
        // destroy. Clearing the repo makes the next opening load from the server.
        handler.removeCallbacksAndMessages(null)
        binding?.mainPlayView?.stopPlaying(false, true)
        UGCSquareListRepo.clear()
        super.onDestroy()
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    companion object {
        private const val CARD_REQUEST_TOKEN = "getUGCSquareCardList"
        private const val FAV_ACTION_ADD = 1
        private const val FAV_ACTION_CANCEL = 2
    }
}
