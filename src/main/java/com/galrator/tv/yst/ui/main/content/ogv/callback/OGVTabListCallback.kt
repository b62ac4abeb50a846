/*
 * Turns the header-tab response into tab data plus empty card lists and reports them, or a
 * failure, to a weakly held listener. onResponse reports a null, empty or single-entry list as a
 * failure. Otherwise parseTabResponse builds one OGVV3TabDataSource and one empty card list per
 * entry, in the same order, so index i of both lists refers to the same tab. The default tab index
 * is returned with them.
 */
package com.galrator.tv.yst.ui.main.content.ogv.callback

import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.ui.main.api.ogv.OGVHeaderTabResponse
import com.galrator.tv.yst.ui.main.content.ogv.bean.OGVV3TabDataSource
import com.galrator.tv.yst.ui.main.content.ogv.utils.OGVUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedList

class OGVTabListCallback(
    private val tabCallListener: WeakReference<OGVTabCallListener>?
) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        tabCallListener?.get()?.apply {
            onLoadTabFailure(t)
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {

        // The cast to GeneralResponse fails at runtime for any other body type. The element type
        // of the list is not checked because of generic erasure, so a wrong element type only
        // shows up where entries are read.
        @Suppress("UNCHECKED_CAST")
        val resultResponseData: List<OGVHeaderTabResponse?>? =
            (response.body() as GeneralResponse<*>?)?.data as List<OGVHeaderTabResponse?>?

        if (resultResponseData.isNullOrEmpty()) {
            tabCallListener?.get()?.apply {
                onLoadTabFailure(Throwable("load tab error"))
            }
            return
        }
        // A lone tab is reported as a failure, so success is delivered only for two or more tabs.
        if (resultResponseData.size == 1) {
            tabCallListener?.get()?.apply {
                onLoadTabFailure(Throwable("size is one, hide tab"))
            }
            return
        }

        val (ogvTabs, ogvInitCards, selectedIndex) = parseTabResponse(resultResponseData)
        tabCallListener?.get()?.onLoadTabSuccess(ogvTabs, ogvInitCards, selectedIndex)
    }

    /**
     * 解析Tab填充数据
     */
    private fun parseTabResponse(responseData: List<OGVHeaderTabResponse?>?): Triple<ArrayList<OGVV3TabDataSource>?, LinkedList<ArrayList<AutoPlayCard>>?, Int> {
        if (responseData.isNullOrEmpty()) return Triple(null, null, 0)
        val ogvTabs = ArrayList<OGVV3TabDataSource>()
        val ogvInitCards = LinkedList<ArrayList<AutoPlayCard>>()
        var selectedIndex = 0

        // Null entries still add a tab, with null title and type and both boolean flags false,
        // which keeps indices aligned.
        responseData.forEachIndexed { index, ogvHeaderTabResponse ->
            ogvTabs.add(OGVV3TabDataSource().apply {
                this.tabTitle = ogvHeaderTabResponse?.labelName
                this.isDefaultTab = ogvHeaderTabResponse?.defaultSelect == true
                this.tabType = ogvHeaderTabResponse?.labelType
                this.isShowRedDot = ogvHeaderTabResponse?.redDot == true
                this.requireRefreshWhenBack =
                    OGVUtil.isRequireRefreshWhenBack(ogvHeaderTabResponse?.labelType)
            })
            ogvInitCards.add(arrayListOf())
            // The last entry with defaultSelect true wins, and 0 is used if none has it; for
            // example, flags false, true, true give 2.
            if (ogvHeaderTabResponse?.defaultSelect == true) {
                selectedIndex = index
            }
        }
        return Triple(ogvTabs, ogvInitCards, selectedIndex)
    }

    interface OGVTabCallListener {
        fun onLoadTabFailure(t: Throwable)

        /**
         * 请求TabTitle
         */
        fun onLoadTabSuccess(
            ogvTabs: ArrayList<OGVV3TabDataSource>?, ogvInitCards: LinkedList<ArrayList<AutoPlayCard>>?, defaultTabIndex: Int
        )
    }
}
