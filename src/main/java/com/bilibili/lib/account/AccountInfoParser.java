/*
 * Turns a raw HTTP response body into a GeneralResponse carrying AccountInfo, reading the JSON
 * envelope fields by hand with fastjson. The result starts at code -101 and is returned as-is when
 * the body, its text or its parsed object is null.
 */
package com.bilibili.lib.account;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.lib.account.model.AccountInfo;
import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.converter.IParser;

import java.io.IOException;

import okhttp3.ResponseBody;

final class AccountInfoParser implements IParser<GeneralResponse<AccountInfo>> {

    @NonNull
    @Override
    public GeneralResponse<AccountInfo> convert(ResponseBody payload) throws IOException {

        GeneralResponse<AccountInfo> t = new GeneralResponse<>();
        t.code = -101;
        if (payload == null) return t;

        String string = payload.string();
        if (string == null) return t;
        JSONObject json = JSON.parseObject(string);
        if (json == null) return t;

        t.code = json.getIntValue("code");
        t.message = json.getString("message");
        t.ttl = json.getIntValue("ttl");

        com.alibaba.fastjson.JSON data = json.getJSONObject("data");

        // Data is mapped only when code is 0, so for any other code t.data stays null while code,
        // message and ttl are still filled.
        if (t.code == 0) {
            t.data = data.toJavaObject(AccountInfo.class);
        }

        return t;
    }
}
