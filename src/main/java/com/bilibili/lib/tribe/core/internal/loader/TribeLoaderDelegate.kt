/*
 * Finds classes across registered bundle loaders under a read-write lock. addBundle registers a
 * loader by name and indexes its manifest components by class name. A lookup first checks that
 * index and returns the owning bundle's class or a stub component class; otherwise it tries each
 * bundle in turn. On a miss, loadClass calls the ensureUpToDate hook and retries once if the hook
 * returns true.
 */
package com.bilibili.lib.tribe.core.internal.loader

import com.bilibili.lib.tribe.core.internal.bundle.BundleInfo
import com.bilibili.lib.tribe.core.internal.bundle.BundleManifest
import com.bilibili.lib.tribe.core.internal.bundle.SharedBundleMeta
import com.bilibili.lib.tribe.core.internal.stub.TribeStubProvider
import com.bilibili.lib.tribe.core.internal.stub.TribeStubReceiver
import com.bilibili.lib.tribe.core.internal.stub.TribeStubService
import java.util.TreeMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

class TribeLoaderDelegate(private val classLoader: ClassLoader) {
    private val lock = ReentrantReadWriteLock()
    /**
     * The TreeMap keeps bundle names sorted, so an unindexed search tries bundles alphabetically
     * and the first hit wins.
     */
    private val bundles = TreeMap<String, BundleClassLoader>()
    /**
     * Maps component class names to their declaring bundle. indexBundle can add names whose bundle
     * has no loader here, and those resolve to stubs.
     */
    private val classIndex = HashMap<String, StubRecord>(128)
    /**
     * It defaults to false, so without setEnsureUpToDate a miss is never retried.
     */
    private var ensureUpToDate: () -> Boolean = { false }

    @Throws(ClassNotFoundException::class)
    private fun findClassInBundles(name: String): Class<*> {
        lock.readLock().withLock {
            val stubHolder = classIndex[name]
            // Unindexed names are tried against every bundle, and a ClassNotFoundException from
            // one bundle just moves on to the next.
            if (stubHolder == null) {
                bundles.entries.forEach { entry ->
                    try {
                        return entry.value.findClass(name)
                    } catch (e: ClassNotFoundException) {
                        // not in this bundle, try the next one
                    }
                }
                throw ClassNotFoundException()
            } else {
                // An indexed name is looked up only in its own bundle, and a
                // ClassNotFoundException from that bundle propagates. The stub is used only when
                // no loader is registered under that bundle name.
                return bundles[stubHolder.bundleName]?.findClass(name) ?: loadStubClass(stubHolder)
            }
        }
    }

    /**
     * Only the "service", "receiver" and "provider" types map to stub classes; any other type
     * fails the lookup.
     */
    @Throws(ClassNotFoundException::class)
    private fun loadStubClass(stubHolder: StubRecord) =
        when (stubHolder.component.type) {
            "service" -> TribeStubService::class.java
            "receiver" -> TribeStubReceiver::class.java
            "provider" -> {
                TribeStubProvider.getStubProvider(stubHolder)
                TribeStubProvider::class.java
            }
            else -> throw ClassNotFoundException()
        }

    /**
     * A later entry overwrites an earlier one for the same class name, so the last indexed bundle
     * owns a duplicate name.
     */
    private fun indexBundleEntries(manifest: BundleManifest) {
        manifest.components.forEach { component ->
            classIndex[component.className] = StubRecord(manifest.name, component)
        }
    }

    /**
     * Registering a name again replaces its loader, but index entries from the old manifest stay.
     */
    fun addBundle(manifest: BundleInfo): BundleClassLoader {
        val loader = BundleClassLoader(manifest, classLoader)
        lock.writeLock().withLock {
            bundles[manifest.name] = loader
            indexBundleEntries(manifest)
        }
        return loader
    }

    @Throws(ClassNotFoundException::class)
    fun loadClass(name: String): Class<*> {
        try {
            return findClassInBundles(name)
        } catch (e: ClassNotFoundException) {
            // The hook runs after the read lock is released, so it can take the write lock through
            // addBundle. Only one retry happens, and otherwise the first exception is rethrown.
            if (ensureUpToDate()) {
                return findClassInBundles(name)
            }
            throw e
        }
    }

    fun getBundle(bundleName: String) = lock.readLock().withLock {
        bundles[bundleName]
    }

    /**
     * Only this delegate's read lock is held, and the other delegate's maps are written without
     * its own lock. Loaders are shared, not copied.
     */
    fun copyStateTo(other: TribeLoaderDelegate) = lock.readLock().withLock {
        other.ensureUpToDate = ensureUpToDate
        other.bundles.putAll(bundles)
        other.classIndex.putAll(classIndex)
    }

    fun indexBundle(bundle: SharedBundleMeta) {
        lock.writeLock().withLock {
            indexBundleEntries(bundle)
        }
    }

    fun setEnsureUpToDate(value: () -> Boolean) {
        ensureUpToDate = value
    }
}
