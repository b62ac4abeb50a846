package app.core

import android.content.Context
import android.content.res.Resources
import android.os.Build
import com.bilibili.lib.tribe.core.internal.isPreNougat
import com.bilibili.lib.tribe.core.internal.report.ReporterService
import com.bilibili.lib.tribe.core.internal.res.ResourcesPathUpdater
import com.bilibili.lib.tribe.core.internal.res.XiaomiResourcesPathUpdater

interface ResourcePathLoader {

    /**
     * notify resource manager to refresh resource paths
     *
     * @param resources The resources to be refreshed.
     * @param all Including all resource paths
     * @param newPaths Paths added by the latest updating
     */
    fun refreshPaths(resources: Resources, all: Set<String>, newPaths: Collection<String>)

    companion object Factory {
        /**
         * Create a ResourcePathLoader
         *
         * @param appContextImpl [Context]
         */
        fun create(appContextImpl: Context, reporterService: ReporterService): ResourcePathLoader {
            return when {
                // The branches are tried in order, so this device case must stay ahead of the
                // pre-Nougat branch. If it moves below that branch, it might never be reached.
                Build.VERSION.SDK_INT == 23 && Build.BRAND.equals("XIAOMI", ignoreCase = true) ->
                    XiaomiResourcesPathUpdater(appContextImpl)

                // Older releases get AssetPathLoader. Every other release gets
                // ResourcesPathUpdater, the only loader here that receives the reporter service.
                isPreNougat() -> {
                    AssetPathLoader()
                }

                else -> {
                    ResourcesPathUpdater(
                        appContextImpl,
                        reporterService
                    )
                }
            }
        }
    }
}
