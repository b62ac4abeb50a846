/*
 * Turns a raw response body into a BangumiApiResponse by reading the whole body as JSON, copying
 * the top-level code and message, and parsing the "result" object into a BangumiUniformSeason only
 * when code is 0.
 */
package com.galrator.tv.yst.api.bangumi.uniform;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.okretro.converter.IParser;
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse;

import java.io.IOException;

import okhttp3.ResponseBody;

public class BangumiUniformSeasonParser implements IParser<BangumiApiResponse<BangumiUniformSeason>> {

    @Override
    @NonNull
    public BangumiApiResponse<BangumiUniformSeason> convert(ResponseBody body) throws IOException {
        JSONObject json = JSON.parseObject(body.string());
        BangumiApiResponse<BangumiUniformSeason> response = new BangumiApiResponse<>();
        response.code = json.getIntValue("code");
        response.message = json.getString("message");

        // On any nonzero code, result stays null and the caller has only code and message to
        // report.
        if (response.code == 0) {
            response.result = JSON.parseObject(json.getJSONObject("result").toString(), BangumiUniformSeason.class);
        }
        return response;
    }
}
