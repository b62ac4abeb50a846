/*
 * Describes a loadable package and gives a companion entry point that builds packages from files.
 * The factory for that entry point is found by class name at runtime. createPackage returns null
 * when no factory is available or when the factory itself returns null.
 */
package com.bilibili.common.chronosinterface

import android.content.Context
import app.core.ClassLoadHelper
import java.io.File

interface IChronosPackage {
    val instance: Any

    val info: String?

    val sandBoxDirectory: String

    fun isValid(): Boolean

    fun preloadAsync(handler: LoadCompleteCallback?)

    fun release()

    companion object {

        private var cachedFactory: IChronosPackageFactory? = null

        // The implementation is looked up by class name on first use and cached.
        private fun loadFactory(): IChronosPackageFactory? {
            // The cache is set only when the lookup result casts to IChronosPackageFactory. A null
            // or mismatched result leaves it null, so the lookup runs again on the next call.
            if (cachedFactory == null) {
                val factoryClass =
                    ClassLoadHelper.createInstance("com.bilibili.cron.tribe.TribeChronosPackage")
                cachedFactory = factoryClass as? IChronosPackageFactory
            }
            return cachedFactory
        }

        fun createPackage(context: Context, packageFile: File ): IChronosPackage? =
            loadFactory()?.createPackageFromFile(context, packageFile)
    }
}
