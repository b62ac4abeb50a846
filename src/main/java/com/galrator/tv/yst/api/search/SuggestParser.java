/*
 * Turns a raw suggestion response body into a GeneralResponse holding SuggestResult by walking the
 * JSON by hand instead of binding it to classes. It reads result.tag into BiliSearchSuggest
 * entries and result.historys into a HistorySection. It then passes the top-level search_trace to
 * SearchTraceHelper, whose trace SearchParamsMapV2 reads when building later search queries.
 */
package com.galrator.tv.yst.api.search;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.converter.IParser;
import com.galrator.tv.yst.support.SearchTraceHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class SuggestParser implements IParser<GeneralResponse<SuggestResult>> {
    @NonNull
    @Override
    public GeneralResponse<SuggestResult> convert(ResponseBody responseBody) throws IOException {
        JSONObject jsonResponse = JSON.parseObject(responseBody.string());

        GeneralResponse<SuggestResult> result = new GeneralResponse<>();
        // code is set to 0 directly whatever code the body carries, because only result and
        // search_trace are read from it.
        result.code = 0;
        SuggestResult data = new SuggestResult();

        JSONObject jsonResult = jsonResponse.getJSONObject("result");

        JSONArray jsonTags = jsonResult.getJSONArray("tag");
        // An absent or empty tag array leaves the tag list unset on data rather than set to an
        // empty list.
        if (jsonTags != null && jsonTags.size() > 0) {
            List<BiliSearchSuggest> tags = new ArrayList<>();
            for (int i = 0; i < jsonTags.size(); i++) {
                JSONObject jsonResultTag = (JSONObject) jsonTags.get(i);
                BiliSearchSuggest tag =  new BiliSearchSuggest();
                // getInteger returns a boxed Integer that is unboxed into the int fields spid and
                // ref, so each tag object must carry both keys.
                tag.spid = jsonResultTag.getInteger("spid");
                tag.ref = jsonResultTag.getInteger("ref");
                tag.name = jsonResultTag.getString("name");
                tag.value = jsonResultTag.getString("value");
                tag.itemType = jsonResultTag.getString("item_type");
                tag.itemId = jsonResultTag.getString("item_id");
                tag.sugFrom = jsonResultTag.getString("sug_from");
                tag.type = jsonResultTag.getString("type");
                // Only the upper type gets a typeString label. Every other tag keeps typeString
                // null.
                if(TextUtils.equals(tag.type, "upper")){
                    tag.typeString = "UP主";
                }
                tags.add(tag);
            }

            data.setTag(tags);
        }

        JSONObject jsonHistoryObj = jsonResult.getJSONObject("historys");
        if (jsonHistoryObj != null) {
            SuggestResult.HistorySection historySection = new SuggestResult.HistorySection();
            historySection.setTitle(jsonHistoryObj.getString("title"));
            // getIntValue yields 0 when show_size is missing, unlike the boxed getInteger used for
            // tags.
            historySection.setShowSize(jsonHistoryObj.getIntValue("show_size"));
            // 历史列表
            JSONArray jsonHistoryList = jsonHistoryObj.getJSONArray("list");
            // Each history entry is read as a string. Without a list key, the section carries only
            // its title and show size.
            if (jsonHistoryList != null) {
                List<String> historyList = new ArrayList<>();
                for (int i = 0; i < jsonHistoryList.size(); i++) {
                    historyList.add(jsonHistoryList.getString(i));
                }

                historySection.setList(historyList);
            }

            data.setHistorys(historySection);
        }

        result.data = data;

        // The trace is refreshed even when both sections are missing. A missing key passes null to
        // refreshTrace.
        String search_trace = jsonResponse.getString("search_trace");
        SearchTraceHelper.INSTANCE.refreshTrace(search_trace);

        return result;
    }
}
