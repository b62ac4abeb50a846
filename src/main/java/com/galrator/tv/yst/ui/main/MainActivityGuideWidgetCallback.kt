/*
 * A network callback that stores a fetched JSON array as the guide widget preference for the
 * widget id given at construction.
 */
package com.galrator.tv.yst.ui.main

import com.alibaba.fastjson.JSONArray
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.preference.TvPreferenceHelper

class MainActivityGuideWidgetCallback internal constructor(private val widgetId: Long) : BiliApiDataCallback<JSONArray>() {

    override fun onDataSuccess(data: JSONArray?) {
        // A null payload is passed through to the preference helper as it is.
        TvPreferenceHelper.setGuideWidget(FoundationAlias.getFapp(), widgetId, data)
        println("txz---  onDataSuccess data:${data}")
    }

    /**
     * Errors are ignored, so the stored preference keeps its earlier value.
     */
    override fun onError(e: Throwable?) {}

}
