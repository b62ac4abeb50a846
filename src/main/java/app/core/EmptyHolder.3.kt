package app.core

/**
 * Has no state or members, so instances carry no data.
 */
class EmptyHolder
