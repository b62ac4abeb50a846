/*
 * Maps file names to JSON or ZIP by suffix, and gives each format's extension and its
 * temporary-file extension.
 */
package app.core;

public enum FileFormat {
    JSON(".json"), ZIP(".zip");

    public final String extension;

    FileFormat(final String extension) {
        this.extension = extension;
    }

    /**
     * JSON is checked before ZIP. A name that matches neither logs a warning and falls back to
     * JSON, so "a.txt" gives JSON.
     */
    public static FileFormat forFile(final String fileName) {
        for (final FileFormat format : FileFormat.values()) {
            if (fileName.endsWith(format.extension))
                return format;
        }
        com.airbnb.lottie.utils.Logger.warning("Unable to find correct extension for " + fileName);
        return JSON;
    }

    /**
     * For ZIP this gives ".temp.zip".
     */
    public String tempExtension() {
        return ".temp" + extension;
    }

    @Override
    public String toString() {
        return extension;
    }
}
