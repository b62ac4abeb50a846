/*
 * Holds the state of a course tab page. It loads page data through CourseTabUseCase and publishes
 * that data, loading signals and action intents on shared flows that keep no replay, so a
 * collector that subscribes late misses earlier values. Call initPageParams first so that
 * getReportSource returns the intent's from_spmid. resolveSpmid and resolveFilterValue map a tab
 * type string to report and filter values.
 */
package com.galrator.tv.yst.ui.classroom.view

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.core.ActionIntent
import app.core.HostPageViewData
import app.core.NullableText
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.ui.classroom.domain.CourseTabUseCase
import com.vallevan.lib.BundleUtil
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal class MyCourseViewModel(private val pageDataBuildCase: CourseTabUseCase) : ViewModel() {
    var pageParams: NullableText? = null
        private set
    /**
     * 是否正在加载分页，页数据发出前重置为 false
     */
    var isLoading = false

    private val _events = MutableSharedFlow<ActionIntent>()
    val events: SharedFlow<ActionIntent> = _events

    private var mutableLoadingFlow =
        MutableSharedFlow<Boolean>()

    /**
     * loading 状态
     */
    val loadingFlow: SharedFlow<Boolean> = mutableLoadingFlow

    private var mutablePageData = MutableSharedFlow<HostPageViewData>()

    /**
     * 分页数据流
     */
    val pageData: SharedFlow<HostPageViewData> = mutablePageData

    /**
     * 选中 item 集合，每次加载分页时清空
     */
    val selectedItems = hashSetOf<Any>()

    /**
     * Returns the live set, not a copy, so anything a caller adds is cleared by the next loadPage.
     */
    fun getExposedKeys(): HashSet<Any> = selectedItems

    fun getReportSource(): NullableText? = pageParams

    fun initPageParams(intent: Intent?) {
        pageParams = NullableText(BundleUtil.getString(intent?.extras, "from_spmid", ""))
    }

    fun notifyLoading() {
        viewModelScope.launch {
            mutableLoadingFlow.emit(true)
        }
    }

    fun loadPage(pagePos: Int) {
        viewModelScope.launch {
            // Login state is read on every call, so a page loaded after signing in uses the new
            // state.
            val pageData = pageDataBuildCase.loadTabs(pagePos, BiliAccount.get(FoundationAlias.getFapp()).isLogin())
            // Clearing the selections and resetting isLoading before emit means collectors never
            // pair the new page with the old page's selections.
            selectedItems.clear()
            isLoading = false
            mutablePageData.emit(pageData)
        }
    }

    fun resolveSpmid(type: String?) = when (type) {
        "buy" -> "ott-platform.my-courses.0.0"
        "fav" -> "ott-platform.my-courses.0.1"
        "history" -> "ott-platform.my-courses.0.2"
        else -> ""
    }

    /**
     * Only "history" gets a value. A switch of "0" defers to login state, and any other switch is
     * true only when it equals "1"; true becomes "1". For example, a switch of "2" gives "0", and
     * type "fav" gives "".
     */
    fun resolveFilterValue(type: String?) =
        if (type == "history") {
            if (ContentFilterSwitch.getSwitchFilter() == "0") {
                (BiliAccount.get(FoundationAlias.getFapp()).isLogin())
            } else {
                (ContentFilterSwitch.getSwitchFilter() == "1")
            }.run {
                if (this) {
                    "1"
                } else {
                    "0"
                }
            }
        } else {
            ""
        }

    companion object {
        /**
         * Ignores modelClass and always builds a MyCourseViewModel with the given use case.
         */
        fun newFactory(pageDataBuildCase: CourseTabUseCase) =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return MyCourseViewModel(pageDataBuildCase) as T
                }
            }
    }
}
