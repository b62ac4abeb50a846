/*
 * Stores the guide-widget JSON array for widgetId through TvPreferenceHelper on success. A null
 * array is passed on as given, and errors are ignored.
 */
package com.galrator.tv.yst.ui.main

import com.alibaba.fastjson.JSONArray
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.preference.TvPreferenceHelper

class GuideWidgetCallback(private val widgetId: Long) :
    BiliApiDataCallback<JSONArray?>() {
    override fun onDataSuccess(data: JSONArray?) {
        TvPreferenceHelper.setGuideWidget(FoundationAlias.getFapp(), widgetId, data)
        println("txz---  onDataSuccess data:$data")
    }

    override fun onError(t: Throwable?) {
    }
}
