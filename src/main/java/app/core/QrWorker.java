/*
 * Runs posted tasks one at a time, in posting order, on a single background HandlerThread shared
 * through a lazily created instance.
 */
package app.core;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 单线程异步任务队列
 */
public class QrWorker {

    public HandlerThread thread;
    public Handler handler;
    // 单例模式
    public static volatile QrWorker sInstance = null;

    /**
     * Double-checked locking on the volatile field gives racing first callers the same fully
     * constructed instance.
     */
    public static QrWorker getInstance() {
        if (sInstance == null) {
            synchronized (QrWorker.class) {
                if (sInstance == null) {
                    sInstance = new QrWorker();
                }
            }
        }
        return sInstance;
    }

    public QrWorker() {
        // 创建一个线程
        thread = new HandlerThread("QrSingleThreadQueue");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

}
