/*
 * Callback contract for the events of one OkHttp request, from start to finish: URL, host and IP
 * timing, the Call itself, data, completion stats, errors and cancel. Factory supplies new
 * instances.
 */
package app.core;

import androidx.annotation.Nullable;

import okhttp3.Call;

public interface RequestCallback {
    void start();

    void onUrl(String url);

    void onProgress(String host, String ip, long timeMS);

    void onComplete(long time, int length, @Nullable String host, @Nullable String ip,
                    @Nullable String charset, @Nullable Throwable r);

    void onData(@Nullable byte[] bytes, @Nullable Throwable r);

    void onError(int code, @Nullable String msg, @Nullable Throwable error);

    void onCancel();

    void finish();

    void onCall(Call call);

    interface Factory {
        RequestCallback create();
    }
}
