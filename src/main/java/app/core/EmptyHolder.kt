package app.core

/**
 * Type with no state or members.
 * Has no state or members, so instances carry no data.
 */
class EmptyHolder
