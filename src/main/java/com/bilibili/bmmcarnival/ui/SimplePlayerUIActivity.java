/*
 * Minimal player screen with only a SurfaceView. It tracks the current Surface through holder
 * callbacks and plays the Player that the PlayerManager singleton delivers, attaching the surface
 * whichever of the two arrives first.
 */
package com.bilibili.bmmcarnival.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import bl.LayoutIds;
import bl.ViewIds;

import com.bilibili.bmmcarnival.api.Player;
import com.bilibili.bmmcarnival.api.PlayerListener;
import com.bilibili.bmmcarnival.api.PlayerManager;

public class SimplePlayerUIActivity extends Activity {
    public SurfaceView surfaceView;
    public Surface surface;
    public Player player;
    public PlayerListener playerListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.simplePlayerActivity);
        surfaceView = (SurfaceView) findViewById(ViewIds.simpleSurfaceView);
        // surface mirrors the holder's current surface; when it is destroyed, the field is cleared
        // and the player, if any, is notified through onSurfaceDestroyed.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surface = holder.getSurface();
                if (player != null) {
                    player.attachSurface(surface);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                surface = holder.getSurface();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surface = null;
                if(player!=null){
                    player.onSurfaceDestroyed();
                }
            }
        });
        playerListener = new PlayerListener() {
            @Override
            public void onPlayerReady(Player player) {
                SimplePlayerUIActivity.this.player = player;
                if (surface != null) {
                    player.attachSurface(surface);
                }
                player.start();
            }
        };
        PlayerManager.getInstance().addListener(playerListener);
        // player is set only by onPlayerReady, so this starts playback only if that callback
        // already ran during addListener.
        if (player != null) {
            player.start();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first means the singleton stops calling back into this destroyed activity;
        // the player is then released.
        PlayerManager.getInstance().removeListener(playerListener);
        if (player != null) {
            player.release();
        }
    }
}
