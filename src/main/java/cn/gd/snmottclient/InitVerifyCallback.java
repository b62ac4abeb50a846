/*
 * Handles the reply to the init verification request. A 200 reply is parsed: if valid, a config
 * fetch starts at default URL index 0; if not, the raw reply goes to onFailure. Any other status
 * counts as passing, so the fetch still starts.
 */
package cn.gd.snmottclient;

import app.glue.ConfigManager;
import app.glue.ResponseCallback;
import app.glue.SnmottConfigParser;

import cn.gd.snmottclient.util.SNMOTTSDKCallBack;

final class InitVerifyCallback implements ResponseCallback {
  final SNMOTTClientManager manager;
  final SNMOTTSDKCallBack callback;

  @Override
  public final void onResponse(int status, String responseJson) {
    if (status == 200) {
      boolean validate = SnmottConfigParser.parseVerifyInitJson(responseJson);
      if (validate) {
        // Both bizType and param are passed as empty strings.
        SNMOTTClientManager.getInstance().tryDefaultUrl(0, "", "", callback);
      } else {
        if (callback != null) {
          callback.onFailure(responseJson);
        }
      }
    } else {
      // 验证请求失败时仍视为验证通过
      String errorJson = SnmottConfigParser.buildErrorJson(
              "000", "初始化成功，Verify http error");
      ConfigManager.getInstance().putString("init_verify", errorJson);
      // This error branch marks the client verified here, while the valid-200 branch does not call
      // setVerified.
      SNMOTTClientConfig.getInstance().setVerified(true);
      SNMOTTClientManager.getInstance().tryDefaultUrl(0, "", "", callback);
    }
  }

  InitVerifyCallback(SNMOTTClientManager manager, SNMOTTSDKCallBack callback) {
    this.manager = manager;
    this.callback = callback;
  }
}
