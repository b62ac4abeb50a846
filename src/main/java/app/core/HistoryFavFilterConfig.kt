/*
 * Reads remote config once at construction and answers filter titles, button texts and
 * filter-panel entries for the history and favorites pages. The constructor loads a follow-button
 * flag and two JSON page configs. If any step throws, the error is logged and the fields not yet
 * set keep their null or false defaults. The getters only read these cached values. The
 * button-title lookup is the exception: on each call it also checks the current content filter
 * switch and the login state.
 */
package app.core

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.newFilter.HisFavPageConfigData
import com.vallevan.lib.util.TAG
import com.vallevan.lib.util.parseObject
import tv.danmaku.android.log.BLog

class HistoryFavFilterConfig {

    private var historyPageConfig: HisFavPageConfigData? = null

    private var favoritesPageConfig: HisFavPageConfigData? = null

    private var followButtonEnabled: Boolean = false

    /**
     * Order matters on failure: a throw while parsing the history config also leaves the favorites
     * config null, but a flag that was already read is kept.
     */
    init {
        try {
            BLConfigManager.run {
                followButtonEnabled = getBooleanLatency("history_follow_button_178", false)
                historyPageConfig =
                    getStringLatency("history_page_config").parseObject(HisFavPageConfigData::class.java)
                favoritesPageConfig = getStringLatency("favorites_page_config").parseObject(HisFavPageConfigData::class.java)
            }
        } catch (e: Exception) {
            // 捕获反序列化异常
            BLog.e(TAG, "FilterRemoteConfig init error: $e")
            e.printStackTrace()
        }
    }

    fun getFavoritesFilterTitle(): String? {
        // An empty title is reported as null, so callers only need a null check.
        return if (favoritesPageConfig?.filterTitle.isNullOrEmpty()) null else favoritesPageConfig?.filterTitle
    }

    fun getHistoryFilterTitle(): String? {
        return if (historyPageConfig?.filterTitle.isNullOrEmpty()) null else historyPageConfig?.filterTitle
    }

    fun getFavoritesButtonTitle(): String? {
        return getRemoteButtonTitle(favoritesPageConfig)
    }

    fun getHistoryButtonTitle(): String? {
        return getRemoteButtonTitle(historyPageConfig)
    }

    fun isFollowButtonEnabled(): Boolean {
        return followButtonEnabled
    }

    fun getFavoritesFilterPanel(): List<Pair<String, String>>? {
        val favConfig = this.favoritesPageConfig ?: return null
        // Both texts must be non-empty, or no panel is offered at all.
        if (favConfig.filterPanelGuestContent.isNullOrEmpty() || favConfig.filterPanelLoginContent.isNullOrEmpty()) {
            return null
        }
        // The guest content comes first under key "2", and the login content follows under key
        // "1".
        return listOf(
            "2" to (favConfig.filterPanelGuestContent ?: ""),
            "1" to (favConfig.filterPanelLoginContent ?: ""))
    }

    fun getHistoryFilterPanel(): List<Pair<String, String>>? {
        val hisConfig = this.historyPageConfig ?: return null
        if (hisConfig.filterPanelGuestContent.isNullOrEmpty() || hisConfig.filterPanelLoginContent.isNullOrEmpty()) {
            return null
        }
        return listOf(
            "2" to (hisConfig.filterPanelGuestContent ?: ""),
            "1" to (hisConfig.filterPanelLoginContent ?: ""))
    }

    /**
     * Returns null unless both the login and guest texts are present, then picks one of them by
     * the filter switch value.
     */
    private fun getRemoteButtonTitle(buttonConfig: HisFavPageConfigData?): String? {
        if (buttonConfig == null) {
            return null
        }
        if (buttonConfig.displayLoginButtonText.isNullOrEmpty()) {
            return null
        }
        if (buttonConfig.displayGuestButtonText.isNullOrEmpty()) {
            return null
        }
        val filterName = ContentFilterSwitch.getSwitchFilter()
        BLog.d(TAG, "getRemoteBtnTitle $filterName")
        // Example: switch "0" gives the login text when the account is logged in and the guest
        // text when it is not. "1" always gives the login text, and any other value gives the
        // guest text.
        return when (filterName) {
            "0" -> {
                if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
                    buttonConfig.displayLoginButtonText
                } else {
                    buttonConfig.displayGuestButtonText
                }
            }

            "1" -> {
                buttonConfig.displayLoginButtonText
            }

            else -> {
                buttonConfig.displayGuestButtonText
            }
        }
    }
}
