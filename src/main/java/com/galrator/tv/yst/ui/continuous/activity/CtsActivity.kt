/*
 * Routes keys, activity results and the follow state through the fragment picked from the launch
 * extras. loadFragment runs on create and again on each new intent, so the fragment can be swapped
 * in place. Keys pass through dispatchKeyEvent, hookYstPageKeyEvent and hookDispatchKeyEvent, then
 * reach originDispatchKeyEvent, which offers them to the fragment first.
 */
package com.galrator.tv.yst.ui.continuous.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import app.core.IdRes2
import app.core.KeyDownTracker
import app.core.LayoutRes2
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.lib.ghost.api.Insertion
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.lib.ui.BaseFragment
import com.galrator.tv.yst.player.base.FullscreenBackConsumer
import com.galrator.tv.yst.player.base.PlayerEventConsumer
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.continuous.fragment.BaseCtsFragment2
import com.galrator.tv.yst.ui.continuous.fragment.FavoriteCtsFragment2
import com.galrator.tv.yst.ui.continuous.fragment.HotCtsFragment2
import com.galrator.tv.yst.ui.continuous.fragment.ICtsFragment
import com.galrator.tv.yst.ui.continuous.fragment.IndividuationPlayFragment
import com.galrator.tv.yst.ui.continuous.fragment.RegionCtsFragment2
import com.galrator.tv.yst.ui.continuous.fragment.TagCtsFragment2
import com.galrator.tv.yst.ui.continuous.fragment.UGCSquarePlayFragment
import com.galrator.tv.yst.ui.continuous.fragment.UpCtsFragment2
import com.galrator.tv.yst.ui.continuous.fragment.WatchLaterCtsFragment
import com.vallevan.lib.BundleUtil

/**
 * Hosts one continuous-play fragment, chosen by the "type" extra and placed into fl_root.
 * Activities under com.galrator.tv.yst whose name ends in Activity are matched by the insertion
 * patterns below.
 */
class CtsActivity : BaseActivity(), FullscreenBackConsumer, PlayerEventConsumer {

    /**
     * Set only when the type extra names a known fragment; an unknown or missing type on first
     * launch leaves it uninitialized, hence the isInitialized checks.
     */
    private lateinit var currentFragment: ICtsFragment
    private var backHome: Boolean = false

    override fun getContentLayoutId(): Int = LayoutRes2.activity_cts

    override fun continueCreate(savedInstanceState: Bundle?) {
        loadFragment()
    }

    private fun loadFragment(): Boolean {
        // With no extras at all, nothing is reported or replaced and the method returns true;
        // every other path returns false.
        val bundle = intent.extras ?: return true
        backHome = BundleUtil.getBoolean(bundle, "back_home", false)
        val from = BundleUtil.getString(bundle, "from", "")
        // The visit is reported on every load, including reloads from onNewIntent, with an empty
        // from when the extra is missing.
        InfoEyesReportHelper.reportVisit("tv_up_space_20211123_view", from)

        // An unknown or missing type gives null, so the previous fragment, if any, stays shown and
        // currentFragment is left unchanged.
        val fragment: BaseCtsFragment2? = when (BundleUtil.getString(bundle, "type")) {
            "region" -> RegionCtsFragment2()
            "up" -> UpCtsFragment2()
            "hot" -> HotCtsFragment2()
            "tag" -> TagCtsFragment2()

            "type_ugc_square" -> UGCSquarePlayFragment()
            "type_individuation" -> IndividuationPlayFragment()

            "favorite" -> FavoriteCtsFragment2()
            "watch_later" -> WatchLaterCtsFragment()
            else -> null
        }

        if (fragment != null) {
            // The whole extras bundle becomes the fragment's arguments, so each fragment reads its
            // own keys from the launch extras.
            fragment.arguments = bundle
            // Committing now means the fragment is attached before currentFragment points at it,
            // and allowing state loss lets a reload still go through after state is saved.
            supportFragmentManager.beginTransaction()
                    .replace(IdRes2.fl_root, fragment)
                    .commitNowAllowingStateLoss()
            this.currentFragment = fragment
        }

        return false
    }

    /**
     * Every key event passes the key-down counter and the pre-dispatch notification before it
     * reaches the fragment.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return hookYstPageKeyEvent(this, event)
    }

    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        // The fragment gets the event first; the activity's default dispatch runs only if no
        // fragment is set or the fragment returns false.
        return (::currentFragment.isInitialized && currentFragment.dispatchKeyEvent(event!!)) || super.dispatchKeyEvent(event)
    }

    override fun finish() {
        // Only an up fragment reports a follow state; for any other fragment, or none, null means
        // no result is set here.
        val isFollowed: Boolean? = if (::currentFragment.isInitialized) (currentFragment as? UpCtsFragment2)?.isFollowed() else null
        if (isFollowed != null) {
            // 返回关注状态
            val data = Intent()
            data.putExtra("follow", isFollowed)
            setResult(Activity.RESULT_OK, data)
        }
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        (currentFragment as BaseFragment).onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent must be stored before loadFragment, which reads its extras from intent;
        // otherwise the old extras would be used again.
        setIntent(intent)
        loadFragment()
    }

    override fun onPause() {
        super.onPause()
        // Clears the flag set in onResume, so it is true only while this activity is resumed.
        SelsarixVoiceControlManager.isFullScreen = false
    }

    override fun onResume() {
        super.onResume()
        SelsarixVoiceControlManager.isFullScreen = true
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * 按键事件分发前通知监听方
         */
        @JvmStatic
        @Insertion(isStatic = false, name = "dispatchKeyEvent", owner = arrayOf("com.galrator.tv.yst.**Activity"))
        private fun hookDispatchKeyEvent(instance: Any, event: KeyEvent?): Boolean {
            // Listeners are notified before any handling, with the activity, or null if the
            // instance is not an Activity.
            KeyEventTransmitter.transmitDispatchOnPre(instance as? Activity, event)
            return (instance as CtsActivity).originDispatchKeyEvent(event)
        }

        /**
         * 按下时记录按键
         */
        @JvmStatic
        @Insertion(
            isStatic = false,
            name = "dispatchKeyEvent",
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
            )
        )
        private fun hookYstPageKeyEvent(instance: Any, event: KeyEvent?): Boolean {
            // Only ACTION_DOWN events count, so a press and its release add one, and each
            // auto-repeat while a key is held adds another.
            if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                KeyDownTracker.incrementKeyDownCount()
            }
            return hookDispatchKeyEvent(instance as CtsActivity, event)
        }
    }

}
