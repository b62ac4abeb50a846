/*
 * Declares the Retrofit-style search endpoints: full search, search configs, recommendation words
 * and suggestions. Each returns a BiliCall over a GeneralResponse of the matching result type.
 * SearchParamsMapV2 builds the query map for search from the keyword, fixed defaults, the current
 * trace, the account access key and values cached per keyword in SearchCache. SearchCache must
 * therefore hold a keyword's item type, item id or sug_from before the map is built for those
 * extras to be sent.
 */
package com.galrator.tv.yst.api.search;

import android.text.TextUtils;

import com.bilibili.api.base.util.ParamsMap;
import com.bilibili.lib.account.BiliAccount;
import com.bilibili.lib.foundation.Foundation;
import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.anno.BaseUrl;
import com.bilibili.okretro.anno.CacheControl;
import com.bilibili.okretro.call.BiliCall;
import com.galrator.tv.yst.support.SearchTraceHelper;
import com.galrator.tv.yst.util.SearchCache;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

@BaseUrl("https://api.bilibili.com")
public interface    SearchApiService {
    class SearchParamsMapV2 extends ParamsMap {

        /**
         * category 0 and order totalrank go out on every search, whatever the arguments are.
         */
        public SearchParamsMapV2(String keyword, int page, String mSearchType, int mSugIndex,
                                 String mTerm, String mKeywordFrom, String ugcOrder, String pageSize) {
            putParams("keyword", keyword);
            putParams("page", String.valueOf(page));
            putParams("category", "0");
            putParams("search_type", mSearchType);
            putParams("order", "totalrank");
            // The trace is read from the helper when the map is constructed, not when the request
            // is sent.
            putParams("search_trace", SearchTraceHelper.INSTANCE.getTrace());
            putParams("access_key", BiliAccount.get(Foundation.instance().getApp()).getAccessKey());
            putParams("sug_index", String.valueOf(mSugIndex));
            putParams("term", mTerm);
            putParams("keyword_from", mKeywordFrom);
            // item_type and item_id are looked up by the exact keyword. When either value is null
            // or empty, its parameter is left out entirely.
            String itemType = SearchCache.getInstance().itemTypeMap.get(keyword);
            if(!TextUtils.isEmpty(itemType)){
                putParams("item_type", itemType);
            }
            if (!TextUtils.isEmpty(pageSize)) {
                putParams("pagesize", pageSize);
            }
            String itemId = SearchCache.getInstance().itemIdMap.get(keyword);
            if(!TextUtils.isEmpty(itemId)) {
                putParams("item_id", itemId);
            }
            // A null or empty ugcOrder falls back to default, so ugc_order is always present.
            if (!TextUtils.isEmpty(ugcOrder)) {
                putParams("ugc_order",ugcOrder);
            } else {
                putParams("ugc_order", "default");
            }
            // sug_from is added only for suggest searches. The looked-up value is passed as is,
            // without the empty check the other cached values get.
            if("suggest".equals(mKeywordFrom)){
                String sugFrom = SearchCache.getInstance().sugFromMap.get(keyword);
                putParams("sug_from", sugFrom);
            }
        }

        /**
         * Joins every entry as key=value in keySet order, with a comma after each one, including
         * the last. For example, two entries give "a=1,b=2,".
         */
        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            for (String key : this.keySet()) {
                stringBuilder.append(key).append("=").append(this.get(key)).append(",");
            }
            return stringBuilder.toString();
        }
    }

    /**
     * Carries a CacheControl value of 120000L, the only endpoint in this interface with one.
     */
    @CacheControl(120000L)
    @GET("/x/tv/search/v2")
    BiliCall<GeneralResponse<BiliTvSearchResult>> search(@QueryMap SearchParamsMapV2 paramsMap);

    @GET("/x/tv/search/configs")
    BiliCall<GeneralResponse<SearchConfig>> getSearchConfig(@Query("access_key") String accessKey);
    /**
     * query_type is a primitive int, so it is always sent. Retrofit omits String query arguments
     * passed as null.
     */
    @GET("/x/tv/search/rec_words")
    BiliCall<GeneralResponse<BiliRecommendResult>> getRecommendData(@Query("history_items") String historyItems,
                                                                    @Query("access_key") String accessKey,
                                                                    @Query("search_trace") String search_trace,
                                                                    @Query("query") String query,
                                                                    @Query("search_query") String search_query,
                                                                    @Query("query_type") int query_type,
                                                                    @Query("hint_query") String hint_query);
    /**
     * Takes the same access key and history items as getRecommendData, with the query sent as
     * term.
     */
    @GET("/x/tv/suggest")
    BiliCall<GeneralResponse<SuggestResult>> suggest(@Query("term") String query, @Query("search_trace") String search_trace, @Query("access_key") String accessKey, @Query("history_items") String historyItems);
}
