package app.core

internal class BuilderPropertyApplier constructor(
        private val properties: DraweeProperties
    ) : ElementTransformer {

    /**
     * Writes builder values into properties and returns the same builder instance it received.
     */
    override fun transform(builder: ImageOptionsBuilder): ImageOptionsBuilder {
        properties.setFailureImagePair(builder.retryResId, builder.progressScaleType.toFrescoScaleType())
        properties.setPlaceholderImagePair(builder.placeholderResId, builder.placeholderScaleType.toFrescoScaleType())
        properties.setRetryImagePair(builder.failureResId, builder.failureScaleType.toFrescoScaleType())
        properties.setBackgroundId(builder.pressedResId)
        properties.saveRoundingParams(builder.roundingParams)

        return builder
    }
}
