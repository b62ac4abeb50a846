package app.core

import kotlinx.coroutines.selects.SelectClause1 as SelectRegistrar

interface Continuable<R> {
    /**
     * As an extension on SelectRegistrar, this is callable only with that receiver in scope.
     */
    fun <Q> SelectRegistrar<Q>.collectWith(block: suspend (Q) -> R)

    fun runWithTimeout(timeMillis: Long, block: suspend () -> R)
}
