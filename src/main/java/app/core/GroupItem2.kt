/*
 * Holds a group's title and card. Both stay null until the update methods set them, since the
 * setters are private.
 */
package app.core

import com.galrator.tv.yst.api.AutoPlayCard

/**
 * 分组标题及其对应的卡片
 */
class GroupItem2 {
    /**
     * 分组标题
     */
    var title: String? = null
        private set

    /**
     * 分组对应的卡片
     */
    var playCard: AutoPlayCard? = null
        private set

    fun updatePlayCard(playCard: AutoPlayCard) {
        this.playCard = playCard
    }

    fun updateTitle(title: String) {
        this.title = title
    }
}
