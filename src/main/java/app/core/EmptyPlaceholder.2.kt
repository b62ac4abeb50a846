package app.core

/**
 * Has no members; instances hold no state and differ only by identity.
 */
class EmptyPlaceholder
