package app.core

/**
 * Image cache strategy of an image request; SmallCacheStrategy asks for the small-image cache (see
 * getRequestSize), any other or none for the default cache.
 */
interface ImageCacheStrategy
