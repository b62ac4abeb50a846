/*
 * Adds extra split resource directories to a Context's Resources by replacing its ResourcesImpl
 * with one registered under a copied ResourcesKey, reaching the platform ResourcesManager through
 * reflection. addResourcePaths tries updateResourcePaths first and hands over to the base class
 * when that returns false. The companion resolves every method, constructor and field once while
 * `supported` initializes. ResourcesManager and ResourcesKeyHolder wrap the reflected objects
 * behind ImplHolder.actual, and FieldDelegate reads key fields from them. The update holds the
 * manager's monitor while it finds the current key, copies it with merged split dirs, finds or
 * creates the matching impl and installs it.
 */
package com.bilibili.lib.tribe.core.internal.res

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.bilibili.lib.tribe.core.internal.SdkVersion
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class ResourceModifierN : ResourceModifierBase() {
    override fun addResourcePaths(
        contextImpl: Context,
        all: MutableSet<String>,
        newPaths: Collection<String>
    ) {
        // Only the fallback receives `all`, and the fallback also runs whenever reflection is
        // unsupported or a lookup under the lock comes back null.
        if (!updateResourcePaths(contextImpl, newPaths)) {
            super.addResourcePaths(contextImpl, all, newPaths)
        }
    }

    /**
     * Wraps the process-wide manager object; both calls go through methods resolved in
     * `supported`, so they need `supported` to be true.
     */
    class ResourcesManager(override val actual: Any) : ImplHolder {
        fun findKeyForResourceImpl(impl: Any): ResourcesKeyHolder? {
            // A null result means the manager has no key for this impl, and updateResourcePaths
            // then gives up.
            val key = findKeyMethod.invoke(actual, impl)
            return if (key != null) ResourcesKeyHolder(key) else null
        }

        fun findOrCreateResourcesImpl(resDir: String?, key: ImplHolder): Any? {
            // the legacy variant takes a resource dir before the key
            return if (isLegacyFindOrCreate()) {
                // updateResourcePaths passes null for resDir on this path.
                findOrCreateMethod.invoke(actual, resDir, key.actual)
            } else {
                findOrCreateMethod.invoke(actual, key.actual)
            }
        }
    }

    interface ImplHolder {
        val actual: Any
    }

    /**
     * Each property read calls Field.get on the wrapped object, so values are read live every time
     * and never cached.
     */
    class FieldDelegate<T>(private val field: Field) : ReadOnlyProperty<ImplHolder, T> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: ImplHolder, property: KProperty<*>): T =
            field.get(thisRef.actual) as T
    }

    class ResourcesKeyHolder(override val actual: Any) : ImplHolder {
        /**
         * Builds a copy of an existing key with the seven-argument constructor resolved in
         * `supported`, in its order: String, String[], String[], String[], int, Configuration,
         * CompatibilityInfo. Only the split dirs differ from the source key.
         */
        constructor(res: ResourcesKeyHolder, extraSplitDirs: Collection<String>) : this(
            resourcesKeyConstructor.newInstance(
                res.resDir,
                res.mergeSplitResDirs(extraSplitDirs),
                res.overlayDirs,
                res.libDirs,
                res.displayId,
                res.overrideConfig,
                res.compatInfo
            )
        )

        /**
         * Keeps the existing order, appends new paths and drops duplicates. For example, existing
         * [a.apk, b.apk] plus [b.apk, c.apk] gives [a.apk, b.apk, c.apk]. When the key has no
         * split dirs, the new paths are used as given.
         */
        private fun mergeSplitResDirs(paths: Collection<String>): Array<String> {
            return splitResDirs?.let { res ->
                LinkedHashSet(res.toList()).apply { addAll(paths) }.toTypedArray()
            } ?: paths.toTypedArray()
        }

        val resDir by FieldDelegate<Any?>(resDirField)
        val splitResDirs by FieldDelegate<Array<String>?>(splitResDirsField)
        val overlayDirs by FieldDelegate<Any?>(overlayDirsField)
        val libDirs by FieldDelegate<Any?>(libDirsField)
        val displayId by FieldDelegate<Any?>(displayIdField)
        val overrideConfig by FieldDelegate<Any?>(overrideConfigField)
        val compatInfo by FieldDelegate<Any?>(compatInfoField)
    }

    companion object {
        private val resourcesManager by lazy {
            // getInstance is static, so the receiver is null. It is first reached only after
            // updateResourcePaths has checked `supported`, which is why the lazy value never
            // triggers lookups that failed.
            ResourcesManager(getInstanceMethod.invoke(null)!!)
        }

        fun updateResourcePaths(
            context: Context,
            paths: Collection<String>
        ): Boolean {
            if (!supported) return false
            // An empty collection counts as success, so the base fallback is skipped when there is
            // nothing to add.
            if (paths.isEmpty()) return true

            val resources = context.resources

            // The resolved manager methods carry the Locked suffix, and the manager instance's
            // monitor is held around all four steps so the key lookup and the impl swap are seen
            // together.
            return synchronized(resourcesManager.actual) {
                // ((ResourceImpl res = resources.mResourcesImpl))
                val resourcesImpl = getImplMethod.invoke(resources)!!
                // ((ResourcesKey key = manager.findKeyForResourceImpl(res)))
                val resourceKeyHolder = resourcesManager.findKeyForResourceImpl(resourcesImpl)
                    ?: return false

                // ((ResourcesKey newKey = new ResourcesKey(/*additionalSplitResDirs*/))
                val newKeyHolder = ResourcesKeyHolder(resourceKeyHolder, paths)
                // ((ResourceImpl newRes = manager.findOrCreateResourcesImpl(newKey)))
                val newResourcesImpl = resourcesManager.findOrCreateResourcesImpl(null, newKeyHolder)
                    ?: return false
                // ((resources.mResourcesImpl = newRes))
                setImplMethod.invoke(resources, newResourcesImpl)

                true
            }
        }

        /**
         * True only when the lookup fell back to the (String, ResourcesKey) signature at the catch
         * below.
         */
        fun isLegacyFindOrCreate() = legacyFindOrCreate

        private lateinit var getInstanceMethod: Method
        private lateinit var findKeyMethod: Method
        private lateinit var findOrCreateMethod: Method
        private lateinit var setImplMethod: Method
        private lateinit var getImplMethod: Method
        private lateinit var resourcesKeyConstructor: Constructor<*>
        private lateinit var resDirField: Field
        private lateinit var splitResDirsField: Field
        private lateinit var overlayDirsField: Field
        private lateinit var libDirsField: Field
        private lateinit var displayIdField: Field
        private lateinit var overrideConfigField: Field
        private lateinit var compatInfoField: Field

        /**
         * Declared before `supported` on purpose: companion properties initialize in order, so a
         * later `= false` would overwrite the true set during the lookup.
         */
        private var legacyFindOrCreate = false

        /**
         * Evaluated once when the companion initializes. Any Exception from a missing class,
         * method or field prints its trace and leaves this false. The lateinit methods and
         * constructor are assigned only after every lookup has succeeded.
         */
        private val supported = try {
            val resourcesManagerClass = Class.forName("android.app.ResourcesManager")
            val getImplMethod = Resources::class.java.getDeclaredMethod("getImpl")
            val implClass = getImplMethod.returnType
            val resourcesKeyClass = Class.forName("android.content.res.ResourcesKey")

            val getInstanceMethod = resourcesManagerClass.getDeclaredMethod("getInstance")
            val findKeyMethod: Method
            val findOrCreateMethod: Method

            // When SdkVersion.allowsDirectReflection() is false, getDeclaredMethod is itself
            // fetched as a Method and invoked on the ResourcesManager class.
            if (SdkVersion.allowsDirectReflection()) {
                findKeyMethod = resourcesManagerClass.getDeclaredMethod(
                    "findKeyForResourceImplLocked",
                    implClass
                )
                findKeyMethod.isAccessible = true
                findOrCreateMethod = resourcesManagerClass.getDeclaredMethod(
                    "findOrCreateResourcesImplForKeyLocked",
                    resourcesKeyClass
                )
                findOrCreateMethod.isAccessible = true
            } else {
                val getDeclaredMethod =
                    Class::class.java.getDeclaredMethod("getDeclaredMethod", String::class.java, Array<Class<*>>::class.java)
                findKeyMethod = (getDeclaredMethod.invoke(
                    resourcesManagerClass,
                    "findKeyForResourceImplLocked",
                    arrayOf(implClass)
                ) as Method).apply {
                    isAccessible = true
                }

                // Method.invoke wraps a lookup failure in InvocationTargetException. Only a
                // wrapped NoSuchMethodException leads to the two-argument signature; any other
                // cause is rethrown and turns `supported` false.
                findOrCreateMethod = try {
                    (getDeclaredMethod.invoke(
                        resourcesManagerClass,
                        "findOrCreateResourcesImplForKeyLocked",
                        arrayOf(resourcesKeyClass)
                    ) as Method).apply {
                        isAccessible = true
                    }
                } catch (ex: InvocationTargetException) {
                    if (ex.targetException !is NoSuchMethodException) {
                        throw ex
                    }

                    val legacyMethod = (getDeclaredMethod.invoke(
                        resourcesManagerClass,
                        "findOrCreateResourcesImplForKeyLocked",
                        arrayOf(String::class.java, resourcesKeyClass)
                    ) as Method).apply {
                        isAccessible = true
                    }

                    legacyFindOrCreate = true
                    legacyMethod
                }

            }

            // setImpl takes the same class that getImpl returns, so the swapped-in impl has a
            // matching type.
            val setImplMethod = Resources::class.java.getDeclaredMethod("setImpl", implClass)
            val compatInfoClass = Class.forName("android.content.res.CompatibilityInfo")

            val resourcesKeyConstructor = resourcesKeyClass.getDeclaredConstructor(
                String::class.java, Array<String>::class.java,
                Array<String>::class.java, Array<String>::class.java,
                Integer.TYPE, Configuration::class.java, compatInfoClass
            )

            val resDirField = resourcesKeyClass.getDeclaredField("mResDir")
            val splitResDirsField = resourcesKeyClass.getDeclaredField("mSplitResDirs")

            // These five are written straight into the companion's properties rather than locals.
            // They are read only through ResourcesKeyHolder, which is created only after
            // `supported` is true.
            if (SdkVersion.allowsDirectReflection()) {
                overlayDirsField = resourcesKeyClass.getDeclaredField("mOverlayDirs")
                libDirsField = resourcesKeyClass.getDeclaredField("mLibDirs")
                displayIdField = resourcesKeyClass.getDeclaredField("mDisplayId")
                overrideConfigField = resourcesKeyClass.getDeclaredField("mOverrideConfiguration")
                compatInfoField = resourcesKeyClass.getDeclaredField("mCompatInfo")
            } else {
                // On this branch the fields come from Class.getField, invoked reflectively on the
                // ResourcesKey class.
                val getDeclaredField = Class::class.java.getDeclaredMethod("getField", String::class.java)
                overlayDirsField = getDeclaredField.invoke(resourcesKeyClass, "mOverlayDirs") as Field
                libDirsField = getDeclaredField.invoke(resourcesKeyClass, "mLibDirs") as Field
                displayIdField = getDeclaredField.invoke(resourcesKeyClass, "mDisplayId") as Field
                overrideConfigField = getDeclaredField.invoke(resourcesKeyClass, "mOverrideConfiguration") as Field
                compatInfoField = getDeclaredField.invoke(resourcesKeyClass, "mCompatInfo") as Field
            }

            // checking is complete, adopt
            ResourceModifierN.getInstanceMethod = getInstanceMethod
            ResourceModifierN.findKeyMethod = findKeyMethod
            ResourceModifierN.findOrCreateMethod = findOrCreateMethod
            ResourceModifierN.setImplMethod = setImplMethod
            ResourceModifierN.getImplMethod = getImplMethod
            ResourceModifierN.resourcesKeyConstructor = resourcesKeyConstructor
            ResourceModifierN.resDirField = resDirField
            ResourceModifierN.splitResDirsField = splitResDirsField

            // Reached only when every class, method, constructor and field above resolved without
            // throwing.
            true
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
    }
}
