/*
 * Builds analytics report rows for the player and hands them to InfoEyesReporter. Each report
 * object holds a table id and an ordered array of string values. obtain creates it and report2
 * sends it, so values must be passed in exactly the column order each table expects. The static
 * helpers reportAppPlayEnd and reportLoadDanmaku convert their typed arguments to strings,
 * sanitise some of them, and chain obtain with report2 in one call. The int constants give the
 * numeric codes callers pass for video type, play method, ad position and player state.
 */
package tv.danmaku.videoplayer.basic.tracker.infoeyes;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import bl.InfoEyesReporter;

/**
 * 播放器自定义汇报，后面的参数为定义好的属性列表
 *
 */
public class PlayerInfoEyesV2 {
    /**
     * Table id that selects where the row goes; set only by obtain.
     */
    private String taskId;
    /**
     * Column values in report order. The varargs array from obtain is stored as given, so a null
     * or empty array is forwarded unchanged.
     */
    private String[] eventArgs;

    public static final String PLAYER_EVENT_PLAY = "play";
    public static final String PLAYER_EVENT_PAUSE = "pause";

    /**
     * Codes for the playerMethod argument of reportAppPlayEnd; the javadoc there names each case.
     */
    public static final int PLAY_METHOD_PLAY_PAUSE = 1;
    public static final int PLAY_METHOD_PLAY_NEXT = 2;
    public static final int PLAY_METHOD_LOOP = 3;
    public static final int PLAY_METHOD_PLAY_QUIT = 4;
    public static final int PLAY_METHOD_PLAY_NEXT_LOOP = 5; // 列表循环

    /**
     * Table ids used as the taskId of obtain. Within this class only TABLE_APP_PLAY_END and
     * TABLE_APP_DANMAKU_LOAD_BULLET are sent.
     */
    public static final String TABLE_GENERAL_EVENT = "000225"; //通用事件

    public static final String TABLE_APP_VPLAYER_OP_CLICK = "000226";

    public static final String TABLE_APP_PLAYER_IJK_ANDROID_TRACKER = "000406";

    public static final String TABLE_APP_VPLAYER_REMOTE = "001384";
    
    public static final String TABLE_FREE_DATA_PAGE_SHOW = "000126";

    public static final String TABLE_FREE_DATA_PAGE_CLICK = "000127";

    public static final String TABLE_APP_DANMAKU_LOAD_BULLET = "001172";

    public static final String TABLE_APP_PLAY_END = "001173";

    /**
     * Codes for the videoType argument of reportAppPlayEnd.
     */
    public static final int VIDEO_TYPE_VIDEO = 1;
    public static final int VIDEO_TYPE_LIVE = 2;


    /**
     * Codes for the adPosition argument of reportAppPlayEnd.
     */
    public static final int NO_AD = 0;
    public static final int FRONT_AD = 1;
    public static final int BACK_AD = 2;
    public static final int MIDDLE_AD = 3;

    public static final int PLAYER_STATUS_UNKNOWN = 0;
    public static final int PLAYER_STATUS_VERTICAL = 1;
    public static final int PLAYER_STATUS_FULLSCREEN = 2;
    public static final int PLAYER_STATUS_FULLSCREEN_LOCK = 3;
    public static final int PLAYER_STATUS_BACKGROUND = 4;
    public static final int PLAYER_STATUS_VERTICAL_PAUSED = 5;
    public static final int PLAYER_STATUS_FULLSCREEN_PAUSED = 6;
    public static final int PLAYER_STATUS_FULLSCREEN_LOCK_PAUSED = 7;
    public static final int PLAYER_STATUS_WINDOW = 8;


    public static final int PLAYER_STATE_LANDSCAPE_HALF  = 1; //横屏小屏
    public static final int PLAYER_STATE_LANDSCAPE_FULL  = 2; //横屏全屏
    public static final int PLAYER_STATE_VERTICAL_HALF   = 3; //竖屏小屏
    public static final int PLAYER_STATE_VERTICAL_FULL   = 4; //竖屏全屏

    public static final int PLAYER_UNKNOWN         = 0;
    public static final int PLAYER_IJKPLAYER       = 1;
    public static final int PLAYER_TENCENT         = 2;
    public static final int PLAYER_ANDROID         = 4;
    public static final int PLAYER_IJKPLAYER_SOFT  = 5;
    public static final int PLAYER_IJKPLAYER_HARD  = 6;


    /**
     * 创建一条 v2 上报
     *
     * @return PlayerInfoEyesV2 对象
     */
    public static PlayerInfoEyesV2 obtain(@NonNull String taskId, String... property) {
        PlayerInfoEyesV2 eyes = new PlayerInfoEyesV2();
        eyes.taskId = taskId;
        eyes.eventArgs = property;

        return eyes;
    }

    public void report2() {
        // Forwards the row with false as the first argument, the same for every report from this
        // class.
        InfoEyesReporter.getInstance().report(false, taskId, eventArgs);
    }

    public static String uriEncodeString(String value) {
        // Returns an empty string for null so a missing value still fills its column; otherwise
        // percent-encodes it with Uri.encode.
        return value == null ? "" : Uri.encode(value);
    }

    /**
     * 上报播放结束信息
     * @param url 播放url
     * @param httpCode http code
     * @param avId avId
     * @param cId cId
     * @param videoType  VIDEO_TYPE_LIVE视频类型是直播 VIDEO_TYPE_VIDEO是普通视频
     * @param playerType 1，2， 3...
     * @param playerMethod PLAY_METHOD_PLAY_NEXT联播，PLAY_METHOD_PLAY_PAUSE用户播放暂停，PLAY_METHOD_LOOP单个循环，PLAY_METHOD_PLAY_QUIT用户退出播放
     * @param playTime 播放的时长
     * @param duration 播放的总时长
     * @param bufferTime 缓存的时间
     * @param loadingTime 加载时长
     * @param isAd 是否广告
     * @param adPosition 广告位置
     * @param quality 画质的value
     * @param sessionId session id
     * @param videoWidth 视频宽度
     * @param videoHeight 视频高度
     * @param isBackground 是否后台播放
     *
     */
    public static void reportAppPlayEnd(String url, int httpCode ,String avId, String cId, int videoType,
                                        int playerType, int playerMethod, long playTime, long duration, long bufferTime, long loadingTime,
                                        boolean isAd, int adPosition, int quality, String sessionId,
                                        int videoWidth, int videoHeight, boolean isBackground) {
        // The columns are, in order: encoded url, httpCode, avId, cId, videoType, playerType,
        // playerMethod, playTime, duration, bufferTime, loadingTime, ad flag, adPosition, quality,
        // sessionId, width, height and background flag. Both booleans become 1 for true and 2 for
        // false, so isAd false sends "2". avId and cId pass through intStringToReportValue, so
        // "av12" is sent as an empty column.
        PlayerInfoEyesV2.obtain(TABLE_APP_PLAY_END,
                Uri.encode(url), String.valueOf(httpCode), intStringToReportValue(avId), intStringToReportValue(cId), String.valueOf(videoType), String.valueOf(playerType),
                String.valueOf(playerMethod), String.valueOf(playTime), String.valueOf(duration), String.valueOf(bufferTime), String.valueOf(loadingTime),
                String.valueOf(isAd?1:2), String.valueOf(adPosition), String.valueOf(quality), sessionId, String.valueOf(videoWidth), String.valueOf(videoHeight), String.valueOf(isBackground?1:2)).report2();
    }

    /**
     * 加载弹幕
     * @param danmuType 弹幕类型
     * @param result 加载结果
     * @param pageIndex 弹幕页码
     * @param retryCount 重试次数
     * @param url 加载URL
     * @param httpCode httpcode
     * @param loadingTime 加载用时
     * @param httpHost 加载地址
     * @param pcdnUsed pcdn 使用情况
     * @param bits_ratio 码率
     */
    public static void reportLoadDanmaku(int danmuType, int result, int pageIndex, int retryCount, String url, int httpCode, long loadingTime, String httpHost,
                                          int pcdnUsed, long bits_ratio) {
        // danmuType:0 点播弹幕，1分段弹幕 result: 0失败  1成功
        PlayerInfoEyesV2.obtain(TABLE_APP_DANMAKU_LOAD_BULLET,
                String.valueOf(danmuType), String.valueOf(result), String.valueOf(pageIndex), String.valueOf(retryCount), url,
                String.valueOf(httpCode), httpHost, String.valueOf(pcdnUsed), String.valueOf(loadingTime), String.valueOf(bits_ratio)).report2();
    }

    /**
     * Keeps only strings that are optionally signed whole numbers and turns anything else,
     * including null, into an empty string, so an id column never carries text. For "-42" the
     * signed branch returns it, and for "42" the digits branch does. For "4a" or "-" both checks
     * fail and "" is returned.
     */
    private static String intStringToReportValue(String str) {
        if (str == null) {
            return "";
        }
        int length = str.length();
        // The length check stops a lone "-" from passing, since isDigitsOnly treats the empty
        // remainder as all digits.
        if (length > 1 && str.charAt(0) == '-' && TextUtils.isDigitsOnly(str.substring(1))) {
            return str;
        }
        if (TextUtils.isDigitsOnly(str)) {
            return str;
        }

        return "";
    }

}
