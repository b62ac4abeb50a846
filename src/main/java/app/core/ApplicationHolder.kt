/*
 * Reads the application once at load, throwing if null, and returns it.
 */
@file:JvmName("ApplicationHolder")

package app.core

import android.app.Application
import com.bilibili.base.BiliContext

private val application: Application = BiliContext.application()!!

fun getApplication(): Application = application
