/*
 * Declares an empty interface, with no members, for types to implement.
 */
package app.core

interface NodeViewMarker
