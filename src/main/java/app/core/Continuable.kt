package app.core

import kotlinx.coroutines.selects.SelectClause1

interface Continuable<R> {
    /**
     * As an extension on SelectClause1, this is callable only with that receiver in scope.
     */
    fun <Q> SelectClause1<Q>.collectWith(block: suspend (Q) -> R)

    fun runWithTimeout(timeMillis: Long, block: suspend () -> R)
}
