/*
 * Links a class to its item view delegate and indexer; toString labels the binding as Type.
 */
package app.core

import com.drakeet.multitype.ItemViewDelegate

data class TypeBinding<T : Any>(
  val clazz: Class<out T>,
  val delegate: ItemViewDelegate<T, *>,
  val linker: Indexer<T>
) {
  override fun toString() = "Type(clazz=$clazz, delegate=$delegate, linker=$linker)"
}
