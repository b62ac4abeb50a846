/*
 * Steps through a list of auto-play card holders and publishes the chosen index, card and cover
 * state as a PlayUiState. selectIndex, next and previous update currentIndex and then emit. At the
 * end of the list, next emits on a separate flow instead. Neither flow replays or buffers, so emit
 * suspends until subscribers receive the value, and a value sent with no subscribers is lost.
 */
package app.core

import com.galrator.tv.yst.ui.main.premium.play.view.PlayCoverState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class SweepFlowController(private val mSweepUseCase: SweepOverlay) {

    /** 当前播放项的索引，用来决定切换到下一项或避免列表越界。 */
    var currentIndex = 0
        private set

    /** 缓存所有等待展示的 holder，便于 next / previous 时快速切换。 */
    private val items = mutableListOf<AutoPlayCardHolder>()
    /**
     * A read-only view of the same list, so it shows later additions.
     */
    val itemsView: List<AutoPlayCardHolder> = items

    /** 将当前应展示的状态通过 SharedFlow 发送出去。 */
    private val sweepFlow = MutableSharedFlow<PlayUiState>(
        replay = 0,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    val sweepEvents: SharedFlow<PlayUiState> = sweepFlow

    /** 已到列表末尾时发射 true。 */
    private val lastPageFlow = MutableSharedFlow<Boolean>()
    val lastPageEvents: SharedFlow<Boolean> = lastPageFlow

    /** 生成要发送的状态；首次展示时最后一个参数为 true。 */
    private fun createItemState(
        index: Int,
        card: AutoPlayCardHolder,
        state: PlayCoverState
    ): PlayUiState {
        // scrimVisible is true exactly when the overlay reports not shown; in that case dismiss is
        // called before the state is built.
        val alreadyShown = mSweepUseCase.isSweepShown()
        if (!alreadyShown) {
            // 记录为已展示。
            mSweepUseCase.dismiss()
        }
        val scrimVisible = !alreadyShown
        return PlayUiState(index, card, state, scrimVisible)
    }

    /** 当外部选中某个索引时，直接展示对应的项。 */
    suspend fun selectIndex(index: Int) {
        // Out-of-range indices, including any index while the list is empty, are ignored and
        // nothing is emitted.
        if (index !in items.indices) return
        currentIndex = index
        // The cover state depends on how the item was reached: Loading on direct selection, Hidden
        // when moving forward, Visible when moving back.
        sweepFlow.emit(createItemState(index, items[index], PlayCoverState.Loading))
    }

    /** 切换到下一项；如果已是最后一项则通知已到末尾。 */
    suspend fun next() {
        // With an empty list lastIndex is -1, so next reports the end instead of indexing into the
        // list.
        if (currentIndex >= items.lastIndex) {
            lastPageFlow.emit(true)
            return
        }
        val newIndex = currentIndex + 1
        currentIndex = newIndex
        sweepFlow.emit(createItemState(newIndex, items[newIndex], PlayCoverState.Hidden))
    }

    /** 回到前一项。 */
    suspend fun previous() {
        if (currentIndex <= 0) return
        val newIndex = currentIndex - 1
        currentIndex = newIndex
        sweepFlow.emit(createItemState(newIndex, items[newIndex], PlayCoverState.Visible))
    }

    /** 将卡片追加到待展示列表。 */
    fun addItems(newItems: List<AutoPlayCardHolder>?) {
        if (newItems == null) {
            return
        }
        // Items are only appended, so currentIndex stays valid, and appending after the end was
        // reached lets next advance again.
        items.addAll(newItems)
    }
}
