/*
 * Rewrites an outgoing OkHttp request by setting fixed headers, then merging a shared set of app
 * and device parameters with the request's own parameters and signing the merged map with
 * LibBili.signQuery. intercept applies the headers first. It then sends GET requests to
 * addCommonParamToUrl, which replaces the query string with the signed one. POST requests go to
 * addCommonParamToBody, which moves query and form fields into a new signed url-encoded body and
 * clears the URL query. Any other method gets headers only. The protected steps can be overridden,
 * and addCommonParam is CallSuper so overrides keep the base keys.
 */
package com.bilibili.okretro.interceptor;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.CallSuper;

import app.core.DisplayIdProvider;
import app.core.StringHolder2;

import com.bilibili.api.BiliConfig;
import com.bilibili.api.Buvid;
import com.bilibili.lib.foundation.Foundation;
import com.bilibili.nativelibrary.LibBili;
import com.bilibili.nativelibrary.SignedQuery;
import com.bilibili.okretro.utils.MemUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

import tv.danmaku.app.EnvConfig;

public class DefaultRequestInterceptor implements IRequestInterceptor {
  /**
   * One shared instance is enough because the class has no instance fields.
   */
  public static final DefaultRequestInterceptor INSTANCE = new DefaultRequestInterceptor();

  /**
   * Keeps repeated parameters instead of dropping them: a second value for an existing key is
   * appended after a comma, so a=1 then a=2 gives "1,2". A null value for an existing key leaves
   * it unchanged, while for a new key the null is stored as given.
   */
  private static void put(String key, String newValue, Map<String, String> map) {
    if (map.containsKey(key)) {
      String origValue = map.get(key);
      if (newValue != null) {
        map.put(key, origValue + "," + newValue);
      }
      return;
    }
    map.put(key, newValue);
  }

  /**
   * Uses plain put, so each key here overwrites a same-named value taken from the request. Custom
   * params are applied after the earlier keys and can overwrite them, but teenager_mode and the
   * keys after it are written later and win over custom values.
   */
  @CallSuper
  protected void addCommonParam(Map<String, String> params) {
    params.put("platform", "android");
    params.put("mobi_app", BiliConfig.getMobiApp());
    params.put("appkey", BiliConfig.getAppKey());
    params.put("build", String.valueOf(BiliConfig.getBiliVersionCode()));
    params.put("channel", BiliConfig.getChannel());
    params.put("sys_ver", String.valueOf(Build.VERSION.SDK_INT));

    params.put("brand", Build.BRAND);
    params.put("model", BiliConfig.getModel());

    params.put("uid", "" + BiliConfig.getBrandUid());
    params.put("tv_brand", BiliConfig.getBrand());
    params.put("memory", "" + MemUtil.INSTANCE.getMemoryInfo(Foundation.instance().getApp()));
    params.put("mode_switch", BiliConfig.homeModeSwitch.toString());

    String touristId = BiliConfig.touristId;
    // Guest keys are left out entirely when empty rather than sent blank.
    if (!TextUtils.isEmpty(touristId)) {
      params.put("guest_id", touristId);
    }

    String touristAccessKey = BiliConfig.touristAccessKey;
    if (!TextUtils.isEmpty(touristAccessKey)) {
      params.put("guest_access_key", touristAccessKey);
    }

    JSONObject statistics = BiliConfig.getStatistics();
    if (statistics.length() > 0) {
      params.put("statistics", statistics.toString());
    }

    Map<String, String> customParams = BiliConfig.getCustomParams();
    if (customParams != null) {
      params.putAll(customParams);
    }

    params.put("teenager_mode", "" + BiliConfig.getHomeModeStorage());

    params.put("build_sn", Foundation.instance().getApps().getFawkesBuildSN());
    params.put("child_lock", BiliConfig.isChildLock() ? "1" : "0");
    params.put("top_speed", BiliConfig.getTopSpeed());
    params.put("product_top_speed", BiliConfig.isProductTopSpeed() ? "1" : "0");
  }

  protected String getAppKey() {
    return BiliConfig.getAppKey();
  }

  /**
   * Multipart bodies, non-form bodies reporting a length above zero, and bodies whose length
   * throws are left untouched, so those POSTs get headers but no common parameters.
   */
  protected void addCommonParamToBody(HttpUrl url, RequestBody body, Request.Builder builder) {
    if (body instanceof MultipartBody) return;
    try {
      if (!(body instanceof FormBody) && body.contentLength() > 0) {
        return;
      }
    } catch (IOException ignored) {
      return;
    }

    HashMap<String, String> map = new HashMap<>();
    // Form fields go in first and query parameters after them, so a key present in both ends up as
    // "formValue,queryValue" through put.
    if (body instanceof FormBody) {
      FormBody formBody = (FormBody) body;
      int size = formBody.size();
      for (int i = 0; i < size; i++) {
        put(formBody.name(i), formBody.value(i), map);
      }
    }

    int querySize = url.querySize();
    for (int i = 0; i < querySize; i++) {
      put(url.queryParameterName(i), url.queryParameterValue(i), map);
    }
    addCommonParam(map);

    // This path alone swaps in the int-id statistics; it is written after addCommonParam so it
    // replaces the value set there.
    if (url.encodedPath().equals("/x/v2/dm/exposure")) {
      JSONObject statisticsWithIntId = BiliConfig.getStatisticsWithIntId();
      if (statisticsWithIntId.length() > 0) {
        map.put("statistics", statisticsWithIntId.toString());
      }
    }
    HttpUrl.Builder urlBuilder = url.newBuilder();
    // The query is dropped because its parameters now travel in the signed body; leaving it would
    // send them twice, once unsigned.
    urlBuilder.query(null);
    HttpUrl httpUrl = urlBuilder.build();

    SignedQuery signed = LibBili.signQuery(map);
    MediaType type = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    RequestBody requestBody = RequestBody.create(type, signed.toString());
    builder.url(httpUrl).post(requestBody);
  }

  protected void addCommonParamToUrl(HttpUrl url, Request.Builder builder) {
    HashMap<String, String> map = new HashMap<>();
    int querySize = url.querySize();
    for (int i = 0; i < querySize; i++) {
      put(url.queryParameterName(i), url.queryParameterValue(i), map);
    }
    addCommonParam(map);

    SignedQuery signed = LibBili.signQuery(map);
    HttpUrl.Builder httpBuilder = url.newBuilder();

    // encodedQuery inserts the signed string as already encoded, replacing every original query
    // parameter.
    HttpUrl build = httpBuilder.encodedQuery(signed.toString()).build();
    builder.url(build);
  }

  /**
   * Each header is set only when its value is non-empty, and header() replaces any existing value
   * of the same name.
   */
  protected void addHeader(Request.Builder builder) {

    String displayId = DisplayIdProvider.getDisplayId();
    if (!TextUtils.isEmpty(displayId)) {
      builder.header("Display-ID", displayId);
    }

    String buvid = Buvid.get();

    if (!TextUtils.isEmpty(buvid)) {
      builder.header("Buvid", buvid);
    }

    String value = BiliConfig.getAppDefaultUA();
    if (!TextUtils.isEmpty(value)) {
      builder.header("User-Agent", value);
    }

    String deviceId = StringHolder2.getValue();
    if (!TextUtils.isEmpty(deviceId)) {
      builder.header("Device-ID", deviceId);
    }

    // The debug header is added only when the build is neither a release build nor an upgrade
    // build.
    if (!EnvConfig.isBuildRelease() && !EnvConfig.isUpgrade()) {
      builder.header("x-bili-ott-debug", "1");
    }
  }

  @Override
  public Request intercept(Request request) {
    Request.Builder builder = request.newBuilder();
    addHeader(builder);

    switch (request.method()) {
      case "GET":
        addCommonParamToUrl(request.url(), builder);
        break;
      case "POST":
        addCommonParamToBody(request.url(), request.body(), builder);
        break;
    }
    return builder.build();
  }
}
