/*
 * Backs a course list screen whose kind (buy, fav or history) comes from Bundle arguments. That
 * kind picks both the use-case fetch and the spm id used in tracking. Loaded content and filter
 * texts are held in state flows. Delete and login outcomes go out as one-shot shared-flow events.
 * Each refresh stamps a new scmid that buildEvent copies into tracking events, so loadArguments
 * should run before refresh, or the fetch and spmId see a null title.
 */
package com.galrator.tv.yst.ui.classroom.view.sub

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.core.ContentFilterUiState
import app.core.CourseHistoryItem
import app.core.CourseUiState
import app.core.DeleteState
import app.core.DisplayInfo
import app.core.FlaggedPayload
import app.core.NormalCourseItemViewData
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.history.ContentFilter
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.event.Event
import com.galrator.tv.yst.event.join
import com.galrator.tv.yst.event.toEvent
import com.galrator.tv.yst.ui.classroom.domain.CourseContentUseCase
import com.galrator.tv.yst.ui.classroom.source.ClassroomSource
import com.vallevan.lib.network.isSuccess
import com.vallevan.lib.util.orFalse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CourseListViewModel(
    dataParseUseCase: CourseContentUseCase,
    private val repo: ClassroomSource
) : ViewModel() {

    private val useCase = dataParseUseCase
    /**
     * Starts with isLoading true and no view data, so the screen shows loading until the first
     * refresh finishes.
     */
    private val loadingState = MutableStateFlow(CourseUiState(true, null))
    val loadingFlow: StateFlow<CourseUiState> = loadingState

    private val courseState = MutableStateFlow(ContentFilterUiState(true, emptyList()))
    val courseFlow: StateFlow<ContentFilterUiState> = courseState

    /**
     * This flow has no replay or buffer, so a result emitted while no view is collecting is lost.
     */
    private val resultEvents = MutableSharedFlow<DeleteState>()
    val resultFlow: SharedFlow<DeleteState> = resultEvents

    private val loginEvents = MutableSharedFlow<Boolean>()
    val loginFlow: SharedFlow<Boolean> = loginEvents

    var listArgs: DisplayInfo? = null
        private set
    private var filters: List<ContentFilter>? = null
    /**
     * Stays empty until the first refresh finishes, so events built earlier carry an empty scmid.
     */
    var scmid = ""
    /**
     * Recomputed on every read from listArgs, e.g. title "fav" gives the .0.1 id, while any other
     * title, including null, gives an empty string.
     */
    val spmId: String

        get() =
            when (listArgs?.title) {
                "buy" -> "ott-platform.my-courses.0.0"
                "fav" -> "ott-platform.my-courses.0.1"
                "history" -> "ott-platform.my-courses.0.2"
                else -> ""
            }

    fun getFilters(): List<ContentFilter>? = filters

    fun getSpmid(): String = spmId

    /**
     * The branch follows t, not listArgs. In the history branch, if data is not a
     * CourseHistoryItem, epid and cid become the literal text "null", because toString on a null
     * value yields that.
     */
    fun buildEvent(data: FlaggedPayload, eventId: String, f: String?, option: Int, t: String?): Event =
        if (t == "history") {
            val nd = data as? CourseHistoryItem
            toEvent(nd?.history?.event, eventId).join(
                "from_spmid" to (f ?: ""),
                "option" to "$option",
                "scmid" to scmid,
                "epid" to (nd?.history?.epid.toString()),
                "cid" to nd?.history?.cid.toString(),
                "is_login" to
                    if (!BiliAccount.get(FoundationAlias.getFapp()).isLogin) "0" else "1",
                "show_range" to showRange(t)
            )
        } else {
            toEvent((data as? NormalCourseItemViewData)?.raw?.event, eventId).join(
                "from_spmid" to (f ?: ""),
                "option" to "$option",
                "scmid" to scmid,
                "epid" to "",
                "cid" to "",
                "is_login" to
                    if (!BiliAccount.get(FoundationAlias.getFapp()).isLogin) "0" else "1",
                "show_range" to ""
            )
        }

    /**
     * For "history", the result is "1" when the switch is "1", or when it is "0" and the user is
     * logged in. For example, switch "0" while logged out gives "0", as does any other switch
     * value.
     */
    fun showRange(type: String?): String =
        if (type != "history") ""
        else
            if (
                (ContentFilterSwitch.getSwitchFilter() == "0" &&
                    BiliAccount.get(FoundationAlias.getFapp()).isLogin) ||
                    ContentFilterSwitch.getSwitchFilter() == "1"
            )
                "1"
            else "0"

    fun loadArguments(args: Bundle?) {

        // With a null bundle, the three strings are null and both flags fall back to false through
        // orFalse.
        listArgs =
            DisplayInfo(
                args?.getString("type", ""),
                args?.getString("tab_name", ""),
                args?.getString(
                    "login_text",
                    "登录同步收藏内容"
                ),
                args?.getBoolean("show_management")
                    .orFalse(),
                args?.getBoolean("is_default").orFalse()
            )
    }

    fun checkLoginState() {
        viewModelScope.launch {
            // Emits true only when clearHistories succeeds, and false for any other outcome.
            if (repo.clearHistories().isSuccess) {
                loginEvents.emit(true)
            } else {
                loginEvents.emit(false)
            }
        }
    }

    // 删除课程
    fun deleteVideo(videoId: Long, position: Int) {
        viewModelScope.launch {
            if (repo.deleteFavorites(videoId).isSuccess) {
                // The position is echoed back so the view can update the matching row.
                resultEvents.emit(DeleteState(position, true))
            } else {
                resultEvents.emit(DeleteState(position, false))
            }
        }
    }

    fun removeFromHistory(business: String?, history: PlayHistory?, scene: String?, pos: Int) {
        viewModelScope.launch {
            // Without a history entry nothing is deleted and the removal counts as done
            val result = if (history == null) null else repo.deleteSingleHistory(business, history, scene, pos)
            // Only an explicit failure reports false, so a null result is treated as success.
            if (result?.isFailure.orFalse()) {
                resultEvents.emit(DeleteState(pos, false))
            } else {
                resultEvents.emit(DeleteState(pos, true))
            }
        }
    }

    fun loadFilters() {
        viewModelScope.launch {
            // Kept in the filters field as well, so getFilters returns the same list that was
            // pushed into courseState.
            filters = repo.getContentFilters()
            courseState.update { it.copy(isLoading = false, filterTexts = filters) }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            // Keeps the previous viewData while loading, and replaces it only once the fetch
            // returns.
            loadingState.update { it.copy(isLoading = true) }
            val vd =
                if (listArgs?.title != "history")
                    useCase.fetchCourseContent(listArgs?.title)
                else useCase.fetchHistoryContent(listArgs?.title)
            // Set after the fetch, so events built during loading still carry the previous load's
            // scmid.
            scmid = System.currentTimeMillis().toString()
            loadingState.update { it.copy(isLoading = false, viewData = vd) }
        }
    }

    companion object {
        fun newFactory(dataParseUseCase: CourseContentUseCase, repo: ClassroomSource): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                // Ignores modelClass and always builds a new CourseListViewModel with the two
                // captured dependencies.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return CourseListViewModel(dataParseUseCase, repo) as T
                }
            }
    }
}
