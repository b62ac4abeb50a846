/*
 * Declares guide and reminder control for a main screen: the caller supplies the main host and
 * category, then runs, checks or cancels a display strategy.
 */
package com.vallevan.lib.tribe

import android.view.KeyEvent
import android.view.View
import com.galrator.tv.yst.api.category.CategoryMeta
import com.vallevan.lib.IMain

interface IGuideManager {

    fun setIMain(tribeMain : IMain?)
    fun setCategoryMeta(category: CategoryMeta)
    fun getHotShowPopupRemind(): Boolean
    fun putHotShowPopupRemindIfNeed()
    /**
     * isForce defaults to false, so a plain call uses the non-forced cancel.
     */
    fun cancelStrategy(isForce: Boolean = false)
    fun goBackRemindIfNeeded(event: KeyEvent?, keyCode: Int)
    fun guideFullscreen(): Boolean
    fun putFullscreenGuideDate()
    fun isStrategyExecuting(): Boolean
    /**
     * The caller passes the real display step as a lambda that returns the shown View or null.
     */
    fun exeStrategy(realExecuteCall: () -> View?)

    fun setBeginnerGuide()
}
