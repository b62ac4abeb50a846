package app.core

/**
 * Has no state or behaviour, so any instance is interchangeable.
 * Has no members; instances hold no state and differ only by identity.
 * A class with no state or members.
 */
class EmptyPlaceholder
