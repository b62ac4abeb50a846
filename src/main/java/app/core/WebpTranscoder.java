/*
 * Declares WebP transcoding: a check for native support of an image format, and stream conversion
 * to JPEG at a quality or to PNG.
 */
package app.core;

import com.facebook.imageformat.ImageFormat;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface WebpTranscoder
{

    boolean isWebpNativelySupported( ImageFormat imageFormat );

    void transcodeWebpToJpeg( InputStream inputStream, OutputStream outputStream, int quality ) throws IOException;

    void transcodeWebpToPng( InputStream inputStream, OutputStream outputStream ) throws IOException;
}
