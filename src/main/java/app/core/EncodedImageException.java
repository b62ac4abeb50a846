/*
 * An unchecked exception that carries the EncodedImage involved when the failure happened, so a
 * handler can read it back through getEncodedImage along with the message and any cause.
 */
package app.core;

import com.facebook.imagepipeline.image.EncodedImage;

public class EncodedImageException extends RuntimeException {
    private final EncodedImage mEncodedImage;

    public EncodedImageException(String message, EncodedImage encodedImage) {
        super(message);
        mEncodedImage = encodedImage;
    }

    public EncodedImageException(String message, Throwable cause, EncodedImage encodedImage) {
        super(message, cause);
        mEncodedImage = encodedImage;
    }

    public EncodedImage getEncodedImage() {
        return mEncodedImage;
    }
}
