/*
 * Singleton entry point for outbound launcher broadcasts: each public send method builds a
 * broadcast object, fills it from EntireVideoParams and calls send(). The TCL methods return at
 * once unless the app channel is tcl, and history events always carry Planet.EARTH. The favorite
 * path instead lazily creates a shared pending list, a timer task over that list and a Timer that
 * runs the task.
 */
package com.galrator.tv.yst.player.feature.report.broadcasts;

import app.core.BroadcastParamsHelper;
import app.core.AppStartBroadcast;
import app.core.BroadcastTimerTask;
import app.core.EmptyHolder2;
import app.core.TclBroadcastSender;
import app.core.ThirdPartyRecordsBroadcast;

import com.bilibili.lib.foundation.Foundation;
import com.bilibili.lib.foundation.FoundationAlias;
import com.galrator.tv.yst.player.datasource.TvPlayableParams;
import com.galrator.tv.yst.player.feature.report.broadcasts.BroadcastEvent2.Planet;
import com.galrator.tv.yst.player.feature.report.broadcasts.beans.EntireVideoParams;
import com.galrator.tv.yst.support.ChannelHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import tv.danmaku.android.log.BLog;
import tv.danmaku.biliplayerv2.service.Video;

public class LauncherManager {

  /**
   * volatile so that the double-checked locking in getInstance() hands other threads a fully
   * constructed instance.
   */
  private static volatile LauncherManager instance;


  private Timer timer;

  private List<TclBroadcastSender> pendingEvents;

  private BroadcastTimerTask timerTask;

  /**
   * The outer null check skips locking once the instance exists; the inner one stops two threads
   * that both saw null from each creating one.
   */
  public static LauncherManager getInstance() {

    if (instance == null) {

      synchronized (LauncherManager.class) {
        if (instance == null) {
          instance = new LauncherManager();
        }
      }

    }

    return instance;
  }

  private LauncherManager() {

  }

  public static boolean isTcl() {
    // The channel match ignores case, so "TCL" and "tcl" both count.
    return ChannelHelper.getChannel(FoundationAlias.getFapp()).equalsIgnoreCase("tcl");
  }

  public void sendSelsarixEvent(EntireVideoParams entireVideoParams) {

    ThirdPartyRecordsBroadcast thirdPartyRecordsBroadcast = new ThirdPartyRecordsBroadcast();

    thirdPartyRecordsBroadcast.bindParams(entireVideoParams);

    thirdPartyRecordsBroadcast.send();

  }

  public void sendLaunchEvent() {
    AppStartBroadcast appStartBroadcast = new AppStartBroadcast();

    EntireVideoParams entireVideoParams = new EntireVideoParams();

    String channel = ChannelHelper.getChannel(Foundation.instance().getApp());

    entireVideoParams.from = channel;

    appStartBroadcast.setEntireVideoParams(entireVideoParams);

    appStartBroadcast.send();

  }

  public void sendTCLFavoriteEvent(EmptyHolder2 decodeParams,
      BroadcastEvent2.Planet planet) {
    if (!isTcl()) {
      return;
    }

    // The pending list and the task are created together once, so the task keeps referring to this
    // same list on later calls.
    if (pendingEvents == null) {

      pendingEvents = new ArrayList<>();

      timerTask = new BroadcastTimerTask(pendingEvents);
    }

    // Created only on the first call; the task starts at once and then repeats every 30000 ms,
    // that is every 30 seconds.
    if (timer == null) {

      timer = new Timer();

      timer.schedule(timerTask, 0, 30000);
    }


  }

  public void sendTCLHistoryEvent(TvPlayableParams playerParams, Video video, int currentPos,
      int duration) {
    if (!isTcl()) {
      return;
    }
    // A null playerParams or an ad sends nothing, so ads never reach history.
    if (playerParams != null && !playerParams.isAd()) {
      BLog.i("LauncherManager",
          "sendTCLHistoryEvent() called with: playerParams = [" + playerParams + "], video = ["
              + video + "], currentPos = [" + currentPos + "], duration = [" + duration + "]");
      // buildParams takes duration before currentPos, the reverse of this method's parameter
      // order.
      TclBroadcastSender tclBroadcastSender = buildTclEvent(
          BroadcastParamsHelper.INSTANCE.buildParams(playerParams, video, duration,
              currentPos), Planet.EARTH);
      tclBroadcastSender.send();
    }
  }

  public void sendTCLHistoryEvent(EntireVideoParams entireVideoParams) {

    if (!isTcl()) {
      return;
    }

    TclBroadcastSender tclBroadcastSender = buildTclEvent(entireVideoParams,
        Planet.EARTH);
    tclBroadcastSender.send();
  }

  private TclBroadcastSender buildTclEvent(EntireVideoParams decodeParams, Planet planet) {

    TclBroadcastSender tclBroadcastSender = new TclBroadcastSender();

    tclBroadcastSender.setPlanet(planet);

    tclBroadcastSender.convertParams(decodeParams);
    return tclBroadcastSender;
  }

}
