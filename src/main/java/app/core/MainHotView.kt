/*
 * View contract for the hot list screen, receiving either the list or an error.
 */
package app.core

import com.galrator.tv.yst.api.main.MainHot
import com.galrator.tv.yst.ui.base.mvp.BaseView

interface MainHotView : BaseView {
    fun onError(th: Throwable?)
    fun showHotList(hotList: List<MainHot>?)
}
