/*
 * Multi-type adapter for a dynamic content page. It sends each ChoicenessModuleItemModel to a
 * two-card or multi-card binder based on its raw type, and sends RefreshModuleItemModel to its own
 * delegate. Binders are registered only inside setPageParams, so that call has to come before
 * items are bound. Card views are reused through a shared RecycledViewPool and a two-picture pool
 * that is cleared on detach.
 */
package com.galrator.tv.yst.ui.main.content.dynamic

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.ui.main.content.dynamic.fourpicture.ChoicenessItemCallback
import com.galrator.tv.yst.ui.main.content.dynamic.fourpicture.FourPictureModuleBinder
import com.galrator.tv.yst.ui.main.content.dynamic.refresh.RefreshModuleItemDelegate
import com.galrator.tv.yst.ui.main.content.dynamic.refresh.RefreshModuleItemModel
import com.galrator.tv.yst.ui.main.content.dynamic.twopicture.TwoPictureBizBinder
import com.galrator.tv.yst.ui.main.content.dynamic.twopicture.TwoPictureCardPool
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TVMultiTypeAdapter
import java.lang.ref.WeakReference
import java.util.HashSet

class DynamicAdapter(
    val actRef: WeakReference<Activity>,
    val itemCallback: ChoicenessItemCallback? = null,
    val keySet: HashSet<Any>,
    val firstItemAttachedListenerRef: WeakReference<FirstItemAttachedListener>?
) : TVMultiTypeAdapter(firstItemAttachedListenerRef) {

    /**
     * This pool is handed to the multi-card binder so its card views can be reused.
     */
    private val pool = RecyclerView.RecycledViewPool()

    var scmid: String = ""
    var regionScenePage: String = ""
    var categoryMeta: CategoryMeta? = null

    // 两图复用池
    private val twoCardPool = TwoPictureCardPool()

    /**
     * Each call builds new binder instances and registers them again.
     */
    private fun registerBinder() {
        // 多张小卡片
        val weChoicenessBizDelegate = FourPictureModuleBinder(actRef, pool, keySet)

        // 两张大卡片
        val twoPictureBizDelegate: TwoPictureBizBinder = TwoPictureBizBinder(twoCardPool, itemCallback)

        // A null raw, or any type other than 33, falls through to the multi-card binder.
        register(ChoicenessModuleItemModel::class)
            .to(twoPictureBizDelegate,
                weChoicenessBizDelegate)
            .withKotlinClassLinker { _, item ->
                // 以 type 字段进行判断：type = 33 为两张大卡片，其余为多张小卡片
                if (item.raw?.type == 33) {
                    // 两张大卡片
                    TwoPictureBizBinder::class
                } else {
                    // 多张小卡片
                    FourPictureModuleBinder::class
                }
            }

        register(
            RefreshModuleItemModel::class.java,
            RefreshModuleItemDelegate(itemCallback)
        )
    }

    fun setPageParams(
        scmid: String?,
        regionScenePage: String?,
        categoryMeta: CategoryMeta?
    ) {
        // Null arguments are stored as empty strings, so these fields are never null.
        this.scmid = scmid ?: ""
        this.regionScenePage = regionScenePage ?: ""
        this.categoryMeta = categoryMeta
        // Registration happens here, so every call to setPageParams registers the binders again.
        registerBinder()
    }

    // 从 RecyclerView 移除时，清理缓存
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        twoCardPool.clearCache()
    }
}
