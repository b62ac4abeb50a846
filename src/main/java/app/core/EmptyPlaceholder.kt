package app.core

/**
 * Has no state or behaviour, so any instance is interchangeable.
 */
class EmptyPlaceholder
