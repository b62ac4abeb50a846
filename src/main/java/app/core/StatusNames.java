package app.core;

/**
 * Names of UploadTaskInfo's status values for the upload log.
 */
final class StatusNames {
    private StatusNames() {
    }

    static String statusName(int status) {
        switch (status) {
            case 2:
                return "uploading";
            case 3:
                return "paused";
            case 4:
                return "resumed";
            case 5:
                return "canceled";
            case 6:
                return "completed";
            case 7:
                return "failed";
            default:
                return "status " + status;
        }
    }
}
