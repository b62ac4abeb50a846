/*
 * Supports endless circular scrolling of banner items by extending a stored list past its head or
 * tail, wrapping indices at both ends and converting each raw item through DataConvertUseCase on
 * the IO dispatcher. Call init first to set the cursors. loadHeadMore and loadTailMore publish
 * batches on appendFlow, and appendHead and appendTail insert batches into a caller's list, all
 * moving the same cursors.
 */
package com.galrator.tv.yst.ui.main.content.premium.domain

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.ui.main.content.premium.view.ui.PremiumBannerItemModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class LoadCopyUseCase(private val mDataConvertUseCase: DataConvertUseCase) {

    /**
     * Only the load methods set this, so an overlapping load returns at once; appendHead and
     * appendTail ignore it.
     */
    private var mLoading = false
    private var mModuleData: MainRecommendV3? = null
    private var mTransformedData = mutableListOf<PremiumBannerItemModel>()

    /**
     * Tail holds the index of the last stored item already given out at the tail, and head the
     * first one given out at the head.
     */
    private var mCurrentTailPosition = -1
    private var mCurrentHeadPosition = -1

    private val _appendFlow = MutableSharedFlow<AppendData>()

    val appendFlow: SharedFlow<AppendData> = _appendFlow

    fun init(data: List<PremiumBannerItemModel>?, moduleData: MainRecommendV3?) {
        mTransformedData.clear()
        mTransformedData.addAll(data ?: emptyList())
        mModuleData = moduleData

        // A fresh list counts as fully shown, so the next tail batch starts at index 0 and the
        // next head batch at lastIndex.
        mCurrentTailPosition = mTransformedData.lastIndex
        mCurrentHeadPosition = 0
    }

    suspend fun loadHeadMore(count: Int = APPEND_COUNT) {
        if (mLoading) return
        mLoading = true

        val (position, transData) = getHeadAppendingData(count)
        // 由于下载数据被倒置了，所以此处插入一个新的倒置不影响
        _appendFlow.emit(AppendData(AppendDirection.HEAD, transData))
        mCurrentHeadPosition = position
        mLoading = false
    }

    suspend fun appendHead(
        count: Int,
        target: MutableList<PremiumBannerItemModel>
    ) {
        val (position, transData) = getHeadAppendingData(count)
        target.addAll(0, transData)
        mCurrentHeadPosition = position
    }

    /**
     * Walks backward with wraparound, then reverses the batch so items keep list order; with 5
     * items, head 0 and count 3 it reads 4, 3, 2, returns [2, 3, 4] and the new head 2.
     */
    private suspend fun getHeadAppendingData(count: Int) = withContext(Dispatchers.IO) {
        var index = mCurrentHeadPosition - 1
        val transData = mutableListOf<PremiumBannerItemModel>()
        repeat(count) {
            if (index < 0) {
                index = mTransformedData.lastIndex
            }
            val data = mDataConvertUseCase.convert(mTransformedData.getOrNull(index)?.raw, mModuleData)
            transData.add(data)
            index -= 1
        }
        return@withContext (index + 1) to transData.asReversed()
    }

    suspend fun loadTailMore(count: Int = APPEND_COUNT) {
        if (mLoading) return
        mLoading = true

        val (position, transData) = getTailAppendingData(count)
        _appendFlow.emit(AppendData(AppendDirection.TAIL, transData))
        mCurrentTailPosition = position
        mLoading = false
    }

    suspend fun appendTail(
        count: Int,
        target: MutableList<PremiumBannerItemModel>
    ) {
        val (position, transData) = getTailAppendingData(count)
        target.addAll(transData)
        mCurrentTailPosition = position
    }

    /**
     * With 5 items, tail 4 and count 3 it reads 0, 1, 2 and returns the new tail 2; on an empty
     * list getOrNull gives null, so convert receives null raw data.
     */
    private suspend fun getTailAppendingData(count: Int) = withContext(Dispatchers.IO) {
        var index = mCurrentTailPosition + 1
        val transData = mutableListOf<PremiumBannerItemModel>()
        repeat(count) {
            if (index > mTransformedData.lastIndex) {
                index = 0
            }
            val data = mDataConvertUseCase.convert(mTransformedData.getOrNull(index)?.raw, mModuleData)
            transData.add(data)
            index += 1
        }
        return@withContext (index - 1) to transData
    }

    companion object {
        const val APPEND_COUNT = 15
    }

}
