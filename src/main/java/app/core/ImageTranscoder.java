/*
 * Contract for transcoders of encoded images from the Fresco pipeline. canTranscode and canResize
 * let a caller check support first. transcode then writes the result to the stream, applying the
 * optional rotation, resize, output format and quality. getIdentifier names the implementation.
 */
package app.core;

import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.image.EncodedImage;

import java.io.IOException;
import java.io.OutputStream;

import javax.annotation.Nullable;

public interface ImageTranscoder {
    Status2 transcode(EncodedImage encodedImage, OutputStream outputStream, @Nullable com.facebook.imagepipeline.common.RotationOptions controllerListener, @Nullable ResizeOptions resizeOptions, @Nullable ImageFormat outputFormat, @Nullable Integer quality) throws IOException;

    boolean canTranscode(ImageFormat imageFormat);

    boolean canResize(EncodedImage encodedImage, @Nullable com.facebook.imagepipeline.common.RotationOptions controllerListener, @Nullable ResizeOptions resizeOptions);

    String getIdentifier();
}
