package com.galrator.tv.yst.api.video;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.converter.IParser;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Turns the video view response (/x/tv/ugc/view) into a GeneralResponse, with the detail only
 * when code is 0; a missing or unreadable body gives code -101 and null data.
 */
public final class VideoApiParser implements IParser<GeneralResponse<BiliVideoDetail>> {

    @NonNull
    @Override
    public GeneralResponse<BiliVideoDetail> convert(ResponseBody payload) throws IOException {
        GeneralResponse<BiliVideoDetail> t = new GeneralResponse<>();
        t.code = -101;
        if (payload == null) return t;
        String string = payload.string();
        if (string == null) return t;
        JSONObject json;
        try {
            json = JSON.parseObject(string);
        } catch (JSONException e) {
            return t;
        }
        if (json == null) return t;

        t.code = json.getIntValue("code");
        t.message = json.getString("message");
        t.ttl = json.getIntValue("ttl");
        JSONObject data = json.getJSONObject("data");
        if (t.code == 0 && data != null) {
            t.data = data.toJavaObject(BiliVideoDetail.class);
        }
        return t;
    }
}
