/*
 * Maps upload event codes 1 through 16 to their constant names as strings. The names cover start,
 * pause, resume, cancel, progress and speed updates, step completions, success, failure kinds and
 * retry.
 */
package app.core;

public class UploadEventNames {
    public static String getEventName(int i) {
        switch (i) {
            case 1:
                return "EVENT_UPLOAD_START";
            case 2:
                return "EVENT_UPLOAD_PAUSE";
            case 3:
                return "EVENT_UPLOAD_RESUME";
            case 4:
                return "EVENT_UPLOAD_CANCEL";
            case 5:
                return "EVENT_UPDATE_PROGRESS";
            case 6:
                return "EVENT_UPDATE_SPEED";
            case 7:
                return "EVENT_STEP_PREUPLOAD_COMPLETE";
            case 8:
                return "EVENT_STEP_INITUPLOAD_COMPLETE";
            case 9:
                return "EVENT_STEP_UPLOAD_COMPLETE";
            case 10:
                return "EVENT_STEP_MERGE_COMPLETE";
            case 11:
                return "EVENT_UPLOAD_SUCCESS";
            case 12:
                return "EVENT_UPLOAD_FAIL_FILE_NO_FOUND";
            case 13:
                return "EVENT_UPLOAD_FAIL_NO_NET";
            case 14:
                return "EVENT_UPLOAD_FAIL_SERVER_ERROR";
            case 15:
                return "EVENT_UPLOAD_FAIL_INNER_ERROR";
            case 16:
                return "EVENT_UPLOAD_RETRY";
            // Any other code, including 0 and negatives, yields an empty string rather than null.
            default:
                return "";
        }
    }
}
