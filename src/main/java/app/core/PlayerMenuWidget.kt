/*
 * Shows a D-pad-driven player menu on TV: a row of tabs, a ViewPager of menu pages under it, and
 * an upper view above both. Focus moves through three states (tabs, page content, upper view), and
 * onKey routes each key by that state. bindPlayerContainer must run before createContentView,
 * because creating the view, building tabs and registering the resolve and quality listeners all
 * use playerContainer. Those listeners only set pendingRefresh, so tabs are rebuilt on the next
 * onWidgetShow. onWidgetDismiss and onRelease undo what show and create set up.
 */
package app.core

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.galrator.tv.yst.player.facade.menu.PlayerMenuPagerAdapter
import com.galrator.tv.yst.player.service.PlayerMenuService
import com.galrator.tv.yst.player.widget.TabTextView

import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.IQualityChangedListener
import tv.danmaku.biliplayerv2.service.IVideoResolveListener
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.resolve.Task
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class PlayerMenuWidget : AbsFunctionWidget, PrioritizedKeyHandler {

    override fun getTag(): String = "PlayerMenuWidget2"
    /**
     * A persistent config with fixed launch type, priority and chronos level; these values are
     * passed through to the widget framework unchanged.
     */
    override fun getFunctionWidgetConfig(): FunctionWidgetConfig = FunctionWidgetConfig.Builder()
        .persistent(true)
        .launchType(2)
        .setPriority(0)
        .setChronosLevel(0)
        .build()

    private lateinit var pagerAdapter: PlayerMenuPagerAdapter
    private lateinit var upperView: FollowMenuBase
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var playerContainer: PlayerContainer

    /**
     * Always one of the three companion constants. It starts at tab selection and is reset to it
     * on dismiss whenever the pager has a valid current page.
     */
    private var currentState = STATE_TAB_SELECTION

    // Set by resolve and quality events so the tabs are rebuilt on the next show
    private var pendingRefresh = false

    /**
     * Two clients that are bound in bindPlayerContainer and unbound in onRelease. getService() may
     * return null, so every call through them uses a safe call.
     */
    private val menuServiceClient = PlayerServiceManager.Client<KeyEventService>()
    private val playerServiceClient = PlayerServiceManager.Client<PlayerMenuService>()
    private val resolveListener = ResolveListener()

    constructor(context: Context) : super(context)

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        with(playerContainer.getPlayerServiceManager()) {
            bindService(PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java), menuServiceClient)
            bindService(PlayerServiceManager.ServiceDescriptor.obtain(PlayerMenuService::class.java), playerServiceClient)
        }
        this.playerContainer = playerContainer
    }

    /**
     * Removes the same listeners that createContentView added and unbinds both services. It reads
     * playerContainer, so bindPlayerContainer must have run first.
     */
    override fun onRelease() {
        with(playerContainer.getPlayerServiceManager()) {
            unbindService(PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java), menuServiceClient)
            unbindService(PlayerServiceManager.ServiceDescriptor.obtain(PlayerMenuService::class.java), playerServiceClient)
        }
        val eventCenter = playerContainer.getVideoPlayDirectorService().videoPlayEventCenter
        eventCenter.removeVideoResolveListener(resolveListener)
        eventCenter.removeQualityChangedListener(resolveListener)
    }

    override fun createContentView(context: Context): View {
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.player_menu2, null)

        // Create upper view
        val upperViewStub = rootView.findViewById<ViewStub>(R.id.view_stub)
        // The upper view is built from a ViewStub in the inflated layout and gets the container
        // now. It is bound again on every show.
        upperView = FollowMenuBase.create(upperViewStub, playerContainer)

        // Setup tab layout
        tabLayout = rootView.findViewById(R.id.tab_layout)
        // A zero indicator height hides the stock underline, so tab styling comes only from
        // updateTabStyles.
        tabLayout.setSelectedTabIndicatorHeight(0)

        // Setup ViewPager
        viewPager = rootView.findViewById(R.id.view_pager)
        // Keeps the TabLayout selection in step when the pager's page changes, including the
        // non-smooth setCurrentItem calls made by left and right navigation.
        val tabListener = TabLayout.TabLayoutOnPageChangeListener(tabLayout)
        viewPager.addOnPageChangeListener(tabListener)

        pagerAdapter = PlayerMenuPagerAdapter()
        viewPager.adapter = pagerAdapter

        // The adapter is attached before populateTabs hands it the tab list, so the pager sees the
        // first set of pages as soon as it is built.
        populateTabs()

        // Register listeners
        val eventCenter = playerContainer.getVideoPlayDirectorService().videoPlayEventCenter
        eventCenter.addVideoResolveListener(resolveListener)
        eventCenter.addQualityChangedListener(resolveListener)

        return rootView
    }

    override fun onWidgetShow() {
        super.onWidgetShow()

        // After a resolve or a successful quality change, tabs are rebuilt and the pager jumps
        // back to page 0. Otherwise the page already showing gets onActivate. The position < count
        // check skips this when the adapter is empty, for example count 0 with currentItem 0.
        if (pendingRefresh) {
            populateTabs()
            pendingRefresh = false
        } else {
            val position = viewPager.currentItem
            if (position < pagerAdapter.count) {
                pagerAdapter.getPageItem(position).onActivate()
            }
        }

        // Bind upper view
        upperView.bind(playerContainer)

        // Update tab styles
        val index = viewPager.currentItem
        if (index < pagerAdapter.count) {
            updateTabStyles(tabLayout, true, index)
        }

        // Register key listener
        menuServiceClient.getService()?.addKeyListener(this)

        // Dispatch event
        obtainEventBus()?.dispatchEvent(10009, true)
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()

        menuServiceClient.getService()?.removeKeyListener(this)
        obtainEventBus()?.dispatchEvent(10009, false)

        val position = viewPager.currentItem
        if (position < pagerAdapter.count) {
            updateTabStyles(tabLayout, false, position)
            currentState = STATE_TAB_SELECTION
        }

        // Every page is deactivated, not only the current one. The menu service's pending flag is
        // then cleared.
        pagerAdapter.getTabs()?.forEach { it.onDeactivate() }
        playerServiceClient.getService()?.clearPendingFlag()
    }

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        // While shown, an ACTION_UP of BACK or MENU finishes the menu and consumes the key. Any
        // other key, and the ACTION_DOWN of BACK or MENU, calls scheduleHideWidget and then goes
        // on to the routing below.
        if (isShowing) {
            if (keyCode in intArrayOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU)
                && event.action == KeyEvent.ACTION_UP) {
                playerServiceClient.getService()?.dispatchFinishEvent()
                return true
            }
            playerServiceClient.getService()?.scheduleHideWidget()
        }

        val position = viewPager.currentItem
        // With no valid page (for example an empty adapter), the key is not consumed and goes back
        // to the caller.
        if (position >= pagerAdapter.count) return false

        // On ACTION_DOWN, arrows are routed and volume keys return false so the system can handle
        // them. Any other down key reaches the final return true and is consumed.
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> return navigateUp(position)
                KeyEvent.KEYCODE_DPAD_DOWN -> return navigateDown(position)
                KeyEvent.KEYCODE_DPAD_LEFT -> return navigateLeft(event, position)
                KeyEvent.KEYCODE_DPAD_RIGHT -> return navigateRight(event, position)
                KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> return false
            }
        } else if (event.action == KeyEvent.ACTION_UP) {
            // Left and right are routed again on ACTION_UP so pages and the upper view get both
            // halves of the key. In tab selection the up half returns false. Select keys act only
            // on release.
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> return navigateLeft(event, position)
                KeyEvent.KEYCODE_DPAD_RIGHT -> return navigateRight(event, position)
                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> return dispatchSelectKey(event, position)
                KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> return false
                else -> return true
            }
        }

        // Actions other than down or up, such as ACTION_MULTIPLE, are consumed here.
        return true
    }

    /**
     * Builds a fresh PlayerMenuController on each call, so the tab list reflects the current
     * player state.
     */
    private fun populateTabs() {
        val menuController = PlayerMenuController(playerContainer)
        val tabs = menuController.getMenuItems()

        tabLayout.removeAllTabs()
        tabs.forEachIndexed { index, playerMenuTab ->
            val tabView = tabLayout.newTab()
                .setCustomView(R.layout.player_menu2_tab)
            (tabView.customView as TabTextView).setText(playerMenuTab.getTitle())
            // Only the first tab is added as selected. Each pass restyles the tabs added so far as
            // focused with index 0, so tab 0 ends up holding focus.
            tabLayout.addTab(tabView, index == 0)
            updateTabStyles(tabLayout, true, 0)
        }

        // The pager is reset to page 0 before the adapter gets the new list.
        viewPager.currentItem = 0
        pagerAdapter.setTabs(tabs)
    }

    /**
     * Moves focus upward one level. From tabs it enters the current page; from the page it enters
     * the upper view only if isReady, and otherwise still consumes the key. In the upper view it
     * returns false.
     */
    private fun navigateUp(position: Int): Boolean {
        return when (currentState) {
            STATE_TAB_SELECTION -> {
                updateTabStyles(tabLayout, false, position)
                pagerAdapter.getPageItem(position).refresh()
                currentState = STATE_PAGE_CONTENT
                true
            }
            STATE_PAGE_CONTENT -> {
                if (upperView.isReady) {
                    upperView.refreshView()
                    // The page is released before control moves to the upper view, the same way
                    // navigateDown releases it when returning to the tabs.
                    pagerAdapter.getPageItem(position).release()
                    currentState = STATE_UPPER_VIEW
                }
                true
            }
            else -> false
        }
    }

    /**
     * Moves focus down one level: upper view to page, or page to tabs. At the tab row, down is
     * consumed and does nothing.
     */
    private fun navigateDown(position: Int): Boolean {
        return when (currentState) {
            STATE_PAGE_CONTENT -> {
                pagerAdapter.getPageItem(position).release()
                updateTabStyles(tabLayout, true, position)
                currentState = STATE_TAB_SELECTION
                true
            }
            STATE_UPPER_VIEW -> {
                pagerAdapter.getPageItem(position).refresh()
                currentState = STATE_PAGE_CONTENT
                true
            }
            STATE_TAB_SELECTION -> true
            else -> false
        }
    }

    /**
     * In tab selection, only ACTION_DOWN switches pages. For example, position 2 moves to page 1
     * and focuses tab 1, while position 0 consumes the key without moving. In the page or upper
     * view, the event is handed to that target, and its return value decides whether the key is
     * consumed.
     */
    private fun navigateLeft(event: KeyEvent, position: Int): Boolean {
        return when (currentState) {
            STATE_TAB_SELECTION -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (position > 0) {
                        viewPager.setCurrentItem(position - 1, false)
                        focusTab(tabLayout, position - 1)
                    }
                    true
                } else {
                    false
                }
            }
            STATE_PAGE_CONTENT -> {
                pagerAdapter.getPageItem(position).onKeyEvent(event)
            }
            STATE_UPPER_VIEW -> {
                upperView.handleKeyEvent(event)
            }
            else -> false
        }
    }

    private fun navigateRight(event: KeyEvent, position: Int): Boolean {
        return when (currentState) {
            STATE_TAB_SELECTION -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // With count 4, position 3 is the last page, so right is consumed without
                    // moving.
                    if (position < pagerAdapter.count - 1) {
                        viewPager.setCurrentItem(position + 1, false)
                        focusTab(tabLayout, position + 1)
                    }
                    true
                } else {
                    false
                }
            }
            STATE_PAGE_CONTENT -> {
                pagerAdapter.getPageItem(position).onKeyEvent(event)
            }
            STATE_UPPER_VIEW -> {
                upperView.handleKeyEvent(event)
            }
            else -> false
        }
    }

    /**
     * Select keys go only to the page content or the upper view. In tab selection this returns
     * false and the key is not consumed.
     */
    private fun dispatchSelectKey(event: KeyEvent, position: Int): Boolean {
        return when (currentState) {
            STATE_PAGE_CONTENT -> {
                pagerAdapter.getPageItem(position).onKeyEvent(event)
            }
            STATE_UPPER_VIEW -> {
                upperView.handleKeyEvent(event)
            }
            else -> false
        }
    }

    private fun focusTab(tabLayout: TabLayout, position: Int) {
        val tab = tabLayout.getTabAt(position)
        val tabView = tab?.customView as? TabTextView
        tabView?.requestFocus()
    }

    /**
     * When focused is true, every tab gets the focused background and white text, and the tab at
     * position requests focus. When it is false, all tabs get the second background and a color
     * state list, and the tab at position is given setTextTypeface(true). Null custom views are
     * skipped.
     */
    private fun updateTabStyles(tabLayout: TabLayout, focused: Boolean, position: Int) {
        val count = tabLayout.tabCount
        for (i in 0..count) {
            val tab = tabLayout.getTabAt(i)
            val tabView = tab?.customView as? TabTextView
            if (tabView != null) {
                if (focused) {
                    if (position == i) tabView.requestFocus()
                    tabView.setImageBackgroundRes(R.drawable.bg_player_menu2_tab, focused)
                    tabView.setTextColor(ContextCompat.getColor(tabLayout.context, R.color.white_text))
                } else {
                    tabView.setImageBackgroundRes(R.drawable.bg_player_menu2_tab2, focused)
                    tabView.setTextColor(ContextCompat.getColorStateList(tabLayout.context, R.color.text_white40_white_pink))
                    if (position == i) tabView.setTextTypeface(true)
                }
            }
        }
    }

    private fun obtainEventBus(): PlayerEventBus? {
        return playerContainer.getVideoPlayDirectorService()?.playerEventBus
    }

    /**
     * All callbacks only set pendingRefresh and leave the views alone. The rebuild is deferred to
     * onWidgetShow.
     */
    private inner class ResolveListener : IVideoResolveListener, IQualityChangedListener {

        override fun onResolveSucceed() {
            pendingRefresh = true
        }

        override fun onResolveFailed(video: Video, playableParams: Video.PlayableParams, errorMsg: String) {
            super.onResolveFailed(video, playableParams, errorMsg)
            pendingRefresh = true
        }

        override fun onResolveFailed(video: Video, playableParams: Video.PlayableParams, errorTasks: List<Task<*, *>>) {
            super.onResolveFailed(video, playableParams, errorTasks)
            pendingRefresh = true
        }

        override fun onQualityChanged(qualityId: Int, success: Boolean, reason: Int) {
            // Only a successful quality change sets the flag. A failed change leaves whatever
            // value an earlier event set.
            if (success) pendingRefresh = success
        }
    }

    companion object {
        private const val STATE_TAB_SELECTION = 0
        private const val STATE_PAGE_CONTENT = 1
        private const val STATE_UPPER_VIEW = 2
    }
}
