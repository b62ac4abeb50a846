/*
 * Builds a multi-type adapter that picks a delegate per item class and, for card items, by the
 * owning module's type. At construction it registers four item classes: card items, schedule
 * cards, tail items and large cards. Some of their delegates get the card callback and some get
 * the page params. Card items go through a one-to-many linker keyed on the module type and the
 * item's raw data type. Tail items choose between the history and more delegates by their
 * isHistory flag.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.fourpicture

import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessCardItemModel
import com.galrator.tv.yst.ui.main.content.dynamic.schedule.ScheduleCardItemDelegate
import com.galrator.tv.yst.ui.main.content.dynamic.schedule.ScheduleCardViewData
import kotlin.reflect.KClass

class ChoicenessModuleAdapter(
    private val scmid: String?,
    private val scenePage: String?,
    private val sceneModule: String?,
    private val categoryMeta: CategoryMeta?,
    private val item: MainRecommendV3,
    private val mCardCallback: ChoicenessCardItemCallback? = null,
) : MultiTypeAdapter() {

    private fun makeDelegateClass(model: ChoicenessCardItemModel?): KClass<out ItemViewDelegate<ChoicenessCardItemModel, out RecyclerView.ViewHolder>> {
        val type = item.type
        val isRankEntrance = model?.raw?.dataType == 26
        // Checks run in order, so module types 34 and 39 win over a rank-entrance item; e.g. a
        // dataType 26 item in a type 27 module gets RankEntranceItemDelegate, not the six-picture
        // binder.
        return when {
            type == 34 -> InnerFourPictureItemBinder::class
            type == 39 -> RankCardItemDelegate::class
            isRankEntrance -> RankEntranceItemDelegate::class
            item.type == 27 -> SixPictureIndexModuleBinder::class
            else -> OuterFourPictureItemBinder::class
        }
    }

    /**
     * Each delegate class that makeDelegateClass can return has one instance here, because the
     * linker picks among these instances by class.
     */
    private fun makeDelegates(): Array<ItemViewDelegate<ChoicenessCardItemModel, out RecyclerView.ViewHolder>> {

        val sixPictureIndexModuleBinder = SixPictureIndexModuleBinder()
        // A null sceneModule is passed on as an empty string, here and for every other binder
        // given page params.
        sixPictureIndexModuleBinder.setPageParams(this.scmid, this.scenePage, this.sceneModule ?: "", this.categoryMeta)
        return arrayOf(
            InnerFourPictureItemBinder(this.scmid, this.scenePage, this.sceneModule ?: "", this.categoryMeta),
            OuterFourPictureItemBinder(this.scmid, this.scenePage, this.sceneModule ?: "", this.categoryMeta),
            sixPictureIndexModuleBinder,
            RankEntranceItemDelegate(mCardCallback),
            RankCardItemDelegate(mCardCallback)
        )
    }

    init {
        // Starts with an empty list, so nothing shows until items are set.
        items = arrayListOf<Any>()
        register(ChoicenessCardItemModel::class)
            .to(*makeDelegates())
            .withKotlinClassLinker { _, model -> makeDelegateClass(model) }
        // Schedule cards and large cards map one-to-one to their delegate, which gets only the
        // card callback.
        register(ScheduleCardViewData::class.java, ScheduleCardItemDelegate(mCardCallback))
        register(TailMoreViewData::class)
            .to(
                HistoryRecordDelegate().apply {
                    setPageParams(this@ChoicenessModuleAdapter.scmid, this@ChoicenessModuleAdapter.scenePage, this@ChoicenessModuleAdapter.sceneModule ?: "", this@ChoicenessModuleAdapter.categoryMeta)
                },
                TailMoreItemDelegate(mCardCallback).apply {
                    setPageParams(this@ChoicenessModuleAdapter.scmid, this@ChoicenessModuleAdapter.scenePage, this@ChoicenessModuleAdapter.sceneModule ?: "", this@ChoicenessModuleAdapter.categoryMeta)
                }
            )
            .withKotlinClassLinker { _, viewData ->
                if (!viewData.isHistory) {
                    TailMoreItemDelegate::class
                } else {
                    HistoryRecordDelegate::class
                }
            }
        register(LargeCardItemViewData::class.java, LargeCardItemDelegate(mCardCallback))
    }
}
