/*
 * Loads one page of modules from the repository, takes the first module of type 43, converts its
 * entries into banner models and reorders them so that the first entry sits in the middle.
 * LoadCopyUseCase is given the reordered list and module before its appendTail and appendHead
 * calls pad both ends, and that padding happens only when there are more than three banners. The
 * result is PremiumPageData, whose default page index points at the first original entry. The
 * public properties keep the state of the last call.
 */
package com.galrator.tv.yst.ui.main.content.premium.domain

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.ui.main.content.premium.source.PremiumDataRepository
import com.galrator.tv.yst.ui.main.content.premium.view.PremiumPageData
import com.galrator.tv.yst.ui.main.content.premium.view.ui.PremiumBannerItemModel
import com.vallevan.lib.loader.ModPageResponse
import com.vallevan.lib.network.Result
import com.vallevan.lib.network.isSuccess
import com.vallevan.lib.util.orFalse

class ResponseParseUseCase(
    private val repository: PremiumDataRepository,
    private val mLoadCopyUseCase: LoadCopyUseCase,
    private val mDataConvertUseCase: DataConvertUseCase,
) {

    companion object {

        /**
         * Count passed to each append call, and the amount the default index is shifted by.
         */
        const val FIRST_APPEND_COUNT = 200

        /**
         * Lists up to this size are neither reordered nor padded.
         */
        const val TRANSFORM_IGNORE_SIZE = 3
    }

    var response: ModPageResponse<*>? = null
        private set
    var result: Result<List<MainRecommendV3>>? = null
        private set

    var rawData: List<PremiumBannerItemModel>? = null
        private set

    var transformedData: List<PremiumBannerItemModel>? = null
        private set

    suspend fun getViewData(page: Int): kotlin.Result<PremiumPageData> {
        result = repository.getModPage(page)
        // Set before the success check, so response is kept even when the call fails.
        response = result?.rawResponse?.body() as? ModPageResponse<*>
        // A null result also counts as failure, and the error falls back to an Exception built
        // from the message.
        if (!result?.isSuccess().orFalse()) {
            val throwable = result?.throwable ?: Exception(result?.message)
            return kotlin.Result.failure(throwable)
        }

        val mod = result?.data
        // 43 marks the banner module
        val dataGr = mod?.firstOrNull { it?.type == 43 }
        rawData = dataGr?.let { gr ->
            gr.data?.mapNotNull { convertData ->
                convertData?.let { mDataConvertUseCase.convert(it, gr) }
            }.orEmpty()
        }
        transformedData = transformRaw(rawData)
        // Must run before appendTail and appendHead, which work from what init received.
        mLoadCopyUseCase.init(transformedData, dataGr)

        // 最后一个PlayModule数据在transformedData中的索引
        var lastPlayModuleIndex = transformedData?.indexOf(rawData?.getOrNull(0)) ?: 0

        val modifiedList = transformedData.orEmpty().toMutableList()
        val orgPlayModuleCount = rawData?.size ?: 0
        // With three or fewer banners, the list and index are left unchanged.
        if (orgPlayModuleCount > TRANSFORM_IGNORE_SIZE) {

            // 在尾部追加假数据(真数据的拷贝，为了无限右滑)
            mLoadCopyUseCase.appendTail(FIRST_APPEND_COUNT, modifiedList)

            // 在开头追加假数据(真数据的拷贝，为了无限左滑)
            mLoadCopyUseCase.appendHead(FIRST_APPEND_COUNT, modifiedList)

            // 处理数据追加后索引变化
            lastPlayModuleIndex += FIRST_APPEND_COUNT
        }


        return kotlin.Result.success(
            PremiumPageData(
                regionIcon = dataGr?.icon,
                loadingIcon = dataGr?.playIcon,
                banners = modifiedList,
                defaultPageIndex = lastPlayModuleIndex
            )
        )
    }


    /**
     * row:
     *
     * m[0, 1, 2, 3, 4, 5, 6, 7, 8, 9]
     *
     * transformToCurrentRow:
     *
     * newList[8, 6, 4, 2, 0, 1, 3, 5, 7, 9]
     *
     * @param originList List<T>?
     * @return List<T>?
     */
    fun transformRaw(originList: List<PremiumBannerItemModel>?): List<PremiumBannerItemModel>? {
        // Even indices go first in reverse order, then odd indices in order, which centers index
        // 0. Null or short input is returned as the same instance.
        val size = originList?.size ?: 0
        if (size <= TRANSFORM_IGNORE_SIZE) return originList

        val left = ArrayList<PremiumBannerItemModel>()
        val right = ArrayList<PremiumBannerItemModel>()
        originList?.forEachIndexed { index, playerEntity ->
            if (index % 2 == 0) {
                left.add(playerEntity)
            } else {
                right.add(playerEntity)
            }
        }
        val newList = ArrayList<PremiumBannerItemModel>()
        newList.addAll(left.asReversed())
        newList.addAll(right)
        return newList
    }
}
