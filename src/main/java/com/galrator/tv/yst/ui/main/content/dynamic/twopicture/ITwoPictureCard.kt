package com.galrator.tv.yst.ui.main.content.dynamic.twopicture

import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessCardItemModel
import com.galrator.tv.yst.ui.main.content.dynamic.DynamicViewModel
import com.galrator.tv.yst.ui.main.content.dynamic.fourpicture.ChoicenessItemCallback

/**
 * 2 图卡片接口。
 */
interface ITwoPictureCard {

    /**
     * 绑定卡片数据和事件。
     */
    fun bindView(
        data: ChoicenessCardItemModel?,
        categoryMetaParams: CategoryMeta? = null,
        regionSceneModule: String? = null,
        index: Int = 0,
        itemCallback: ChoicenessItemCallback? = null,
    )

    /**
     * 请求焦点。
     */
    fun customRequestFocus()

    /**
     * 上报曝光事件。
     *
     * @param viewModel ViewModel 对象
     * @param regionSceneModule 上报参数
     */
    fun exposureReport(viewModel: DynamicViewModel, regionSceneModule: String)

    /**
     * 判断[keyCode]对应的方向键是否为边界方向键。
     */
    fun isNavigateEdge(keyCode: Int): Boolean
}
