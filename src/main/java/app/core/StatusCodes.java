package app.core;

/**
 * HTTP status codes of the report uploads.
 */
final class StatusCodes {
    private StatusCodes() {
    }

    /** Anything but a 2xx answer, including 0 for an upload that got no answer. */
    static boolean isError(int statusCode) {
        return statusCode < 200 || statusCode >= 300;
    }
}
