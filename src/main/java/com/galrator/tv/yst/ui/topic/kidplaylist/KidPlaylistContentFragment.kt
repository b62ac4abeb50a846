/*
 * Hosts a TV page of kid playlist themes, where each theme is a row of cards that can be played,
 * added one at a time or added as a whole group. The page is loaded through PlaylistPageSource and
 * shown in a RecyclerView: a header item comes first, then one item per theme, and
 * KidPlaylistFocusNavigator handles D-pad moves between them. KidPlaylistStatusProvider holds the
 * added and in-progress state of each card id, and binders read it when their rows are rebound.
 * Playing a card stores an action that runs on the next resume. That action restores focus and
 * then reloads the page or refreshes card states, depending on whether the blacklist or the
 * playlist revision changed in the meantime. Each async callback first checks that pageSource is
 * still the instance it started with, so results from a destroyed view are dropped.
 */
package com.galrator.tv.yst.ui.topic.kidplaylist

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import bl.DimenResources
import bl.KidPlaylistAddResult
import bl.KidPlaylistCard
import bl.KidPlaylistContent
import bl.KidPlaylistReporter
import bl.KidPlaylistTheme
import bl.StringResources
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.kids.KidBlacklistChangedEvent
import com.galrator.tv.yst.interaction.KidBlacklistPrePlayGate
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.content.RefreshHelper
import com.galrator.tv.yst.ui.main.dialog.KidPlaylistGuideDialog
import com.galrator.tv.yst.ui.topic.kidplaylist.FocusModel.FocusTarget
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.EventBusUtil
import com.galrator.tv.yst.widget.TvRecyclerView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.UUID

class KidPlaylistContentFragment : BaseFragment() {
    private var pageSource: PlaylistPageSource? = null
    private var adapter: MultiTypeAdapter? = null
    private var recyclerView: TvRecyclerView? = null
    private var emptyView: TextView? = null
    private var focusNavigator: KidPlaylistFocusNavigator? = null
    /**
     * Blocks a second help request while one is still being fetched; it is cleared when the fetch
     * answers.
     */
    private var helpShown = false
    /**
     * Set by playItem, and run at most once, on the first resume after a pause, to restore focus
     * and refresh the page.
     */
    private var pendingAction: (() -> Unit)? = null
    /**
     * Becomes true only when the fragment pauses while pendingAction is set, so pendingAction
     * waits for a real leave-and-return of the page.
     */
    private var resumePending = false
    /**
     * Account mid captured when a card is played; blacklist events for any other account are
     * ignored.
     */
    private var accountId: Long? = null
    private var blacklistChanged = false
    /**
     * Non-null while a full reload is in flight, so refreshPlaylist reissues the reload instead of
     * fetching states that the reload would overwrite.
     */
    private var reloadRequest: ReloadRequest? = null
    /**
     * Incremented by each applyReload; only the response whose sequence still matches is applied,
     * which drops older overlapping reloads.
     */
    private var reloadSequence = 0
    /**
     * Ensures the header show event is reported once per fragment, not once per bind.
     */
    private var headerShown = false
    private val operations = KidPlaylistStatusProvider()
    private var items: List<KidPlaylistTheme> = emptyList()
    /**
     * Playlist revision last loaded; when RefreshHelper reports a different value on resume, the
     * states are stale and get refetched.
     */
    private var revision = RefreshHelper.getKidPlaylistRevision()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val localPageSource = PlaylistPageSource(arguments?.getString(KEY_FROM_SPMID))
        pageSource = localPageSource
        val root = object : FrameLayout(context) {}
        root.setBackgroundColor(0xFF000000.toInt())
        root.clipChildren = false
        val loading = LoadingImageView.attachTo(root)
        loading.isFocusableInTouchMode = true
        // Confirm keys are consumed only while the loading view shows an error, and the retry
        // fires on ACTION_UP, so one press triggers one retry.
        loading.setOnKeyListener { _, keyCode, event ->
            if (loading.isLoadError() && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                if (event.action == KeyEvent.ACTION_UP) retryLoad(loading, localPageSource, root)
                true
            } else {
                false
            }
        }
        retryLoad(loading, localPageSource, root)
        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtil.register(this)
    }

    override fun onResume() {
        super.onResume()
        focusNavigator?.restoreFocus()
        // Runs and clears pendingAction before using it, and resets the blacklist tracking it
        // relied on, so the action runs at most once.
        if (resumePending) {
            val action = pendingAction
            pendingAction = null
            resumePending = false
            action?.invoke()
            accountId = null
            blacklistChanged = false
        }
    }

    override fun onPause() {
        // Cancels in-flight page requests when leaving; pendingAction is kept and armed for the
        // next resume.
        pageSource?.cancel()
        if (pendingAction != null) resumePending = true
        super.onPause()
    }

    override fun onDestroyView() {
        pendingAction = null
        resumePending = false
        accountId = null
        blacklistChanged = false
        reloadRequest = null
        focusNavigator?.release()
        focusNavigator = null
        helpShown = false
        val source = pageSource
        pageSource = null
        // Clears states and detaches pageSource before releasing it, so late callbacks fail their
        // pageSource identity check.
        operations.setStates(emptyMap())
        source?.release()
        recyclerView?.adapter = null
        recyclerView = null
        adapter = null
        emptyView = null
        items = emptyList()
        super.onDestroyView()
    }

    override fun onDestroy() {
        EventBusUtil.unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKidBlacklistChanged(event: KidBlacklistChangedEvent) {
        // Only records a change while a play round-trip is pending, for the same account and in
        // child mode; the flag then turns the resume refresh into a full reload.
        if (resumePending && accountId == BiliAccount.get(FoundationAlias.getFapp()).mid() && BiliConfig.isChildMode()) blacklistChanged = true
    }

    private fun retryLoad(loadingView: LoadingImageView, pageSource: PlaylistPageSource, rootLayout: FrameLayout) {
        loadingView.setRefreshing()
        val requestRevision = RefreshHelper.getKidPlaylistRevision()
        revision = requestRevision
        // Callbacks from an earlier source instance, after the view has been recreated, are
        // ignored.
        pageSource.load { content, message ->
            if (this.pageSource !== pageSource) return@load
            if (content != null && message == null) {
                loadingView.setRefreshComplete()
                showContent(rootLayout, content)
            } else {
                loadingView.setRefreshError()
            }
        }
    }

    private fun showContent(root: FrameLayout, content: KidPlaylistContent) {
        val context = root.context
        items = content.themes
        updateEmptyView(root)
        // Seeds card states from the freshly loaded content before any binder reads them.
        operations.setStates(buildItemStateMap(content))
        val adapter = MultiTypeAdapter().also { multiTypeAdapter ->
            multiTypeAdapter.register(KidPlaylistContent::class.java, KidPlaylistHeaderBinder(::showHelp) {
                if (!headerShown) {
                    headerShown = true
                    KidPlaylistReporter.reportHeaderShow(getFromSpmid())
                }
            })
            multiTypeAdapter.register(KidPlaylistTheme::class.java, KidPlaylistGroupBinder(
                operations,
                ::addGroup,
                ::playItem,
                ::addVideo
            ))
        }
        // Adapter position 0 is the content object bound as the header; theme i sits at position i
        // + 1.
        val data = ArrayList<Any>(items.size + 1)
        data.add(content)
        data.addAll(items)
        adapter.items = data
        this.adapter = adapter

        val recycler = object : TvRecyclerView(context) {}
        recycler.isFocusable = false
        recycler.clipChildren = false
        recycler.clipToPadding = false
        recycler.itemAnimator = null
        recycler.setPadding(0, 0, 0, getDimensionPx(DimenResources.px_60))
        recycler.forceDispatch = true
        recycler.allowUp = true
        recycler.setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {
            override fun onIntercept(event: KeyEvent, recyclerView: TvRecyclerView, focused: View): Int {
                // 1 means the navigator consumed the key; 2 leaves the event to TvRecyclerView's
                // default handling.
                return if (focusNavigator?.handleKey(event) == true) 1 else 2
            }
        })
        recycler.layoutManager = object : LinearLayoutManager(context) {}
        recycler.adapter = adapter
        root.addView(recycler, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        recyclerView = recycler
        // Receives the card count of each group so it can clamp moves, plus a check that blocks
        // focus changes unless the fragment is resumed and no help dialog is showing.
        focusNavigator = KidPlaylistFocusNavigator(
            root,
            recycler,
            MutableList(items.size) { index -> items[index].cards.size },
            { isResumed && childFragmentManager.findFragmentByTag(HELP_DIALOG_TAG) == null }
        )
        // Posted so focus is restored after the recycler has laid out its children.
        root.post { focusNavigator?.restoreFocus() }
    }

    private fun updateEmptyView(root: ViewGroup) {
        // Removes any earlier empty message first, so repeated calls never stack labels.
        emptyView?.let(root::removeView)
        emptyView = null
        if (!items.isEmpty()) return
        emptyView = TextView(root.context).also {
            it.setText(StringResources.kid_playlist_empty)
            it.setTextColor(Color.WHITE)
            root.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    private fun showHelp() {
        val source = pageSource ?: return
        KidPlaylistReporter.reportHelpClick(getFromSpmid())
        // The click is reported even when the dialog is already open or loading.
        if (helpShown || childFragmentManager.findFragmentByTag(HELP_DIALOG_TAG) != null) return
        helpShown = true
        source.fetchHelp { help, message ->
            if (pageSource !== source) return@fetchHelp
            helpShown = false
            if (message != null) {
                context?.let { TvToastHelper.showToastShort(it, message) }
            } else if (help != null && isResumed && !childFragmentManager.isStateSaved) {
                KidPlaylistHelpDialog.createDialog(help.content, help.title).showNow(childFragmentManager, HELP_DIALOG_TAG)
            }
        }
    }

    private fun playItem(kidPlaylistCard: KidPlaylistCard, reportTime: Long, reportPosition: Int) {
        val source = pageSource ?: return
        KidPlaylistReporter.reportCardClick(kidPlaylistCard, reportTime, reportPosition, isAdded(kidPlaylistCard))
        val schema = kidPlaylistCard.autoPlayCard.schema?.takeIf { it.isNotBlank() }
        val manager = focusNavigator ?: return
        // Captures the focused group and card now, so focus can be mapped back by id after the
        // list may have changed.
        val focus = resolveFocus(manager.currentOrDefaultTarget())
        // The key press count tells later code whether the user moved focus after this snapshot
        // was taken.
        val focusRevision = manager.getKeyPressCount()
        val currentAccountId = BiliAccount.get(FoundationAlias.getFapp()).mid()
        accountId = currentAccountId
        blacklistChanged = false
        pendingAction = {
            if (pageSource === source && currentAccountId == BiliAccount.get(FoundationAlias.getFapp()).mid() && BiliConfig.isChildMode()) {
                // The captured focus is applied only if no key was pressed since it was taken.
                manager.setTargetIfCurrent(computeFocus(focus, items), focusRevision)
                if (blacklistChanged) {
                    applyReload(ReloadRequest(source, manager, focus, focusRevision, currentAccountId))
                } else if (revision != RefreshHelper.getKidPlaylistRevision()) {
                    refreshPlaylist()
                }
            }
        }
        // Cleared so that only a pause that follows this click can arm the action.
        resumePending = false
        if (schema == null) {
            // Cards without a schema are opened through the auto-play flow
            AutoPlayUtils.run { kidPlaylistCard.autoPlayCard.goto(requireActivity(), false, spmid = "ott-platform.kids-playlist-add.0.0") }
            return
        }
        // Schema cards are routed with the kids-playlist spmid after passing the blacklist
        // pre-play gate.
        val request = RouteRequest.Builder(Uri.parse(schema))
            .extras { put(KEY_FROM_SPMID, "ott-platform.kids-playlist-add.0.0") }
            .build()
        KidBlacklistPrePlayGate.launch(request, requireActivity()) { checkedRequest ->
            if (!BLRouter.routeTo(checkedRequest, requireActivity()).isSuccess) pendingAction = null
        }
    }

    private fun addVideo(kidPlaylistCard: KidPlaylistCard, reportTime: Long, reportPosition: Int) {
        val source = pageSource ?: return
        // Cards already added only show a toast and send no request.
        if (isAdded(kidPlaylistCard)) {
            TvToastHelper.showToastShort(context, StringResources.kid_playlist_already_added)
            return
        }
        // beginAdd returns null when no operation can start for these ids, and then nothing
        // happens.
        val operation = operations.beginAdd(listOf(kidPlaylistCard.id)) ?: return
        val operationId = UUID.randomUUID().toString()
        val report = Report("1", operationId, reportTime, kidPlaylistCard, reportPosition)
        // Rebinds the affected rows before the request so binders can show the in-progress state.
        refreshItemStates(operation.ids)
        source.addCard(kidPlaylistCard) { handleOperationResult(source, operation, it, report) }
    }

    private fun addGroup(kidPlaylistTheme: KidPlaylistTheme) {
        val source = pageSource ?: return
        val ids = kidPlaylistTheme.cards.map(KidPlaylistCard::id)
        // A group that is fully added is rejected with a toast; other states still try to add its
        // ids.
        if (operations.getGroupStatus(ids) == KidPlaylistStatusProvider.AddStatus.ADDED) {
            TvToastHelper.showToastShort(context, StringResources.kid_playlist_already_added)
            return
        }
        val operation = operations.beginAdd(ids) ?: return
        val operationId = UUID.randomUUID().toString()
        val report = Report("2", operationId, kidPlaylistTheme.reportId)
        refreshItemStates(operation.ids)
        source.addTheme(kidPlaylistTheme, operation.ids) { handleOperationResult(source, operation, it, report) }
    }

    private fun handleOperationResult(
        source: PlaylistPageSource,
        operation: KidPlaylistStatusProvider.Operation,
        result: KidPlaylistAddResult,
        report: Report,
    ) {
        // Stale results are dropped when the page changed or the status provider no longer accepts
        // this operation.
        if (pageSource !== source || !operations.completeOperation(operation, result.addedIds)) return
        // For example, ids {a, b, c} with addedIds {a} gives partial_success, {} gives fail, and
        // all three give success.
        val resultType = if (result.addedIds.containsAll(operation.ids)) {
            "success"
        } else if (result.addedIds.isEmpty()) {
            "fail"
        } else {
            "partial_success"
        }
        KidPlaylistReporter.reportAddResult(report.buttonType, report.operationId, report.time, resultType, result.errorCode, report.item, report.position)
        refreshItemStates(operation.ids)
        val activity = activity as? AppCompatActivity ?: return
        // Only one message is shown: a guide dialog wins when it can be shown safely, then the
        // server message, then a generic failure toast, and that last one only for single-card
        // adds.
        when {
            result.guide != null && isResumed && !activity.supportFragmentManager.isStateSaved -> {
                KidPlaylistGuideDialog.show(activity, result.guide).setOnPlaylistCreatedListener {
                    // A playlist made in the guide dialog changes states, so they are refreshed if
                    // the same page is still showing.
                    if (pageSource === source) refreshPlaylist()
                }
            }
            !result.message.isNullOrBlank() -> TvToastHelper.showToastShort(activity, result.message)
            report.buttonType == "1" && !result.addedIds.containsAll(operation.ids) -> TvToastHelper.showToastShort(activity, getString(StringResources.kid_playlist_add_failed))
        }
    }

    private fun refreshPlaylist() {
        reloadRequest?.let {
            applyReload(it)
            return
        }
        val source = pageSource ?: return
        revision = RefreshHelper.getKidPlaylistRevision()
        // The snapshot lets applyStates reject this response if local operations changed the
        // states after the request was sent.
        val requestSnapshot = operations.snapshot()
        source.fetchStates { listData ->
            if (pageSource !== source || !operations.applyStates(requestSnapshot, listData.orEmpty())) return@fetchStates
            if (listData == null) {
                context?.let { TvToastHelper.showToastShort(it, getString(StringResources.kid_playlist_refresh_failed)) }
            } else {
                refreshItemStates(listData.keys)
            }
        }
    }

    private fun applyReload(request: ReloadRequest) {
        // Same guards as the resume action; a reload for a stale page, another account or
        // non-child mode is ignored.
        if (pageSource !== request.pageSource || request.accountId != BiliAccount.get(FoundationAlias.getFapp()).mid() || !BiliConfig.isChildMode()) return
        reloadRequest = request
        val currentSequence = ++reloadSequence
        val requestSnapshot = operations.snapshot()
        val requestRevision = RefreshHelper.getKidPlaylistRevision()
        revision = requestRevision
        request.pageSource.load { content, message ->
            if (pageSource !== request.pageSource || currentSequence != reloadSequence) return@load
            reloadRequest = null
            // reloadRequest is cleared before the account check, so a switched account does not
            // leave refreshPlaylist stuck on reissuing this reload.
            if (request.accountId != BiliAccount.get(FoundationAlias.getFapp()).mid() || !BiliConfig.isChildMode()) return@load
            if (content != null && message == null) {
                val layout = view as? FrameLayout ?: return@load
                val currentAdapter = adapter ?: return@load
                if (!operations.applyStates(requestSnapshot, buildItemStateMap(content), true)) return@load
                // If keys were pressed since the play click, the user's current focus is mapped
                // instead of the captured one.
                val focus = if (request.revision == request.navigator.getKeyPressCount()) {
                    request.focus
                } else {
                    resolveFocus(request.navigator.currentOrDefaultTarget())
                }
                val target = computeFocus(focus, content.themes)
                // The navigator is reset with the new card counts before the adapter swaps data,
                // so focus moves match the new rows.
                request.navigator.reset(content.themes.map { it.cards.size }, target)
                items = content.themes
                currentAdapter.items = listOf(content) + items
                // A full rebind is used because themes may have been added, removed or reordered.
                currentAdapter.notifyDataSetChanged()
                updateEmptyView(layout)
                request.navigator.restoreFocus()
                return@load
            }
            context?.let { TvToastHelper.showToastShort(it, getString(StringResources.kid_playlist_refresh_failed)) }
        }
    }

    /**
     * Rebinds every theme row that holds any of the ids, using a payload so binders can update
     * only the state.
     */
    private fun refreshItemStates(ids: Set<String>) {
        var position = 0
        items.forEach { theme ->
            // Position 0 is the header, so groups start at 1
            position++
            if (theme.cards.any { it.id in ids }) adapter?.notifyItemChanged(position, "kid_playlist_state")
        }
    }

    /**
     * Maps an old focus onto new items by group and card id rather than by index, since the
     * blacklist or playlist may have removed items.
     */
    private fun computeFocus(focus: FocusState, items: List<KidPlaylistTheme>): FocusTarget {
        val target = focus.target
        // A negative group index means the header was focused, so the default target is returned.
        if (target.groupIndex < 0 || items.isEmpty()) return FocusTarget()
        val groupIndex = items.indexOfFirst { it.id == focus.group?.id }
        // If the group is gone, the old index is clamped: for example index 5 with 3 groups
        // becomes 2.
        if (groupIndex < 0) return FocusTarget(target.groupIndex.coerceAtMost(items.lastIndex))
        val targetGroup = items[groupIndex]
        if (target.cardIndex < 0 || targetGroup.cards.isEmpty()) return FocusTarget(groupIndex)
        val oldGroup = focus.group
        val sourceItems = oldGroup?.cards.orEmpty()
        val sourceId = sourceItems.getOrNull(target.cardIndex)?.id
        var position = targetGroup.cards.indexOfFirst { it.id == sourceId }
        // Example: old cards [a, b, c, d] with b focused, new cards [a, d]: b and c are missing
        // and d is found at index 1.
        if (position < 0) {
            // Fall back to the first following card that still exists, else the last card
            position = sourceItems.drop(target.cardIndex + 1)
                .asSequence()
                .map { card -> targetGroup.cards.indexOfFirst { it.id == card.id } }
                .firstOrNull { it >= 0 }
                ?: targetGroup.cards.lastIndex
        }
        // onAction is carried over only when a card was matched inside the group.
        return FocusTarget(groupIndex, position, target.onAction)
    }

    private fun resolveFocus(target: FocusTarget): FocusState {
        // A target outside the items gives a null group, which computeFocus treats as a group that
        // cannot be found.
        return FocusState(target, items.getOrNull(target.groupIndex))
    }

    private fun isAdded(kidPlaylistCard: KidPlaylistCard): Boolean = operations.getStatus(kidPlaylistCard.id) == KidPlaylistStatusProvider.AddStatus.ADDED

    /**
     * The same card id can appear in several themes; its value is its inPlaylist flag when all
     * copies agree and null when they differ, for example true and false give null.
     */
    private fun buildItemStateMap(content: KidPlaylistContent): Map<String, Boolean?> = linkedMapOf<String, MutableList<KidPlaylistCard>>()
        .apply {
            content.themes.forEach { theme ->
                theme.cards.forEach { item -> getOrPut(item.id) { mutableListOf() }.add(item) }
            }
        }
        .mapValues { (_, states) -> states.map(KidPlaylistCard::inPlaylist).distinct().singleOrNull() }

    private fun getFromSpmid(): String? = arguments?.getString(KEY_FROM_SPMID)

    private fun getDimensionPx(resId: Int): Int {
        return TvUtils.getDimensionPixelSize(resId)
    }

    private companion object {
        const val KEY_FROM_SPMID = "from_spmid"
        const val HELP_DIALOG_TAG = "kid_playlist_help"
    }

    /**
     * Report fields for one add request; buttonType "1" is a single card with item and position,
     * and "2" is a whole theme whose time field holds the theme's reportId.
     */
    private class Report(
        val buttonType: String,
        val operationId: String,
        val time: Long,
        val item: KidPlaylistCard? = null,
        val position: Int? = null,
    )

    /**
     * Keeps the focused group object next to its indices, so its card ids can be matched after the
     * list changes.
     */
    private class FocusState(
        val target: FocusTarget,
        val group: KidPlaylistTheme?,
    )

    /**
     * Everything a deferred reload needs to check it is still valid and to restore focus; revision
     * is the navigator key press count when focus was captured.
     */
    private class ReloadRequest(
        val pageSource: PlaylistPageSource,
        val navigator: KidPlaylistFocusNavigator,
        val focus: FocusState,
        val revision: Int,
        val accountId: Long,
    )
}
