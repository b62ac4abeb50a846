/*
 * Closed set of three singleton load states: empty, ready and error.
 */
package app.core

sealed class LoadState : NonInstantiable() {
    object EmptyState : LoadState()
    object ReadyState : LoadState()
    object ErrorState : LoadState()
}
