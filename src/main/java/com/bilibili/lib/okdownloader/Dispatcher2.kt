/*
 * Gives three ways to run a Runnable: posting it through HandlerThreads.runOn with slot 0,
 * queueing it on AsyncTask's shared serial executor so jobs run one at a time in submission order,
 * or running it at once on the caller's thread.
 */
package com.bilibili.lib.okdownloader

import android.os.AsyncTask
import com.bilibili.droid.thread.HandlerThreads
import java.util.concurrent.Executor

enum class Dispatcher2 : Executor {
    UI {
        override fun execute(runnable: Runnable) {
            HandlerThreads.runOn(0, runnable)
        }
    },
    SERIAL {
        override fun execute(runnable: Runnable) {
            AsyncTask.SERIAL_EXECUTOR.execute(runnable)
        }
    },
    UNCONFINED {
        override fun execute(runnable: Runnable) {
            runnable.run()
        }
    };
}
