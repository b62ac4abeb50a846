package app.core

import okio.Source

/**
 * A [Source] that carries an integer index.
 */
abstract class IndexedSource(val index: Int): Source
