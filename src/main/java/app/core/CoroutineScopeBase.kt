/*
 * Abstract base type that makes each subclass a coroutine scope, leaving the context to the
 * subclass.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

abstract class CoroutineScopeBase : CoroutineScope
