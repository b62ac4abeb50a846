package app.core;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public abstract class DbPreloadTask extends AsyncTask<Void, Void, Void> {

    /**
     * Held weakly so a pending task does not keep the caller's Handler alive; if it has been
     * collected, onComplete is dropped.
     */
    private WeakReference<Handler> handlerRef;
    private Runnable onComplete;
    private Context appContext;
    private String key;

    public DbPreloadTask(Context context, String key) {
        this(context, key, null, null);
    }

    public DbPreloadTask(@NonNull Context context,
                       @NonNull String key,
                       @Nullable Handler caller,
                       @Nullable Runnable onComplete) {
        // Only the application context is kept, so a task outliving an Activity does not retain
        // it.
        this.appContext = context.getApplicationContext();
        this.key = key;
        this.handlerRef = new WeakReference<>(caller);
        this.onComplete = onComplete;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        Handler handler = handlerRef.get();
        // Completion is posted only when a handler is still reachable and a runnable was given;
        // the two-argument constructor never posts.
        if (handler != null && onComplete != null) {
            handler.post(onComplete);
        }
    }

    protected final Context getAppContext() {
        return appContext;
    }

    /**
     * The loader is always keyed by the key passed at construction.
     */
    protected KeyValueDbHelper createLoader(Context context) {
        return new KeyValueDbHelper(context, key);
    }
}
