/*
 * Registry of the player service classes treated as core. Callers assign each lateinit class
 * field, then call initCorePlayerServices to gather the eleven into sCorePlayerServices. The three
 * isCore checks read that list, so they throw UninitializedPropertyAccessException if run before
 * it. The init call throws the same exception if any field is still unset.
 */
package app.core

import tv.danmaku.biliplayerimpl.danmaku.DanmakuProxy
import tv.danmaku.biliplayerv2.service.AbsFunctionWidgetService
import tv.danmaku.biliplayerv2.service.IActivityStateService
import tv.danmaku.biliplayerv2.service.IControlContainerService
import tv.danmaku.biliplayerv2.service.IPlayerCoreService
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IRenderContainerService
import tv.danmaku.biliplayerv2.service.IToastService
import tv.danmaku.biliplayerv2.service.IVideosPlayDirectorService
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.resolve.IPlayerResolveService
import tv.danmaku.biliplayerv2.service.setting.IPlayerSettingService

object PlayerServices {
    lateinit var Activity_State_Service: Class<out IActivityStateService>
    lateinit var Player_Setting_Service: Class<out IPlayerSettingService>
    lateinit var Toast_Service: Class<out IToastService>
    lateinit var Function_Widget_Service: Class<out AbsFunctionWidgetService>
    lateinit var Inner_Function_Widget_Service: Class<out AbsFunctionWidgetService>
    lateinit var Background_Widget_Service: Class<out AbsFunctionWidgetService>
    lateinit var Render_Container_Service: Class<out IRenderContainerService>
    lateinit var Player_Core_Service: Class<out IPlayerCoreService>
    lateinit var Controller_Service: Class<out IControlContainerService>
    lateinit var Player_Resolve_Service: Class<out IPlayerResolveService>
    lateinit var Videos_Play_Director_Service: Class<out IVideosPlayDirectorService>
    /**
     * Only initCorePlayerServices writes this; calling it again rebuilds the list from the current
     * field values.
     */
    lateinit var sCorePlayerServices: List<Class<out IPlayerService>>
        private set
    val danmakuServiceClass = DanmakuProxy::class.java

    fun isCorePlayerService(clazz: Class<*>): Boolean {
        // Matching uses Class equality, so a subclass of a listed class does not count.
        return sCorePlayerServices.contains(clazz)
    }

    fun isCorePlayerInstance(service: IPlayerService): Boolean {
        // Compares the instance's runtime class, so an instance of a subclass of a core service
        // returns false.
        return sCorePlayerServices.contains(service::class.java)
    }

    fun isCorePlayerDescriptor(descriptor: PlayerServiceManager.ServiceDescriptor<*>): Boolean {
        // Checks the class that the service descriptor points to.
        return sCorePlayerServices.contains(descriptor.clazz)
    }

    fun initCorePlayerServices() {
        sCorePlayerServices = mutableListOf(
            Activity_State_Service,
            Player_Setting_Service,
            Toast_Service,
            Function_Widget_Service,
            Inner_Function_Widget_Service,
            Background_Widget_Service,
            Render_Container_Service,
            Player_Core_Service,
            Controller_Service,
            Player_Resolve_Service,
            Videos_Play_Director_Service
        )
    }
}
