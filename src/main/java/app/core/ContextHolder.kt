/*
 * Keeps a ContinuousPlayController in a private field and exposes nothing else.
 */
package app.core

class ContextHolder(private val ctx: ContinuousPlayController)
