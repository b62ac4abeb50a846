package app.core

/**
 * Marker interface with no members.
 */
interface Placeholder4
