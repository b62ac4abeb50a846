package app.core

import android.net.Uri
import com.bilibili.lib.blrouter.Ordinaler
import com.bilibili.lib.blrouter.RouteInterceptor
import com.bilibili.lib.blrouter.internal.IRoutes
import com.bilibili.lib.blrouter.internal.ModuleWrapper
import javax.inject.Provider

/**
 * Routes of the older action form ("action://host/path"): matched by the compat ordinaler and
 * launched by the default launcher.
 */
class ActionRoutes(
    private val uris: Array<String>,
    private val clazzProvider: Provider<Class<*>>,
    override val module: ModuleWrapper
) : IRoutes {
    override val routeName: String
        get() = uris.first()

    override val ordinaler: Ordinaler
        get() = CompatOrdinaler

    override val routes: Iterator<List<String>>
        get() = uris.map { s ->
            val uri = Uri.parse(s)
            listOf(uri.scheme ?: "", uri.host ?: "") + uri.pathSegments
        }.iterator()

    override val clazz: Class<*>
        get() = clazzProvider.get()

    override val interceptors: Array<Class<out RouteInterceptor>>
        get() = emptyArray()

    override val launcher: Class<out BaseRouteLauncher>
        get() = BaseRouteLauncher::class.java

    override val attributes: AttributeContainer
        get() = module.attributes

    override fun toString(): String = "ActionRoutes(uris=${uris.contentToString()}, clazz=$clazz)"
}
