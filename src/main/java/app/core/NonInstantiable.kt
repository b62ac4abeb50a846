/*
 * Declares a sealed class, so only its subclasses can be instantiated.
 */
package app.core

sealed class NonInstantiable constructor()
