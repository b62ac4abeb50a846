package app.core

/**
 * A class with no state or members.
 */
class EmptyPlaceholder
