package app.core

import android.net.Uri

/**
 * Lets the selector pick a strategy for each thumbnail from its uri and size, then resolves the
 * uri with that strategy's transformation.
 */
class SelectorThumbnailTransform(private val selector: ThumbnailStrategy) : UriResolver {
    override fun tag(): String = "SelectorThumbnailTransform"

    override fun resolve(param: ThumbnailTransformParam): Uri {
        val strategy = selector.resolveStrategy(ThumbnailStrategy.Params(param.uri, param.width, param.height))
        return strategy.transformation.resolve(param)
    }
}
