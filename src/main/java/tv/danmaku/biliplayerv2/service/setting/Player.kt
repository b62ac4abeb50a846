/*
 * Central table of constants for the player settings: string keys under which preferences and
 * player parameters are read and written, plus integer codes for the player engine, the completion
 * action and the video quality. The object holds no state or logic; callers use these keys as
 * lookup names and compare stored integers against the codes here. Renaming a constant is
 * harmless, but changing a key's string value points at a different entry.
 */
package tv.danmaku.biliplayerv2.service.setting

object Player {
    const val KEY_IS_AUTO_PLAY = "Auto_play"
    const val KEY_AUTO_ENTER_WHOLE_SCENE = "key_auto_enter_whole_scene"
    const val KEY_ENABLE_SIDE_RECOMMEND_VIDEO = "PlayerSidebarRecommend"
    const val KEY_PLAYER_HTTPS_MODE = "pref_player_https_safe_key"
    const val KEY_PLAYER_CODEC_MODE = "pref_player_codecMode_key"
    const val KEY_FORCE_LOGIN_TOAST: String = "force_login_toast" // 强制登陆的toast
    /**
     * Engine codes are 1 for the system player, 2 for ijk with media codec and 3 for ijk alone;
     * each value is distinct, so a stored int maps to exactly one engine.
     */
    const val IJK_PLAYER_MEDIA_CODEC = 2
    const val IJK_PLAYER = 3 //纯ijk
    const val SYSTEM_PLAYER = 1

    const val KEY_PLAY_ONLINE_SWITCH_VALUE = "pref_player_online_switch_value"
    const val KEY_PLAY_ONLINE_SWITCH_HAS_CHANGED = "pref_player_online_switch_has_changed"
    const val KEY_PLAY_ONLINE_SWITCH_SETTING_SHOW = "pref_player_online_switch_setting_show"
    const val KEY_PLAY_QUALITY_USER_SETTING = "pref_player_mediaSource_quality_wifi_key"
    const val KEY_PLAY_QUALITY_WIFI_USER_SETTING = "pref_player_mediaSource_user_quality_wifi_key"
    const val KEY_PLAY_QUALITY_MOBILE_DATA_USER_SETTING = "pref_player_mediaSource_user_quality_mobile_data_key"
    const val KEY_PLAY_QUALITY_AUTO_SWITCH = "pref_player_mediaSource_quality_auto_switch"

    const val KEY_PLAY_QUALITY_USER_EXPECTED = "player_param_quality_user_expected"
    const val KEY_PLAY_QUALITY_USER_EXPECTED_MAX = "player_param_quality_user_expected_max"

    const val PREF_KEY_PAYCOIN_IS_SYNC_LIKE = "pref_key_paycoin_is_sync_like" //投币同步点赞

    const val KEY_AUTO_PLAY_MOBILE_NETWORK = "pref_key_mobile_data_auto_play"
    const val KEY_SHOW_OPEN_FREE_TOAST_TIMES = "key_show_open_free_toast_times" // 开通流量pop展示周期
    const val KEY_LAST_SHOW_OPEN_FREE_TOAST_TIME = "key_last_show_open_free_toast_time" // 上个周期展示时机

    const val KEY_PLAYER_SPEED = "player_key_video_speed"
    const val KEY_PLAY_COMPLETED_ACTION = "pref_player_completion_action_key3"
    /**
     * Completion codes are 0, 1, 2 and 4, with 3 unused, so code that reads them must not assume a
     * contiguous range.
     */
    const val PLAYER_COMPLETION_ACTION_PLAY_NEXT =
        0 //自动播放下个视频=0,播放结束=1,单集循环=2,列表循环=4
    const val PLAYER_COMPLETION_ACTION_PAUSE = 1
    /**
     * DEFAULT is an alias of PLAY_NEXT, so its value is 0 and it changes whenever PLAY_NEXT does.
     */
    const val PLAYER_COMPLETION_ACTION_DEFAULT = PLAYER_COMPLETION_ACTION_PLAY_NEXT
    const val PLAYER_COMPLETION_ACTION_SINGLE_LOOP = 2 //单集循环
    const val PLAYER_COMPLETION_ACTION_PLAY_LOOP = 4 //列表循环

    /**
     * This is a val rather than a const because Kotlin allows const only for primitives and
     * String. It holds each of the four distinct actions once and leaves out DEFAULT, since
     * DEFAULT equals PLAY_NEXT.
     */
    val PLAYER_COMPLETION_ACTIONS = intArrayOf(PLAYER_COMPLETION_ACTION_PLAY_NEXT, PLAYER_COMPLETION_ACTION_PLAY_LOOP, PLAYER_COMPLETION_ACTION_SINGLE_LOOP, PLAYER_COMPLETION_ACTION_PAUSE) //List 顺序直接影响设置选项阅读顺序

    /**
     * UNDEF (-1) and AUTO (0) lie below every concrete quality code, so these two special values
     * never collide with a real quality.
     */
    const val PLAYER_QUALITY_UNDEF = -1
    const val PLAYER_QUALITY_AUTO = 0
    const val PLAYER_QUALITY_360P = 16
    const val PLAYER_QUALITY_360PFix = 15
    const val PLAYER_QUALITY_480P = 32
    const val PLAYER_QUALITY_720P = 64
    const val PLAYER_QUALITY_1080P = 80
    /**
     * HDR at 125 is numerically above 4K at 120, so comparing codes by size does not follow the
     * order in which they are declared.
     */
    const val PLAYER_QUALITY_HDR = 125
    const val PLAYER_QUALITY_4K = 120
    const val PLAYER_QUALITY_DOLBY_VISION = 126
    /**
     * The lowest default is the 360P code 16, not the separate 360PFix code 15.
     */
    const val PLAYER_QUALITY_LOWEST_DEFAULT = PLAYER_QUALITY_360P
    const val KEY_ENABLE_SNAPSHOT_AND_GIF = "GifScreenShot"
    const val KEY_ENABLE_AUDIO_FILTER = "enable_audio_filter"
    const val KEY_BACKGROUND_SELECTED = "pref_player_enable_background_music"
    const val KEY_FLIP_VIDEO_SELECTED = "player_open_flip_video"
    const val KEY_ENABLE_DANMAKU_LIST_ENTRACE = "pref_player_enable_danmaku_list_entrace"

    const val KEY_SPEED_4K_DIALOG_SHOW = "key_speed_4k_dialog_show_v2"//修改该key，可重新弹出一次4k选中倍数之后的toast
    const val KEY_ENABLE_DOUBLE_FINGER_RESIZE = "PlayerResize"
    const val KEY_PLAYER_ASPECT = "player_key_video_aspect"
    const val KEY_SKIP_TITLES_ENDINGS: String = "SkipTitlesAndEndings"
    const val KEY_AUTO_OPEN_DOLBY: String = "key_auto_open_dolby"

    const val KEY_UPLOAD_PLAYER_SETTING_FOR_MIGRATION = "key_upload_player_setting_for_migration_1"

    // 播放类型
    const val KEY_PLAY_VIDEO_PLAY_TYPE = "live_video_play_type"
    const val KEY_PLAY_QUALITY_RECOMMEND = "player_params_quality_recommend"

    const val KEY_SHOW_SPEED_UP_TIP = "key_show_speed_up_tip"
    const val KEY_HEARTBEAT_CLICK_REPORT_DID = "rpdid"

    const val KEY_VIP_QUALITY_TRY_WATCHED_COUNT = "key_vip_quality_try_watched_count"
    const val KEY_VIP_QUALITY_LAST_TRY_WATCH_TIME = "key_vip_quality_last_try_watch_time"
    const val KEY_VIP_QUALITY_NEXT_ENABLE_TRY_WATCH_TIME = "key_vip_quality_next_enable_try_watch_time"

    const val KEY_LAST_SHOW_NETWORK_DIALOG_TIME = "key_last_show_network_dialog_time"
}
