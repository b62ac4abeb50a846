/*
 * Runs a two-pane TV screen: a left list of folder tabs and a right pane showing the
 * FavoriteFragmentAdapter fragment for the focused tab. continueCreate reads extras, binds header
 * views and starts the folder and content-filter requests. Each folder reply is arranged, handed
 * to the page adapter, and then setupLeftList rebuilds the left adapter. originDispatchKeyEvent
 * routes each key between tabs, header buttons and cards, or shakes the focused view instead. An
 * account change opens a numbered restore (pendingTxn, pendingIndex, pendingTabName) so focus
 * returns to the same tab after the reload; lockedIndex then guards that tab until a recent
 * vertical key is pressed on the left list.
 */
package com.galrator.tv.yst.ui.favorite

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ChildFocusListener
import app.core.KeyValueCallback
import app.core.Dimens
import app.core.FavoriteFragmentAdapter
import app.core.Ids
import app.core.KeyDownTracker
import app.core.Layouts
import app.core.MyFollowReporter
import app.core.SidePlayRefresher
import app.core.Strings
import com.bilibili.api.BiliConfig
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.favorite.WatchLaterContent
import com.galrator.tv.yst.api.history.BiliPlayerHistoryService
import com.galrator.tv.yst.api.history.ContentFilter
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.api.history.LoginWall
import com.galrator.tv.yst.favorite.FavTabAuthority
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.continuousplayback.IContinuousSaveDataInstance
import com.galrator.tv.yst.ui.favorite.fragments.BangumiFavoriteFragmentV2
import com.galrator.tv.yst.ui.favorite.fragments.VideoFavoriteFragmentV3
import com.galrator.tv.yst.ui.favorite.fragments.WatchLaterFragment
import com.galrator.tv.yst.ui.favorite.revision.FolderInfo
import com.galrator.tv.yst.ui.history.FilterScopeDialog
import com.galrator.tv.yst.ui.historyfav.view.logintip.LoginTipHelper
import com.galrator.tv.yst.ui.main.content.RefreshHelper
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.BaseTitleSideRecyclerViewFragment
import com.galrator.tv.yst.widget.FavoriteLeftLinearLayoutManger
import com.galrator.tv.yst.widget.base.BaseSideActivity
import com.galrator.tv.yst.widget.base.BaseSideFragment
import com.galrator.tv.yst.widget.base.side.SideLeftSelectLinearLayout
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.getIntValue
import com.vallevan.lib.util.orFalse
import java.lang.ref.WeakReference
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.android.log.BLog

/**
 * 收藏 / 追更页面：左侧为收藏夹列表，右侧为对应的内容页
 */
class FavoriteActivity : BaseSideActivity(),
    VideoFavoriteFragmentV3.OnEmptyListener,
    IPvTracker,
    ChildFocusListener,
    SidePlayRefresher {

    /**
     * Tab index that gets focus first. setupLeftList passes it to
     * LeftListRvAdapter.setFirstFocusIndex. It is overwritten by arrangeFavoriteFolders, by the
     * follow focusType lookup in handleFolderResponse, and by a pending restore index.
     */
    private var firstFocusPosition = 0

    /**
     * 控制选中哪个 tab
     */
    private var focusType: String? = null

    /**
     * 账号切换后等待恢复左侧 tab 并展示登录蒙层
     */
    var restorePending = false
        private set
    /**
     * Set together with restorePending on an update-page sign-in. While it is true,
     * shouldRestoreFocus stays false. completePendingRestore clears it, which lets the login-mask
     * retries in tryShowLoginMask start.
     */
    private var restoreDone = false

    /**
     * Left position captured before an account refresh. setupLeftList and onResume reapply it.
     * completePendingRestore moves the resolved value into lockedIndex and clears this field.
     */
    private var pendingIndex: Int? = null
    /**
     * Tab title captured with pendingIndex. resolvePendingRestoreIndex prefers it, because a
     * rebuilt folder list can put the same tab at another position.
     */
    private var pendingTabName: String? = null

    /**
     * 账号切换刷新的流水号，未完成恢复前不为空
     */
    private var pendingTxn: Long? = null
    /**
     * Source of pendingTxn. Each refreshAfterAccountChanged call takes the next value, including
     * calls that are then skipped as duplicates.
     */
    private var txnCounter = 0L

    /**
     * Last non-empty mask url and button text seen by fillLoginWall. They complete later LoginWall
     * objects, and resolveLoginWall can build a wall from them when a response has none.
     */
    private var defaultMaskUrl: String? = null
    private var defaultMaskButtonText: String? = null

    /**
     * 恢复完成后锁定的左侧位置，防止被默认焦点逻辑覆盖
     */
    private var lockedIndex: Int? = null
    /**
     * Last D-pad key seen by originDispatchKeyEvent, its time, and whether focus was then on a
     * left tab row. isRecentVerticalKeyFromLeft reads them so the user can break the lockedIndex
     * guard.
     */
    private var lastKeyTime = 0L
    private var lastKeyCode = 0
    private var keyFromLeft = false

    /**
     * Time and login state of the last account refresh that actually ran. A repeat with the same
     * state within 2000 ms is skipped.
     */
    private var lastAccountRefreshTime = 0L
    private var lastLoginState: Boolean? = null

    /**
     * True from a sign-in on the update page until clearRestoreFlags runs. Meanwhile it keeps the
     * login button hidden (refreshLoginBtnVisibility) and the top filter row hidden
     * (updateFilterVisibility).
     */
    var loginMaskPending = false
        private set

    /**
     * The folder reply list. arrangeFavoriteFolders and addFollowFolders reorder this same list in
     * place, so getFolderButtons can index it by the left focus position.
     */
    private var folders: List<FolderInfo>? = null
    /**
     * Options shown by FilterScopeDialog. The call is kept so onDestroy can cancel it; each
     * loadContentFilter replaces it.
     */
    private var contentFilters: List<ContentFilter>? = null
    private var contentFilterCall: BiliCall<GeneralResponse<List<ContentFilter>>>? = null

    /**
     * Owns the right-pane fragments and the tab titles. onDestroy sets it to null, so every use
     * here goes through a null check.
     */
    var pageAdapter: FavoriteFragmentAdapter? = null

    private var leftLayoutManager: LinearLayoutManager? = null
    private var leftAdapter: LeftListRvAdapter? = null

    private var playAllLayout: LinearLayout? = null
    var loginFavoriteButton: TextView? = null
        private set
    private var playAllText: TextView? = null

    private var backHome = false
    /**
     * Source spmid from the launch intent. It is forwarded to the page adapter, the PV extras and
     * the tab click report.
     */
    private var fromSpmid = ""

    /**
     * 稍后再看
     */
    private var laterView = false
    /**
     * Defaults to true when the extra is absent. When true, arrangeFavoriteFolders ends by
     * focusing the folder named 默认收藏夹, which overrides a targetFolderId match.
     */
    private var focusDefaultFold = true

    /**
     * A single callback is reused for every folder request, on both page types.
     */
    private var folderCallback: FolderCallback? = null

    var mFakeView: View? = null

    private var switchLayout: View? = null
    private var filterButton: TextView? = null
    private var contentNameView: TextView? = null

    /**
     * Pixel distance that scrollLeftListIfNeeded scrolls the left list per focus move.
     */
    private var decorationSpacing = TvUtils.getDimensionPixelSize(Dimens.px_94)
    /**
     * Left position focused before the current one. It gives scrollLeftListIfNeeded the direction
     * of the move.
     */
    private var lastChildPosition = 0
    /**
     * Debounces the MENU key: a second delete dialog within 500 ms of the last opened one is
     * swallowed.
     */
    private var lastDeleteClickTime = 0L
    /**
     * Left position from which RIGHT last moved into the right pane, or -1 before that.
     * focusLeftTab(true), and onEmpty through it, send focus back there.
     */
    private var lastRightSource = -1

    /**
     * Login report context stored by setPendingReport. handleLoginResult reports it once for
     * update tabs and then clears it.
     */
    private var pendingEventId: String? = null
    private var pendingPrimaryTab = ""
    private var pendingSecondaryTab = ""

    /**
     * Which optional tabs the favorite page shows. It comes from a parcelable or is built from
     * string flags in readIntentExtras. refreshWatchLater later overwrites showWatchLater from the
     * server's watch-later list.
     */
    private var tabAuthority: FavTabAuthority? = null

    /**
     * 需要选中的收藏夹 id
     */
    private var targetFolderId = -1

    /**
     * 页面类型
     */
    var pageType = "favorite"
        private set

    /**
     * UNKNOWN until updateFollowLoginWallState gets an authoritative update-page answer. It is
     * reset to UNKNOWN before every logged-out update folder load.
     */
    private var followLoginWallState = LoginWallState.UNKNOWN

    /**
     * Subscribed in continueCreate and removed in onDestroy for the same four topics. Sign-in
     * keeps the restore flags and, on the update page, marks a login mask as pending. Sign-out and
     * token loss clear the flags. The home-mode change clears them only when the account is logged
     * out.
     */
    private val passportObserver = PassportObserver { topic ->
        when (topic) {
            Topic.SIGN_IN,
            Topic.SIGN_OUT,
            Topic.CHANGE_TO_LOGIN_HOME_MODE,
            Topic.TOKEN_INVALID,
            -> {
                BLog.i(
                    "FavoriteActivity",
                    "[focus17_trace] passportObserver topic=$topic leftFocus=${leftAdapter?.focusPosition} firstFocus=$firstFocusPosition pageType=$pageType currentTitle=${currentTabTitle() ?: ""}"
                )
                when (topic) {
                    Topic.SIGN_IN -> {
                        if (pageType == "update") {
                            loginMaskPending = true
                        }
                        // Passing true lets refreshAfterAccountChanged arm the restore flags when
                        // this is the update page.
                        refreshAfterAccountChanged(true)
                    }

                    Topic.SIGN_OUT -> {
                        clearRestoreFlags()
                        refreshAfterAccountChanged(false)
                    }

                    // 切换到登录首页模式时重置登录状态
                    Topic.CHANGE_TO_LOGIN_HOME_MODE -> {
                        if (!BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
                            clearRestoreFlags()
                        }
                        refreshAfterAccountChanged(false)
                        // The login button is hidden here; while login home mode is on,
                        // refreshLoginBtnVisibility also refuses to show it again.
                        refreshLoginBtnVisibility(View.GONE)
                    }

                    Topic.TOKEN_INVALID -> {
                        clearRestoreFlags()
                        refreshAfterAccountChanged(false)
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }

    /**
     * True only when the last recorded key was UP or DOWN, pressed on a left tab row within the
     * past 500 ms. A negative gap, for example after a clock change, also gives false. Example:
     * DOWN on a tab 300 ms ago gives true; LEFT, or DOWN 700 ms ago, gives false.
     */
    private fun isRecentVerticalKeyFromLeft(): Boolean {
        val since = System.currentTimeMillis() - lastKeyTime
        if (since !in 0L..500L) {
            return false
        }
        if (!keyFromLeft) {
            return false
        }
        return lastKeyCode == KeyEvent.KEYCODE_DPAD_UP || lastKeyCode == KeyEvent.KEYCODE_DPAD_DOWN
    }

    /**
     * Picks the title to remember for a restore: the selected left row's title, else the title at
     * the given index (the caller's focus position), else the visible fragment's title, else the
     * classified currentTabTitle. Empty titles fall through to the next source.
     */
    private fun resolveRestoreTabName(index: Int): String? {
        val position = findSelectedLeftPosition().takeIf { it >= 0 } ?: index
        val title = pageAdapter?.getPageTitle(position)?.takeIf { it.isNotEmpty() }
        if (!title.isNullOrEmpty()) {
            return title
        }
        val visiblePosition = findVisibleFragmentPosition()
        val visibleTitle = pageAdapter?.getPageTitle(visiblePosition)?.takeIf { it.isNotEmpty() }
        if (!visibleTitle.isNullOrEmpty()) {
            return visibleTitle
        }
        return currentTabTitle()
    }

    /**
     * 焦点移动到屏幕边缘附近时滚动左侧列表
     */
    private fun scrollLeftListIfNeeded(view: View, position: Int, lastPosition: Int) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Compares the row's top edge on screen with half the screen height. Moving up in the top
        // half scrolls the list up, and moving down in the bottom half scrolls it down, by
        // decorationSpacing each time.
        val halfScreen = TvUtils.getScreenHeight(WeakReference(this)) / 2
        val y = location[1]
        val firstVisible = leftLayoutManager?.findFirstVisibleItemPosition() ?: 0
        val lastVisible = leftLayoutManager?.findLastVisibleItemPosition() ?: 0
        // Scrolls up only when rows are hidden above, meaning the first visible position is above
        // 0.
        if (firstVisible > 0 && position < lastPosition && y < halfScreen) {
            mLeftRecyclerView?.scrollBy(0, -decorationSpacing)
            return
        }
        if (lastVisible < (leftAdapter?.itemCount ?: 0) && position > lastPosition && y > halfScreen) {
            mLeftRecyclerView?.scrollBy(0, decorationSpacing)
        }
    }

    /**
     * Ends the login-mask wait only. pendingTxn, pendingIndex and lockedIndex stay as they are.
     */
    private fun clearRestoreFlags() {
        restorePending = false
        restoreDone = false
        loginMaskPending = false
    }

    /**
     * Only left tab rows get the selected style; any other view is ignored.
     */
    private fun selectLeftLayout(view: View) {
        if (view is SideLeftSelectLinearLayout) {
            selectLeftLayoutWithBackground(view)
        }
    }

    /**
     * Logs one line of focus state. For direction keys on the bangumi page it is called before the
     * key is handled and again from a runnable posted to the decor view.
     */
    private fun logFocusDispatch(
        phase: String,
        keyCode: Int?,
        focusedView: View?,
        fragment: BangumiFavoriteFragmentV2?,
    ) {
        BLog.i(
            "FavoriteActivity",
            "[focus36_trace] dispatch:$phase key=${keyName(keyCode)} focus=${describeView(focusedView)} card=${describeCard(fragment, focusedView)} leftFocus=${leftAdapter?.focusPosition} firstFocus=$firstFocusPosition selectedLeft=${findSelectedLeftPosition()} visibleFragment=${findVisibleFragmentPosition()} lastRightSource=$lastRightSource pageType=$pageType primary=${currentTabTitle() ?: ""} secondary=${tabName ?: ""} page=${fragment?.describeState() ?: ""}"
        )
    }

    /**
     * Closes the restore transaction. The index, resolved by tab name first, becomes lockedIndex,
     * and the key memory is reset so an earlier vertical key cannot unlock it at once. Clearing
     * pendingTxn and restoreDone lets shouldRestoreFocus turn true if restorePending is still set.
     */
    private fun completePendingRestore(reason: String) {
        val completedIndex = resolvePendingRestoreIndex() ?: pendingIndex
        BLog.i(
            "FavoriteActivity",
            "[focus17_trace] markPendingAccountRestoreCompleted reason=$reason pendingTxn=$pendingTxn pendingTabName=${pendingTabName ?: ""} pendingIndex=$pendingIndex"
        )

        // When no index resolves, an earlier lock, if any, is kept.
        if (completedIndex != null) {
            lockedIndex = completedIndex
            lastKeyTime = 0L
            lastKeyCode = 0
            keyFromLeft = false
        }

        pendingIndex = null
        pendingTabName = null
        pendingTxn = null
        restoreDone = false
    }

    private fun clearPendingReport() {
        pendingEventId = null
        pendingPrimaryTab = ""
        pendingSecondaryTab = ""
    }

    /**
     * Collects the AutoPlayCard entries of the current video folder page and stores them in the
     * IContinuousSaveDataInstance service. It then opens the continuous page with that page's info
     * and reports the click. On any other page type the list is empty and the page info is null.
     */
    private fun onPlayAllClick() {
        val fragment = getCurrentFragment() as? VideoFavoriteFragmentV3
        val cards = ArrayList<AutoPlayCard>()
        val cardList = fragment?.cardList
        if (cardList != null) {
            for (item in cardList) {
                if (item is AutoPlayCard) {
                    cards.add(item)
                }
            }
        }
        BLRouter.get(IContinuousSaveDataInstance::class.java)?.continuousPlaybackData = cards
        openContinuousPage(fragment?.getPageInfo())
        reportPlayAll()
    }

    /**
     * 合集放到最后
     */
    private fun moveCollectionFolderToEnd(list: MutableList<FolderInfo>): MutableList<FolderInfo> {
        // The collection folder is matched by name, or by an id or fid of 2, and only the first
        // match moves. Example: [A, 合集, B] becomes [A, B, 合集].
        val collection = list.firstOrNull { it.name == "合集" || it.id == 2L || it.fid == 2L }
        if (collection != null) {
            list.remove(collection)
            list.add(collection)
        }
        return list
    }

    /**
     * Checks the header controls in order, each only when the controls before it are hidden: the
     * visible login button; play-all when the login button is gone; the delete manager when both
     * are gone. RIGHT shakes instead of moving when this is true.
     */
    private fun isHeaderFocused(): Boolean {
        val login = (loginFavoriteButton?.run {
            visibility == View.VISIBLE && hasFocus()
        } == true)

        val playAll = (loginFavoriteButton?.run {
            visibility == View.GONE && playAllLayout?.run {
                hasFocus() && visibility == View.VISIBLE
            } == true
        } == true)

        val delete = (getCurrentFragment() as? BaseTitleSideRecyclerViewFragment)?.deleteManager?.run {
            loginFavoriteButton?.visibility == View.GONE
                    && playAllLayout?.visibility == View.GONE
                    && hasFocus()
                    && visibility == View.VISIBLE
        } == true

        return login || playAll || delete
    }

    /**
     * Acts only when the login button or play-all has focus. If the page list has 1 to 4 attached
     * child views, DOWN focuses the last one. With 0 or more than 4 children it returns false and
     * the DOWN handling continues. This counts attached views, not adapter items.
     */
    private fun tryFocusLastCard(): Boolean {
        if (loginFavoriteButton?.hasFocus() != true && playAllLayout?.hasFocus() != true) {
            return false
        }
        val count = (getCurrentFragment() as? BaseTitleSideRecyclerViewFragment)?.baseRecyclerView?.childCount ?: 0
        if (count in 1..4) {
            (getCurrentFragment() as? BaseTitleSideRecyclerViewFragment)?.baseRecyclerView?.getChildAt(count - 1)?.requestFocus()
            return true
        }
        return false
    }

    /**
     * Rebuilds the left list after every folder reply or error. It creates a new layout manager,
     * one empty decoration and a new LeftListRvAdapter with titles copied from pageAdapter, so it
     * must run after pageAdapter.setFolders. A pending restore index is then forced into both
     * adapters.
     */
    private fun setupLeftList() {
        BLog.i(
            "FavoriteActivity",
            "[focus17_trace] dealFragments start oldLeftFocus=${leftAdapter?.focusPosition} oldFirstFocus=$firstFocusPosition"
        )
        leftLayoutManager = FavoriteLeftLinearLayoutManger(this, LinearLayoutManager.VERTICAL, false)
        mLeftRecyclerView?.layoutManager = leftLayoutManager

        val decorationCount = mLeftRecyclerView?.itemDecorationCount ?: 0
        for (i in 0 until decorationCount) {
            mLeftRecyclerView?.removeItemDecorationAt(i)
        }
        mLeftRecyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {})

        val pageCount = pageAdapter?.count ?: 0
        // Titles are copied now. A later change to the folder list shows up only after another
        // setupLeftList.
        val titles = SparseArrayCompat<String>()
        for (i in 0 until pageCount) {
            titles.put(i, pageAdapter?.getPageTitle(i).toString())
        }

        leftAdapter = LeftListRvAdapter(this, titles, this).also {
            it.setFirstFocusIndex(firstFocusPosition)
        }
        mLeftRecyclerView?.adapter = leftAdapter

        // Resolving by tab name also updates pendingIndex to the tab's position in the rebuilt
        // list.
        val restoreIndex = resolvePendingRestoreIndex()
        if (restoreIndex != null) {
            pendingIndex = restoreIndex
        }
        // Only a position inside the new list is applied to the left focus, firstFocusPosition and
        // the right page. An out-of-range index stays pending.
        if (restoreIndex != null && restoreIndex in 0 until pageCount) {
            leftAdapter?.forceRestoreFocusPosition(restoreIndex)
            firstFocusPosition = restoreIndex
            pageAdapter?.setCurrentItem(restoreIndex)
            refreshCurrentExchangeLoginContentButton()
            // The selected style is added only while a login-mask restore is waiting.
            if (restorePending) {
                applyLeftSelectedStyle()
            }
        }
        BLog.i(
            "FavoriteActivity",
            "[focus17_trace] dealFragments end newLeftFocus=${leftAdapter?.focusPosition} newFirstFocus=${leftAdapter?.getFirstFocusIndex()} count=$pageCount restoreIndex=$restoreIndex pendingTabName=${pendingTabName ?: ""} pendingTxn=$pendingTxn"
        )
        // The list container itself is not focusable, so focus lands on its rows.
        mLeftRecyclerView?.setFocusable(false)
        mLeftRecyclerView?.setHasFixedSize(true)
        markInitNoticeShown()
    }

    /**
     * Builds a log string. A view without a resource id makes getResourceEntryName throw, so the
     * raw id is printed instead.
     */
    private fun describeView(view: View?): String {
        if (view == null) {
            return "null"
        }

        val idName = try {
            resources.getResourceEntryName(view.id)
        } catch (_: Throwable) {
            "id_${view.id}"
        }

        val parentName = (view.parent as? View)?.javaClass?.simpleName
            ?: view.parent?.javaClass?.simpleName
            ?: ""

        return "${view.javaClass.simpleName}#$idName,parent=$parentName,hasFocus=${view.hasFocus()},selected=${view.isSelected}"
    }

    /**
     * 账号状态变化后刷新数据，追更页记录当前 tab 以便刷新后恢复
     */
    private fun refreshAfterAccountChanged(markMaskForSignIn: Boolean) {
        // The transaction number is taken before the duplicate check. So even a skipped call
        // leaves pendingTxn set, and the guards in shouldBlockLeftFocus and
        // shouldIgnoreLeftAdapterSetCurrentItem stay active until a restore completes.
        val txn = ++txnCounter
        pendingTxn = txn
        val isLogin = BiliAccount.get(FoundationAlias.getFapp()).isLogin
        val now = System.currentTimeMillis()
        // Example: a sign-in at t=0 and another at t=1500 ms with the account still logged in
        // skips the second. At t=2100 ms, or after the login state flips, the refresh runs.
        if (now - lastAccountRefreshTime < 2000L && lastLoginState == isLogin) {
            BLog.i(
                "FavoriteActivity",
                "[focus17_trace] refreshAfterAccountChanged skip duplicated call txn=$txn loginState=$isLogin leftFocus=${leftAdapter?.focusPosition} firstFocus=$firstFocusPosition pendingTxn=$pendingTxn"
            )
            return
        }
        lastAccountRefreshTime = now
        lastLoginState = isLogin
        BLog.i(
            "FavoriteActivity",
            "[focus17_trace] refreshAfterAccountChanged start txn=$txn markMaskForSignIn=$markMaskForSignIn leftFocus=${leftAdapter?.focusPosition} firstFocus=$firstFocusPosition currentTitle=${currentTabTitle() ?: ""}"
        )
        // The index is captured before the reload: the left adapter's focus position, or the
        // visible fragment's position when there is no left adapter yet.
        val restoreIndex = leftAdapter?.focusPosition ?: findVisibleFragmentPosition()
        val restoreTabName = resolveRestoreTabName(restoreIndex)
        if (pageType == "update" && restoreIndex >= 0) {
            val oldIndex = pendingIndex
            // An earlier non-zero pending index is kept when focus now reads 0. Example:
            // pendingIndex 3 with focus 0 keeps 3; focus 2 replaces it with 2.
            val keepOld = oldIndex != null && oldIndex != 0 && restoreIndex == 0
            if (!keepOld) {
                pendingIndex = restoreIndex
            }
            if (!restoreTabName.isNullOrEmpty()) {
                pendingTabName = restoreTabName
            }
            BLog.i(
                "FavoriteActivity",
                "[focus17_trace] refreshAfterAccountChanged capture txn=$txn restoreIndex=$restoreIndex restoreTabName=${restoreTabName ?: ""} pendingIndex=$pendingIndex pendingTabName=${pendingTabName ?: ""} keepOld=$keepOld"
            )
        }
        // Callers pass true after a sign-in. On the update page this sets restorePending,
        // restoreDone and loginMaskPending together; on any other page it clears all three.
        if (markMaskForSignIn) {
            val isUpdate = pageType == "update"
            restorePending = isUpdate
            restoreDone = isUpdate
            loginMaskPending = isUpdate
        }
        // Folders and filters reload only after the watch-later check returns, with either success
        // or error. This way arrangeFavoriteFolders sees the new showWatchLater value.
        refreshWatchLater {
            BLog.i(
                "FavoriteActivity",
                "[focus17_trace] refreshAfterAccountChanged refreshWatchLater callback before getFolders leftFocus=${leftAdapter?.focusPosition} firstFocus=$firstFocusPosition"
            )
            loadFolders()
            loadContentFilter()
            val adapter = pageAdapter
            if (adapter != null) {
                val count = adapter.count
                // Each list page fragment of the adapter is refreshed in place, not recreated.
                for (i in 0 until count) {
                    (pageAdapter?.getItemByPosition(i) as? BaseTitleSideRecyclerViewFragment)?.refresh()
                }
            }
        }
        // The button text changes at once, without waiting for the reload. A logged-out user sees
        // the login prompt text.
        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            updateFilterButtonText()
        } else {
            loginFavoriteButton?.text = "登录同步收藏记录"
        }
        bindLoginButton()
    }

    /**
     * Fills the page settings from the launch intent. Flags are strings compared with "true" or
     * "1", so any other value counts as false.
     */
    private fun readIntentExtras() {
        val intent = intent ?: return
        fromSpmid = BundleUtil.getString(intent.extras, "from_spmid", "")
        backHome = BundleUtil.getBoolean(getIntent().extras, "bundle_back_home", false)
        pageType = readExtraString("bundle_page_type")
        focusType = readExtraString("bundle_focus_type")
        if (pageType.isEmpty()) {
            pageType = "favorite"
        }
        // A missing bundle_later_view counts as false, and a missing bundle_focus_default_fold
        // counts as true.
        laterView = "true" == BundleUtil.getString(getIntent().extras, "bundle_later_view", "false")
        focusDefaultFold = "true" == BundleUtil.getString(getIntent().extras, "bundle_focus_default_fold", "true")

        // The authority parcelable is looked for in four places, and the first hit wins:
        // bundle_extra nested in bundle_extra_show_authority, that bundle itself, the intent's
        // bundle_extra, then a top-level extra.
        val authorityBundle = getIntent().extras?.getBundle("bundle_extra_show_authority")
        val authority = authorityBundle?.getBundle("bundle_extra")?.getParcelable<FavTabAuthority>("bundle_show_authority")
            ?: authorityBundle?.getParcelable<FavTabAuthority>("bundle_show_authority")
            ?: intent.getBundleExtra("bundle_extra")?.getParcelable<FavTabAuthority>("bundle_show_authority")
            ?: intent.getParcelableExtra<FavTabAuthority>("bundle_show_authority")
        tabAuthority = authority
        // With no parcelable, a fresh authority is built from flags equal to "1". showBangumi is
        // read through readExtraString, which can also fall back to BundleUtil; the others read
        // plain string extras.
        if (authority == null) {
            tabAuthority = FavTabAuthority.create()
            tabAuthority?.showBangumi = readExtraString("bundle_show_bangumi") == "1"
            tabAuthority?.showTvPlay = intent.getStringExtra("bundle_show_tv") == "1"
            tabAuthority?.showWatchLater = intent.getStringExtra("bundle_show_watchlater") == "1"
            tabAuthority?.showCollection = intent.getStringExtra("bundle_show_collection") == "1"
            tabAuthority?.showClass = intent.getStringExtra("bundle_show_class") == "1"
        }
        targetFolderId = intent.getIntExtra("folder_id", -1)
    }

    /**
     * 已登录时打开筛选弹窗，未登录时跳转登录
     */
    private fun bindLoginButton() {
        // Replaces any earlier listener, so it is called again after each account change. Request
        // code 200 is one of the two codes handleLoginResult accepts.
        loginFavoriteButton?.setOnClickListener {
            if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
                val options = contentFilters
                if (options.isNullOrEmpty()) {
                    BLog.e("content option is empty")
                } else {
                    val currentTitle = contentNameView?.text?.toString() ?: ""
                    // Choosing a scope refreshes the button label and reloads the folders with the
                    // new filter.
                    FilterScopeDialog(options, currentTitle, object : KeyValueCallback { override fun onKeyValue(key: String, data: String) {
                        updateFilterButtonText()
                        loadFolders()
                    } }).show(supportFragmentManager)
                }
            } else {
                AccountHelper.buildLoginSessionId()
                val extend = AccountHelper.buildLoginExtend("ott-platform.ott-favour.favour-list.login.click")
                NeuronReportHelper.reportClick("ott-platform.ott-favour.favour-list.login.click")
                AccountHelper.login(this, 200, "5", null, extend, true)
            }
        }
    }

    /**
     * 刷新稍后再看是否展示，结束后回调
     */
    private fun refreshWatchLater(onRefreshEnd: () -> Unit) {
        // Calls getWatchLater with the account access key, the arguments 1 and 100, and the
        // current filter switch value.
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .getWatchLater(
                BiliAccount.get(this@FavoriteActivity).accessKey,
                1,
                100,
                ContentFilterSwitch.getSwitchFilter()
            )
            .enqueue(
                object : BiliApiDataCallback<WatchLaterContent>() {
                    override fun onDataSuccess(data: WatchLaterContent?) {
                        // The tab is hidden only when a non-null reply is empty; a null reply
                        // keeps it shown. An error leaves the flag unchanged, and the callback
                        // still runs in both cases.
                        tabAuthority?.showWatchLater = !(data != null && data.isEmpty())
                        BLog.i("FavoriteActivity", "showWatchLater is: ${tabAuthority?.showWatchLater}")
                        BLog.i("FavoriteActivity", "data is: ${data?.cardList}")

                        onRefreshEnd.invoke()
                    }

                    override fun onError(throwable: Throwable?) {
                        BLog.e(
                            "FavoriteActivity",
                            "refreshWatchLater throw error: ${throwable?.message}"
                        )

                        onRefreshEnd.invoke()
                    }
                }
            )
    }

    private fun reportPlayAll() {
        NeuronReportHelper.reportClick(
            "ott-platform.ott-favourate.play-all.0.click",
            mapOf(
                "spmid" to "ott-platform.ott-favorites.0.0",
                "is_login" to BiliAccount.get(FoundationAlias.getFapp()).isLogin.getIntValue().toString(),
                "mid" to BiliAccount.get(FoundationAlias.getFapp()).mid().toString(),
            )
        )
    }

    /**
     * Scans only the attached rows for a selected one and maps it to its adapter position. Returns
     * -1 when there is no list, or no attached row is selected.
     */
    private fun findSelectedLeftPosition(): Int {
        val rv = mLeftRecyclerView ?: return -1
        val childCount = rv.childCount
        for (i in 0 until childCount) {
            val child = rv.getChildAt(i)
            if (child != null && child.isSelected) {
                return leftLayoutManager?.getPosition(child) ?: i
            }
        }
        return -1
    }

    /**
     * 焦点回到左侧列表：优先选中项，其次当前焦点、右侧来源、可见的 fragment
     */
    private fun focusLeftItem() {
        val adapter = leftAdapter ?: return
        val focusPosition = adapter.focusPosition
        val selected = findSelectedLeftPosition()
        val visible = findVisibleFragmentPosition()
        // Each candidate must be a valid row, and 0 is the last resort. Example: no selected row,
        // focus position 5 in a 4-row list, lastRightSource 2 gives 2.
        val target = when {
            selected in 0 until adapter.itemCount -> selected
            focusPosition in 0 until adapter.itemCount -> focusPosition
            lastRightSource in 0 until adapter.itemCount -> lastRightSource
            visible in 0 until adapter.itemCount -> visible
            else -> 0
        }
        // Clears the flag that selectLeftLayoutWithBackground sets, before focus moves back to the
        // list.
        leftAdapter?.setInterceptItemViewSelected(false)
        val rv = mLeftRecyclerView ?: return
        val view = leftLayoutManager?.findViewByPosition(target)
            ?: rv.findViewHolderForAdapterPosition(target)?.itemView
        if (view != null) {
            view.requestFocus()
            return
        }
        // A row that is not laid out is scrolled to and looked up again in a posted runnable. If
        // it is still missing, nothing gets focus.
        rv.scrollToPosition(target)
        rv.post {
            val delayedTarget = leftLayoutManager?.findViewByPosition(target)
                ?: rv.findViewHolderForAdapterPosition(target)?.itemView
            delayedTarget?.requestFocus()
        }
    }

    /**
     * Takes the first shown, not hidden BaseTitleSideRecyclerViewFragment in the fragment manager
     * and returns its page position, compared by identity. Returns -1 when there is none or when
     * the adapter does not own it.
     */
    private fun findVisibleFragmentPosition(): Int {
        val adapter = pageAdapter ?: return -1
        val fragments = supportFragmentManager.fragments
        val visibleFragment = fragments.firstOrNull {
            it is BaseTitleSideRecyclerViewFragment && it.isVisible && !it.isHidden
        } ?: return -1
        val count = adapter.count
        for (i in 0 until count) {
            if (adapter.getItemByPosition(i) === visibleFragment) {
                return i
            }
        }
        return -1
    }

    /**
     * Log helper giving the focused card's position and its grid row and column, when the card is
     * a direct child of the page list. Example: position 9 with 4 spans gives row 2, column 1.
     */
    private fun describeCard(fragment: BaseTitleSideRecyclerViewFragment?, focusedView: View?): String {
        val rv = fragment?.baseRecyclerView ?: return "rv=null"
        val pos = if (focusedView != null && focusedView.parent == rv) rv.getChildAdapterPosition(focusedView) else -1
        val spanCount = (rv.layoutManager as? GridLayoutManager)?.spanCount ?: -1
        val row = if (pos >= 0 && spanCount > 0) pos / spanCount else -1
        val col = if (pos >= 0 && spanCount > 0) pos % spanCount else -1
        val first = (rv.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
        val last = (rv.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: -1
        return "pos=$pos,row=$row,col=$col,span=$spanCount,itemCount=${rv.adapter?.itemCount ?: -1},childCount=${rv.childCount},firstVisible=$first,lastVisible=$last"
    }

    private fun keyName(keyCode: Int?): String {
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> "LEFT"
            KeyEvent.KEYCODE_DPAD_RIGHT -> "RIGHT"
            KeyEvent.KEYCODE_DPAD_UP -> "UP"
            KeyEvent.KEYCODE_DPAD_DOWN -> "DOWN"
            else -> keyCode?.toString() ?: "null"
        }
    }

    /**
     * Returns false only for an out-of-range index or a missing list. When the row must be
     * scrolled into view first, it returns true before focus is actually granted.
     */
    private fun requestLeftFocus(index: Int): Boolean {
        val adapter = leftAdapter ?: return false
        if (index !in 0 until adapter.itemCount) {
            return false
        }

        val rv = mLeftRecyclerView ?: return false
        val target = leftLayoutManager?.findViewByPosition(index)
            ?: rv.findViewHolderForAdapterPosition(index)?.itemView
        if (target != null) {
            return target.requestFocus()
        }

        rv.scrollToPosition(index)
        rv.post {
            val delayedTarget = leftLayoutManager?.findViewByPosition(index)
                ?: rv.findViewHolderForAdapterPosition(index)?.itemView
            delayedTarget?.requestFocus()
            BLog.i(
                "FavoriteActivity",
                "[focus36_trace] leftRule:postRequestPosition position=$index success=${delayedTarget?.hasFocus() == true}"
            )
        }
        return true
    }

    /**
     * 焦点移到左侧 tab，可优先回到进入右侧时的来源 tab
     */
    private fun focusLeftTab(preferRightPanelSource: Boolean = false): Boolean {
        leftAdapter?.setInterceptItemViewSelected(false)
        val rv = mLeftRecyclerView ?: return false
        BLog.i(
            "FavoriteActivity",
            "[focus16_trace] leftRule:start focusPos=${leftAdapter?.focusPosition} visibleFragmentPos=${findVisibleFragmentPosition()} childCount=${rv.childCount} selectedLeft=${findSelectedLeftPosition()}"
        )
        BLog.i(
            "FavoriteActivity",
            "[focus36_trace] leftRule:start preferSource=$preferRightPanelSource source=$lastRightSource focusPos=${leftAdapter?.focusPosition} selectedLeft=${findSelectedLeftPosition()} visibleFragment=${findVisibleFragmentPosition()}"
        )
        // With the preference set, the tab that RIGHT last left from wins if it is still in range.
        // A value of -1 fails the range check and falls through.
        if (preferRightPanelSource && requestLeftFocus(lastRightSource)) {
            BLog.i("FavoriteActivity", "[focus36_trace] leftRule:hitRightPanelSource source=$lastRightSource")
            return true
        }
        // Next comes an attached selected row that accepts focus.
        val childCount = rv.childCount
        for (i in 0 until childCount) {
            val child = rv.getChildAt(i)
            if (child != null && child.isSelected && child.requestFocus()) {
                BLog.i(
                    "FavoriteActivity",
                    "[focus16_trace] leftRule:hitSelected adapterPos=${leftLayoutManager?.getPosition(child)} childIndex=$i"
                )
                return true
            }
        }
        BLog.i(
            "FavoriteActivity",
            "[focus16_trace] leftRule:fallbackToCurrentTab focusPos=${leftAdapter?.focusPosition} visibleFragmentPos=${findVisibleFragmentPosition()}"
        )
        // Otherwise focusLeftItem picks a row. The method reports true even when that row cannot
        // take focus at once.
        focusLeftItem()
        return true
    }

    /**
     * Every key passes three stages in order: key-down counting, KeyEventTransmitter pre-dispatch,
     * then the page rules in originDispatchKeyEvent.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return ghostInsertionHookYstPageKeyEvent(event)
    }

    private fun ghostInsertionHookYstPageKeyEvent(event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            KeyDownTracker.incrementKeyDownCount()
        }
        return ghostInsertionHookDispatchKeyEvent(event)
    }

    private fun ghostInsertionHookDispatchKeyEvent(event: KeyEvent?): Boolean {
        KeyEventTransmitter.transmitDispatchOnPre(this, event)
        return originDispatchKeyEvent(event)
    }

    /**
     * Until a folder reply has built both adapters, keys get default handling. After that, a login
     * mask on the current page may take the key first, and only ACTION_DOWN is inspected. Each
     * branch consumes the key (true), returns false without calling super, or falls through to
     * super.
     */
    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        if (leftAdapter == null || pageAdapter == null) {
            return super.dispatchKeyEvent(event)
        }
        val maskFragment = getCurrentFragment() as? BaseTitleSideRecyclerViewFragment
        if (maskFragment?.interceptLoginMaskKey(event) == true) {
            return true
        }
        val action = event?.action
        val keyCode = event?.keyCode
        val deleteManager = (getCurrentFragment() as? BaseTitleSideRecyclerViewFragment)?.deleteManager

        if (action == KeyEvent.ACTION_DOWN) {
            // With no focused view there is nothing to route, so default handling applies.
            val currentFocusView = currentFocus ?: return super.dispatchKeyEvent(event)
            val focusName = try {
                resources.getResourceEntryName(currentFocusView.id)
            } catch (_: Throwable) {
                "id_${currentFocusView.id}"
            }
            BLog.i(
                "FavoriteActivity",
                String.format(
                    Locale.US,
                    "[focus20_trace] dispatch actionDown key=%d focusId=%s(%d) focusClass=%s pageType=%s",
                    keyCode ?: -1,
                    focusName,
                    currentFocusView.id,
                    currentFocusView.javaClass.simpleName,
                    pageType
                )
            )
            // Extra logs for direction keys on the bangumi page. The after line is posted to the
            // decor view so it runs after this dispatch returns.
            val bangumiFragment = getCurrentFragment() as? BangumiFavoriteFragmentV2
            if (isDirectionKey(keyCode) && bangumiFragment != null) {
                logFocusDispatch("before", keyCode, currentFocusView, bangumiFragment)
                window?.decorView?.post {
                    logFocusDispatch(
                        "after",
                        keyCode,
                        currentFocus,
                        getCurrentFragment() as? BangumiFavoriteFragmentV2
                    )
                }
            }
            // Records every D-pad key for isRecentVerticalKeyFromLeft, whether or not a later
            // branch consumes it.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
            ) {
                lastKeyTime = System.currentTimeMillis()
                lastKeyCode = keyCode ?: 0
                keyFromLeft = currentFocusView is SideLeftSelectLinearLayout
            }
            val loginTipFragment = getCurrentFragment() as? BaseTitleSideRecyclerViewFragment
            // LEFT from the login-tip button goes to the left tab when the page's
            // follow-experiment rule allows it.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT &&
                currentFocusView.id == Ids.tv_history_fav_login_now &&
                loginTipFragment?.shouldMoveLoginTipRightToLeftTabInFollowExp(currentFocusView) == true
            ) {
                BLog.i(
                    "FavoriteActivity",
                    "[focus16_trace] loginBtn horizontal key=$keyCode focusPos=${leftAdapter?.focusPosition} visibleFragmentPos=${findVisibleFragmentPosition()} selectedLeft=${findSelectedLeftPosition()}"
                )
                focusLeftTab()
                return true
            }
            // RIGHT or DOWN on either login button never moves focus; the button shakes instead.
            if ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) &&
                (currentFocusView.id == Ids.tv_history_fav_login_now ||
                        currentFocusView.id == Ids.btn_login_favorite)
            ) {
                BLog.i(
                    "FavoriteActivity",
                    "[focus20_trace] loginEntry consume key=$keyCode by global block focus=$focusName"
                )
                ViewShakable.get().shake(currentFocusView, keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
                return true
            }

            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    val fragment = getCurrentFragment()
                    // The login-tip rule is checked before the left-row shake, so it wins even
                    // when focus is already in the left column.
                    if (fragment is BangumiFavoriteFragmentV2 &&
                        fragment.shouldMoveLoginTipRightToLeftTabInFollowExp(currentFocusView)
                    ) {
                        focusLeftItem()
                        return true
                    }
                    // LEFT on a left tab has no target, so the tab shakes.
                    if (currentFocusView is SideLeftSelectLinearLayout) {
                        ViewShakable.get().shake(currentFocusView, false)
                        return true
                    }
                    if (fragment is BaseTitleSideRecyclerViewFragment &&
                        fragment.isExchangeLoginContentButtonFocused
                    ) {
                        focusLeftTab()
                        return true
                    }
                    // From the visible login button, LEFT steps to play-all when it is visible,
                    // else to the delete manager.
                    if (loginFavoriteButton?.hasFocus() == true && loginFavoriteButton?.visibility == View.VISIBLE) {
                        if (playAllLayout?.visibility == View.VISIBLE) {
                            playAllLayout?.requestFocus()
                        } else {
                            deleteManager?.requestFocus()
                        }
                        return true
                    }
                    // From the filter button or the delete manager, LEFT returns to the selected
                    // left row.
                    if (filterButton?.isFocused == true || deleteManager?.hasFocus() == true) {
                        requestFocusInLeftRecyclerViewSelectedItem()
                        return true
                    }

                    // A parent tagged "right" marks the card area. On the update page, a
                    // first-column card, or any non-card view on the bangumi page, sends focus to
                    // the source tab. All other cases clear the intercept flag and return false
                    // without passing the key to super.
                    val parentTag = (currentFocusView.parent as? View)?.tag
                    if (TextUtils.equals(parentTag as? CharSequence, "right")) {
                        if (fragment is BaseTitleSideRecyclerViewFragment && pageType == "update") {
                            val isBangumi = fragment is BangumiFavoriteFragmentV2
                            BLog.i(
                                "FavoriteActivity",
                                "[focus36_trace] leftKey:rightPanel focus=${describeView(currentFocusView)} card=${describeCard(fragment, currentFocusView)} leftFocus=${leftAdapter?.focusPosition} selectedLeft=${findSelectedLeftPosition()} visibleFragment=${findVisibleFragmentPosition()} fragment=${fragment.javaClass.simpleName} page=${(fragment as? BangumiFavoriteFragmentV2)?.describeState() ?: ""}"
                            )
                            // Example on a 4-span grid: position 8 is in column 0 and moves to the
                            // tab; position 9 stays in the grid.
                            if (isContentCard(fragment, currentFocusView)) {
                                if (isFirstColumnCard(fragment, currentFocusView) && focusLeftTab(true)) {
                                    BLog.i(
                                        "FavoriteActivity",
                                        "[focus36_trace] leftKey:firstColumnToLeftTab consumed=true card=${describeCard(fragment, currentFocusView)}"
                                    )
                                    return true
                                }
                                BLog.i(
                                    "FavoriteActivity",
                                    "[focus36_trace] leftKey:contentCardNotFirstColumn consumed=false card=${describeCard(fragment, currentFocusView)}"
                                )
                            } else if (isBangumi && focusLeftTab(true)) {
                                BLog.i(
                                    "FavoriteActivity",
                                    "[focus36_trace] leftKey:rightPanelNonCardToLeftTab consumed=true focus=${describeView(currentFocusView)}"
                                )
                                return true
                            }
                        }
                        leftAdapter?.setInterceptItemViewSelected(false)
                        return false
                    }
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // Remembers which tab RIGHT started from, for focusLeftTab(true) and onEmpty.
                    val fromLeft = currentFocusView is SideLeftSelectLinearLayout
                    if (fromLeft) {
                        val position = leftLayoutManager?.getPosition(currentFocusView)
                            ?: (leftAdapter?.focusPosition ?: -1)
                        if (position >= 0) {
                            lastRightSource = position
                        }
                    }
                    val fragment = getCurrentFragment()
                    if (fragment is BangumiFavoriteFragmentV2 &&
                        fragment.shouldMoveLoginTipRightToLeftTabInFollowExp(currentFocusView)
                    ) {
                        focusLeftItem()
                        return true
                    }
                    // From a tab, the page's default focus is tried first. On success the source
                    // tab keeps the selected style.
                    if (fromLeft && fragment is BaseTitleSideRecyclerViewFragment && fragment.requestDefaultFocus()) {
                        selectLeftLayoutWithBackground(currentFocusView as SideLeftSelectLinearLayout)
                        return true
                    }
                    // 收藏页内容为空时不允许进入右侧
                    if (!LoginTipHelper.isFollowExpEnabled
                        && pageType == "favorite"
                        && fromLeft
                        && fragment is BaseTitleSideRecyclerViewFragment
                        && fragment.isEmpty
                    ) {
                        ViewShakable.get().shake(currentFocusView, false)
                        return true
                    }
                    // RIGHT never leaves a focused header control; the focused view shakes.
                    if (isHeaderFocused()) {
                        ViewShakable.get().shake(currentFocusView, false)
                        return true
                    }
                    // Play-all, or the delete manager with play-all hidden, moves RIGHT to the
                    // visible login button.
                    if (isPlayAllFocused()) {
                        loginFavoriteButton?.requestFocus()
                        return true
                    }
                    if (fragment is BaseTitleSideRecyclerViewFragment && fragment.handleShake(event, currentFocusView)) {
                        return true
                    }
                    // With no page fragment the key is swallowed.
                    if (fragment == null) {
                        return true
                    }
                    // When the page refuses focus requests, RIGHT goes to the first that applies:
                    // the visible delete manager, the filter button, or the exchange-login button.
                    // The source tab is styled as selected; if none applies, the tab shakes.
                    if (fragment is BaseSideFragment && !fragment.isAllowFragmentRequestFocus()) {
                        if (deleteManager?.visibility == View.VISIBLE) {
                            selectLeftLayout(currentFocusView)
                            deleteManager?.requestFocus()
                        } else if (switchLayout?.visibility == View.VISIBLE) {
                            selectLeftLayout(currentFocusView)
                            filterButton?.requestFocus()
                        } else if (fragment is BaseTitleSideRecyclerViewFragment &&
                            fragment.requestExchangeLoginContentButtonFocus()
                        ) {
                            selectLeftLayout(currentFocusView)
                        } else {
                            ViewShakable.get().shake(currentFocusView, false)
                        }
                        return true
                    }
                    // Otherwise the tab is styled as selected and the key falls through to default
                    // handling.
                    selectLeftLayout(currentFocusView)
                }

                // Opens the delete dialog for the focused card only on list pages other than
                // bangumi, only when focus is not in the left list, and at most once per 500 ms.
                // Every refused case consumes the key. lastDeleteClickTime moves only when the
                // dialog opens.
                KeyEvent.KEYCODE_MENU -> {
                    val fragment = getCurrentFragment()
                    val now = System.currentTimeMillis()
                    if (fragment !is BaseTitleSideRecyclerViewFragment ||
                        fragment is BangumiFavoriteFragmentV2 ||
                        currentFocusView.parent == mLeftRecyclerView ||
                        now - lastDeleteClickTime <= 500L
                    ) {
                        return true
                    }
                    fragment.showDeleteDialog(currentFocusView)
                    lastDeleteClickTime = now
                }

                KeyEvent.KEYCODE_DPAD_UP -> {
                    val fragmentDeleteManager = (getCurrentFragment() as? BaseTitleSideRecyclerViewFragment)?.deleteManager
                    val deleteMode = (getCurrentFragment() as? BaseTitleSideRecyclerViewFragment)?.fragmentDeleteMode
                    val fragment = getCurrentFragment() as? BaseTitleSideRecyclerViewFragment
                    // The page's login-tip rule for an empty follow list comes first and swallows
                    // UP.
                    if (fragment?.shouldBlockUpOnLoginTipWhenNoCardsInFollowExp(currentFocusView) == true) {
                        return true
                    }
                    // The exchange-login button, play-all, the filter button, the delete manager
                    // and the login button all treat UP as blocked and shake.
                    if (fragment?.isExchangeLoginContentButtonFocused == true) {
                        ViewShakable.get().shake(currentFocusView, true)
                        return true
                    }
                    if (playAllLayout?.hasFocus() == true) {
                        ViewShakable.get().shake(currentFocusView, true)
                        return true
                    }
                    if (filterButton?.hasFocus() == true || fragmentDeleteManager?.hasFocus() == true) {
                        ViewShakable.get().shake(currentFocusView, true)
                        return true
                    }
                    if (loginFavoriteButton?.hasFocus() == true) {
                        ViewShakable.get().shake(currentFocusView, true)
                        return true
                    }
                    // On a left tab, delete mode is ended first. The top tab, with nothing
                    // focusable above it inside the list, shakes.
                    if (currentFocusView is SideLeftSelectLinearLayout) {
                        val leftFragment = getCurrentFragment() as? BaseTitleSideRecyclerViewFragment
                        if (leftFragment?.fragmentDeleteMode == true) {
                            leftFragment.exitDeleteMode()
                        }
                        val parent = currentFocusView.parent
                        if (parent is RecyclerView &&
                            FocusFinder.getInstance().findNextFocus(parent, currentFocusView, View.FOCUS_UP) == null
                        ) {
                            ViewShakable.get().shake(currentFocusView, true)
                            return true
                        }
                    }
                    // The card position in the page decides whether UP leaves the list. Positions
                    // 0 to 3 count as the first row here.
                    val currentPosition = fragment?.focusPosition()
                    if (currentPosition != null &&
                        fragment.requestExchangeLoginContentButtonFocusFromFirstRow(currentPosition)
                    ) {
                        return true
                    }
                    // From that row: delete mode shakes; positions 0 and 1 go to a visible delete
                    // manager; otherwise the filter button, play-all or login button, whichever is
                    // visible first. After the filter button takes focus, the key still falls
                    // through to super.
                    if (currentPosition != null && currentPosition in 0..3) {
                        // 第一排向上：删除模式下不可移动，否则移动到顶部按钮
                        if (deleteMode == true) {
                            ViewShakable.get().shake(currentFocusView, true)
                            return true
                        }
                        if (currentPosition in 0..1 && fragmentDeleteManager?.visibility == View.VISIBLE) {
                            fragmentDeleteManager.requestFocus()
                            return true
                        }
                        if (switchLayout?.visibility == View.VISIBLE) {
                            filterButton?.requestFocus()
                        } else if (playAllLayout?.visibility == View.VISIBLE) {
                            return playAllLayout?.requestFocus() == true
                        } else if (loginFavoriteButton?.visibility == View.VISIBLE) {
                            return loginFavoriteButton?.requestFocus() == true
                        }
                    } else {
                        // Below the first row, UP is swallowed only while play-all itself is
                        // focused.
                        if (playAllLayout?.isFocused == true) {
                            return true
                        }
                    }
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    val fragment = getCurrentFragment()
                    // DOWN on the bottom tab ends delete mode and shakes, then continues to the
                    // checks below.
                    if (currentFocusView is SideLeftSelectLinearLayout) {
                        val leftFragment = getCurrentFragment() as? BaseTitleSideRecyclerViewFragment
                        if (leftFragment?.fragmentDeleteMode == true) {
                            leftFragment.exitDeleteMode()
                        }
                        val parent = currentFocusView.parent
                        if (parent is RecyclerView &&
                            FocusFinder.getInstance().findNextFocus(parent, currentFocusView, View.FOCUS_DOWN) == null
                        ) {
                            ViewShakable.get().shake(currentFocusView, true)
                        }
                    }
                    if (fragment is BaseTitleSideRecyclerViewFragment) {
                        // From the login button or the delete manager, an empty or refreshing page
                        // shakes instead of taking focus.
                        if (loginFavoriteButton?.hasFocus() == true || deleteManager?.hasFocus() == true) {
                            if (fragment.isEmpty || fragment.isRefreshing) {
                                ViewShakable.get().shake(currentFocusView, true)
                                return true
                            }
                        }
                        if (fragment.handleShake(event, currentFocusView)) {
                            return true
                        }
                        if (tryFocusLastCard()) {
                            return true
                        }
                        // From the delete manager, DOWN goes to the page's default focus.
                        if (deleteManager?.hasFocus().orFalse()) {
                            fragment.requestDefaultFocus()
                            return true
                        }
                    }
                    // When the page refuses focus requests, DOWN from the focused filter button,
                    // play-all or login button shakes. The three checks differ only in the control
                    // they test.
                    val switchFragment = getCurrentFragment() as? BaseSideFragment
                    if (switchFragment != null && !switchFragment.isAllowFragmentRequestFocus()) {
                        if (switchLayout?.visibility == View.VISIBLE && filterButton?.isFocused == true) {
                            ViewShakable.get().shake(currentFocusView, true)
                            return true
                        }
                    }
                    val playAllFragment = getCurrentFragment() as? BaseSideFragment
                    if (playAllFragment != null && !playAllFragment.isAllowFragmentRequestFocus()) {
                        if (playAllLayout?.visibility == View.VISIBLE && playAllLayout?.isFocused == true) {
                            ViewShakable.get().shake(currentFocusView, true)
                            return true
                        }
                    }
                    val loginFragment = getCurrentFragment() as? BaseSideFragment
                    if (loginFragment != null && !loginFragment.isAllowFragmentRequestFocus()) {
                        if (loginFavoriteButton?.visibility == View.VISIBLE && loginFavoriteButton?.isFocused == true) {
                            ViewShakable.get().shake(currentFocusView, true)
                            return true
                        }
                    }
                }

                KeyEvent.KEYCODE_BACK -> {
                    // 取消删除模式
                    val fragment = getCurrentFragment()
                    // If the page leaves delete mode on BACK, focus goes to its delete manager and
                    // the tab keeps the selected style.
                    if (fragment is BaseTitleSideRecyclerViewFragment && fragment.deleteModeBackPress()) {
                        selectLeftLayout(currentFocusView)
                        fragment.deleteManager?.requestFocus()
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Fetches the filter options. An empty or missing list sets the switch to "0". The result is
     * stored either way, but only a non-empty list updates the filter row. Failures are ignored.
     * Each call replaces contentFilterCall, so onDestroy cancels only the newest.
     */
    private fun loadContentFilter() {
        val call = ServiceGenerator.createService(BiliPlayerHistoryService::class.java)
            .contentFilter(BiliAccount.get(this).accessKey)
        contentFilterCall = call
        call?.enqueueSafe(object : Callback<GeneralResponse<List<ContentFilter>>> {
            override fun onResponse(
                call: Call<GeneralResponse<List<ContentFilter>>>,
                response: Response<GeneralResponse<List<ContentFilter>>>
            ) {
                val data = response.body()?.data
                if (data.isNullOrEmpty()) {
                    ContentFilterSwitch.switchFilter("0")
                }
                contentFilters = response.body()?.data
                if (!contentFilters.isNullOrEmpty()) {
                    updateFilterVisibility()
                }
            }

            override fun onFailure(call: Call<GeneralResponse<List<ContentFilter>>>, t: Throwable) {
            }
        })
    }

    /**
     * 优先按 tab 名称找回待恢复的位置
     */
    private fun resolvePendingRestoreIndex(): Int? {
        // Without a page adapter, or when no title matches, pendingIndex is returned unchanged.
        // With duplicate titles the first match wins. Example: tab "B" at 2 in the old list and at
        // 3 after the rebuild gives 3.
        val adapter = pageAdapter ?: return pendingIndex
        val tabName = pendingTabName
        if (!tabName.isNullOrEmpty()) {
            val count = adapter.count
            for (i in 0 until count) {
                if (adapter.getPageTitle(i).toString() == tabName) {
                    if (pendingIndex != i) {
                        BLog.i(
                            "FavoriteActivity",
                            "[focus17_trace] resolvePendingRestoreIndex byTabName tabName=$tabName index=$i oldIndex=$pendingIndex"
                        )
                    }
                    return i
                }
            }
        }
        return pendingIndex
    }

    /**
     * The favorite page calls getFolders with the filter switch value. The update page calls
     * getFoldersForUpdate and, when logged out, first resets the login wall state. Both replies go
     * to the shared FolderCallback, whose success and error paths each end in setupLeftList.
     */
    private fun loadFolders() {
        val call = if (pageType == "favorite") {
            ServiceGenerator.createService(BiliApiApiService::class.java)
                .getFolders(BangumiHelper.getAccessKey(this), null, ContentFilterSwitch.getSwitchFilter())
        } else {
            if (!BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
                followLoginWallState = LoginWallState.UNKNOWN
                BLog.i(
                    "FavoriteActivity",
                    "[follow_exchange_btn_trace] reset followLoginWallState to UNKNOWN before getFoldersForUpdate"
                )
            } else {
                BLog.i(
                    "FavoriteActivity",
                    "[follow_exchange_btn_trace] keep followLoginWallState=$followLoginWallState before login getFoldersForUpdate"
                )
            }
            ServiceGenerator.createService(BiliApiApiService::class.java)
                .getFoldersForUpdate(BangumiHelper.getAccessKey(this), null)
        }
        call.enqueue(folderCallback)
    }

    /**
     * 追更页加上追番、追剧
     */
    private fun addFollowFolders(list: MutableList<FolderInfo>): MutableList<FolderInfo> {
        // Appends the two local follow entries after the server folders, then moves the collection
        // folder behind them. Example: [default, collection] becomes [default, bangumi, tv-play,
        // collection].
        val bangumi = FolderInfo().apply {
            name = getString(Strings.follow_bangumi)
            isPublic = true
            fid = -2L
        }
        val tvPlay = FolderInfo().apply {
            name = getString(Strings.follow_tv_play)
            isPublic = true
            fid = -4L
        }
        list.add(bangumi)
        list.add(tvPlay)
        return moveCollectionFolderToEnd(list)
    }

    /**
     * 按 tab 权限整理收藏页的收藏夹顺序，并确定默认选中位置
     */
    private fun arrangeFavoriteFolders(list: MutableList<FolderInfo>): MutableList<FolderInfo> {
        // Without an authority, only watch later is handled: it is removed and put back first
        // unless it is marked noShow.
        if (tabAuthority == null) {
            val watchLater = list.firstOrNull { it.name == "稍后再看" || it.fid == -8L }
            list.remove(watchLater)
            if (watchLater?.noShow != true && watchLater != null) {
                list.add(0, watchLater)
            }
            return list
        }

        // Local entries that are inserted according to the authority flags, each marked by its own
        // fid.
        val bangumi = FolderInfo().apply {
            name = getString(Strings.follow_bangumi)
            isPublic = true
            fid = -2L
        }
        val tvPlay = FolderInfo().apply {
            name = getString(Strings.follow_tv_play)
            isPublic = true
            fid = -4L
        }
        val watchLaterFolder = FolderInfo().apply {
            name = getString(Strings.watch_later)
            isPublic = true
            fid = -8L
        }
        val payCollection = FolderInfo().apply {
            name = getString(Strings.pay_collection)
            isPublic = true
            fid = -16L
        }
        FolderInfo().apply {
            name = getString(Strings.all_update)
            isPublic = true
            fid = -32L
        }
        FolderInfo().apply {
            name = getString(Strings.update_collection)
            isPublic = true
            fid = -64L
        }
        val followClass = FolderInfo().apply {
            name = getString(Strings.follow_class)
            isPublic = true
            fid = -128L
        }

        // A server watch-later folder marked noShow is removed and then counts as hidden for every
        // slot below.
        val watchLater = list.firstOrNull { it.name == "稍后再看" || it.fid == -8L }
        val removedHidden: Boolean
        if (watchLater != null && watchLater.noShow) {
            list.remove(watchLater)
            removedHidden = true
        } else {
            removedHidden = false
        }

        // Slots 0 to 3 take the enabled optional tabs in order: watch later, bangumi, TV play, pay
        // collection. Each block checks which earlier tabs are shown to decide whether its tab
        // lands in that slot. A local watch-later entry goes to 0 only when the server list has
        // none. Example: only bangumi and pay collection shown gives [bangumi, pay collection,
        // server folders].
        val authority = tabAuthority
        if (authority != null) {
            val showWatchLater = authority.showWatchLater && !removedHidden
            if (showWatchLater) {
                if (watchLater != null) {
                    if (watchLater.noShow && !removedHidden) {
                        list.remove(watchLater)
                    }
                } else {
                    list.add(0, watchLaterFolder)
                }
            } else if (!showWatchLater && authority.showBangumi) {
                list.add(0, bangumi)
            } else if (!showWatchLater && !authority.showBangumi && authority.showTvPlay) {
                list.add(0, tvPlay)
            } else if (!showWatchLater && !authority.showBangumi && !authority.showTvPlay && authority.showCollection) {
                list.add(0, payCollection)
            }

            val showWatchLater1 = authority.showWatchLater && !removedHidden
            if (showWatchLater1 && authority.showBangumi) {
                list.add(1, bangumi)
            } else if ((showWatchLater1 && !authority.showBangumi || !showWatchLater1 && authority.showBangumi) && authority.showTvPlay) {
                list.add(1, tvPlay)
            } else if ((showWatchLater1 && !authority.showBangumi && !authority.showTvPlay
                        || !showWatchLater1 && authority.showBangumi && !authority.showTvPlay
                        || !showWatchLater1 && !authority.showBangumi && authority.showTvPlay) && authority.showCollection
            ) {
                list.add(1, payCollection)
            }

            val showWatchLater2 = authority.showWatchLater && !removedHidden
            if (showWatchLater2 && authority.showBangumi && authority.showTvPlay) {
                list.add(2, tvPlay)
            } else if ((showWatchLater2 && authority.showBangumi && !authority.showTvPlay
                        || showWatchLater2 && !authority.showBangumi && !authority.showTvPlay
                        || !showWatchLater2 && authority.showBangumi && authority.showTvPlay) && authority.showCollection
            ) {
                list.add(2, payCollection)
            }

            if (showWatchLater2 && authority.showBangumi && authority.showTvPlay && authority.showCollection) {
                list.add(3, payCollection)
            }
        }

        // Initial focus is the folder whose fid equals targetFolderId. For a target of -2 with no
        // match, the fid -4 entry and then 默认收藏夹 are tried.
        var targetIndex = list.indexOfFirst { it.fid == targetFolderId.toLong() }
        if (targetIndex == -1 && targetFolderId == -2) {
            targetIndex = list.indexOfFirst { it.fid == -4L }
        }
        if (targetIndex == -1 && targetFolderId == -2) {
            targetIndex = list.indexOfFirst { it.name == "默认收藏夹" }
        }
        if (targetIndex == -1 && targetFolderId == -128) {
            targetIndex = list.indexOfFirst { it.fid == -128L }
        }
        // A miss leaves the earlier first-focus position unchanged.
        if (targetIndex >= 0 && targetIndex < list.size) {
            leftAdapter?.setFirstFocusIndex(targetIndex)
            firstFocusPosition = targetIndex
        }

        // A class folder marked noShow is dropped. If none exists and showClass is set, a local
        // one goes just before 默认收藏夹, and a focus target at or after that spot shifts by one.
        // Example: target 4, default folder at 2 gives focus 5.
        val classFolder = list.firstOrNull { it.name == "课堂" || it.fid == -128L }
        if (classFolder != null) {
            if (classFolder.noShow) {
                list.remove(classFolder)
            }
        } else if (tabAuthority?.showClass == true) {
            val defaultIndex = list.indexOfFirst { it.name == "默认收藏夹" }
            if (defaultIndex >= 0) {
                list.add(defaultIndex, followClass)
                if (targetIndex >= defaultIndex) {
                    leftAdapter?.setFirstFocusIndex(targetIndex + 1)
                    firstFocusPosition = targetIndex + 1
                }
            }
        }

        // focusDefaultFold overrides all of the above: focus goes to 默认收藏夹 when it exists, and
        // laterView is then not read.
        if (focusDefaultFold) {
            val defaultIndex = list.indexOfFirst { it.name == "默认收藏夹" }
            if (defaultIndex >= 0) {
                leftAdapter?.setFirstFocusIndex(defaultIndex)
                firstFocusPosition = defaultIndex
            }
            return list
        }
        // laterView is read only when focusDefaultFold is false.
        if (laterView) {
            leftAdapter?.setFirstFocusIndex(0)
        }
        return list
    }

    /**
     * 登录后尝试在当前页展示登录蒙层，失败则延时重试
     */
    private fun tryShowLoginMask(attempt: Int = 0) {
        // Retries while shouldRestoreFocus holds: first after 120 ms, then every 160 ms. Attempt 9
        // gives up at once and clears the restore flags. So at most nine delayed tries run, about
        // 120 + 8 × 160 = 1400 ms in all.
        if (!shouldRestoreFocus()) {
            return
        }

        if (attempt > 8) {
            BLog.i(
                "FavoriteActivity",
                "[focus17_trace] tryShowLoginMaskAfterSignIn give up attempt=$attempt currentTitle=${currentTabTitle() ?: ""}"
            )
            clearRestoreFlags()
            return
        }

        val delayMs = if (attempt == 0) 120L else 160L
        mLeftRecyclerView?.postDelayed({
            // Checked again after the delay, because the restore may have finished or been cleared
            // meanwhile.
            if (!shouldRestoreFocus()) {
                return@postDelayed
            }

            val fragment = getCurrentFragment() as? BaseTitleSideRecyclerViewFragment
            fragment?.tryShowLoginMaskAfterSignInFromActivity()

            // If the flags still hold after the page's attempt, another try is scheduled.
            val stillPending = shouldRestoreFocus()
            BLog.i(
                "FavoriteActivity",
                "[focus17_trace] tryShowLoginMaskAfterSignIn attempt=$attempt stillPending=$stillPending currentTitle=${currentTabTitle() ?: ""}"
            )

            if (stillPending) {
                tryShowLoginMask(attempt + 1)
            }
        }, delayMs)
    }

    /**
     * An empty text leaves the login button label unchanged. The filter button still gets the
     * text, even an empty one, whenever the switch row is visible.
     */
    private fun updateFilterButtonText() {
        val filterButtonText = ContentFilterSwitch.getFilterButtonText()
        if (filterButtonText.isNotEmpty()) {
            loginFavoriteButton?.text = filterButtonText
        }

        if (switchLayout?.visibility == View.VISIBLE) {
            filterButton?.text = filterButtonText
        }
    }

    private fun shouldHideFilterByTask(): Boolean {
        return pageType == "update" &&
                LoginTipHelper.isFollowExpEnabled && BiliAccount.get(FoundationAlias.getFapp()).isLogin
    }

    /**
     * A null reply, or data that is not a mutable list, skips setFolders but still rebuilds the
     * left list. The favorite page arranges folders by authority; other pages add the follow tabs
     * and may point first focus at one of them through focusType.
     */
    private fun handleFolderResponse(response: GeneralResponse<List<FolderInfo>>?) {
        val data = response?.data as? MutableList<FolderInfo>
        BLog.i(
            "FavoriteActivity",
            "[focus17_trace] handleFolderCallback before setData leftFocus=${leftAdapter?.focusPosition} firstFocus=$firstFocusPosition folderSize=${data?.size ?: -1}"
        )
        if (data != null) {
            folders = data
            val adapter = pageAdapter
            if (adapter != null) {
                val list = if (pageType == "favorite") {
                    arrangeFavoriteFolders(data)
                } else {
                    val result = addFollowFolders(data)
                    if (pageType == "update" && "follow_anime" == focusType) {
                        // The follow entries are found by their localized titles, the names
                        // addFollowFolders gave them.
                        val index = result.indexOfFirst { it.name == getString(Strings.follow_bangumi) }
                        if (index != -1) {
                            firstFocusPosition = index
                        }
                    } else if (pageType == "update" && "follow_drama" == focusType) {
                        val index = result.indexOfFirst { it.name == getString(Strings.follow_tv_play) }
                        if (index != -1) {
                            firstFocusPosition = index
                        }
                    }
                    result
                }
                adapter.setFolders(list)
            }
        }
        BLog.i(
            "FavoriteActivity",
            "[focus17_trace] handleFolderCallback after setData before dealFragments leftFocus=${leftAdapter?.focusPosition} firstFocus=$firstFocusPosition"
        )
        setupLeftList()
    }

    /**
     * An error still rebuilds the left list from whatever pages the adapter already holds.
     */
    private fun handleFolderError(throwable: Throwable?) {
        BLog.i(
            "FavoriteActivity",
            "FavoriteActivity handleFolderCallbackError, throwable: ${throwable?.localizedMessage}, stack: ${throwable?.stackTraceToString()}"
        )
        setupLeftList()
    }

    /**
     * 更新顶部筛选入口可见性，并同步按钮文案
     */
    private fun updateFilterVisibility(hideLegacyTopFilter: Boolean? = null) {
        // The switch row shows only on the update page, for a logged-in user, with no login mask
        // showing or pending. It also must not be hidden by the argument, or by
        // shouldHideFilterByTask when the argument is null. Example: passing false shows it even
        // where the task rule would hide it.
        val shouldHideByTask = shouldHideFilterByTask()
        val loginMaskBlocking = isLoginMaskShowing() || loginMaskPending
        switchLayout?.visibility =
            if ((hideLegacyTopFilter ?: shouldHideByTask) || loginMaskBlocking || pageType != "update" ||
                !BiliAccount.get(FoundationAlias.getFapp()).isLogin
            ) View.GONE else View.VISIBLE
        BLog.i(
            "FavoriteActivity",
            "[follow_exchange_btn_trace] showFilterBtn hideLegacyTopFilter=$hideLegacyTopFilter shouldHideByTask=$shouldHideByTask switchVisibility=${switchLayout?.visibility} pageType=$pageType isLogin=${BiliAccount.get(FoundationAlias.getFapp()).isLogin} filterSize=${contentFilters?.size ?: -1} state=$followLoginWallState current=${getCurrentFragment()?.javaClass?.simpleName}"
        )
        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            updateFilterButtonText()
        } else {
            loginFavoriteButton?.text = "登录同步收藏记录"
        }

        // The click listener is set again on every call.
        filterButton?.setOnClickListener {
            val options = contentFilters
            if (options.isNullOrEmpty()) {
                BLog.e("content option is empty")
            } else {
                val currentTitle = contentNameView?.text?.toString() ?: ""
                FilterScopeDialog(options, currentTitle, object : KeyValueCallback { override fun onKeyValue(key: String, data: String) {
                    updateFilterButtonText()
                    loadFolders()
                } }).show(supportFragmentManager)
            }
        }
    }

    /**
     * Marks the first-visit notice as seen once a left list has been built.
     */
    private fun markInitNoticeShown() {
        if (!TvPreferenceHelper.getInitNoticeFavorite(this)) {
            TvPreferenceHelper.setInitNoticeFavorite(this, true)
        }
    }

    /**
     * 处理登录页返回结果
     */
    private fun handleLoginResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request codes 200 (the login started by bindLoginButton) and 1033 are handled.
        if (requestCode != 200 && requestCode != 1033) {
            return
        }
        val loginStatusChanged = data?.getBooleanExtra("is_login_status_change", false) == true
        // A login counts as successful on RESULT_OK or on the result code 200.
        val loginSuccess = resultCode == Activity.RESULT_OK || resultCode == 200
        BLog.i(
            "FavoriteActivity",
            "[focus17_trace] onActivityResult requestCode=$requestCode resultCode=$resultCode loginSuccess=$loginSuccess loginStatusChanged=$loginStatusChanged isLogin=${BiliAccount.get(this).isLogin} leftFocus=${leftAdapter?.focusPosition} currentTitle=${currentTabTitle() ?: ""}"
        )
        // On update tabs the pending report is sent once and cleared whether or not it is sent. It
        // counts as success if the account is logged in now.
        if (MyFollowReporter.isUpdateTab(pageType)) {
            val eventId = pendingEventId
            val primaryTab = pendingPrimaryTab
            val secondaryTab = pendingSecondaryTab
            clearPendingReport()
            if (!eventId.isNullOrEmpty() && primaryTab.isNotEmpty()) {
                MyFollowReporter.reportLoginResult(
                    eventId,
                    primaryTab,
                    secondaryTab,
                    loginSuccess || BiliAccount.get(this).isLogin
                )
            }
        }
        // A cancelled login with no status change stops here. Otherwise the page reloads, and a
        // login mask is armed on the update page when logged in.
        if (!loginSuccess && !loginStatusChanged) {
            return
        }
        val isLogin = loginSuccess || BiliAccount.get(this).isLogin
        if (isLogin && pageType == "update") {
            loginMaskPending = true
        }
        refreshAfterAccountChanged(isLogin)
    }

    /**
     * Routing errors are only logged, so a failed route leaves the screen as it is.
     */
    private fun openContinuousPage(page: String?) {
        try {
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/continuous_page"))
                    .extras {
                        put("page_info", page)
                    }
                    .build()
            )
        } catch (e: Exception) {
            BLog.d("FavoriteActivity", "requireActivity error, message: ${e.message}")
        }
    }

    private fun isDirectionKey(keyCode: Int?): Boolean {
        return keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
    }

    /**
     * Styles the tab as the owner of the right pane and sets the adapter's intercept flag.
     * restoreLeftLayoutStyle, focusLeftTab and focusLeftItem clear that flag again.
     */
    private fun selectLeftLayoutWithBackground(layout: SideLeftSelectLinearLayout) {
        layout.setPinkLine(View.VISIBLE)
        layout.setGayBackground()
        leftAdapter?.setInterceptItemViewSelected(true)
    }

    /**
     * Applies only while the login button is visible. It is true when play-all has focus, or when
     * the delete manager has focus with play-all hidden; RIGHT then moves to the login button.
     */
    private fun isPlayAllFocused(): Boolean {
        val deleteManager = (getCurrentFragment() as? BaseTitleSideRecyclerViewFragment)?.deleteManager
        if (loginFavoriteButton?.visibility == View.VISIBLE) {
            if (deleteManager?.hasFocus() == true && playAllLayout?.visibility == View.GONE) {
                return true
            }
            if (playAllLayout?.hasFocus() == true && playAllLayout?.visibility == View.VISIBLE) {
                return true
            }
        }
        return false
    }

    /**
     * A card is a direct child of the page list with a valid adapter position. A focused view
     * nested inside a card does not count.
     */
    private fun isContentCard(fragment: BaseTitleSideRecyclerViewFragment, view: View): Boolean {
        val rv = fragment.baseRecyclerView ?: return false
        if (view.parent != rv) {
            return false
        }
        return rv.getChildAdapterPosition(view) != RecyclerView.NO_POSITION
    }

    /**
     * The span count comes from a GridLayoutManager, or is 4 otherwise. Example: with 4 spans,
     * position 12 is in the first column and 13 is not.
     */
    private fun isFirstColumnCard(fragment: BaseTitleSideRecyclerViewFragment, view: View): Boolean {
        val rv = fragment.baseRecyclerView ?: return false
        if (view.parent != rv) {
            return false
        }
        val position = rv.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return false
        }
        val spanCount = (rv.layoutManager as? GridLayoutManager)?.spanCount?.takeIf { it > 0 } ?: 4
        return position % spanCount == 0
    }

    /**
     * Falls back to BundleUtil when the intent has no string extra under the key.
     */
    private fun readExtraString(key: String): String {
        val got: String? = intent?.getStringExtra(key)
        if (got != null) {
            return got
        }

        return BundleUtil.getString(intent.extras, key)
    }

    private fun isLoginMaskShowing(): Boolean {
        return (getCurrentFragment() as? BaseTitleSideRecyclerViewFragment)?.isLoginMaskShowing() == true
    }

    /**
     * Stores the context that handleLoginResult reports after the next login result.
     */
    fun setPendingReport(eventId: String, primaryTab: String, secondaryTab: String) {
        pendingEventId = eventId
        pendingPrimaryTab = primaryTab
        pendingSecondaryTab = secondaryTab
    }

    /**
     * 后端返回的登录墙字段缺失时用上一次的值补全
     */
    fun fillLoginWall(wall: LoginWall?): LoginWall? {
        // Fills empty fields from the remembered values, then remembers whatever is non-empty. It
        // changes and returns the same object. Example: a wall with url U and text T stores both;
        // a later wall with only text T2 gets url U, and T2 is stored.
        if (wall == null) {
            return null
        }

        if (wall.maskUrl.isNullOrEmpty()) {
            wall.maskUrl = defaultMaskUrl
        }

        if (wall.maskButtonText.isNullOrEmpty()) {
            wall.maskButtonText = defaultMaskButtonText
        }

        if (!wall.maskUrl.isNullOrEmpty()) {
            defaultMaskUrl = wall.maskUrl
        }

        if (!wall.maskButtonText.isNullOrEmpty()) {
            defaultMaskButtonText = wall.maskButtonText
        }
        return wall
    }

    /** Title of the page whose left tab has focus, as the page adapter gives it (unclassified). */
    fun getCurrentPageTitleRaw(): String? {
        val adapter = leftAdapter ?: return null
        return pageAdapter?.getPageTitle(adapter.focusPosition)?.toString()
    }

    /**
     * Same title as getCurrentPageTitleRaw, run through MyFollowReporter.classifyTab. A missing
     * title is classified as an empty string.
     */
    fun currentTabTitle(): String? {
        val adapter = leftAdapter ?: return null
        val title = pageAdapter?.getPageTitle(adapter.focusPosition)
        return MyFollowReporter.classifyTab(title ?: "")
    }

    /**
     * Unclassified title of the focused tab; null before the left list exists.
     */
    val tabName: String?
        get() {
            val focusPosition = leftAdapter?.focusPosition ?: return null
            return pageAdapter?.getPageTitle(focusPosition)
        }

    fun tryShowLoginMaskIfPending() {
        if (shouldRestoreFocus()) {
            tryShowLoginMask()
        }
    }

    fun refreshCurrentExchangeLoginContentButton() {
        BLog.i(
            "FavoriteActivity",
            "[follow_exchange_btn_trace] refreshCurrentExchangeLoginContentButton current=${getCurrentFragment()?.javaClass?.simpleName} state=$followLoginWallState"
        )
        (getCurrentFragment() as? BaseTitleSideRecyclerViewFragment)?.refreshExchangeLoginContentButton()
    }

    /**
     * Called with whether the exchange button is showing. When filters exist, that value decides
     * whether the top filter is hidden; with no filters the row is always hidden.
     */
    fun refreshTopFilterVisibilityByExchangeLoginContent(showExchangeButton: Boolean) {
        BLog.i(
            "FavoriteActivity",
            "[follow_exchange_btn_trace] refreshTopFilterVisibilityByExchangeLoginContent showExchangeButton=$showExchangeButton filterSize=${contentFilters?.size ?: -1} state=$followLoginWallState current=${getCurrentFragment()?.javaClass?.simpleName}"
        )
        if (!contentFilters.isNullOrEmpty()) {
            updateFilterVisibility(showExchangeButton)
        } else {
            switchLayout?.visibility = View.GONE
            BLog.i("FavoriteActivity", "[follow_exchange_btn_trace] hide legacy filter because filterContents empty")
        }
    }

    /**
     * Play-all shows only when requested, outside delete mode, on a non-empty list page. A
     * non-list page gives a null deleteMode and hides it. The focus links send RIGHT from the
     * filter button to play-all and keep RIGHT and UP on play-all itself.
     */
    override fun refreshSidePlayAllButton(show: Boolean, text: String?) {
        val deleteMode = (getCurrentFragment() as? BaseTitleSideRecyclerViewFragment)?.fragmentDeleteMode
        if (show && deleteMode == false) {
            if ((getCurrentFragment() as? BaseTitleSideRecyclerViewFragment)?.isEmpty == true) {
                playAllLayout?.visibility = View.GONE
            } else {
                playAllLayout?.visibility = View.VISIBLE
            }
            filterButton?.nextFocusRightId = playAllLayout?.id ?: filterButton?.id ?: -1
            playAllLayout?.nextFocusRightId = playAllLayout?.id ?: -1
            playAllLayout?.nextFocusUpId = playAllLayout?.id ?: -1
            playAllText?.text = text
        } else {
            playAllLayout?.visibility = View.GONE
            filterButton?.nextFocusRightId = filterButton?.id ?: -1
        }
    }

    /** The last card of a page was deleted: focus goes back to the left tab it was entered from. */
    override fun onEmpty() {
        focusLeftTab(true)
    }

    /** Whether the follow (update) page's login wall experiment hit for this visit. */
    fun isFollowLoginHit(): Boolean = followLoginWallState == LoginWallState.HIT

    /**
     * Focuses only a row that is already laid out. Unlike requestLeftFocus, it does not scroll to
     * the row first.
     */
    fun requestLeftListFocus() {
        val layoutManager = leftLayoutManager ?: return
        layoutManager.findViewByPosition(leftAdapter?.focusPosition ?: 0)?.requestFocus()
    }

    /**
     * 焦点回到待恢复或被锁定的左侧位置
     */
    fun focusRestorePosition() {
        // Index order: the name-resolved pending index, then the raw pending index, then
        // lockedIndex. If none is set there is nothing to do.
        val index = resolvePendingRestoreIndex() ?: pendingIndex ?: lockedIndex ?: return
        val rv = mLeftRecyclerView ?: return
        val target = leftLayoutManager?.findViewByPosition(index)
            ?: rv.findViewHolderForAdapterPosition(index)?.itemView
        if (target != null) {
            target.requestFocus()
            return
        }

        rv.scrollToPosition(index)
        rv.post {
            val delayedTarget = leftLayoutManager?.findViewByPosition(index)
                ?: rv.findViewHolderForAdapterPosition(index)?.itemView
            delayedTarget?.requestFocus()
        }
    }

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        // Clears the shared refresh flag at start, so onResume reloads only for a flag raised
        // while this screen exists.
        RefreshHelper.favoriteInfoRefresh = false
    }

    /**
     * Buttons of the folder at the focused tab. Null before a reply arrives or when the focus is
     * out of range.
     */
    fun getFolderButtons(): List<FolderInfo.FolderInfoButton>? {
        val focusPosition = leftAdapter?.focusPosition ?: return null
        val size = folders?.size ?: 0
        if (size > 0 && focusPosition in 0 until size) {
            return folders?.get(focusPosition)?.buttonList
        }
        return null
    }

    /**
     * Order matters. The extras set pageType and the authority before the views and the page
     * adapter use them. The folder callback and page adapter must exist before loadFolders, whose
     * reply builds the left list. The account observer is registered last.
     */
    override fun continueCreate(bundle: Bundle?) {
        InfoEyesReportHelper.reportVisit("tv_favorites_view")
        readIntentExtras()
        mFakeView = findViewById(Ids.fake_view)
        switchLayout = findViewById(Ids.ll_switch)
        filterButton = findViewById(Ids.filter_button)
        playAllLayout = findViewById(Ids.btn_playall)
        loginFavoriteButton = findViewById(Ids.btn_login_favorite)
        // Shown at start; refreshLoginBtnVisibility still refuses in login home mode or while a
        // mask is pending.
        refreshLoginBtnVisibility(View.VISIBLE)
        playAllLayout?.setOnClickListener { onPlayAllClick() }
        bindLoginButton()
        playAllText = findViewById(Ids.text_playall)
        filterButton?.setOnFocusChangeListener { _, hasFocus ->
            filterButton?.paint?.isFakeBoldText = hasFocus
        }
        val recyclerView = findViewById<RecyclerView>(Ids.recycler_view)
        setLeftRecyclerView(recyclerView!!)
        val nameView = findViewById<TextView>(Ids.content_name)
        contentNameView = nameView
        nameView?.text = if (pageType == "update") {
            TvUtils.getString(Strings.all_update)
        } else {
            TvUtils.getString(Strings.my_favorite)
        }
        folderCallback = FolderCallback(WeakReference(this))
        pageAdapter = FavoriteFragmentAdapter(
            supportFragmentManager,
            Ids.fragment_container,
            this,
            pageType,
            fromSpmid
        )
        loadFolders()
        loadContentFilter()
        BiliAccount.get(this)
            .subscribe(passportObserver, Topic.SIGN_IN, Topic.SIGN_OUT, Topic.TOKEN_INVALID, Topic.CHANGE_TO_LOGIN_HOME_MODE)
    }

    /**
     * 给当前左侧 tab 加上选中样式，view 未创建时延后一次
     */
    fun applyLeftSelectedStyle(): Boolean {
        // Uses the same target order as focusLeftItem but with no fallback to 0, so it returns
        // false when nothing is valid. Once a target exists it returns true, even when the style
        // is only applied by a posted runnable. That runnable runs once and does nothing if the
        // row is still missing.
        val adapter = leftAdapter ?: return false
        var target = findSelectedLeftPosition()
        val focusPosition = adapter.focusPosition
        val visible = findVisibleFragmentPosition()
        if (target !in 0 until adapter.itemCount) {
            target = when {
                focusPosition in 0 until adapter.itemCount -> focusPosition
                lastRightSource in 0 until adapter.itemCount -> lastRightSource
                visible in 0 until adapter.itemCount -> visible
                else -> return false
            }
        }
        val rv = mLeftRecyclerView ?: return false
        val applyStyle: (View?) -> Boolean = { view ->
            val layout = view as? SideLeftSelectLinearLayout
            if (layout == null) {
                false
            } else {
                layout.isSelected = true
                selectLeftLayoutWithBackground(layout)
                true
            }
        }
        val view = leftLayoutManager?.findViewByPosition(target)
            ?: rv.findViewHolderForAdapterPosition(target)?.itemView
        if (applyStyle(view)) {
            return true
        }
        rv.post {
            applyStyle(
                leftLayoutManager?.findViewByPosition(target)
                    ?: rv.findViewHolderForAdapterPosition(target)?.itemView
            )
        }
        return true
    }

    /**
     * The right page follows the left adapter's focus position, not the visible fragment. It is
     * null until the first folder reply or error builds the left adapter.
     */
    override fun getCurrentFragment(): Fragment? {
        val adapter = pageAdapter ?: return null
        val leftAdapter = this.leftAdapter ?: return null
        return adapter.getItemByPosition(leftAdapter.focusPosition)
    }

    override fun getPvExtra(): Bundle {
        val bundle = Bundle()
        bundle.putString("spmid", "ott-platform.ott-favorites.0.0")
        bundle.putString("from_spmid", fromSpmid)
        return bundle
    }

    /**
     * 恢复期间或锁定期间阻止左侧焦点跳到其他位置
     */
    fun shouldBlockLeftFocus(target: Int): Boolean {
        // During a transaction, any target other than the restore index is blocked; with no
        // restore index nothing is blocked. Afterwards lockedIndex blocks other targets until a
        // vertical key on a tab within 500 ms clears it for good. Example: lock 3, target 0, DOWN
        // on a tab 200 ms ago: lock cleared, not blocked.
        val restoreIndex = resolvePendingRestoreIndex() ?: pendingIndex
        if (pendingTxn != null) {
            return restoreIndex != null && target != restoreIndex
        }
        val lock = lockedIndex ?: return false
        if (target == lock) {
            return false
        }
        if (isRecentVerticalKeyFromLeft()) {
            lockedIndex = null
            BLog.i(
                "FavoriteActivity",
                "[focus17_trace] unlock left focus guard by user target=$target lock=$lock keyCode=$lastKeyCode fromLeft=$keyFromLeft"
            )
            return false
        }
        BLog.i(
            "FavoriteActivity",
            "[focus17_trace] block left focus by guard target=$target lock=$lock keyCode=$lastKeyCode fromLeft=$keyFromLeft"
        )
        return true
    }

    /**
     * Works like shouldBlockLeftFocus but for page switches, with two differences: keys never
     * release the lock here, and during a transaction with no restore index every switch is
     * ignored.
     */
    fun shouldIgnoreLeftAdapterSetCurrentItem(target: Int): Boolean {
        if (pendingTxn == null) {
            val lock = lockedIndex ?: return false
            val ignore = target != lock
            if (ignore) {
                BLog.i(
                    "FavoriteActivity",
                    "[focus17_trace] shouldIgnoreLeftAdapterSetCurrentItem byLock target=$target lock=$lock"
                )
            }
            return ignore
        }
        val restoreIndex = resolvePendingRestoreIndex() ?: pendingIndex
        if (restoreIndex == null) {
            BLog.i(
                "FavoriteActivity",
                "[focus17_trace] shouldIgnoreLeftAdapterSetCurrentItem target=$target pendingRestore=none pendingTabName=${pendingTabName ?: ""} pendingTxn=$pendingTxn"
            )
            return true
        }
        val ignore = target != restoreIndex
        if (ignore) {
            BLog.i(
                "FavoriteActivity",
                "[focus17_trace] shouldIgnoreLeftAdapterSetCurrentItem target=$target pendingRestore=$restoreIndex pendingTabName=${pendingTabName ?: ""} pendingTxn=$pendingTxn"
            )
        }
        return ignore
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The current page sees the result before this screen's login handling, which may reload
        // every page.
        getCurrentFragment()?.onActivityResult(requestCode, resultCode, data)
        handleLoginResult(requestCode, resultCode, data)
    }

    override fun onChildFocusChange(view: View?) {
        if (view == null) {
            return
        }
        // Runs when a left row gains focus. It scrolls the list near the screen edges, sets the
        // login and play-all buttons for the new tab, and reports a tab click. With no layout
        // manager the row is treated as position 0.
        val position = leftLayoutManager?.getPosition(view) ?: 0
        val title = pageAdapter?.getPageTitle(position) ?: ""
        val fragment = pageAdapter?.getItemByPosition(position)
        val visiblePosition = findVisibleFragmentPosition()
        val visibleTitle = if (visiblePosition >= 0) {
            pageAdapter?.getPageTitle(visiblePosition) ?: ""
        } else {
            ""
        }
        BLog.i(
            "FavoriteActivity",
            "[focus17_trace] onChildFocusChange currentPos=$position lastPos=$lastChildPosition title=${pageAdapter?.getPageTitle(position)}"
        )
        BLog.i(
            "FavoriteActivity",
            "[focus18_trace] onChildFocusChange currentPos=$position title=$title fragment=${fragment?.javaClass?.simpleName ?: ""} fragmentHash=${fragment?.hashCode() ?: -1} adapterFocus=${leftAdapter?.focusPosition} visiblePos=$visiblePosition visibleTitle=$visibleTitle pendingTxn=$pendingTxn"
        )
        scrollLeftListIfNeeded(view, position, lastChildPosition)
        lastChildPosition = position

        // The login button shows only off the update page, outside delete mode, and on any page
        // other than watch later.
        val currentItem = pageAdapter?.getItemByPosition(position)
        if (currentItem == null) {
            refreshLoginBtnVisibility(View.GONE)
        } else if (currentItem !is WatchLaterFragment) {
            if ((currentItem as? BaseTitleSideRecyclerViewFragment)?.fragmentDeleteMode != true && pageType != "update") {
                refreshLoginBtnVisibility(View.VISIBLE)
            } else {
                refreshLoginBtnVisibility(View.GONE)
            }
        } else {
            refreshLoginBtnVisibility(View.GONE)
        }

        // A page that implements SidePlayRefresher decides play-all itself; any other page leaves
        // it unchanged.
        if (currentItem == null) {
            refreshSidePlayAllButton(false)
        } else {
            (currentItem as? SidePlayRefresher)?.refreshSidePlayAllButton(true)
        }

        val tabTitle = pageAdapter?.getPageTitle(position)
        val params = HashMap<String, String>()
        params["tab_name"] = tabTitle ?: ""
        params["from_spmid"] = fromSpmid
        NeuronReportHelper.reportClick("ott-platform.ott-favorites.tab.all.click", params)
    }

    override fun onDestroy() {
        // Cancels the filter request and releases the page adapter. Folder replies arriving later
        // are dropped by FolderCallback once the activity is finishing or destroyed.
        contentFilterCall?.cancel()
        val adapter = pageAdapter
        if (adapter != null) {
            adapter.clean()
            pageAdapter = null
        }
        leftAdapter = null
        BiliAccount.get(this)
            .unsubscribe(passportObserver, Topic.SIGN_IN, Topic.SIGN_OUT, Topic.TOKEN_INVALID, Topic.CHANGE_TO_LOGIN_HOME_MODE)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        BLog.i(
            "FavoriteActivity",
            "[focus17_trace] onResume before setCurrentItem leftFocus=${leftAdapter?.focusPosition} firstFocus=$firstFocusPosition currentTitle=${currentTabTitle() ?: ""}"
        )
        // Reapplies the right page: the pending restore index if there is one, nothing while a
        // transaction is unresolved, otherwise the left focus position.
        val restoreIndex = resolvePendingRestoreIndex() ?: pendingIndex
        val targetIndex = if (restoreIndex != null && restoreIndex >= 0) {
            restoreIndex
        } else if (pendingTxn != null) {
            -1
        } else {
            leftAdapter?.focusPosition ?: 0
        }
        if (targetIndex >= 0) {
            pageAdapter?.setCurrentItem(targetIndex)
            refreshCurrentExchangeLoginContentButton()
        } else {
            BLog.i(
                "FavoriteActivity",
                "[focus17_trace] onResume skip setCurrentItem due pending txn unresolved pendingTabName=${pendingTabName ?: ""} pendingTxn=$pendingTxn"
            )
        }
        BLog.i(
            "FavoriteActivity",
            "[focus17_trace] onResume after setCurrentItem leftFocus=${leftAdapter?.focusPosition} targetIndex=$targetIndex currentFragmentPos=${findVisibleFragmentPosition()} pendingTabName=${pendingTabName ?: ""} pendingTxn=$pendingTxn"
        )
        val pending = pendingIndex
        val itemCount = leftAdapter?.itemCount ?: 0
        if (pending != null && pending in 0 until itemCount) {
            // Runs posted on the list. With restorePending set, the restore completes without
            // moving focus and the mask attempts start. Otherwise focus moves to the pending row,
            // and the restore completes once focus or the visible page matches it.
            mLeftRecyclerView?.post {
                if (restorePending) {
                    completePendingRestore("mask_pending_$pending")
                    tryShowLoginMask()
                    return@post
                }
                val target = leftLayoutManager?.findViewByPosition(pending)
                    ?: mLeftRecyclerView?.findViewHolderForAdapterPosition(pending)?.itemView
                target?.requestFocus()
                BLog.i(
                    "FavoriteActivity",
                    "[focus17_trace] onResume re-apply restoreIndex=$pending currentLeft=${leftAdapter?.focusPosition}"
                )
                // If neither matches, the transaction stays open.
                if (leftAdapter?.focusPosition == pending) {
                    completePendingRestore("focus_matched_$pending")
                    tryShowLoginMask()
                } else if (findVisibleFragmentPosition() == pending) {
                    completePendingRestore("fragment_matched_$pending")
                    tryShowLoginMask()
                }
            }
        } else if (pendingTxn != null) {
            BLog.i(
                "FavoriteActivity",
                "[focus17_trace] onResume keep pending txn unresolved pendingTabName=${pendingTabName ?: ""} pendingTxn=$pendingTxn"
            )
        } else if (shouldRestoreFocus()) {
            tryShowLoginMask()
        }
        // Reloads the current list page once for each time the shared refresh flag is raised.
        if (RefreshHelper.favoriteInfoRefresh) {
            RefreshHelper.favoriteInfoRefresh = false
            val fragment = getCurrentFragment()
            if (fragment is BaseTitleSideRecyclerViewFragment) {
                fragment.reload()
            }
        }
    }

    /**
     * 仅追更页且为权威结果时更新登录墙命中状态
     */
    fun updateFollowLoginWallState(wall: LoginWall?, authoritative: Boolean) {
        // An authoritative update-page wall sets HIT. Without a wall, only a logged-out answer
        // sets MISS, so a logged-in reply keeps the earlier state. Non-authoritative calls, and
        // calls on other pages, change nothing.
        if (pageType == "update" && authoritative) {
            if (wall != null) {
                followLoginWallState = LoginWallState.HIT
                BLog.i(
                    "FavoriteActivity",
                    "[follow_exchange_btn_trace] updateFollowLoginWallState state=$followLoginWallState hasLoginWall=true isLogin=${BiliAccount.get(FoundationAlias.getFapp()).isLogin} maskUrl=${wall.maskUrl} maskButtonText=${wall.maskButtonText}"
                )
                return
            }
            if (!BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
                followLoginWallState = LoginWallState.MISS
                BLog.i(
                    "FavoriteActivity",
                    "[follow_exchange_btn_trace] updateFollowLoginWallState state=$followLoginWallState hasLoginWall=false isLogin=false"
                )
            } else {
                BLog.i(
                    "FavoriteActivity",
                    "[follow_exchange_btn_trace] keepFollowLoginWallState state=$followLoginWallState reason=login_response_has_no_login_wall"
                )
            }
            return
        }
        BLog.i(
            "FavoriteActivity",
            "[follow_exchange_btn_trace] skip updateFollowLoginWallState pageType=$pageType authoritative=$authoritative hasLoginWall=${wall != null} isLogin=${BiliAccount.get(FoundationAlias.getFapp()).isLogin} state=$followLoginWallState"
        )
    }

    override fun refreshLoginBtnVisibility(visibility: Int) {
        // Hiding always applies. Showing is refused in login home mode and while a login mask is
        // showing or pending.
        if (BiliConfig.isLoginHomeMode() && visibility == View.VISIBLE) {
            return
        }
        if (visibility == View.VISIBLE && (isLoginMaskShowing() || loginMaskPending)) {
            return
        }
        loginFavoriteButton?.visibility = visibility
    }

    /**
     * Undoes selectLeftLayoutWithBackground, including its intercept flag.
     */
    fun restoreLeftLayoutStyle(view: SideLeftSelectLinearLayout) {
        view.onSelectedBackgroundChange()
        view.setPinkLine(View.GONE)
        leftAdapter?.setInterceptItemViewSelected(false)
    }

    fun resolveLoginWall(wall: LoginWall?): LoginWall? {
        // A given wall is completed by fillLoginWall. Without one, a wall is built from the
        // remembered values when either of them exists; otherwise null is returned.
        if (wall != null) {
            return fillLoginWall(wall)
        }

        if (defaultMaskUrl.isNullOrEmpty() && defaultMaskButtonText.isNullOrEmpty()) {
            return null
        }
        return LoginWall().apply {
            maskUrl = defaultMaskUrl
            maskButtonText = defaultMaskButtonText
        }
    }

    fun resetRestoreState() {
        clearRestoreFlags()
    }

    fun requestLeftTabFocus() {
        focusLeftTab()
    }

    fun followLoginWallStateName(): String {
        return followLoginWallState.name
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun getContentLayoutId(): Int = Layouts.activity_favorite

    override fun getPvEventId(): String = "ott-platform.ott-favorites.0.0.pv"

    override fun refreshPlayAllVisibility(visibility: Int) {
        playAllLayout?.visibility = visibility
    }

    /**
     * True only for the adapter built by the latest setupLeftList; after onDestroy it is false for
     * any adapter.
     */
    fun isCurrentLeftAdapter(adapter: LeftListRvAdapter): Boolean {
        return leftAdapter == adapter
    }

    /**
     * 等待展示登录蒙层且没有未完成的恢复流程
     */
    fun shouldRestoreFocus(): Boolean {
        // Example: a sign-in on the update page sets restorePending and restoreDone, so this stays
        // false until completePendingRestore clears restoreDone and pendingTxn.
        return restorePending && !restoreDone && pendingTxn == null
    }

    fun isFollowLoginWallHit(): Boolean {
        // Unlike isFollowLoginHit, this also requires the update page.
        return pageType == "update" && followLoginWallState == LoginWallState.HIT
    }

    companion object

    /**
     * Forwards replies through the weak reference only while the activity is neither finishing nor
     * destroyed; a late reply is dropped.
     */
    inner class FolderCallback(
        private val actWr: WeakReference<FavoriteActivity>
    ) : BiliApiCallback<GeneralResponse<List<FolderInfo>>>() {

        override fun onError(throwable: Throwable?) {
            val activity = actWr.get()
            if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
                activity.handleFolderError(throwable)
            }
        }

        override fun onSuccess(response: GeneralResponse<List<FolderInfo>>?) {
            val activity = actWr.get()
            if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
                activity.handleFolderResponse(response)
            }
        }
    }

    /**
     * UNKNOWN before an authoritative answer, HIT when a login wall came back, and MISS when a
     * logged-out answer had none.
     */
    private enum class LoginWallState {
        UNKNOWN,
        HIT,
        MISS
    }
}
