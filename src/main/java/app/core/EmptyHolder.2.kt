package app.core

/**
 * Type with no state or members.
 */
class EmptyHolder
