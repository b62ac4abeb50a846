/*
 * A single-method resolver that picks the ItemViewDelegate class from a view type and an item.
 */
package app.core

import com.drakeet.multitype.ItemViewDelegate
import kotlin.reflect.KClass

fun interface ViewDelegateResolver<T> {


    fun getDelegateClass(viewType: Int, item: T): KClass<out ItemViewDelegate<T, *>>
}
