/*
 * Builds one class loader per bundle and sends every class lookup through a single order: classes
 * this bundle already loaded, then the boot loader, then the bundle's dex files, then the given
 * parent. One of two inner dex loaders does the real dex search, chosen by doNotOpt. Each inner
 * loader forwards its own loadClass and findLibrary back to the wrapper. Lookups the runtime makes
 * from inside the bundle therefore follow the same order. Native libraries come only from the
 * bundle's optimizedDir.
 */
package com.bilibili.lib.tribe.core.internal.loader

import android.os.Build
import app.core.BundleLoader
import app.core.DynamicBundle
import com.bilibili.lib.tribe.core.internal.isVmVersionSupported
import dalvik.system.BaseDexClassLoader
import dalvik.system.DexClassLoader
import java.io.File
import java.io.FileFilter
import java.nio.file.Files

internal class PluginClassLoader(
    override val owner: DynamicBundle,
    private val parent: ClassLoader,
    hostNativeLibDir: String?,
    doNotOpt: Boolean
) : BundleLoader {

    /**
     * Set once in init and shared by every lookup method below.
     */
    private val delegate: LocalClassFinder

    init {
        val dexPath = resolveDexPath(owner)
        // The ":" join makes the native search cover both directories; with no host directory only
        // optimizedDir is searched.
        val libPath = if (hostNativeLibDir != null) {
            owner.optimizedDir.path + ":" + hostNativeLibDir
        } else {
            owner.optimizedDir.path
        }
        // BaseDexLoader gets a null optimized directory, while DalvikDexLoader writes optimized
        // output into dexDir.
        delegate = if (doNotOpt) {
            BaseDexLoader(this, dexPath, libPath, parent)
        } else {
            DalvikDexLoader(this, dexPath, owner.dexDir.path, libPath, parent)
        }
    }

    private fun resolveDexPath(owner: DynamicBundle): String {
        // Only when isVmVersionSupported is false and libDir holds more than one file are all
        // those files used, for example "a.dex:b.dex". With one file or none, the path falls
        // through to rootDir.
        if (!isVmVersionSupported && owner.libDir.exists()) {
            val dexFiles = owner.libDir.listFiles(FileFilter { it.isFile })
            if (dexFiles != null && dexFiles.size > 1) {
                return dexFiles.joinToString(File.pathSeparator) { it.path }
            }
        }
        val apkFile = owner.rootDir
        // Only on API level S is the sibling link made, and only if it does not yet exist. Any
        // exception drops back to the plain apk path.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
            try {
                val alias = apkFile.resolveSibling("main_apk_alias_for_android12")
                if (!alias.exists()) {
                    Files.createSymbolicLink(alias.toPath(), apkFile.toPath())
                }
                return alias.path
            } catch (e: Exception) {
                // fall back to the original apk path
            }
        }
        return apkFile.path
    }

    @Throws(ClassNotFoundException::class)
    override fun loadClassByName(name: String): Class<*> {
        //拦截类加载
        delegate.findCachedClass(name)?.let { return it }
        try {
            return Object::class.java.classLoader!!.loadClass(name)
        } catch (e: ClassNotFoundException) {
            // not a boot class, keep looking
        }

        try {
            return delegate.findClass(name)
        } catch (e: ClassNotFoundException) {
            try {
                // 宿主使用
                return parent.loadClass(name)
            } catch (e2: ClassNotFoundException) {
                // If both the dex search and the parent miss, the caller gets the dex search's
                // exception with the parent's failure attached.
                e.addSuppressed(e2)
                throw e
            }
        }
    }

    /**
     * findClass is widened to public so the wrapper can reach the raw dex search without
     * re-entering its own loadClass.
     */
    class DalvikDexLoader(
        private val wrapper: PluginClassLoader,
        dexPath: String,
        optDir: String,
        libPath: String,
        parentLoader: ClassLoader
    ) : DexClassLoader(dexPath, optDir, libPath, parentLoader), LocalClassFinder {

        override fun findCachedClass(name: String): Class<*>? = findLoadedClass(name)

        @Throws(ClassNotFoundException::class)
        public override fun findClass(name: String): Class<*> = super.findClass(name)

        override fun findLibrary(name: String?): String? = wrapper.resolveNativeLibrary(name)

        @Throws(ClassNotFoundException::class)
        public override fun loadClass(name: String): Class<*> = wrapper.loadClassByName(name)
    }

    class BaseDexLoader(
        private val wrapper: PluginClassLoader,
        dexPath: String,
        libPath: String,
        parentLoader: ClassLoader
    ) : BaseDexClassLoader(dexPath, null, libPath, parentLoader), LocalClassFinder {

        override fun findCachedClass(name: String): Class<*>? = findLoadedClass(name)

        @Throws(ClassNotFoundException::class)
        public override fun findClass(name: String): Class<*> = super.findClass(name)

        public override fun findLibrary(name: String?): String? = wrapper.resolveNativeLibrary(name)

        @Throws(ClassNotFoundException::class)
        public override fun loadClass(name: String): Class<*> = wrapper.loadClassByName(name)
    }

    /**
     * Lets the wrapper use either dex loader variant through the single delegate field.
     */
    interface LocalClassFinder {
        fun findCachedClass(name: String): Class<*>?
        @Throws(ClassNotFoundException::class)
        fun findClass(name: String): Class<*>
    }

    fun resolveNativeLibrary(name: String?): String? {
        // A readable file in optimizedDir is returned; any other case yields null, leaving the
        // library unresolved.
        val fileName = System.mapLibraryName(name)
        val lib = File(owner.optimizedDir, fileName)
        return if (lib.canRead()) lib.path else null
    }

    @Throws(ClassNotFoundException::class)
    public override fun loadOwnClass(name: String): Class<*> {
        // Skips the boot loader and the parent, so only classes from this bundle's dex can be
        // returned.
        return delegate.findCachedClass(name) ?: delegate.findClass(name)
    }

    @Throws(ClassNotFoundException::class)
    public override fun findClass(name: String): Class<*> = delegate.findClass(name)
}
