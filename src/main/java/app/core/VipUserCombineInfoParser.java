package app.core;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.lib.account.model.VipUserCombineInfo;
import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.converter.IParser;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Turns the vip combine-info response into a GeneralResponse, with data only when code is 0
 * (the same way AccountInfoParser reads the account info).
 */
public final class VipUserCombineInfoParser implements IParser<GeneralResponse<VipUserCombineInfo>> {

    @NonNull
    @Override
    public GeneralResponse<VipUserCombineInfo> convert(ResponseBody payload) throws IOException {
        GeneralResponse<VipUserCombineInfo> t = new GeneralResponse<>();
        // A missing or unreadable body comes back as a non-zero code with null data.
        t.code = -101;
        if (payload == null) return t;
        String string = payload.string();
        if (string == null) return t;
        JSONObject json = JSON.parseObject(string);
        if (json == null) return t;

        t.code = json.getIntValue("code");
        t.message = json.getString("message");
        t.ttl = json.getIntValue("ttl");
        JSONObject data = json.getJSONObject("data");
        if (t.code == 0 && data != null) {
            t.data = data.toJavaObject(VipUserCombineInfo.class);
        }
        return t;
    }
}
