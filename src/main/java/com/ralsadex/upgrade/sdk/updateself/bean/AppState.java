/*
 * Integer task states that queried task statuses are compared against; ERROR also stands in
 * locally for a failed or closed status query.
 */
package com.ralsadex.upgrade.sdk.updateself.bean;

/** <pre> Description : AppStatus for client itself </pre> */
public class AppState {
  public static final int READY_TO_DOWNLOAD = 0;
  public static final int DOWNLOADING = 1;
  public static final int DOWNLOAD_ERROR = 2;
  public static final int DOWNLOAD_FINISH = 3;
  public static final int COMBINING = 4;
  public static final int READY_TO_INSTALL = 5;
  public static final int INSTALLING = 6;
  // error
  public static final int ERROR = 999;
  // init
  public static final int CREATE = -1;
}
