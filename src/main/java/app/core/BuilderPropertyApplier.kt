/*
 * Copies an ImageOptionsBuilder's failure, placeholder and retry images, background id and
 * rounding settings into the shared DraweeProperties, converting each scale type to its Fresco
 * form. The builder is returned unchanged, so further ElementTransformer steps can run on the same
 * object.
 */
package app.core

internal class BuilderPropertyApplier constructor(
        private val properties: DraweeProperties
    ) : ElementTransformer {

    override fun transform(builder: ImageOptionsBuilder): ImageOptionsBuilder {
        properties.setFailureImagePair(builder.getFailureResId(), builder.getFailureScaleType().toFrescoScaleType())
        properties.setPlaceholderImagePair(builder.getPlaceholderResId(), builder.getPlaceholderScaleType().toFrescoScaleType())
        properties.setRetryImagePair(builder.getRetryResId(), builder.getProgressScaleType().toFrescoScaleType())
        properties.setBackgroundId(builder.getPressedResId())
        properties.saveRoundingParams(builder.getRoundingParams())

        return builder
    }
}
