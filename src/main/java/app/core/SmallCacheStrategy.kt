package app.core

/**
 * Empty implementation of ImageCacheStrategy that declares no members of its own.
 */
class SmallCacheStrategy : ImageCacheStrategy {
}
