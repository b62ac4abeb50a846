package app.core

import java.io.File
import java.lang.reflect.Field

/**
 * Puts a directory in front of the native library search path of a class loader, so that
 * System.loadLibrary also finds the libraries that were unpacked there. Throws when the loader is
 * not a dex class loader of the expected shape; callers catch and log that.
 */
object NativeLibInjector {

    @JvmStatic
    fun inject(classLoader: ClassLoader?, dir: File) {
        requireNotNull(classLoader) { "no class loader" }
        val pathList = findField(classLoader.javaClass, "pathList").get(classLoader)
            ?: throw IllegalStateException("no pathList")
        val dirsField = findField(pathList.javaClass, "nativeLibraryDirectories")
        @Suppress("UNCHECKED_CAST")
        val dirs = ArrayList(dirsField.get(pathList) as List<File>)
        // A directory already present is moved to the front, not added twice.
        dirs.removeAll { it == dir }
        dirs.add(0, dir)
        dirsField.set(pathList, dirs)

        val systemDirs = findField(pathList.javaClass, "systemNativeLibraryDirectories").get(pathList)
        @Suppress("UNCHECKED_CAST")
        val allDirs = ArrayList<File>(dirs).apply { addAll(systemDirs as List<File>) }
        val make = pathList.javaClass.getDeclaredMethod("makePathElements", List::class.java)
        make.isAccessible = true
        val elements = make.invoke(null, allDirs)
        findField(pathList.javaClass, "nativeLibraryPathElements").set(pathList, elements)
    }

    private fun findField(start: Class<*>, name: String): Field {
        var cls: Class<*>? = start
        while (cls != null) {
            try {
                return cls.getDeclaredField(name).apply { isAccessible = true }
            } catch (e: NoSuchFieldException) {
                cls = cls.superclass
            }
        }
        throw NoSuchFieldException("$name in $start")
    }
}
