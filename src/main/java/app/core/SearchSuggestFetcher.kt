/*
 * Fetches search suggestions for one query on whatever thread runs it, then passes the result to a
 * listener. Callers set the query text, query type and extra parameter before running it. run()
 * calls the suggest API synchronously and records each suggestion's source, item id and item type
 * in the shared SearchCache, keyed by name. It then builds the list of suggestion items. For the
 * all-words query type the query itself is placed first. The listener is called once for each run
 * that has query text, even when the request fails.
 */
package app.core

import android.content.ContentResolver
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiParseException
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.search.SearchApiService
import com.galrator.tv.yst.api.search.SuggestParser
import com.galrator.tv.yst.api.search.SuggestResult
import com.galrator.tv.yst.api.search.TvSuggestResult
import com.galrator.tv.yst.support.SearchTraceHelper
import com.galrator.tv.yst.util.SearchCache
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Locale
import tv.danmaku.android.log.BLog

internal class SearchSuggestFetcher(resolver: ContentResolver?, private val mCallback: SuggestListener) : Runnable {
    private val resolverRef: WeakReference<ContentResolver?> = WeakReference(resolver)
    private var queryText: String? = null
    private var queryType: String? = null

    fun setQueryText(queryText: String) {
        this.queryText = queryText
        BLog.e("jdoe", "GetSuggestionRunnable setQueryText=$queryText")
    }

    override fun run() {
        // Without query text, run returns without calling the listener.
        val query = queryText ?: return

        val items = ArrayList<SuggestionItem>()
        var historys: SuggestResult.HistorySection? = null
        try {
            val searchApiService = ServiceGenerator.createService(SearchApiService::class.java)
            // execute() blocks the calling thread until the response arrives. A null extra
            // parameter is sent as an empty string.
            val response = searchApiService.suggest(query,
                SearchTraceHelper.getTrace(),
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                extraParam ?: "").setParser(SuggestParser()).execute().body() as GeneralResponse<SuggestResult>?
            if (response != null && response.data != null) {
                val tag = response.data.tag
                if (tag != null) {
                    for (suggest in tag) {
                        // A null name or sugFrom becomes an empty string. A repeated name
                        // overwrites the earlier entries, so each cache map keeps the last
                        // suggestion for that name.
                        SearchCache.getInstance().sugFromMap[suggest.name ?: ""] = suggest.sugFrom ?: ""
                        SearchCache.getInstance().itemIdMap[suggest.name ?: ""] = suggest.itemId
                        SearchCache.getInstance().itemTypeMap[suggest.name ?: ""] = suggest.itemType
                        items.add(SuggestionItem().apply {
                            text = suggest.name
                            resultType = suggest.typeString
                        })
                    }
                }
                historys = response.data.historys
            }
        } catch (e: BiliApiParseException) {
            BLog.e(e.toString())
        } catch (e: IOException) {
            BLog.e(e.toString())
        }

        // 全词类型时把查询词本身置顶，并去掉与其重复的联想项
        if (TvSuggestResult.ALL_WORDS_TYPE == queryType) {
            // Index of the first item whose text equals the query after Locale.ROOT lowercasing,
            // or -1 if there is none. For example, query "Abc" matches item "aBC".
            val pos = run {
                for ((index, item) in items.withIndex()) {
                    if (item.text?.lowercase(Locale.ROOT) == query.lowercase(Locale.ROOT))
                        return@run index
                }
                -1
            }
            if (pos != -1) {
                items.removeAt(pos)
            }
            // The head item carries the query exactly as typed, with no resultType. For example,
            // with query "ABC", [x, abc] becomes [ABC, x].
            items.add(0, SuggestionItem().apply { text = query })
        }
        mCallback.onSuggestLoaded(items, queryType, historys)
    }

    fun setQueryType(queryType: String) {
        this.queryType = queryType
    }

    private var extraParam : String? = null

    fun setExtraParam(extra_params : String?){
        this.extraParam = extra_params
    }
}
