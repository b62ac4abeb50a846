/*
 * Keeps an ordered, duplicate-free set of resource paths and applies them, through the overlay
 * loader, to every Resources instance attached through attachContext. Hosts and their Resources
 * are held weakly, so collected ones drop out or are skipped. All three entry points synchronize
 * on the instance, keeping paths and the map consistent.
 */
package app.core

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import com.bilibili.lib.tribe.core.internal.report.ReporterService
import java.lang.ref.WeakReference
import java.util.WeakHashMap

internal class ResourcePathManager(appContextImpl: Context, reporterService: ReporterService) : TribeLoader {

    private val overlay = ResourcePathLoader.create(appContextImpl, reporterService)

    private val contextResources = WeakHashMap<ContextWrapper, MutableList<WeakReference<Resources>>>()

    private val paths = LinkedHashSet<String>()

    /**
     * 把 Path 加入集合, 并刷新已 attach 的 Resource
     * @see attachContext
     */
    @Synchronized
    override fun prepareBundle(path: String) {
        if (paths.add(path)){
            contextResources.forEach { (_, resources) ->
                resources.forEach {
                    it.get()?.let { resource ->
                        overlay.refreshPaths(resource, all = paths, newPaths = listOf(path))
                    }
                }
            }
        }
    }

    @Synchronized
    override fun prepareBundles(paths: List<String>) {
        // newPaths receives the whole argument list, including entries already in the set, and the
        // refresh runs if at least one was new.
        if (this.paths.addAll(paths)){
            contextResources.forEach { (_, resources) ->
                resources.forEach {
                    it.get()?.let { resource ->
                        overlay.refreshPaths(resource, all = this.paths, newPaths = paths)
                    }
                }
            }
        }
    }

    @Synchronized
    override fun attachContext(host: ContextWrapper, context: Context, overrideConfiguration: Configuration?) {
        context.resources.let { resources -> // 获取配置对应的 Resource 实例用于后续 Path 的设置
            contextResources.getOrPut(host) { mutableListOf() }.add(WeakReference(resources))
            // A newly attached Resources gets all known paths at once.
            if (paths.isNotEmpty()) overlay.refreshPaths(resources, newPaths = paths, all = paths)
        }
    }
}
