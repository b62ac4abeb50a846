/*
 * Picks an image transcoder for each request by trying sources in a fixed order: the injected
 * fallback factory, then the configured transcoder type, then the native transcoder when native
 * code is enabled, and finally the simple transcoder bounded by maxDimension. Each stage runs only
 * when every earlier stage returned null, so the first non-null result wins.
 */
package app.core;

import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.core.NativeCodeSetup;
import com.facebook.imagepipeline.nativecode.NativeImageTranscoderFactory;
import com.facebook.imagepipeline.transcoder.ImageTranscoder;
import com.facebook.imagepipeline.transcoder.ImageTranscoderFactory;
import com.facebook.imagepipeline.transcoder.SimpleImageTranscoderFactory;

import javax.annotation.Nullable;

public class JpegTranscoderFactory implements ImageTranscoderFactory {

    private final int maxDimension;
    private final boolean useDefaultEncoder;
    @Nullable
    private final ImageTranscoderFactory fallbackFactory;
    @Nullable
    private final Integer transcoderType;
    private final boolean useHardwareEncoder;

    public JpegTranscoderFactory(
            final int maxDimension,
            final boolean useDefaultEncoder,
            final @Nullable ImageTranscoderFactory fallbackFactory,
            final @Nullable Integer transcoderType,
            final boolean useHardwareEncoder) {
        this.maxDimension = maxDimension;
        this.useDefaultEncoder = useDefaultEncoder;
        this.fallbackFactory = fallbackFactory;
        this.transcoderType = transcoderType;
        this.useHardwareEncoder = useHardwareEncoder;
    }

    @Nullable
    private ImageTranscoder createFallbackTranscoder(
            ImageFormat imageFormat, boolean isResizingEnabled) {
        if (fallbackFactory == null) {
            return null;
        }
        return fallbackFactory.createImageTranscoder(imageFormat, isResizingEnabled);
    }

    // 0: default transcoder, 1: fixed transcoder
    @Nullable
    private ImageTranscoder createTypedTranscoder(
            ImageFormat imageFormat, boolean isResizingEnabled) {
        if (transcoderType == null) {
            return null;
        }
        // Only 0 and 1 are accepted. Whenever the fallback factory yields nothing, any other
        // configured value throws IllegalArgumentException on every request instead of falling
        // through to the later stages.
        switch (transcoderType) {
            case 0:
                return createDefaultTranscoder(imageFormat, isResizingEnabled);
            case 1:
                return createFixedTranscoder(imageFormat, isResizingEnabled);
            default:
                throw new IllegalArgumentException("Invalid ImageTranscoderType");
        }
    }

    @Nullable
    private ImageTranscoder createDefaultTranscoder(
            ImageFormat imageFormat, boolean isResizingEnabled) {
        // Builds a native transcoder factory from the stored size, encoder and hardware flags on
        // each call. Its result is marked nullable, which is why createImageTranscoder still has a
        // last stage after this one.
        return NativeImageTranscoderFactory.getNativeImageTranscoderFactory(
                maxDimension, useDefaultEncoder, useHardwareEncoder)
                .createImageTranscoder(imageFormat, isResizingEnabled);
    }

    private ImageTranscoder createFixedTranscoder(
            ImageFormat imageFormat, boolean isResizingEnabled) {
        // Last resort in createImageTranscoder; its result is returned there without any further
        // null check.
        return new SimpleImageTranscoderFactory(maxDimension)
                .createImageTranscoder(imageFormat, isResizingEnabled);
    }

    @Override
    public ImageTranscoder createImageTranscoder(
            ImageFormat imageFormat, boolean isResizingEnabled) {
        ImageTranscoder fallbackTranscoder =
                createFallbackTranscoder(imageFormat, isResizingEnabled);
        if (fallbackTranscoder == null) {
            fallbackTranscoder = createTypedTranscoder(imageFormat, isResizingEnabled);
        }
        // The native stage is skipped entirely when native code is disabled. With no fallback
        // factory and no type set, the simple transcoder is then used.
        if (fallbackTranscoder == null && NativeCodeSetup.getUseNativeCode()) {
            fallbackTranscoder = createDefaultTranscoder(imageFormat, isResizingEnabled);
        }
        if (fallbackTranscoder == null) {
            fallbackTranscoder = createFixedTranscoder(imageFormat, isResizingEnabled);
        }
        return fallbackTranscoder;
    }
}
