/*
 * Works out how an encoded image must be rotated, flipped and downsampled for decoding. Mirrored
 * EXIF orientations go through FLIPPABLE_ORIENTATIONS, where a forced rotation advances one step
 * per 90 degrees; the result becomes a mirror matrix. Other images get a plain rotation matrix
 * from getRotationAngle. computeSampleSize swaps width and height when the final result is rotated
 * a quarter turn, then turns the resize scale into a sample size in eighths, clamped to 1..8.
 */
package app.core;

import android.graphics.Matrix;
import android.media.ExifInterface;

import androidx.annotation.VisibleForTesting;

import com.facebook.imagepipeline.image.EncodedImage;

import javax.annotation.Nullable;

public class ExifOrientationUtils {
    /**
     * Order matters: each step along the list corresponds to a further 90 degree rotation, so
     * getRotatedExifOrientation can add forcedAngle/90 to the index.
     */
    public static final com.facebook.common.internal.ImmutableList<Integer> FLIPPABLE_ORIENTATIONS =
            com.facebook.common.internal.ImmutableList.of(new Integer[]{ExifInterface.ORIENTATION_FLIP_HORIZONTAL,
                    ExifInterface.ORIENTATION_TRANSVERSE,
                    ExifInterface.ORIENTATION_FLIP_VERTICAL,
                    ExifInterface.ORIENTATION_TRANSPOSE});

    public static boolean isValidExifOrientation(int orientation) {
        // Accepts only the eight named orientations; anything else, including
        // ExifInterface.ORIENTATION_UNDEFINED, returns false.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_270:
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_NORMAL:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
            case ExifInterface.ORIENTATION_TRANSPOSE:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return true;

            default:
                return false;
        }
    }

    public static boolean isValidRotation(int rotation) {
        // Only 0, 90, 180 and 270 pass; e.g. 360, -90 and 45 all fail.
        return rotation >= 0 && rotation <= 270 && rotation % 90 == 0;
    }

    @VisibleForTesting
    public static float computeScale(ResizeOptions resizeOptions, int encodedWidth, int encodedHeight) {
        if (resizeOptions == null) {
            return 1;
        }
        // The larger of the two ratios is used, so both target sides are reached. Example: target
        // 200x100 on 800x800 gives max(0.25, 0.125) = 0.25; with maxSize 150, 800*0.25 = 200
        // exceeds it, so the scale drops to 150/800 = 0.1875.
        float scale1 = Math.max((float) resizeOptions.width / (float) encodedWidth,
                (float) resizeOptions.height / (float) encodedHeight);
        // keep the scaled size within the maximum size
        float maxScale = resizeOptions.maxSize;
        if (encodedWidth * scale1 > maxScale) {
            scale1 = maxScale / encodedWidth;
        }
        if (encodedHeight * scale1 > maxScale) {
            scale1 = maxScale / encodedHeight;
        }
        return scale1;
    }

    // Works only with inverted exif orientations.
    // 只适用于颠倒的exif取向
    public static int getRotatedExifOrientation(com.facebook.imagepipeline.common.RotationOptions rotationOptions, EncodedImage encodedImage) {
        int orientation;
        // The index is both the validity check and the starting point for the rotation step below.
        if ((orientation = FLIPPABLE_ORIENTATIONS.indexOf(encodedImage.getExifOrientation())) < 0) {
            throw new IllegalArgumentException("Only accepts inverted exif orientations");
        }

        if (!rotationOptions.useImageMetadata()) {
            // Example: FLIP_HORIZONTAL (index 0) with a forced angle of 90 gives index 1,
            // TRANSVERSE; TRANSPOSE (index 3) with 270 gives (3+3)%4 = 2, FLIP_VERTICAL.
            return FLIPPABLE_ORIENTATIONS.get(
                    (orientation + rotationOptions.getForcedAngle() / 90)
                            % FLIPPABLE_ORIENTATIONS.size());
        }
        // With image metadata in use the index is already below 4, so the orientation comes back
        // unchanged.
        return FLIPPABLE_ORIENTATIONS.get(
                orientation
                        % FLIPPABLE_ORIENTATIONS.size());
    }

    public static int getRotationAngle(com.facebook.imagepipeline.common.RotationOptions rotationOptions, EncodedImage encodedImage) {
        if (!rotationOptions.rotationEnabled()) {
            return 0;
        }
        int rotationAngle =
                getValidRotation(encodedImage);

        // Use the image's own rotation as it is
        if (rotationOptions.useImageMetadata()) {
            return rotationAngle;
        }
        // Wraps past a full turn; e.g. stored 270 plus forced 180 gives 450 % 360 = 90.
        return (rotationAngle + rotationOptions.getForcedAngle()) % 360;
    }

    @Nullable
    public static Matrix getTransformMatrix(EncodedImage encodedImage, com.facebook.imagepipeline.common.RotationOptions rotationOptions) {
        Matrix matrix = null;
        // The contains check guards getRotatedExifOrientation, which throws for orientations
        // outside the list.
        if (FLIPPABLE_ORIENTATIONS.contains(encodedImage.getExifOrientation())) {
            int orientation = getRotatedExifOrientation(rotationOptions, encodedImage);
            matrix = getFlipMatrix(orientation);
        } else {

            int rotationAngle = getRotationAngle(rotationOptions, encodedImage);
            // A zero angle leaves the matrix null, meaning no transform is needed.
            if (rotationAngle != 0) {
                matrix = new Matrix();
                matrix.setRotate(rotationAngle);
            }
        }
        return matrix;
    }

    @Nullable
    private static Matrix getFlipMatrix(int orientation) {
        Matrix matrix = new Matrix();
        // Each mirrored orientation becomes a rotation followed by a horizontal mirror; all four
        // list entries have a case, so null comes only from other values.
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            default:
                return null;
        }

        return matrix;
    }

    public static int computeSampleSize(
            com.facebook.imagepipeline.common.RotationOptions rotationOptions,
            @Nullable ResizeOptions resizeOptions,
            EncodedImage encodedImage,
            boolean isResizingEnabled) {
        // 8 eighths means full size, i.e. no downsampling.
        if (!isResizingEnabled) {
            return 8;
        }
        if (resizeOptions == null) {
            return 8;
        }
        int rotationAngle = getRotationAngle(
                rotationOptions,
                encodedImage);

        // The && short-circuits, so getRotatedExifOrientation only runs for mirrored orientations
        // and cannot throw here.
        boolean swapDimensions =
                rotationAngle == 90
                        || rotationAngle == 270
                        || (FLIPPABLE_ORIENTATIONS.contains(
                        encodedImage.getExifOrientation())
                        && getRotatedExifOrientation(
                        rotationOptions,
                        encodedImage)
                        == ExifInterface.ORIENTATION_TRANSPOSE)
                        || (FLIPPABLE_ORIENTATIONS.contains(
                        encodedImage.getExifOrientation())
                        && getRotatedExifOrientation(
                        rotationOptions,
                        encodedImage)
                        == ExifInterface.ORIENTATION_TRANSVERSE);

        int encodedWidth
                = swapDimensions ? encodedImage.getHeight() : encodedImage.getWidth();
        int encodedHeight
                = swapDimensions ? encodedImage.getWidth() : encodedImage.getHeight();

        float scale = computeScale(resizeOptions, encodedWidth, encodedHeight);
        int startValue = computeSampleIndex(scale, resizeOptions.aspectRatio);
        // Example: scale 0.1875 and aspectRatio 0.6667 give (int)(0.6667 + 1.5) = 2 eighths;
        // anything above 8 is held at 8, anything below 1 at 1.
        return startValue > 8 ? 8 :
                (startValue < 1 ? 1 : startValue);
    }

    @VisibleForTesting
    public static int computeSampleIndex(float scale, float sampleSizeRounding) {
        return (int) (sampleSizeRounding + (scale * 8.0F));
    }

    public static int getSampleSize(int AMPLE_SIZE) {
        // Converts eighths into a divisor by integer division: 2 gives 4, 3 gives 2, 8 gives 1,
        // and above 8 the 0 is raised to 1; 0 throws ArithmeticException.
        return Math.max(1, 8 / AMPLE_SIZE);
    }

    /**
     * Return the image's rotation angle if it is 90, 180 or 270, else 0
     *
     * @param encodedImage the encoded image
     * @return the angle to rotate in degrees
     */
    private static int getValidRotation(EncodedImage encodedImage) {
        int rotation = encodedImage.getRotationAngle();
        return rotation == 90 || rotation == 180 || rotation == 270 ? rotation : 0;
    }
}
