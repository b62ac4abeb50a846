/*
 * Turns list, removal, manage-mode and retry requests for a paged blacklist into versioned view
 * states, with processIntent running each intent under one mutex so handlers never interleave.
 * Network work (page loads, removals, ban-count fetches) runs in viewModelScope and comes back
 * through dispatch as result intents tagged with the generation and account session they started
 * under. restart bumps the generation, cancels jobs and clears cursors and removal records, so
 * results from older work are ignored. The ban count is fetched separately, and reports that need
 * it wait in a queue until it arrives.
 */
package com.galrator.tv.yst.ui.main.childSetting.blacklist.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import bl.KidsBlacklistIntent
import bl.KidsBlacklistState
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.childSetting.repository.ChildSettingRemoteDataSource
import com.galrator.tv.yst.api.childSetting.repository.ChildSettingRepo
import com.galrator.tv.yst.api.kids.KidBlacklistListData
import com.galrator.tv.yst.api.kids.KidsBlacklistOperationResult
import com.galrator.tv.yst.api.kids.hasUsablePage
import com.galrator.tv.yst.api.kids.isComplete
import com.galrator.tv.yst.api.kids.isDisplayable
import com.galrator.tv.yst.interaction.KidsBlacklistRepo
import com.galrator.tv.yst.interaction.KidsBlacklistRepository
import com.galrator.tv.yst.report.KidsBlacklistReporter
import com.vallevan.lib.lifecycle.BaseMviViewModel
import com.vallevan.lib.network.Result
import com.vallevan.lib.network.isSuccess
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The constructor defaults read the signed-in account id and fetch the ban count from the
 * child-settings repository; passing other values changes where items, the account id and the
 * count come from.
 */
class KidsBlacklistViewModel(
    app: Application,
    private val repository: KidsBlacklistRepo = KidsBlacklistRepository,
    private val accountId: () -> String = {
        BiliAccount.get(FoundationAlias.getFapp()).mid().toString()
    },
    private val banCountProvider: suspend () -> Long? = {
        ChildSettingRepo(ChildSettingRemoteDataSource).reqSettingData()?.banCount
    },
) : BaseMviViewModel<KidsBlacklistState, KidsBlacklistIntent>(app) {
    // Report waiting for the ban count; removedCount is the number of removals when it was queued.
    private data class PendingCountReport(val removedCount: Int, val report: (Long) -> Unit)

    // Lets only one intent handler run at a time, because every handler reads and writes the
    // mutable fields below.
    private val intentMutex = Mutex()
    // Last emitted state; handlers build the next state by copying it.
    private var viewState = KidsBlacklistState.ViewState()
    // Grows by one on every emit or emitTransient, so each emitted state carries a new version.
    private var stateVersion = 0L
    // Raised only by restart; launched jobs capture it, and their result intents are ignored once
    // it has moved on.
    private var requestGeneration = 0
    // Account id captured at restart; comparing it with accountId() detects an account switch,
    // which forces a restart.
    private var requestSession = ""
    // True while a page load is in flight; launchListLoad does nothing while it is set, so at most
    // one page load runs.
    private var cursorLoading = false
    // Cursor returned by the last successful page; an empty value means no further page can be
    // requested.
    private var nextCursor = ""
    // Cursor of the running or last failed page load; Retry reloads it, and an empty value makes
    // Retry restart from the first page.
    private var cursor = ""
    // Only one removal may be in flight; while this is set, further removals and ban-count fetches
    // are refused.
    private var pendingRemoveId: String? = null
    private var pendingRemoveOperation: KidsBlacklistIntent.Remove? = null
    // Copied from keepState at restart and cleared after the first page loads; only then may a
    // first page enter manage mode.
    private var refreshing = false
    private var listJob: Job? = null
    private var removeJob: Job? = null
    private var countJob: Job? = null
    // Id of the latest ban-count request; responses carrying an older id are dropped.
    private var sessionToken = 0
    // Reports queued by withRemovedCount until a ban count is known; restart drops them.
    private val pendingCountReports = mutableListOf<PendingCountReport>()
    // Cursors whose pages loaded successfully; a cursor already in here is treated as unusable,
    // which stops a page loop.
    private val requestedCursors = linkedSetOf<String>()
    // Ids removed since the last restart; later pages skip them, and their count feeds
    // notifyPendingCounts.
    private val removedIds = linkedSetOf<String>()

    companion object {
        // Builds the view model with every default dependency, taking the application from
        // FoundationAlias.
        fun newFactory(): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    KidsBlacklistViewModel(FoundationAlias.getFapp()) as T
            }
    }

    // Each handler returns the states to emit; an empty list means the intent changed nothing
    // visible.
    override suspend fun processIntent(intent: KidsBlacklistIntent): List<KidsBlacklistState> =
        intentMutex.withLock {
            when (intent) {
                is KidsBlacklistIntent.Refresh -> onRefresh(intent)
                KidsBlacklistIntent.LoadMore -> onLoadMore()
                is KidsBlacklistIntent.Remove -> onRemove(intent)
                KidsBlacklistIntent.ManageMode -> onManageMode()
                KidsBlacklistIntent.Retry -> onRetry()
                KidsBlacklistIntent.NextPage -> onNextPage()
                is KidsBlacklistIntent.ListLoaded -> onListLoaded(intent)
                is KidsBlacklistIntent.RemoveResult -> onRemoveResult(intent)
                is KidsBlacklistIntent.CountLoaded -> onCountLoaded(intent)
            }
        }

    fun requestRefresh(keepState: Boolean, banCount: Long?) =
        dispatch(KidsBlacklistIntent.Refresh(keepState, banCount))

    fun requestLoadMore() = dispatch(KidsBlacklistIntent.LoadMore)

    fun requestRemove(
        id: String,
        snapshot: KidsBlacklistReporter.ContentSnapshot?,
        index: Int,
        count: Long?,
        manage: Boolean,
    ) = dispatch(KidsBlacklistIntent.Remove(id, snapshot, index, count, manage))

    fun requestManageMode() = dispatch(KidsBlacklistIntent.ManageMode)

    fun requestRetry() = dispatch(KidsBlacklistIntent.Retry)

    fun requestNextPage() = dispatch(KidsBlacklistIntent.NextPage)

    // Restarts when hasMore is false or the account changed; otherwise it keeps the loaded list
    // and only fills in the count and the manage flag.
    private fun onRefresh(intent: KidsBlacklistIntent.Refresh): List<KidsBlacklistState> {
        if (!viewState.hasMore || accountId() != requestSession) {
            return restart(keepState = intent.keepState, incomingCount = intent.banCount)
        }
        val newCount = intent.banCount
        // A count supplied by the caller fills a missing count and flushes queued reports; an
        // existing count is never overwritten here.
        if (viewState.count == null && newCount != null) {
            notifyPendingCounts(newCount)
            return emit(
                viewState.copy(
                    count = newCount,
                    managing = viewState.managing || (intent.keepState && viewState.loaded),
                )
            )
        }
        // With no count from either the caller or state, a fetch starts; fetchBanCount ignores the
        // call if one is already running.
        if (viewState.count == null) fetchBanCount()
        return emit(viewState.copy(managing = viewState.managing || (intent.keepState && viewState.loaded)))
    }

    private fun onLoadMore(): List<KidsBlacklistState> {
        // Ignored while already managing or before the first page loads, so the manage-click
        // report fires once per entry into manage mode.
        if (viewState.managing || !viewState.loaded) return emptyList()
        restartIfAccountChanged()?.let { return it }
        val next = emit(viewState.copy(managing = true))
        withRemovedCount(viewState.count) {
            KidsBlacklistReporter.reportManageClick(it)
        }
        return next
    }

    private fun onManageMode(): List<KidsBlacklistState> {
        // Only leaves manage mode; calling it when not managing emits nothing.
        if (!viewState.managing) return emptyList()
        return emit(viewState.copy(managing = false))
    }

    private fun onRemove(intent: KidsBlacklistIntent.Remove): List<KidsBlacklistState> {
        val id = intent.id
        // Refuses blank ids, ids already removed, and any call while another removal is pending.
        if (id.isBlank() || id in removedIds || pendingRemoveId != null) return emptyList()
        // The id must belong to a shown item.
        if (viewState.items.all { it.id != id }) return emptyList()
        restartIfAccountChanged()?.let { return it }
        // Raising the token makes any ban-count response in flight stale; the count is fetched
        // again after the removal result if still missing.
        sessionToken++
        countJob?.cancel()
        countJob = null
        pendingRemoveId = id
        pendingRemoveOperation = intent
        val generation = requestGeneration
        val session = requestSession
        removeJob = viewModelScope.launch {
            // Cancellation is rethrown so the job stops; any other failure counts as FAIL and
            // still produces a RemoveResult.
            val result = try {
                repository.removeItem(id)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                KidsBlacklistOperationResult.FAIL
            }
            if (!isActive) return@launch
            dispatch(KidsBlacklistIntent.RemoveResult(generation, session, id, result))
        }
        return emptyList()
    }

    private fun onRetry(): List<KidsBlacklistState> {
        // Retry acts only when the state holds an error.
        val error = viewState.error ?: return emptyList()
        // A failed first page, or no remembered cursor, means a full restart. managing is passed
        // as keepState so manage mode survives.
        if (error.pageKind == KidsBlacklistState.PageKind.FirstPage || cursor.isEmpty()) {
            return restart(keepState = viewState.managing, incomingCount = viewState.count)
        }
        // A cursor load already running makes a second retry a no-op.
        if (cursorLoading) return emptyList()
        restartIfAccountChanged()?.let { return it }
        // The cursor is cleared and then set again by launchListLoad through startCursorLoad.
        val pendingCursor = cursor
        cursor = ""
        return startCursorLoad(pendingCursor)
    }

    private fun onNextPage(): List<KidsBlacklistState> {
        if (viewState.error != null) return emptyList()
        // NextPage only acts while hasMore is set, loading is not, and no cursor load is running.
        if (!viewState.hasMore || viewState.loading || cursorLoading) return emptyList()
        restartIfAccountChanged()?.let { return it }
        val pendingCursor = nextCursor
        // An empty or already-loaded cursor yields an error with pageKind FirstPage, so the next
        // Retry does a full restart instead of looping on the same cursor.
        if (pendingCursor.isEmpty() || pendingCursor in requestedCursors) {
            return emit(viewState.copy(error = cursorUnusableError()))
        }
        return startCursorLoad(pendingCursor)
    }

    private fun onListLoaded(intent: KidsBlacklistIntent.ListLoaded): List<KidsBlacklistState> {
        // Results from before a restart or from another account are dropped; in that case
        // cursorLoading stays as restart left it.
        if (intent.generation != requestGeneration || intent.session != requestSession) return emptyList()
        cursorLoading = false
        listJob = null
        val data = intent.result.data
        val page = data?.page
        val pageHasMore = page?.hasMore
        // Failure, missing data, an unusable page, or a missing hasMore flag all go to
        // onListError, which keeps the cursor for Retry.
        if (!intent.result.isSuccess || data == null || !data.hasUsablePage() || page == null || pageHasMore == null) {
            return onListError(intent.cursor, intent.result.message ?: intent.result.throwable?.message)
        }
        requestedCursors += intent.cursor
        val incomingItems = data.list.orEmpty()
            .filterNotNull()
            .filter { it.isDisplayable() }
        // seenIds.add also removes duplicates within the page: shown [a,b] with incoming [b,c,c]
        // keeps only [c].
        val seenIds = viewState.items.mapTo(linkedSetOf()) { it.id }
        // Skip items already shown or removed in this session.
        val uniqueItems = incomingItems.filter { seenIds.add(it.id) && it.id !in removedIds }
        val mergedItems = if (uniqueItems.isEmpty()) viewState.items else viewState.items + uniqueItems
        val manageConfig = data.manageConfig ?: viewState.manageConfig
        // hasMore is still false only before the first page, so here manage mode needs refreshing,
        // items and a complete config; later pages keep manage mode only while items remain.
        val pageCanManage = if (!viewState.hasMore) {
            refreshing && mergedItems.isNotEmpty() && isComplete(manageConfig)
        } else {
            viewState.managing && mergedItems.isNotEmpty()
        }
        val nextState = viewState.copy(
            title = data.pageTitle ?: viewState.title,
            description = data.pageDescription ?: viewState.description,
            manageConfig = manageConfig,
            emptyText = data.emptyText ?: viewState.emptyText,
            items = mergedItems,
            managing = pageCanManage,
            loaded = true,
            hasMore = pageHasMore,
            loading = false,
            loadingMore = false,
            error = null,
        )
        nextCursor = page.nextCursor.orEmpty()
        // Uses the state from before this page, so refreshing is cleared only when the first page
        // loads.
        if (!viewState.hasMore) {
            refreshing = false
        }
        // New items or the end of the list are emitted directly.
        if (uniqueItems.isNotEmpty() || !pageHasMore) return emit(nextState)
        // Nothing new on this page: follow the cursor right away.
        if (nextCursor.isNotEmpty() && nextCursor !in requestedCursors) {
            // This page added nothing but more pages exist, so the next cursor loads at once;
            // loading or loadingMore is chosen by whether any items are shown.
            launchListLoad(nextCursor)
            return emit(
                nextState.copy(
                    loading = mergedItems.isEmpty(),
                    loadingMore = mergedItems.isNotEmpty(),
                )
            )
        }
        // A page that adds nothing and points to no usable next cursor ends in an error.
        return emit(nextState.copy(error = cursorUnusableError()))
    }

    private fun onRemoveResult(intent: KidsBlacklistIntent.RemoveResult): List<KidsBlacklistState> {
        // Stale results are dropped before removeJob is cleared, so a newer job's handle is kept.
        if (intent.generation != requestGeneration || intent.session != requestSession) return emptyList()
        removeJob = null
        // A result for an id other than the pending one changes nothing.
        if (pendingRemoveId != intent.id) return emptyList()
        val operation = pendingRemoveOperation
        pendingRemoveId = null
        pendingRemoveOperation = null
        // Reporting happens before the success check, so failed removals are reported as well.
        operation?.let { reportRemove(it, intent.result) }
        if (intent.result != KidsBlacklistOperationResult.SUCCESS) {
            // A failed removal leaves the items as they are, but now that no removal is pending, a
            // missing count can be fetched.
            if (viewState.count == null) fetchBanCount()
            return emptyList()
        }
        val index = viewState.items.indexOfFirst { it.id == intent.id }
        if (index < 0) return emptyList()
        removedIds += intent.id
        val nextItems = viewState.items.filterNotTo(ArrayList()) { it.id == intent.id }
        // Focus moves to the item that slid into the removed slot, or else the last one: removing
        // b from [a,b,c] focuses c; removing c focuses b.
        val nextFocusId = nextItems.getOrNull(index)?.id ?: nextItems.lastOrNull()?.id
        // The count drops by one and never goes below zero; an unknown count stays null.
        val nextCount = viewState.count?.let { if (it > 0) it - 1 else 0L }
        var nextState = viewState.copy(
            items = nextItems,
            count = nextCount,
            managing = viewState.managing && nextItems.isNotEmpty(),
            scrollTarget = KidsBlacklistState.ScrollTarget.Item(nextFocusId),
        )
        // When the last shown item is removed and another page is available, that page loads
        // straight away.
        if (nextItems.isEmpty() && nextState.hasMore && !cursorLoading && nextCursor.isNotEmpty() &&
            nextCursor !in requestedCursors
        ) {
            nextState = nextState.copy(loading = true)
            launchListLoad(nextCursor)
        }
        // The scroll target is emitted once here and not kept in viewState.
        val next = emitTransient(nextState)
        // Runs after pendingRemoveId was cleared, which fetchBanCount requires.
        if (viewState.count == null) fetchBanCount()
        return next
    }

    private fun onCountLoaded(intent: KidsBlacklistIntent.CountLoaded): List<KidsBlacklistState> {
        if (intent.generation != requestGeneration || intent.session != requestSession) return emptyList()
        // Only the newest count request counts; removals and restarts raise sessionToken, so older
        // answers are dropped here.
        if (intent.requestId != sessionToken) return emptyList()
        restartIfAccountChanged()?.let { return it }
        countJob = null
        // A count already known, a null answer, or a negative value leaves state alone.
        if (viewState.count != null) return emptyList()
        val incomingCount = intent.count ?: return emptyList()
        if (incomingCount < 0) return emptyList()
        notifyPendingCounts(incomingCount)
        return emit(viewState.copy(count = incomingCount))
    }

    private fun onListError(failedCursor: String, message: String?): List<KidsBlacklistState> {
        cursor = failedCursor
        // hasMore is false only until the first page succeeds, so a failure before then is a
        // FirstPage error and Retry restarts.
        val pageKind = if (viewState.hasMore) {
            KidsBlacklistState.PageKind.NextPage
        } else {
            KidsBlacklistState.PageKind.FirstPage
        }
        return emit(
            viewState.copy(
                loading = false,
                loadingMore = false,
                error = KidsBlacklistState.ErrorInfo(message, pageKind),
            )
        )
    }

    // Shows a full loading state when the list is empty and a load-more state otherwise, and
    // clears the error.
    private fun startCursorLoad(cursorValue: String): List<KidsBlacklistState> {
        launchListLoad(cursorValue)
        return emit(
            viewState.copy(
                loading = viewState.items.isEmpty(),
                loadingMore = viewState.items.isNotEmpty(),
                error = null,
            )
        )
    }

    private fun launchListLoad(cursorValue: String) {
        // A second call while a load runs does nothing and keeps the first cursor.
        if (cursorLoading) return
        cursorLoading = true
        cursor = cursorValue
        val generation = requestGeneration
        val session = requestSession
        listJob = viewModelScope.launch {
            val result = try {
                repository.listItems(cursorValue)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // Failures become a Result with code -1 holding the exception, so onListLoaded
                // treats them as ordinary load errors.
                Result<KidBlacklistListData>(code = -1, message = e.message).apply { throwable = e }
            }
            // A job cancelled after the request finished sends no result.
            if (!isActive) return@launch
            dispatch(KidsBlacklistIntent.ListLoaded(generation, session, cursorValue, result))
        }
    }

    // Uses pageKind FirstPage so Retry after this error restarts from the beginning.
    private fun cursorUnusableError() = KidsBlacklistState.ErrorInfo(
        message = "kid blacklist list cursor is not usable",
        pageKind = KidsBlacklistState.PageKind.FirstPage,
    )

    // Drops all in-flight work and reloads the first page for the current account.
    private fun restart(
        keepState: Boolean,
        incomingCount: Long?,
    ): List<KidsBlacklistState> {
        // Raising the generation and re-reading the account id makes every result from earlier
        // jobs fail the checks in the handlers.
        requestGeneration++
        requestSession = accountId()
        listJob?.cancel()
        listJob = null
        removeJob?.cancel()
        removeJob = null
        countJob?.cancel()
        countJob = null
        cursorLoading = false
        pendingRemoveId = null
        pendingRemoveOperation = null
        // Raising the token also drops any count answer still in flight.
        sessionToken++
        pendingCountReports.clear()
        refreshing = keepState
        nextCursor = ""
        cursor = ""
        requestedCursors.clear()
        removedIds.clear()
        // The new state keeps only the session and the supplied count; title, items and manage
        // mode start over.
        viewState = KidsBlacklistState.ViewState(
            session = requestSession,
            count = incomingCount,
            loading = true,
        )
        // The first page always loads with an empty cursor; the count is fetched only if none was
        // supplied.
        launchListLoad("")
        if (incomingCount == null) fetchBanCount()
        return emit(viewState)
    }

    private fun restartIfAccountChanged(): List<KidsBlacklistState>? {
        // Returns the restart states when the account changed, or null to let the caller go on.
        return if (accountId() != requestSession) restart(keepState = false, incomingCount = null) else null
    }

    private fun fetchBanCount() {
        // Skipped while a fetch is running or a removal is pending.
        if (countJob != null || pendingRemoveId != null) return
        val generation = requestGeneration
        val session = requestSession
        sessionToken++
        val requestId = sessionToken
        countJob = viewModelScope.launch {
            val countValue = try {
                // The provider runs on the IO dispatcher; any failure other than cancellation
                // gives a null count, which onCountLoaded ignores.
                withContext(Dispatchers.IO) { banCountProvider() }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                null
            }
            if (!isActive) return@launch
            dispatch(
                KidsBlacklistIntent.CountLoaded(
                    generation = generation,
                    session = session,
                    requestId = requestId,
                    count = countValue,
                )
            )
        }
    }

    private fun notifyPendingCounts(count: Long) {
        // The queue is copied and cleared before the blocks run.
        val pendingReports = pendingCountReports.toList()
        pendingCountReports.clear()
        pendingReports.forEach { report ->
            report.report((removedIds.size + count - report.removedCount).coerceAtLeast(0))
        }
    }

    private fun reportRemove(
        intent: KidsBlacklistIntent.Remove,
        operationResult: KidsBlacklistOperationResult,
    ) {
        val clickResult = KidsBlacklistReporter.toClickResult(operationResult)
        // The manage flag of the removal picks action, popup and trigger types together.
        val actionType = if (intent.manage) {
            KidsBlacklistReporter.ActionType.CONFIRM
        } else {
            KidsBlacklistReporter.ActionType.REMOVE
        }
        val popupType = if (intent.manage) {
            KidsBlacklistReporter.PopupType.MANAGE_REMOVE_CONFIRM
        } else {
            KidsBlacklistReporter.PopupType.CARD_REMOVE_CONFIRM
        }
        val triggerType = if (intent.manage) {
            KidsBlacklistReporter.TriggerType.MANAGE_REMOVE
        } else {
            KidsBlacklistReporter.TriggerType.CARD_CLICK
        }
        KidsBlacklistReporter.reportPopupAction(
            actionType,
            intent.snapshot,
            popupType,
            triggerType,
            "kids_ban_list",
            clickResult,
        )
        // Only manage-mode removals send the remove-click report, using the count the caller
        // passed or else the state count, queued if neither is known.
        if (intent.manage) {
            withRemovedCount(intent.count ?: viewState.count) { removedCount ->
                KidsBlacklistReporter.reportRemoveClick(
                    intent.snapshot,
                    intent.index,
                    removedCount,
                    clickResult,
                )
            }
        }
    }

    // Runs the block now if the count is known, otherwise queues it until the ban count arrives.
    private fun withRemovedCount(count: Long?, block: (Long) -> Unit) {
        // A known count runs the block at once, even if it is zero.
        if (count != null) {
            block(count)
            return
        }
        // Records how many items were removed so far, which notifyPendingCounts subtracts later.
        pendingCountReports += PendingCountReport(removedIds.size, block)
        fetchBanCount()
    }

    private fun emit(value: KidsBlacklistState.ViewState): List<KidsBlacklistState> {
        // Every emitted state carries a new version, even when nothing else changed.
        val versionedState = value.copy(version = ++stateVersion)
        viewState = versionedState
        return listOf(viewState)
    }

    // Emits the state once with its scroll target, then keeps it without one.
    private fun emitTransient(value: KidsBlacklistState.ViewState): List<KidsBlacklistState> {
        val versionedState = value.copy(version = ++stateVersion)
        viewState = versionedState.copy(scrollTarget = null)
        return listOf(versionedState)
    }
}
