/*
 * Hosts the personal-center screen by adding a MainMyFragment to mine_container and keeping it in
 * step with account state. Account topics from BiliAccount arrive in onChange, which updates the
 * stored home account mode and tells the fragment what changed. An EventBus event only sets a flag
 * that the next onResume reads. onResume and onRestart drive data reloads, while account and VIP
 * network requests run in Task.callInBackground. Key events go from dispatchKeyEvent through the
 * two companion hook methods to originDispatchKeyEvent, which lets the fragment handle key-downs
 * first.
 */
package com.galrator.tv.yst.ui.personal

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.os.bundleOf
import app.core.KeyDownTracker
import bolts.Task
import com.bilibili.api.BiliConfig
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.model.AccountInfo
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.ghost.api.Insertion
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.projection.ProjectionScreenServiceResolver
import com.galrator.tv.yst.tribe.TribeStatus
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.account.MainMyRefreshEvent
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.gray.AppConfigManager
import com.galrator.tv.yst.ui.main.content.RefreshHelper
import com.galrator.tv.yst.ui.messagedialog.MessageDialogActivity
import com.galrator.tv.yst.util.EventBusUtil
import com.galrator.tv.yst.util.NeuronAttributeUtil
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.danmaku.android.log.BLog

class MainMyActivity : BaseActivity(), PassportObserver, IPvTracker {
    /**
     * Assigned in continueCreate and null before that, so most uses go through a safe call.
     */
    private var fragment: MainMyFragment? = null
    /**
     * Starts true and is overwritten in continueCreate with whether the bundle_need_animation
     * extra equals "1".
     */
    private var needAnimation = true

    companion object {
        /**
         * Shared by all instances. refreshAll, run from onResume, sets it true and onDestroy sets
         * it false, so the last of these calls wins when several instances exist.
         */
        private var active = false
        private const val animationExtraKey = "bundle_need_animation"

        fun isActive(): Boolean = active

        /**
         * Lives in the companion, so an event received by any instance is seen by the next
         * onResume, which clears it after reading.
         */
        private val needRefreshOnResume = AtomicBoolean(false)

        /**
         * Requests VIP combine info with the current access key, then has the fragment redraw
         * assets from cache. onChange calls it inside a background Task.
         */
        private fun refreshVipCombineInfo(activity: MainMyActivity) {
            val key = BiliAccount.get(fapp).accessKey
            BiliAccount.get(fapp).requestVipUserCombineInfoByAccessKey(key)
            activity.fragment?.refreshAssetFromCache()
        }

        /**
         * Sets the shared history-refresh flag before running the full refresh.
         */
        private fun refreshOnReturn(activity: MainMyActivity) {
            RefreshHelper.needHistoryRefresh = true
            activity.refreshAll()
        }

        /**
         * Runs the key transmitter's pre-dispatch step with the instance cast to Activity (null if
         * it is not one), then dispatches through originDispatchKeyEvent.
         */
        @Insertion(owner = arrayOf("com.galrator.tv.yst.**Activity"), name = "dispatchKeyEvent", isStatic = false)
        @JvmStatic
        private fun hookDispatchKeyEvent(instance: Any, event: KeyEvent?): Boolean {
            KeyEventTransmitter.transmitDispatchOnPre(instance as? Activity, event)
            return (instance as MainMyActivity).originDispatchKeyEvent(event)
        }

        /**
         * Counts each ACTION_DOWN in KeyDownTracker before handing the event to
         * hookDispatchKeyEvent. MainMyActivity.dispatchKeyEvent calls this directly.
         */
        @Insertion(
            owner = arrayOf(
                "com.galrator.tv.yst.ui.main.MainActivity",
                "com.galrator.tv.yst.videodetail.VideoPlayActivity",
                "com.galrator.tv.yst.ui.index.IndexActivity",
                "com.galrator.tv.yst.ui.continuous.activity.CtsActivity",
                "com.galrator.tv.yst.livedetail.EgLiveActivity",
                "com.galrator.tv.yst.ui.main.live.EgLiveListActivity",
                "com.galrator.tv.yst.ui.favorite.FavoriteActivity",
                "com.galrator.tv.yst.ui.feed.FeedActivityV2",
                "com.galrator.tv.yst.ui.personal.MainMyActivity",
                "com.galrator.tv.yst.livedetail.NormalLiveActivity",
                "com.galrator.tv.yst.ui.main.search.SearchActivity",
                "com.galrator.tv.yst.ui.continuous.smartchannel.SmartChannelActivity",
                "com.galrator.tv.yst.ui.bangumi.timetable.TimeTableActivity",
                "com.galrator.tv.yst.ui.timeline.TimelineActivity",
                "com.galrator.tv.yst.ui.history.VideoHistoryActivity",
                "com.galrator.tv.yst.ui.index.v2.ZoneIndexActivity",
                "com.galrator.tv.yst.ui.main.topic.VodTopicActivity",
                "com.galrator.tv.yst.ui.setting.SettingActivity",
                "com.galrator.tv.yst.ui.rank.RankLevelActivity"
            ),
            name = "dispatchKeyEvent",
            isStatic = false
        )
        @JvmStatic
        private fun hookYstPageKeyEvent(instance: Any, event: KeyEvent?): Boolean {
            if (event?.action == KeyEvent.ACTION_DOWN) {
                KeyDownTracker.incrementKeyDownCount()
            }
            return hookDispatchKeyEvent(instance as MainMyActivity, event)
        }

        /**
         * Returns the account info directly rather than through a callback, so callers run it
         * inside Task.callInBackground.
         */
        private fun fetchAccountInfoByKey(): AccountInfo {
            val currentBiliAccount = BiliAccount.get(fapp)
            return BiliAccount.get(fapp).requestForAccountInfoByAccessKey(currentBiliAccount.accessKey)
        }

        /**
         * Used instead of fetchAccountInfoByKey when homeModeSwitch is off and the user is logged
         * in.
         */
        private fun fetchMyAccountInfo(): AccountInfo {
            return BiliAccount.get(fapp).requestForMyAccountInfo()
        }

        /**
         * Reads the access key from the app-level account but passes the activity's account to
         * AccountHelper.
         */
        private fun fetchTvVipInfo(activity: MainMyActivity): TvVipInfo? {
            val accessKey = BiliAccount.get(fapp).accessKey
            val account = BiliAccount.get(activity)
            return AccountHelper.requestForAccountInfoByTvVip(account, accessKey)
        }

        /**
         * Runs in this order on a background Task: the VIP combine request, the TV VIP request,
         * then the fragment's cache refresh, so the cache is read only after both requests.
         */
        private fun refreshVipData(activity: MainMyActivity) = Task.callInBackground {
            val accessKey = BiliAccount.get(fapp).accessKey
            BiliAccount.get(fapp).requestVipUserCombineInfoByAccessKey(accessKey)
            val account = BiliAccount.get(fapp)
            AccountHelper.requestForAccountInfoByTvVip(account, accessKey)
            activity.fragment?.refreshAssetFromCache()
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // A null base context is passed on as null instead of being hooked.
        super.attachBaseContext(newBase?.let { Hooks.hookAttachContext(this, it) })
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_main_my
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        fragment = MainMyFragment().apply {
            // Passes the launching intent's jump_from extra, which may be null, to the fragment.
            arguments = bundleOf("jump_from" to intent.getStringExtra("jump_from"))
        }
        // commitAllowingStateLoss lets the add go ahead even if state has already been saved.
        supportFragmentManager.beginTransaction()
            .add(R.id.mine_container, fragment!!)
            .commitAllowingStateLoss()
        // This list must match the one in onDestroy. LOG_OFF_ACCOUNT is subscribed but falls to
        // the else branch in onChange.
        BiliAccount.get(this).subscribe(this, Topic.SIGN_IN, Topic.ACCOUNT_INFO_UPDATE,
            Topic.SIGN_OUT, Topic.VIP_USER_COMBINE_UPDATE, Topic.COUPON_UPDATE, Topic.CHANGE_TO_LOGIN_HOME_MODE, Topic.CHANGE_TO_PERSONAL_MODE, Topic.CHANGE_TO_TEENAGER_MODE,
            Topic.LOG_OFF_ACCOUNT)

        needAnimation = intent.getStringExtra(animationExtraKey) == "1"

        // VIP信息异步加载
        loadTvVipAsync()

        // The weak reference keeps the message request from holding this activity alive.
        MessageDialogActivity.requestMessages(WeakReference(this))
        // Registers onMessageEvent. The matching unregister is in onDestroy.
        EventBusUtil.register(this)
    }

    override fun onChange(topic: Topic?) {
        // A null fragment counts as neither detached nor removing, so the when still runs and each
        // fragment call is skipped by its safe call.
        val isFragmentDetach = fragment?.isDetached ?: false
        val isFragmentRemoved = fragment?.isRemoving ?: false

        // fragment已分离或正在移除时,直接返回
        if (isFragmentDetach || isFragmentRemoved) {
            return
        }

        when (topic) {
            Topic.ACCOUNT_INFO_UPDATE -> {
                fragment?.onLoginChanged(LoginType.MY_INFO)
            }
            Topic.SIGN_OUT -> {
                // Sign-out flags history for refresh, stores account mode 3, then has the fragment
                // reload personal info with true.
                RefreshHelper.needHistoryRefresh = true
                HomeModeStorage.getInstance().setCurrentAccountMode(fapp, 3)
                fragment?.onLoginChanged(LoginType.LOGOUT)
                fragment?.loadPersonalInfo(true)
            }
            Topic.SIGN_IN -> {
                fragment?.onLoginChanged(LoginType.LOGIN)
                // Mode 1 is stored only when the fragment reports focus away from the open-VIP
                // entry, the window is visible and homeModeSwitch is on. Otherwise sign-in only
                // notifies the fragment.
                if (fragment?.isFocusAwayFromOpenVip() == true) {
                    if (window?.decorView?.visibility == View.VISIBLE && BiliConfig.homeModeSwitch) {
                        HomeModeStorage.getInstance().setCurrentAccountMode(fapp, 1)
                    }
                }
            }

            Topic.VIP_USER_COMBINE_UPDATE -> {
                // Refreshes login state, assets and the coupon badge, then pushes the cached
                // account info to the fragment.
                fragment?.refreshLoginState()
                fragment?.run { refreshAssetFromCache(); refreshCouponBadge() }
                fragment?.updateAccountInfo(BiliAccount.get(this).accountInfoFromCache)
            }
            Topic.COUPON_UPDATE -> {
                fragment?.run { refreshAssetFromCache(); refreshCouponBadge() }
                fragment?.refreshLoginState()
            }
            Topic.CHANGE_TO_LOGIN_HOME_MODE -> {
                // Stores mode 4 first and starts both the account-info fetch and a background VIP
                // refresh. The fragment is then updated without waiting for either request.
                HomeModeStorage.getInstance().setCurrentAccountMode(fapp, 4)
                fetchAccountInfo()
                Task.callInBackground {
                    refreshVipCombineInfo(this)
                }
                fragment?.onLoginChanged(LoginType.LOGIN)
                fragment?.refreshPersonalInfoView()
            }
            Topic.CHANGE_TO_PERSONAL_MODE -> {
                HomeModeStorage.getInstance().setCurrentAccountMode(fapp, 1)
                fragment?.onLoginChanged(LoginType.LOGIN)
            }
            Topic.CHANGE_TO_TEENAGER_MODE -> {
                HomeModeStorage.getInstance().setCurrentAccountMode(fapp, HomeModeStorage.TEENAGR_MODE)
                fragment?.onLoginChanged(LoginType.LOGIN)
                fragment?.onTeenagerModeChanged()
            }
            else -> {
                // LOG_OFF_ACCOUNT and a null topic end up here and only log an error.
                BLog.e("unsupported topic type !")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears active and drops the account subscriptions and the EventBus registration made in
        // continueCreate.
        active = false

        BiliAccount.get(this)
            .unsubscribe(
                this,
                Topic.SIGN_IN,
                Topic.ACCOUNT_INFO_UPDATE,
                Topic.SIGN_OUT,
                Topic.VIP_USER_COMBINE_UPDATE,
                Topic.COUPON_UPDATE,
                Topic.CHANGE_TO_LOGIN_HOME_MODE,
                Topic.CHANGE_TO_PERSONAL_MODE,
                Topic.CHANGE_TO_TEENAGER_MODE,
                Topic.LOG_OFF_ACCOUNT
            )
        EventBusUtil.unregister(this)
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads four sections. onResume follows onRestart and runs refreshAll, which reloads
        // them again along with extras.
        fragment?.refreshUserInfo()
        fragment?.refreshHistory2()
        fragment?.refreshCollections()
        fragment?.refreshFollow()
    }

    override fun onResume() {
        super.onResume()
        refreshAll()
        // The flag is read and then cleared. The delayed refreshOnReturn runs a second refreshAll
        // after the one above, this time with history flagged.
        if (needRefreshOnResume.get()) {
            needRefreshOnResume.set(false)
            // Deferred with a delay value of 800 rather than running inline.
            HandlerThreads.postDelayed(0, { refreshOnReturn(this) }, 800)
        }
        // Retries the tribe bundle install on every resume.
        TribeStatus.retryInstallTribeBundle()
    }

    /**
     * 异步加载Vip信息
     */
    private fun loadTvVipAsync() {
        Task.callInBackground {
            // The returned TvVipInfo is not used here.
            fetchTvVipInfo(this)
        }
    }

    private fun fetchAccountInfo() {
        // With homeModeSwitch on, account info is fetched by access key whether or not the user is
        // logged in. Otherwise it is fetched only for a logged-in user.
        if (BiliConfig.homeModeSwitch) {
            Task.callInBackground { fetchAccountInfoByKey() }
        } else {
            if (BiliAccount.get(fapp).isLogin) {
                Task.callInBackground { fetchMyAccountInfo() }
            }
        }
    }

    @Suppress("SuspiciousIndentation")
    private fun refreshAll() {
        // Marks the activity active, which is the value isActive reports.
        active = true

        fetchAccountInfo()
        refreshVipData(this)
            // Initialises AppConfigManager with the "default" ProjectionScreenServiceResolver from
            // BLRouter on every refresh.
            AppConfigManager.init(BLRouter.get(ProjectionScreenServiceResolver::class.java, "default"))

        // The fragment reloads start immediately, while the account and VIP requests above may
        // still be running.
        fragment?.refreshUserInfo()
        fragment?.refreshHistory2()
        fragment?.refreshCollections()
        fragment?.refreshFollow()
        fragment?.refreshExtras()
    }

    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        // A null event goes straight to the superclass.
        if (event == null) {
            isFinishing
            return super.dispatchKeyEvent(event)
        }
        return if (event.action == KeyEvent.ACTION_DOWN) {
            val currentKeyCode = event.keyCode
            // With no focused view the fragment is skipped, because onKeyDown needs the focused
            // view.
            if (currentFocus == null) return super.dispatchKeyEvent(event)
            // The fragment gets the first chance at key-downs. A true result consumes the event,
            // and a false result or a missing fragment falls back to the superclass dispatch.
            val res = fragment?.onKeyDown(currentKeyCode, event, currentFocus!!)
            (res == true) || super.dispatchKeyEvent(event)
        } else super.dispatchKeyEvent(event)
    }

    /**
     * The page-view id reported through IPvTracker. getPvExtra builds its bundle from the same id
     * without the .pv suffix.
     */
    override fun getPvEventId() = "ott-platform.ott-me.0.0.pv"

    override fun getPvExtra() = NeuronAttributeUtil.generatePvBundle(null, "ott-platform.ott-me.0.0")

    /**
     * Starts the key path: hookYstPageKeyEvent, then hookDispatchKeyEvent, then
     * originDispatchKeyEvent.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return hookYstPageKeyEvent(this, event)
    }

    fun resetFragment() {
        fragment?.switchAccountMode()
    }

    /**
     * Delivered on the main thread and only records the flag. The refresh itself waits for the
     * next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MainMyRefreshEvent) {
        needRefreshOnResume.set(event.needRefresh)
    }

}
