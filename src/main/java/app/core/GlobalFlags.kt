/*
 * Top-level flags exposed to Java as static members of GlobalFlags. The count setter is private to
 * this file.
 */
@file:JvmName("GlobalFlags")

package app.core

var count = 0
    private set

var enabled = false
