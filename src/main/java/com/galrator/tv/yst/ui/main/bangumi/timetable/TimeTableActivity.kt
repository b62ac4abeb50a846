/*
 * Shows a TV timetable screen: a left list of labels picks which TimeTableFragment from a
 * TimelineFragmentAdapter is shown. On create it reads intent extras, attaches a loading view,
 * subscribes to sign-in and asks the presenter for the timeline; the TimelineLoadListener
 * callbacks loadTimeline and onError then show the result. loadTimeline rebuilds both adapters on
 * the main thread. dispatchKeyEvent routes D-pad keys between the left list and the current
 * fragment, behind a throttle and a block flag. A key release after a load error, or a sign-in,
 * requests the timeline again.
 */
package com.galrator.tv.yst.ui.main.bangumi.timetable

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
import bl.ActivityPresenter
import bl.DrawableRes2
import bl.IdRes
import bl.KeyEventReporter
import bl.LayoutRes2
import bl.MoreTypeMapper
import bl.StringIds
import bl.TimelineFragmentAdapter
import bl.TimelineLoadListener
import bl.TimelinePresenter
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.bangumi.timetable.api.bean.TimelineResponse
import com.galrator.tv.yst.ui.main.bangumi.timetable.rv.TimeLeftRvAdapter
import com.galrator.tv.yst.widget.base.BaseSideActivity
import com.galrator.tv.yst.widget.base.FavoriteLeftLinearLayoutManger
import com.galrator.tv.yst.widget.base.side.SideLeftRedSelectLinearLayout
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.util.getString
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TimeTableActivity : BaseSideActivity(), IPvTracker, TimelineLoadListener, PassportObserver {
    /**
     * Null until the first loadTimeline runs; while it or fragmentAdapter is null, keys get
     * default handling and getCurrentFragment returns null.
     */
    private var leftAdapter: TimeLeftRvAdapter? = null
    var fragmentAdapter: TimelineFragmentAdapter? = null
    private var backToHome = false
    private var container: ViewGroup? = null
    /**
     * Sent in the onDestroy broadcast as "regionid", with an empty string when absent.
     */
    private var regionId: String? = null
    /**
     * Created on first use; the presenter holds this activity only through a WeakReference.
     */
    private val presenter: TimelinePresenter by lazy { ActivityPresenter(WeakReference(this)) }

    /**
     * Label to select first; currentTabIndex falls back when the presenter does not know it.
     */
    private var focusLabelType: String? = null
    private var loadingView: LoadingImageView? = null
    private var titleView: TextView? = null
    /**
     * Set by onError and cleared only when loadTimeline runs, so every key release in between
     * requests the timeline again.
     */
    private var loadError = false
    /**
     * Time of the last key-down that passed the 350 ms throttle.
     */
    private var lastKeyTime = 0L
    /**
     * Starts true, so once the adapters exist only BACK and the 1 key get through until
     * setBlockKeys(false) is called.
     */
    private var blockKeys = true

    private fun dispatchKeyEventOrigin(event: KeyEvent?): Boolean {
        if (event != null) {
            val action = event.action
            // This retry runs before the adapter and block checks, so it also works before any
            // timeline has loaded.
            if (action == KeyEvent.ACTION_UP && loadError) {
                presenter.requestTimeline(true)
                loadingView?.setRefreshing()
            }
        }

        // The block check comes after this, so before the first load no keys are blocked.
        if (leftAdapter == null || fragmentAdapter == null || event == null) {
            return super.dispatchKeyEvent(event)
        }

        val action = event.action
        val keyCode = event.keyCode

        // While blocked, only BACK and the "1" key pass through
        if (blockKeys && keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_1) {
            return true
        }

        if (action == KeyEvent.ACTION_DOWN) {
            // The throttle runs first for every key-down, so UP also stamps lastKeyTime but is
            // never dropped. Example: DOWN at 0 ms is taken, RIGHT at 200 ms is swallowed, RIGHT
            // at 400 ms is taken.
            if (!isKeyThrottlePassed() && keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                return true
            }
            val focusedView = currentFocus ?: return super.dispatchKeyEvent(event)
            val focusParent = focusedView.parent as? View
            val currentFragment = getCurrentFragment()

            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Focus sits in a container tagged "right": LEFT moves it to the selected row
                    // of the left list and turns off that list's unfocused background.
                    if (TextUtils.equals(focusParent?.tag as? CharSequence, "right")) {
                        leftAdapter?.setUnFocusBackgroundEnabled(false)
                        (currentFragment as? TimeTableFragment)?.enableDateFocus()
                        getLeftFocusView()?.requestFocus()
                        return true
                    }

                    if (focusedView is SideLeftRedSelectLinearLayout) {
                        // These cases return false when the current fragment is not a
                        // TimeTableFragment.
                        return (currentFragment as? TimeTableFragment)?.handleDirectionKey(View.FOCUS_LEFT, focusedView) == true
                    }

                    if (isSideFocus(focusedView)) {
                        return (currentFragment as? TimeTableFragment)?.handleDirectionKey(View.FOCUS_LEFT, focusedView) == true
                    }

                    (currentFragment as? TimeTableFragment)?.restoreDateFocus()
                    return true
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // The left list is tagged "left" in loadTimeline; RIGHT from it re-enables the
                    // unfocused background and hands focus to the fragment's date.
                    if (TextUtils.equals(focusParent?.tag as? CharSequence, "left")) {
                        leftAdapter?.setUnFocusBackgroundEnabled(true)
                        (currentFragment as? TimeTableFragment)?.restoreDateFocus()
                        return true
                    }

                    if (TextUtils.equals(focusParent?.tag as? CharSequence, "right")) {
                        (currentFragment as? TimeTableFragment)?.restoreShowFocus()
                        return true
                    }

                    // Other RIGHT presses are left to the fragment, with false when it is not a
                    // TimeTableFragment.
                    return (currentFragment as? TimeTableFragment)?.handleDirectionKey(View.FOCUS_RIGHT, focusedView) == true
                }

                KeyEvent.KEYCODE_DPAD_UP -> {
                    return (currentFragment as? TimeTableFragment)?.handleDirectionKey(View.FOCUS_UP, focusedView) == true
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    return (currentFragment as? TimeTableFragment)?.handleDirectionKey(View.FOCUS_DOWN, focusedView) == true
                }
            }

            return super.dispatchKeyEvent(event)
        }

        return super.dispatchKeyEvent(event)
    }

    private fun isKeyThrottlePassed(): Boolean {
        val currentTime = System.currentTimeMillis()
        // Only a passing call updates lastKeyTime, so swallowed presses do not extend the wait.
        return if (currentTime - lastKeyTime >= 350L) {
            lastKeyTime = currentTime
            true
        } else {
            false
        }
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        container = findViewById(IdRes.contentFrame)
        titleView = findViewById(IdRes.tv_title)
        if (intent != null) {
            backToHome = BundleUtil.getBoolean(intent.extras, "bundle_back_home", false)
            val moreType = BundleUtil.getString(intent.extras, "moreType", "")
            val moreTypeParam = MoreTypeMapper.INSTANCE.toLabelType(moreType)
            val focusType = BundleUtil.getString(intent.extras, "bundle_focus_label_type", "")
            // A label mapped from "moreType" wins; only an empty mapping falls back to
            // "bundle_focus_label_type".
            focusLabelType = if (moreTypeParam.isEmpty()) focusType else moreTypeParam
            regionId = BundleUtil.getString(intent.extras, "bundle_tab_region_id", "")
        }

        loadingView = container?.let { LoadingImageView.attachTo(it, true, false) }

        // 初始化左侧RecyclerView
        val leftRv: RecyclerView = findViewById(IdRes.mLeftRecyclerView)
        setLeftRecyclerView(leftRv)

        // Paired with the unsubscribe in onDestroy.
        BiliAccount.get(this).subscribe(this, Topic.SIGN_IN)
        loadingView?.setRefreshing()
        // false means the first load does not call reloadAllTabs.
        presenter.requestTimeline(false)
    }

    override fun getCurrentFragment(): Fragment? {
        // The left list's position picks the fragment, with 0 when there is no position.
        return if (fragmentAdapter == null || leftAdapter == null) null else fragmentAdapter!!.getItemByPosition(leftAdapter?.getCurrentPosition() ?: 0)
    }

    private fun currentTabIndex(): Int {
        // Example: an unknown label gives -1, then the presenter's default is tried, and if that
        // is also -1 the first tab (0) is used.
        var targetIndex = presenter.indexOfLabel(focusLabelType)
        if (targetIndex == -1) {
            targetIndex = presenter.defaultIndex()
            if (targetIndex == -1) {
                targetIndex = 0
            }
        }
        return targetIndex
    }

    override fun getPvExtra(): Bundle = Bundle()

    override fun getPvEventId(): String = "ott-platform.broadcast.0.0.pv"

    override fun onError(e: Throwable?) {
        loadError = true
        loadingView?.setRefreshError(errorMsg = "load timeline label error: ${e?.message}")
    }

    /**
     * Each tab is only asked to reload later, not loaded at once.
     */
    private fun reloadAllTabs() {
        val count = fragmentAdapter?.count ?: 0
        for (i in 0 until count) {
            val fragment = fragmentAdapter?.getItemByPosition(i) as? TimeTableFragment
            fragment?.reloadLater()
        }
    }

    override fun loadTimeline(reload: Boolean) {
        // Views are touched here, so it runs on the main dispatcher in the lifecycle scope, which
        // is cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            loadError = false
            loadingView?.setRefreshComplete()

            val response: TimelineResponse? = presenter.getTimelineResponse()
            val timelineItems = response?.timelineList

            // Both adapters are rebuilt on every load, replacing the previous ones.
            fragmentAdapter = TimelineFragmentAdapter(timelineItems, supportFragmentManager, IdRes.timeline_fragment_container)
            mLeftRecyclerView?.setBackgroundResource(DrawableRes2.bangumi_list_bg)
            mLeftRecyclerView?.layoutManager = FavoriteLeftLinearLayoutManger(this@TimeTableActivity, RecyclerView.VERTICAL, false)

            val count = fragmentAdapter?.count ?: 0
            val titles = SparseArrayCompat<String>()
            for (i in 0 until count) {
                titles.put(i, fragmentAdapter?.getPageTitle(i).toString())
            }

            // The left list starts on the tab chosen by currentTabIndex.
            leftAdapter = TimeLeftRvAdapter(this@TimeTableActivity, currentTabIndex(), titles)
            mLeftRecyclerView?.adapter = leftAdapter
            // The list itself does not take focus; its rows do, and the "left" tag is what the
            // RIGHT key routing checks.
            mLeftRecyclerView?.isFocusable = false
            mLeftRecyclerView?.tag = "left"

            var title = presenter.title
            // An empty presenter title falls back to a string resource.
            if (title.isEmpty()) {
                title = this.getString(StringIds.time_table_default_title)
            }
            titleView?.text = title

            // true when the load came from an error retry or a sign-in, so tabs that already exist
            // refresh their content.
            if (reload) {
                reloadAllTabs()
            }
        }
    }

    override fun getContentLayoutId(): Int = LayoutRes2.activity_time_table

    override fun onChange(topic: com.bilibili.lib.account.subscribe.Topic?) {
        // Only sign-in events trigger a fresh, reloading request.
        if (topic === Topic.SIGN_IN) {
            loadingView?.setRefreshing()
            presenter.requestTimeline(true)
        }
    }

    override fun onDestroy() {
        // The broadcast carries this screen's name and region id, and it is sent before
        // unsubscribing and calling super.
        val broadcastManager = LocalBroadcastManager.getInstance(this)
        val intent = Intent()
        intent.putExtra("from_where", "TimeTableActivity")
        intent.putExtra("regionid", regionId ?: "")
        intent.action = "com.galrator.tv.yst.ui.main.content.ogv.SEND_PROGRESS"
        broadcastManager.sendBroadcast(intent)
        BiliAccount.get(this).unsubscribe(this, Topic.SIGN_IN)
        super.onDestroy()
    }

    fun setBlockKeys(block: Boolean) {
        blockKeys = block
        // Whatever the value, the left list's unfocused background is turned back on.
        leftAdapter?.setUnFocusBackgroundEnabled(true)
    }

    private fun getLeftFocusView(): View? {
        // Can return null when the selected row is not laid out.
        return mLeftRecyclerView?.layoutManager?.findViewByPosition(leftAdapter?.getCurrentPosition() ?: 0)
    }

    companion object

    private fun isSideFocus(view: View?): Boolean {
        // Matches the side menu's profile host by id.
        return view?.id == IdRes.side_menu_profileHostID
    }

    override fun attachBaseContext(newBase: Context) {
        var context = newBase
        // The base context is passed through Hooks before it reaches the superclass.
        context = Hooks.hookAttachContext(this, context)
        super.attachBaseContext(context)
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Every event, including null, is reported before it is routed.
        KeyEventReporter.report(event)
        return dispatchKeyEventOrigin(event)
    }
}
