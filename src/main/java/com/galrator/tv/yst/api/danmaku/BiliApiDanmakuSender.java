/*
 * Posts a danmaku and returns the server's JSON reply. sendDanmaku copies the caller's fields into
 * bodyBuilder and pairs the post URL with access_key, aid and oid. It wraps the resulting request
 * in a BiliCall typed to JSONObject, runs it and returns the data; any exception from these steps
 * reaches the caller. The nested DanmakuSenderApi declares a separate form POST on the same host.
 */
package com.galrator.tv.yst.api.danmaku;

import android.content.Context;
import android.text.TextUtils;

import bl.e20;
import bl.g6;
import bl.ht;
import com.bilibili.okretro.call.BiliCall;
import bl.mg1;
import bl.pg1;
import bl.wg1;
import bl.z10;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.lib.account.AccountHelper;
import com.bilibili.okretro.anno.RequestInterceptor;

import java.lang.annotation.Annotation;
import java.util.Map;

import retrofit2.http.BaseUrl;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 发送弹幕
 */
public class BiliApiDanmakuSender {

    public static JSONObject sendDanmaku(
            Context context, String oid, String aid, Map<String, String> map
    ) throws Exception {
        mg1.a bodyBuilder = new mg1.a();
        // Every map entry goes to bodyBuilder in the map's iteration order; an empty map adds
        // nothing.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            bodyBuilder.a(entry.getKey(), entry.getValue());
        }
        String accessKey = null;
        // accessKey stays null unless the user is logged in, the stored key is non-empty and mid
        // is non-zero. AccountHelper.get(context) is looked up again for each check.
        if (AccountHelper.get(context).isLogin() && !TextUtils.isEmpty(AccountHelper.get(context).getAccessKey()) && AccountHelper.get(context).mid() != 0) {
            accessKey = AccountHelper.get(context).getAccessKey();
        }
        pg1 url = pg1.u("https://api.video.example/x/v2/dm/post").s().g(
                "access_key", accessKey
        ).g(
                "aid", aid
        ).g(
                "oid", oid
        ).h();
        wg1 request = new wg1.a().s(url).l(bodyBuilder.c()).b();
        BiliCall<JSONObject> call = new BiliCall<>(request, JSONObject.class, new Annotation[0],
                ht.n().d(), g6.c()
        );
        call.v(new z10());
        JSONObject data = (JSONObject) e20.a(call.V());
        return data;
    }

    @BaseUrl("https://api.video.example")
    interface DanmakuSenderApi {
        /**
         * Form-encoded POST: the map supplies the form fields, while access_key, aid, cid and pid
         * go into the query.
         */
        @RequestInterceptor(z10.class)
        @FormUrlEncoded
        @POST("/comment/post")
        BiliCall<JSONObject> sendDanmaku(
                @Query("access_key") String accessKey,
                @Query("aid") String videoId,
                @Query("cid") String playlistId,
                @Query("pid") String episodeId,
                @FieldMap Map<String, String> map
        );
    }
}
