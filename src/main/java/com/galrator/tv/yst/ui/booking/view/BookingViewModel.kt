package com.galrator.tv.yst.ui.booking.view

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.BookingState
import com.galrator.tv.yst.api.history.ContentFilter
import com.galrator.tv.yst.api.history.LoginWall
import com.galrator.tv.yst.ui.booking.domain.BookingStateManager
import com.galrator.tv.yst.ui.booking.source.BookingRepository
import com.galrator.tv.yst.ui.booking.source.ContentFilterRepository
import com.vallevan.lib.BundleUtil
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * The booking screen, shared by its activity and its two pages (published / unpublished): the
 * tabs and pages, the content filter of the top buttons, and the sign-in restore of the page in
 * view with the login mask shown on it afterwards.
 */
class BookingViewModel : ViewModel() {
    /** The state source the pages build their card lists from. */
    val listDataSource = BookingStateManager(BookingRepository())
    private val filterRepository = ContentFilterRepository()

    private val viewData = MutableSharedFlow<BookingState>(replay = 1)
    val viewDataFlow: SharedFlow<BookingState> = viewData

    /** One event each time the whole screen must reload (account or content filter changed). */
    private val stateChanged = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val stateChangedFlow: SharedFlow<Unit> = stateChanged

    /** One event each time the pages' top buttons must be laid out again. */
    private val topChanged = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** The route's "from_spmid", sent with every list request. */
    var pageFlag: String? = null
        private set

    /** 1 published, 2 unpublished. */
    var currentPageType: Int = 1
        private set

    /** Page in view when the user signed in; restored after the reload. */
    var pendingRestorePageType: Int? = null
        private set

    /** Page whose tab keeps the selection while the login mask is pending on it. */
    var maskRestorePageType: Int? = null
        private set

    var cachedLoginWall: LoginWall? = null

    /** The login button exposure is reported once per screen. */
    var loginButtonReported = false

    private var restorePending = false
    private var maskPending = false
    private var maskKept = false

    /** Reads "default_page" (1 or 2) and "from_spmid" of the route. */
    fun parseIntent(intent: Intent?) {
        val extras = intent?.extras
        currentPageType = BundleUtil.getString(extras, "default_page", "1")?.toIntOrNull() ?: 1
        pageFlag = BundleUtil.getString(extras, "from_spmid", "")
    }

    /** Starts the request of the content-filter options; the pages relayout when they arrive. */
    fun startRequest() {
        viewModelScope.launch {
            filterRepository.loadFilters()
            topChanged.emit(Unit)
        }
    }

    /** Loads the tabs and pages of the booking list for the page in view. */
    fun requestViewData() {
        viewModelScope.launch {
            viewData.emit(listDataSource.loadAndEmit(currentPageType, pageFlag))
            topChanged.emit(Unit)
        }
    }

    fun events(): SharedFlow<Unit> = topChanged

    fun filterList(): List<ContentFilter>? = filterRepository.filters

    /** The content filter changed: everything reloads. */
    fun refreshFilter() {
        stateChanged.tryEmit(Unit)
    }

    fun onAccountChanged() {
        stateChanged.tryEmit(Unit)
    }

    fun updateCurrentPageType(pageType: Int) {
        currentPageType = pageType
    }

    /** Sign-in: the page in view is restored after the reload, then the login mask is offered on it. */
    fun markPendingRestore(pageType: Int) {
        pendingRestorePageType = pageType
        maskRestorePageType = pageType
        restorePending = true
        maskPending = true
    }

    fun hasPendingRestore(): Boolean = restorePending

    /** The restored page is in place; the mask may now be shown. */
    fun markRestoreStable() {
        restorePending = false
        pendingRestorePageType = null
    }

    fun canShowLoginMask(): Boolean = maskPending && !restorePending

    fun hasPendingMask(): Boolean = maskPending

    /** A kept mask is shown again when its page is rebuilt, until it is dismissed. */
    val shouldKeepMask: Boolean
        get() = maskKept

    /** The mask is on screen: no more tries; it is kept until dismissed. */
    fun showMaskDone() {
        maskPending = false
        maskKept = true
    }

    /** The mask was dismissed. */
    fun resetMaskState() {
        maskPending = false
        maskKept = false
    }

    fun clearMaskRestore() {
        maskRestorePageType = null
    }

    /** Sign-out, mode changes or a failed load: nothing is restored and no mask is offered. */
    fun clearPending() {
        restorePending = false
        maskPending = false
        maskKept = false
        pendingRestorePageType = null
        maskRestorePageType = null
    }
}
