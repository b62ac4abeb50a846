/*
 * Retrofit service interface for the search endpoints: hot items, suggestions, recommended words,
 * search configs and the main search. Every call returns a BiliCall wrapping a GeneralResponse
 * around its payload model. The main search takes a SearchParamsMapV2. That map builds its query
 * from the constructor arguments, the current search trace, the signed-in account's access key and
 * per-keyword entries read from SearchCache. Results therefore depend on what SearchCache holds
 * for the keyword at the moment the map is built.
 */
package com.galrator.tv.yst.ui.main.api.search;

import android.text.TextUtils;

import com.bilibili.api.base.util.ParamsMap;
import com.bilibili.lib.account.BiliAccount;
import com.bilibili.lib.foundation.Foundation;
import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.anno.CacheControl;
import com.bilibili.okretro.call.BiliCall;
import com.galrator.tv.yst.support.SearchTraceHelper;
import com.galrator.tv.yst.util.SearchCache;

import java.util.List;

import retrofit2.http.BaseUrl;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

@BaseUrl("http://api.example")
public interface SearchApiService {

    @GET("/x/tv/search/hot")
    BiliCall<GeneralResponse<List<BiliTvSearchResult.SearchItem>>> getSearchSpecific(
            @Query("search_trace") String searchTrace, @Query("access_key") String accessKey, @Query("tp") String tp);

    @GET("/x/tv/suggest")
    BiliCall<GeneralResponse<List<BiliSearchSuggest>>> suggest(
            @Query("term") String term, @Query("search_trace") String searchTrace, @Query("access_key") String accessKey);

    @GET("/x/tv/search/rec_words")
    BiliCall<GeneralResponse<BiliRecommendResult>> getRecommendData(
             @Query("history_items") String historyItems, @Query("access_key") String accessKey,
            @Query("search_trace") String searchTrace, @Query("query") String query,
            @Query("search_query") String searchQuery, @Query("query_type") int queryType, @Query("hint_query") String hintQuery
    );

    @GET("/x/tv/search/configs")
    BiliCall<GeneralResponse<SearchConfig>> getSearchConfig(@Query("access_key") String accessKey);

    /**
     * Marked with a CacheControl value of 120000L, whose unit and meaning are set by that
     * annotation.
     */
    @GET("/x/tv/search/v2")
    @CacheControl(120000L)
    BiliCall<GeneralResponse<BiliTvSearchResult>> search(@QueryMap SearchParamsMapV2 map);

    class SearchParamsMapV2 extends ParamsMap {

        /**
         * order becomes search_type, categories becomes sug_index, params becomes term and
         * keywordsource becomes keyword_from; category is always "0" and order is always
         * "totalrank", whatever is passed.
         */
        public SearchParamsMapV2(String keyword, int page, String order, int categories, String params,
                                 String keywordsource, String pagesize, String ugcorder) {

            putParams("keyword", keyword);
            putParams("page", String.valueOf(page));
            putParams("category", "0");
            putParams("search_type", order);
            putParams("order", "totalrank");
            putParams("search_trace", SearchTraceHelper.INSTANCE.getTrace());
            // Read during construction, so the map holds the key of whichever account is signed in
            // at that moment.
            String accessToken = BiliAccount.get(Foundation.instance().getApp()).getAccessKey();
            putParams("access_key", accessToken);

            putParams("sug_index", String.valueOf(categories));
            putParams("term", params);
            putParams("keyword_from", keywordsource);

            // item_type and item_id are added only when SearchCache has a non-empty entry for this
            // exact keyword; a keyword missing from both maps gets neither.
            String itemType = SearchCache.getInstance().itemTypeMap.get(keyword);
            if (!TextUtils.isEmpty(itemType)) {
                putParams("item_type", itemType);
            }

            // Sent only when non-empty; otherwise the pagesize key is left out.
            if (!TextUtils.isEmpty(pagesize)) {
                putParams("pagesize", pagesize);
            }

            String itemId = SearchCache.getInstance().itemIdMap.get(keyword);
            if (!TextUtils.isEmpty(itemId)) {
                putParams("item_id", itemId);
            }

            // ugc_order is always present: a null or empty argument becomes "default".
            if (!TextUtils.isEmpty(ugcorder)) {
                putParams("ugc_order", ugcorder);
            } else {
                putParams("ugc_order", "default");
            }

            // sug_from is looked up only when keywordsource is "suggest"; with no cached entry the
            // lookup gives null, and that null is passed to putParams.
            if ("suggest".equals(keywordsource)) {
                String sug_from = SearchCache.getInstance().sugFromMap.get(keyword);
                putParams("sug_from", sug_from);
            }
        }

        /**
         * Writes every entry as key=value followed by a comma, trailing comma included, e.g.
         * keyword=abc,page=1, in key-set iteration order.
         */
        @Override
        public String toString() {

            StringBuilder stringBuilder = new StringBuilder();
            for (String key : keySet()) {
                stringBuilder.append(key).append("=").append(get(key)).append(",");
            }

            return stringBuilder.toString();
        }
    }
}
