package com.galrator.tv.yst.ui.topic.kidplaylist

import bl.HelpContent
import bl.KidPlaylistAddResult
import bl.KidPlaylistCard
import bl.KidPlaylistContent
import bl.KidPlaylistTheme
import com.bilibili.api.BiliApiException
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.ui.main.children.ChildFavApiService
import com.galrator.tv.yst.ui.main.content.RefreshHelper
import com.galrator.tv.yst.util.AutoPlayUtils

/**
 * Server side of the kid-playlist add page: loads the themes and the help page, adds one card
 * (kid favourite "add") or a whole theme (batch), and re-reads the cards' playlist states.
 * Callbacks run on the main thread. cancel() stops the page and help requests, whose callbacks then
 * get (null, null); release() stops everything and calls nothing back.
 */
class PlaylistPageSource(private val fromSpmid: String?) {
    private val api = ServiceGenerator.createService(KidPlaylistApi::class.java)
    private var loadCall: BiliCall<*>? = null
    private var helpCall: BiliCall<*>? = null
    private var loadCancelled: (() -> Unit)? = null
    private var helpCancelled: (() -> Unit)? = null
    private val addCalls = mutableSetOf<BiliCall<*>>()
    private var released = false

    fun load(callback: (KidPlaylistContent?, String?) -> Unit) {
        loadCall?.cancel()
        val call = api.themes(accessKey())
        loadCall = call
        loadCancelled = { callback(null, null) }
        call.enqueue(object : BiliApiDataCallback<KidPlaylistThemesResponse>() {
            override fun isCancel() = released || call.isCanceled

            override fun onDataSuccess(data: KidPlaylistThemesResponse?) {
                loadCall = null
                loadCancelled = null
                val content = data?.toContent()
                callback(content, if (content == null) "kid playlist themes unavailable" else null)
            }

            override fun onError(t: Throwable?) {
                loadCall = null
                loadCancelled = null
                callback(null, t?.message ?: "kid playlist themes failed")
            }
        })
    }

    fun fetchHelp(callback: (HelpContent?, String?) -> Unit) {
        helpCall?.cancel()
        val call = api.help(accessKey())
        helpCall = call
        helpCancelled = { callback(null, null) }
        call.enqueue(object : BiliApiDataCallback<KidPlaylistHelpResponse>() {
            override fun isCancel() = released || call.isCanceled

            override fun onDataSuccess(data: KidPlaylistHelpResponse?) {
                helpCall = null
                helpCancelled = null
                callback(data?.toHelp(), null)
            }

            override fun onError(t: Throwable?) {
                helpCall = null
                helpCancelled = null
                callback(null, (t as? BiliApiException)?.message ?: t?.message)
            }
        })
    }

    /** Adds one card as a kid favourite; on success its key is the one added id. */
    fun addCard(card: KidPlaylistCard, callback: (KidPlaylistAddResult) -> Unit) {
        val autoPlayCard = card.autoPlayCard
        val isOGV = AutoPlayUtils.isOGV(autoPlayCard.cardType)
        val firstCid = autoPlayCard.autoPlay?.cidList?.firstOrNull()
        val screen = FoundationAlias.getFapp().resources.displayMetrics.run { mutableListOf(widthPixels, heightPixels, densityDpi) }
        val call = ServiceGenerator.createService(ChildFavApiService::class.java).kidFavorite(
            1,
            if (isOGV) firstCid?.videoId ?: 0L else autoPlayCard.cardId,
            accessKey(),
            1L,
            screen,
            if (isOGV) 42 else 0,
            autoPlayCard.resourceFrom ?: "",
            PAGE_SPMID,
            fromSpmid,
            if (isOGV) "pgc" else "archive",
            if (isOGV) autoPlayCard.cardId.toString() else null,
            if (isOGV) firstCid?.videoId?.toString() else null,
        ) ?: return callback(KidPlaylistAddResult(emptySet(), null, null, null))
        enqueueAdd(call, callback, { data -> KidPlaylistAddResult(setOf(card.id), data?.toast, data?.popup, null) })
    }

    /** Adds the whole theme; the ids not named among the response's failed items count as added. */
    fun addTheme(theme: KidPlaylistTheme, ids: Set<String>, callback: (KidPlaylistAddResult) -> Unit) {
        val call = api.batch(accessKey(), theme.themeId)
        enqueueAdd(call, callback) { data ->
            val failed = data?.failedItems.orEmpty().mapNotNull { it.collectionKey() }.toSet()
            val added = ids.filterTo(mutableSetOf()) { it !in failed && !it.startsWith("unsupported:") }
            KidPlaylistAddResult(added, data?.toast, data?.popup, null)
        }
    }

    /** Re-reads the themes and gives each card key its playlist state (null where copies disagree). */
    fun fetchStates(callback: (Map<String, Boolean?>?) -> Unit) {
        val call = api.themes(accessKey())
        addCalls += call
        call.enqueue(object : BiliApiDataCallback<KidPlaylistThemesResponse>() {
            override fun isCancel() = released || call.isCanceled

            override fun onDataSuccess(data: KidPlaylistThemesResponse?) {
                addCalls -= call
                val content = data?.toContent() ?: return callback(null)
                val states = linkedMapOf<String, MutableSet<Boolean?>>()
                content.themes.forEach { theme -> theme.cards.forEach { states.getOrPut(it.id) { mutableSetOf() } += it.inPlaylist } }
                callback(states.mapValues { (_, values) -> values.singleOrNull() })
            }

            override fun onError(t: Throwable?) {
                addCalls -= call
                callback(null)
            }
        })
    }

    fun cancel() {
        val cancelled = listOfNotNull(loadCancelled, helpCancelled)
        loadCancelled = null
        helpCancelled = null
        loadCall?.cancel()
        helpCall?.cancel()
        loadCall = null
        helpCall = null
        if (!released) cancelled.forEach { it() }
    }

    fun release() {
        released = true
        cancel()
        addCalls.forEach { it.cancel() }
        addCalls.clear()
    }

    private fun <T> enqueueAdd(call: BiliCall<GeneralResponse<T>>, callback: (KidPlaylistAddResult) -> Unit, toResult: (T?) -> KidPlaylistAddResult) {
        addCalls += call
        call.enqueue(object : BiliApiDataCallback<T>() {
            override fun isCancel() = released

            override fun onDataSuccess(data: T?) {
                addCalls -= call
                // The playlist changed: the child playlist tab reloads on its next show.
                RefreshHelper.kidPlaylistRefresh = true
                callback(toResult(data))
            }

            override fun onError(t: Throwable?) {
                addCalls -= call
                val apiError = t as? BiliApiException
                callback(KidPlaylistAddResult(emptySet(), apiError?.message, null, (apiError?.code ?: -1).toString()))
            }
        })
    }

    private fun accessKey(): String? = BiliAccount.get(FoundationAlias.getFapp()).accessKey

    private companion object {
        const val PAGE_SPMID = "ott-platform.kids-playlist-add.0.0"
    }
}
