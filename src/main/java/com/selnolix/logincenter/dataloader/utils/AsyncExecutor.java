/*
 * Runs Worker jobs on a cached thread pool and hands their outcome to the Android main thread.
 * execute wraps doInBackground in a FutureTask whose done hook posts onPostExecute through a
 * main-looper Handler, or, on cancellation or interruption, calls abort and posts onCanceled. One
 * lazily created instance holds the pool and the handler for all callers.
 */
package com.selnolix.logincenter.dataloader.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class AsyncExecutor {
    private final String TAG = AsyncExecutor.class.getSimpleName();
    private final ExecutorService mThreadPool;
    private final Handler gHandler;
    private static AsyncExecutor mInstance = null;

    /**
     * Checks, locks and checks again so that concurrent first callers share one pool and one
     * handler.
     */
    public static AsyncExecutor getInstance() {
        if (mInstance == null) {
            synchronized (AsyncExecutor.class) {
                if (mInstance == null) {
                    mInstance = new AsyncExecutor();
                }
            }
        }
        return mInstance;
    }

    /**
     * Subclasses supply the background work and the main-thread result handler; abort and
     * onCanceled do nothing unless overridden.
     */
    public abstract static class Worker<T> {
        protected abstract T doInBackground();

        protected abstract void onPostExecute(T result);

        protected void abort() {
        }

        protected void onCanceled() {
        }

    }

    private AsyncExecutor() {
        this(null);
    }

    private AsyncExecutor(ExecutorService threadPool) {
        if (threadPool == null) {
            mThreadPool = Executors.newCachedThreadPool();
        } else {
            mThreadPool = threadPool;
        }
        // Bound to the main looper, so every posted callback runs on the UI thread, whichever
        // thread finished the task.
        gHandler = new Handler(Looper.getMainLooper());
    }

    public <T> FutureTask<T> execute(final Worker<T> worker) {
        Callable<T> call = new Callable<T>() {
            @Override
            public T call() throws Exception {

                // onPostExecute is posted from done() only when the task completes without being
                // cancelled.
                return worker.doInBackground();
            }
        };
        // The returned task can be cancelled by the caller; cancel routes through done() to abort
        // and onCanceled instead of onPostExecute.
        FutureTask<T> task = new FutureTask<T>(call) {
            @Override
            protected void done() {
                try {
                    // get() does not block here, because done() runs only after the task has
                    // finished.
                    postResult(worker, get());
                } catch (InterruptedException | CancellationException e) {
                    LogUtil.e(TAG,String.valueOf(e.getMessage()));
                    worker.abort();
                    postCancel(worker);
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    // If doInBackground throws, the failure is only logged, and the worker gets
                    // neither onPostExecute nor onCanceled.
                    LogUtil.e(TAG,e.getMessage());
                    e.printStackTrace();
                }
            }

        };
        mThreadPool.execute(task);
        return task;
    }

    private <T> void postCancel(final Worker<T> worker) {
        gHandler.post(new Runnable() {
            @Override
            public void run() {
                worker.onCanceled();
            }
        });
    }

    private <T> T postResult(final Worker<T> worker, final T result) {
        gHandler.post(new Runnable() {
            @Override
            public void run() {
                worker.onPostExecute(result);
            }
        });
        return result;
    }
}
