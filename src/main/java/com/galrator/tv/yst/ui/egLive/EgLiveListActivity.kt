/*
 * Shows a TV screen with a left column of game tabs and a right pane that holds one fragment per
 * game, all driven by D-pad keys. On create it reads the game id from the intent, wires the views
 * and a TabsController, and shows a loading spinner; onPostCreate then sets the layout manager and
 * requests the game list. ActivityCallback holds the activity weakly and hands the response over
 * only while the activity is alive, and handleLabelCallback then builds LeftListRvAdapter. The
 * adapter waits 500 ms after a tab gains focus before switching the right pane, while
 * dispatchKeyEvent moves focus between the sides using currenPosition and skipTagUpdate.
 */
package com.galrator.tv.yst.ui.egLive

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.eg.GameBean
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseSideActivity
import com.galrator.tv.yst.ui.base.BaseSideFragment
import com.galrator.tv.yst.ui.base.FocusRecyclerViewAdapter
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.index.IndexLeftLinearLayoutManger
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.vallevan.lib.BundleUtil
import java.lang.ref.WeakReference
import retrofit2.Callback

//EG直播列表页
class EgLiveListActivity : BaseSideActivity(), IPvTracker {
    //标签适配器
    var leftAdapter: LeftListRvAdapter? = null
    //标签内容控制器
    var tabsController: TabsController? = null
    //右侧内容布局
    private var fragmentContainer: View? = null
    //标签布局
    private var indexLayer: View? = null

    /**
     * Game to focus first; it stays 0 when the extra is missing, and getFirstFocusPosition then
     * falls back to index 0.
     */
    private var gameId = 0
    //全部游戏数据
    var games: List<GameBean>? = null

    /**
     * Created in continueCreate; loadData casts and enqueues it in onPostCreate, so it is already
     * set by then.
     */
    private var callback: ActivityCallback? = null

    /**
     * Assigned in continueCreate and later touched by ActivityCallback when the request finishes.
     */
    private lateinit var loadingView: LoadingImageView

    /**
     * Read in onPostCreate and passed into the page-view bundle built by getPvExtra.
     */
    private var fromSource: String? = null


    /**
     * Both leftAdapter and tabsController are null until the game list arrives and again after
     * onDestroy; until then every key gets the default handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        val adapter = leftAdapter
        val controller = tabsController
        if (adapter == null || controller == null) {
            return super.dispatchKeyEvent(event)
        }
        val action = event?.action
        val keyCode = event?.keyCode

        if (action == KeyEvent.ACTION_DOWN) {
            //获得当前获取焦点的控件
            val focusedView = currentFocus ?: return super.dispatchKeyEvent(event)
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // A parent tagged "right" marks a view inside the right content, so LEFT from
                // there sends focus back to the selected tab.
                val label = (focusedView.parent as? View)?.tag as? CharSequence
                if (TextUtils.equals(label, "right")) {
                    // Cleared so the next time a tab loses focus it hides its tag and drops its
                    // selection.
                    adapter.skipTagUpdate = false
                    //右侧内容布局有焦点时，焦点回到左侧选中的标签
                    if (fragmentContainer?.hasFocus() == true) {
                        getLeftFocusView()?.requestFocus()
                        return true
                    }
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // RIGHT on a tab is consumed while the fragment is missing or not ready, so focus
                // never jumps into an empty pane.
                if (focusedView is TabItemView) {
                    val fragment = controller.getFragment(adapter.currenPosition)
                    if (fragment == null) {
                        return true
                    } else if (fragment is BaseSideFragment) {
                        if (!fragment.isContentReady) {
                            return true
                        }
                        // The tab stays selected, and skipTagUpdate tells its focus-loss listener
                        // to show the tag instead of clearing the selection.
                        focusedView.isSelected = true
                        adapter.skipTagUpdate = true
                        (fragment as EgListFragment).focusFirstVisibleItem()
                        return true
                    }
                }
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                // BACK on a tab keeps the default behaviour; BACK inside the right pane returns to
                // the tab instead.
                if (focusedView is TabItemView) {
                    return super.dispatchKeyEvent(event)
                }
                // When no selected tab view is found, the key falls through to the default BACK
                // handling.
                val fragment = controller.getFragment(adapter.currenPosition)
                if (fragment is EgListFragment) {
                    showIndexLayer(false)
                    fragment.scrollToToday()
                    //定位到左侧当前选中的tab
                    val selectedView = ViewUtils.findRecyclerViewSelectedItem(getMLeftRecyclerView())
                    if (selectedView != null) {
                        selectedView.requestFocus()
                        return true
                    }
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Moving up or down among the tabs hides the index layer.
                if (focusedView is TabItemView) {
                    //隐藏布局图
                    showIndexLayer(false)
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    //提取页面启动数据
    private fun extractIntent() {
        // Without extras the activity shows a toast and finishes; continueCreate still goes on to
        // wire the views after this returns.
        val bundle = intent.extras ?: run {
            TvToastHelper.showToastShort(this, R.string.loading_error)
            finish()
            return
        }
        //游戏id
        gameId = BundleUtil.getInteger(bundle, "bundle_game_id", 0).toInt()
        //是否返回首页
        val backHome = BundleUtil.getBoolean(bundle, "bundle_back_home", false)
    }

    /**
     * Linear scan that takes the first match; with gameId 7 and game ids [3, 7, 9] it returns 1.
     * It returns 0 when gameId is not positive, the list is null, or no id matches.
     */
    private fun getFirstFocusPosition(): Int {
        var firstFocusPosition = 0
        if (gameId <= 0) {
            return firstFocusPosition
        }
        val gameList = games ?: return firstFocusPosition
        val maxIndex = gameList.size - 1
        // For an empty list this is 0..-1, which is empty, so the method returns 0.
        for (index in 0..maxIndex) {
            if (gameList[index].gameId == gameId) {
                firstFocusPosition = index
                break
            }
        }
        return firstFocusPosition
    }

    /**
     * Looks only at the child views attached right now; if none is selected it falls back to the
     * first child, which is null when there are no children.
     */
    private fun getLeftFocusView(): View? {
        val recyclerView: ViewGroup = getMLeftRecyclerView() ?: return null
        val selectedItems = (0 until recyclerView.childCount).map { recyclerView.getChildAt(it) }.filter { it?.isSelected == true }
        if (selectedItems.isNotEmpty()) return selectedItems[0]
        return recyclerView.getChildAt(0)
    }

    /**
     * Does nothing once the activity is finishing or destroyed, so a late response cannot show a
     * toast on a dead screen.
     */
    private fun handleError() {
        if (isFinishing || TvUtils.isActivityDestroy(this)) return
        TvToastHelper.showToastLong(this, R.string.loading_error)
        finish()
    }

    /**
     * Order matters: the controller gets the games before getCount and getTitle are read, because
     * the tab titles come from it.
     */
    private fun handleLabelCallback(response: GeneralResponse<List<GameBean>>?) {
        val gameList: List<GameBean> = response?.data ?: run {
            handleError()
            return
        }
        games = gameList
        val controller = this.tabsController ?: run {
            handleError()
            return
        }
        controller.setGames(gameList)
        val tabCount = controller.getCount()
        // Titles are keyed by tab index, and the adapter looks them up by adapter position.
        val titles = SparseArrayCompat<String>()
        if (tabCount > 0) {
            for (index in 0..tabCount - 1) {
                titles.put(index, controller.getTitle(index).toString())
            }
        }
        val recyclerView: RecyclerView = getMLeftRecyclerView() ?: run {
            handleError()
            return
        }
        // The first focus position is computed after games is assigned above, because the scan
        // reads that field.
        val adapter = LeftListRvAdapter(this, titles, getFirstFocusPosition(), recyclerView)
        leftAdapter = adapter
        adapter.games = gameList
        recyclerView.adapter = adapter
        val count = recyclerView.itemDecorationCount
        if (count > 0) {
            for (index in 0..count - 1) {
                recyclerView.removeItemDecorationAt(index)
            }
        }
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        // Keeps the list itself out of focus so D-pad focus lands on the tab items.
        recyclerView.isFocusable = false
        recyclerView.setHasFixedSize(true)
    }

    /**
     * Shown when the request itself fails, as opposed to a response with no data, which goes
     * through handleError.
     */
    private fun handleLabelCallbackError() {
        TvUtils.showErrorDialog(WeakReference(this), true, R.string.loading_error)
    }

    /**
     * The call is asynchronous; the result arrives through the ActivityCallback built in
     * continueCreate.
     */
    private fun loadData() {
        ServiceGenerator.createService(BiliApiApiService::class.java)
                .egLiveList().enqueue(callback as Callback<GeneralResponse<List<GameBean>>>)
    }

    /**
     * Sends the chosen game id under the key "gid" as a click event.
     */
    private fun reportClick(gameId: String) {
        val params = HashMap<String, String>()
        params["gid"] = gameId
        InfoEyesReportHelper.reportGeneral("tv_competition_index_click", "2", InfoEyesReportHelper.handleArgs3(params))
    }

    private fun reportPageVisit() {
        InfoEyesReportHelper.reportVisit("tv_competition_index_view")
    }

    /**
     * Builds everything the key handling and the callback need; the network request waits until
     * onPostCreate.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        extractIntent()
        //栏目标签
        setMLeftRecyclerView(findViewById<RecyclerView>(R.id.recycler_view))
        //布局图
        indexLayer = findViewById(R.id.index_layer)
        //右侧内容布局
        fragmentContainer =  findViewById(R.id.fragment_container)
        //标签内容控制器
        tabsController = TabsController(this, R.id.fragment_container)
        // The weak reference lets the request outlive the activity without keeping it in memory.
        callback = ActivityCallback(WeakReference(this))

        val contentContainer = findViewById<ViewGroup>(R.id.fl_container)
        // The spinner runs until the callback marks it complete or failed.
        loadingView = LoadingImageView.attachTo(contentContainer)
        loadingView.setRefreshing()
    }

    override fun getContentLayoutId(): Int = R.layout.activity_eg_list

    /**
     * Returns null until the adapter exists, that is, until the game list has loaded.
     */
    override fun getCurrentFragment(): Fragment? {
        val controller = this.tabsController
        if (controller != null && leftAdapter != null) {
            return controller.getFragment(leftAdapter!!.currenPosition)
        }
        return null
    }

    override fun getPvEventId(): String = "ott-platform.index-competition.0.0.pv"

    override fun getPvExtra(): Bundle? = NeuronAttributeUtil.generatePvBundle(fromSource, "ott-platform.index-competition.0.0")

    /**
     * Nulling these makes dispatchKeyEvent, the focus listeners and the pending tab switch bail
     * out after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        leftAdapter = null
        tabsController = null
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The layout manager is set before loadData, so the adapter attached later already has
        // one.
        val layoutManager = IndexLeftLinearLayoutManger(this, RecyclerView.VERTICAL, false)
        getMLeftRecyclerView()?.layoutManager = layoutManager
        loadData()

        fromSource = intent.getStringExtra("bundle_from")
        reportPageVisit()
    }

    //显示或隐藏布局图
    fun showIndexLayer(show: Boolean) {
        // Changes visibility only when it differs from the current state; hiding uses GONE, so the
        // layer takes no space.
        val layer = this.indexLayer
        if (show) {
            if (layer == null || layer.visibility == View.VISIBLE) {
                return
            }
            layer.visibility = View.VISIBLE
            return
        }
        if (layer == null || layer.visibility != View.VISIBLE) {
            return
        }
        layer.visibility = View.GONE
    }

    /**
     * isCancel reports true once the activity has been collected, is finishing or is destroyed.
     */
    private class ActivityCallback constructor(private val activity: WeakReference<Activity>) : BiliApiCallback<GeneralResponse<List<GameBean>>>() {
        override fun isCancel(): Boolean {
            val context = activity.get()
            if (context != null) {
                if (!context.isFinishing) {
                    return TvUtils.isActivityDestroy(context)
                }
            }
            return true
        }

        /**
         * The spinner shows its error state first; the dialog follows only while the activity is
         * still alive.
         */
        override fun onError(t: Throwable?) {
            val activity = this.activity.get()
            val egLiveListActivity = activity as? EgLiveListActivity
            if (egLiveListActivity != null) {
                egLiveListActivity.loadingView.setRefreshError()
            }
            val context = this.activity.get()
            if (!(context == null
                            || context.isFinishing
                            || TvUtils.isActivityDestroy(context))
                    && context is EgLiveListActivity) {
                context.handleLabelCallbackError()
            }
        }

        /**
         * The spinner stops before the data is handed on, and handleLabelCallback runs only while
         * the activity is alive.
         */
        override fun onSuccess(response: GeneralResponse<List<GameBean>>?) {
            val activity = this.activity.get()
            val egLiveListActivity = activity as? EgLiveListActivity
            if (egLiveListActivity != null) {
                egLiveListActivity.loadingView.setRefreshComplete()
            }
            val context = this.activity.get()
            if (!(context == null
                            || context.isFinishing
                            || TvUtils.isActivityDestroy(context))
                    && context is EgLiveListActivity) {
                context.handleLabelCallback(response)
            }
        }
    }

    //RecyclerView的适配器
    class LeftListRvAdapter : FocusRecyclerViewAdapter<RecyclerView.ViewHolder>, Runnable {
        //所有游戏数据
        var games: List<GameBean>? = null
        /**
         * The tab that last gained focus; run reads it after the delay and the activity uses it to
         * find the current fragment.
         */
        var currenPosition = 0
        /**
         * Time of the last tab focus, used to cancel a tab switch that has not run yet.
         */
        private var lastFocusTime = 0L
        private val firstFocusPosition: Int
        private val titles: SparseArrayCompat<String>?
        var skipTagUpdate = false
        //页面的弱引用
        private val activityRef: WeakReference<EgLiveListActivity>

        constructor(activity: EgLiveListActivity, titles: SparseArrayCompat<String>?, firstFocusPosition: Int, recyclerView: RecyclerView) {
            activityRef = WeakReference(activity)
            this.titles = titles
            this.firstFocusPosition = firstFocusPosition
        }

        override fun getFirstFocusPosition(): Int = firstFocusPosition

        /**
         * The item count follows games, not titles, so both must describe the same list.
         */
        override fun getItemCount(): Int = games?.size?: 0

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is EgSideTitleVH) {
                // Holds the position captured at bind time; the focus listener later uses this
                // value, not the current one.
                val titlePosition = holder.getAdapterPosition()
                val titles = this.titles
                if (titles != null) {
                    holder.getTvTitle().text = titles[titlePosition]
                }
                holder.itemView.setOnFocusChangeListener { view, hasFocus ->
                    if (hasFocus) {

                        val activity = activityRef.get()
                        if (activity == null
                                || activity.isFinishing
                                || activity.tabsController == null) {
                            return@setOnFocusChangeListener
                        }
                        if (activity.supportFragmentManager == null) {
                            return@setOnFocusChangeListener
                        }
                        // Debounce: when tabs gain focus at 0, 200 and 400 ms, each earlier run is
                        // removed, so only one switch happens, at 900 ms, for the last tab.
                        if (System.currentTimeMillis() - lastFocusTime < 500L) {
                            view.removeCallbacks(this)
                        }
                        currenPosition = titlePosition
                        view.postDelayed(this, 500L)
                        lastFocusTime = System.currentTimeMillis()


                        // The focused tab is marked selected and its tag is hidden while it holds
                        // focus.
                        holder.itemView.isSelected = true
                        holder.getTagView().visibility = View.INVISIBLE
                    } else if (skipTagUpdate) {
                        holder.getTagView().visibility = View.VISIBLE
                        skipTagUpdate = false
                    } else {

                        // An ordinary loss of focus hides the tag and clears the selection.
                        holder.getTagView().visibility = View.INVISIBLE
                        holder.itemView.isSelected = false
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return EgSideTitleVH.create(parent)
        }

        //切换右侧内容并上报点击
        override fun run() {
            // Runs on the main thread after the 500 ms delay and bails out when the activity is
            // gone, finishing or without a controller.
            val activity = activityRef.get()
            val controller = activity?.tabsController
            if (activity == null || activity.isFinishing || controller == null) {
                return
            }
            if (activity.supportFragmentManager == null) {
                return
            }
            // The pane switches before the range check; the click is reported only when the
            // position falls inside games.
            controller.setCurrentPosition(currenPosition)
            val games = this.games ?: return
            if (currenPosition < 0 || currenPosition >= games.size) {
                return
            }
            activityRef.get()?.reportClick(games[currenPosition].gameId.toString())
        }
    }


}
