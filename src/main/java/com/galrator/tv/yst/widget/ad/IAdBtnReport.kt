/*
 * Reporting contract for ad button shows and clicks, and for moving to fullscreen or detail. Each
 * event carries the card and an inline type. The implementation is looked up through BLRouter.
 */
package com.galrator.tv.yst.widget.ad

import com.bilibili.lib.blrouter.BLRouter
import com.galrator.tv.yst.api.AutoPlayCard

/**
 * Report BI of ad button
 */
interface IAdBtnReport {

    /**
     * call when btn show
     */
    fun reportBtnShow(card: AutoPlayCard?, btnType: Int, btnContent: String, inlineType: Int)

    /**
     * call when btn click
     */
    fun reportBtnClick(card: AutoPlayCard?, btnType: Int, btnContent: String, inlineType: Int)

    fun reportGotoFullscreen(card: AutoPlayCard?, inlineType: Int)

    fun reportGotoDetail(card: AutoPlayCard?, inlineType: Int)

    fun resetReportUnique(uniqueKey: String)

    companion object {

        // The result is nullable, so callers must handle a missing implementation registered under
        // "default".
        fun getInstance(): IAdBtnReport? = BLRouter.get(IAdBtnReport::class.java, "default")
    }

}
