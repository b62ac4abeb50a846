/*
 * Global blocked-keyword list whose version fastjson reads from the "ver" field.
 */
package tv.danmaku.biliplayerv2.widget.function.danmaku.filter;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class GlobalBlockedKeywords extends BlockedKeywords<GlobalKeywordItem> {
    @JSONField(name = "ver")
    public long mVersion;
}
