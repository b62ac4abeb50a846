/*
 * Turns a raw HTTP response body of search suggestions into a GeneralResponse whose data is a list
 * of BiliSearchSuggest. The whole body is parsed with fastjson, each element of result.tag is
 * copied field by field into a suggestion, and the list becomes the response data. Each conversion
 * also hands the top-level search_trace value to the shared SearchTraceHelper, so parsing has a
 * side effect beyond the returned object.
 */
package com.galrator.tv.yst.ui.main.api.search;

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

public class SuggestParser implements IParser<GeneralResponse<List<BiliSearchSuggest>>> {
    @NonNull
    @Override
    public GeneralResponse<List<BiliSearchSuggest>> convert(ResponseBody body) throws IOException {
        JSONObject jsonObject = JSON.parseObject(body.string());
        GeneralResponse<List<BiliSearchSuggest>> generalResponse = new GeneralResponse<>();
        // The code is set to 0 whatever the body contains; no status field is read, so callers see
        // success whenever parsing does not throw.
        generalResponse.code = 0;
        JSONObject result = jsonObject.getJSONObject("result");
        JSONArray tagArray = result.getJSONArray("tag");
        int jsonArraySize = tagArray.size();
        // An empty tag array leaves data null, not an empty list, so consumers must check for
        // null.
        if (jsonArraySize > 0) {
            List<BiliSearchSuggest> suggestList = new ArrayList<>();
            for (int i = 0; i < jsonArraySize; i++) {
                JSONObject tagObj = (JSONObject) tagArray.get(i);
                BiliSearchSuggest biliSearchSuggest = new BiliSearchSuggest();
                biliSearchSuggest.spid = tagObj.getInteger("spid");
                biliSearchSuggest.ref = tagObj.getInteger("ref");
                biliSearchSuggest.name = tagObj.getString("name");
                biliSearchSuggest.value = tagObj.getString("value");
                biliSearchSuggest.itemType = tagObj.getString("item_type");
                biliSearchSuggest.itemId = tagObj.getString("item_id");
                biliSearchSuggest.sugFrom = tagObj.getString("sug_from");
                String type = tagObj.getString("type");
                biliSearchSuggest.type = type;
                // Only the type "upper" gets a fixed display label in typeString; every other type
                // leaves typeString at its default.
                if (TextUtils.equals(type, "upper")) {
                    biliSearchSuggest.typeString = "UP\u4e3b";
                }
                suggestList.add(biliSearchSuggest);
            }
            generalResponse.data = suggestList;
        } else {
            generalResponse.data = null;
        }

        // The trace is refreshed after the list is built, and also when the tag array is empty;
        // getString yields null if the key is absent.
        String searchTrace = jsonObject.getString("search_trace");
        SearchTraceHelper.INSTANCE.refreshTrace(searchTrace);

        return generalResponse;
    }
}
