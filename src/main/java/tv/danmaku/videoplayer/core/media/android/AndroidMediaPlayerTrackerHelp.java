/*
 * Singleton receiver for the core player's tracker reports. It forwards only the short event name
 * and its map to Neurons, and only when the sys.simply_report A/B flag is true.
 */
package tv.danmaku.videoplayer.core.media.android;

import androidx.annotation.NonNull;

import com.bilibili.api.BiliConfig;
import com.bilibili.lib.blconfig.ConfigManager;
import com.bilibili.lib.neuron.api.Neurons;

import java.util.Map;

import tv.danmaku.android.log.BLog;
import tv.danmaku.app.AppBuildConfig;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class AndroidMediaPlayerTrackerHelp implements IMediaPlayer.OnTrackerListener{
    private static String TAG = "AndroidMediaPlayerTrackerHelp";
    private static AndroidMediaPlayerTrackerHelp sInstance;

    /**
     * Created lazily under the class lock, so concurrent callers share one instance.
     */
    public static synchronized AndroidMediaPlayerTrackerHelp getInstance() {
        if (sInstance == null) {
            sInstance = new AndroidMediaPlayerTrackerHelp();
        }
        return sInstance;
    }


    @Override
    public void onTrackerReport(boolean shortInfo, @NonNull String event, @NonNull final Map<String, String> devMap, String safeEvent, final Map<String, String> safeMap) {
        // When the flag is off or absent, where the default is FALSE, the report is dropped.
        if (ConfigManager.ab().get("sys.simply_report", Boolean.FALSE) == Boolean.TRUE) {
            BLog.v(TAG, "onTrackerReport(), simpleEventId: " + safeEvent + ", simpleExtensions: " + safeMap.toString());
            // safeMap is changed in place with fixed keys and device info before it is reported.
            // client_branch is added only for top-speed builds.
            safeMap.put("force_report", String.valueOf(0));
            if (AppBuildConfig.INSTANCE.getTopSpeed()) {
                safeMap.put("client_branch", "1");
            }
            safeMap.put("cpu", BiliConfig.getCpuInfo());
            safeMap.put("mpi_id", BiliConfig.getMpiId());
            safeMap.put("mpi_type", BiliConfig.getMpiType());
            safeMap.put("mpi_model", BiliConfig.getMpiModel());
            Neurons.reportIjk(shortInfo, "002879", safeEvent, safeMap);
        }

    }

}
