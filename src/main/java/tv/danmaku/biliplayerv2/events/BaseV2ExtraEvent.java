/*
 * Defines one flat namespace of int event codes for player extra events, held as public static
 * final constants on BaseV2ExtraEvent. The values run from 10001 to 10068, and no two constants
 * share a value. Numbers 10033 to 10038 and 10046 are left unassigned.
 */
package tv.danmaku.biliplayerv2.events;

/**
 * Holds no state, so every member is a class-level constant. Because each one is a constant
 * variable, the compiler copies its value into any class that references it. Changing a number
 * therefore only takes effect in callers once they are recompiled.
 */
public class BaseV2ExtraEvent {
    /**
     * Constants are ordered by name, not by value. To add one, scan the whole list for an unused
     * number, such as 10033, so two events never compare equal by accident.
     */
    public static final int EVENT_AD_PLAY_BEGIN = 10004;
    public static final int EVENT_AD_VIDEO_PLAY_BEGIN = 10005;
    public static final int EVENT_AUTH_FINISH_LAST_EP = 10013;
    public static final int EVENT_BASE_DETAIL_SKIP_LOGIN = 10043;
    public static final int EVENT_DANCE_READY = 10045;
    public static final int EVENT_DANMAKU_REAL_NAME = 10002;
    public static final int EVENT_DANMAKU_REAL_START = 10061;
    public static final int EVENT_END_PAGE_BACK = 10055;
    public static final int EVENT_EPISODE_SWITCH = 10007;
    public static final int EVENT_FEED_QUICK_NEXT = 10053;
    public static final int EVENT_FINISH_LAST_EP = 10012;
    public static final int EVENT_FINISH_PROJECTION_NO_VIP = 10051;
    public static final int EVENT_FOCUS_RECOMMEND_CARD = 10058;
    public static final int EVENT_HIDE_MENU_HINT_VIEW = 10041;
    public static final int EVENT_INTERACT_LOAD_NODE_SUCCEED = 10030;
    public static final int EVENT_LAST_FAILED = 10008;
    public static final int EVENT_LIVE_BUFFER_END = 10023;
    public static final int EVENT_LIVE_BUFFER_START = 10022;
    public static final int EVENT_LIVE_GUIDE = 10062;
    public static final int EVENT_LIVE_RETRY_TIME_OUT = 10021;
    public static final int EVENT_LOGIN_CHANGE_QUALITY = 10028;
    public static final int EVENT_MEDIA_RESOURCE_MUST_BUY = 10031;
    public static final int EVENT_MENU_PLAY_NEXT = 10054;
    public static final int EVENT_MENU_REFRESH = 10060;
    public static final int EVENT_MENU_SHOW = 10018;
    public static final int EVENT_NEGATIVE_FEEDBACK = 10052;
    public static final int EVENT_NETWORK_SWITCH_BACK_ACTION = 10064;
    public static final int EVENT_NETWORK_SWITCH_OPEN_VIP_CANCEL = 10063;
    public static final int EVENT_NORMAL_LIVE_QUITE = 10024;
    public static final int EVENT_ONLINE_CHANGED = 10003;
    public static final int EVENT_ON_STOPED = 10056;
    public static final int EVENT_PAY_COIN_RESULT = 10029;
    public static final int EVENT_PEOPLE_SUM = 10057;
    public static final int EVENT_PLAYER_COMPLETION = 10027;
    public static final int EVENT_PLAYER_MEDIA_CONTROLLER_DISPLAY = 10010;
    public static final int EVENT_PLAYER_MENUS_DISPLAY = 10009;
    public static final int EVENT_PLAYER_ON_PLAYER_PREPARED = 10011;
    public static final int EVENT_PLAYER_ON_PLAYER_PREPARED_BANGUMI = 10019;
    public static final int EVENT_PLAYER_PARAMS_RESOLVED = 10026;
    public static final int EVENT_PLAYER_PAY_EP_CLICK = 10014;
    public static final int EVENT_PLAYER_PROGRESS_UPDATE = 10015;
    public static final int EVENT_PLAYER_SWITCH_CODEC_NONE = 10020;
    public static final int EVENT_PLAYING_PAGE_CHANGED = 10001;
    public static final int EVENT_QUIT_FULLSCREEN = 10006;
    public static final int EVENT_RECOMMEND_PGC_SELECTED = 10042;
    public static final int EVENT_RELATED_LIVE_SWITCH = 10032;
    public static final int EVENT_RENDERING_START = 10025;
    public static final int EVENT_RESOLVE_ERROR = 10050;
    public static final int EVENT_RESOLVE_ERROR_NO_TRY_SEE = 10065;
    public static final int EVENT_SECTION_EP_SELECTED = 10039;
    public static final int EVENT_SERIAL_NEXT_EP_TIP_CLEAR = 10067;
    public static final int EVENT_SERIAL_NEXT_EP_TIP_UPDATE = 10066;
    public static final int EVENT_SERIAL_PLAY_LIST_SORTED = 10068;
    public static final int EVENT_SHOW_DETAIL = 10059;
    /**
     * Keeps its value reserved while deprecated. Reusing 10040 for a new event would let any
     * remaining holder of the old code match the new event.
     */
    @Deprecated
    public static final int EVENT_SHOW_NEXT_PROMPT_VIEW = 10040;
    public static final int EVENT_SPEED_UPDATE = 10016;
    public static final int EVENT_TOGGLE_FULL_SCREEN = 10044;
    public static final int EVENT_UNITE_SECONDARY_SETTING_HIDE = 10048;
    public static final int EVENT_UP_FOLLOW = 10017;
    public static final int EVENT_USER_DESIRE_QN = 10049;
    /**
     * Shares the 10000-range sequence even without the EVENT_ prefix, so it must stay distinct
     * from every event code above.
     */
    public static final int PLAYER_SERVICE_ACTIVITY_RESULT = 10047;

    /**
     * Explicit public no-argument constructor; creating an instance adds nothing, since all values
     * are static.
     */
    public BaseV2ExtraEvent() {
    }
}
