/*
 * Shows a paged list of appointment notifications on a TV screen and marks them read.
 * onViewCreated binds the views, then loadMore fetches pages by cursor. handleResponse picks the
 * empty or content state on the first page, appends items through bindItems and advances cursorId
 * until an empty page or a missing cursor sets reachedEnd. Item clicks, item focus and the
 * read-all button report reads to the server through reportRead and update the adapter through
 * markRead. The fields loading, reachedEnd, canRetry and cursorId are shared by the scroll
 * listener, the key handler and the network callbacks.
 */
package com.galrator.tv.yst.ui.notification

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.Layouts
import app.core.NotificationItemModel
import app.core.Releasable
import app.core.ViewIds
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.YstSecondaryApiService
import com.galrator.tv.yst.api.notification.NotificationsResponse
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.utils.add
import com.vallevan.lib.route.RouteHelper
import tv.danmaku.android.log.BLog

/**
 * 预约信息的Fragment
 */
class AppointmentNotificationFragment : BaseNotificationFragment()  {
    private val layoutId: Int
        get() =  Layouts.fragment_notification_system_layout

    /**
     * Created lazily on first use, either when initRecyclerView binds the list or on a read
     * action; items starts as an empty list that later pages are appended to.
     */
    private val adapter: NotificationAdapter by lazy {
         NotificationAdapter().apply {
            items = ArrayList<Any>()

            // The item is reported read and marked read at once, before any check on whether it
            // can open.
            setItemClickListener { view, position, data ->
                val item = data as? NotificationItemModel
                item?.notification?.let {
                    reportRead(it.id)
                }
                markRead(position)
                // cardType 1 goes straight on to the jump URL. Any other type opens only when
                // liveExt.liveStatus is 1; otherwise the endToast text is shown, or an empty toast
                // if it is null, and nothing opens.
                when (item?.notification?.cardType) {
                    1 -> {
                    }
                    else -> {
                        if(item?.notification?.liveExt?.liveStatus != 1) {
                            val endToast = item?.notification?.liveExt?.endToast
                            ToastHelper.showToastLong(activity, endToast.orEmpty())
                            return@setItemClickListener
                        }
                        // 正在直播中,
                    }
                }
                val jumpUrl = item?.notification?.jumpUrl
                // Items without a jump URL stop here, so neither routing nor the click report
                // happens for them.
                if (jumpUrl.isNullOrBlank()) {
                    return@setItemClickListener
                }
                val routeHelper = RouteHelper(activity)
                routeHelper.handStrUrl(jumpUrl)
                NeuronReportHelper.reportClick(
                    "ott-notification.notice.notice.0.click", mapOf(
                        "id" to "${item?.notification?.id?.toString() ?: ""}",
                        "url" to (item?.notification?.jumpUrl ?: ""),
                        "type" to (item?.notification?.type?.toString() ?: "")
                    )
                )
            }
             // Items with a jump URL are not marked read on focus and only become read when
             // clicked; items without one become read as soon as they gain focus.
             setFocusChangeListener { view, hasFocus, position, data ->
                if (hasFocus) {
                    val item = data as? NotificationItemModel
                    if (item?.notification?.jumpUrl.isNullOrBlank()) {
                        item?.notification?.id?.let {
                            reportRead(it)
                        }
                        markRead(position)
                    }
                }
            }
        }

    }
    private var recyclerView: TvRecyclerView? = null
    private var readAllView: View? = null
    /**
     * Cursor for the next page request. 0 means the first page, and it is also what handleResponse
     * stores once the server gives no further cursor.
     */
    private var cursorId = 0
    /**
     * Set only when the first page fails, which lets ENTER or DPAD_CENTER call loadMore again.
     */
    private var canRetry = false
    private var loading = false
    private var reachedEnd = false

    /**
     * A null position means every item, which matches reportRead(null) submitting the read-all
     * request.
     */
    private fun markRead(position: Int?) {
        if (position != null) {
            adapter.markItemRead(position)
        } else {
            adapter.markAllRead()
        }
    }

    private fun initReadAllView() {
        readAllView = view?.findViewById(ViewIds.tvReadAll)
    }

    private fun initRecyclerView() {
        recyclerView = view?.findViewById<TvRecyclerView>(ViewIds.rvNotificationList)
        recyclerView?.let { rv ->
            rv.layoutManager = LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false)
            rv.adapter = adapter
            rv.addOnScrollListener(object :RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    log("onScrollStateChanged:$newState")
                    // Paging is checked only once scrolling settles. With 10 items, the last
                    // visible position must be 6 or more to trigger loadMore, whose own guards
                    // drop repeated calls.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return
                        val lastPosition = layoutManager.findLastVisibleItemPosition()
                        val totalItemCount = layoutManager.itemCount
                        // Load more when user approaches the end (4 items before the end)
                        if (lastPosition >= totalItemCount - 4) {
                            loadMore()
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    log("onScrolled:$dy")
                }
            })

            // The interceptor returns true on every call, so TvRecyclerView always sees up events
            // as intercepted.
            rv.dispatchIntercept = (object : TvRecyclerView.OnDispatchUpIntercept {
                override fun interceptUpEvent(): Boolean {
                    return true
                }

            })

        }
    }

    private fun initViews() {
        initReadAllView()
        initRecyclerView()
        }

    private fun initData() {
    }

    /**
     * Views must be bound before loadMore runs, because handleResponse reads readAllView and
     * appends to the adapter the list is bound to.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initViews()
        loadMore()
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    /**
     * Only key-down events are handled; key-ups return false. The return value tells the caller
     * whether the key was consumed.
     */
    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        if(event?.action == KeyEvent.ACTION_UP) return false
        if (event == null) return false
        when(event.keyCode){
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // LEFT first tries to move focus to the focus host's default target, and falls
                // back to the base handling only when that fails.
                if (getFocusHost()?.requestDefaultFocus() == true) return true
                return super.delegateKeyEvent(event)
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // DOWN from the read-all button moves focus into the list through
                // requestDefaultFocus.
                if (readAllView?.isFocused == true){
                    if(requestDefaultFocus()){
                        return true
                    }
                }
                return super.delegateKeyEvent(event)
            }
            KeyEvent.KEYCODE_DPAD_RIGHT->{
                // RIGHT is always consumed here.
                return true
            }
            KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                if (canRetry) {
                    loadMore()
                    return true
                }
                return super.delegateKeyEvent(event)
            }
            else -> return super.delegateKeyEvent(event)
        }

    }


    override fun onResume() {
        super.onResume()
        log("onResume")
    }

    override fun requestDefaultFocus(): Boolean {
        if (adapter.itemCount<=0){
            return false
        }
        // Targets the first fully visible row, or row 0 when there is no recyclerView or
        // LinearLayoutManager. Success is judged by whether the list now holds a focused child, so
        // a row without a bound view holder gives false.
        val position = (recyclerView?.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()?:0
        recyclerView?.findViewHolderForAdapterPosition(position)?.itemView?.requestFocus()


        return recyclerView?.focusedChild != null
    }
    /**
     * Guards against overlapping page requests and against fetching again once an empty page or a
     * missing cursor has marked the end. Only the first page (cursorId 0) shows the full-screen loading state.
     */
    private fun loadMore() {
        if (loading || reachedEnd) return
        // Set before the request, so scroll and key triggers during the request are ignored until
        // a callback clears it.
        loading = true
        if (cursorId == 0) {
            showLoading()
        }
        val service = ServiceGenerator.createService(
             YstSecondaryApiService::class.java
        )
        val accessKey =  BiliAccount.get(FoundationAlias.getFapp())?.accessKey
        service.fetchNotifications(accessKey?:"", cursorId, 2)
            .enqueue(object : BiliApiDataCallback<NotificationsResponse>() {
                override fun onDataSuccess(data: NotificationsResponse?) {
                    canRetry = false
                    loading = false
                    // A result that arrives after the fragment is detached or its activity is
                    // destroyed is dropped, though loading has already been cleared.
                    if (activity?.isDestroyed == false && activity?.isDestroyed != true && isAdded) {
                        handleResponse(data)
                    }
                }

                override fun onError(t: Throwable?) {
                    // Only a first-page failure changes the screen. A failed later page just
                    // clears loading, so the next idle scroll requests the same cursor again.
                    if (cursorId == 0) {
                        showError()
                        canRetry = true
                        (activity as? Releasable)?.release()
                    }
                    loading = false
                }
            })
    }

    private fun handleResponse(data: NotificationsResponse?) {
        val list = data?.notifications
        if (cursorId == 0) {
            // An empty first page shows the nothing state and returns before the cursor and end
            // handling, so reachedEnd stays false.
            if (list.isNullOrEmpty()) {
                showNothing()
                return
            } else {
                showContent()
            }
        }
        // On later pages an empty list marks the end, and bindItems then adds nothing.
        if (list.isNullOrEmpty()) {
            reachedEnd = true
        }
        bindItems(data)
        updateReadAllButton(data?.allRead == 1)
        if (cursorId == 0) {
            // Posted to the view's message queue, so release runs after the current work, once the
            // first page has been bound.
            view?.post { (activity as? Releasable)?.release() }
        }
        val nextCursor = data?.cursor?.cursorId
        if (nextCursor == null) {
            reachedEnd = true
        }
        // A response cursor of 40 makes the next request start at 40. With no cursor, reachedEnd
        // stops paging and cursorId falls back to 0.
        cursorId = nextCursor ?: 0
    }

    private fun updateReadAllButton(allRead: Boolean) {
        // The click listener is attached only when the response's allRead is 1, and it removes
        // itself after one use; any other value leaves the button without a listener. Each page's
        // response replaces the previous setting.
        val btn = readAllView ?: return
        if (allRead) {
            btn.setOnClickListener {
                reportRead(null)
                markRead(null)
                btn.setOnClickListener(null)
            }
        } else {
            btn.setOnClickListener(null)
        }
    }

    private fun bindItems(data: NotificationsResponse?) {
        // Null entries are dropped and null text fields become empty strings. A read value of 1
        // sets isRead, and every item starts unfocused.
        val list = data?.notifications?.mapNotNull { item ->
            item?.let {
                NotificationItemModel(
                    notification = it,
                    title = it.title ?: "",
                    subtitle = it.content ?: "",
                    focused = false,
                    isRead = it.read == 1,
                    time = it.sendTime2User ?: "",
                    picUrl = it.cover ?: ""
                )
            }
        }
        if (!list.isNullOrEmpty()) {
            adapter.add(list)
        }
    }

    /**
     * The call is enqueued without a callback, so markRead changes the local state whatever the
     * server's answer.
     */
    private fun reportRead(messageID: Int?) {
        val service = ServiceGenerator.createService(
             YstSecondaryApiService::class.java
        ) ?: return
        val call: BiliCall<GeneralResponse<Void>>? = if (messageID!=null) {
            val accessKey =  BiliAccount.get(FoundationAlias.getFapp())?.accessKey
            service.submitReadIt(accessKey ?: "", messageID)
        } else {
            val accessKey =  BiliAccount.get(FoundationAlias.getFapp())?.accessKey
            service.submitReadAll(accessKey ?: "", 2)
        }
        call?.enqueue()
    }

    private fun log(msg: String){
        // Logs at error level under a fixed tag for every message, including routine scroll
        // events.
        BLog.e("AppointmentNotificationFragment",msg)
    }
}
