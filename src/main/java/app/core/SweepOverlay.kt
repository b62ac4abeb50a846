/*
 * Lets callers check whether a sweep overlay is visible and close it.
 */
package app.core

interface SweepOverlay {
    fun isSweepShown(): Boolean
    fun dismiss()
}
