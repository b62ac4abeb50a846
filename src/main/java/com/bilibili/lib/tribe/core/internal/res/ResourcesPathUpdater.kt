/*
 * Adds extra split resource directories and shared library paths (a WebView path found at runtime)
 * to an app's Resources on Android N and later. refreshPaths first copies both lists into the
 * context's ApplicationInfo, but only when the full path set differs from the last one recorded.
 * It then asks ResourcesReflector to build a new ResourcesKey from the current one with those
 * entries appended, get or create a ResourcesImpl for it and install that into the given
 * Resources. When the reflector reports false, the parent AssetPathLoader's refreshPaths handles
 * the request instead.
 */
package com.bilibili.lib.tribe.core.internal.res

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import app.core.AssetPathLoader
import com.bilibili.lib.tribe.core.internal.findWebViewPath
import com.bilibili.lib.tribe.core.internal.isHuaweiAndroid10
import com.bilibili.lib.tribe.core.internal.isPreP
import com.bilibili.lib.tribe.core.internal.report.ReporterService
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

@Suppress("LogNotTimber")
internal class ResourcesPathUpdater(
    appContextImpl: Context,
    reporterService: ReporterService
) : AssetPathLoader() {

    private val context = appContextImpl
    /**
     * Last full path set written into ApplicationInfo; compared by equality so the same set is not
     * appended again on every refresh.
     */
    private var appliedPaths: Collection<String> = emptySet()

    /**
     * Cache for the WebView path list; stays empty until a lookup succeeds.
     */
    private var sharedLibraries: List<String> = emptyList()

    /**
     * On Huawei Android 10 no shared library is ever added. Otherwise the WebView path is looked
     * up once and cached. A null lookup returns an empty list without caching, so the next call
     * tries again.
     */
    private fun resolveSharedLibraries(context: Context): List<String> = when {
        isHuaweiAndroid10() -> emptyList()
        sharedLibraries.isEmpty() -> {
            val path = findWebViewPath(context) ?: return emptyList()
            listOf(path).also { sharedLibraries = it }
        }
        else -> sharedLibraries
    }

    /**
     * Built together with the updater, so every hidden member is resolved, and any failure
     * reported, once at construction.
     */
    private val resourcesReflector = ResourcesReflector(reporterService)

    /**
     * Only newPaths is passed through to the fallback; the reflective path always works from the
     * full set in all.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun refreshPaths(resources: Resources, all: Set<String>, newPaths: Collection<String>) {
        val libs = resolveSharedLibraries(context)
        if (appliedPaths != all) {
            // Apply the paths to the application context's ApplicationInfo as well.
            try {
                context.applicationInfo.apply {
                    splitSourceDirs = resourcesReflector.appendPaths(splitSourceDirs, all)
                    sharedLibraryFiles = resourcesReflector.appendPaths(sharedLibraryFiles, libs)
                }
            } catch (e: Throwable) {
                // appliedPaths is still updated below, so a failure for this set is logged once
                // and not retried until the set changes.
                Log.w("Tribe", "Update ApplicationInfo failed, libs: $libs, paths: $all.", e)
            }
            appliedPaths = all
        }
        // False means reflection is unavailable, no key was found for the current impl, or no impl
        // could be created.
        if (!resourcesReflector.applyToResources(resources, all, libs)) {
            super.refreshPaths(resources, all, newPaths)
        }
    }

    /**
     * Resolves hidden ResourcesManager and ResourcesKey members, then uses them to swap a
     * Resources object's impl for one keyed with extra paths.
     */
    class ResourcesReflector(reporterService: ReporterService) {
        private lateinit var getInstanceMethod: Method
        private lateinit var findKeyMethod: Method
        private lateinit var findOrCreateMethod: Method
        /**
         * Must be declared before reflectionReady: its initializer runs first, so a true set
         * during the lookup below is not reset to false.
         */
        var legacyKeyLookup: Boolean = false
            private set
        private lateinit var setImplMethod: Method
        private lateinit var getImplMethod: Method
        private lateinit var keyConstructor: Constructor<*>

        private lateinit var resDirField: Field
        private lateinit var splitResDirsField: Field
        private lateinit var overlayDirsField: Field
        private lateinit var libDirsField: Field
        private lateinit var displayIdField: Field
        private lateinit var overrideConfigField: Field
        private lateinit var compatInfoField: Field

        /**
         * Lazy, and reached only after applyToResources has checked reflectionReady, so
         * getInstanceMethod is never read while uninitialized.
         */
        private val resourcesManager = lazy {
            ResourcesManagerWrapper(getInstanceMethod.invoke(null))
        }

        /**
         * True only if every lookup succeeds. The lateinit members are assigned only at the end,
         * so a failure part-way leaves all of them unset. Any Exception is reported as RES_N and
         * yields false.
         */
        private val reflectionReady =
            try {
                val resourcesManagerClass = Class.forName("android.app.ResourcesManager")
                val resourcesKeyClass = Class.forName("android.content.res.ResourcesKey")

                val getInstance: Method = resourcesManagerClass.getDeclaredMethod("getInstance")

                val getImplMethod = Resources::class.java.getDeclaredMethod("getImpl")
                // setImpl is found by getImpl's return type, so the impl class never has to be
                // named.
                val setImplMethod = Resources::class.java.getDeclaredMethod("setImpl", getImplMethod.returnType)

                val (findKeyMethod: Method, findOrCreateMethod: Method) =
                    if (isPreP()) {
                        resourcesManagerClass.getDeclaredMethod(
                            "findKeyForResourceImplLocked",
                            getImplMethod.returnType
                        ).apply {
                            isAccessible = true
                        } to resourcesManagerClass.getDeclaredMethod(
                            "findOrCreateResourcesImplForKeyLocked",
                            resourcesKeyClass
                        ).apply {
                            isAccessible = true
                        }
                    } else {
                        // Look the methods up by calling Class.getDeclaredMethod reflectively.
                        val getDeclaredMethod =
                            Class::class.java.getDeclaredMethod(
                                "getDeclaredMethod",
                                String::class.java,
                                Array<Class<*>>::class.java
                            )
                        // Kotlin treats the Java Method.invoke as the invoke operator, so this
                        // calls Class.getDeclaredMethod on resourcesManagerClass. Errors from the
                        // target arrive wrapped in InvocationTargetException.
                        val findKeyForResourceImplLocked = getDeclaredMethod(
                            resourcesManagerClass,
                            "findKeyForResourceImplLocked",
                            arrayOf(getImplMethod.returnType)
                        ) as Method

                        findKeyForResourceImplLocked.apply {
                            isAccessible = true
                        } to try {
                            getDeclaredMethod(
                                resourcesManagerClass, "findOrCreateResourcesImplForKeyLocked",
                                arrayOf(resourcesKeyClass)
                            ) as Method
                        } catch (e: InvocationTargetException) {
                            // A missing one-argument overload shows up as NoSuchMethodException
                            // inside the wrapper; then the (String, ResourcesKey) overload is
                            // tried and legacyKeyLookup is set.
                            val cause = e.targetException
                            if (cause is NoSuchMethodException) {
                                // Fall back to the variant that takes an extra String parameter.
                                (getDeclaredMethod(
                                    resourcesManagerClass, "findOrCreateResourcesImplForKeyLocked",
                                    arrayOf(String::class.java, resourcesKeyClass)
                                ) as Method).also {
                                    legacyKeyLookup = true
                                }
                            } else {
                                // Any other cause reaches the outer catch and leaves
                                // reflectionReady false.
                                throw e
                            }
                        }.apply {
                            isAccessible = true
                        }
                    }

                val compatInfoClass = Class.forName("android.content.res.CompatibilityInfo")
                // Argument order is resDir, splitResDirs, overlayDirs, libDirs, displayId,
                // override Configuration, CompatibilityInfo, the same order in which
                // ResourcesKeyWrapper's copy constructor passes values.
                val keyConstructor = resourcesKeyClass.getDeclaredConstructor(
                    String::class.java,
                    Array<String>::class.java,
                    Array<String>::class.java,
                    Array<String>::class.java,
                    Integer.TYPE,
                    Configuration::class.java,
                    compatInfoClass
                )

                val resDirField = resourcesKeyClass.getDeclaredField("mResDir")
                val splitResDirsField = resourcesKeyClass.getDeclaredField("mSplitResDirs")
                // Arrays provide component1 to component5, so the five fields are destructured in
                // the order they are listed.
                val (overlayDirsField: Field,
                    libDirsField: Field,
                    displayIdField: Field,
                    overrideConfigField: Field,
                    compatInfoField: Field) =
                    if (isPreP()) {
                        arrayOf(
                            resourcesKeyClass.getDeclaredField("mOverlayDirs"),
                            resourcesKeyClass.getDeclaredField("mLibDirs"),
                            resourcesKeyClass.getDeclaredField("mDisplayId"),
                            resourcesKeyClass.getDeclaredField("mOverrideConfiguration"),
                            resourcesKeyClass.getDeclaredField("mCompatInfo")
                        )
                    } else {
                        // Look the fields up by calling Class.getField reflectively.
                        val getField = Class::class.java
                            .getDeclaredMethod("getField", String::class.java)
                        arrayOf(
                            getField(resourcesKeyClass, "mOverlayDirs") as Field,
                            getField(resourcesKeyClass, "mLibDirs") as Field,
                            getField(resourcesKeyClass, "mDisplayId") as Field,
                            getField(resourcesKeyClass, "mOverrideConfiguration") as Field,
                            getField(resourcesKeyClass, "mCompatInfo") as Field
                        )
                    }

                // Assigned only after every lookup above has succeeded.
                this.getInstanceMethod = getInstance
                this.findKeyMethod = findKeyMethod
                this.findOrCreateMethod = findOrCreateMethod
                this.setImplMethod = setImplMethod
                this.getImplMethod = getImplMethod
                this.keyConstructor = keyConstructor
                this.resDirField = resDirField
                this.splitResDirsField = splitResDirsField
                this.overlayDirsField = overlayDirsField
                this.libDirsField = libDirsField
                this.displayIdField = displayIdField
                this.overrideConfigField = overrideConfigField
                this.compatInfoField = compatInfoField
                true
            } catch (e: Exception) {
                reporterService.reportReflectionError(ReporterService.ReflectionType.RES_N, e)
                false
            }

        /**
         * Empty newPaths returns oldPaths untouched, even null. Otherwise null counts as empty,
         * and new entries are appended in order, skipping any already present. Example: ["a","b"]
         * plus ["b","c","c"] gives ["a","b","c"]. Each += builds a new array, so the oldPaths
         * array itself is left unchanged.
         */
        fun appendPaths(oldPaths: Array<String>?, newPaths: Collection<String>): Array<String>? {
            return if (newPaths.isEmpty()) {
                oldPaths
            } else {
                var paths = oldPaths ?: emptyArray()
                newPaths.forEach { path ->
                    if (path !in paths) {
                        paths += path
                    }
                }
                paths
            }
        }

        fun applyToResources(
            resources: Resources,
            paths: Collection<String>,
            sharedLibraries: Collection<String>
        ): Boolean {
            if (!reflectionReady) {
                return false
            }
            // Nothing to add, so the shared libraries are ignored and true stops the caller's
            // fallback.
            if (paths.isEmpty()) {
                return true
            }
            // The reflected methods end in Locked; they are called while holding the monitor of
            // the ResourcesManager instance itself.
            synchronized(resourcesManager.value.actual) {
                val manager = resourcesManager.value
                // Trace: current impl, then its key (null means false below), then a copy with
                // paths and libraries appended, then an impl for that key (null returns false),
                // which is set into resources before returning true. Exceptions from invoke are
                // not caught here.
                manager
                    .findResourcesKey(getImplMethod.invoke(resources))
                    ?.let { ResourcesKeyWrapper(it, paths, sharedLibraries) }
                    ?.let { manager.findOrCreateImpl(null, it) ?: return false }
                    ?.let {
                        setImplMethod.invoke(resources, it)
                        return true
                    }
            }
            return false
        }

        /**
         * Wraps the ResourcesManager singleton and chooses the findOrCreate overload resolved at
         * startup.
         */
        inner class ResourcesManagerWrapper(override val actual: Any) : KeyWrapper {

            @Throws(IllegalAccessException::class, InvocationTargetException::class)
            fun findResourcesKey(impl: Any) =
                findKeyMethod.invoke(actual, impl)?.let { ResourcesKeyWrapper(it) }

            /**
             * The name argument is passed only to the legacy two-argument overload;
             * applyToResources always supplies null.
             */
            @Throws(IllegalAccessException::class, InvocationTargetException::class)
            fun findOrCreateImpl(name: String?, key: KeyWrapper) =
                if (legacyKeyLookup) findOrCreateMethod(actual, name, key.actual)
                else findOrCreateMethod(actual, key.actual)
        }

        /**
         * Wraps a ResourcesKey object; each property reads the underlying field again on every
         * access through FieldDelegate.
         */
        inner class ResourcesKeyWrapper(override val actual: Any) : KeyWrapper {

            val resDir by FieldDelegate<Any?>(resDirField)

            val splitResDirs by FieldDelegate<Array<String>?>(splitResDirsField)

            val overlayDirs by FieldDelegate<Any?>(overlayDirsField)

            val libDirs by FieldDelegate<Array<String>?>(libDirsField)

            val displayId by FieldDelegate<Any?>(displayIdField)

            val overrideConfig by FieldDelegate<Any?>(overrideConfigField)

            val compatInfo by FieldDelegate<Any?>(compatInfoField)

            /**
             * Builds a new ResourcesKey that copies every field of res, appending extra entries to
             * the split and library directories. Overlay directories, display, configuration and
             * compatibility info stay as they were.
             */
            @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
            constructor(res: ResourcesKeyWrapper, extraSplitDirs: Collection<String>, extraLibs: Collection<String>) : this(
                keyConstructor.newInstance(
                    res.resDir,
                    appendPaths(res.splitResDirs, extraSplitDirs),
                    res.overlayDirs,
                    appendPaths(res.libDirs, extraLibs),
                    res.displayId,
                    res.overrideConfig,
                    res.compatInfo
                )
            )
        }
    }

    /**
     * Exposes the wrapped framework object so FieldDelegate can read from it and findOrCreateImpl
     * can pass it on.
     */
    interface KeyWrapper {
        val actual: Any
    }

    /**
     * Reads a reflected field from the wrapper's actual object. The cast to T is unchecked, so a
     * wrong type only fails where the value is used.
     */
    class FieldDelegate<T>(private val field: Field) :
        ReadOnlyProperty<KeyWrapper, T> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: KeyWrapper, property: KProperty<*>) =
            field.get(thisRef.actual) as T
    }
}
