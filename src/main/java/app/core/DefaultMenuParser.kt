/*
 * Builds display text and menu items for the player from playable parameters, autoplay cards,
 * seasons and primary menu data. The title methods branch on the content-kind flags of
 * TvPlayableParams in a fixed order, so parameters flagged as UGC never reach the bangumi rules.
 * Card titles come from AutoPlayUtils and time labels from TimeFormater. Menu translation turns
 * each PrimaryMenu into a MenuItem whose icon drawable is picked from its numeric type. When a
 * MenuContext is given, the list keeps only items it reports visible, each replaced by its
 * applyInteraction result.
 */
package app.core

import android.text.TextUtils
import androidx.annotation.DrawableRes
import com.bilibili.commons.StringUtils
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.menu.v2.PrimaryMenu
import com.galrator.tv.yst.player.utils.TimeFormater
import com.galrator.tv.yst.util.AutoPlayUtils
import java.util.Locale

class DefaultMenuParser : MenuTitleProvider {
    override fun getUgcTitle(card: AutoPlayCard?, progress: Int, withSeasonPrefix: Boolean): String? {
        return AutoPlayUtils.getVideoMainTitle(card, progress, withSeasonPrefix)
    }

    override fun getEpisodeTitle(card: AutoPlayCard?, progress: Int): String? {
        return AutoPlayUtils.getVideoMainTitleWithoutSplit(card, progress)
    }

    /**
     * A null card or null labels gives null. Otherwise only subtitle-type labels are kept, and a
     * label with null text becomes an empty string rather than being dropped.
     */
    override fun getAutoPlayTags(card: AutoPlayCard?): List<String>? {
        return card?.labels
            ?.filter { it.isSubTitleType }
            ?.map { it.text ?: "" }
            ?.toMutableList()
    }

    @DrawableRes
    private fun resolveIconRes(id: String?): Int? {
        // A null type gives null. A non-null type is parsed with toInt, so it must be a decimal
        // integer string.
        return mapTypeToIconRes(id?.toInt())
    }

    private fun formatTime(time: Int): String {
        return TimeFormater.formatTimeWithHour(time.toLong())
    }

    /**
     * Negative positions are clamped to 0 before formatting, so -5 is formatted as 0. If the
     * formatter returns an empty string, the label falls back to "00:00".
     */
    override fun getMenuLabel(selectedItem: Int): String {
        var selectedItem = selectedItem
        if (selectedItem < 0) {
            selectedItem = 0
        }
        val label = formatTime(selectedItem)
        return if (TextUtils.isEmpty(label)) "00:00" else label
    }

    override fun getTitle(tvPlayableParams: TvPlayableParams?, dispatchStore: Boolean): String? {
        // Null parameters return null. Once parameters exist, the result starts as an empty
        // string, so a kind matching none of the branches below returns "" instead of null.
        var result: String? = null

        if (tvPlayableParams != null) {
            result = ""
            if (tvPlayableParams.isUgc || tvPlayableParams.isProjectionUgc) {
                // dispatchStore picks pageTitle over title. A blank choice returns "" at once
                // instead of formatting it.
                result = if (dispatchStore) {
                    if (tvPlayableParams.pageTitle.isNullOrBlank()) {
                        return ""
                    }
                    String.format(Locale.US, "%s", tvPlayableParams.pageTitle)
                } else {
                    if (tvPlayableParams.title.isNullOrBlank()) {
                        return ""
                    }
                    String.format(Locale.US, "%s", tvPlayableParams.title)
                }
            } else if (tvPlayableParams.isBangumi || tvPlayableParams.isProjectionPugv() || tvPlayableParams.isProjectionBangumi()) {
                // Episode types 9 and 7 join pageTitle and epTitle with a space, with nulls turned
                // into empty strings, so pageTitle "A" and a null epTitle give "A ".
                if (tvPlayableParams.epType == 9 || tvPlayableParams.epType == 7) {
                    result = "${tvPlayableParams.pageTitle ?: ""} ${tvPlayableParams.epTitle ?: ""}"
                } else {
                    val index = tvPlayableParams.epIndex
                    val title = tvPlayableParams.title
                    // A numeric epIndex selects a suffix pattern by catalogId. For example, title
                    // "Show", index "3" and catalogId "7" give "Show-第3期", while catalogId "1" or
                    // "4" uses 话 and any other catalogId uses 集.
                    result = if (StringUtils.isNumeric(index)) {
                        String.format(
                            Locale.US,
                            when {
                                tvPlayableParams.catalogId == "1" || tvPlayableParams.catalogId == "4" -> "%s-第%s话"
                                tvPlayableParams.catalogId == "7" -> "%s-第%s期"
                                else -> "%s-第%s集"
                            },
                            title ?: "", index
                        )
                    } else {
                        // A missing or empty index returns the bare title, which may itself be
                        // null. Any other non-numeric index is joined as "title-index".
                        if (tvPlayableParams.epIndex.isNullOrEmpty()) {
                            return title
                        }
                        String.format(Locale.US, "%s-%s", title ?: "", tvPlayableParams.epIndex)
                    }
                }

            } else if (tvPlayableParams.isLive) {
                result = tvPlayableParams.title
            } else if (tvPlayableParams.isProjectionAutoList && AutoPlayUtils.isOGV(tvPlayableParams.cardType)) {
                if (tvPlayableParams.epType == 9 || tvPlayableParams.epType == 7) {
                    result = "${tvPlayableParams.pageTitle ?: ""} ${tvPlayableParams.epTitle ?: ""}"
                } else {
                    result = tvPlayableParams.title
                }
            }
        }
        return result
    }

    override fun getTitleWithoutSplit(tvPlayableParams: TvPlayableParams?, dispatchStore: Boolean): String? {
        // Unlike getTitle, this leaves the result null until a branch sets it. Every non-UGC kind
        // returns the plain title unchanged.
        var result: String? = null

        if (tvPlayableParams != null) {
            if (tvPlayableParams.isUgc || tvPlayableParams.isProjectionUgc) {
                result = if (dispatchStore) {
                    if (tvPlayableParams.pageTitle.isNullOrBlank()) {
                        return ""
                    }
                    String.format(Locale.US, "%s", tvPlayableParams.pageTitle)
                } else {
                    if (tvPlayableParams.title.isNullOrBlank()) {
                        return ""
                    }
                    String.format(Locale.US, "%s", tvPlayableParams.title)
                }
            } else if (tvPlayableParams.isBangumi || tvPlayableParams.isProjectionPugv() || tvPlayableParams.isProjectionBangumi()) {
                result = tvPlayableParams.title
            } else if (tvPlayableParams.isLive) {
                result = tvPlayableParams.title
            } else {
                result = tvPlayableParams.title
            }
        }
        return result
    }

    override fun getSeasonTags(season: BangumiUniformSeason?): List<String>? {
        // The list is never null: a null season or no labels gives an empty list.
        val result: MutableList<String> = ArrayList<String>()

        var tags = season?.styleLabel?.map { it.name }?.toMutableList()
        if (!(tags == null || tags.isEmpty())) {
            result.addAll(tags)
        }
        // The type name is inserted at the front, so labels ["A","B"] with type_name "T" give
        // ["T","A","B"]. A null or empty type name adds nothing.
        var subType = season?.type_name
        if(!subType.isNullOrEmpty())
            result.add(0, subType)
        return result
    }



    companion object {
        private var firstLaunch = true
    }

    // Maps a numeric menu type to its icon drawable, or null when the type has none.
    private fun mapTypeToIconRes(id: Int?): Int? {
        return when(id) {
            26 -> R.drawable.selector_unite_like2
            28 -> R.drawable.selector_unite_favorite2
            29 -> R.drawable.selector_unite_settings2
            34 -> R.drawable.selector_unite_unlike2
            41 -> R.drawable.selector_icon_live_square
            1, 10 -> R.drawable.selector_unite_platlist2
            43 -> R.drawable.selector_unite_demand_live
            39 -> R.drawable.selector_unite_ogvddc
            44 -> R.drawable.selector_unite_share
            27 -> R.drawable.selector_unite_coin2
            35 -> R.drawable.selector_unite_danmaku_live
            56 -> R.drawable.selector_unite_detail2
            51 -> R.drawable.selector_icon_use_phone
            53 -> R.drawable.video_selector_icon_link_ad
            else -> null
        }
    }
    override fun translateMenuData(
        menus: List<PrimaryMenu>,
        interventionController: MenuContext?
    ): List<MenuItem> {
        // Both menuId and type come from the menu's type string, and iconRes uses that same string
        // parsed as a number.
        val result = menus.map {
            MenuItem().apply {
                this.menuId = it.type
                this.type = it.type
                this.title = it.name
                this.iconRes = resolveIconRes(it.type)
                this.selectedTitle = it.name_checked
                this.unselectedTitle = it.name_unchecked
                this.unFocusIcon = it.icon

                when (it.type) {
                    "35" -> {
                        // For type 35, a .json icon also becomes the lottie URL. unFocusIcon
                        // already holds the icon from above, so both branches leave it set.
                        if (it.icon?.endsWith(".json") == true) {
                            this.lottieUrl = it.icon
                        } else {
                            this.unFocusIcon = it.icon
                        }

                        // A .json checked icon goes only to focusLottieUrl, leaving checkedIcon
                        // unset; any other checked icon goes only to checkedIcon.
                        if (it.checked_icon?.endsWith(".json") == true) {
                            this.focusLottieUrl = it.checked_icon
                        } else {
                            this.checkedIcon = it.checked_icon
                        }

                        this.focusIcon = it.icon_focus
                        this.checkedFocusIcon = it.checked_icon_focus
                        this.toastOn = it.checked_toast
                        this.toastOff = it.unchecked_toast

                    }
                    "56", "57" -> {
                        // Types 56 and 57 reuse the same icons for the checked and unchecked
                        // states, so checking does not change their appearance.
                        this.unFocusIcon = it.icon
                        this.focusIcon = it.icon_focus
                        this.checkedIcon = it.icon
                        this.checkedFocusIcon = it.icon_focus
                    }
                    else -> {
                        // Every other type treats its icon and focus icon as lottie URLs, while
                        // unFocusIcon still holds the icon set above.
                        this.lottieUrl = it.icon
                        this.focusLottieUrl = it.icon_focus
                    }
                }
            }
        }.toMutableList()
        // A null MenuContext returns the mapped list as is. Otherwise items failing isVisible are
        // removed before applyInteraction runs on the rest.
        return interventionController?.run {
            result.filter { menuItem ->
                isVisible(menuItem)
            }.map { menuItem ->
                applyInteraction(menuItem)
            }.toMutableList()
        } ?: result
    }

}
