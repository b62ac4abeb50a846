/*
 * Holds the table names, field keys and numeric codes used to build report events, plus three
 * stateless helpers that turn raw values into report strings: URI-encoded text, a boolean as "1"
 * or "2", and a checked integer string. Each helper returns "" rather than null for missing or
 * rejected input, so results can be written into a report without null checks. The constants are
 * compile-time values, so callers get them inlined.
 */
package com.galrator.tv.yst.report

import android.net.Uri
import android.text.TextUtils

object InfoEyesDefines {
    /**
     * Null becomes "" rather than "null"; other text goes through Uri.encode, so for example "a
     * b&c" becomes "a%20b%26c".
     */
    fun uriEncodeString(value: String?): String {
        return value?.let { Uri.encode(it) } ?: ""
    }

    fun booleanToReportValue(value: Boolean): String {
        // False maps to "2", not "0", so booleanToReportValue(false) yields "2".
        return if (value) "1" else "2"
    }

    /**
     * Returns the input unchanged only if it is an optional leading minus followed by digits;
     * anything else gives "". Examples: "42" gives "42", "-12" gives "-12", "+5" and "1.5" give
     * "", and leading zeros such as "007" are kept.
     */
    fun intStringToReportValue(value: String?): String {
        if (value.isNullOrEmpty()) {
            return ""
        }

        // 判断负整数
        if (value.length > 1 && value[0] == '-') {
            val remmain = value.substring(1)
            // TextUtils.isDigitsOnly checks each char with Character.isDigit, so digits from
            // non-Latin scripts also pass.
            if (TextUtils.isDigitsOnly(remmain)) return value
        }

        // Handles non-negative input and any negative form whose tail failed the check above, for
        // example "-4a", which is rejected here as well.
        return if (TextUtils.isDigitsOnly(value)) value else ""
    }

    /**
     * Ad position codes, from 0 for no ad to 3 for a mid-roll.
     */
    const val NO_AD = 0
    const val FRONT_AD = 1
    const val BACK_AD = 2
    const val MIDDLE_AD = 3

    /**
     * Report table names, each paired with the REPORT_KEY_ fields sent with it.
     */
    const val REPORT_TAB_APP_MAIN = "app_main"
    const val REPORT_TAB_APP_PLAY = "app_play"
    const val REPORT_TAB_APP_PLAY_OP = "app_play_op"
    const val REPORT_TAB_APP_LIVE_GIFT = "app_live_gift"
    const val REPORT_TAB_APP_LIVE_ROOMVIEW = "app_live_roomview"
    const val REPORT_TAB_APP_LIVE = "app_live"
    const val REPORT_TAB_APP_PLAY_ERROR = "app_play_error"
    const val REPORT_TAB_APP_SHARE = "app_share"
    const val REPORT_TAB_APP_PLAY_END = "app_play_end"
    const val REPORT_TAB_APP_LOAD_BULLET = "app_load_bullet"
    const val REPORT_TAB_APP_RESOLVE_ERROR = "app_resolve_error"
    const val REPORT_TAB_APP_APP_COEXIST = "app_app_coexist"

    const val REPORT_TAB_APP_LOGIN = "app_login"

    const val REPORT_TAB_APP_MY_GAME = "app_mygame"
    const val REPORT_TAB_APP_MY_GAME_DETAIL = "app_mygame_detail"

    const val REPORT_TAB_APP_GAME_CENTER = "app_game_center"

    const val REPORT_KEY_PNAME = "pname"
    const val REPORT_KEY_TITLE = "title"
    const val REPORT_KEY_STEP = "step"
    const val REPORT_KEY_PAGE_TYPE = "pagetype"
    const val REPORT_KEY_RESULT = "result"
    const val REPORT_KEY_FROM = "from"
    const val REPORT_KEY_REQUESTTIME = "request_time"
    const val REPORT_KEY_PARSETIME = "parse_time"
    const val REPORT_KEY_STATUS = "status"

    const val REPORT_KEY_ERRCODE = "errcode"
    const val REPORT_KEY_ERRTYPE = "errtype"
    const val REPORT_KEY_ERRMSG = "errmsg"

    const val REPORT_KEY_URL = "url"
    const val REPORT_KEY_CLICK_ID = "clickid"
    const val REPORT_KEY_DIRECTiON = "direction"
    const val REPORT_KEY_PLAYER_TYPE = "playertype"
    const val REPORT_KEY_VIDEO_TYPE = "videotype"
    const val REPORT_KEY_TO = "to"

    /**
     * Values for the REPORT_KEY_VIDEO_TYPE field.
     */
    const val VIDEO_TYPE_VIDEO = 1
    const val VIDEO_TYPE_LIVE = 2

    const val REPORT_KEY_AVID = "avid"
    const val REPORT_KEY_CID = "cid"
    const val REPORT_KEY_EPID = "epid"

    const val REPORT_KEY_BULLETURL = "bulleturl"

    /**
     * Event names that go with the player tables.
     */
    const val PLAYER_EVENT_ENTER = "enter"
    const val PLAYER_EVENT_SILDEBAR = "sildebar"
    const val PLAYER_EVENT_DANMAKU_SWITCH = "danmaku_switch"

    const val PLAYER_EVENT_PLAY = "play"
    const val PLAYER_EVENT_PAUSE = "pause"
    const val PLAYER_EVENT_QUIT = "quit"
    const val PLAYER_EVENT_FULLSCREEN = "fullscreen"


    const val REPORT_KEY_BEGIN_POS = "beginpos"
    const val REPORT_KEY_TYPE = "type"


    const val REPORT_KEY_PLAY_METHOD = "playmethod"
    const val REPORT_KEY_DANMAKUSIZE = "danmaku_size"
    const val REPORT_KEY_EVENTPARAM = "eventparam"
    const val REPORT_KEY_ROOM_ID = "roomid"
    const val REPORT_KEY_LOG = "log"

    const val REPORT_KEY_CLICK_URL = "clickurl"

    /**
     * Player state codes, numbered 1 to 4.
     */
    const val PLAYER_STATUS_VERTICAL = 1
    const val PLAYER_STATUS_FULLSCREEN = 2
    const val PLAYER_STATUS_FULLSCREEN_LOCK = 3
    const val PLAYER_STATUS_BACKGROUND = 4

    /**
     * Codes for REPORT_KEY_PLAY_METHOD, numbered 1 to 5.
     */
    const val PLAY_METHOD_PLAY_PAUSE = 1
    const val PLAY_METHOD_PLAY_NEXT = 2
    const val PLAY_METHOD_LOOP = 3
    const val PLAY_METHOD_PLAY_QUIT = 4
    const val PLAY_METHOD_PLAY_NEXT_LOOP = 5


    /**
     * Player type codes; 5 and 6 further down belong to the same numbering.
     */
    const val PLAYER_UNKNOWN = 0
    const val PLAYER_IJKPLAYER = 1
    const val PLAYER_TENCENT = 2

    const val REPORT_KEY_VIDEO_QUALITY = "video_quality"

    const val REPORT_KEY_BUFFER_TIME = "buffertime"
    const val REPORT_KEY_REAL_TIME = "realtime"
    const val REPORT_KEY_TOTAL_TIME = "totaltime"
    const val REPORT_KEY_PROGRESS = "progress"
    const val REPORT_KEY_OFFLINE = "offline"

    const val REPORT_KEY_CLICK_CATE = "clickcate"
    const val REPORT_KEY_SUBCATE = "subcate"
    const val REPORT_KEY_LAST_RUN_INTERVAL = "lastruninterval"
    const val REPORT_KEY_LOAD_TIME = "loadtime"
    const val REPORT_KEY_REPORT_ENABLE = "reportenable"
    const val REPORT_KEY_FILESIZE = "filesize"
    const val REPORT_KEY_DOWNLOADTIME = "downloadtime"


    // 我的页面的具体OP
    const val MY_GAME_OPT_CLICK = 1
    const val MY_GAME_OPT_SHOW = 2
    const val MY_GAME_OPT_MORE = 3

    const val REPORT_KEY_MYGAME_SHOW_STATE = "showstate"     // 显示状态
    /**
     * Has the same wire name as REPORT_KEY_ROOM_ID, so both constants write the same field.
     */
    const val REPORT_KEY_MYGAME_ROOM_ID = "roomid"
    const val REPORT_KEY_MYGAME_INDEX = "index"

    const val REPORT_KEY_REASON = "reason"


    // 游戏中心
    const val GAME_CENTER_OPT_OPEN_HOME = 1
    /**
     * Together with GAME_CENTER_OPT_OPEN_HOME, these codes make up the 1 to 3 operation set for
     * the game center table.
     */
    const val GAME_CENTER_OPT_DOWNLOAD = 2
    const val GAME_CENTER_OPT_OPEN_GAME = 3

    const val REPORT_KEY_APPS = "apps"
    const val REPORT_KEY_GAME_ID = "gameid"
    const val REPORT_KEY_GIFT_COUNT = "giftcount"
    const val REPORT_KEY_GIFT_MONEY_TYPE = "moneytype"
    const val REPORT_KEY_GIFT_TYPE = "gifttype"
    const val REPORT_KEY_SHOW_AD = "showad"
    const val REPORT_KEY_GAME_NAME = "gamename"

    /**
     * Operation codes for the game detail table; they reuse the values 1 and 2 from the other
     * option sets, so the table name must be known to read them.
     */
    const val GAME_DETAIL_OPT_CLICK = 1
    const val GAME_DETAIL_OPT_PAGE_PV = 2

    const val REPORT_KEY_GAME_DETAIL_CLICK_INDEX = "click_index"
    const val REPORT_KEY_GAME_DETAIL_CLICK_URL = "click_url"

    const val REPORT_KEY_USER_COUNT = "usercount"
    const val REPORT_KEY_SEASON_ID = "seasonid"

    // 游戏详情
    const val REPORT_KEY_GAME_DETAIL_SHOW_ID = "showid"

    const val REPORT_KEY_DISPLAYID = "displayid"
    const val REPORT_KEY_EVENT_ID = "eventid"

    const val REPORT_KEY_ID = "id"
    const val REPORT_KEY_OP_TYPE = "optype"

    const val REPORT_KEY_SEARCH_RESULT = "search_result"


    const val REPORT_KEY_USER_NAME = "username"

    /**
     * Software and hardware decoding variants, which continue the player type codes that stop at
     * 2.
     */
    const val PLAYER_IJKPLAYER_SOFT = 5
    const val PLAYER_IJKPLAYER_HARD = 6

}
