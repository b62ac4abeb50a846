/*
 * Acts as one data binding mapper that delegates to mappers loaded lazily from bundles. Each
 * lookup first asks the loaded mappers in insertion order and returns the first non-empty answer.
 * Only when none answers does it poll pending binding infos from the bundle service, instantiate
 * each bundle's mapper and retry. A CopyOnWriteArrayList lets lookups stream the list while
 * another lookup adds to it.
 */
package com.bilibili.lib.tribe.core.internal.bundle

import android.util.Log
import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.core.BundleService2
import java.util.concurrent.CopyOnWriteArrayList

internal class TribeDataBinderMapper(private val bundleService: BundleService2) : DataBinderMapper() {

    /**
     * Nothing is removed here, so a loaded mapper is reused by later lookups.
     */
    private val mappers: MutableList<DataBinderMapper> = CopyOnWriteArrayList()

    // Loads the next pending bundle's mapper and retries the lookup until it yields something other than notFound.
    private fun <T> loadMapper(notFound: T?, block: (DataBinderMapper) -> T?): T? {
        // With nothing pending, returning null ends the recursion and callers map it to their
        // empty value.
        val info = bundleService.dataBindingInfos.poll() ?: return null
        return try {
            // Only a DataBinderMapper subclass named DataBinderMapperImpl in the info's package is
            // instantiated; otherwise the next pending bundle is tried.
            val mapper = (bundleService.bundleRegistry.classLookupFor(info.bundleName)
                    ?.loadClassByName(info.packageName + ".DataBinderMapperImpl")
                    ?.takeIf { DataBinderMapper::class.java.isAssignableFrom(it) }
                    ?.newInstance() as? DataBinderMapper
                    ) ?: return loadMapper(notFound, block)
            mappers.add(mapper)
            val result = block(mapper)
            // The mapper stays in the list even if it misses this lookup; each recursion consumes
            // one info, so depth is bounded by the pending count.
            if (result == notFound) loadMapper(notFound, block) else result
        } catch (e: ClassNotFoundException) {
            // Load failures are logged and skipped rather than thrown, so one broken bundle does
            // not hide the rest.
            Log.w("TribeDataBinderMapper", "fail to load data binding mapper-${info.bundleName}@${info.packageName}", e)
            loadMapper(notFound, block)
        } catch (e: IllegalAccessException) {
            Log.w("TribeDataBinderMapper", "fail to load data binding mapper-${info.bundleName}@${info.packageName}", e)
            loadMapper(notFound, block)
        } catch (e: InstantiationException) {
            Log.w("TribeDataBinderMapper", "fail to load data binding mapper-${info.bundleName}@${info.packageName}", e)
            loadMapper(notFound, block)
        }
    }

    override fun convertBrIdToString(id: Int): String? {
        return mappers.stream().map { it.convertBrIdToString(id) }.filter { it != null }.findFirst().orElseGet { loadMapper(null) { it.convertBrIdToString(id) } }
    }

    override fun getDataBinder(bindingComponent: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? {
        return mappers.stream().map { it.getDataBinder(bindingComponent, view, layoutId) }.filter { it != null }.findFirst().orElseGet {
            loadMapper(null) { it.getDataBinder(bindingComponent, view, layoutId) }
        }
    }

    override fun getLayoutId(tag: String): Int {
        // Zero is the empty answer, so it is passed as notFound; if every pending mapper returns
        // 0, the infos are drained and 0 is returned.
        return mappers.stream().mapToInt { it.getLayoutId(tag) }.filter { it != 0 }.findFirst().orElseGet {
            loadMapper(0) { it.getLayoutId(tag) } ?: 0
        }
    }

    override fun getDataBinder(bindingComponent: DataBindingComponent?, view: Array<View>, layoutId: Int): ViewDataBinding? {
        return mappers.stream().map { it.getDataBinder(bindingComponent, view, layoutId) }.filter { it != null }.findFirst().orElseGet {
            loadMapper(null) { it.getDataBinder(bindingComponent, view, layoutId) }
        }
    }
}
