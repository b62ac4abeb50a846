/*
 * Shows an Android TV esports screen: a left list with one row per game, and a right area whose
 * page follows the focused row. continueCreate reads the starting game id from the extras and
 * builds the pager adapter, the load callback and a loading spinner; onPostCreate sets the list's
 * layout manager and starts the asynchronous game request. The weakly held ActivityCallback hands
 * the result to handleLabelCallback, which fills the pager and builds LeftListRvAdapter from the
 * pager's titles. Focusing a row posts the adapter itself as a 500 ms delayed task that switches
 * the page and reports a click, while dispatchKeyEvent moves focus between the list and the page
 * on D-pad and back keys.
 */
package com.galrator.tv.yst.ui.main.live

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.core.EsportsApi
import app.core.R
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.FocusRecyclerViewAdapter
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.api.eg.GameBean
import com.galrator.tv.yst.ui.widget.IndexLeftLinearLayoutManger
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.galrator.tv.yst.widget.base.BaseSideActivity
import com.galrator.tv.yst.widget.base.BaseSideFragment
import com.vallevan.lib.BundleUtil
import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * Page-view tracking goes through getPvEventId and getPvExtra; the extra bundle is built from
 * `from`, which is assigned in onPostCreate.
 */
class EgLiveListActivity : BaseSideActivity(), IPvTracker {
    /**
     * lateinit: assigned in continueCreate and read later by ActivityCallback; the request that
     * triggers the callback only starts in onPostCreate, after this is set.
     */
    private lateinit var loadingView: LoadingImageView      // 加载视图

    override fun getContentLayoutId(): Int { // 获取内容视图的布局 ID
        return R.layout.activity_eg_list        // 返回电竞列表页面的布局资源
    }

    override fun getPvEventId(): String // 获取 PV 事件 ID
        = "ott-platform.index-competition.0.0.pv" // 电竞列表事件 ID
    override fun getPvExtra(): Bundle? // 获取 Page View 扩展字段
        = NeuronAttributeUtil.generatePvBundle(from, "ott-platform.index-competition.0.0")      // 生成当前页面的 PV 扩展数据

    private var indexLayer: View? = null                          // 索引层容器
    private var fragmentContainer: View? = null                   // 碎片容器
    private var leftAdapter: LeftListRvAdapter? = null            // 左侧列表适配器
    /**
     * The getter is public so LeftListRvAdapter, which holds only a weak activity reference, can
     * switch pages; onDestroy sets it to null, and the adapter's checks treat null as the page
     * being gone.
     */
    var pagerAdapter: EgListPagerAdapter? = null                  // 分页碎片适配器
        private set

    /**
     * Zero or a negative value means no preselected game, so the first row gets the initial focus.
     */
    private var gameId: Int = 0                                   // 游戏 ID（用于定位初始焦点）
    private var games: List<GameBean>? = null // 游戏列表数据
    private var backHome = false                                  // 返回时是否回到首页

    /**
     * Reaches the activity only through a WeakReference; loadData dereferences this with !!, so it
     * must be created in continueCreate before onPostCreate calls loadData.
     */
    private var loadCallback: ActivityCallback? = null            // 数据加载回调（隶属于当前 Activity）

    override fun continueCreate(savedInstanceState: Bundle?) { // Activity 创建完成后继续执行
        extractIntent() // 解析传入的数据

        mLeftRecyclerView = findViewById(R.id.recycler_view) // 绑定左侧 RecyclerView
        fragmentContainer = findViewById(R.id.fragment_container) // 绑定右侧 Fragment 容器

        // Pages are shown inside fragment_container; the adapter gets its data later, in
        // handleLabelCallback.
        pagerAdapter = EgListPagerAdapter(this, R.id.fragment_container) // 初始化分页适配器
        loadCallback = ActivityCallback(WeakReference(this)) // 创建回调处理类
        loadingView = LoadingImageView.attachTo(findViewById<View>(R.id.fl_container) as ViewGroup)
        // The spinner stays until ActivityCallback calls setRefreshComplete or setRefreshError.
        loadingView.setRefreshing()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) { // Activity 完全创建后回调
        super.onPostCreate(savedInstanceState)

        // 设置线性布局管理器并加载数据
        mLeftRecyclerView?.layoutManager = IndexLeftLinearLayoutManger(this, RecyclerView.VERTICAL, false)

        loadData() // 请求游戏列表数据
        // Read after the request starts but before reportPageView; getPvExtra uses this value as
        // the source.
        from = intent.getStringExtra("bundle_from") // 获取上报来源 ID
        reportPageView() // 上报页面浏览
    }

    override fun attachBaseContext(newBase: Context?) { // Hook 上下文
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun onDestroy() { // 页面销毁时清理资源
        super.onDestroy()
        // Clearing both adapters makes getCurrentFragment return null, sends every key in
        // dispatchKeyEvent to default handling, and makes a pending LeftListRvAdapter.run return
        // early because it sees pagerAdapter as null.
        leftAdapter = null
        pagerAdapter = null
    }

    override fun getCurrentFragment(): Fragment? { // 获取当前高亮焦点所在的 Fragment
        val pagerAdapter = pagerAdapter
        val leftAdapter = leftAdapter
        if (pagerAdapter == null || leftAdapter == null) {
            return null
        }
        // Maps the left list's focused row index to the page at the same index in the pager.
        return pagerAdapter.getItemByPosition(leftAdapter.getFocusPosition())
    }

    private fun extractIntent() { // 解析 Intent 中传入的游戏 ID 和是否返回首页
        val arg = intent.extras
        // Returning here only leaves extractIntent; continueCreate still runs the rest of its
        // setup after finish() is requested.
        if (arg == null) { // 参数为空，直接退出
            TvToastHelper.showToastShort(this, R.string.loading_error)
            finish()
            return
        }
        gameId = BundleUtil.getInteger(arg, "bundle_game_id", 0).toInt()
        backHome = BundleUtil.getBoolean(arg, "bundle_back_home", false)
    }

    /**
     * Returns the index of the first game whose gameId equals the one from the extras, else 0. For
     * ids [3, 7, 9] and gameId 7 it returns 1; for gameId 5 or a null list it returns 0. It needs
     * games to be assigned first, which handleLabelCallback does before it builds the adapter.
     */
    private fun getFirstFocusPosition(): Int {
        if (gameId <= 0) {
            return 0
        }
        games?.let {
            for (i in it.indices) {
                if (it[i].gameId == gameId) { // 匹配传入游戏 ID
                    return i
                }
            }
        }
        return 0
    }

    private fun loadData() { // 加载电竞游戏列表
        val service = ServiceGenerator.createService(EsportsApi::class.java)
        // The request runs asynchronously; its result arrives in ActivityCallback, not here.
        service.fetchGames().enqueue(loadCallback!!) // 发起请求，回调处理
    }

    private fun handleError() { // 错误提示与退出逻辑
        // Skips the toast and the finish when the activity is already finishing or destroyed.
        if (!isFinishing && !TvUtils.isActivityDestroy(this)) {
            TvToastHelper.showToastLong(this, R.string.loading_error) // 显示加载错误
            finish()
        }
    }

    /**
     * Success needs non-null data, a pager adapter and the left RecyclerView; if any of them is
     * null, handleError shows a toast and closes the page. An empty but non-null list still counts
     * as success and leaves the list with no rows.
     */
    private fun handleLabelCallback(response: GeneralResponse<List<GameBean>>?) {
        var isSuccess = false
        if (response?.data != null) { // 请求成功且返回数据不为空
            games = response.data

            pagerAdapter?.let { pa ->
                pa.setData(response.data)
                // Row titles are copied from the pager's page titles by index, so row i shows the
                // title of page i. The adapter counts its rows from games, so a row with no title
                // entry gets null text from SparseArrayCompat.
                val count = pa.count // Fragment 数量
                val titles = SparseArrayCompat<String>() // 标题缓存
                for (i in 0 until count) {
                    titles.put(i, pa.getPageTitle(i).toString())
                }

                mLeftRecyclerView?.let {
                    // getFirstFocusPosition reads games, which is set just above, so the starting
                    // row matches the requested game.
                    leftAdapter = LeftListRvAdapter(this@EgLiveListActivity, titles, getFirstFocusPosition(), it)
                    leftAdapter!!.setGames(response.data)
                    it.adapter = leftAdapter

                    val count = it.itemDecorationCount // 移除旧装饰
                    for (i in 0 until count) {
                        it.removeItemDecorationAt(i)
                    }
                    it.addItemDecoration(object : RecyclerView.ItemDecoration() {})

                    // Focus goes to the row views rather than to the list itself.
                    it.isFocusable = false // 自身不可聚焦
                    it.setHasFixedSize(true)
                    isSuccess = true
                }
            }
        }
        if (!isSuccess) {
            handleError() // 数据无效，显示错误提示
        }
    }

    /**
     * Until both adapters exist, before data arrives or after onDestroy, every key goes to default
     * handling. Only key-down events are examined, and only when some view holds focus.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (leftAdapter == null || pagerAdapter == null) {
            return super.dispatchKeyEvent(event)
        }

        val action = event?.action
        val keyCode = event?.keyCode
        if (action == KeyEvent.ACTION_DOWN) {
            val currentFocus = this.currentFocus ?: return super.dispatchKeyEvent(event)
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // A focused TabItemView is a left row; moving up or down within the list hides
                    // the index layer.
                    if (currentFocus is TabItemView) {
                        showIndexLayer(false)
                    }
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (currentFocus is TabItemView) {
                        val currentFragment = pagerAdapter?.getItemByPosition(leftAdapter?.getFocusPosition() ?: 0)
                        // Consumes the right key when no page exists for the focused row, so focus
                        // stays on the list.
                        if (currentFragment == null) {
                            return true
                        } else if (currentFragment is BaseSideFragment) {
                            // A page that refuses focus also consumes the key, which keeps focus
                            // on the left.
                            if (!currentFragment.isAllowFragmentRequestFocus()) { // 当前分区是否允许右侧获取焦点
                                return true
                            }
                            // The order matters: the row is marked selected and interception is
                            // turned on before focus leaves it. The row's focus-loss listener then
                            // keeps it selected and shows its tag instead of clearing it.
                            currentFocus.setSelected(true)
                            leftAdapter?.setInterceptItemViewSelected(true)
                            (currentFragment as EgListFragment).focusFirstVisibleItem()
                            return true
                        }
                    }
                }

                KeyEvent.KEYCODE_BACK -> {
                    // Back from inside a page first returns to the left list: the page scrolls to
                    // today's entry and the selected row takes focus. If no selected row is found,
                    // the key falls through to default back handling.
                    if (currentFocus !is TabItemView) {
                        val currentFragment = pagerAdapter?.getItemByPosition(leftAdapter?.getFocusPosition() ?: 0)
                        if (currentFragment is EgListFragment) {
                            showIndexLayer(false)
                            currentFragment.scrollToTodayIndex()
                            val selectedView = ViewUtils.findRecyclerViewSelectedItem(mLeftRecyclerView)
                            if (selectedView != null) {
                                selectedView.requestFocus() // 请求获得焦点
                                return true
                            }
                        }
                    }
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // A view whose parent is tagged "right" is in the page area. Pressing left
                    // there clears interception, so the next focus loss on a row clears its
                    // selection again.
                    val tag = (currentFocus.parent as? View)?.tag as? CharSequence
                    if (TextUtils.equals(tag, "right")) {
                        leftAdapter?.setInterceptItemViewSelected(false)
                        // The key is consumed and focus moved to the selected left row only when
                        // focus is inside the fragment container; otherwise default handling moves
                        // focus.
                        if (fragmentContainer?.hasFocus() == true) {
                            val selectedView = getLeftFocusView()
                            selectedView?.requestFocus()
                            return true
                        }
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Looks only at the list's currently attached children. It returns the first one marked
     * selected, else the first child, or null when the list has no children.
     */
    private fun getLeftFocusView(): View? {
        val count = mLeftRecyclerView?.childCount ?: 0
        val childrenList = ArrayList<View?>(10).apply {
            for (i in 0 until count) {
                add(mLeftRecyclerView?.getChildAt(i))
            }
        }
        val filterList = childrenList.filter { it?.isSelected == true }
        return if (filterList.isNotEmpty()) {
            filterList[0]
        } else mLeftRecyclerView?.getChildAt(0)
    }

    /** 内部 Adapter，负责左侧列表 */
    class LeftListRvAdapter(
        activity: EgLiveListActivity, private val titles: SparseArrayCompat<String>?,
        private val firstFocus: Int, recyclerView: RecyclerView,
    ) : FocusRecyclerViewAdapter<RecyclerView.ViewHolder>(), Runnable {

        /**
         * The activity is reached only through this weak reference, so each use checks for null
         * and finishing first.
         */
        private val activityRef = WeakReference(activity)

        override fun getFirstFocusPosition(): Int {
            return firstFocus
        }

        /**
         * Sets the row count and supplies the gameId for click reports in run.
         */
        private var games: List<GameBean>? = null

        fun setGames(games: List<GameBean>?) {
            this.games = games
        }

        /**
         * Time of the last row focus gain, used to detect a new focus less than 500 ms after the
         * previous one.
         */
        private var lastFocusTime: Long = 0

        /** 当前焦点行的位置 */        private var focusPosition = 0

        /**
         * The row whose page was last scheduled; it is updated on focus gain, before the delayed
         * switch runs.
         */
        fun getFocusPosition(): Int {
            return focusPosition
        }

        override fun getItemCount(): Int {
            return games?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return EgSideTitleVH.create(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is EgSideTitleVH) {
                // The position is captured once at bind time and used by the focus listener
                // closure below.
                val adapterPosition = holder.getAdapterPosition()
                titles?.let {
                    holder.tvTitle.text = it[adapterPosition]
                }
                holder.itemView.onFocusChangeListener =
                    View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
                        val activity = activityRef.get()
                        if (hasFocus) {
                            if (activity == null || activity.isFinishing() || activity.pagerAdapter == null) { // 页面无效，直接退出
                                return@OnFocusChangeListener
                            }
                            if (activity.supportFragmentManager == null) {
                                return@OnFocusChangeListener
                            }
                            // Debounce: the adapter itself is the posted Runnable, so removing
                            // this cancels the switch still pending from the previous row.
                            // Example: row 0 focused at 0 ms and row 1 at 200 ms cancels row 0's
                            // run and sets focusPosition to 1; page 1 then appears at 700 ms with
                            // one click report.
                            if (java.lang.System.currentTimeMillis() - lastFocusTime < 500) { // 500ms 内重复焦点，移除延迟
                                v.removeCallbacks(this)
                            }
                            focusPosition = adapterPosition
                            v.postDelayed(this, 500) // 切换右侧 Fragment 的延迟
                            lastFocusTime = java.lang.System.currentTimeMillis()
                            // Gaining focus marks the row selected and hides its tag.
                            holder.itemView.isSelected = true
                            holder.tagView.visibility = View.INVISIBLE
                        } else {
                            // Set by the right-key handler just before focus moves into the page:
                            // the row stays selected and shows its tag. The flag is reset so that
                            // only this one focus loss is affected.
                            if (interceptSelected) { // 选中效果被拦截时，显示 tag
                                holder.tagView.visibility = View.VISIBLE
                                interceptSelected = false
                            } else {
                                holder.tagView.visibility = View.INVISIBLE
                                holder.itemView.isSelected = false
                            }
                        }
                    }
            }
        }

        /**
         * One-shot flag used by the next focus-loss event of any row.
         */
        private var interceptSelected: Boolean = false

        fun setInterceptItemViewSelected(intercept: Boolean) {
            this.interceptSelected = intercept
        }

        /**
         * Runs 500 ms after the last row focus gain: it switches the pager to focusPosition and
         * reports that row's gameId. It does nothing when the activity is gone, is finishing or
         * has already cleared its pager adapter.
         */
        override fun run() {
            val activity = activityRef.get()
            if (activity == null || activity.isFinishing() || activity.pagerAdapter == null) { // 页面无效，直接退出
                return
            }
            if (activity.supportFragmentManager == null) {
                return
            }
            activity.pagerAdapter?.setCurrentItem(focusPosition)
            games?.let {
                // The range check guards against a position outside the current games list.
                if (focusPosition >= 0 && focusPosition < it.size) { // 点击上报
                    val gameBean = it[focusPosition]
                    activityRef.get()?.reportClick("${gameBean?.gameId}")
                }
            }
        }
    }

    /** 加载回调类 */
    private class ActivityCallback(activityWR: WeakReference<Activity>) : BiliApiCallback<GeneralResponse<List<GameBean>>>() {

        /**
         * The activity is held weakly; each callback resolves it again and checks that it is still
         * alive.
         */
        private val activityRef = activityWR

        /**
         * Reports the callback as cancelled once the activity is gone, finishing or destroyed.
         */
        override fun isCancel(): Boolean { // 页面失效时取消回调
            val activity = activityRef.get()
            return activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)
        }

        override fun onSuccess(response: GeneralResponse<List<GameBean>>?) { // 数据加载成功时回调
            val activity = activityRef.get() as? EgLiveListActivity
            // The spinner is stopped before the liveness check, so this runs on any
            // still-reachable EgLiveListActivity.
            activity?.loadingView?.setRefreshComplete()
            val aty = activityRef.get()
            if (aty != null && !aty.isFinishing && !TvUtils.isActivityDestroy(aty)) {
                if (aty is EgLiveListActivity) { // 当前 Activity 依然存活
                    aty.handleLabelCallback(response)
                }
            }
        }

        /**
         * Failure path: shows the spinner's error state and then an error dialog, unlike null data
         * on success, which shows a toast and finishes the page.
         */
        override fun onError(t: Throwable?) { // 数据结果出错时回调
            val activity = activityRef.get() as? EgLiveListActivity
            activity?.loadingView?.setRefreshError()
            val aty = activityRef.get()
            if (aty != null && !aty.isFinishing && !TvUtils.isActivityDestroy(aty)) {
                if (aty is EgLiveListActivity) { // 当前 Activity 依然存活
                    aty.handleLabelCallbackError()
                }
            }
        }
    }

     // 显示或隐藏索引层
    fun showIndexLayer(show: Boolean) {
        // Changes visibility only when it differs; hiding uses GONE, and a null indexLayer makes
        // both branches do nothing.
        if (show) {
            if (indexLayer?.visibility != View.VISIBLE) {
                indexLayer?.visibility = View.VISIBLE
            }
        } else {
            if (indexLayer?.visibility == View.VISIBLE) {
                indexLayer?.visibility = View.GONE
            }
        }
    }

    // 用于来源上报
    private var from: String? = null

    private fun reportPageView() { // 页面访问上报
        InfoEyesReportHelper.reportVisit("tv_competition_index_view")
    }

    private fun reportClick(gid: String) { // 左侧点击上报
        // Sends the game id as gid with the click event; the arguments pass through handleArgs3.
        val params: MutableMap<String, String> = HashMap()
        params["gid"] = gid
        InfoEyesReportHelper.reportGeneral("tv_competition_index_click", "2", InfoEyesReportHelper.handleArgs3(params))
    }

    private fun handleLabelCallbackError() {
        TvUtils.showErrorDialog(WeakReference(this), true, R.string.loading_error)
    }

    companion object
}
