/*
 * Chooses the view delegate for each Classification item in a multitype list. It ignores both the
 * index and the item and always returns ClassCategoryBinder.
 */
package com.galrator.tv.yst.ui.index.classindex

import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.api.classindex.Classification
import kotlin.reflect.KClass

object ClassificationDelegateSelector : Function2<Int, Classification, KClass<out ItemViewDelegate<Classification, *>>> {
    override fun invoke(index: Int, classification: Classification): KClass<out ItemViewDelegate<Classification, *>> {
        return ClassCategoryBinder::class
    }
}
