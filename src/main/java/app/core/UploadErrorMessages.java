package app.core;

/**
 * Names of the upload error codes (UploadTaskInfo.getUploadError, UploadCallback.onFail) for the
 * upload log.
 */
final class UploadErrorMessages {
    private UploadErrorMessages() {
    }

    static String errorName(int error) {
        switch (error) {
            case 0:
                return "none";
            case 1:
                return "no network";
            case 2:
                return "file missing or empty";
            case 3:
                return "server error";
            case 4:
                return "failed";
            default:
                return "error " + error;
        }
    }
}
