/*
 * Runs a TV timetable screen. A presenter loads the timeline, and the activity then builds a
 * fragment adapter for the pages and a left RecyclerView listing each page's title. Both adapters
 * stay null until onResult runs, and key handling falls back to default dispatch until then. Every
 * key event passes through the companion hooks: one counts key-downs, one notifies
 * KeyEventTransmitter, and then dispatchKeyEvent_origin moves D-pad focus between the left list
 * and the current TimeTableFragment. A failed load sets loadError, and the next key-up retries it.
 * A sign-in subscription made in continueCreate triggers a refreshing reload and is removed in
 * onDestroy.
 */
package com.galrator.tv.yst.ui.bangumi.timetable

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DrawableIds
import app.core.IdRes5
import app.core.KeyDownTracker
import app.core.LayoutRes6
import app.core.MapIdConverter
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import app.core.ResultListener
import app.core.StringResIds
import app.core.TimelineContract
import app.core.TimelinePresenter
import app.core.TimetableFragmentAdapter
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.ghost.api.Insertion
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.ui.bangumi.timetable.rv.TimeLeftRvAdapter
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.widget.FavoriteLeftLinearLayoutManger
import com.galrator.tv.yst.widget.base.BaseSideActivity
import com.galrator.tv.yst.widget.base.side.SideLeftRedSelectLinearLayout
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.util.getString
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TimeTableActivity : BaseSideActivity(), ResultListener, PassportObserver, IPvTracker {
    private var leftAdapter: TimeLeftRvAdapter? = null
    var timetableAdapter: TimetableFragmentAdapter? = null
    private var backHome: Boolean = false
    private var rootView: ViewGroup? = null
    /**
     * Date label to focus when the list is first built. It comes from the converted moreType extra
     * or, failing that, from bundle_focus_label_type.
     */
    private var focusLabelType: String? = null
    private var regionId: String? = null
    private var fromSpmid: String? = null
    /**
     * Parsed from the entry_scene extra and passed to every presenter.update call.
     */
    private var entryScene: Int = 0
    private var loadingView: LoadingImageView? = null
    private var titleView: TextView? = null
    /**
     * Set by onError and cleared by onResult. While it is true, any key-up in
     * dispatchKeyEvent_origin starts a reload.
     */
    private var loadError = false
    /**
     * Time of the last key-down accepted by isThrottlePassed. Rejected presses do not move it.
     */
    private var lastKeyTime: Long = 0
    /**
     * Set through setLoading. While true, dispatchKeyEvent_origin consumes every key except BACK
     * and 1.
     */
    private var keyNavigationEnabled = false

    /**
     * Created on first use in continueCreate. The presenter holds the activity only through a weak
     * reference.
     */
    private val presenter: TimelineContract by lazy {
        TimelinePresenter(WeakReference(this))
    }

    // Accepts a key press only if at least 350 ms passed since the last accepted one
    private fun isThrottlePassed(): Boolean {
        // With lastKeyTime 1000, a press at 1300 gives 300 and is rejected, leaving 1000 in place.
        // A press at 1360 gives 360, passes, and becomes the new reference.
        val currentTime = System.currentTimeMillis()
        return if (currentTime - lastKeyTime >= 350) {
            lastKeyTime = currentTime
            true
        } else {
            false
        }
    }

    /**
     * Tries three sources in order: the date named by focusLabelType, then the presenter's
     * selected index, then 0. For example, if indexOfDate returns -1 and selectedIndex is 3, the
     * result is 3.
     */
    private fun resolveFocusIndex(): Int {
        val focusedIndex = presenter.indexOfDate(focusLabelType)
        if (focusedIndex != -1) return focusedIndex
        val selectedIndex = presenter.selectedIndex
        return if (selectedIndex != -1) selectedIndex else 0
    }

    /**
     * Returns true only for a non-null view whose id is the timetable item button.
     */
    private fun isTimeTableItem(focusedView: View?): Boolean {
        if (focusedView == null) return false
        return focusedView.id == IdRes5.btn_item_time_table
    }

    /**
     * The current page is the one at the left list's focus position. It is null until onResult has
     * created both adapters.
     */
    override fun getCurrentFragment(): Fragment? {
        val adapter = timetableAdapter ?: return null
        val left = leftAdapter ?: return null
        return adapter.getItemByPosition(left.getFocusPosition())
    }

    private fun getLeftFocusView(): View? {
        // The adapter focus position is looked up in the layout manager. With no adapter it falls
        // back to position 0.
        return mLeftRecyclerView?.layoutManager?.findViewByPosition(leftAdapter?.getFocusPosition() ?: 0)
    }

    /**
     * Calls refreshData on each page that is a TimeTableFragment and skips other pages. With no
     * adapter the count is 0 and nothing runs.
     */
    private fun refreshAllFragments() {
        val count = timetableAdapter?.count ?: 0
        for (i in 0 until count) {
            val item = timetableAdapter?.getItemByPosition(i)
            (item as? TimeTableFragment)?.refreshData()
        }
    }

    /**
     * Reads the launch extras, attaches the loading view, subscribes to sign-in and starts the
     * first load with refresh set to false.
     */
    public override fun continueCreate(savedInstanceState: Bundle?) {
        rootView = findViewById(IdRes5.time_table_root)
        titleView = findViewById(IdRes5.tv_title)
        if (intent != null) {
            backHome = BundleUtil.getBoolean(intent.extras, "bundle_back_home", false)
            val moreType = BundleUtil.getString(intent.extras, "moreType", "")
            // A non-empty map id from moreType wins over bundle_focus_label_type. Only when the
            // converted id is empty is the bundle label used.
            MapIdConverter.convertMapId(moreType)
                .also { mapId ->
                    val focus = BundleUtil.getString(intent.extras, "bundle_focus_label_type", "")
                    focusLabelType = if (mapId.isEmpty()) focus else mapId
                }
            regionId = BundleUtil.getString(intent.extras, "bundle_tab_region_id", "")
            fromSpmid = BundleUtil.getString(intent.extras, "from_spmid", "")
            // A non-numeric value falls back to 0, so "2" gives 2 and "abc" gives 0.
            BundleUtil.getString(intent.extras, "entry_scene", "0").also {
                entryScene = it.toIntOrNull() ?: 0
            }
        }
        // The loading view is attached only when the root layout is found; otherwise every later
        // loadingView call does nothing.
        rootView?.let { root ->
            loadingView = LoadingImageView.attachTo(root, true, false)
        }
        val mRcvType = findViewById<RecyclerView>(IdRes5.rcv_type)
        setLeftRecyclerView(mRcvType)
        // Paired with the unsubscribe in onDestroy; sign-in events arrive in onChange.
        BiliAccount.get(this).subscribe(this, Topic.SIGN_IN)
        loadingView?.setRefreshing()
        presenter.update(false, entryScene)
    }

    /**
     * Sends every dispatch through hookYstPageKeyEvent, which ends in dispatchKeyEvent_origin.
     */
    override fun dispatchKeyEvent(e: KeyEvent?): Boolean = hookYstPageKeyEvent(this, e)

    /**
     * Runs on the main thread and rebuilds both adapters each time it is called. When refresh is
     * true, as on the sign-in path, every existing page is also reloaded.
     */
    override fun onResult(refresh: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            loadError = false
            loadingView?.setRefreshComplete()
            val timeline = presenter.timeline?.timelineList
            timetableAdapter = TimetableFragmentAdapter(
                timeline,
                supportFragmentManager,
                IdRes5.fragment_container,
                fromSpmid
            )
            mLeftRecyclerView?.setBackgroundResource(DrawableIds.gradient_212121)
            mLeftRecyclerView?.layoutManager = FavoriteLeftLinearLayoutManger(this@TimeTableActivity, RecyclerView.VERTICAL, false)
            // Maps each page position to its title for the left list.
            val mapping = SparseArrayCompat<String>()
            val count = timetableAdapter?.count ?: 0
            for (position in 0 until count) {
                mapping.put(position, timetableAdapter?.getPageTitle(position).toString())
            }
            // The index is resolved before the left adapter is created so the list starts on that
            // date.
            val index = resolveFocusIndex()
            leftAdapter = TimeLeftRvAdapter(this@TimeTableActivity, index, mapping, fromSpmid)
            mLeftRecyclerView?.adapter = leftAdapter
            mLeftRecyclerView?.isFocusable = false
            // dispatchKeyEvent_origin compares the focused view's parent tag with "left" to tell
            // that focus is on an item of this list.
            mLeftRecyclerView?.tag = "left"
            // An empty presenter title falls back to the bangumi_time_table string.
            val title = presenter.title.ifEmpty { getString(StringResIds.bangumi_time_table) }
            titleView?.text = title
            if (refresh) {
                refreshAllFragments()
            }
        }
    }

    /**
     * Only marks the failure and shows the error state. The retry happens on the next key-up in
     * dispatchKeyEvent_origin.
     */
    override fun onError(e: Throwable?) {
        loadError = true
        loadingView?.setRefreshError(false)
    }

    override fun getPageSpmid(): String? = PvTrackerUtils.getPageName(this)

    override fun getPvEventId(): String = "ott-platform.broadcast.0.0.pv"

    /**
     * An absent fromSpmid is reported as an empty string.
     */
    override fun getPvExtra(): Bundle = Bundle().apply {
        putString("from_spmid", fromSpmid ?: "")
    }

    override fun shouldReport(): Boolean = PvTrackerUtils.isTrackable(this)

    override fun isPollPlayState(): Boolean = PlayStateHelper.isPollPlayState(this)

    override fun enableScreenOffAd(): Boolean = PlayStateHelper.isScreenOffAdEnabled(this)

    override fun getContentLayoutId(): Int = LayoutRes6.activity_time_table

    /**
     * Only sign-in causes a reload. It passes refresh as true so that onResult also refreshes
     * every page.
     */
    override fun onChange(topic: Topic?) {
        if (topic === Topic.SIGN_IN) {
            loadingView?.setRefreshing()
            presenter.update(true, entryScene)
        }
    }

    /**
     * Broadcasts the SEND_PROGRESS action locally, carrying the region id (empty when absent),
     * then drops the sign-in subscription before calling super.
     */
    override fun onDestroy() {
        val mLocalBroadcast = LocalBroadcastManager.getInstance(this)
        val progressIntent = Intent().apply {
            putExtra("from_where", "TimeTableActivity")
            putExtra("regionid", regionId ?: "")
            action = "com.galrator.tv.yst.ui.main.content.ogv.SEND_PROGRESS"
        }
        mLocalBroadcast.sendBroadcast(progressIntent)
        BiliAccount.get(this).unsubscribe(this, Topic.SIGN_IN)
        super.onDestroy()
    }

    /**
     * Stores the flag that dispatchKeyEvent_origin checks to block keys. interceptItemViewSelected
     * is set to true whatever the value of enabled.
     */
    fun setLoading(enabled: Boolean) {
        keyNavigationEnabled = enabled
        leftAdapter?.interceptItemViewSelected = true
    }

    /**
     * Turns D-pad presses into focus moves between the left list and the current page. Returns
     * true when the key is consumed.
     */
    private fun dispatchKeyEvent_origin(e: KeyEvent?): Boolean {
        // The retry runs on any key-up while the error flag is set, and the event is still
        // dispatched afterwards.
        if (e?.action == KeyEvent.ACTION_UP && loadError) {
            presenter.update(true, entryScene)
            loadingView?.setRefreshing()
        }
        // Before onResult has built both adapters, keys get default handling.
        if (leftAdapter == null || timetableAdapter == null) {
            return super.dispatchKeyEvent(e)
        }
        if (e == null) return super.dispatchKeyEvent(e)

        val action = e.action
        val keyCode = e.keyCode
        // While set, only BACK and the "1" key get through
        if (keyNavigationEnabled && keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_1) return true
        // Only key-down is handled here. A down press rejected by the throttle is consumed without
        // action, except DPAD_UP, which bypasses the result. isThrottlePassed is still called
        // first, so an accepted UP updates lastKeyTime.
        return if (action == KeyEvent.ACTION_DOWN) {
            if (isThrottlePassed() || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // With no focused view there is nothing to move, so default dispatch handles the
                // key.
                val focus = currentFocus ?: return super.dispatchKeyEvent(e)
                val parentView = focus.parent as? View
                val currentFragment = getCurrentFragment()

                when (keyCode) {
                    // Up and down are left to the page. If the page is not a TimeTableFragment,
                    // false is returned without calling super.
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        (getCurrentFragment() as? TimeTableFragment)?.handleKeyNavigation(
                            View.FOCUS_UP,
                            focus
                        ) ?: false
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        (getCurrentFragment() as? TimeTableFragment)?.handleKeyNavigation(
                            View.FOCUS_DOWN,
                            focus
                        ) ?: false
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        // From an item whose parent is tagged "right", focus returns to the left
                        // list at its focus position. Item selection is un-blocked and the page's
                        // date selection is suspended first.
                        if (TextUtils.equals(parentView?.tag as? CharSequence, "right")) {
                            leftAdapter?.interceptItemViewSelected = false
                            (currentFragment as? TimeTableFragment)?.suspendDateSelection()
                            val leftFocus = getLeftFocusView()
                            leftFocus?.requestFocus()
                            true
                        } else if (focus is SideLeftRedSelectLinearLayout) {
                            (getCurrentFragment() as? TimeTableFragment)?.handleKeyNavigation(View.FOCUS_LEFT, focus)
                                ?: false
                        } else if (isTimeTableItem(focus)) {
                            (getCurrentFragment() as? TimeTableFragment)?.handleKeyNavigation(View.FOCUS_LEFT, focus) ?: false
                        } else {
                            (currentFragment as? TimeTableFragment)?.focusDateContent()
                            true
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        when {
                            // Leaving the left list blocks item selection before the page takes
                            // focus on its date content.
                            TextUtils.equals(parentView?.tag as? CharSequence, "left") -> {
                                leftAdapter?.interceptItemViewSelected = true
                                (currentFragment as? TimeTableFragment)?.focusDateContent()
                                true
                            }
                            // From the "right" area, focus moves on to the show content.
                            TextUtils.equals(parentView?.tag as? CharSequence, "right") -> {
                                (currentFragment as? TimeTableFragment)?.focusShowContent()
                                true
                            }
                            else -> {
                                (getCurrentFragment() as? TimeTableFragment)?.handleKeyNavigation(
                                    View.FOCUS_RIGHT,
                                    focus
                                ) ?: false
                            }
                        }
                    }
                    else -> super.dispatchKeyEvent(e)
                }
            } else true
        } else {
            super.dispatchKeyEvent(e)
        }
    }

    /**
     * The base context is first passed through Hooks.hookAttachContext, and the result is what
     * super receives.
     */
    override fun attachBaseContext(base: Context?) {
        val hookContext = Hooks.hookAttachContext(this, base)
        attachBaseContext_origin(hookContext)
    }

    private fun attachBaseContext_origin(base: Context?) {
        super.attachBaseContext(base)
    }

    companion object {
        @JvmStatic
        @Insertion(
            isStatic = false,
            name = "dispatchKeyEvent",
            owner = [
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
                "com.galrator.tv.yst.ui.rank.RankLevelActivity.dispatchKeyEvent"
            ]
        )
        /**
         * Counts each key-down before handing the event to hookDispatchKeyEvent.
         */
        private fun hookYstPageKeyEvent(activity: Any, e: KeyEvent?): Boolean {
            if (e?.action == KeyEvent.ACTION_DOWN) {
                KeyDownTracker.incrementKeyDownCount()
            }
            return hookDispatchKeyEvent(activity as TimeTableActivity, e)
        }

        /**
         * Notifies KeyEventTransmitter before the screen's own handling. The activity is passed as
         * null there if it is not an Activity.
         */
        @Insertion(owner = ["com.galrator.tv.yst.**Activity"], name = "dispatchKeyEvent", isStatic = false)
        @JvmStatic
        private fun hookDispatchKeyEvent(activity: Any, e: KeyEvent?): Boolean {
            KeyEventTransmitter.transmitDispatchOnPre(activity as? Activity, e)
            return (activity as TimeTableActivity).dispatchKeyEvent_origin(e)
        }
    }
}
