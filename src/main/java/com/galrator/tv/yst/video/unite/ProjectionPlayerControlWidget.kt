/*
 * Projection variant of the unite control widget that installs a ProjectionPlayerControlWrapper as
 * its proxy. It binds PlayerMenuService through one client while active and unbinds it when
 * inactive. The menu recycler is shown or hidden from the started hook. On refresh, it rebuilds
 * display data from the player container and feeds the bottom view only recommend entries that
 * have cards.
 */
package com.galrator.tv.yst.video.unite

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.core.MenuItem
import app.core.ModuleData2
import app.core.PlayerWidget
import app.core.ProjectionPlayerControlWrapper
import app.core.RecommendItem
import com.galrator.tv.yst.player.service.PlayerMenuService
import tv.danmaku.biliplayerv2.service.PlayerServiceManager

class ProjectionPlayerControlWidget @JvmOverloads constructor(
    private val currentContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PlayerUniteControlWidget(currentContext, attrs, defStyleAttr) {

    override var mProxy: PlayerWidget<MenuItem> = ProjectionPlayerControlWrapper(this)
    /**
     * The same client instance goes to both bindService and unbindService, so the service released
     * on inactive is the one bound on active.
     */
    val mSettingClient = PlayerServiceManager.Client<PlayerMenuService>()

    override fun onItemStartedHook(shown: Boolean) {
        super.onItemStartedHook(shown)
        if (shown) {
            mMenuRecycler?.visibility = View.VISIBLE
        } else {
            mMenuRecycler?.visibility = View.GONE
        }
    }

    override fun onWidgetActive() {
        super.onWidgetActive()

        mPlayerContainer?.playerServiceManager?.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(PlayerMenuService::class.java), mSettingClient)
    }

    override fun onWidgetInactive() {
        super.onWidgetInactive()
        mPlayerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(PlayerMenuService::class.java),
            mSettingClient)
    }

    /**
     * Fixed to false; the getter reads no state.
     */
    val isInteractionEnabled: Boolean
        get() = false

    override fun refreshMenuDataFromFocus() {
        val dataList = ModuleData2.buildDisplayDataFromContainer(mPlayerContainer)
        // The bottom view is hidden whenever hasBottomContent rejects the list, but it still receives
        // the filtered data below.
        if (!hasBottomContent(dataList)) {
            mBottomView?.visibility = View.GONE
        } else {
            mBottomView?.visibility = View.VISIBLE
        }
        // Only RecommendItem entries with a non-empty play.listCards are passed on; a null
        // dataList passes null to updateData.
        val bottomItems = dataList?.filter { it is RecommendItem && it.play?.listCards?.isNotEmpty() == true }
        mBottomView?.updateData(bottomItems)

        // Runs after the bottom view's visibility and data are set, whatever the list held.
        updateCoverMarkLayout()
    }
}
