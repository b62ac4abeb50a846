/*
 * Builds a TV player panel for danmaku settings: an outer vertical list of rows, each row holding
 * an inner list of options. Construction inflates the layout, sizes the root to the display, sets
 * up the outer RecyclerView and starts an IO coroutine. That coroutine reads the stored player
 * settings into strings keyed by menu type, matches them against the remote JSON option config and
 * the page's submenu, and then publishes the rows on the main thread. A global-layout listener
 * keeps the show/hide row (type 5207) in step with the player's danmaku visibility. Selection
 * changes swap a row's inner items and notify only the old and new positions.
 */
package com.galrator.tv.yst.player.menu.danmaku_setting

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutRes
import app.core.MenuInlineItem
import app.core.MenuOutlineItem
import app.core.PlayerMenuController
import app.core.onItemClick
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bilibili.cm.core.utils.toIntOrDefault
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.player.menu.v2.MenuV2Manager
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.databinding.PlayerDanmakuSettingOutlineBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.danmaku.LiteDanmakuDegrade
import tv.danmaku.biliplayerv2.service.kvo.PlayerKVOService

class DanmakuSettingView : FrameLayout {
    private var rootLayout: ConstraintLayout? = null
    /**
     * The getter returns a shallow copy, so the MenuOutlineItem objects are still shared. That is
     * why updateOptionSelection can change their lists and the change shows here. It is assigned
     * only by loadMenuData on the main thread.
     */
    var currentList: List<MenuOutlineItem> = mutableListOf()
        private set
        get() = field.toList() // 返回副本防止外部修改

    private var recyclerView: RecyclerView? = null
    /**
     * The load coroutine reads this asynchronously, so a value set soon after construction can
     * still be used by the first load. If it is still null, the load retries every 400 ms.
     */
    var playerContainer: PlayerContainer? = null
    var reportClick: ((MenuInlineItem, MenuOutlineItem) -> Unit)? = null
    /**
     * Holds the most recent load coroutine. Each retry replaces it, and onDetachedFromWindow
     * cancels it.
     */
    private var loadJob: Job? = null
    /**
     * Counts retries caused by a null settings service, across every load attempt on this view.
     */
    private var retryCount = 0

    /**
     * Inflates with attachToRoot true, so the views are added to this FrameLayout before initView
     * looks them up and starts loading.
     */
    constructor(context: Context) : super(context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(LayoutRes.player_danmaku_setting_menu, this, true)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(LayoutRes.player_danmaku_setting_menu, this, true)
        initView()
    }

    /**
     * Runs on every layout pass of the root, so the visible/hidden option is re-selected whenever
     * the player's visibility has changed elsewhere.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        syncDanmakuSwitch()
    }

    private fun syncDanmakuSwitch() {
        if (rootLayout?.visibility == View.VISIBLE) {
            // "!= false" treats a missing service or a null answer as visible.
            val isDanmakuShow = playerContainer?.danmakuProxyService?.isDanmakuVisible() != false
            selectVisibleOption(isDanmakuShow)
        }
    }

    /**
     * Returns the first direct child whose subtree holds focus, because hasFocus is true for the
     * focused view and for every ancestor of it. Returns null when nothing below the group is
     * focused.
     */
    private fun findFocusedView(group: ViewGroup): View? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child.hasFocus()) {
                return child
            }
            if (child is ViewGroup) {
                val focused = findFocusedView(child)
                if (focused != null) {
                    return focused
                }
            }
        }
        return null
    }

    private fun initRecyclerView() {
        recyclerView = findViewById(IdRes.rv_menu)

        recyclerView?.apply {
            // Starts empty. loadMenuData fills it later, and the delegate forwards inner clicks to
            // onItemClick.
            val adapter = MultiTypeAdapter().apply {
                items = arrayListOf<MenuOutlineItem>()
                register(MenuOutlineItem::class.java, OutlineMenuDelegate { inlineItem: MenuInlineItem, outlineItem: MenuOutlineItem ->
                    onItemClick(inlineItem, outlineItem)
                })
            }

            this.layoutManager = LinearLayoutManager(context)
            this.adapter = adapter

            // Any parse failure, missing config or missing key yields false.
            val isSmallSpacing = runCatching {
                JSON.parseObject(BLConfigManager.getStringLatency("common_ab_res"))?.getBooleanValue("ott_182_option_spacing_optimization")
            }.getOrNull() ?: false

            // Small spacing puts 60 px above the first row and below every row. Otherwise rows get
            // 72 px between them, and the list itself gets 60 px top and bottom margins.
            if (isSmallSpacing) {
                this.addItemDecoration(SmallerSpacingLineDecoration(TvUtils.getDimensionPixelSize(DimenRes.px_60)))
            } else {
                this.addItemDecoration(LineDecoration(TvUtils.getDimensionPixelSize(DimenRes.px_72)))
                (this.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    bottomMargin = TvUtils.getDimensionPixelSize(DimenRes.px_60)
                    topMargin = TvUtils.getDimensionPixelSize(DimenRes.px_60)
                }
            }
            loadMenuData()
        }
    }

    /**
     * Adds bottomSpacing below every row except the last. With 4 items, positions 0–2 get the
     * spacing and position 3 gets none.
     */
    class LineDecoration(private val bottomSpacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // With an empty adapter the threshold is -1, so no item gets an offset.
            if (position >= (parent.adapter?.itemCount?.minus(1) ?: 0)) return
            outRect.bottom = bottomSpacing
        }
    }

    /**
     * Only the first row gets top spacing, so gaps between rows come from bottom offsets alone.
     */
    class SmallerSpacingLineDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
           val pos = parent.getChildAdapterPosition(view)
            if (pos == 0) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        }
    }

    // Scrolls the target item to the centre of the list
    private class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Aligns the centres and ignores snapPreference. For a box of 0..1000 and a view at
            // 100..300, the result is 500 - 200 = 300 px, which moves the view's centre to 500.
            return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel. At 320 dpi this is 0.375 ms/px, so a 1000 px scroll takes
            // about 375 ms.
            return 120f / displayMetrics.densityDpi
        }
    }

    private fun initView() {
        // 初始化根布局和最外层的 RecyclerView
        rootLayout = findViewById(IdRes.cl_root)
        val displayMetrics = context.resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        // The root takes the full display width and height in pixels and is anchored to the right
        // edge.
        rootLayout?.layoutParams = FrameLayout.LayoutParams(width, height, Gravity.RIGHT)
        initRecyclerView()
        // Registered after the list is set up, so syncDanmakuSwitch only has rows to act on once
        // loading has filled currentList.
        rootLayout?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Checks only the outer rows that are currently attached. It finds the row whose inner option
     * list holds focus and smooth-scrolls that row to the centre, stopping at the first match.
     */
    private fun scrollChildIntoView(child: RecyclerView) {
        val adapter = child
        for (i in 0 until adapter.childCount) {
            val itemView = adapter.getChildAt(i)
            val innerRecyclerView = itemView.findViewById<RecyclerView>(IdRes.rv_outline_child)

            // 判断子 RecyclerView 中是否存在焦点
            if (findFocusedView(innerRecyclerView) != null) {
                // 当前子 RecyclerView 有焦点，将它滚动到中心
                val layoutManager = adapter.layoutManager as LinearLayoutManager
                // Converts the attached row view into its adapter position, which the scroller
                // needs as its target.
                val itemToScroll = layoutManager.getPosition(itemView)
                // 使用 SmoothScroller 将焦点项居中
                val scroller = CenterSmoothScroller(adapter.context)
                scroller.setTargetPosition(itemToScroll)
                layoutManager.startSmoothScroll(scroller)
                break // 找到焦点并滚动后退出循环
            }
        }
    }

    /**
     * Finds the 5207 row and the option whose value is the string "true" or "false" matching
     * isVisible. If either is missing, nothing changes.
     */
    private fun selectVisibleOption(isVisible: Boolean) {
        //一级菜单
        val targetIndex = currentList.indexOfFirst { it.type == 5207 }.takeIf { it != -1 } ?: return
        val mainMenuItem = currentList[targetIndex]

        val targetOption: MenuInlineItem = mainMenuItem.list.find { it.value == isVisible.toString() } ?: return

        updateOptionSelection(targetOption, mainMenuItem)
    }


    /**
     * Posting defers the scan until after pending layout and focus changes on the main thread.
     */
    fun scheduleScrollToFocus() {
        recyclerView?.let { rv ->
            post {
                scrollChildIntoView(rv)
            }
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A dead observer would throw on removal, so the listener is removed only while the
        // observer is alive.
        rootLayout?.viewTreeObserver?.takeIf{it.isAlive}?.removeOnGlobalLayoutListener(layoutListener)
        loadJob?.cancel()
        loadJob = null
    }

    //传来的是二级更新的
    fun updateOptionSelection(inlineItem: MenuInlineItem, outlineItem: MenuOutlineItem) {
        runCatching {
            val currentMenuList = outlineItem.list.toMutableList()
            // 找到原先选中的和要更新为选中的
            var unSelectedPosition: Int? = null
            var toSelectPosition = -1
            for (i in currentMenuList.indices) {
                if (true == currentMenuList[i].select) {
                    // Keeps the last option that was selected before this update.
                    unSelectedPosition = i
                }
                // Options are matched by text, not by value.
                if (inlineItem.text == currentMenuList[i].text) {
                    currentMenuList[i].select = true
                    toSelectPosition = i
                } else {
                    currentMenuList[i].select = false
                }
            }

            outlineItem.list = currentMenuList

            //找到需要刷新的菜单
            val selectedPos =  currentList.indexOfFirst {
                it.type == outlineItem.type
            }.takeIf { it != -1 }

            // This exits when no row has this type or no option text matched, but the flags above
            // have already been rewritten.
            if (selectedPos == null || toSelectPosition == -1) {
                BLog.e("DanmakuSettingView", "index == -1, $inlineItem ---|--- $outlineItem")
                return
            }

            // 拿到刷新项的布局刷新
            val viewHolder: MenuOutlineViewHolder = recyclerView?.findViewHolderForAdapterPosition(selectedPos) as MenuOutlineViewHolder

            val menuRecyclerView= (viewHolder.binding as PlayerDanmakuSettingOutlineBinding?)?.rvOutlineChild

            // Without an item animator, notifyItemChanged redraws the changed option in place with
            // no change animation.
            menuRecyclerView?.itemAnimator = null

            // 菜单数据
            val innerAdapter = menuRecyclerView?.adapter as? MultiTypeAdapter
            val innerAdapterItems = innerAdapter?.items?.toList()

            // Skips the swap when the inner list has not been bound with items yet.
            if (innerAdapter == null || true != innerAdapterItems?.isNotEmpty()) return

            innerAdapter.items = currentMenuList

            // 通知子菜单变化
            unSelectedPosition?.let { position -> innerAdapter.notifyItemChanged(position) }
            innerAdapter.notifyItemChanged(toSelectPosition)
        }.onFailure {
            BLog.e("DanmakuSettingView", "exception=$it, $inlineItem ---|--- $outlineItem")
        }
    }

    /**
     * Flow: wait for the settings service, snapshot local values, parse the remote options, build
     * rows in submenu order, then publish them on Main.
     */
    private fun loadMenuData() {
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            val playerSettingService = playerContainer?.playerSettingService
            // Falls back to 3 when the key is absent.
            val MAX_RETRY_COUNT = ConfigManager.config().get("ott_danmaku_player_container_retry_times")?.toIntOrDefault(3) ?: 3
            if (playerSettingService == null) {
                BLog.e(
                    "DanmakuSettingView",
                    "playerSettingService == null, retry-$retryCount， current playerContainer:$playerContainer"
                )
                // With a limit of 3, attempts run at counts 0, 1 and 2 and each schedules another.
                // The fourth attempt, at count 3, stops, so there are at most three retries over
                // roughly 1.2 s.
                if (retryCount < MAX_RETRY_COUNT) {
                    delay(400)
                    retryCount++
                    loadMenuData()
                }
                return@launch
            }
            // Values are stored as strings because they are compared directly with the "value"
            // strings of the remote options. Floats use two decimals with Locale.US, so 0.8f
            // becomes "0.80".
            val localConfigMap = LinkedHashMap<Int, String>()
            // If one read throws, the entries already stored are kept and the menu is still built
            // from them.
            runCatching {
                // 关闭开关
                val defaultClosedSwitch = ConfigManager.config().get("ott_danmaku_default_switch_save")?.toIntOrDefault(0) == 1
                val isClosedSwitch = playerSettingService.getBoolean("danmaku_switch_save", defaultClosedSwitch)
                localConfigMap[5205] = "$isClosedSwitch"
                // 透明度
                val defaultTranslucent = ConfigManager.config().get("ott_danmaku_default_opacity")?.toFloatOrNull() ?: 1.0f
                val translucentScale = playerSettingService.getFloat("danmaku_alpha_factor", defaultTranslucent)
                localConfigMap[5203] = String.format(Locale.US, "%.2f", translucentScale)
                // 字体
                val defaultTextSize = ConfigManager.config().get("ott_danmaku_default_factor")?.toFloatOrNull() ?: 1.0f
                val sizeScale = playerSettingService.getFloat("danmaku_textsize_scale_factor", defaultTextSize)
                localConfigMap[5202] = String.format(Locale.US, "%.2f", sizeScale)
                // 底部空白
                val isShowBottomBlank = playerSettingService.getBoolean("danmaku_bottom_blank", true)
                localConfigMap[5206] = isShowBottomBlank.toString()
                // 开关弹幕
                val isDanmakuShow = playerContainer?.danmakuProxyService?.isDanmakuVisible() != false
                localConfigMap[5207] = isDanmakuShow.toString()

                // 屏幕显示区域
                val defaultArea = ConfigManager.config().get("ott_danmaku_default_domain")?.toFloatOrNull() ?: 0.25F
                val areaScale = playerSettingService.getFloat("danmaku_screen_domain", defaultArea)
                localConfigMap[5204] = String.format(Locale.US, "%.2f", areaScale)
                // 弹幕速度
                val defaultSpeedFactor = ConfigManager.config().get("ott_danmaku_default_speed")?.toFloatOrNull() ?: 7F
                val speedFactor = playerSettingService.getFloat("danmaku_duration_factor", defaultSpeedFactor)
                // Speed is stored in its translated form rather than as the raw factor, so it can
                // match the option values.
                val adjustSpeed = PlayerKVOService.translateLocalSpeedToKVO(speedFactor)

                localConfigMap[5201] = adjustSpeed.toString()
            }.onFailure {
                BLog.e("DanmakuSettingView", "local config get or parse failed: exception:$it, map = $localConfigMap")
            }
            BLog.i("DanmakuSettingView", "local config: $localConfigMap")

            // If this is null, the load ends here and the list stays as it was.
            var totalMenuSettingOptions: JSONArray? = null
            // 获取所有菜单配置项
            runCatching {
                totalMenuSettingOptions = JSON.parseArray(BLConfigManager.getStringLatency("danmaku_menu_options"))
            }.onFailure {
                BLog.e("DanmakuSettingView", "danmaku_menu_options parsed exception: $it")
            }
            // 使用接口配置项来渲染出菜单数据
            if (totalMenuSettingOptions == null) {
                BLog.e("DanmakuSettingView", "danmaku_menu_options parsed null")
                return@launch
            }
            // The submenu under "52" for this page decides which rows appear and in what order.
            val subMenu =
                MenuV2Manager.getSubMenu(PlayerMenuController.getPageKeyForMenu(playerContainer!!), "52")
            val newMenuList: MutableList<MenuOutlineItem> = ArrayList()
            // When projecting, the 5205 row is left out below.
            val isProjScreen = playerContainer?.videoPlayDirectorService?.getCurrentPlayableParamsV2()?.isProjection ?: false
            // 获取完整的配置项
            runCatching {
                subMenu?.forEach { menu ->
                    // 找到对应配置项配置

                    val menuSettingOptions =
                        totalMenuSettingOptions!!.firstOrNull { (it as JSONObject).getIntValue("type").toString() == menu.type } as JSONObject?
                    // 处理数据
                    val mainMenu = MenuOutlineItem()

                    // 赋值弹幕大菜单属性
                    if (menuSettingOptions != null){
                        val type = menuSettingOptions.getIntValue("type")
                        val desc = menuSettingOptions.getString("desc") ?: ""

                        mainMenu.type = type
                        mainMenu.title=menu.name
                        mainMenu.desc = desc

                        // 处理菜单数据
                        val childMenuList: MutableList<MenuInlineItem> = ArrayList()
                        val childMenu = menuSettingOptions.getJSONArray("options")
                        for (e in childMenu) {
                            val childItem = e as JSONObject
                            val childItem_text = childItem.getString("text")
                            val childItem_value = childItem.getString("value")
                            val mapKey = localConfigMap[type]

                            childMenuList.add(MenuInlineItem(type=type).apply {
                                text = childItem_text
                                value = childItem_value
                                // An option starts selected when its value equals the stored
                                // string for its type.
                                select = mapKey == childItem_value
                            })
                        }

                        // 是否需要限制一些操作
                        val filteredMenuList: MutableList<MenuInlineItem> = (if (type == 5201 && LiteDanmakuDegrade.needLiteDegrade()) {
                            mainMenu.desc = LiteDanmakuDegrade.getLiteSpeedTip()
                            childMenuList.filter { it.value == LiteDanmakuDegrade.getLiteSpeedValue() }
                        } else if (type == 5204 && LiteDanmakuDegrade.needLiteDegrade()) {
                            mainMenu.desc = LiteDanmakuDegrade.getLiteDomainTip()
                            childMenuList.filter { it.value == LiteDanmakuDegrade.getLiteDomainValue() }
                        } else {
                            childMenuList
                        }).toMutableList()

                        // 处理是否有选中某一项
                        if (type == 5204 && filteredMenuList.all { !it.select }) {
                            val mapKey = localConfigMap[type]
                            filteredMenuList.forEach { item ->
                                item.select = PlayerKVOService.transformDanmakuDomainStr(item.value) == mapKey
                            }
                        }

                        mainMenu.list = filteredMenuList


                        // Rows are kept unless the type is 5205 while projecting.
                        if (type != 5205 || !isProjScreen) {
                            newMenuList.add(mainMenu)
                        }
                    }


                }
            }.onFailure {
                BLog.e("DanmakuSettingView", "danmaku_menu_options parsed fail, $it")
            }
            BLog.i("DanmakuSettingView", "set danmaku menu list data: $newMenuList")
            // Publishing on Main keeps currentList and the adapter items in step before the full
            // refresh.
            withContext(Dispatchers.Main){
                currentList = newMenuList
                (recyclerView?.adapter as? MultiTypeAdapter)?.items  = newMenuList
                recyclerView?.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Scrolls the outer list to the top, then waits 50 ms so layout can place the rows. It then
     * focuses the first fully visible option of the first fully visible row. Any missing row,
     * inner list or grid manager ends it quietly.
     */
    fun resetFocusToTop() {
        CoroutineScope(Dispatchers.Main).launch {
            recyclerView?.scrollToPosition(0)
            delay(50)
            val primaryLayoutManager = recyclerView?.layoutManager as? LinearLayoutManager
            val childPosition = primaryLayoutManager?.findFirstCompletelyVisibleItemPosition()
            childPosition ?: return@launch

            // A NO_POSITION result gives a null holder here, which also ends the coroutine.
            val childMenuRecyclerView = recyclerView?.findViewHolderForAdapterPosition(childPosition)?.itemView?.findViewById<RecyclerView>(
                IdRes.rv_outline_child)
                ?: return@launch
            val childLayoutManager = (childMenuRecyclerView.layoutManager as? GridLayoutManager)
                ?: return@launch

            childMenuRecyclerView.findViewHolderForAdapterPosition(childLayoutManager.findFirstCompletelyVisibleItemPosition())?.itemView?.requestFocus()
        }
    }

    /**
     * Sets the same property as direct assignment to playerContainer. It must happen before the
     * load coroutine reads the container, or loading falls back to the retry path.
     */
    fun setThePlayerContainer(container: PlayerContainer) {
        this.playerContainer = container
    }
}
