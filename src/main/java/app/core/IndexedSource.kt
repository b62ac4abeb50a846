package app.core

import okio.Source

/**
 * A [Source] that carries an integer index.
 */
internal abstract class IndexedSource(val index: Int): Source
