/*
 * Hosts a video player in an Activity by handing each lifecycle, input, configuration and
 * activity-result callback to a single PlayerController, which onCreate builds with a
 * PlayerGateway. Incoming intents carry their real arguments nested under BundleKeys.EXTRA_BUNDLE,
 * and onCreate and onNewIntent lift them into the top-level extras. The activity also listens to
 * the controller's events: it records the page on episode switches, and it opens a detail screen
 * and finishes on detail events. On finish it returns the page, progress and duration to the
 * caller.
 */
package com.galrator.tv.yst.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import bl.BundleKeys;
import bl.PlayerController;
import bl.PlayerEventListener;
import bl.RouteUris;

import com.bilibili.lib.blrouter.BiliRouter;
import com.bilibili.lib.blrouter.RouteRequest;
import com.bilibili.lib.tribe.core.internal.TribeContexts;
import com.galrator.tv.yst.player.base.PlayerGateway;
import com.galrator.tv.yst.report.ReportHelper;

import tv.danmaku.android.log.BLog;

public class NewPlayerActivity extends AppCompatActivity implements PlayerEventListener {

    private static final String TAG = "NewPlayerActivity";
    protected PlayerController playerController;
    /**
     * Stays -1 until event 10007 delivers an Integer page, so a caller that sees -1 in the result
     * knows no switch was reported.
     */
    private int currentPage = -1;

    /**
     * Progress is reported as -1 when playback is within 5000 ms of the end or the controller
     * state is 5. For example, duration 600000 and position 596000 give 4000 <= 5000, so progress
     * becomes -1. Buffered is always 0.
     */
    private Intent buildResultIntent() {
        int progress = playerController.getCurrentPosition();
        int duration = playerController.getDuration();
        if (duration - progress <= 5 * 1000 || playerController.getState() == 5) {
            progress = -1;
        }
        Intent intent = new Intent();
        intent.putExtra("bundle_key_current_page", currentPage);
        intent.putExtra("bundle_key_current_progress", progress);
        intent.putExtra("bundle_key_duration", duration);
        intent.putExtra("bundle_key_buffered", 0.0F);
        return intent;
    }

    /**
     * Reads "from" from the current intent, so it must run after the extras are lifted. Empty or
     * absent values send no report.
     */
    private void reportFromSource() {
        String from = getIntent().getStringExtra("from");
        if (from != null && !from.isEmpty()) {
            ReportHelper.reportVisit("tv_throw_view", from);
        }
    }

    @Override
    public void finish() {
        // The controller is told before the result is built from its position. If finish runs
        // before the controller exists, as on the early return in onCreate, no result is set.
        if (playerController != null) {
            playerController.onActivityFinish();
            setResult(RESULT_OK, buildResultIntent());
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (playerController != null) {
            playerController.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // The controller handles back first, and default handling runs only when it returns
            // true or there is no controller. Any IllegalStateException raised here falls back to
            // a plain finish().
            if (playerController == null || playerController.onBackPressed()) {
                super.onBackPressed();
            }
        } catch (IllegalStateException e) {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (playerController != null) {
            playerController.onConfigurationChanged(newConfig);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // With no extras there is nothing to play. The activity finishes before a controller
        // exists, so no result is returned.
        if (extras == null) {
            finish();
            return;
        }
        // On a fresh start, clearing the extras before putAll leaves only the nested keys at top
        // level. On restore, the flag is written into the saved state, which is then passed to
        // each controller callback below.
        if (savedInstanceState == null) {
            Bundle bundle = extras.getBundle(BundleKeys.EXTRA_BUNDLE);
            extras.clear();
            extras.putAll(bundle);
            getIntent().putExtras(extras);
        }
        else
            savedInstanceState.putBoolean("key_allow_restored_by_system", true);


        // The calls follow a fragment-style order: onCreate, onCreateView, setContentView,
        // onViewCreated, onActivityCreated. A null view finishes the activity, and because the
        // controller already exists, that finish still sets a result.
        playerController = new PlayerController(this, true, new PlayerGateway(this));
        playerController.onCreate(savedInstanceState);

        View rootView = playerController.onCreateView(getLayoutInflater(), null, savedInstanceState);
        if (rootView == null) {
            finish();
            return;
        }
        setContentView(rootView);

        playerController.onViewCreated(rootView, savedInstanceState);
        playerController.onActivityCreated(savedInstanceState);

        reportFromSource();
        // The listener is attached last, so events only arrive after setup and the first visit
        // report.
        playerController.setEventListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playerController != null) {
            playerController.onDestroy();
        }
    }

    @Override
    public void onEvent(int eventType, Object... args) {
        // Event 10007 carries the page as an Integer in args[0]. Event 10039 carries an av id as a
        // long in args[0]. Event 10040 carries a season id and an episode id as longs in args[0]
        // and args[1]. Both detail events route with string extras, report a click and finish,
        // which also sends the result intent.
        switch (eventType) {
            // episode switch
            case 10007:
                BLog.i(TAG, "onEvent(), EVENT_EPISODE_SWITCH...");
                if (args.length > 0 && args[0] instanceof Integer) {
                    currentPage = ((Integer)args[0]);
                }
                break;
            // jump to the ugc detail page
            case 10039: {
                if (args == null || args.length == 0) return;
                final long aid = (long) args[0];
                String from = ReportHelper.buildAvidParams(String.valueOf(aid));
                // The route starts from this activity. The extras lambda only fills the receiver,
                // and its return value is null.
                BiliRouter.routeTo(new RouteRequest.Builder(RouteUris.toUri("/ugc/detail")).extras(receiver -> {
                    receiver.put("bundle_avid", String.valueOf(aid));
                    receiver.put("bundle_is_full", "false");
                    return null;
                }).build(), NewPlayerActivity.this);
                ReportHelper.reportEvent("tv_loop_click","1",from);
                finish();
            }
            break;
            // jump to the pgc detail page
            case 10040: {
                if (args == null || args.length == 0) return;
                final long seasonId = (long) args[0];
                final long episodeId = (long) args[1];
                String from = ReportHelper.buildSeasonParams(String.valueOf(seasonId));
                BiliRouter.routeTo(new RouteRequest.Builder(RouteUris.toUri("/pgc/detail")).extras(receiver -> {
                    receiver.put("bundle_season_id", String.valueOf(seasonId));
                    receiver.put("bundle_is_full", "false");
                    receiver.put("bundle_jump_ep_id", String.valueOf(episodeId));
                    return null;
                }).build(), NewPlayerActivity.this);
                ReportHelper.reportEvent("tv_loop_click","1",from);
                finish();
            }
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The controller sees each key first, and the activity's default handling runs only if the
        // controller does not consume it.
        return playerController.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return playerController.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        if (playerController != null) {
            playerController.onMultiWindowModeChanged(isInMultiWindowMode);
        }

        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // This uses the same flattening as onCreate. setIntent then makes getIntent, and so
            // reportFromSource, see the new extras. The controller is not told about the new
            // intent.
            Bundle bundle = extras.getBundle(BundleKeys.EXTRA_BUNDLE);
            extras.clear();
            extras.putAll(bundle);
            intent.putExtras(extras);
        }
        setIntent(intent);

        reportFromSource();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 禁止playerActivity返回的动画
        overridePendingTransition(0, 0);
        // Passing 0 for both animations happens on every pause, before the controller pauses.
        if (playerController != null) {
            playerController.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerController != null) {
            playerController.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (playerController != null) {
            playerController.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (playerController != null) {
            playerController.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (playerController != null) {
            playerController.onStop();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch events follow the same rule as keys: the controller consumes them first, otherwise
        // the default handling runs.
        return playerController.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (playerController != null) {
            playerController.onWindowFocusChanged(hasFocus);
        }

        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Exists only so the overridden attachBaseContext can reach the superclass implementation with
     * a wrapped context.
     */
    private void attachBaseContextSuper(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by TribeContexts.wrap before it is attached, so the
        // activity's base context is the wrapped one from then on.
        attachBaseContextSuper(TribeContexts.wrap(this, newBase));
    }
}
