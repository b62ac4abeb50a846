package app.core

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.menu.v2.PrimaryMenu

/**
 * Menu data parser.
 */
interface MenuTitleProvider {
    /**
     * Translate menu data to displayable format.
     */
    fun translateMenuData(menuData: List<PrimaryMenu>, interventionController: MenuContext? = null): List<MenuItem>

    /**
     * Extract video title from playback params.
     */
    fun getTitle(mPlayParams: TvPlayableParams?, withoutSplit: Boolean = false): String?

    /**
     * Get UGC video title.
     */
    fun getUgcTitle(autoPlayCard: AutoPlayCard?, index: Int, withoutSplit: Boolean = false): String?

    /**
     * Get title without splitting.
     */
    fun getTitleWithoutSplit(mPlayParams: TvPlayableParams?, withoutSplit: Boolean = false): String?

    /**
     * Get episode title.
     */
    fun getEpisodeTitle(autoPlayCard: AutoPlayCard?, index: Int): String?

    /**
     * Get season tags.
     */
    fun getSeasonTags(bangumiUniformSeason: BangumiUniformSeason?): List<String>?

    /**
     * Get auto-play tags.
     */
    fun getAutoPlayTags(autoPlayCard: AutoPlayCard?): List<String>?

    /**
     * Get menu item label.
     */
    fun getMenuLabel(type: Int): String


    companion object {
        /**
         * Returns a new DefaultMenuParser on each call; callers needing one shared parser must
         * keep the instance. The interface's default arguments also apply to overrides, which
         * cannot redeclare them.
         */
        fun create(): MenuTitleProvider {
            return DefaultMenuParser()
        }
    }
}
