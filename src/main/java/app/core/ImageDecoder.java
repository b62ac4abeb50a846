package app.core;

import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.EncodedImage;

import javax.annotation.Nonnull;

/**
 * Decodes one encoded image into a closeable image using the given quality info and options.
 */
public interface ImageDecoder extends com.facebook.imagepipeline.decoder.ImageDecoder {
    // decode(EncodedImage, int, QualityInfo, ImageDecodeOptions) is Fresco's, so these decoders plug into its pipeline.
}
