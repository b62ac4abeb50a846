package app.core

/**
 * Per-view replacements for a movie's layers (images, texts, hidden layers). The stand-in
 * drawable shows no layers, so none are kept yet; SVGAImageView passes an empty one.
 */
class DynamicItem
