/*
 * A PathClassLoader that resolves classes through the boot loader first, then a
 * ClassLoaderDelegate built on the parent, then the parent itself. It forwards dex and native path
 * additions to the parent by reflection. The delegate is created once from the parent and shared
 * through getDelegate.
 */
package com.bilibili.lib.tribe.core.internal.loader

import androidx.annotation.Keep
import dalvik.system.PathClassLoader
import java.lang.reflect.Method

class TribePathClassLoader constructor(
    dexPath: String,
    librarySearchPath: String,
    parent: PathClassLoader
) : PathClassLoader(dexPath, librarySearchPath, parent), ClassLoaderProvider {
    private val delegate = ClassLoaderDelegate(parent)

    override fun getDelegate(): ClassLoaderDelegate {
        return delegate
    }

    /**
     * Boot classes are tried first so platform types resolve to the boot loader's copies. Only the
     * parent's ClassNotFoundException reaches the caller.
     */
    override fun loadClass(name: String): Class<*> {
        return try {
            // first use the boot class loader
            Object::class.java.classLoader!!.loadClass(name)
        } catch (e: ClassNotFoundException) {
            try {
                delegate.findClass(name)
            } catch (e: ClassNotFoundException) {
                try {
                    // then use the dedicated PathClassLoader of host application
                    parent.loadClass(name)
                } catch (e: ClassNotFoundException) {
                    throw e
                }
            }
        }
    }

    @Keep
    override fun addDexPath(dexPath: String, isTrusted: Boolean) {
        // Any failure is printed and rethrown, so the caller is told that the path was not added.
        try {
            // Looks up the parent's addDexPath(String, boolean) reflectively instead of calling it
            // directly.
            val addDexPath = ReflectionHelper.findMethod(
                parent,
                "addDexPath",
                String::class.java,
                java.lang.Boolean.TYPE
            )
            addDexPath.invoke(parent, dexPath, isTrusted)
        } catch (thr: Throwable) {
            thr.printStackTrace()
            throw thr
        }
    }

    override fun asClassLoader(): ClassLoader {
        return this
    }


    @Keep
    override fun addDexPath(dexPath: String) {
        try {
            // Same reflective lookup for the one-argument overload, with the same
            // print-and-rethrow handling.
            val addDexPath = ReflectionHelper.findMethod(parent, "addDexPath", String::class.java)
            addDexPath.invoke(parent, dexPath)
        } catch (thr: Throwable) {
            thr.printStackTrace()
            throw thr
        }
    }

    @Keep
    override fun addNativePath(libPaths: MutableCollection<String>) {
        try {
            // Fetches Class.getDeclaredMethod reflectively and calls it on the parent's
            // superclass, so addNativePath is searched there and not on the parent's own class.
            val getDeclaredMethod = Class::class.java.getDeclaredMethod(
                "getDeclaredMethod", String::class.java,
                Array<Class<*>>::class.java
            )
            val addNativePath = getDeclaredMethod.invoke(
                parent.javaClass.superclass,
                "addNativePath",
                arrayOf<Class<*>?>(MutableCollection::class.java)
            ) as Method
            // The found method may be non-public, so access is enabled before it is invoked on the
            // parent.
            if (!addNativePath.isAccessible) {
                addNativePath.isAccessible = true
            }
            addNativePath.invoke(parent, libPaths)
        } catch (thr: Throwable) {
            // Failures are printed but not rethrown, so this method returns normally even when no
            // path was added.
            thr.printStackTrace()
        }
    }


    override fun toString(): String {
        return "TribePathClassLoader: $parent"
    }
}
