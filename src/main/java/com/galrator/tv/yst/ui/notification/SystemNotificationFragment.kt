/*
 * Shows a paged list of system notifications and marks them read, both on the server and in the
 * adapter. onViewCreated sets up the views and starts the first load. loadNotifications sends the
 * current cursor, and handleResponse chooses the empty or content view, appends the items and
 * stores the next cursor. The cursor, loading, endReached and retryPending fields are shared by
 * the scroll listener, the key handler and the network callbacks, so no request starts while one
 * is in flight or after paging has ended. Item clicks, item focus and the read-all view all report
 * through submitRead and update the list through updateReadState.
 */
package com.galrator.tv.yst.ui.notification

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes
import app.core.LayoutRes
import app.core.NotificationItemModel
import app.core.Releasable
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.YstSecondaryApiService
import com.galrator.tv.yst.api.notification.NotificationsResponse
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.utils.add
import com.vallevan.lib.route.RouteHelper
import tv.danmaku.android.log.BLog

class SystemNotificationFragment : BaseNotificationFragment() {

    override fun getContentLayoutId(): Int = LayoutRes.fragment_notification_system_layout
    /**
     * A cursor of 0 marks the first page. It is sent with each request and decides whether the
     * full-screen loading, error and empty views are used.
     */
    private var cursor = 0
    /**
     * Set only when the first page fails, so that Center or Enter can retry it. Only a successful
     * response clears it.
     */
    private var retryPending = false
    private var loading = false // 标识请求状态，避免在请求期间滑动到底部时，多次发起网络请求。
    private var endReached = false // 标识数据是否加载完毕

    private var readAllView: View? = null
    private var recyclerView: TvRecyclerView? = null
    /**
     * Read marking is split between the two listeners. Items with a jump URL are marked read when
     * clicked, and items without one are marked read as soon as they gain focus.
     */
    private val adapter: NotificationAdapter by lazy {
        NotificationAdapter().apply {

            items = mutableListOf<Any>()
            setItemClickListener { _, position, item ->
                val notification = (item as? NotificationItemModel)?.notification
                // Items without a link stop here, because the focus listener has already marked
                // them read.
                if (notification?.jumpUrl.isNullOrBlank()) return@setItemClickListener

                notification?.let {
                    submitRead(it.id)
                }
                // Updates the row locally, so it shows as read without reloading the page.
                updateReadState(position)
                RouteHelper(activity).handStrUrl(notification?.jumpUrl ?: "")
                NeuronReportHelper.reportClick("ott-notification.notice.notice.0.click", mapOf(
                    "id" to (notification?.id ?: "").toString(),
                    "url" to (notification?.jumpUrl ?: ""),
                    "type" to (notification?.type?.toString() ?: "")
                ))
            }

            // 获得焦点时，没有跳转链接的通知直接标记为已读
            setFocusChangeListener { _, hasFocus, position, item ->
                val notification = (item as? NotificationItemModel)?.notification
                if (!hasFocus) return@setFocusChangeListener
                if (notification?.jumpUrl.isNullOrBlank()) {
                    notification?.let {
                        submitRead(it.id)
                    }
                    updateReadState(position)
                }
            }
        }
    }

    /**
     * A null position means every item, which is the case used by the read-all view.
     */
    private fun updateReadState(position: Int?) {
        position?.let { adapter.markItemRead(it) } ?: run {
            adapter.markAllRead()
        }
    }

    override fun requestDefaultFocus(): Boolean {
        if (adapter.getItemCount() <= 0) {
            return false
        }

        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager
        // If the layout manager isn't a LinearLayoutManager, position 0 is tried instead.
        val targetPosition = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
        recyclerView?.findViewHolderForAdapterPosition(targetPosition)?.itemView?.requestFocus()
        // The result reflects whether focus actually landed in the list, so callers can fall back
        // to default key handling.
        return recyclerView?.focusedChild != null
    }

    override fun onResume() {
        super.onResume()
        BLog.e(TAG, "onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initViews()
        loadNotifications()
    }

    private fun handleResponse(response: NotificationsResponse?) {
        // 如果请求到的数据为空（没有任何数据），那么显示Empty视图即可。
        if (cursor == 0) {
            if (response?.notifications.isNullOrEmpty()) {
                // Returns before any paging state changes, so the cursor stays 0 and endReached
                // stays false.
                showNothing()
                return
            }

            showContent()
        }

        // 当上一次请求到的数据为空的时候，说明数据已经全部加载完成
        if (response?.notifications.isNullOrEmpty()) {
            endReached = true
        }
        bindNotifications(response)
        // Each page replaces the previous page's read-all state. The listener is attached when
        // that page's allRead equals 1 and cleared otherwise.
        setReadAllVisible(response?.allRead == 1)

        if (cursor == 0) {
            // Posted, so the release runs after this binding pass has finished.
            view?.post { requestRefresh() }
        }
        // This must stay after the cursor == 0 checks above, which rely on the old value to tell
        // the first page from later pages. A response without a cursor sets it back to 0 and ends
        // paging.
        val nextCursor = response?.cursor?.cursorId
        if (nextCursor == null) {
            endReached = true
        }
        cursor = nextCursor ?: 0
    }

    private fun requestRefresh() {
        (activity as? Releasable)?.release()
    }

    private fun initReadAllView() {
        readAllView = view?.findViewById(IdRes.tvReadAll)
    }

    private fun initRecyclerView() {
        (view?.findViewById<TvRecyclerView>(IdRes.rvNotificationList))?.let {
            recyclerView = it
            it.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            it.adapter = adapter
            // 滑动到列表底部附近时加载下一页
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    BLog.e(TAG ,"onScrollStateChanged:$newState")
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val lm = it.layoutManager as? LinearLayoutManager
                        if (lm != null) {
                            val lastPosition = lm.findLastVisibleItemPosition()
                            // With 20 items, a last visible position of 16 or more triggers the
                            // next page, because 16 >= 20 - 4. The guards in loadNotifications
                            // absorb repeated triggers.
                            if (lastPosition >= lm.itemCount - 4) {
                                loadNotifications()
                            }
                        }
                    }
                }

                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    BLog.e(TAG ,"onScrolled:$dy")
                }
            })
            // The interceptor always returns true.
            it.dispatchIntercept = (object : TvRecyclerView.OnDispatchUpIntercept{
                override fun interceptUpEvent(): Boolean {
                    return true
                }
            })
        }
    }

    private fun loadNotifications() {
        if (loading || endReached) return

        loading = true
        // 加载或刷新时显示LoadingView
        if (cursor == 0) {
            showLoading()
        }
        val api = ServiceGenerator.createService(YstSecondaryApiService::class.java)
        val accessKey = BiliAccount.get(FoundationAlias.getFapp())?.accessKey
        // A missing account sends an empty access key.
        api.fetchNotifications(accessKey ?: "", cursor, 1).enqueue(object : BiliApiDataCallback<NotificationsResponse>() {
            override fun onDataSuccess(data: NotificationsResponse?) {
                // Both flags are reset before the lifecycle check, so a response that arrives
                // after the fragment is detached still leaves the fields consistent.
                retryPending = false
                loading = false
                val currentActivity = activity
                if (currentActivity == null || currentActivity.isDestroyed || !isAdded) {
                    return
                }
                handleResponse(data)
            }

            override fun onError(t: Throwable?) {
                // 首页请求失败时显示错误视图，并允许按确认键重试
                if (cursor == 0) {
                    showError()
                    retryPending = true
                    (activity as? Releasable)?.release()
                }
                loading = false
            }
        })
    }

    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        // Only key-down events are handled. Key-up events are returned unconsumed.
        if (event?.action == KeyEvent.ACTION_UP) {
            return false
        }
        if (event == null) {
            return false
        }

        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // Pressing Down on the read-all view moves focus into the list. If no item takes
                // focus, the event goes to default handling.
                val isReadAllFocused = readAllView?.isFocused == true
                if (isReadAllFocused) {
                    val requestDefaultFocus = requestDefaultFocus()
                    if (requestDefaultFocus) {
                        return true
                    }
                }
                return super.delegateKeyEvent(event)
            }
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                // Retries the failed first page, using the cursor that is still 0.
                if (retryPending) {
                    loadNotifications()
                    return true
                }
                return super.delegateKeyEvent(event)
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // Right is always consumed, so focus never leaves the list in that direction.
                return true
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // Left hands focus to the host's default target, if a host exists.
                val requestDefaultFocus = getFocusHost()?.requestDefaultFocus() ?: false
                if (requestDefaultFocus) {
                    return true
                }
                return super.delegateKeyEvent(event)
            }
        }
        return super.delegateKeyEvent(event)
    }

    private fun bindNotifications(response: NotificationsResponse?) {
        response?.notifications?.let { notifications ->
            val items = notifications.mapNotNull { notification ->
                notification?.let {
                    // Null entries are dropped, and missing text fields become empty strings. An
                    // item is read only when its read field equals 1.
                    NotificationItemModel(it, it.title ?: "",
                        it.content ?: "", false,
                        it.read == 1, it.sendTime2User ?: "")
                }
            }
            // Skips the append when every entry was null.
            if (items.isNotEmpty()) {
                adapter.add(items)
            }
        }
    }

    private fun initViews() {
        initReadAllView()
        initRecyclerView()
    }


    private fun initData() {

    }

    private fun submitRead(notificationId: Int?) {
        val notificationApi = ServiceGenerator.createService(YstSecondaryApiService::class.java)
        // A null id marks all notifications read instead of one. The token is empty when no
        // account exists, and no result of either call is handled here.
        if (notificationId != null) {
            val token = BiliAccount.get(FoundationAlias.getFapp())?.accessKey ?: ""
            notificationApi?.submitReadIt(token, notificationId)?.enqueue()
        } else {
            val token = BiliAccount.get(FoundationAlias.getFapp())?.accessKey ?: ""
            notificationApi?.submitReadAll(token, 1)?.enqueue()
        }
    }

    private fun setReadAllVisible(visible: Boolean) {
        readAllView?.let { readAll ->
            if (visible) {
                // The listener removes itself after the first click, so mark-all is sent at most
                // once until a later page attaches it again.
                readAll.setOnClickListener { view ->
                    submitRead(null)
                    updateReadState(null)
                    readAll.setOnClickListener(null)
                }
            } else {
                readAll.setOnClickListener(null)
            }
        }
    }

    companion object {
        private const val TAG = "SystemNotificationFragment"
    }
}
