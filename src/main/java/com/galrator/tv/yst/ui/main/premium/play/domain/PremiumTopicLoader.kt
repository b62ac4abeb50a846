/*
 * Loads topic groups one page at a time and publishes each outcome on stateFlow as a
 * PremiumTopicUiState. On the first call it can instead restore a saved record's items and play
 * position, then resume paging after that record's page. Later calls fetch the next page from the
 * repository, parse it on the IO dispatcher and emit it. The loading, hasMore, page and
 * initialized fields carry the paging state between calls.
 */
package com.galrator.tv.yst.ui.main.premium.play.domain

import app.core.PremiumTopicUiState
import app.core.PremiumTracker
import app.core.TopicRepository
import com.vallevan.lib.network.isSuccess
import com.vallevan.lib.util.orFalse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * 分页专题数据源
 */
class PremiumTopicLoader @Inject constructor(
    private val parseUseCase: PremiumTracker,
    private val repository: TopicRepository
) {
    // 分页相关状态
    private var loading = false
    /**
     * Stays false until the first fetchTopics call emits. It sets firstLoad on each state and
     * stops the saved record from being reused.
     */
    private var initialized = false
    private val pageSize = 15
    /**
     * The 1-based number of the next page to request.
     */
    private var page = 1
    private var hasMore = true

    /**
     * The page last loaded, and 0 before any load. For example, the first fetch requests page 1
     * and leaves page at 2, so this then reads 1.
     */
    val pageIndex get() = page - 1

    private val stateFlowMutable = MutableSharedFlow<PremiumTopicUiState>()
    val stateFlow: SharedFlow<PremiumTopicUiState> = stateFlowMutable

    /**
     * 加载下一页专题；首次加载且有播放记录时直接使用记录中的数据
     * @param recordId 播放记录Id
     */
    suspend fun fetchTopics(recordId: Long, collectionId: Long, fromId: Long, toId: Long) {
        // A call made while a load is running, or after the last page, returns without emitting
        // anything.
        if (!hasMore || loading) {
            return
        }
        loading = true
        try {
        val it = repository.loadRecord(recordId)
        // loadRecord runs on every call, but its record is used only on the first call and only
        // when one is found.
        if (initialized || it == null) {
            val result = repository.fetchTopicGroups(
                recordId, collectionId,
                1,
                pageSize,
                page,
                "ott-platform.ott-region.high-quality-card.0",
                fromId,
                toId
            )
            // On failure an empty state is still emitted and the page number still advances, so
            // the next call requests the following page. hasMore keeps its old value.
            if (result.isSuccess.orFalse().not()) {
                stateFlowMutable.emit(
                    PremiumTopicUiState(
                        firstLoad = initialized.not(),
                        viewData = null,
                        playPosition = 0
                    )
                )
                loading = false
                page++
                initialized = true
                return
            }
            // Missing data or a missing flag counts as no more pages.
            hasMore = result.data?.hasMore.orFalse()
            val state = withContext(Dispatchers.IO) {
                parseUseCase.parse(result.data)
            }
            stateFlowMutable.emit(
                PremiumTopicUiState(
                    firstLoad = initialized.not(),
                    viewData = state,
                    playPosition = 0
                )
            )
        } else {
            stateFlowMutable.emit(
                PremiumTopicUiState(
                    firstLoad = initialized.not(),
                    viewData = it.items,
                    playPosition = it.currentPlayPosition
                )
            )
            // Paging resumes after the record's page. For example, pageNo 3 becomes 4 after the
            // increment below, so the next call requests page 4.
            page = it.pageNo
        }
        loading = false
        page++
        initialized = true
        } finally {
            // Clears the flag even if the repository or the parser throws, so later calls are not
            // blocked.
            loading = false
        }
    }
}
