/*
 * Hosts a PlayerDelegate inside a support Fragment and forwards each lifecycle, configuration,
 * result and key callback to it. When the delegate was never created, every forward does nothing.
 * playResource needs PlayerParams from updatePlayerParams first. Before asking the delegate to
 * play an entry, it runs a bangumi or video playability check; live and projection entries skip
 * the check. On denial it shows a toast, stops playback and reports event 10007 with the current
 * page. ForwardingListener wraps the outside listener and records the page from event 10001 into
 * lastPage, which playResource uses to ignore a request for the page already playing.
 */
package com.galrator.tv.yst.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bl.PlayerDelegate;
import bl.PlayerHost;
import com.bilibili.droid.ToastHelper;
import bl.PlayerEventListener;
import bl.EventArgs;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.support.TvUtils;

import tv.danmaku.biliplayer.basic.context.PlayerParams;
import tv.danmaku.biliplayer.basic.context.ResolveResourceParams;

public class NewPlayerFragment extends Fragment
{
  private PlayerDelegate playerWrapper;
  private PlayerParams playerParams;
  private PlayerEventListener eventListener;
  /**
   * Starts at -1 so that the first request for any page is never treated as a repeat.
   */
  private int lastPage = -1;

  @Override
  public void onCreate(@Nullable Bundle bundle)
  {
    super.onCreate(bundle);
    Activity activity = getActivity();
    // Without intent extras the activity is finished and no delegate is created, so all later
    // calls become no-ops.
    if (activity.getIntent().getExtras() == null)
    {
      activity.finish();
      return;
    }
    // The delegate is only built when none exists, so a repeated onCreate on the same instance
    // keeps the existing player.
    if (this.playerWrapper == null)
    {
      this.playerWrapper = new PlayerDelegate(getContext(), true, new PlayerHost(getActivity()));
      this.playerWrapper.onCreate(bundle);
    }
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
  {
    if (this.playerWrapper != null)
      return this.playerWrapper.onCreateView(inflater, container, bundle);
    // Without a delegate the fragment has no view.
    return null;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle bundle)
  {
    super.onViewCreated(view, bundle);
    if (this.playerWrapper != null)
    {
      // Wraps whatever listener setEventListener stored before the delegate existed, and installs
      // it before the delegate's own onViewCreated runs.
      this.playerWrapper.setEventListener(new ForwardingListener(this.eventListener));
      this.playerWrapper.onViewCreated(view, bundle);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration configuration)
  {
    super.onConfigurationChanged(configuration);
    if (this.playerWrapper != null)
      this.playerWrapper.onConfigurationChanged(configuration);
  }

  @Override
  public void onActivityCreated(Bundle bundle)
  {
    super.onActivityCreated(bundle);
    if (this.playerWrapper != null)
      this.playerWrapper.onActivityCreated(bundle);
  }

  @Override
  public void onPause()
  {
    super.onPause();
    if (this.playerWrapper != null)
      this.playerWrapper.onPause();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    if (this.playerWrapper != null)
      this.playerWrapper.onResume();
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Only the field is cleared; a ForwardingListener already given to the delegate keeps its own
    // reference. After this, a denied check sends no 10007 event.
    this.eventListener = null;
  }

  public boolean handleKeyDown(int keyCode, KeyEvent event)
  {
    return (this.playerWrapper != null) && (this.playerWrapper.onKeyDown(keyCode, event));
  }

  public boolean handleKeyUp(int keyCode, KeyEvent event)
  {
    return (this.playerWrapper != null) && (this.playerWrapper.onKeyUp(keyCode, event));
  }

  @Override
  public void onMultiWindowModeChanged(boolean inMultiWindow)
  {
    // The delegate is notified before the superclass, and the same order is used in
    // onActivityResult.
    if (this.playerWrapper != null)
      this.playerWrapper.onMultiWindowModeChanged(inMultiWindow);
    super.onMultiWindowModeChanged(inMultiWindow);
  }

  @Override
  public void onStart()
  {
    super.onStart();
    if (this.playerWrapper != null)
      this.playerWrapper.onStart();
  }

  @Override
  public void onStop()
  {
    super.onStop();
    if (this.playerWrapper != null)
      this.playerWrapper.onStop();
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    if (this.playerWrapper != null)
      this.playerWrapper.onDestroy();
  }

  @Override
  public void onSaveInstanceState(Bundle bundle)
  {
    super.onSaveInstanceState(bundle);
    if (this.playerWrapper != null)
      this.playerWrapper.onSaveInstanceState(bundle);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (this.playerWrapper != null)
      this.playerWrapper.onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }

  public void playResource(final int index)
  {
    if ((this.playerParams == null) || (this.playerParams.videoParams == null))
      return;
    ResolveResourceParams[] paramsArray = this.playerParams.videoParams.getResolveParamsArray();
    if ((paramsArray == null) || (index < 0) || (index >= paramsArray.length))
      return;
    // Compares the page at the index with the page most recently reported through event 10001.
    if (this.lastPage == paramsArray[index].mPage)
      return;
    final ResolveResourceParams params = paramsArray[index];
    // Live entries, matched case-insensitively, play at once with no permission check.
    if ("live".equalsIgnoreCase(params.mFrom))
    {
      if (this.playerWrapper != null)
        this.playerWrapper.playAt(index);
      return;
    }
    if ((params != null) && (params.isBangumi()))
    {
      // Missing watch rights default to 1.
      int watchRight = params.mExtraParams.get("ep_watch_right", 1).intValue();
      TvUtils.Companion.checkBangumiPlayable(String.valueOf(params.mEpisodeId), params.mSeasonId, "", watchRight, new TvUtils.PlayCheckCallback()
      {
        @Override
        public void onAllowed()
        {
          // The callback can run after the fragment has lost its delegate, so the null check is
          // repeated here.
          if (NewPlayerFragment.this.playerWrapper != null)
            NewPlayerFragment.this.playerWrapper.playAt(index);
        }

        @Override
        public void onDenied(String message)
        {
          if (TextUtils.isEmpty(message))
            message = NewPlayerFragment.this.getContext().getString(R.string.play_check_default);
          while (true)
          {
            ToastHelper.showToastShort(NewPlayerFragment.this.getActivity(), message);
            if ((NewPlayerFragment.this.playerWrapper != null) && (NewPlayerFragment.this.playerWrapper.isStarted()))
              NewPlayerFragment.this.playerWrapper.stop();
            ResolveResourceParams current = NewPlayerFragment.this.playerParams.videoParams.currentResolveParams;
            if ((NewPlayerFragment.this.eventListener != null) && (current != null))
              NewPlayerFragment.this.eventListener.onEvent(10007, current.mPage);
            return;
          }
        }
      });
      return;
    }
    // Projection entries also play without a check.
    if (params.isProjection())
    {
      if (this.playerWrapper != null)
        this.playerWrapper.playAt(index);
      return;
    }
    // Ordinary videos are checked by cid and by avid converted to text.
    TvUtils.Companion.checkVideoPlayable(Long.valueOf(params.mCid), params.mAvid + "", "", new TvUtils.PlayCheckCallback()
    {
      @Override
      public void onAllowed()
      {
        if (NewPlayerFragment.this.playerWrapper != null)
          NewPlayerFragment.this.playerWrapper.playAt(index);
      }

      @Override
      public void onDenied(String message)
      {
        if (TextUtils.isEmpty(message))
          message = NewPlayerFragment.this.getContext().getString(R.string.play_check_default);
        while (true)
        {
          ToastHelper.showToastShort(NewPlayerFragment.this.getActivity(), message);
          if ((NewPlayerFragment.this.playerWrapper != null) && (NewPlayerFragment.this.playerWrapper.isStarted()))
            NewPlayerFragment.this.playerWrapper.stop();
          ResolveResourceParams current = NewPlayerFragment.this.playerParams.videoParams.currentResolveParams;
          if ((NewPlayerFragment.this.eventListener != null) && (current != null))
            NewPlayerFragment.this.eventListener.onEvent(10007, current.mPage);
          return;
        }
      }
    });
  }

  public void reloadPlayer()
  {
    if (this.playerWrapper != null)
      this.playerWrapper.reload();
  }

  public boolean updatePlayerParams(PlayerParams params)
  {
    boolean changed = false;
    // Compares references, so an equal but distinct object still counts as a change. The new
    // params are only stored here; applyPlayerParams is what hands them to the delegate.
    if (this.playerParams != params)
    {
      this.playerParams = params;
      changed = true;
    }
    return changed;
  }

  public void applyPlayerParams(PlayerParams params)
  {
    if (this.playerWrapper != null)
      this.playerWrapper.applyPlayerParams(params);
  }

  public void setEventListener(PlayerEventListener listener)
  {
    // When a delegate exists, the new listener goes straight to it and the field keeps its
    // previous value, so the denial path still reads the old listener.
    if (this.playerWrapper != null)
    {
      this.playerWrapper.setEventListener(new ForwardingListener(listener));
      return;
    }
    this.eventListener = listener;
  }

  public int getCurrentPage()
  {
    if (this.playerWrapper != null)
      return this.playerWrapper.getCurrentPage();
    // Returns 0 when no delegate exists.
    return 0;
  }

  public boolean isPlaying()
  {
    return (this.playerWrapper != null) && (this.playerWrapper.isPlaying());
  }

  public boolean isPlaybackActive()
  {
    return (this.playerWrapper != null) && (this.playerWrapper.isPlaybackActive());
  }

  public <T> T invokePlayerMethod(String name, Object... args)
  {
    if (this.playerWrapper != null)
      this.playerWrapper.invoke(name, args);
    // Always returns null, whatever the invoked method produced.
    return null;
  }

  class ForwardingListener
    implements PlayerEventListener
  {
    /**
     * May be null; events are then only inspected for the page number.
     */
    private PlayerEventListener delegate;

    public ForwardingListener(PlayerEventListener delegate)
    {
      this.delegate = delegate;
    }

    @Override
    public void onEvent(int event, Object... args)
    {
      if (event == 10001)
        NewPlayerFragment.this.lastPage = EventArgs.getInt(0, args);
      if (this.delegate != null)
        this.delegate.onEvent(event, args);
    }
  }
}
