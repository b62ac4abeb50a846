/*
 * Resolves continuous-play cards by looking them up in the controller's data source using the
 * recorded play state. Both lookups return null when the controller has no state, card or source.
 */
package app.core

import com.galrator.tv.yst.api.AutoPlayCard

class ContinuousPlayCardResolver(private val context: ContinuousPlayController) {

    /**
     * 获取当前播放的卡片
     *
     * 逻辑为：使用连播状态（ContinuousPlayState）记录的当前播放的卡片的 item id 与集数去数据源中获取对应的卡片
     */
    fun getCurrentCard(): AutoPlayCard? {
        val state = context.getContinuousPlayState() ?: return null
        val source = context.getSource() ?: return null
        return source.getNextCard(state.currentItemId, state.currentEpIndex)
    }

    /**
     * 获取下一个需要播放的卡片
     *
     * 如果传入了参数 card ，则该卡片是当前正在播放的卡片，需要找到该卡片的下一张卡片
     * 如果没有传入参数 card , 则需要找到最新一张即将播放的卡片的下一张卡片
     *
     * 逻辑为：使用连播状态（ContinuousPlayState）记录的当下一个需要播放的卡片的 item id 与集数去数据源中获取对应的卡片
     */
    fun getNextCard(card: AutoPlayCard?): AutoPlayCard? {
        // An explicit card takes priority; otherwise the controller's auto-play card is used, and
        // with neither the result is null.
        val nextCard = card ?: (context.getAutoPlayCard() ?: return null)
        val state = nextCard.continuousPlayState ?: return null
        val source = context.getSource() ?: return null
        val cards = source.getCards() ?: return null

        // 优先根据 item id 去找，如果找不到则使用集数来找
        val cardIndex = source.getCardIndex(state.currentItemId)
        // The index of the state's current item id is used when it is found. Otherwise
        // currentEpIndex is used: with no match and currentEpIndex 3, the card at index 3 is
        // returned, or null if the list has fewer than four cards.
        val currentIndex = if (cardIndex >= 0) {
            cardIndex
        } else {
            state.currentEpIndex
        }

        // 如果走到这里发现拿不到下一张卡片，则需要判断当前卡片是否是最后一张（判断依据为：下一个播放的卡片为当前正在播放的卡片）
        if (state.currentItemId == source.getCardSerialId(nextCard)) {
            return null
        }

        return cards.getOrNull(currentIndex)
    }
}
