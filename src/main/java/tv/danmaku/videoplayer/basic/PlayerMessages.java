/*
 * Integer message codes for player stages, grouped by the banner comments into context, SDK,
 * resource and ad resolution, media player, danmaku, buffering, append and playback ranges. Every
 * value is distinct, so a handler can switch on them directly.
 */
package tv.danmaku.videoplayer.basic;

public class PlayerMessages {

    /**
     * <pre>                                                 PlayerContext Resolve</pre>
     */
    public static final int PLAYER_CONTEXT_RESOLVE_BEGIN = 10001;
    /**
     * Success and failure use 10201 and 10202, not 10002 and 10003, so a check on the 100xx range
     * of the begin code would miss them.
     */
    public static final int PLAYER_CONTEXT_RESOLVE_SUCCEEDED = 10201;
    public static final int PLAYER_CONTEXT_RESOLVE_FAILED = 10202;

    /**
     * This eight-digit value lies outside every five-digit range used here.
     */
    public static final int FAKE_DANMAKU_RESOLVED_TIMEOUT = 10202233;

    /**
     * <pre>                                                  PlayerSdk Resolve</pre>
     */
    public static final int PLAYER_SDK_RESOLVE_BEGIN = 10011;
    /**
     * Progress sits between begin and success, so the SDK flow has five consecutive codes, 10011
     * to 10015.
     */
    public static final int PLAYER_SDK_RESOLVE_PROGRESS = 10012;
    public static final int PLAYER_SDK_RESOLVE_SUCCESS = 10013;
    public static final int PLAYER_SDK_RESOLVE_FAIL = 10014;
    public static final int PLAYER_SDK_RESOLVE_FAIL_TIP = 10015;

    /**
     * <pre>                                                  Resource Resolve</pre>
     */
    public static final int MEDIA_RESOURCE_RESOLVE_BEGIN = 10100;
    public static final int MEDIA_RESOURCE_RESOLVE_SUCCESS = 10101;
    public static final int MEDIA_RESOURCE_RESOLVE_FAIL = 10102;
    /**
     * Ad resolution continues the media resource run directly, from 10103 to 10105.
     */
    public static final int AD_RESOLVE_BEGIN = 10103;
    public static final int AD_RESOLVE_SUCCESS = 10104;
    public static final int AD_RESOLVE_FAIL = 10105;

    /**
     * <pre>                                                 MediaPlayer</pre>
     */
    public static final int MEDIA_PLAYER_LOAD_BEGIN = 10300;
    public static final int MEDIA_PLAYER_LOAD_SUCCEED = 10301;
    public static final int MEDIA_PLAYER_LOAD_FAILED = 10302;
    /**
     * Page switching uses 10400, apart from the 1030x load codes.
     */
    public static final int MEDIA_PLAYER_SWITCHING_PAGE = 10400;

    /**
     * <pre>                                                 Danmaku resolve</pre>
     */
    public static final int RESOLVE_PARAMS_BEGIN = 10210;
    /**
     * The danmaku codes interleave with these: 10203 to 10209 come before and 10216 to 10219
     * after, leaving 10213 to 10215 unused.
     */
    public static final int RESOLVE_PARAMS_SUCCESS = 10211;
    public static final int RESOLVE_PARAMS_FAILED = 10212;

    public static final int DANMAKU_RESOLVE_BEGIN = 10203;
    public static final int DANMAKU_RESOLVE_SUCCESS = 10204;
    public static final int DANMAKU_RESOLVE_FAILED = 10205;
    //缓冲检测
    public static final int CHECK_BUFFERING = 20100;

    public static final int DANMAKU_SUBTITLE_RESOLVE_BEGIN = 10206;
    public static final int DANMAKU_SUBTITLE_RESOLVE_SUCCESS = 10207;
    public static final int DANMAKU_SUBTITLE_RESOLVE_FAILED = 10208;
    public static final int DANMAKU_SUBTITLE_RESOLVE_NONE = 10209;

    public static final int DANMAKU_PARAMS_RESOLVE_BEGIN = 10216;
    public static final int DANMAKU_PARAMS_RESOLVE_SUCCESS = 10217;
    public static final int DANMAKU_PARAMS_RESOLVE_FAILED = 10218;
    public static final int DANMAKU_PARAMS_RESOLVE_NONE = 10219;

    //添加新弹幕
    public static final int DANMAKU_APPEND_NEW = 60001;
    public static final int DANMAKU_APPEND_NEW_DMID_FROM_ME = 60002;
    public static final int DANMAKU_APPEND_FAILED = 60003;
    public static final int DANMAKU_APPEND_SUCESS = 60004;
    public static final int DANMAKU_DELETE = 60005;
    public static final int DANMAKU_GET_ID = 60006;

    /**
     * Prepared and completion are the only codes in the 501xx range.
     */
    public static final int MEDIA_PLAYER_PREPARED = 50100;
    public static final int MEDIA_PLAYER_COMPLETION = 50101;

    public static final int LIVE_ERROR = 30001;

    /**
     * These share the 20xxx range with CHECK_BUFFERING but start at 20201.
     */
    public static final int READY_FOR_NEXT_SEGMENT = 20201;
    public static final int SAVE_BREAK_POINT = 20202;
}
