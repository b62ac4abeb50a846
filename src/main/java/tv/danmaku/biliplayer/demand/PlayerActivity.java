/*
 * Player activity that forwards its lifecycle, input, configuration and result callbacks to a
 * PlayerDelegateFactory held in playerDelegate. onCreate finishes at once when the intent has no
 * extras. Otherwise it stops the floating live window through the router, picks portrait or
 * landscape from the player size and rotation, and seeds the UGC view model. It then drives the
 * delegate through onCreate, createView, onViewCreated and onPostCreate in that order, and hooks
 * window attachment on the delegate's root view. Resource lookups and the base context are routed
 * through helper classes before use.
 */
package tv.danmaku.biliplayer.demand;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import bl.ContextUtils;
import bl.ErrorReporter;
import bl.PlayerDelegateFactory;
import bl.ResourceHelper;
import bl.WindowUtils;

import com.bilibili.lib.router.Router;
import com.bilibili.lib.tribe.core.internal.ContextWrapperHelper;
import com.bilibili.lib.ui.PermissionHelper;

import tv.danmaku.biliplayer.viewmodel.PlayerUgcVideoViewModel;

public class PlayerActivity extends FragmentActivity {
    /**
     * The forwarding methods outside onCreate treat null as no delegate and fall back to the
     * superclass behaviour.
     */
    private PlayerDelegateFactory playerDelegate;

    private void stopLiveFloat() {
        // Fire-and-forget router action; its result is not used.
        Router.global().call("action://live/float-live/stop");
    }

    private void applyOrientation(@NonNull final Bundle extras) {
        int width = extras.getInt("player_width", 0);
        int height = extras.getInt("player_height", 0);
        int rotate = extras.getInt("player_rotate", 0);
        // A non-zero rotation swaps width and height. Example: 1080x1920 with rotate 0 gives
        // 1920/1080 ≈ 1.78, which is above 1, so portrait; with rotate 90 it gives 1080/1920 ≈
        // 0.56, so landscape.
        boolean isPortrait = (float) (rotate == 0 ? height : width) / (float) (rotate == 0 ? width : height) > 1.0f;
        // When both sizes are missing they default to 0, and 0/0 is NaN, which falls to landscape;
        // a square or wide ratio at or below 1 also falls to landscape.
        if (!Float.isNaN((float) (rotate == 0 ? height : width) / (float) (rotate == 0 ? width : height)) && isPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    private void hookWindowAttach(@NonNull View decor) {
        // OnWindowAttachListener exists only from API 18, so older devices skip the hook entirely.
        if (Build.VERSION.SDK_INT >= 18) {
            decor.getViewTreeObserver().addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
                @Override
                public void onWindowAttached() {
                    // Only on API 26 and up, and only when WindowUtils reports its flag set, is
                    // the window flag reapplied and system bar backgrounds drawn.
                    if (Build.VERSION.SDK_INT >= 26 && WindowUtils.isFlagSet(getWindow())) {
                        WindowUtils.setFlag(getWindow());
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    }
                    // The listener removes itself after the first attach, so this body runs at
                    // most once per decor view.
                    decor.getViewTreeObserver().removeOnWindowAttachListener(this);
                }

                @Override
                public void onWindowDetached() {

                }
            });
        }
    }

    private void initViewModels(Bundle extra) {
        // Sets the view model to loading before the delegate exists; the locked flag comes from
        // the is_offline_ugc_season extra (false by default) and is read by getTitle in the player
        // adapter.
        PlayerUgcVideoViewModel.setLoading(PlayerActivity.this, true);
        PlayerUgcVideoViewModel.setLocked(PlayerActivity.this, extra.getBoolean("is_offline_ugc_season", false));
    }

    @Override
    public void finish() {
        if (playerDelegate != null) {
            // The delegate gets its finish callback before the activity actually finishes.
            playerDelegate.onFinish();
        }
        super.finish();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Each call reapplies the resource context to the Resources object before returning it.
        Context ctx = ContextUtils.getResourceContext(getApplicationContext());
        ResourceHelper.applyContext(resources, ctx);
        return resources;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (playerDelegate != null) {
            playerDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // A delegate returning true lets the default back handling run, while false means the
            // delegate consumed the press; with no delegate the default always runs.
            if (playerDelegate == null || playerDelegate.onBackPressed()) {
                super.onBackPressed();
            }
        } catch (IllegalStateException ex) {
            ErrorReporter.report(new RuntimeException("WTF! Receive back action after stop!"));
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Here the delegate sees the new configuration before the superclass does, whereas
        // lifecycle callbacks such as onPause and onDestroy call super first.
        if (playerDelegate != null) {
            playerDelegate.onConfigurationChanged(newConfig);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extra = getIntent().getExtras();
        // Without extras there is nothing to play, so the activity finishes before any delegate
        // setup.
        if (extra == null) {
            finish();
            return;
        }

        stopLiveFloat();

        applyOrientation(extra);

        initViewModels(extra);

        // Only a restored launch gets the key_allow_restored_by_system flag, which is written into
        // the same bundle that the delegate then receives.
        if (savedInstanceState != null) {
            savedInstanceState.putBoolean("key_allow_restored_by_system", true);
        }

        playerDelegate.onCreate(savedInstanceState);
        // The delegate builds the root view, which is set as the content view before
        // onViewCreated, so the delegate sees a view already installed in the activity.
        View decor = playerDelegate.createView(getLayoutInflater(), null, savedInstanceState);
        setContentView(decor);
        playerDelegate.onViewCreated(decor, savedInstanceState);
        playerDelegate.onPostCreate(savedInstanceState);

        hookWindowAttach(decor);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playerDelegate != null) {
            playerDelegate.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The delegate gets the key first, and returning true consumes it before the superclass
        // sees it.
        if (playerDelegate != null && playerDelegate.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (playerDelegate != null && playerDelegate.onKeyUp(keyCode, event)) {
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        if (playerDelegate != null) {
            playerDelegate.onMultiWindowModeChanged(isInMultiWindowMode);
        }
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerDelegate != null) {
            playerDelegate.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionHelper gets the first chance, so only results it does not handle reach the
        // superclass.
        if (!PermissionHelper.handleResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerDelegate != null) {
            playerDelegate.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (playerDelegate != null) {
            playerDelegate.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (playerDelegate != null) {
            playerDelegate.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (playerDelegate != null) {
            playerDelegate.onStop();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (playerDelegate != null && playerDelegate.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (playerDelegate != null) {
            playerDelegate.onWindowFocusChanged(hasFocus);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    private void attachBaseContextSuper(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by ContextWrapperHelper and passed to the super
        // implementation through the private helper.
        attachBaseContextSuper(ContextWrapperHelper.wrap(this, newBase));
    }
}
