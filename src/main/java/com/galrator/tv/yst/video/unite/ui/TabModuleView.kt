/*
 * Shows a row of tabs above a pager whose pages are HorizontalModuleView rows, one for each
 * RecommendItem, and routes D-pad focus between the tabs and the current page. setData builds a
 * TabPagerAdapter from TabModuleData, chooses the first page, links the tab layout to the pager
 * and registers this view as the page listener. The adapter remembers the page that ViewPager
 * marks as primary. The focus, key and page-selection methods reach the current page only through
 * getPrimaryView, so they do nothing until ViewPager has set a primary item. The adapter also
 * reads the player's current playable params to find the tab whose list type matches the playing
 * episode type, and selectPlayingTab moves the pager to that tab.
 */
package com.galrator.tv.yst.video.unite.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.core.IdRes
import app.core.LayoutRes
import app.core.ModuleData
import app.core.RecommendItem
import app.core.TabModuleData
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Play
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.video.other.AutoPlayExitHelper
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

open class TabModuleView : LinearLayout, CustomFocusCallback, ViewPager.OnPageChangeListener {

    protected var tabLayout: TvTabLayout? = null
    protected var viewPager: NoAnimViewPager? = null
    protected var autoPlayCard: AutoPlayCard? = null
    protected var playerContainer: PlayerContainer? = null

    /**
     * Both constructors store the card and the container before initView runs, so an overriding
     * initView can already read them.
     */
    constructor(context: Context, attrs: AttributeSet?, playerContainer: PlayerContainer?, autoPlayCard: AutoPlayCard?) : this(context, attrs, 0, playerContainer, autoPlayCard)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, playerContainer: PlayerContainer?, autoPlayCard: AutoPlayCard?) : super(context, attrs, defStyleAttr) {
        this.autoPlayCard = autoPlayCard
        this.playerContainer = playerContainer
        initView()
    }

    /**
     * The inflated layout must hold views with the ids tab_layout and view_pager. Otherwise both
     * fields stay null and every method here quietly does nothing.
     */
    open fun getLayout(): Int = LayoutRes.layout_module_tab

    /**
     * When toTab is true, focus goes to the selected tab. Otherwise the request is forwarded to
     * the primary page, if it is a HorizontalModuleView.
     */
    override fun requestCustomFocus(toTab: Boolean, dynamic: Boolean) {
        if (toTab) {
            tabLayout?.getSelectedTab()?.requestFocus()
        } else {
            // toTab is always false in this branch, so realTo simply equals dynamic, and the page
            // receives dynamic for both arguments.
            val realTo = if (dynamic) true else toTab
            viewPager?.adapter?.let {
                if (it is TabPagerAdapter) {
                    (it.getPrimaryView() as? HorizontalModuleView)?.requestCustomFocus(realTo, dynamic)
                }
            }
        }
    }

    /**
     * Enabling focuses the first tab view, which is not necessarily the selected tab. Disabling
     * calls requestCustomFocus with toTab false, which moves focus into the current page instead.
     */
    override fun setCustomFocusEnabled(enable: Boolean) {
        if (enable) {
            tabLayout?.also {
                if (it.childCount > 0) {
                    it.getChildAt(0)?.requestFocus()
                }
            }
        } else {
            requestCustomFocus(enable)
        }
    }

    override fun clearCustomFocus() {
        tabLayout?.clearFocus()
        viewPager?.apply {
            // Every attached page is cleared, not only the primary one, because ViewPager keeps
            // neighbouring pages attached as children.
            for (i in 0 until childCount) {
                (getChildAt(i) as? HorizontalModuleView)?.clearCustomFocus()
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // When reduceSpeed returns true, the event is consumed here and never reaches any child.
        if (KeyReduceHelper.reduceSpeed()) {
            return true
        }
        if(isTabFocused()) {
            if (handleDownKey(event)) {
                return true
            }
        }else if(isPagerFocused()){
            if (handleUpKey(event)) {
                return true
            }
        }else{
            // When neither the tabs nor the pager hold focus, a focused direct child tagged "fake"
            // swallows every key.
            val focusChild = focusedChild
            if (focusChild?.tag == "fake") {
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun hideCustomFocus() {
        viewPager?.adapter?.let {
            if (it is TabPagerAdapter) {
                (it.getPrimaryView() as? HorizontalModuleView)?.hideCustomFocus()
            }
        }
    }

    /**
     * Consumes every DPAD_DOWN event, both press and release because the action is not checked,
     * even when no primary page exists yet. All other keys fall through to normal dispatch.
     */
    open fun handleDownKey(event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            viewPager?.adapter?.let {
                if (it is TabPagerAdapter) {
                    (it.getPrimaryView() as? HorizontalModuleView)?.requestCustomFocus(true)
                }
            }
            return true
        }else{
            return false
        }
    }

    open fun handleUpKey(event: KeyEvent?): Boolean {
        // The current page gets the first chance to handle any key, so its own navigation takes
        // priority over leaving for the tabs.
        val handled = ((viewPager?.adapter as? TabPagerAdapter)?.getPrimaryView() as? HorizontalModuleView)?.dispatchKeyEvent(event) ?: false
        if (handled) {
            return true
        }
        // Only an unhandled DPAD_UP moves focus to the selected tab. If that tab refuses focus,
        // false is returned and normal dispatch continues.
        if (event?.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            tabLayout?.getSelectedTab()?.also { tab ->
                if (tab.requestFocus()) {
                    return true
                }
            }
        }
        return false
    }

    open fun initView() {
        orientation = VERTICAL
        inflate(context, getLayout(), this)
        tabLayout = findViewById(IdRes.tab_layout)
        viewPager = findViewById(IdRes.view_pager)
    }

    open fun selectPlayingTab() {
        // 如果即将播放的节目和tab页中的节目重叠播放，不做选中操作
        val jumpPos = playerContainer?.videoPlayDirectorService?.currentVideo?.extra?.let {
            if (it is AutoPlayCard) {
                it.jumpRecommendPosition
            } else {
                -1
            }
        } ?: -1
        // For example, if the current video's extra is an AutoPlayCard with jumpRecommendPosition
        // 3, the method returns here and the current tab is kept. A non-card extra or a null extra
        // gives -1 and lets the selection go ahead.
        if (jumpPos != -1) {
            return
        }
        val count = viewPager?.adapter?.count ?: 0
        if (count <= 0) {
            return
        }
        val adapter = viewPager?.adapter
        if (adapter is TabPagerAdapter) {
            // The result falls back to page 0 when no item's list type matches. findPlayingIndex
            // can throw through the superclass check in getEpType.
            viewPager?.currentItem = adapter.findPlayingIndex() ?: 0
        }
    }

    private fun isTabFocused(): Boolean {
        return tabLayout?.hasFocus() ?: false
    }

    private fun isPagerFocused(): Boolean {
        return viewPager?.hasFocus() ?: false
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Keeps the newly chosen page's own row scrolled to its selected entry.
     */
    override fun onPageSelected(position: Int) {
        (viewPager?.adapter as? TabPagerAdapter)?.getPrimaryView()?.also {
            (it as? HorizontalModuleView)?.scrollToSelectedTab()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    open fun setData(pb: ModuleData?) {
        // Any other input, including null, leaves the previous adapter and page untouched.
        if (pb !is TabModuleData) {
            return
        }
        val pf: TabModuleData = pb
        val adapter = TabPagerAdapter(pf.itemData, playerContainer)
        viewPager?.adapter = adapter
        // first tab with a playing position whose list type is not 8, -1 when there is none
        val index = pf.itemData?.indexOfFirst { it.selectedIndex != -1 && it.play?.listType != 8 }
        // The index is null only when itemData is null, and -1 when no tab matches. ViewPager
        // clamps negative items to 0, so both cases select the first page.
        viewPager?.currentItem = index ?: 0
        tabLayout?.setupWithViewPager(viewPager)
        // The listener is registered after the initial currentItem is set, so on a first call that
        // selection is not reported to onPageSelected.
        viewPager?.addOnPageChangeListener(this)
    }

    companion object

    /**
     * Each page receives the adapter as this interface, which gives it the player container and
     * the current episode id and type.
     */
    interface TabPlayInfo {
        fun getEpId(): Long?

        fun getPlayerContainer3(): PlayerContainer?

        fun getEpType(): Int
    }

    open class TabPagerAdapter(
        val items: List<RecommendItem>?,
        val playerContainer: PlayerContainer?
    ) : PagerAdapter(), TabPlayInfo {

        /**
         * Set by setPrimaryItem. It stays null until ViewPager first calls that method, and
         * becomes null if the page object is not a View.
         */
        private var primaryView: View? = null
        override fun getPlayerContainer3(): PlayerContainer? {
            return playerContainer
        }

        override fun getEpId(): Long? {
            // Returns null when there is no container or service, or when the current params are
            // not TvPlayableParams.
            val service = playerContainer?.videoPlayDirectorService ?: return null
            // Only the direct superclass is compared. A mismatch is logged and then thrown, so the
            // exception reaches callers such as findPlayingIndex.
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            return (service.getCurrentPlayableParamsV2() as? TvPlayableParams)?.epId
        }

        override fun getEpType(): Int {
            val service = playerContainer?.videoPlayDirectorService ?: return -1
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            // Returns -1 for a missing container or service as well as for params of another type,
            // so -1 means the type is unknown.
            return (service.getCurrentPlayableParamsV2() as? TvPlayableParams)?.epType ?: -1
        }

        override fun getCount(): Int = items?.size ?: 0

        /**
         * instantiateItem returns the page view itself as the key, so identity comparison is
         * enough here.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

        override fun getPageTitle(position: Int): CharSequence {
            // The title is empty when the item has no play or no listName.
            return items?.get(position)?.play?.listName ?: ""
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // A new page is built on each call. It is removed again in destroyItem, so it is not
            // reused.
            val bannerView = HorizontalModuleView(container.context, true, this)
            container.addView(bannerView, ViewPager.LayoutParams().apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            })
            // For example, while a serial or bangumi is auto-playing with an AutoPlayCard as its
            // extra, the page receives Pair(true, card). With no container it receives Pair(false,
            // null).
            val canCacheAutoPlay = playerContainer?.let {
                AutoPlayExitHelper.isAutoPlaySerialOrBangumi(it)
            } ?: false
            val autoPlayCard = (playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)
            bannerView.bindData(items?.get(position), Pair(canCacheAutoPlay, autoPlayCard), null, Play())
            return bannerView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        fun findPlayingIndex(): Int? {
            // getEpType is called again for each item. For example, with an episode type of 2 and
            // list types [1, 2, 2], the result is index 1. It is null when the items are null or
            // when nothing matches.
            return items?.withIndex()?.find { it.value.play?.listType?.let { type -> type == getEpType() } ?: false }?.index
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            primaryView = `object` as? View
        }

        fun getPrimaryView() : View?{
            return primaryView
        }
    }
}
