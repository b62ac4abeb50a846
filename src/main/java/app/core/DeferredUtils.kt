/*
 * A result counts as pending when it is a Failure, or an Error whose non-null value is one of
 * three listed exception classes.
 */
package app.core

import okhttp3.internal.http2.StreamResetException

val Result2<*>.isPending: Boolean
  get() {
    val error = this as? Result2.Error ?: return this is Result2.Failure
    val value = error.value
    return if (value != null) {
      // Exact class match, so subclasses of these exceptions do not count.
      value::class in arrayOf<kotlin.reflect.KClass<*>>(
        NetworkNotAllowedException::class,
        ExceededLimitException::class,
        StreamResetException::class,
      )
    } else false
  }
