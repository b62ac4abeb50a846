/*
 * Shows teenager-mode time limits in minutes as a grid and saves the chosen limit in milliseconds
 * after a verification dialog. The grid prefers a list fetched from the server over the built-in
 * defaults. initialize runs fetchTeenagerTimes on a background thread, then builds datas and sets
 * up the view on the UI thread. A click only records the position and view and opens the verify
 * dialog with request code 1007. applyTimeSelection later uses those fields to move the selection
 * and store the time through TvPreferenceHelper.
 */
package com.galrator.tv.yst.ui.settingsecondary.config

import android.view.View
import android.view.ViewGroup
import app.core.ConfigContent
import bolts.Continuation
import bolts.Task
import com.alibaba.fastjson.JSONObject
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.passport.BiliPassportException
import com.bilibili.okretro.BiliApiParseException
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.interceptor.EmptyRequestInterceptor
import com.galrator.tv.yst.api.YstSecondaryApiService
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.ui.settingsecondary.SettingItem
import com.vallevan.lib.route.schemeUri
import java.io.IOException
import retrofit2.Response

/**
 * TeenagerTimeRecycler - 青少年模式时间设置
 *
 * 右侧列表：各种时间选项（单位：分钟）
 *
 * 核心功能：
 * 1. 显示青少年模式各种时间选项
 * 2. 用户选择时，先进行验证
 * 3. 验证通过后保存选择的时间限制
 */
class TeenagerTimeRecycler : BaseConfigGridRecycler<ConfigContent>() {

    /**
     * Index of the option that matches the stored time; stays 0 when none matches.
     */
    private var selectedIndex = 0
    /**
     * Position and view of the last click, kept for applyTimeSelection; a null position falls back
     * to 0.
     */
    private var pendingPosition: Int? = null
    private var selectedView: View? = null

    // 默认时间选项列表（单位：分钟）
    // 从API动态获取，如果API失败则使用默认值
    private val teenagerTimeOptions = arrayListOf(10,20,30, 40, 50, 60, 70, 80, 90, 100, 110, 120, 130, 140, 150, 160, 170, 180, 190, 200, 210, 220, 230, 240)
    /**
     * 从API获取青少年时间选项
     * 注意：这个方法在后台线程执行，只负责网络请求和数据解析，不操作UI
     */
    fun fetchTeenagerTimes() {
        // The call runs synchronously, so this must stay off the UI thread; network and parse
        // failures are rethrown as BiliPassportException.
        val response: Response<JSONObject> = try {
            val service =
                ServiceGenerator.createService(YstSecondaryApiService::class.java)
            val baseResponseCall = service.getTeenagerTimes()
            baseResponseCall.setRequestAddit(EmptyRequestInterceptor())
            baseResponseCall.execute()
        } catch (e: IOException) {
            throw BiliPassportException(e)
        } catch (e: BiliApiParseException) {
            throw BiliPassportException(e)
        }
        // A non-2xx HTTP response fails with its status code.
        if (!response.isSuccessful) {
            throw BiliPassportException(response.code())
        }

        val baseResponse = response.body()
            ?: throw BiliPassportException("body is null")

        val code = baseResponse.getInteger("code")
        val message = code.toString()
        // Only a body code of exactly 0 counts as success; a missing code also fails, with the
        // message "null".
        if (code == null || code != 0) {
            throw BiliPassportException(message)
        }
        val timeList = baseResponse["data"] as List<Int>?
        if (timeList != null && timeList.isNotEmpty()) {
            // The defaults are replaced only by a non-empty list; a missing or empty data field
            // keeps them.
            teenagerTimeOptions.clear()
            teenagerTimeOptions.addAll(timeList)
        }
    }


    /**
     * 在后台线程执行网络请求
     */
    private fun fetchTimesInBackground(context: TeenagerTimeRecycler) {
        context.fetchTeenagerTimes()
    }

    /**
     * 在UI线程重建时间选项列表
     * 注意：这个方法只在UI线程执行，用于根据API返回的数据重建列表
     */
    private fun rebuildTimeOptions(context: TeenagerTimeRecycler) {
        context.buildTimeOptions()
    }

    /**
     * 构建时间选项列表（在UI线程执行）
     * 用于生成datas列表
     */
    private fun buildTimeOptions() {
        // extra is the option's index, not its minutes; applyTimeSelection looks the minutes up
        // again by position.
        for (i in teenagerTimeOptions.indices) {
            val minutes = teenagerTimeOptions[i]
            val displayText = "${minutes}分钟"
            datas.add(ConfigContent(displayText, false, i))
            // 检查是否是当前选中的时间
            val currentTime = TvPreferenceHelper.getSettingTeenagerTime(context)
            // The stored limit is in milliseconds, e.g. 30 minutes matches 1,800,000; a later
            // match would overwrite an earlier one.
            if (currentTime == minutes * 60 * 1000L) {
                selectedIndex = i
            }
        }
        // 选中当前设置的时间
        selectPosition(datas, selectedIndex)
    }

    override val settingType: Any
        get() =  1

    /**
     * continueWith runs whether or not the fetch threw, so after any failure the list is built
     * from the default options.
     */
    override fun initialize() {
        // 在后台线程执行网络请求
        Task.callInBackground {
            fetchTimesInBackground(this)
        }.continueWith(Continuation { task ->
            // 在UI线程重建列表并设置适配器
            rebuildTimeOptions(this)
            setupRecyclerView()
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    override fun onItemSelected() {
        super.onItemSelected()
    }

    override fun onItemClick(parent: ViewGroup?, view: View?, position: Int) {
        super.onItemClick(parent, view, position)

        // 保存待选择的时间信息，验证通过后使用
        pendingPosition = position
        selectedView = view

        // 先进行验证
        val routeRequest = RouteRequest.Builder(schemeUri("/teenager_verify_dialog"))
            .extras{
                it.put("teenager_action", "2")
            }
            .requestCode(REQUEST_CODE_TEENAGER_TIME)
            .build()
        // Nothing is selected or saved here; the choice waits for applyTimeSelection.
        BLRouter.routeTo(routeRequest, context)
    }

    /**
     * 验证通过后应用时间选择
     * 保存选择的时间限制
     */
    fun applyTimeSelection() {
        selectPosition(datas, pendingPosition ?: 0)
        selectedIndex = pendingPosition ?: 0
        // The new item selection and the saved time apply only when the clicked view is a
        // SettingItem; datas and selectedIndex are updated either way.
        if (selectedView is SettingItem) {
            selectedItem?.isSelected = false
            // 选中新项
            (selectedView as SettingItem).isSelected = true
            // Minutes are saved as milliseconds, e.g. 40 becomes 2,400,000.
            selectedItem = selectedView as SettingItem?

            // 保存分钟转毫秒 (1分钟 = 60000毫秒)
            TvPreferenceHelper.setSettingTeenagerTime(context, teenagerTimeOptions[pendingPosition ?: 0] * 60 * 1000L)
        }
    }

    companion object {
        private const val REQUEST_CODE_TEENAGER_TIME = 1007
    }

}
