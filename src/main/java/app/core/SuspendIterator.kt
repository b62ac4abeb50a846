/*
 * Iterator whose hasNext may suspend, while next does not.
 */
package app.core

interface SuspendIterator<E : Any> {

    suspend fun hasNext(): Boolean

    fun next(): E

}
