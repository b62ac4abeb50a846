/*
 * Binds the playlist themes payload with fastjson and turns it into a KidPlaylistContent through
 * toContent. toContent passes each raw card, with its theme, to parseCard, and drops any theme
 * left with no cards. parseCard reads the theme's allAdded flag and returns null on any failure,
 * so that card is skipped. Missing strings become empty and missing lists become empty.
 */
package com.galrator.tv.yst.ui.topic.kidplaylist

import androidx.annotation.Keep
import bl.KidPlaylistCard
import bl.KidPlaylistContent
import bl.KidPlaylistTheme
import bl.PlaylistCardValidator
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.AutoPlayCard
import tv.danmaku.android.log.BLog

@Keep
class KidPlaylistThemesResponse {
    @JSONField(name = "bg_url")
    var background: String? = null

    @JSONField(name = "help_btn")
    var helpButton: KidPlaylistButtonResponse? = null

    @JSONField(name = "themes")
    var themes: List<KidPlaylistThemeResponse>? = null

    /**
     * Never throws for a bad card; the caller's mapNotNull relies on the null result to skip it.
     */
    private fun parseCard(rawCard: Any?, theme: KidPlaylistThemeResponse): KidPlaylistCard? {
        return try {
            val cardJson = rawCard as? JSONObject
                ?: throw JSONException("Playlist card must be an object")
            // Re-serializes the object so fastjson binds it to AutoPlayCard, while cardJson stays
            // available for the extra fields read below.
            val card = JSON.parseObject(cardJson.toJSONString(), AutoPlayCard::class.java)
                ?: throw JSONException("Playlist card is null")
            val buttonResponse = cardJson.getObject("add_btn", KidPlaylistButtonResponse::class.java)
            // Null means the card type is not supported by the playlist
            val supportedReason = PlaylistCardValidator.cardKey(card)
            // Cards without a validator key still get a key built from their type and id.
            val unsupportedKey = supportedReason ?: "unsupported:${card.cardType}:${card.cardId}"
            // Null for unsupported cards; for supported ones an all-added theme forces true,
            // otherwise is_collected is read and may be null when absent.
            val collected = supportedReason?.let {
                if (theme.allAdded == true) {
                    true
                } else {
                    cardJson.getBoolean("is_collected")
                }
            }
            KidPlaylistCard(
                key = unsupportedKey,
                card = card,
                collected = collected,
                buttonText = buttonResponse?.text.orEmpty(),
                addedText = buttonResponse?.addedText.orEmpty(),
                regionPage = cardJson.getString("region_scene_page").orEmpty(),
                regionModule = cardJson.getString("region_scene_module").orEmpty(),
            )
        } catch (error: Exception) {
            // Any exception, including the JSONExceptions thrown above, is logged with the theme
            // id and the card is dropped.
            BLog.e("KidPlaylistRemoteSource", "Failed to parse playlist card, themeId=${theme.id}", error)
            null
        }
    }

    fun toContent(): KidPlaylistContent? {
        val responseThemes = themes.orEmpty()
        val content = KidPlaylistContent(
            background = background.orEmpty(),
            themes = responseThemes.mapNotNull { theme ->
                val rawCards = theme.cards.orEmpty()
                // With 3 raw cards and one non-object entry, the theme keeps 2 cards and
                // hasUnsupportedCard is true.
                val cards = rawCards.mapNotNull { parseCard(it, theme) }
                if (cards.isEmpty()) {
                    null
                } else {
                    KidPlaylistTheme(
                        key = theme.id.toString(),
                        title = theme.title.orEmpty(),
                        cards = cards,
                        buttonText = theme.button?.text.orEmpty(),
                        addedButtonText = theme.button?.allAddedText.orEmpty(),
                        themeId = theme.id,
                        hasUnsupportedCard = cards.size != rawCards.size
                    )
                }
            },
            helpButtonText = helpButton?.text.orEmpty()
        )
        // Cards were present but none of them could be parsed
        return if (content.themes.isEmpty() && responseThemes.any { !it.cards.isNullOrEmpty() }) {
            // An empty payload, or one whose themes all lack cards, still yields content with no
            // themes rather than null.
            null
        } else {
            content
        }
    }
}
