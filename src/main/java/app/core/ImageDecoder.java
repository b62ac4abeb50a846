package app.core;

import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.EncodedImage;

import javax.annotation.Nonnull;

/**
 * Decodes one encoded image into a closeable image using the given quality info and options.
 */
public interface ImageDecoder {
    CloseableImage decode(@Nonnull EncodedImage encodedImage, int i, @Nonnull QualityInfo3 qualityInfo, @Nonnull ImageDecodeOptions imageDecodeOptions);
}
