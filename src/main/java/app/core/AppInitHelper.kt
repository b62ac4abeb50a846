package app.core

import android.app.Application

/** The task-based start's entry to [PlatformInitializer]. */
object AppInitHelper {

    @JvmStatic
    fun init(application: Application) = PlatformInitializer.init(application)
}
