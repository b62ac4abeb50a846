package app.core

import android.util.SparseArray
import com.galrator.tv.yst.player.menu.v2.MenuV2Manager
import com.galrator.tv.yst.video.ui.menudata.DanmakuSettingMenuData
import com.galrator.tv.yst.video.ui.menudata.LineMenuData
import com.galrator.tv.yst.video.ui.menudata.LongPressOkMenuData
import com.galrator.tv.yst.video.ui.menudata.MoreMenuData
import com.galrator.tv.yst.video.ui.menudata.PlayModeMenuData
import com.galrator.tv.yst.video.ui.menudata.QualityMenuData
import com.galrator.tv.yst.video.ui.menudata.RecommandMenuData
import com.galrator.tv.yst.video.ui.menudata.RelatedLiveMenuData
import com.galrator.tv.yst.video.ui.menudata.SpeedMenuData
import com.galrator.tv.yst.video.ui.menudata.VolueEQMenuData

/**
 * The player menu's panels by menu type, as MenuV2Manager names the types. A type that has no
 * panel here (episodes and the other menus built on the facade MenuData) gets no panel from
 * MenuDataHelper/PlayerMenuController.
 */
class DefaultViewTypeRegistry : ViewTypeRegistry {

    override fun getViewTypes(): SparseArray<Class<out PlayerMenuPanel<*>>> =
        SparseArray<Class<out PlayerMenuPanel<*>>>().apply {
            put(MenuV2Manager.EXTERNAL_TYPE_RECOMMOND_FUNCTION, RecommandMenuData::class.java)
            put(MenuV2Manager.EXTERNAL_TYPE_SPEED, SpeedMenuData::class.java)
            put(MenuV2Manager.EXTERNAL_TYPE_CLARITY, QualityMenuData::class.java)
            put(MenuV2Manager.EXTERNAL_TYPE_MORE, MoreMenuData::class.java)
            put(MenuV2Manager.EXTERNAL_TYPE_LINE, LineMenuData::class.java)
            put(MenuV2Manager.EXTERNAL_TYPE_RELATED_LIVE, RelatedLiveMenuData::class.java)
            put(MenuV2Manager.EXTERNAL_TYPE_RELATED_PLAYMODE, PlayModeMenuData::class.java)
            put(MenuV2Manager.EXTERNAL_TYPE_VOLUME_EQ, VolueEQMenuData::class.java)
            put(MenuV2Manager.EXTERNAL_TYPE_UNITE_DANMAKU_SETTING, DanmakuSettingMenuData::class.java)
            put(MenuV2Manager.EXTERNAL_TYPE_LONG_PRESS_OK, LongPressOkMenuData::class.java)
        }
}
