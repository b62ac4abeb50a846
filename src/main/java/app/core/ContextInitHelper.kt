package app.core

import android.content.Context

/** The task-based start's entry to [AppFixer]. */
object ContextInitHelper {

    @JvmStatic
    fun init(context: Context) = AppFixer.fix(context)
}
