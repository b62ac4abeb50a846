package app.core;

/**
 * The chunk steps' name for the upload library's log (Logger5): the same statics.
 */
public final class UploadLogger extends Logger5 {
    private UploadLogger() {
    }
}
