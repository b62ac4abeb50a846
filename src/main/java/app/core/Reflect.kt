/*
 * Reflection helpers: a cached lookup of public fields by class and name, and a way to call a
 * suspend method through reflection.
 */
package app.core

import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

private val FIELD_CACHE: ConcurrentHashMap<Pair<Class<*>, String>, Field> = ConcurrentHashMap()

fun Class<*>.findField(name: String): Field? {
    return try {
        val key = this to name
        // If two threads race, putIfAbsent returns the field stored first, so callers share one
        // Field. Missing fields are not cached, so every lookup of an absent name calls getField
        // again.
        FIELD_CACHE[key] ?: run {
            val field = this.getField(name)
            FIELD_CACHE.putIfAbsent(key, field) ?: field
        }
    } catch (e: NoSuchFieldException) {
        null
    }
}

// Calls a suspend method reflectively, passing the current continuation as its last argument.
suspend fun Method.invokeSuspendable(obj: Any, vararg args: Any?): Any? {
    return suspendCoroutineUninterceptedOrReturn { cont ->
        invoke(obj, *args, cont)
    }
}
