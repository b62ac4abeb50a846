/*
 * Contract that other modules use to drive the main screen. It covers tab and title focus, top bar
 * visibility and background, fragment navigation, ads and preloading, a shared RecyclerView pool,
 * launch source data, first-init flags and timing records. Only declarations appear here, so all
 * behavior comes from the implementer. Several queries return a nullable Boolean or Int, so
 * callers must handle null as well as true, false or a number.
 */
package com.vallevan.lib

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.support.thirdparty.ExternalBean

interface IMain {
    fun getCurrentItem(): Int
    /**
     * Callers must handle null as well as true and false.
     */
    fun isTitleFocused(): Boolean?
    fun startPreloadTask()
    fun changeHomeTopBarVisibility(visible: Boolean)
    fun go2Title()
    fun revertOrFoldOnScroll(isMenuVisible: Boolean)
    fun showTopBar(enable: Boolean, immediately: Boolean)
    fun showTopBarBg(enable: Boolean)
    fun go2Top()
    fun requestTitleFocusViewFocus()
    fun clickFocusTitle()
    fun getCurrentFragment(): Fragment?
    fun onFirstViewAttach(view: View, from: String)
    fun getInsertAd() : AutoPlayCard?
    fun onApplicationBootstrapEnd()
    /**
     * Returns a non-null pool; RecyclerViews given the same pool can reuse each other's item
     * views.
     */
    fun getSubContentPool(): RecyclerView.RecycledViewPool
    fun go2Fragment(index: Int)
    fun getSelectedTab(): View?
    fun getTabView(tabId: Long): View?
    fun scrollToTabCenter()
    fun refreshTab()
    fun refreshTopBar(mode: Int)
    fun refreshCurrentTabViewState()
    /**
     * Nullable result, so null is a possible answer besides true and false.
     */
    fun focusDown(): Boolean?
    fun getSplashInlineConfig(): Any?
    fun getAdPlayer(): ICompatiblePlayer?
    fun isIndicatorFocused(): Boolean
    fun setPagerTitleRequestFocus(requestFocus: Boolean)
    fun isTabMenuVisible(): Boolean?
    fun getTopBarVisibility(): Int?
    fun setBeginnerGuide(beginnerGuide: ((state: Int, data: Any?) -> Unit)?)
    fun removeAd()
    fun getFrom(): String?
    fun isFromOutside(): Boolean?
    fun isFromOutsideCustom(): Boolean?
    fun customFromOutside()
    fun getExternalBean(): ExternalBean?
    fun setAreaBgMaskLayer(show: Boolean)
    fun setInterceptItemViewSelected()
    fun shakeSelectedTitleBar(shake: Boolean)
    fun requireFocusType(): String?
    fun setReselectWhenLayout(reselect: Boolean)
    fun allowHideTopLayer(): Boolean
    fun disableRequireFocusType()
    fun displayBg(bg: String?)
    fun recordMainPageCost(lastResumeView:View?)
    fun idvUpdateFocus()
    fun isOGVFirstInit(): Boolean
    /**
     * Setter paired with isOGVFirstInit.
     */
    fun setOGVFirstInit(isOGVFirstInit: Boolean)
    fun idvNeedFocus(): Boolean
    fun isIndividuationDelayPlay(): Boolean
    fun getSplashEndScheduleTime(): Long
    fun notGoTitle(): Boolean
}
