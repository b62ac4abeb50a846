/*
 * Drives the play-mode menu. A click on an item whose type maps to a loop strategy saves that
 * strategy, moves the selection and applies it as a player completion action. Most clicks then
 * send a click report with common player parameters. applyPlayLoopStrategy reads the strategy back
 * from preferences, so it depends on the save in onItemClick happening first.
 */
package app.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.video.ui.menuadapter.PlayModeAdapter
import com.galrator.tv.yst.video.ui.menudata.PlayModeMenuData

class PlayModeMenuPresenter(
    menuData: PlayModeMenuData,
) : ReportingMenuTab<PlayModeMenuData>(menuData) {
    private var dataSource: CommonPlayerDataSource? = null
    /**
     * Item types not in this map change nothing but are still reported.
     */
    val strategyByType: HashMap<String, Int> =
        hashMapOf(
            "2501" to 0,
            "2502" to 1,
            "2503" to 2,
        )

    /**
     * Falls back from selectedIndex to a non-negative position and then to 0.
     */
    override fun getMenuType() = if (menuData.selectedIndex != -1) menuData.selectedIndex else if (menuData.position >= 0) menuData.position else 0

    override fun onItemClick(
        view: View,
        position: Int,
    ) {
        val itemList = menuData.loadItems()
        val item = itemList?.get(position)!!
        val preference = view.context!!

        val loopStrategy = TvPreferenceHelper.getPlayLoopStrategy(preference)
        // 修改循环策略
        if (strategyByType.containsKey(item.type)) {
            val currentStrategy = strategyByType[item.type]
            // Clicking the strategy already stored returns here, before any save, refresh or
            // report.
            if (currentStrategy != null && currentStrategy == loopStrategy) {
                return
            }
            menuData.selectedIndex = position
            menuData.position = position
            refresh()
            // Saved before applyPlayLoopStrategy, which reads the value back through
            // TvPreferenceHelper.
            TvPreferenceHelper.setPlayLoopStrategy(preference, strategyByType[item.type] ?: 0)
            applyPlayLoopStrategy()
        }

        val params =
            hashMapOf(
                "position_type" to "2",
                "play_type_id" to position.toString(),
                "play_type_name" to (item.name ?: ""),
            )
        PlayControlReporter.appendCommonParams(params, menuData.playerContainer)
        NeuronReportHelper.reportClick("ott-platform.play-control.play-type.choose.click", params)
    }

    /**
     * Only acts when the player data source is a CommonPlayerDataSource. Strategies 0, 1 and 2
     * write completion actions 0, 4 and 2, and any other value writes nothing.
     */
    fun applyPlayLoopStrategy() {
        val ds = menuData.playerContainer.videoPlayDirectorService.playerDataSource
        if (ds is CommonPlayerDataSource) {
            dataSource = ds
            val video = dataSource?.getVideo(0)
            // 修改循环策略
            val strategy = TvPreferenceHelper.getPlayLoopStrategy(menuData.playerContainer.context)
            when (strategy) {
                0 -> {
                    reportSerialMenuClick("3")
                    onNeuronClickReport("25", "")
                    reportPlayClick("24")
                    menuData.playerContainer.playerSettingService.putInt("pref_player_completion_action_key3", 0)
                }
                1 -> {
                    reportSerialMenuClick("3")
                    onNeuronClickReport("26", "")
                    reportPlayClick("25")
                    menuData.playerContainer.playerSettingService.putInt("pref_player_completion_action_key3", 4)
                }
                2 -> {
                    reportSerialMenuClick("3")
                    onNeuronClickReport("27", "")
                    reportPlayClick("26")
                    menuData.playerContainer.playerSettingService.putInt("pref_player_completion_action_key3", 2)
                }
            }
            val detail = video?.extra as? BiliVideoDetail
            if (detail != null) {
                // A strategy of 1 on a video whose ugcseason has sections is overwritten to action
                // 0, so such a video gets 4 and then 0.
                if (detail.ugcseason != null && detail.ugcseason!!.sections != null && strategy == 1) {
                    menuData.playerContainer.playerSettingService.putInt("pref_player_completion_action_key3", 0)
                }
            }
        }
    }

    /**
     * Unlike getMenuType, this returns -1 when nothing is selected instead of falling back to
     * position.
     */
    override fun getDefaultPosition() = if (menuData.selectedIndex != -1) menuData.selectedIndex else -1

    override fun getSubtitle() = menuData?.subtitle

    override fun getTitle() = menuData.title

    override fun createAdapter(): RecyclerView.Adapter<*> = PlayModeAdapter(menuData)
}
