/*
 * Flat, keep-annotated holder of one video's broadcast fields, filled by callers and turned into
 * one of two payloads: TclParam for TCL or SelsarixRecordParams for the Selsarix receiver, each
 * copying only the fields it uses.
 */
package com.galrator.tv.yst.player.feature.report.broadcasts.beans;

import androidx.annotation.Keep;

import app.core.BroadcastResult;
import app.core.SelsarixRecordParams;
import app.core.TclParam;

import java.util.Map;

@Keep
public class EntireVideoParams {


  public String action;

  public String packageName;

  public String userKey;//TCL

  public String cmdInfo;//TCL

  public String id;

  public String title;

  public String subTitle;//selsarix

  public String recTag;//TCL

  public String imageUrl;

  public String episodeId;

  public String episodeName;

  /**
   * position and duration are copied unchanged into both payloads.
   */
  public int position;

  public int duration;

  public String score;//selsarix

  public String from;

  public int broadcastType;

  /**
   * Not static, so each SelsarixAction instance needs an enclosing EntireVideoParams instance.
   */
  @Keep
  public class SelsarixAction {

    public String bywhat;
    public String dowhat;
    public String byvalue;
    public String packagename;
    public String versioncode;
    public Map<String, String> params;
  }


  /**
   * Copies fields one to one, renaming on the way: action becomes srcApp, title becomes videoName
   * and imageUrl becomes videoImgUrl; subTitle, score, from and broadcastType are not carried.
   */
  public BroadcastResult buildTCLParams() {
    TclParam tclParam = new TclParam();
    tclParam.videoId = id;
    tclParam.srcApp = action;
    tclParam.videoName = title;
    tclParam.videoImgUrl = imageUrl;
    tclParam.currentPosition = position;
    tclParam.duration = duration;
    tclParam.cmdInfo = cmdInfo;
    tclParam.userKey = userKey;
    tclParam.recTag = recTag;
    tclParam.episodeId = episodeId;
    tclParam.episodeName = episodeName;
    tclParam.packageName = packageName;

    return tclParam;
  }

  /**
   * For Selsarix, subTitle, score and from are carried. userKey, cmdInfo, recTag and the episode
   * fields are left out.
   */
  public BroadcastResult buildSelsarixParams() {
    SelsarixRecordParams payload = new SelsarixRecordParams();
    payload.title = title;
    payload.subTitle  = subTitle;
    payload.imageUrl = imageUrl;
    payload.score = score;
    payload.action = action;
    payload.packageName = packageName;
    payload.duration = duration;
    payload.position = position;
    payload.from = from;

    payload.id = id;

    return payload;
  }
}
