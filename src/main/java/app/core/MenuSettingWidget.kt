/*
 * Player settings menu for a TV remote. A TabLayout of first-level menus sits over a ViewPager
 * whose pages come from PlayerMenuPagerAdapter. D-pad keys reach onKey only while the widget is
 * shown and registered with KeyEventService. pageState decides whether left and right move between
 * tabs or go into the current page. Video resolve results and user quality changes only set
 * refreshPending, and the tabs are rebuilt on the next show. bindPlayerContainer must run before
 * createContentView, which reads the lateinit playerContainer.
 */
package app.core

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.facade.menu.PlayerMenuPagerAdapter
import com.galrator.tv.yst.player.widget.TabTextView
import com.galrator.tv.yst.support.TvUtils
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.IQualityChangedListener
import tv.danmaku.biliplayerv2.service.IVideoResolveListener
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class MenuSettingWidget(context: Context) : AbsFunctionWidget(context), PrioritizedKeyHandler {

    companion object {
        private const val PAGE_STATE_TAB = 0
        private const val PAGE_STATE_BODY = 1
    }

    override fun getTag(): String
        = "MenuSettingWidget"

    /**
     * Built once and returned unchanged from getFunctionWidgetConfig on every call.
     */
    private val widgetConfig = FunctionWidgetConfig.Builder()
        .persistent(true)
        .launchType(2)
        .setPriority(0)
        .setChronosLevel(0)
        .build()

    private lateinit var playerContainer: PlayerContainer
    private val serviceClient = PlayerServiceManager.Client<KeyEventService>()

    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var pagerAdapter: PlayerMenuPagerAdapter

    /**
     * PAGE_STATE_TAB while focus is on the tab row, and PAGE_STATE_BODY after DPAD_UP has moved it
     * into a page. It is reset to the tab state on dismiss.
     */
    private var pageState = PAGE_STATE_TAB

    private val resolveListener = ResolveListener()

    /**
     * Set by ResolveListener so that the tab rebuild is deferred to the next onWidgetShow.
     */
    private var refreshPending = false

    /**
     * Null when there is no director service or no current video, or when the video's extra is not
     * an AutoPlayCard.
     */
    private fun currentAutoPlayCard(): AutoPlayCard? {
        return playerContainer.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
    }

    /**
     * Rebuilds the tab row from MenuDataHelper, passing whether the current card's pgc
     * resourceFrom counts as an internal resource, so the menu set can differ per video. The first
     * tab is added selected, and the pager is reset to page 0 before the adapter receives the new
     * list.
     */
    private fun refreshTabs() {
        val dataProvider = MenuDataHelper(playerContainer)
        val autoPlayCard = currentAutoPlayCard()
        val from = autoPlayCard?.pgcExt?.resourceFrom
        val tabs = dataProvider.getFirstLevelBottomMenus(TvUtils.isInternalResource(from))
        tabLayout.removeAllTabs()
        tabs.forEachIndexed { index, it ->
            val tab = tabLayout.newTab().setCustomView(R.layout.player_menu2_tab)
            val v = tab.customView as TabTextView
            v.setText(it.getTitle())
            tabLayout.addTab(tab, index == 0)
            tabLayout.updateTabStyles(selected = true, position = 0)
        }
        viewPager.currentItem = 0
        pagerAdapter.setTabs(tabs)
    }

    /**
     * Listeners registered here are removed in onRelease. Tabs are built once right away, and
     * later rebuilds go through refreshPending.
     */
    override fun createContentView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.player_setting_menu, null)
        tabLayout = view.findViewById(R.id.tab_layout)
        tabLayout.setSelectedTabIndicatorHeight(0)

        viewPager = view.findViewById(R.id.view_pager)
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        pagerAdapter = PlayerMenuPagerAdapter()
        viewPager.adapter = pagerAdapter

        refreshTabs()
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.addVideoResolveListener(resolveListener)
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.addQualityChangedListener(resolveListener)
        return view
    }

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig {
        return widgetConfig
    }

    /**
     * With a pending refresh the tabs are rebuilt and page 0 is shown. Otherwise the page left
     * current is activated again. The takeIf guards skip work when currentItem is outside the
     * adapter's range, for example with an empty tab list. Key listening starts only here, and
     * event 10009 is sent true here and false on dismiss.
     */
    override fun onWidgetShow() {
        super.onWidgetShow()
        if (refreshPending) {
            refreshTabs()
            refreshPending = false
        } else {
            viewPager.currentItem.takeIf { it < pagerAdapter.count }?.let { pagerAdapter.getPageItem(it).onActivate() }
        }
        viewPager.currentItem.takeIf { it < pagerAdapter.count }?.let { tabLayout.updateTabStyles(selected = true, position = it) }

        serviceClient.service?.addKeyListener(this)
        eventBus?.dispatchEvent(10009, true)
    }

    /**
     * Mirrors onWidgetShow. It stops key delivery, dims the current tab and returns to the tab
     * state so the next show starts on the tab row, then deactivates every page.
     */
    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        serviceClient.service?.removeKeyListener(this)
        eventBus?.dispatchEvent(10009, false)

        viewPager.currentItem.takeIf { it < pagerAdapter.count }?.let { pos ->
            tabLayout.updateTabStyles(selected = false, position = pos)
            pageState = PAGE_STATE_TAB
        }
        for (tab in pagerAdapter.getTabs()) {
            tab.onDeactivate()
        }
    }

    /**
     * Returns false, leaving the key unhandled, when there is no page at currentItem. Left and
     * right are routed on both down and up. DPAD_UP and DPAD_DOWN switch between the tab row and
     * the page only on ACTION_DOWN, and center and enter act only on ACTION_UP. Any other key or
     * action is not consumed.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        val currentPos = viewPager.currentItem
        if (currentPos >= pagerAdapter.count) {
            return false
        }
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> return handleLeftKey(event, currentPos)
                KeyEvent.KEYCODE_DPAD_RIGHT -> return handleRightKey(event, currentPos)
                KeyEvent.KEYCODE_DPAD_UP -> return enterPage(currentPos)
                KeyEvent.KEYCODE_DPAD_DOWN -> return backToTabs(currentPos)
            }
        }
        if (event.action == KeyEvent.ACTION_UP) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> return handleLeftKey(event, currentPos)
                KeyEvent.KEYCODE_DPAD_RIGHT -> return handleRightKey(event, currentPos)
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> return handleSelectKey(event, currentPos)
            }
        }
        return false
    }

    /**
     * In the tab state only ACTION_DOWN moves the pager, without animation. It is consumed even on
     * the first tab, so focus stays in the menu, while the matching ACTION_UP returns false. In
     * the body state the page handles the key itself.
     */
    private fun handleLeftKey(event: KeyEvent, position: Int): Boolean {
        return when (pageState) {
            PAGE_STATE_TAB -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (position > 0) {
                        viewPager.setCurrentItem(position - 1, false)
                        tabLayout.focusTab(position - 1)
                    }
                    true
                } else {
                    false
                }
            }
            PAGE_STATE_BODY -> pagerAdapter.getPageItem(position).onKeyEvent(event)
            else -> false
        }
    }

    /**
     * Works like handleLeftKey but is bounded by count - 1. With three tabs at position 2, the key
     * is consumed and nothing moves.
     */
    private fun handleRightKey(event: KeyEvent, position: Int): Boolean {
        return when (pageState) {
            PAGE_STATE_TAB -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (position < pagerAdapter.count - 1) {
                        viewPager.setCurrentItem(position + 1, false)
                        tabLayout.focusTab(position + 1)
                    }
                    true
                } else {
                    false
                }
            }
            PAGE_STATE_BODY -> pagerAdapter.getPageItem(position).onKeyEvent(event)
            else -> false
        }
    }

    /**
     * Select keys reach the page only in the body state. On the tab row they are not consumed.
     */
    private fun handleSelectKey(event: KeyEvent, position: Int): Boolean {
        return if (pageState == PAGE_STATE_BODY) {
            pagerAdapter.getPageItem(position).onKeyEvent(event)
        } else {
            false
        }
    }

    /**
     * Dims the tab row and refreshes the current page before switching to the body state. In the
     * body state DPAD_UP is swallowed instead of reaching the page.
     */
    private fun enterPage(position: Int): Boolean {
        return when (pageState) {
            PAGE_STATE_TAB -> {
                tabLayout.updateTabStyles(selected = false, position = position)
                pagerAdapter.getPageItem(position).refresh()
                pageState = PAGE_STATE_BODY
                true
            }
            PAGE_STATE_BODY -> true
            else -> false
        }
    }

    /**
     * Releases the current page, then highlights and focuses its tab again and returns to the tab
     * state. On the tab row DPAD_DOWN is swallowed.
     */
    private fun backToTabs(position: Int): Boolean {
        return when (pageState) {
            PAGE_STATE_TAB -> true
            PAGE_STATE_BODY -> {
                pagerAdapter.getPageItem(position).release()

                tabLayout.updateTabStyles(selected = true, position = position)
                pageState = PAGE_STATE_TAB
                true
            }
            else -> false
        }
    }

    /**
     * Styles every tab, not only the one at position. With selected=true, all tabs get the first
     * background and white text, and focus is requested on position. With selected=false, all tabs
     * get the second background and the color state list, and only the tab at position gets
     * setTextTypeface(true).
     */
    private fun TabLayout.updateTabStyles(selected: Boolean, position: Int) {
        for (i in 0..tabCount) {
            val v = this.getTabAt(i)?.customView as? TabTextView ?: continue
            if (selected) {
                if (position == i) {
                    v.requestFocus()
                }
                v.setImageBackgroundRes(R.drawable.bg_player_menu2_tab, selected)
                v.setTextColor(ContextCompat.getColor(context, R.color.white_text))
            } else {
                v.setImageBackgroundRes(R.drawable.bg_player_menu2_tab2, selected)
                v.setTextColor(ContextCompat.getColorStateList(context, R.color.text_white40_white_pink))
                if (position == i) {
                    v.setTextTypeface(true)
                }
            }
        }
    }

    private fun TabLayout.focusTab(position: Int) {
        val v = this.getTabAt(position)?.customView as? TabTextView ?: return
        v.requestFocus()
    }

    /**
     * Only raises the refresh flag. Quality changes count only when isFromUser is true, and no
     * callback here ever clears an existing flag.
     */
    private inner class ResolveListener : IVideoResolveListener, IQualityChangedListener {
        override fun onQualityChanged(currentQuality: Int, isFromUser: Boolean, qualityType: Int) {
            if (isFromUser) {
                refreshPending = isFromUser
            }
        }

        override fun onResolveFailed(video: Video, playableParams: Video.PlayableParams, errorMsg: String) {
            super.onResolveFailed(video, playableParams, errorMsg)
            refreshPending = true
        }

        override fun onResolveSucceed() {
            refreshPending = true
        }
    }

    /**
     * Read through the director service on each access, so it is null whenever that service is.
     */
    private val eventBus: PlayerEventBus?
        get() = playerContainer.videoPlayDirectorService?.playerEventBus


    /**
     * Binds KeyEventService into serviceClient. Its service is then used only through safe calls,
     * so key listening is skipped when the service is unavailable.
     */
    override fun bindPlayerContainer(player: PlayerContainer) {
        player.playerServiceManager.bindService(PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java), serviceClient)
        playerContainer = player
    }

    /**
     * Undoes the listener registrations made in createContentView and the service binding made in
     * bindPlayerContainer.
     */
    override fun onRelease() {
        playerContainer.videoPlayDirectorService?.videoPlayEventCenter?.removeVideoResolveListener(resolveListener)
        playerContainer.videoPlayDirectorService?.videoPlayEventCenter?.removeQualityChangedListener(resolveListener)
        playerContainer.playerServiceManager.unbindService(PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java), serviceClient)
    }
}
