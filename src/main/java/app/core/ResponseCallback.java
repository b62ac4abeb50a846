/*
 * Adapts an OkHttp callback to a ResultCallback6 listener: network failures go to onError, and
 * successful responses pass their body text to handleJson.
 */
package app.core;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ResponseCallback implements Callback {
    final ResultCallback6 listener;
    final HttpClient2 owner;

    ResponseCallback(HttpClient2 owner, ResultCallback6 callback) {
        this.owner = owner;
        this.listener = callback;
    }

    @Override
    public void onFailure(Call request, IOException e) {
        ResultCallback6 resultCallback = this.listener;
        if (resultCallback != null) {
            resultCallback.onError(e);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        ResultCallback6 resultCallback = this.listener;
        if (resultCallback != null) {
            try {
                // string() reads the whole body into memory; any exception from reading it or from
                // handleJson goes to onError instead of escaping.
                resultCallback.handleJson(response.body().string());
            } catch (Exception e) {
                this.listener.onError(e);
            }
        } else {
            // With no listener, the response is closed so its resources are released.
            response.close();
        }
    }
}
