package app.core;

import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * MIME type helper methods.
 */

public class MimeTypes {

    /**
     * Extra MIME types mapping. Key is the extension and Value is the mime type.
     */
    public static final Map<String, String> EXTRA_MIME_TYPES =
            ImmutableMaps.of(
                    "mkv", "video/x-matroska", "glb", "model/gltf-binary");

    /**
     * Returns the value of a file extension.
     *
     * @param fileName File whose extension is requested.
     * @return The extension of this file. May be {@code null}.
     */
    @Nullable
    private static String getFileExtension(String fileName) {
        int index = fileName.lastIndexOf('.');
        // Returns null when there is no dot or the dot is last, e.g. "a.MP4" gives "MP4" and "a."
        // gives null. A dot in a directory name also counts.
        return index >= 0 && index != fileName.length() - 1 ? fileName.substring(index + 1) : null;
    }

    /**
     * Returns the MIME type for files names with common extensions.
     */
    @Nullable
    public static String getMimeType(String fileName) {
        String extension = getFileExtension(fileName);
        if (extension == null) {
            return null;
        }
        // Lowercasing with Locale.US keeps the result independent of the device locale, so "MKV"
        // always becomes "mkv".
        extension = extension.toLowerCase(Locale.US);
        String mimeType = MimeTypeLookup.getMimeTypeFromExtension(extension);
        // The extra map is consulted only when the main lookup finds nothing, so it never
        // overrides it.
        return mimeType != null ? mimeType : EXTRA_MIME_TYPES.get(extension);
    }

    /**
     * Returns whether a given string is an video MIME type.
     */
    public static boolean isVideoMimeType(@Nullable String mimeType) {
        // The prefix check is case-sensitive, so "Video/mp4" gives false.
        return mimeType != null && mimeType.startsWith("video/");
    }

}
