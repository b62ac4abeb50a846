/*
 * Handles the reply to a config fetch sent to the default URL at retryIndex. On success it records
 * the fetch time, promotes that URL in SNMOTTClientConfig and passes the JSON to handleConfig.
 * Otherwise it asks the manager to try the next index.
 */
package cn.gd.snmottclient;

import app.glue.ConfigManager;
import app.glue.ResponseCallback;
import app.glue.StringUtils3;

import cn.gd.snmottclient.util.SNMOTTSDKCallBack;

final class ConfigFetchCallback implements ResponseCallback {
  final SNMOTTClientManager manager;
  final int retryIndex;
  final SNMOTTSDKCallBack callback;
  final String bizType;
  final String param;

  @Override
  public final void onResponse(int statusCode, String responseJson) {
    // An empty body counts as a failure even with status 200.
    if (statusCode == 200 && !StringUtils3.isEmpty(responseJson)) {
      String freshTime = String.valueOf(System.currentTimeMillis());
      ConfigManager.getInstance().putString("init_config_time", freshTime);
      SNMOTTClientConfig.getInstance().promoteUrl(retryIndex);
      manager.handleConfig(responseJson, bizType, param, callback);
    } else {
      manager.tryDefaultUrl(retryIndex + 1, bizType, param, callback);
    }
  }

  ConfigFetchCallback(SNMOTTClientManager manager, int retryIndex,
                      String bizType, String param, SNMOTTSDKCallBack callback) {
    this.manager = manager;
    this.retryIndex = retryIndex;
    this.bizType = bizType;
    this.param = param;
    this.callback = callback;
  }
}
