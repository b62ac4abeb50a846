/*
 * Shows the "mine" page as three horizontal rows inside a scroll view and manages D-pad focus
 * between them. Data comes from the getMine request. When no access key is present, a read of
 * locally stored bangumi history runs alongside it, and bangumiReady and pendingInfo hold the
 * server result back until that read finishes, so bindData can put local history ahead of the
 * server's pgc list. Up and down keys leave a row through moveFocus, which remembers each row's
 * focused item in that RecyclerView's tag and scrolls the new item to the middle.
 */
package com.galrator.tv.yst.ui.main.content

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import bl.DimenRes3
import bl.IdRes3
import bl.LayoutRes3
import bl.MainHost
import bl.PageStatsProvider
import bl.PlayHistoryMapper
import bl.StringRes3
import com.bilibili.lib.account.BiliAccount
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.history.PlayHistoryList
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.MainController
import com.galrator.tv.yst.ui.main.api.BiliTabApiService
import com.galrator.tv.yst.ui.main.api.MineInfo
import com.galrator.tv.yst.util.TvLogger
import com.galrator.tv.yst.widget.TvRecyclerView
import java.lang.ref.WeakReference

/**
 * A simple [Fragment] subclass.
 */
class MineFragment : BaseFragment(), BackFocusHandler, TvRecyclerView.OnInterceptListener,
    PlayerHistoryStorage.BangumiCallback, PageStatsProvider {
    private var loadingView: LoadingImageView? = null

    private var scrollView: ScrollView? = null

    private var upTitle: TextView? = null
    private var pgcTitle: TextView? = null

    private var upRecycler: TvRecyclerView? = null
    private var pgcRecycler: TvRecyclerView? = null
    private var myRecycler: TvRecyclerView? = null

    private var upAdapter: UpAdapter? = null
    private var pgcAdapter: PgcAdapter? = null
    private var recordAdapter: RecordAdapter? = null

    /**
     * Local play history converted to pgc cards; set only by onReadBangumi, and only for a
     * non-empty list.
     */
    private var pgcInfos: ArrayList<MineInfo.PgcInfo>? = null
    /**
     * Tri-state: null when no local read is pending, false while readLocalBangumi is still
     * running, true once onReadBangumi has delivered; bindData resets it to null after binding.
     */
    private var bangumiReady: Boolean? = null
    /**
     * Server result held back while bangumiReady is false; onReadBangumi binds it once local
     * history arrives.
     */
    private var pendingInfo: MineInfo? = null

    private var refreshError = false

    private val lastItemMarginP40 = TvUtils.getDimensionPixelSize(DimenRes3.px_110)
    private val lastItemMarginP86 = TvUtils.getDimensionPixelSize(DimenRes3.px_198)

    private var lastFocusedView: View? = null
    private var mainController: MainController? = null

    /**
     * Local history keeps its order at the front and server entries fill the rest up to 10,
     * skipping ones already contained by equals. For example, 4 local items and 8 server items of
     * which 2 repeat give 4 + 6 = 10 cards. Does nothing when pgcInfos is null.
     */
    private fun mergePgcList(list: ArrayList<MineInfo.PgcInfo>) {
        val last = this.pgcInfos ?: return
        // A local list of 10 or more is shown whole, not cut to 10, and the server list is
        // ignored.
        if (last.size >= 10) {
            // 以前加载的历史记录数↓大于 10
            this.pgcAdapter?.setItems(last)
            return
        }
        // 以前加载的历史记录数↓小于 10
        val infos = ArrayList<MineInfo.PgcInfo>()
        infos.addAll(last)
        for (pgcInfo in list) {
            if (!infos.contains(pgcInfo)) {
                infos.add(pgcInfo)
            }
            if (infos.size >= 10) {
                break
            }
        }
        this.pgcAdapter?.setItems(infos)
    }


    /**
     * The server request runs on every load. Only without an access key is the local read started
     * as well, and bangumiReady is set to false so a server reply bound before the read finishes
     * waits in pendingInfo.
     */
    private fun loadData() {
        TvLogger.v("MineFragment loadData")
        loadingView?.setRefreshing()
        val accountService = BiliAccount.get(context)
        val accessKey = accountService.accessKey()
        ServiceGenerator.create(BiliTabApiService::class.java)
            .getMine(accessKey, TvUtils.getBuvid())
            .enqueue(MineCallback(WeakReference(this)))
        if (TextUtils.isEmpty(accessKey)) {
            bangumiReady = false
            PlayerHistoryStorage(context).readLocalBangumi(this)
        }
    }

    /**
     * 处理从任一子 RecyclerView 中移出去的向下、向上的按键
     */
    private fun moveFocus(current: View, direction: Int): Boolean {
        // Searches the whole scroll view so focus can jump from one row to the row above or below.
        var nextView = FocusFinder.getInstance().findNextFocus(scrollView, current, direction)
        scrollView?.getChildAt(0)?.top // recycler's parent(rl) top
        if (nextView != null) {
            val nextParent = nextView.parent
            if (nextParent is RecyclerView) {
                val tag = nextParent.tag
                // The remembered view is used only if it is still attached to that same
                // RecyclerView.
                if (tag is View && tag.parent == nextParent) {
                    // 恢复列表中记住的焦点
                    nextView = tag
                }
            }
            nextView.requestFocus()
            // Distance that brings the new item's centre to the scroll view's centre, using the
            // item's vertical position from the locator. An item at y 900 and 200 high, in a
            // 1080-high scroll view, gives 900 + 100 - 540 = 460 pixels down; a negative value
            // scrolls up.
            val scrollTop =
                TvUtils.locator.locationOf(nextView).get(1) + nextView.height / 2 - (scrollView?.height
                    ?: 0) / 2
            scrollView?.smoothScrollBy(0, scrollTop)
            (current.parent as? View)?.apply {
                // 记住当前焦点
                tag = current
            }
            // Passes true when the new item has the same height as the first laid-out child of the
            // up row.
            updateMainState(upRecycler?.layoutManager?.getChildAt(0)?.height == nextView.height)
            return true
        }
        return false
    }

    /**
     * Picks the first row with laid-out children in the order up, pgc, my. It records that row as
     * lastFocusedView for onKeyEvent and returns its remembered item, or else its first child; the
     * result is null when all rows are empty. Also makes the host's navigation focusable.
     */
    override fun getDefaultFocusView(): View? {
        val s = activity
        if (s is MainHost) {
            s.setNavigationFocusable(true)
        }
        val nextFocus = when {
            upRecycler != null && upRecycler!!.childCount > 0 -> {
                upRecycler
            }
            pgcRecycler != null && pgcRecycler!!.childCount > 0 -> {
                pgcRecycler
            }
            myRecycler != null && myRecycler!!.childCount > 0 -> {
                myRecycler
            }
            else -> {
                null
            }
        }
        lastFocusedView = nextFocus
        val tag = nextFocus?.getTag()
        if (tag is View && tag.parent == nextFocus) {
            // 列表中记住的焦点
            return tag
        }
        return nextFocus?.getChildAt(0)
    }

    override fun onLoginTypeChanged(loginType: LoginType) {
        if (LoginType.MY_INFO == loginType || LoginType.LOGOUT == loginType) {
            restoreFocus()
        }
    }

    /**
     * Pauses the controller before the base class handles a hide; the root view is shown or set to
     * GONE to match.
     */
    override fun onUserVisibleChanged(isVisibleToUser: Boolean) {
        if (!isVisibleToUser) {
            mainController?.pause()
        }
        super.onUserVisibleChanged(isVisibleToUser)
        if (isVisibleToUser) {
            view?.setVisibility(View.VISIBLE)
        } else {
            view?.setVisibility(View.GONE)
        }
    }

    fun showRefreshError() {
        refreshError = true
        loadingView?.setRefreshError()
    }

    /**
     * While the local read is still pending, the data is parked and bound later by onReadBangumi.
     * Otherwise the pgc row shows merged history when local history exists, and the server list if
     * not. The everyone_look title is chosen only when a local read finished without history; with
     * bangumiReady null the i_look title is used.
     */
    fun bindData(data: MineInfo) {
        refreshError = false
        if (bangumiReady == false) {
            pendingInfo = data
            return
        }
        loadingView?.setRefreshComplete()
        scrollView?.setVisibility(View.VISIBLE)

        upAdapter?.setData(data.upList)
        val notNull =
            bangumiReady == true && pgcInfos != null && pgcInfos!!.isNotEmpty()
        var everyoneLook = false
        if (notNull) {
            mergePgcList(data.pgcList)
        } else {
            everyoneLook = bangumiReady == true
            pgcAdapter?.setItems( data.pgcList )
        }
        pgcTitle?.setText( if (everyoneLook) StringRes3.everyone_look else StringRes3.i_look )
        recordAdapter?.setData(data.bottonList)

        // 重置标记
        bangumiReady = null
        pendingInfo = null
    }

    /**
     * Reloads only after showRefreshError marked the last load as failed, and returns whether a
     * retry started.
     */
    override fun retryIfFailed(): Boolean {
        return if (refreshError) {
            loadData()
            true
        } else false
    }

    override fun onKeyEvent(event: KeyEvent?, currentFocus: View?): Boolean {
        // Keys are left to others unless focus is inside the scroll view and both the event and
        // the focused view are given; only ACTION_DOWN is handled.
        if (scrollView != null && !scrollView!!.hasFocus() || currentFocus == null || event == null) {
            return false
        }

        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Up from the top-most non-empty row, the one getDefaultFocusView picked,
                    // hands focus back to navigation instead of searching further.
                    if ( lastFocusedView?.hasFocus() ?: false) {
                        restoreFocus()
                        return true
                    } else if (moveFocus(currentFocus, View.FOCUS_UP)) {
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (moveFocus(currentFocus, View.FOCUS_DOWN)) {
                        return true
                    }
                }
                else -> return false
            }
        }
        return false
    }

    /**
     * Does nothing unless resumed. The current item is stored in its RecyclerView's tag so
     * getDefaultFocusView or moveFocus can return to it later.
     */
    override fun restoreFocus() {
        if (!isResumed) {
            return
        }
        val focused = activity?.currentFocus
        val recycler = focused?.parent
        if (recycler is RecyclerView) {
            // 记住当前焦点
            recycler.tag = focused
        }

        val focusable = context
        if (focusable is MainHost) {
            focusable.focusNavigation()
        }
        mainController?.setMainState(true, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = context
        TvLogger.v("MineFragment onCreateView")
        if (context != null) {
            // The layout is inflated into an extra FrameLayout so the loading view can be attached
            // to that frame.
            val view = FrameLayout(context)
            inflater.inflate(LayoutRes3.fragment_mine, view, true)
            loadingView = LoadingImageView.attach(view, true)
            return view
        }

        return null
    }

    /**
     * Returns 1 when left is pressed on the first item of a row or right on its last item, and 3
     * for every other key or position.
     */
    override fun onIntercept(event: KeyEvent, recyclerView: TvRecyclerView, focused: View): Int {
        val keyCode = event.keyCode
        if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode) { // 按下左键
            if (recyclerView.getChildAdapterPosition(focused) == 0) {
                return 1
            }
        } else if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) {// 按下右键
            val position = recyclerView.getChildAdapterPosition(focused)
            val adapter = recyclerView.adapter
            if (adapter != null && position == adapter.itemCount - 1) {
                return 1
            }
        }

        return 3
    }

    /**
     * Converts each history entry to a pgc card with cardType 1 and an episode label from
     * PlayHistoryMapper, then binds any server data parked in pendingInfo. A null or empty list
     * leaves pgcInfos as it was; if that is still null, bindData falls back to the server list
     * under the everyone_look title.
     */
    override fun onReadBangumi(bangumiList: PlayHistoryList?) {
        bangumiReady = true

        val list = bangumiList?.list
        if (list != null && list.isNotEmpty()) {
            val pgcInfos = ArrayList<MineInfo.PgcInfo>(list.size)
            for (playHistory in list) {
                val pgcInfo = MineInfo.PgcInfo()
                pgcInfo.cover = playHistory.cover
                pgcInfo.title = playHistory.title
                pgcInfo.badge = playHistory.badgeContent
                pgcInfo.seasonId = playHistory.seasonId
                pgcInfo.cardType = 1
                val newEp = MainRecommendV3.NewEp()
                pgcInfo.newEp = newEp
                newEp.indexShow = PlayHistoryMapper.indexShow(playHistory)
                pgcInfos.add(pgcInfo)
            }
            this.pgcInfos = pgcInfos
        }

        if (pendingInfo != null) {
            bindData(pendingInfo!!)
        }

    }

    override fun onStop() {
        mainController?.pause()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context
        TvLogger.v("MineFragment onViewCreated")
        if (context != null) {
            scrollView = view.findViewById(IdRes3.sv_root)
            // Keeps the parent hierarchy from saving or restoring this scroll view's state.
            scrollView?.setSaveFromParentEnabled(false)
            upTitle = view.findViewById(IdRes3.tv_up_title)
            pgcTitle = view.findViewById(IdRes3.tv_pgc_title)

            // All three rows are horizontal lists that send key presses to onIntercept.
            upRecycler = view.findViewById(IdRes3.rv_up)
            upRecycler?.setLayoutManager(
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            )
            upAdapter = UpAdapter(context)
            upRecycler?.setAdapter(upAdapter)
            upRecycler?.setOnInterceptListener(this)

            pgcRecycler = view.findViewById(IdRes3.rv_pgc)
            pgcRecycler?.setLayoutManager(
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            )
            pgcAdapter = PgcAdapter(context)
            pgcRecycler?.setAdapter(pgcAdapter)
            pgcRecycler?.setOnInterceptListener(this)

            myRecycler = view.findViewById(IdRes3.rv_my)
            myRecycler?.setLayoutManager(
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            )
            recordAdapter = RecordAdapter(context)
            myRecycler?.setAdapter(recordAdapter)
            myRecycler?.setOnInterceptListener(this)
            loadData()

            // Created after loadData has been called. Its host is the parent fragment when that
            // implements MainController.Host, and null otherwise.
            mainController = MainController(parentFragment as? MainController.Host)
        }
    }

    override fun updateMainState(isToTop: Boolean) {
        mainController?.setMainState(isToTop)
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-mine.0.0.pv"
    }

    override fun getPvExtra(): Bundle? {
        return null
    }

    companion object
}
