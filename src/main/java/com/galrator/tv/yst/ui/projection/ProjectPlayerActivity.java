/*
 * Plays a projected video stream full screen and maps remote-control keys to the projection
 * player. On create it registers a ProjectionCallback with ProjectionApi, which hands back the
 * ProjectionPlayer and asks for the drawing Surface. It then builds a seekable controller through
 * ProjectPlayerAdapter and subscribes to the shared ProjectionState singleton. Changes from that
 * state (position, duration, playerState and player events) update cached fields and refresh the
 * controller or loading bar on the UI thread. Key presses read the same state to toggle play/pause
 * and preview seek targets, while pause, back and destroy stop or release the player.
 */
package com.galrator.tv.yst.ui.projection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import bl.ControllerFactory;
import bl.MediaController;
import bl.PlayerLayout;
import bl.SeekableMediaController;
import bl.SeekTracker;

import com.bilibili.bmmcarnival.api.ProjectionApi;
import com.bilibili.bmmcarnival.api.ProjectionCallback;
import com.bilibili.bmmcarnival.api.ProjectionPlayer;
import com.bilibili.bmmcarnival.api.ProjectionState;
import com.bilibili.lib.tribe.core.internal.TribeContextWrapper;
import com.galrator.tv.yst.R;

import tv.danmaku.android.log.BLog;
import tv.danmaku.biliplayer.demand.PlayerAdapter;

public class ProjectPlayerActivity extends Activity {
    private PlayerLayout layout;
    private ControllerFactory playerFactory;
    MediaController controller;

    /**
     * Cached playback position and duration, in the millisecond units the key handlers assume;
     * refreshed from ProjectionState on reads and on change events, with 0 when the state holds no
     * value.
     */
    private long position = 0;
    private long duration = 0;
    /**
     * True from the first left/right key-down until the matching key-up, so SeekTracker.start runs
     * once per held-key gesture and key-up only computes a target while a gesture is in progress.
     */
    private boolean seekStarted = false;
    /**
     * State as reported under "playerState": 1 is treated as playing and 2 as paused by
     * togglePlayPause and isPlaying; the initial 3 matches neither, so toggling does nothing until
     * syncPlayerState or a change event sets it.
     */
    private int playerState = 3;

    private SurfaceView surfaceView;
    private Surface surface;
    private ProjectionState.Listener playerListener;
    private ProjectionCallback projectionCallback;
    private ProjectionPlayer projector;
    private ProgressBar loadingBar;

    ///////////////////////////////////////////////////////////////////////////
    // Controller操作相关
    ///////////////////////////////////////////////////////////////////////////
    private SeekableMediaController.ControlListener controlListener = new SeekableMediaController.ControlListener() {
        @Override
        public void onPlayPauseClicked() {
            togglePlayPause();
        }

        @Override
        public long getStartTime() {
            return 0;
        }

        @Override
        public CharSequence getTitle() {
            return "";
        }

        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public boolean hasPrevious() {
            return false;
        }

        @Override
        public void reportEvent(String event, Object... args) {

        }

        @Override
        public boolean isLive() {
            return false;
        }

        @Override
        public void onSettingsClicked() {

        }

        @Override
        public float getBufferPercentage() {
            // Converts the stored percentage to a fraction, e.g. 45 becomes 0.45.
            return ((Integer)ProjectionState.getInstance().get("bufferPercent"))/100.f;
        }

        @Override
        public int getCurrentPosition() {
            // Also refreshes the cached position, so the key handlers and the listener share the
            // latest value; a missing entry reads as 0.
            Long p = (Long)ProjectionState.getInstance().get("position");
            if (p == null) {
                position = 0;
            } else {
                position = p;
            }
            return (int) position;
        }

        @Override
        public int getDuration() {
            Long d = (Long)ProjectionState.getInstance().get("duration");
            if(d == null) {
                duration = 0;
            } else {
                duration = d;
            }
            return (int) duration;
        }

        @Override
        public boolean isPlaying() {
            return playerState == 1;
        }

        @Override
        public void seek(int i) {
            // Seek requests made before onPlayerCreated has delivered a player are dropped.
            if (projector != null) {
                projector.seek(i);
            }
        }
    };

    /**
     * Only states 1 and 2 lead to a player call; any other state leaves playback alone but still
     * shows the controls.
     */
    private void togglePlayPause() {
        if (playerState == 1) {
            if (projector != null) {
                projector.pause();
            }
        } else if (playerState == 2) {
            if (projector != null) {
                projector.resume();
            }
        }
        showControls();
    }

    /**
     * Subscribes to ProjectionState with a listener kept in playerListener, so onDestroy can
     * remove the same instance through unregisterPlayerListener.
     */
    private void registerPlayerListener() {
        playerListener = new ProjectionState.Listener() {
            @Override
            public void onPropertyChanged(String key, Object oldValue, Object newValue) {
                switch (key) {
                    case "position":
                        // While a left/right key is held the controller shows the previewed seek
                        // target, so position updates are cached but not drawn until the key is
                        // released.
                        position = (long)newValue;
                        if (!seeking) {
                            // View calls are posted with runOnUiThread so they run on the main
                            // thread whatever thread delivers the change; progress is only redrawn
                            // while the controller is visible.
                            runOnUiThread(() -> {
                                if (controller instanceof SeekableMediaController &&
                                        ((SeekableMediaController)controller).isShowing()) {
                                    ((SeekableMediaController) controller).updateProgress((int)position, (int)duration, false);
                                }
                            });
                        }
                        break;
                    case "duration":
                        duration = (long)newValue;
                        runOnUiThread(() -> {
                            if (controller instanceof SeekableMediaController &&
                                    ((SeekableMediaController)controller).isShowing()) {
                                ((SeekableMediaController) controller).updateProgress((int)position, (int)duration, false);
                            }
                        });
                        break;
                    case "bufferPercent":
                        break;
                    case "playerState":
                        // Caches the new state so togglePlayPause and isPlaying see it, then asks
                        // a visible controller to redraw its play/pause state.
                        playerState = (int)newValue;
                        runOnUiThread(() -> {
                            if (controller instanceof SeekableMediaController &&
                                    ((SeekableMediaController)controller).isShowing()) {
                                ((SeekableMediaController) controller).refreshPlayState(-1);
                            }
                        });
                        break;
                    case "title":
                        break;
                    case "danmakuVisible":
                        break;
                    case "sendDanmaku":
                        String danmaku = (String)newValue;
                        break;
                    case "playerEvent":
                        if(newValue == null) {
                            break;
                        }
                        // Player events arrive as an Object array whose first element is an int
                        // code; code 102 shows the loading bar and 103 hides it.
                        Object[] msg = (Object[]) newValue;
                        switch ((int)msg[0]) {
                            case 101:
                                Long extra = (long)msg[1];
                                break;
                            case 102:
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingBar.setVisibility(View.VISIBLE);
                                    }
                                });
                                break;
                            case 103:
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingBar.setVisibility(View.GONE);
                                    }
                                });
                                break;
                        }
                        break;
                }
            }

            @Override
            public void onEvent(String key, Object newValue) {
                switch (key) {
                    case "playerEvent":
                        if(newValue == null) {
                            break;
                        }
                        // Same event handling as in onPropertyChanged, for events delivered
                        // through onEvent rather than as property changes.
                        Object[] msg = (Object[]) newValue;
                        switch ((int)msg[0]) {
                            case 101:
                                long extra = (long)msg[1];
                                break;
                            case 102:
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingBar.setVisibility(View.VISIBLE);
                                    }
                                });
                                break;
                            case 103:
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingBar.setVisibility(View.GONE);
                                    }
                                });
                                break;
                        }
                        break;
                    case "sendDanmaku":
                        String danmaku = (String)newValue;
                        break;
                }
            }

            @Override
            public void onPropertyAdded(String key, Object newValue) {

            }
        };
        ProjectionState.getInstance().addListener(playerListener);
    }

    /**
     * Builds the UI from ProjectPlayerAdapter's layout and controller factory; it runs before
     * registerPlayerListener so controller and loadingBar exist when change events arrive.
     */
    private void initViews() {
        BLog.d("ProjectPlayerActivity", "project activity onCreate initViews");
        PlayerAdapter demand = new ProjectPlayerAdapter(this);
        playerFactory = demand.getControllerFactory();

        layout = demand.getPlayerLayout();
        setContentView(layout.createView(null));

        // The controller starts hidden and only appears on key presses.
        controller = playerFactory.create(1);
        if (controller instanceof SeekableMediaController) {
            ((SeekableMediaController) controller).hide();
        }
        ((SeekableMediaController) controller).setControlListener(controlListener);
        surfaceView = (SurfaceView) findViewById(R.id.playerView);
        LinearLayout openMenu = (LinearLayout)findViewById(R.id.openMenu);
        openMenu.setVisibility(View.INVISIBLE);
        // The Surface may be created before or after the player arrives: if the player exists it
        // gets the surface here, otherwise it can fetch it later through
        // ProjectionCallback.getSurface.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                BLog.d("ProjectPlayerActivity", "surface Created..");
                surface = surfaceHolder.getSurface();
                if (projector != null) {
                    projector.setSurface(surface);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                BLog.d("ProjectPlayerActivity", "surface destroy..");
                // Releases the Surface and clears the field so getSurface returns null, then tells
                // the player its output is gone.
                if (surface != null) {
                    surface.release();
                }
                surface = null;
                if (projector != null) {
                    projector.onSurfaceDestroyed();
                }
            }
        });
        // Starts hidden; player events 102 and 103 toggle it.
        loadingBar = (ProgressBar)findViewById(R.id.project_loading);
        loadingBar.setVisibility(View.GONE);
    }

    private void syncPlayerState() {
        // Seeds playerState from the shared state before listening for changes, so togglePlayPause
        // works without waiting for a change event.
        playerState = (int)ProjectionState.getInstance().get("playerState");
    }

    private void unregisterPlayerListener() {
        ProjectionState.getInstance().removeListener(playerListener);
    }

    /**
     * Stops projection playback before finishing, rather than only closing the screen.
     */
    @Override
    public void onBackPressed() {
        if (projector != null) {
            projector.stop();
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BLog.d("ProjectPlayerActivity", "project activity onCreate start");
        // Channel through which ProjectionApi talks to this screen: it reads the current surface,
        // closes the activity, hands over the player and reports video sizes.
        projectionCallback = new ProjectionCallback() {
            @Override
            public Surface getSurface() {
                return surface;
            }

            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onPlayerCreated(ProjectionPlayer projector) {
                ProjectPlayerActivity.this.projector = projector;
            }

            @Override
            public void onVideoSizeChanged(final int width, final int height) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)surfaceView.getLayoutParams();
                        // Sets the SurfaceView's constraint aspect ratio to the video's, e.g. 1920
                        // by 1080 gives "1920:1080", so the picture keeps its proportions.
                        lp.dimensionRatio = width + ":" + height;
                        surfaceView.setLayoutParams(lp);
                    }
                });
            }
        };
        // The callback is registered before the views exist, so getSurface returns null until
        // surfaceCreated runs.
        ProjectionApi.getInstance().setCallback(projectionCallback);
        initViews();
        syncPlayerState();
        registerPlayerListener();

        // projector is only non-null here if onPlayerCreated was already called during setup;
        // otherwise start is not called from onCreate.
        if (projector != null) {
            projector.start();
        }
        BLog.d("ProjectPlayerActivity", "project activity onCreate end");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed first so no further state changes reach this activity, then the
        // player is released.
        unregisterPlayerListener();
        if (projector != null) {
            projector.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops playback; onResume does not restart it.
        if (projector != null) {
            projector.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Enter, numpad Enter, media play/pause and D-pad center toggle playback, D-pad down shows the
     * controls, and releasing left/right finishes a seek gesture begun in onKeyDown.
     */
    @Override
    public boolean onKeyUp(int key, KeyEvent event) {
        MediaController mc = controller;
        switch (key) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                togglePlayPause();
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                togglePlayPause();
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                showControls();
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Key release ends preview mode so position updates redraw again; without a
                // started gesture there is nothing more to do.
                seeking = false;
                if (!seekStarted)
                    break;
                // Takes one more backward step from the tracker, then rereads position and
                // duration so the target uses the latest values.
                int interval = SeekTracker.next(false, false);
                Long p = (Long)ProjectionState.getInstance().get("position");
                if (p == null) {
                    this.position = 0;
                } else {
                    this.position = p;
                }
                Long d = (Long)ProjectionState.getInstance().get("duration");
                if(d == null) {
                    this.duration = 0;
                } else {
                    this.duration = d;
                }
                // seek back at least 10 seconds from the current position
                int target = Math.max(0, Math.min(Math.min(interval * 1000, (int)this.position - 10000), (int)duration));
                // Example: interval 25, position 30000 and duration 600000 give min(25000, 20000)
                // = 20000, inside [0, 600000], so 20000 is drawn as the final progress before the
                // controls are scheduled to hide.
                if (mc instanceof SeekableMediaController) {
                    ((SeekableMediaController) mc).updateProgress(target, (int)duration, true);
                    ((SeekableMediaController) mc).scheduleHide();
                }
                // Resetting the tracker and seekStarted lets the next key-down begin a new gesture
                // from the then-current position.
                SeekTracker.reset();
                seekStarted = false;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                seeking = false;
                if (!seekStarted)
                    break;
                // Same as the left case but stepping forward and rereading position and duration
                // before computing the target.
                int interval2 = SeekTracker.next(true, false);
                Long p2 = (Long)ProjectionState.getInstance().get("position");
                if (p2 == null) {
                    this.position = 0;
                } else {
                    this.position = p2;
                }
                Long d2 = (Long)ProjectionState.getInstance().get("duration");
                if(d2 == null) {
                    this.duration = 0;
                } else {
                    this.duration = d2;
                }
                // seek forward at least 10 seconds, capped at the duration
                int target2 = Math.min(Math.max(interval2 * 1000, (int)this.position + 10000), (int)duration);
                // Example: interval2 35, position 30000 and duration 600000 give max(35000, 40000)
                // = 40000, below the duration, so 40000 is shown; near the end, position 595000
                // gives 605000, capped to 600000.
                if (mc instanceof SeekableMediaController) {
                    ((SeekableMediaController) mc).updateProgress(target2, (int)duration, true);
                    ((SeekableMediaController) mc).scheduleHide();
                }
                SeekTracker.reset();
                seekStarted = false;
                break;
            default:
                break;
        }
        return super.onKeyUp(key, event);
    }
    /**
     * Set while a left/right key is held; the position listener skips progress redraws during that
     * time so the preview target stays on screen.
     */
    protected boolean seeking = false;

    /**
     * Handles D-pad up, which hides the controls, and left/right, which auto-repeat while held;
     * each repeat asks SeekTracker for the next step and shows it as a preview without telling the
     * player to seek.
     */
    @Override
    public boolean onKeyDown(int key, KeyEvent event) {
        switch (key) {
            case KeyEvent.KEYCODE_DPAD_UP:
                hideControls();
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                seeking = true;
                Long p = (Long)ProjectionState.getInstance().get("position");
                if (p == null) {
                    this.position = 0;
                } else {
                    this.position = p;
                }
                Long d = (Long)ProjectionState.getInstance().get("duration");
                if(d == null) {
                    this.duration = 0;
                } else {
                    this.duration = d;
                }
                if (!seekStarted) {
                    // On the first press the tracker starts from the current position in seconds,
                    // e.g. 30000 ms gives 30; its results are multiplied back by 1000 for
                    // milliseconds.
                    SeekTracker.start((int)this.position / 1000);
                    seekStarted = true;
                }
                boolean increase = key == KeyEvent.KEYCODE_DPAD_RIGHT;
                int interval = SeekTracker.next(increase, false);
                MediaController mc = controller;
                if (mc instanceof SeekableMediaController)
                    ((SeekableMediaController) mc).updateProgress(Math.min(interval*1000, (int) duration), (int) duration, false);
                showControls();
                break;
            default:
                break;
        }
        return super.onKeyDown(key, event);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 播放控制逻辑
    ///////////////////////////////////////////////////////////////////////////

    public void hideControls() {
        MediaController mc = controller;
        if (mc instanceof SeekableMediaController)
            ((SeekableMediaController) mc).hide();
    }

    public void showControls() {
        MediaController mc = controller;
        if (mc instanceof SeekableMediaController)
            ((SeekableMediaController) mc).show();
    }

    /**
     * Forwards to Activity.attachBaseContext, letting the override below pass a wrapped context
     * up.
     */
    private void attachWrappedContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every base context attached to this activity is first wrapped by
        // TribeContextWrapper.wrap together with this activity.
        attachWrappedContext(TribeContextWrapper.wrap(this, newBase));
    }
}
