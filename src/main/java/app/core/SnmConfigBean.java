/*
 * A serializable configuration bean that keeps every value as a string, including the
 * numeric-looking ones, which are never parsed here. Each field has a plain getter and setter, and
 * toString prints all six fields. The defaults are an empty version and authconfig, a retry count
 * of "1", a timeout of "5000", and "0" for both durations.
 */
package app.core;

import java.io.Serializable;

public class SnmConfigBean implements Serializable {
  private String version = "";// 版本
  private String tryTimeoutCount = "1";// 重试次数
  private String tryTimeout = "5000"; // 超时时间
  private String forceUpdateDuration = "0"; // 间隔时间
  private String recoveryTryUpdateDuration = "0"; // 间隔时间

  private String authconfig = "";

  @Override
  public String toString() {
    // The printed label is SNMConfigMetaDataBean rather than the class name, which matters when
    // searching logs.
    return "SNMConfigMetaDataBean{"
        + "version='"
        + version
        + '\''
        + ", tryTimeoutCount='"
        + tryTimeoutCount
        + '\''
        + ", tryTimeout='"
        + tryTimeout
        + '\''
        + ", forceUpdateDuration='"
        + forceUpdateDuration
        + '\''
        + ", recoveryTryUpdateDuration='"
        + recoveryTryUpdateDuration
        + '\''
        + ", authconfig='"
        + authconfig
        + '\''
        + '}';
  }

  public String getAuthconfig() {
    return authconfig;
  }

  public String getForceUpdateDuration() {
    return forceUpdateDuration;
  }

  public String getRecoveryTryUpdateDuration() {
    return recoveryTryUpdateDuration;
  }

  public String getTryTimeout() {
    return tryTimeout;
  }

  public String getTryTimeoutCount() {
    return tryTimeoutCount;
  }

  public String getVersion() {
    return version;
  }

  /**
   * The setters accept null, which replaces the default; toString then prints the word null inside
   * the quotes.
   */
  public void setAuthconfig(String authconfig) {
    this.authconfig = authconfig;
  }

  public void setForceUpdateDuration(String forceUpdateDuration) {
    this.forceUpdateDuration = forceUpdateDuration;
  }

  public void setRecoveryTryUpdateDuration(String recoveryTryUpdateDuration) {
    this.recoveryTryUpdateDuration = recoveryTryUpdateDuration;
  }

  public void setTryTimeout(String tryTimeout) {
    this.tryTimeout = tryTimeout;
  }

  public void setTryTimeoutCount(String tryTimeoutCount) {
    this.tryTimeoutCount = tryTimeoutCount;
  }

  public void setVersion(String version) {
    this.version = version;
  }
}
