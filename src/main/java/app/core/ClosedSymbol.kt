/*
 * Defines the CLOSED marker value, reachable from Java through the ClosedSymbol class.
 */
@file:JvmName("ClosedSymbol")

package app.core

val CLOSED = MarkerValue("CLOSED")
