package app.glue;

/** The answer of one operator SDK http request: the HTTP status (-1 on failure) and the body. */
public interface ResponseCallback {
    void onResponse(int statusCode, String responseJson);
}
