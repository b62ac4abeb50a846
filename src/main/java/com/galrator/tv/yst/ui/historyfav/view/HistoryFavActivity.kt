/*
 * Runs the TV history and favourites screen: a left tab list and a right pager whose fragments are
 * built per page. continueCreate parses intent extras into the view model, sets up the layer
 * switcher and the fake focus view, launches collection of the page-data flow and only then calls
 * loadData. Each emitted state sets the fragment pages first and then the tabs. Focus moves
 * between the tab layer and the page layer through switchLeft and switchRight. The activity also
 * reports a page view and tab clicks tagged with a login flag, show range and account mode label.
 */
package com.galrator.tv.yst.ui.historyfav.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.core.DimenRes
import app.core.HistoryFavHost
import app.core.HistoryFavPageUiState
import app.core.HistoryFavTabItemData
import app.core.IdRes
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.historyfav.view.logintip.LoginTipHelper
import com.galrator.tv.yst.ui.historyfav.view.primary.HistoryFavPageViewData
import com.galrator.tv.yst.ui.historyfav.view.primary.PageType
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.FavPageCallback
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.FavoriteFragment
import com.galrator.tv.yst.ui.historyfav.view.sub.history.HistoryFragment
import com.vallevan.lib.tab.BaseTabItemData
import com.vallevan.lib.tab.activity.BasePageViewData
import com.vallevan.lib.tab.activity.TabActivity
import com.vallevan.lib.tab.style.TabLayoutStyle
import com.vallevan.lib.tab.switcher.AnimationLayeringSwitcher
import com.vallevan.lib.tab.switcher.LayeringSwitcher
import com.vallevan.lib.tribe.IChildrenModeManager
import com.vallevan.lib.util.getIntValue
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.toJSONString
import kotlinx.coroutines.launch

class HistoryFavActivity : TabActivity(), IPvTracker, HistoryFavHost {
    /**
     * Created lazily through the factory on first access, which here is parseExtras in
     * continueCreate.
     */
    private val viewModel: HistoryFavViewModel by viewModels { HistoryFavViewModel.provideFactory() }
    private var pageSwitcher: AnimationLayeringSwitcher? = null

    /**
     * Created in continueCreate; onDestroy removes every callback and message queued on it.
     */
    private var mainHandler: Handler? = null

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, base))
    }

    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        // With no binding, orFalse turns the null result into false, so the event still reaches
        // super.
        return if (binding?.root?.isAnimating().orFalse()) {
            //动画期间不允许响应按键
            true
        } else {
            super.delegateKeyEvent(event)
        }
    }

    override fun shouldReport() = PvTrackerUtils.isTrackable(this)

    override fun getPageSpmid() = PvTrackerUtils.getPageName(this)

    override fun getPvEventId() = "ott-platform.history-and-favourite.0.0.pv"

    override fun getPvExtra(): Bundle {
        // Modes 3 and 4 map to "family", 5 to "kid" and 1 to "default"; any other value gives an
        // empty string. onTabSelected repeats this mapping, so change both together.
        val mode = when (HomeModeStorage.getInstance().currentAccountMode) {
            3, 4 -> "family"
            5 -> "kid"
            1 -> "default"
            else -> ""
        }
        return bundleOf(
            "is_login" to (BiliAccount.get(FoundationAlias.getFapp())
                .isLogin.getIntValue()).toString(),
            "show_range" to viewModel.showRange(),
            "mode" to mode
        )
    }

    override fun isPollPlayState(): Boolean {
        return PlayStateHelper.isPollPlayState(this)
    }

    override fun enableScreenOffAd(): Boolean {
        return PlayStateHelper.enableScreenOffAd(this)
    }

    /**
     * All four D-pad directions point at IdRes.fake_view. While the fake view holds focus,
     * onBackPressed hands focus back to the default target.
     */
    private fun setupFakeView() {
        binding?.fakeView?.apply {
            nextFocusDownId = IdRes.fake_view
            nextFocusUpId = IdRes.fake_view
            nextFocusLeftId = IdRes.fake_view
            nextFocusRightId = IdRes.fake_view
        }
    }

    private fun setupSwitcher() {
        pageSwitcher = AnimationLayeringSwitcher(this)
        // The non-null assertion holds because pageSwitcher was assigned on the line above. The
        // px_368 dimension is passed along with the switcher.
        binding?.root?.setLayerAttachable(pageSwitcher!!, DimenRes.px_368.res2Dimension())
        binding?.root?.setOnSwitchListener(object : LayeringSwitcher.SwitchListener {
            override fun onSwitch(at: Int, isLeft: Boolean) {
            }
        })
        // Sets the title from the view model, which is why parseExtras runs before setupViews.
        setTitle(viewModel.pageTitle())
    }

    private fun setupViews() {
        setupSwitcher()
        setupFakeView()
    }

    override fun createFragment(data: BasePageViewData): Fragment {
        // Only a page whose type equals AllHistory gets a HistoryFragment. Every other type, and
        // data that is not HistoryFavPageViewData, gets a FavoriteFragment.
        val fragment = if ((data as? HistoryFavPageViewData)?.pageType == PageType.AllHistory.type) {
            HistoryFragment()
        } else {
            FavoriteFragment()
        }

        fragment.arguments = Bundle().apply {
            // The page data travels to the fragment as a JSON string under the "data" key.
            putString("data", (data as? HistoryFavPageViewData).toJSONString())
        }

        return fragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super runs first, and then the result is forwarded to the fragment currently shown.
        super.onActivityResult(requestCode, resultCode, data)
        val page = getCurrentFragment()
        page?.onActivityResult(requestCode, resultCode, data)
    }

    override fun requestDefaultFocus(retryTimes: Int): Boolean {
        // Only when super manages to place focus does the root switch to the left tab layer. The
        // method reports true either way.
        if (super.requestDefaultFocus(retryTimes)) {
            binding?.root?.switchLeft()
        }

        return true
    }

    override fun setTabStyle() {
        binding?.let {
            it.rvLeftTab.setTabStyle(TabLayoutStyle.textTab)
        }
    }

    override val pageViewData: HistoryFavPageViewData? get() {
        // Reads the pager's current index, falling back to 0 when there is no binding.
        return pageAdapter?.getItem(binding?.vpRightPage?.currentItem ?: 0) as? HistoryFavPageViewData
    }

    override fun onBackPressed() {
        // A back press while the fake view has focus restores default focus instead of closing the
        // screen.
        if (binding?.fakeView?.hasFocus().orFalse()) {
            requestDefaultFocus()
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        mainHandler?.removeCallbacksAndMessages(null)
        pageSwitcher?.recycle()

        // Resets the login tip state when the activity is destroyed.
        LoginTipHelper.reset()
    }

    override fun onPause() {
        super.onPause()

        //儿童模式时暂停计时器
        BLRouter.get(IChildrenModeManager::class.java)?.stopTimer()
    }

    override fun onResume() {
        super.onResume()

        //儿童模式时恢复计时器
        BLRouter.get(IChildrenModeManager::class.java)?.startTimer()
    }

    override fun onTabEdgeTouched(direction: Int): Boolean {
        // When super accepts the edge, the root moves to the right page layer and the event counts
        // as handled.
        if (super.onTabEdgeTouched(direction)) {
            binding?.root?.switchRight()
            return true
        }

        return false
    }

    override fun onTabSelected(item: BaseTabItemData, containerIndex: Int, layerAt: Int) {
        super.onTabSelected(item, containerIndex, layerAt)
        val tabId = (item as? HistoryFavTabItemData)?.tabName
        val fromSpmid = viewModel.fromSpmid()
        val mode = when (HomeModeStorage.getInstance().currentAccountMode) {
            3, 4 -> "family"
            5 -> "kid"
            1 -> "default"
            else -> ""
        }
        NeuronReportHelper.reportClick(
            "ott-platform.history-and-favourite.primary-tab.0.click", mapOf(
                "primary_tab" to (tabId ?: ""),
                "spmid" to "ott-platform.history-and-favourite.0.0",
                "from_spmid" to (fromSpmid ?: ""),
                "show_range" to viewModel.showRange(),
                "mode" to mode
            )
        )
    }

    override val favPage: FavPageCallback? get() {
        val page = getCurrentFragment()
        return page as? FavPageCallback
    }

    private fun collectPageData() {
        //收集页面数据
        lifecycleScope.launch {
            viewModel.pageDataFlow().collect {
                setPageData(it)
            }
        }
    }

    private fun setPageData(state: HistoryFavPageUiState) {
        // Pages are set before tabs. Null tabs become an empty list with defaultPos still passed.
        setFragmentPageData(state.pages)
        setTabData(state.tabs ?: listOf(), state.defaultPos)
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        super.continueCreate(savedInstanceState)

        viewModel.parseExtras(intent?.extras)
        // The handler must exist before onDestroy can clear it.
        mainHandler = Handler(Looper.getMainLooper())

        setupViews()

        collectPageData()
        viewModel.loadData()
    }
}
