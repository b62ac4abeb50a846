/*
 * Reads a JSON array of guide-widget settings from TvPreferenceHelper and copies each recognised
 * entry into a separate SharedPreferences store under the fixed key names in the companion.
 * getInstance gives one shared, lazily created instance, and checkGuideWidget refreshes the stored
 * values from the current preference string. Entries whose "type" is 1 fill the
 * KEY_KEY_TIP_WIDGET_* keys and KEY_TIP_WIDGET_TIME, entries of type 2 fill the KEY_MORE_TIP_*
 * keys, and any other entry is skipped.
 */
package com.galrator.tv.yst.api.video

import com.bilibili.base.BiliContext
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.preference.TvPreferenceHelper
import org.json.JSONArray
import org.json.JSONObject
import tv.danmaku.android.log.BLog

class GuideWidgetData {
    /**
     * Every value written by checkGuideWidget goes into the "noviceGuidanceControl" preferences
     * file.
     */
    private val mSharedPreferenceHelper: SharedPreferencesHelper =
            SharedPreferencesHelper(BiliContext.application(), "noviceGuidanceControl", true)

    fun checkGuideWidget() {
        try {
            var guideWidgetToast = TvPreferenceHelper.getGuideWidgetToast(FoundationAlias.getFapp())
            // An empty string means there is nothing to import, so values stored earlier stay as
            // they are.
            if (guideWidgetToast.isNotEmpty()) {
                val json = JSONArray(guideWidgetToast)
                for (i in 0 until json.length()) {
                    // Array elements that are not objects, such as bare strings or numbers, are
                    // skipped.
                    if (json.get(i) is JSONObject) {
                        val widgetJson = json.get(i) as JSONObject
                        // opt returns the raw value, and the later == uses equals against an Int,
                        // so only a JSON integer 1 or 2 matches; a string "1" or a number 1.0
                        // falls through to neither branch.
                        val bottomTipType = widgetJson.opt("type")
                        // optString gives "" and optInt gives 0 for missing keys, so
                        // {"type":1,"msg":"a","count":3} stores url "a", count 3, duration 0, time
                        // 0 and url2 "".
                        val url = widgetJson.optString("msg")
                        val showTime = widgetJson.optInt("show_time")
                        val duration = widgetJson.optInt("show_duration")
                        val count = widgetJson.optInt("count")


                        if (bottomTipType == KEY_TIP_TYPE) {
                            mSharedPreferenceHelper.setInteger(KEY_KEY_TIP_WIDGET_COUNT, count)
                            mSharedPreferenceHelper.setInteger(
                                KEY_KEY_TIP_WIDGET_DURATION,
                                duration
                            )
                            mSharedPreferenceHelper.setString(KEY_KEY_TIP_WIDGET_URL, url)
                            mSharedPreferenceHelper.setInteger(KEY_TIP_WIDGET_TIME, showTime)
                            // Only type 1 entries carry a second message; the type 2 branch has no
                            // matching key.
                            val url2 = widgetJson.optString("msg_2")
                            mSharedPreferenceHelper.setString(KEY_KEY_TIP_WIDGET_URL_2, url2)
                        } else if (bottomTipType == KEY_MORE_TIP_TYPE) {
                            mSharedPreferenceHelper.setInteger(KEY_MORE_TIP_COUNT, count)
                            mSharedPreferenceHelper.setString(KEY_MORE_TIP_WIDGET_URL, url)
                            mSharedPreferenceHelper.setInteger(KEY_MORE_TIP_WIDGET_DURATION, duration)
                            mSharedPreferenceHelper.setInteger(KEY_MORE_TIP_WIDGET_TIME, showTime)
                        }
                        println("txz--111:" + url)
                    }
                }
            }
        } catch (e: Exception) {
            BLog.e("GuideWidgetData", e.message)
        }

    }


    companion object {
        /**
         * getInstance checks this for null, then checks again inside a lock on the class before
         * creating it, so concurrent first calls create one instance.
         */
        private var mInstance: GuideWidgetData? = null
        /**
         * Values of the JSON "type" field that select each branch in checkGuideWidget.
         */
        private var KEY_TIP_TYPE: Int = 1
        private var KEY_MORE_TIP_TYPE: Int = 2

        fun getInstance(): GuideWidgetData? {
            if (mInstance == null) {
                synchronized(GuideWidgetData::class.java) {
                    if (mInstance == null) {
                        mInstance = GuideWidgetData()
                    }
                }
            }
            return mInstance
        }

        /**引导umu Toast标识**/
        const val KEY_KEY_TIP_WIDGET_URL: String = "KEY_KEY_TIP_WIDGET_URL"
        const val KEY_KEY_TIP_WIDGET_DURATION: String = "KEY_KEY_TIP_WIDGET_DURATION"
        const val KEY_KEY_TIP_WIDGET_COUNT: String = "KEY_KEY_TIP_WIDGET_COUNT"
        const val KEY_KEY_TIP_WIDGET_URL_2: String = "KEY_KEY_TIP_WIDGET_URL_2"
        const val KEY_KEY_TIP_WIDGET_LAB_COUNT: String = "KEY_KEY_TIP_WIDGET_LAB_COUNT"
        const val KEY_TIP_WIDGET_TIME: String = "KEY_TIP_WIDGET_TIME"

        /**更多提示标识**/
        const val KEY_MORE_TIP_WIDGET_URL: String = "KEY_MORE_TIP_WIDGET_URL"
        const val KEY_MORE_TIP_WIDGET_DURATION: String = "KEY_MORE_TIP_WIDGET_DURATION"
        const val KEY_MORE_TIP_COUNT: String = "KEY_MORE_TIP_COUNT"
        const val KEY_MORE_TIP_WIDGET_TIME: String = "KEY_MORE_TIP_WIDGET_TIME"
    }
}
