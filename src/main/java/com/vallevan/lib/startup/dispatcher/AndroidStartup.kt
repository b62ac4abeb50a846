package com.vallevan.lib.startup.dispatcher

import android.content.Context

/**
 * One startup task of the new task flow. StartupManager runs [init] once per process that the
 * class's MultiProcess annotation names, after every task that [dependenciesByName] lists.
 *
 * @param T the task's result, kept by the manager under the task's class name
 */
abstract class AndroidStartup<T> {

    /**
     * The task's work. The returned value is the task's result.
     */
    abstract fun init(context: Context): T?

    /**
     * True runs [init] on the thread that calls StartupManager.start (the main thread);
     * false runs it on the startup pool.
     */
    abstract fun initOnMainThread(): Boolean

    /**
     * True makes StartupManager.start wait for this task before it returns, when the task runs
     * off the main thread.
     */
    abstract fun waitOnMainThread(): Boolean

    /**
     * Fully qualified class names of the tasks that must finish before this one starts. A name
     * that is not among the manager's tasks in this process is not waited for.
     */
    open fun dependenciesByName(): List<String>? = null
}
