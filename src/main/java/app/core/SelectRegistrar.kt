/*
 * Declares how a select clause registers a suspending block that receives Q.
 */
package app.core

interface SelectRegistrar<in Q> {
    fun <R> registerSelect(select: SelectHandle<R>, block: suspend (Q) -> R)
}
