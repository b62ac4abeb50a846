/*
 * Logs an IjkMediaPlayer's buffer and frame-rate figures every five seconds by having this Handler
 * re-post its own message. updateInfoStatistics stores the player, clears the stop flag and
 * schedules the first tick. Each tick reads the video and audio cached duration and bytes and the
 * decode and output fps, then writes three log lines. It then schedules the next tick unless
 * stopUpdateInfoStatistics has set the flag and cleared the pending message.
 */
package tv.danmaku.videoplayer.core.media.ijk;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Locale;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkInfoStatistics extends Handler {

  private static final String TAG = "IjkInfoStatistics";
  private static final int MSG_UPDATE = 1;
  private Boolean mIsStop;
  private IjkMediaPlayer mIjkMediaPlayer;

  /**
   * Durations under one second print as whole milliseconds, and longer ones print as seconds with
   * two decimals. For example, 999 gives "999 msec" and 1500 gives "1.50 sec".
   */
  private static String formatedDurationMilli(long duration) {
    if (duration >= 1000) {
      return String.format(Locale.US, "%.2f sec", (float) duration / 1000);
    } else {
      return String.format(Locale.US, "%d msec", duration);
    }
  }

  /**
   * The thresholds are decimal but the divisors are 1024. So 150000 bytes gives "0.14 MB", 500
   * gives "0.5 KB" and 99 gives "99 B".
   */
  private static String formatedSize(long bytes) {
    if (bytes >= 100 * 1000) {
      return String.format(Locale.US, "%.2f MB", (float) bytes / 1024 / 1024);
    } else if (bytes >= 100) {
      return String.format(Locale.US, "%.1f KB", (float) bytes / 1024);
    } else {
      return String.format(Locale.US, "%d B", bytes);
    }
  }

  public void updateInfoStatistics(IjkMediaPlayer ijkMediaPlayer) {
    mIjkMediaPlayer = ijkMediaPlayer;
    mIsStop = false;
    // Removing before sending keeps at most one tick pending, so a repeated call restarts the
    // five-second wait instead of stacking ticks.
    removeMessages(MSG_UPDATE);
    sendEmptyMessageDelayed(MSG_UPDATE, 5000);
  }

  public void stopUpdateInfoStatistics() {
    mIsStop = true;
    removeMessages(MSG_UPDATE);
  }

  /**
   * Handles every message the same way, whatever its what value. It relies on updateInfoStatistics
   * having set the player and the stop flag first.
   */
  @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);
    final long vCacheDuration = mIjkMediaPlayer.getVideoCachedDuration();
    final long aCacheDuration = mIjkMediaPlayer.getAudioCachedDuration();
    final long vCacheBytes = mIjkMediaPlayer.getVideoCachedBytes();
    final long aCacheBytes = mIjkMediaPlayer.getAudioCachedBytes();
    final float outputFps = mIjkMediaPlayer.getVideoOutputFramesPerSecond();
    final float decodeFps = mIjkMediaPlayer.getVideoDecodeFramesPerSecond();

    Log.i(TAG, "v-cache:" + formatedDurationMilli(vCacheDuration) + "," + formatedSize(vCacheBytes));
    Log.i(TAG, "a-cache:" + formatedDurationMilli(aCacheDuration) + "," + formatedSize(aCacheBytes));
    Log.i(TAG, "fps:" + String.format(Locale.US, "dec:%.2f / output:%.2f", decodeFps, outputFps));

    // Clearing before re-posting keeps a single pending tick. Once the stop flag is set, the chain
    // ends here.
    removeMessages(MSG_UPDATE);
    if (!mIsStop)
      sendEmptyMessageDelayed(MSG_UPDATE, 5000);
  }
}
