/*
 * Holds no element as null, one element stored bare, or an ArrayList once a second element is
 * appended, so small lists avoid allocation. Callers must keep the returned holder, since the
 * empty and single cases produce a new one.
 */
package app.core

@kotlin.jvm.JvmInline
internal value class ListHolder<E>(
        private val holder: Any? = null
) {

    @Suppress("UNCHECKED_CAST")
    fun appendElement(element: E): ListHolder<E> {
        return when {
            holder == null -> ListHolder(element)

            holder is ArrayList<*> -> {
                (holder as ArrayList<E>).add(element)
                ListHolder(holder)
            }

            else -> {
                val resultList = ArrayList<E?>(4)
                resultList.add(holder as E)
                resultList.add(element)
                ListHolder(resultList)
            }
        }
    }
}
