/*
 * Bridge handler that answers only the "preloadUrls" method and returns error code 1000 for any
 * other method name.
 */
package app.core;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;

public class PreloadBridgeHandler implements BridgeHandler {
  @Nullable
  @Override
  public JsonResult handle(
    BridgeMessage.Method2 method2,
    JSONObject data,
    ActivityContextWrapper webview,
    BridgeHandler.Callback2 onReply) {
    // This reply always comes through onReply, so a null is returned even when onReply is null.
    if ("preloadUrls".equals(method2.getMethodName())) {
      preloadUrls(data, webview, onReply);
      return null;
    }
    // With a callback the error goes to onReply and null is returned; without one the result is
    // returned directly.
    JsonResult ret = JsonResult.ofCode(1000);
    if (onReply != null) {
      onReply.onResult(ret);
      return null;
    }
    return ret;
  }

  private void preloadUrls(JSONObject data, ActivityContextWrapper webview, BridgeHandler.Callback2 onReply) {
    if (onReply != null) {
      onReply.onResult(JsonResult.ofData(null));
    }
  }
}
