/*
 * Contract for the main navigation tab layout's adapter: rebuilding titles from a HashMap keyed by
 * Int, per-position focus changes, clicking the focused title, tab exposure reporting,
 * intercepting item selection and pausing.
 */
package com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.abs

import android.view.View
import com.galrator.tv.yst.ui.main.MainTitle
import java.util.HashMap

/**
 * 新版 TabLayout 主导航容器布局接口
 */
interface NavigatorAdapter {
    fun refresh(mTitles: HashMap<Int, MainTitle>)
    fun onFocusChange(position: Int, child: View, hasFocus: Boolean)
    fun clickFocusTitle()
    fun cancel()
    fun reportTabExporse()
    fun clearReportExposeViews()
    fun reportTabTitileExporse()
    fun setInterceptItemViewSelected(interceptItemViewSelected: Boolean)
    fun onLifecyclePause()
}
