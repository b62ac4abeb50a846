/*
 * Marker interface with no members, so implementing it only tags a type.
 */
package app.core

interface EmptyMarker
