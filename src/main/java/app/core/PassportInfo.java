/*
 * Holds a passport AccessToken and its AccountCookie detail, both public and mutable, and
 * identifies the holder by the token's mMid.
 */
package app.core;

import com.bilibili.lib.passport.AccessToken;

public class PassportInfo {
  
  public AccessToken accessToken;
  public AccountCookie detail;
  
  public PassportInfo() {
  }
  
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PassportInfo)) return false;
    PassportInfo that = (PassportInfo) o;
    // Only mMid is compared and detail is ignored, so a null token on either side makes two
    // distinct objects unequal.
    if (accessToken != null && that.accessToken != null) {
      return accessToken.mMid == that.accessToken.mMid;
    }
    return false;
  }
  
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("PassportInfo{");
    sb.append("mid=").append(accessToken != null ? Long.valueOf(accessToken.mMid) : null);
    sb.append('}');
    return sb.toString();
  }
  
  public PassportInfo(AccessToken accessToken, AccountCookie detail) {
    this.accessToken = accessToken;
    this.detail = detail;
  }
}
