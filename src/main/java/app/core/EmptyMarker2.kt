/*
 * Declares a marker interface with no members.
 */
package app.core

interface EmptyMarker2
