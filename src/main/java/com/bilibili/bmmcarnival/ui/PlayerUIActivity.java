/*
 * Player screen that waits for the PlayerManager singleton to hand it a Player and shows a
 * surface, title, seek bar, time text, play icon and loading bar, with danmaku drawn through
 * DanmakuHelper. On create it reads position, duration, buffer, state and title from the
 * StateStore singleton and registers a PlayerStateListener built on this activity. The D-pad
 * drives playback: center toggles pause and resume, and left and right seek on key release. View
 * updates go through runOnUiThread, so callers on other threads can use them. In onDestroy both
 * singleton listeners are removed and the player is released.
 */
package com.bilibili.bmmcarnival.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import bl.DanmakuHelper;
import bl.DrawableIds;
import bl.LayoutIds;
import bl.PlayerStateListener;
import bl.SeekBarTouchListener;
import bl.SurfaceCallback;
import bl.ViewIds;

import com.bilibili.bmmcarnival.api.Player;
import com.bilibili.bmmcarnival.api.PlayerListener;
import com.bilibili.bmmcarnival.api.PlayerManager;
import com.bilibili.bmmcarnival.api.StateStore;

import master.flame.danmaku.controller.IDanmakuView;

/**
 * 播放器视图
 */

public class PlayerUIActivity extends Activity {

    public SurfaceView surfaceView;
    public Surface surface;
    public TextView titleText;
    public IDanmakuView danmakuView;
    public Player player;
    public ProgressBar loadingBar;
    public ImageView playIcon;
    public SeekBar seekBar;
    public TextView positionText;
    public long position = 0;
    public long duration = 0;
    /**
     * Last known player state; the handlers below treat 1 as playing, 2 as paused and 4 as
     * loading.
     */
    public int playerState = 3;
    public PlayerListener playerListener;
    public DanmakuHelper danmakuHelper;
    public StateStore.StateListener stateListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        danmakuHelper = new DanmakuHelper();
        // Runs when PlayerManager supplies a player: keeps it, attaches the surface only if one is
        // already recorded, and starts playback either way.
        playerListener = new PlayerListener() {
            @Override
            public void onPlayerReady(Player player) {
                PlayerUIActivity.this.player = player;
                if (surface != null) {
                    player.attachSurface(surface);
                }
                player.start();
            }
        };
        PlayerManager.getInstance().addListener(playerListener);
        setContentView(LayoutIds.playerActivity);
        surfaceView = (SurfaceView) findViewById(ViewIds.surfaceView);
        surfaceView.getHolder().addCallback(new SurfaceCallback(this));
        playIcon = (ImageView) findViewById(ViewIds.playIcon);
        seekBar = (SeekBar) findViewById(ViewIds.seekBar);
        seekBar.setOnTouchListener(new SeekBarTouchListener(this));
        positionText = (TextView) findViewById(ViewIds.positionText);
        danmakuView = (IDanmakuView) findViewById(ViewIds.danmakuView);
        loadingBar = (ProgressBar) findViewById(ViewIds.loadingBar);
        loadingBar.setVisibility(View.GONE);
        titleText = (TextView) findViewById(ViewIds.titleText);
        // A missing position or duration in the store falls back to 0, which updateProgress turns
        // into 0 percent.
        Long p = (Long) StateStore.getInstance().get("position");
        position = p == null ? 0 : p;
        p = (Long) StateStore.getInstance().get("duration");
        Long d = p;
        this.duration = d == null ? 0 : d;
        updateProgress(position, duration);
        Integer bufferP = (Integer) StateStore.getInstance().get("bufferPercent");
        updateBuffer(bufferP);
        Integer state = (Integer) StateStore.getInstance().get("playerState");
        playerState = state;
        // 3 is passed as the previous state, so even state 1 skips the hide-loading step; the bar
        // was already hidden above.
        updatePlayerState(3, playerState);
        String title = (String) StateStore.getInstance().get("title");
        updateTitle(title);
        stateListener = new PlayerStateListener(this);
        StateStore.getInstance().addListener(stateListener);
        danmakuHelper.attach(danmakuView);
        // player is set only by onPlayerReady, so this starts playback only if that callback
        // already ran during this method.
        if (player != null) {
            player.start();
        }
    }


    /**
     * Turns a count of seconds into h:mm:ss with unpadded hours. For example, 3725 gives 1 hour
     * and a remainder of 125, which is 2 minutes and 5 seconds, so 1:02:05; 59 gives 0:00:59.
     */
    public static String formatTime(int serverCenterTime) {
        StringBuilder stringBuilder = new StringBuilder();
        int hours = 0, minutes = 0, seconds = 0;
        if (serverCenterTime >= 3600) {
            hours = serverCenterTime / 3600;

            if (serverCenterTime % 3600 != 0) {
                if (serverCenterTime % 3600 >= 60) {
                    minutes = (serverCenterTime % 3600) / 60;
                    if (((serverCenterTime % 3600) % 60) != 0) {
                        seconds = ((serverCenterTime % 3600) % 60);
                    }
                } else {
                    // Remainder under a minute, e.g. 3630 becomes 1:00:30.
                    seconds = serverCenterTime % 3600;
                }
            }
        } else {
            minutes = serverCenterTime / 60;
            if (serverCenterTime % 60 != 0) {
                seconds = serverCenterTime % 60;
            }
        }
        stringBuilder.append("" + hours + ":");
        if (minutes < 10) {
            stringBuilder.append("0" + minutes + ":");
        } else {
            stringBuilder.append(minutes + ":");
        }
        if (seconds < 10) {
            stringBuilder.append("0" + seconds);
        } else {
            stringBuilder.append(seconds);
        }
        return stringBuilder.toString();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Left and right presses are consumed here, so the default handling never sees them; the
        // seek itself happens on release in onKeyUp.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Center toggles between playing and paused; in any other state it does nothing, and
            // the event still goes on to the default handler.
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // 1: 播放中, 2: 暂停
                if (playerState == 1) {
                    if (player != null) {
                        player.pause();
                    }
                } else if (playerState == 2) {
                    if (player != null) {
                        player.resume();
                    }
                }
                break;
            // Each release seeks once in that direction and is consumed, matching onKeyDown.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (player != null) {
                    player.seekForward();
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (player != null) {
                    player.seekBackward();
                }
                return true;
            default:
                break;
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Playback is stopped, not paused, whenever the activity leaves the foreground.
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Drives the danmaku overlay from player events. With what 1, event 4 resumes it at the
     * position held in the StateStore and any other event pauses it; with what 2 it stops; other
     * values are ignored.
     */
    public final void onPlayerEvent(int event, int what) {
        if (what == 1) {
            if (event == 4) {
                danmakuHelper.resume((Long) StateStore.getInstance().get("position"));
            } else {
                danmakuHelper.pause();
            }
        } else if (what == 2) {
            danmakuHelper.stop();
        }
    }


    public final void updateProgress(final long position, final long duration) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Percent of duration played, multiplied in long arithmetic. For example, 30000 of
                // 120000 gives 25, and a zero duration gives 0 instead of dividing by zero.
                int progress = duration != 0 ? (int) (position * 100 / duration) : 0;
                seekBar.setProgress(progress);
                // Both values are divided by 1000 before formatting, so 90000 and 120000 show as
                // 0:01:30/0:02:00.
                positionText.setText(formatTime((int) (position / 1000)) + "/" + formatTime((int) (duration / 1000)));
            }
        });
    }

    public final void updateTitle(final String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty or null title hides the text view but keeps its space in the layout.
                if (TextUtils.isEmpty(title)) {
                    titleText.setText("");
                    titleText.setVisibility(View.INVISIBLE);
                } else {
                    titleText.setText(title);
                    titleText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public final void updateBuffer(final int p) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public final void updatePlayerState(final int previous, final int state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 4: 加载中
                if (state == 1) {
                    // The loading bar is hidden only on the move from loading to playing; leaving
                    // state 4 for any other state keeps it visible while the icon resets.
                    if (previous == 4) {
                        loadingBar.setVisibility(View.GONE);
                    }
                    playIcon.setImageResource(DrawableIds.playingIcon);
                } else if (state == 4) {
                    loadingBar.setVisibility(View.VISIBLE);
                    playIcon.setImageResource(DrawableIds.defaultIcon);
                } else {
                    playIcon.setImageResource(DrawableIds.defaultIcon);
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Stops playback without calling super, so Back does not finish the activity by itself.
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        danmakuHelper.release();
        danmakuHelper = null;
        danmakuView = null;
        // Removing both listeners from the singletons drops their references to this activity; the
        // player is released last.
        StateStore.getInstance().removeListener(stateListener);
        PlayerManager.getInstance().removeListener(playerListener);
        if(player!=null){
            player.release();
        }
    }
}
