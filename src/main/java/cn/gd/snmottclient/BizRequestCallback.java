/*
 * Handles the reply to a business request sent with a UrlBean. A 200 reply caches that bean under
 * its biz type, updates a priority timestamp kept in ConfigManager, and passes the body to the SDK
 * callback. A socket timeout sends the same bean again until the count reaches
 * "try_timeout_count". Any other failure, or running out of timeout retries, moves on to the bean
 * with the next priority number. If no such bean exists, the callback gets error 10500. Each new
 * attempt goes back through manager.requestWithBean.
 */
package cn.gd.snmottclient;

import app.glue.ConfigManager;
import app.glue.Logger;
import app.glue.ResponseCallback;
import app.glue.SnmottConfigParser;
import app.glue.StringUtils3;
import app.glue.UrlBean;

import cn.gd.snmottclient.util.SNMOTTSDKCallBack;

final class BizRequestCallback implements ResponseCallback {
  final SNMOTTClientManager manager;
  final UrlBean urlBean;
  final SNMOTTSDKCallBack callback;
  final int retryCount;
  final String param;

  @Override
  public final void onResponse(int statusCode, String responseJson) {
    if (statusCode == 200) {
      // This is the bean cached by the last successful request for this biz type, or null if there
      // was none.
      UrlBean oldUrlBean = (UrlBean) ConfigManager.getInstance().getObject(urlBean.getBizType());
      if (oldUrlBean == null) {
        // The timestamp is only written for priorities other than "1". For example, a first
        // success on priority "2" records the current time.
        if (!StringUtils3.equals(urlBean.getPriority(), "1")) {
          ConfigManager.getInstance().putString(urlBean.getBizType()
                  + "_check_http_update_priority_time", String.valueOf(System.currentTimeMillis()));
        }
      } else {
        if (!StringUtils3.equals(urlBean.getPriority(), "1")) {
          if (!StringUtils3.equals(urlBean.getUrl(), oldUrlBean.getUrl())
                  || !StringUtils3.equals(urlBean.getMethod(), oldUrlBean.getMethod())
                  || !StringUtils3.equals(urlBean.getPriority(), oldUrlBean.getPriority())
                  || !StringUtils3.equals(urlBean.getChannel(), oldUrlBean.getChannel())) {
            ConfigManager.getInstance().putString(urlBean.getBizType()
                    + "_check_http_update_priority_time", String.valueOf(System.currentTimeMillis()));
          }
        } else {
          // A success on priority "1" clears the timestamp instead.
          ConfigManager.getInstance().remove(urlBean.getBizType()
                  + "_check_http_update_priority_time");
        }
      }
      // The new bean must be cached after the comparison above, because that comparison reads the
      // previously cached bean.
      ConfigManager.getInstance().putObject(urlBean.getBizType(), urlBean);
      if (callback != null) {
        callback.onSuccess(responseJson);
      }
    } else if (-1 == statusCode && StringUtils3.equals("SocketTimeoutException", responseJson)) {
      int curRetryCount = retryCount + 1;
      // With the default "1", the first timeout falls straight through: retryCount 0 becomes 1,
      // and 1 >= 1 moves on to the next priority.
      String tryTimeoutCountStr = ConfigManager.getInstance().getString("try_timeout_count", "1");
      int tryTimeoutCount = Integer.valueOf(tryTimeoutCountStr);
      Logger.error("SNMOTTClient_V2.0.11", "tryTimeoutCount curCount: " + curRetryCount);
      if (curRetryCount >= tryTimeoutCount) {
        // Integer.valueOf throws NumberFormatException if the priority is not numeric. For
        // example, priority "2" looks up the bean with priority 3.
        int priority = 1 + Integer.valueOf(urlBean.getPriority());
        UrlBean recUrlBean = SNMOTTClientManager.findUrlBean(urlBean.getBizType(), priority);
        if (recUrlBean == null) {
          if (callback != null) {
            callback.onFailure(SnmottConfigParser.buildErrorJson(
                    "10500", "服务器繁忙"));
          }
        } else {
          // The retry count restarts at 0 for the fallback bean.
          manager.requestWithBean(0, param, recUrlBean, callback);
        }
      } else {
        manager.requestWithBean(curRetryCount, param, urlBean, callback);
      }
    } else {
      // Non-200 statuses, and -1 with any other message, fall back at once without a retry.
      int priority = 1 + Integer.valueOf(urlBean.getPriority());
      UrlBean recUrlBean = SNMOTTClientManager.findUrlBean(urlBean.getBizType(), priority);
      if (recUrlBean == null) {
        if (callback != null) {
          callback.onFailure(SnmottConfigParser.buildErrorJson(
                  "10500", "服务器繁忙"));
        }
      } else {
        manager.requestWithBean(0, param, recUrlBean, callback);
      }
    }
  }

  BizRequestCallback(SNMOTTClientManager manager,
                     UrlBean urlBean, SNMOTTSDKCallBack callback,
                     int retryCount, String param) {
    this.manager = manager;
    this.urlBean = urlBean;
    this.callback = callback;
    this.retryCount = retryCount;
    this.param = param;
  }
}
