package com.galrator.tv.yst.api.feedback;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.bilibili.api.base.util.ParamsMap;
import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.call.BiliCall;

import retrofit2.http.BaseUrl;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@BaseUrl("https://app.video.example")
public interface UserFeedbackService {

    /**
     * Adds one user feedback; every value is sent as a form field.
     */
    @FormUrlEncoded
    @POST("x/feedback/add")
    BiliCall<GeneralResponse<UserFeedbackItem>> feedbackAdd(@FieldMap FeedbackParamsMap params);

    /**
     * Empty values are left out. The app version is taken from the context's package.
     */
    class FeedbackParamsMap extends ParamsMap {

        public FeedbackParamsMap(Context context, String qq, String email, String contact, String images,
                                 String content, String mid, String type, String from) {
            putIfPresent("qq", qq);
            putIfPresent("email", email);
            putIfPresent("contact", contact);
            putIfPresent("images", images);
            putIfPresent("content", content);
            putIfPresent("mid", mid);
            putIfPresent("type", type);
            putIfPresent("from", from);
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                putIfPresent("version", info.versionName);
            } catch (Exception ignored) {
                // no version field
            }
        }

        private void putIfPresent(String key, String value) {
            if (!TextUtils.isEmpty(value)) {
                putParams(key, value);
            }
        }
    }
}
