/*
 * Sets up BLog logging. buildLogSetting picks a level from remote config and the channel, maps it
 * to the value given to the LogSetting builder, and chooses one of three builder chains based on
 * the process and that value. init applies the result with disk writes temporarily allowed, routes
 * LogRegistry calls to BLog, and schedules expired-file cleanup. initFoundation2 builds the same
 * kind of setting but hands it to the player module instead.
 */
package app.core;

import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import com.bilibili.api.BiliConfig;
import com.bilibili.base.BiliContext;
import com.bilibili.base.util.HandlerThreads;
import com.bilibili.commons.StringUtils;
import com.bilibili.lib.blconfig.ConfigManager;
import com.bilibili.lib.config.BLConfigManager;
import com.galrator.tv.yst.support.ChannelHelper;
import com.bilibili.okretro.utils.MemUtil;

import tv.danmaku.android.log.BLog;
import tv.danmaku.android.log.LogSetting;
import tv.danmaku.videoplayer.core.api.media.IPlayerInitModule;

public class LogHelper {

    private static LogSetting buildLogSetting(Context context) {
        LogSetting setting;
        int level;
        ChannelHelper helper = ChannelHelper.INSTANCE;
        String channel = ChannelHelper.getChannel(context);
        // The tcl channel defaults to level 0 unless save_log is on, in which case the level is
        // forced to 4. Every other channel defaults to 4.
        if ("tcl".equalsIgnoreCase(channel)) {
            if (BLConfigManager.INSTANCE.getBoolean("save_log", false)) {
                level = 4;
            } else {
                level = BLConfigManager.INSTANCE.getIntLatency("log_level", 0);
            }
        } else {
            level = BLConfigManager.INSTANCE.getIntLatency("log_level", 4);
        }
        Log.d("BLogHelper", "level=" + level);
        // Maps the configured level to the one handed to LogSetting; 8 selects the memory-buffered setup.
        int setLevel;
        // Inverse mapping: configured 0..3 become 8..5, 5 and 6 become 3 and 2, and 4 or any other
        // value becomes 4. For example, level 1 gives 7.
        switch (level) {
            case 0:
                setLevel = 8;
                break;
            case 1:
                setLevel = 7;
                break;
            case 2:
                setLevel = 6;
                break;
            case 3:
                setLevel = 5;
                break;
            default:
                setLevel = 4;
                break;
            case 5:
                setLevel = 3;
                break;
            case 6:
                setLevel = 2;
                break;
        }
        // The ijkservice process always gets its own fixed chain, and setLevel is not used for it.
        if (StringUtils.contains(BiliContext.currentProcessName(), ":ijkservice")) {
            setting = new LogSetting.b(context)
                    .g(6)
                    .h(3)
                    .c(2000)
                    .e(false)
                    .f(5)
                    .a();
        } else if (setLevel == 8) {
            setting = new LogSetting.b(context)
                    .g(6)
                    .h(4)
                    .j(131072)
                    .i(memoryBufferSize(context))
                    .e(false)
                    .a();

        } else {
            // Every other value passes setLevel and the page amount from getPageAmount to the
            // builder.
            int amount = getPageAmount(context);
            setting = new LogSetting.b(context)
                    .g(6)
                    .h(setLevel)
                    .e(false)
                    .f(5)
                    .d(8, amount)
                    .a();
        }
        return setting;
    }

    /**
     * Chooses a size by thresholds on MemUtil's max cache size: below 32 gives 512<<10 = 524288,
     * below 64 gives 1<<20, below 128 gives 2<<20, and anything else gives 4<<20.
     */
    private static int memoryBufferSize(Context context) {
        int maxMemory = MemUtil.INSTANCE.getMaxCacheSize(context);
        Log.d("BLogHelper", "maxMemory: " + maxMemory);
        if (maxMemory < 32) {
            return 512 << 10;
        }
        if (maxMemory < 64) {
            return 1 << 20;
        }
        if (maxMemory < 128) {
            return 2 << 20;
        }
        return 4 << 20;
    }

    private static int getPageAmount(Context context) {

        int pageAmount = 50;
        try {
            // 50 is passed as the parse fallback, and any smaller parsed value is raised to 50.
            pageAmount = NumberParser.parseInt(ConfigManager.config().get("performance.blog_pageamount", "50"), 50);
            if (pageAmount < 50) {
                pageAmount = 50;
            }
            // When blog_chids is absent, split is called on null and throws NullPointerException.
            // The catch below handles it, so the page amount parsed above is kept.
            String biologChids = ConfigManager.config().get("performance.blog_chids", null);
            BLog.i("BLogHelper", "blog2MChids=" + biologChids);
            String[] array = biologChids.split(",");
            for (String channel : array) {
                // A current channel listed in the comma-separated blog_chids raises pageAmount to
                // 512, whatever the configured value was.
                if (BiliConfig.getChannel().equals(channel)) {
                    pageAmount = 512;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        BLog.i("BLogHelper", "pageAmount=" + pageAmount);
        return pageAmount;

    }

    public static void init(Context context) {
        // Allow disk writes on this thread while BLog initializes.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
        try {
            LogSetting setting = buildLogSetting(context);
            BLog.initialize(setting);
        } finally {
            // Restoring the previous policy in finally keeps the relaxed policy limited to
            // initialization, even if building the setting or BLog.initialize throws.
            StrictMode.setThreadPolicy(oldPolicy);
        }
        // The bridge is installed only after BLog.initialize, so forwarded calls reach an
        // initialized logger.
        installLogBridge();
        HandlerThreads.postDelayed(3, () -> {
            BLog.cleanExpiredFiles();
        }, 1000);
    }


    /**
     * Unlike init, this changes no StrictMode policy, installs no LogRegistry bridge and schedules
     * no cleanup.
     */
    public static void initFoundation2(Context context) {
        LogSetting setting = buildLogSetting(context);
        IPlayerInitModule.Companion.getINSTANCE().initFoundation(setting);
    }

    /**
     * Every LogRegistry call is forwarded to the matching BLog method.
     */
    private static void installLogBridge() {
        LogRegistry.setLogger(new LogDelegate() {
            @Override
            public void d(String tag, String msg) {
                BLog.d(tag, msg);
            }

            @Override
            public void d(String tag, String msg, Throwable tr) {
                BLog.d(tag, msg, tr);
            }

            @Override
            public void e(String tag, String msg) {
                BLog.e(tag, msg);
            }

            @Override
            public void e(String tag, String msg, Throwable tr) {
                BLog.e(tag, msg, tr);
            }

            @Override
            public void wtf(String tag, String msg, Throwable tr) {
                BLog.wtf(tag, msg);
            }

            @Override
            public void wtf(String tag, String msg) {
                BLog.wtf(tag, msg);
            }

            @Override
            public void v(String tag, String msg) {
                BLog.v(tag, msg);
            }

            @Override
            public void w(String tag, String msg) {
                BLog.w(tag, msg);
            }

            @Override
            public void w(String tag, String msg, Throwable tr) {
                BLog.w(tag, msg, tr);
            }

            @Override
            public boolean isLoggable(int level) {
                // Levels of 5 and above count as loggable; for example, 4 does not.
                return level >= 5;
            }
        });
    }
}
