/*
 * On API 28 and above, this factory supplies the application's class loader. It passes the default
 * loader and the ApplicationInfo it receives to DefaultClassLoaderService and returns the loader
 * that service creates.
 */
package com.bilibili.lib.tribe.core.internal

import android.app.AppComponentFactory
import android.content.pm.ApplicationInfo
import android.os.Build
import androidx.annotation.RequiresApi
import com.bilibili.lib.tribe.core.internal.loader.DefaultClassLoaderService

/**
 * app component factory is a sdk 28 api
 */
@RequiresApi(Build.VERSION_CODES.P)
internal class TribeAppComponentFactory : AppComponentFactory() {
    override fun instantiateClassLoader(cl: ClassLoader, aInfo: ApplicationInfo): ClassLoader {
        return DefaultClassLoaderService(cl, aInfo)
            .createClassLoader()
    }
}
