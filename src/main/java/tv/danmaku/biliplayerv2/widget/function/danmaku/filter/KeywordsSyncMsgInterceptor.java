/*
 * Maps a sync result code to the text shown to the user. Code 36003 gets the localized "keyword
 * add failed, not enough space" string, and any other code returns msg unchanged.
 */
package tv.danmaku.biliplayerv2.widget.function.danmaku.filter;

import android.content.Context;

import app.core.StringRes5;

public class KeywordsSyncMsgInterceptor {

    public static String onIntercept(Context ctx, int code, String msg) {
        switch (code) {
            case 36003:
                return ctx.getString(StringRes5.Player_danmaku_keyword_add_failed_no_enough_space);
            default:
                return msg;
        }
    }
}
