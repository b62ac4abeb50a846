/*
 * Bound music service that answers its base class's playback queries by delegating to an attached
 * MusicController, and returns fixed fallbacks when none is attached. A client binds, gets the
 * instance through LocalBinder, then calls setController and setPlayer. setController hands the
 * controller's session to MediaManager, and setPlayer starts the player and registers the service
 * with MediaManager. Two static flags report whether the service is running and are reset on start
 * and destroy. releasePlayback and onDestroy drop the controller, so later queries return the
 * fallbacks.
 */
package tv.danmaku.bili.ui.player.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaMetadataCompat;

import bl.MediaInfo;
import bl.MediaManager;
import bl.MediaSession;
import bl.PlaybackState;

import tv.danmaku.android.log.BLog;

public class BackgroundMusicService extends AbsMusicService {
    private LocalBinder binder = new LocalBinder();
    /**
     * Null until setController is called, and cleared again on release or destroy; every getter
     * below checks it first.
     */
    MusicController controller;

    /**
     * Static so other code can test it without binding: set true in onStartCommand and false in
     * onDestroy.
     */
    public static boolean isRunning = false;
    /**
     * Cleared to false both when the service starts and when it is destroyed.
     */
    public static boolean stopRequested = false;

    /**
     * Source of everything the service reports; release is called only from releasePlayback, just
     * before the reference is dropped.
     */
    public interface MusicController {
        MediaInfo getMediaInfo();

        MediaSession getMediaSession();

        PlaybackState getPlaybackState();

        int getDuration();

        int getCurrentIndex();

        String getSubtitle();

        void release();
    }

    public class LocalBinder extends Binder {
        public BackgroundMusicService getService() {
            return BackgroundMusicService.this;
        }
    }

    /**
     * Returns the empty string when no controller is attached; otherwise it returns whatever the
     * controller gives, which may be null.
     */
    private String getCurrentSubtitle() {
        String subtitle = "";
        if (this.controller != null) {
            subtitle = this.controller.getSubtitle();
        }
        return subtitle;
    }

    @Override
    public MediaMetadataCompat getMediaMetadata() {
        // With no controller or no media info there is no metadata at all, rather than a partly
        // filled object.
        if (this.controller == null) {
            return null;
        }
        MediaInfo mediaInfo = this.controller.getMediaInfo();
        if (mediaInfo == null) {
            return null;
        }
        String title = mediaInfo.title;
        String picUrl = mediaInfo.albumArtUri;
        String album = mediaInfo.album;
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        // Album is added only when present, but the other fields below are put even if their
        // values are null.
        if (album != null) {
            builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, album);
        }
        // Media id joins the decimal strings of avid and cid with no separator, so avid 12 and cid
        // 345 give "12345". Title fills both the title and display-title keys.
        return builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, String.valueOf(mediaInfo.avid) + String.valueOf(mediaInfo.cid)).putString(MediaMetadataCompat.METADATA_KEY_ARTIST, mediaInfo.artist).putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, picUrl).putString(MediaMetadataCompat.METADATA_KEY_TITLE, title).putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title).putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, getCurrentSubtitle()).build();
    }

    @Override
    public int getDuration() {
        if (this.controller == null) {
            // -1 stands for an unknown duration when nothing is attached.
            return -1;
        }
        return this.controller.getDuration();
    }

    @Override
    public PlaybackState getPlaybackState() {
        // An empty PlaybackState is returned instead of null, so callers need no null check.
        return this.controller == null ? new PlaybackState() : this.controller.getPlaybackState();
    }

    @Override
    public int getCurrentIndex() {
        return this.controller == null ? 0 : this.controller.getCurrentIndex();
    }

    @Override
    public boolean canSkipToNext() {
        if (this.controller == null) {
            return false;
        }
        // Any non-negative index allows a skip, so at index 0 both canSkipToNext and
        // canSkipToPrevious return true.
        if (this.controller.getCurrentIndex() >= 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean canSkipToPrevious() {
        if (this.controller == null) {
            return false;
        }
        if (this.controller.getCurrentIndex() >= 0) {
            return true;
        }
        return false;
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes the system call onRebind when clients bind again after all of them
        // have unbound.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Player and controller references are cleared without calling controller.release; only
        // releasePlayback does that.
        stopRequested = false;
        isRunning = false;
        this.player = null;
        this.controller = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The flags are set before the null check, so even a start with a null intent counts as
        // running until onDestroy.
        isRunning = true;
        stopRequested = false;
        if (intent == null) {
            BLog.e("BackgroundMusicService", "Start service with null intent.");
            // stopSelf only queues the stop; the null intent is still passed to the base
            // onStartCommand.
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void releasePlayback() {
        // The controller is released and cleared before the base class releases its own playback.
        if (this.controller != null) {
            this.controller.release();
            this.controller = null;
        }
        super.releasePlayback();
    }

    public void setController(MusicController controller) {
        this.controller = controller;
        if (controller != null) {
            // A null controller clears the field but leaves MediaManager's current session
            // unchanged.
            MediaManager.getInstance().setMediaSession(controller.getMediaSession());
        }
    }

    public void setPlayer(ProcessCanceller player) {
        // The old player is released only when a different player replaces it; passing the same
        // instance again skips the release and runs the setup below again.
        if (!(this.player == null || this.player == player)) {
            this.player.release();
        }
        this.player = player;
        if (this.player != null) {
            // 3 is the music audio stream
            this.player.setAudioStreamType(3);
            this.player.setListener(this);
            this.player.start();
            this.player.activate();
        }
        // Registration happens even when player is null.
        MediaManager.getInstance().register(this, "player_with_background_music");
    }

    private void attachContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped before the framework's attach runs; attachContext exists
        // only to reach super.attachBaseContext.
        attachContext(com.bilibili.lib.tribe.core.internal.BaseContextWrapper.wrap(this, newBase));
    }
}
