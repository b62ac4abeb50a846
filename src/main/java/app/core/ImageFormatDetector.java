/*
 * Detects an image's format from its first bytes. A lazily created singleton reads a header as
 * long as the largest header any checker needs. It asks the default checker first, then each
 * custom checker in list order, and returns the first answer that is neither null nor UNKNOWN,
 * else UNKNOWN. setCustomFormats recomputes the header length, so the buffer fits every checker.
 */
package app.core;

import androidx.annotation.Nullable;

import com.facebook.imageformat.DefaultImageFormatChecker;
import com.facebook.imageformat.ImageFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ImageFormatDetector {
    private static ImageFormatDetector instance;
    private int maxHeaderSize;

    @Nullable
    private List<ImageFormat.FormatChecker> customFormats;
    private final ImageFormat.FormatChecker defaultFormat = new DefaultImageFormatChecker();

    private ImageFormatDetector() {
        updateMaxHeaderSize();
    }

    /**
     * When the stream supports mark, it is reset after reading, so the caller can still read from
     * the start; otherwise the header bytes are consumed.
     */
    private static int readHeader(int length, InputStream is, byte[] headers) throws IOException {
        Preconditions.checkNotNull(is);
        Preconditions.checkNotNull(headers);
        Preconditions.checkArgument(headers.length >= length);
        if (is.markSupported()) {
            try {
                is.mark(length);
                return StreamUtil.read(is, headers, 0, length);
            } finally {
                is.reset();
            }
        } else {
            return StreamUtil.read(is, headers, 0, length);
        }
    }

    private void updateMaxHeaderSize() {
        // The largest size wins, e.g. a default size of 20 and custom sizes 4 and 32 give 32.
        this.maxHeaderSize = this.defaultFormat.getHeaderSize();
        List<ImageFormat.FormatChecker> formats = this.customFormats;
        if (formats != null) {
            for (ImageFormat.FormatChecker headerProcessor : formats) {
                this.maxHeaderSize = Math.max(this.maxHeaderSize, headerProcessor.getHeaderSize());
            }
        }
    }

    public ImageFormat determineFormat(InputStream is) throws IOException {
        Preconditions.checkNotNull(is);
        int headerLength = this.maxHeaderSize;
        byte[] imageHeaderBytes = new byte[headerLength];
        int headerSize = readHeader(headerLength, is, imageHeaderBytes);
        // Checkers get the count actually read, not the buffer length, so a short stream is judged
        // only on the bytes it had.
        ImageFormat format = this.defaultFormat.determineFormat(imageHeaderBytes, headerSize);
        if (format != null && format != ImageFormat.UNKNOWN) {
            return format;
        }
        List<ImageFormat.FormatChecker> formats = this.customFormats;
        if (formats != null) {
            for (ImageFormat.FormatChecker headerProcessor : formats) {
                ImageFormat format2 = headerProcessor.determineFormat(imageHeaderBytes, headerSize);
                if (format2 != null && format2 != ImageFormat.UNKNOWN) {
                    return format2;
                }
            }
        }
        return ImageFormat.UNKNOWN;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ImageFormatDetector getInstance() {
        if (instance == null) {
            instance = new ImageFormatDetector();
        }
        return instance;
    }

    public void setCustomFormats(@Nullable List<ImageFormat.FormatChecker> customFormats) {
        this.customFormats = customFormats;
        updateMaxHeaderSize();
    }

    public static ImageFormat detectFormat(InputStream input) throws IOException {
        return getInstance().determineFormat(input);
    }

    public static ImageFormat getImageFormat(InputStream inputStream) {
        try {
            return detectFormat(inputStream);
        } catch (IOException ioe) {
            // Rethrows the IOException through Throwables.propagate, so callers need not handle a
            // checked exception.
            throw Throwables.propagate(ioe);
        }
    }
}
