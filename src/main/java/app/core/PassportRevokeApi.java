/*
 * Declares a form-encoded POST to the passport revoke endpoint that sends mid, access key, refresh
 * token, session and source, and returns a call yielding a general JSON response.
 */
package app.core;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.anno.BaseUrl;
import com.bilibili.okretro.call.BiliCall;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@BaseUrl("https://passport.example")
public interface PassportRevokeApi {
    @POST("/x/passport-login/revoke")
    @FormUrlEncoded
    BiliCall<GeneralResponse<JSONObject>> revokeToken(@Field("mid") String mid, @Field("access_key") String accessToken, @Field("refresh_token") String refreshToken, @Field("session") String session, @Field("source") String source);
}
